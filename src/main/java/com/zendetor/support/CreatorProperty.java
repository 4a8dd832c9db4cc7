/*
 * Describes a property whose value is passed as an argument to a creator, tied to the creator
 * parameter and its position _propertyIndex. The copy constructors keep that binding while
 * changing either the name or the decoder and null source, and the with* methods use them to
 * return modified copies. Setting a value directly works only once a fallback setter is attached:
 * set, setAndReturn, readAndSet and readSetAndReturn each call requireFallback first and then hand
 * the value to _fallbackSetter.
 */
package com.zendetor.support;

public final class CreatorProperty
        extends SettableProperty {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as null in the main constructor and is assigned from outside; while it is null, every
     * direct set fails in requireFallback.
     */
    public SettableProperty _fallbackSetter;
    public final InjectSpec _injectableValue;
    public final CreatorParam _creatorParam;
    public final int _propertyIndex;
    /**
     * Changed only by markAsIgnorable; the copy constructors carry it over, so a renamed or
     * re-decoded copy stays ignorable.
     */
    public boolean _ignorable;

    public CreatorProperty(PropName name, ValueType type, TypeInfoReader typeReader, AnnotationSet annotations, CreatorParam param, int index, InjectSpec injectable, PropMetadata metadata) {
        super(name, type, null, typeReader, annotations, metadata);
        int n = index;
        this._creatorParam = param;
        this._propertyIndex = n;
        this._injectableValue = injectable;
        this._fallbackSetter = null;
    }

    public CreatorProperty(CreatorProperty src, PropName newName) {
        super(src, newName);
        this._creatorParam = src._creatorParam;
        this._injectableValue = src._injectableValue;
        this._fallbackSetter = src._fallbackSetter;
        this._propertyIndex = src._propertyIndex;
        this._ignorable = src._ignorable;
    }

    public CreatorProperty(CreatorProperty src, ValueDecoder decoder, NullValueSource nullSource) {
        super(src, decoder, nullSource);
        this._creatorParam = src._creatorParam;
        this._injectableValue = src._injectableValue;
        this._fallbackSetter = src._fallbackSetter;
        this._propertyIndex = src._propertyIndex;
        this._ignorable = src._ignorable;
    }

    @Override
    public final SettableProperty withValueDecoder(ValueDecoder newDecoder) {
        ValueDecoder current = this._valueDecoder;
        // An unchanged decoder returns this instance rather than a copy.
        if (current == newDecoder) {
            return this;
        }
        NullValueSource nullSource = this._nullSource;
        // a null source that was the old decoder follows the new decoder
        if (current == nullSource) {
            nullSource = newDecoder;
        }
        return new CreatorProperty(this, newDecoder, nullSource);
    }

    @Override
    public final MemberRef getMember() {
        return this._creatorParam;
    }

    @Override
    public final Object getInjectionId() {
        InjectSpec injectable = this._injectableValue;
        return injectable == null ? null : injectable.id;
    }

    @Override
    public final boolean isInjectionOnly() {
        InjectSpec injectable = this._injectableValue;
        if (injectable == null) return false;
        Boolean bl = injectable.useInput;
        // Only an explicit FALSE for useInput makes the property injection-only; a null flag or a
        // missing InjectSpec gives false.
        if (bl != null) return bl == false;
        return false;
    }

    @Override
    public final SettableProperty withNullSource(NullValueSource nn) {
        // Unlike withValueDecoder, this always builds a new copy, even when nn is already the
        // current null source.
        return new CreatorProperty(this, this._valueDecoder, nn);
    }

    @Override
    public final void markAsIgnorable() {
        this._ignorable = true;
    }

    @Override
    public final int getPropertyIndex() {
        return this._propertyIndex;
    }

    @Override
    public final void set(Object instance, Object value) {
        this.requireFallback();
        this._fallbackSetter.set(instance, value);
    }

    @Override
    public final void fixAccess(ReaderConfig config) {
        SettableProperty fallback = this._fallbackSetter;
        // Without a fallback there is nothing to prepare, so the call does nothing.
        if (fallback == null) return;
        fallback.fixAccess(config);
    }

    @Override
    public final boolean isIgnorable() {
        return this._ignorable;
    }

    @Override
    public final String toString() {
        // With no injectable value, string concatenation prints the inject id as 'null'.
        return "[creator property, name " + StringUtil.quote(this._propName.simpleName) + "; inject id '" + this.getInjectionId() + "']";
    }

    @Override
    public final Object readSetAndReturn(InputParser p, ReadContext ctxt, Object instance) {
        // Because the check comes before readValue, a missing fallback fails without consuming any
        // input from the parser.
        this.requireFallback();
        return this._fallbackSetter.setAndReturn(instance, this.readValue(p, ctxt));
    }

    @Override
    public final SettableProperty withName(PropName n) {
        return new CreatorProperty(this, n);
    }

    public final void requireFallback() {
        // BindingException is routed through the catch and sneakyThrow so that it can leave this
        // method, which declares no exceptions.
        try {
            if (this._fallbackSetter != null) return;
            String message = "No fallback setter/field defined for creator property " + StringUtil.quote(this._propName.simpleName);
            throw new BindingException((InputParser) null, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void readAndSet(InputParser p, ReadContext ctxt, Object instance) {
        this.requireFallback();
        this._fallbackSetter.set(instance, this.readValue(p, ctxt));
    }

    @Override
    public final Object setAndReturn(Object instance, Object value) {
        this.requireFallback();
        return this._fallbackSetter.setAndReturn(instance, value);
    }

    @Override
    public final PropMetadata getMetadata() {
        SettableProperty fallback = this._fallbackSetter;
        PropMetadata metadata = this._metadata;
        if (fallback == null) return metadata;
        // With a fallback present, the creator's own metadata is kept, but its merge info is taken
        // from the fallback's metadata.
        return metadata.withMergeInfo(fallback.getMetadata().mergeInfo);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
