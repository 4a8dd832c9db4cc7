/*
 * A message builder whose variant number, fixed by the chosen constructor, selects the default
 * message instance the base builder starts from. Variants 0 to 5 map to the Empty, ListValue,
 * Struct, Value, NullValue and Duration factories. clone and buildPartial switch on the variant,
 * but every branch does the same thing: it returns a copy of the builder or the built message.
 */
package com.zendetor.support;

public final class MessageBuilderDelegate extends AbstractMessageBuilder implements MessageOrBuilder {
    @Override
    public final Object clone() {
        switch (variant) {
            case 0:
                return copyBuilder();
            case 1:
                return copyBuilder();
            case 2:
                return copyBuilder();
            case 3:
                return copyBuilder();
            case 4:
                return copyBuilder();
            default:
                return copyBuilder();
        }
    }

    @Override
    public final MessageLite buildPartial() {
        switch (variant) {
            case 0:
                return build();
            case 1:
                return build();
            case 2:
                return build();
            case 3:
                return build();
            case 4:
                return build();
            default:
                return build();
        }
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public int variant;

    // picks the default instance handed to the base builder for each variant
    private static MessageLite factoryFor(int variant) {
        if (variant == 0) return EmptyFactory.create();
        if (variant == 1) return ListValueFactory.create();
        if (variant == 2) return StructFactory.create();
        if (variant == 3) return ValueFactory2.create();
        if (variant == 4) return NullValueFactory.create();
        if (variant == 5) return DurationFactory.create();
        return EmptyFactory.create();
    }

    /**
     * The argument only selects this constructor and is not stored. Each typed constructor
     * forwards a fixed variant, then assigns the same value to variant again.
     */
    public MessageBuilderDelegate(AbstractRecord record) {
        this(4);
        this.variant = 4;
    }

    public MessageBuilderDelegate(int variant) {
        super(factoryFor(variant));
        this.variant = variant;
    }

    public MessageBuilderDelegate(CleanableStateRef stateRef) {
        this(5);
        this.variant = 5;
    }

    public MessageBuilderDelegate(TypeHierarchy hierarchy) {
        this(3);
        this.variant = 3;
    }

    public MessageBuilderDelegate(Object value) {
        this(1);
        this.variant = 1;
    }

    public MessageBuilderDelegate(StringHelper helper) {
        this(2);
        this.variant = 2;
    }

    public MessageBuilderDelegate() {
        this(0);
        this.variant = 0;
    }
}
