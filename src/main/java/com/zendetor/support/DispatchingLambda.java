/*
 * Bundles many unrelated small computations behind one object: the opcode fixed at construction
 * picks which one runs, and each branch casts the two captured values to the types it expects.
 * invoke is the single entry point. It switches on the opcode and either does the work inline or
 * forwards to computeList, computeDefaultType, computeTypeQualifiers or runAction, which switch on
 * the same opcode again. The fields are final, so one instance always performs the same action on
 * the same pair. Any Throwable raised by a branch is rethrown unchecked.
 */
package com.zendetor.support;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

/* Runs one of several small actions, chosen by opcode, on the two captured values. */
public final class DispatchingLambda extends LambdaBase implements AdaptersFactory {
    /**
     * Selects the branch. Values with no explicit case in invoke, such as 11, fall to its default,
     * which calls runAction and ends up prepending second to an event queue.
     */
    public final int opcode;
    /**
     * Its meaning depends on the opcode. Each branch casts it, so a mismatched opcode and value
     * pair fails with ClassCastException when invoked, not when constructed.
     */
    public final Object first;
    public final Object second;

    public DispatchingLambda(int opcode, Object first, Object second) {
        super(0);
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /**
     * Merges the context's default qualifiers with extra annotations. Opcode 13 reads those
     * annotations from an annotated element in second; every other opcode, including 14 from
     * invoke, treats second as the annotation set itself.
     */
    public final TypeQualifiers computeTypeQualifiers() {
        switch (opcode) {
            case 13: {
                ResolverContext context = (ResolverContext) first;
                AnnotationSet annotations = ((Annotated) second).getAnnotations();
                Checks.checkNotNullParameter(context, "<this>");
                Checks.checkNotNullParameter(annotations, "additionalAnnotations");
                // Reading defaultQualifiers goes through a lazy value, so the first call for a
                // context can trigger that computation.
                return ((QualifierResolver) ((ResolverComponents) context.components).qualifierResolver)
                        .mergeDefaultQualifiers((TypeQualifiers) ((LazyValue) context.defaultQualifiers).getValue(),
                                annotations);
            }
            default: {
                ResolverContext context = (ResolverContext) first;
                AnnotationSet annotations = (AnnotationSet) second;
                Checks.checkNotNullParameter(context, "<this>");
                Checks.checkNotNullParameter(annotations, "additionalAnnotations");
                return ((QualifierResolver) ((ResolverComponents) context.components).qualifierResolver)
                        .mergeDefaultQualifiers((TypeQualifiers) ((LazyValue) context.defaultQualifiers).getValue(),
                                annotations);
            }
        }
    }

    /**
     * Serves opcodes 5, 17, 18, 19 and the default branch, which invoke reaches with 21. result
     * starts as the shared empty list, so opcode 5 with no type arguments returns it without
     * allocating.
     */
    public final List computeList() {
        List result = EmptyValues.LIST;
        switch (opcode) {
            case 5: {
                ReflectedType owner = (ReflectedType) first;
                List arguments = owner.type.getArguments();
                if (!arguments.isEmpty()) {
                    // This one lazy lookup is shared by every ArgumentJavaType built in the loop,
                    // so it is only computed if one of them asks for it.
                    LazyValue parameterizedTypes = LazyFactory.lazy(LazyMode.PUBLICATION, new LazyArgument(owner, 0));
                    Iterable iterable = (Iterable) arguments;
                    AdaptersFactory computeJavaType = (AdaptersFactory) second;
                    // Presizes to the argument count; for example, three arguments give an
                    // ArrayList of capacity 3.
                    int capacity = CollectionUtils.size(iterable);
                    ArrayList projections = new ArrayList<>(capacity);
                    int index = 0;
                    for (Object item : iterable) {
                        int next = index + 1;
                        // index turns negative only if the count overflows int, and that case goes
                        // to the overflow helper instead of producing a negative position.
                        if (index < 0) {
                            CollectionHelpers.throwIndexOverflow();
                            throw null;
                        }
                        Projection projection = (Projection) item;
                        TypeArgument argument;
                        // Star projections carry no type, so they map straight to the shared STAR
                        // argument.
                        if (projection.isStarProjection()) {
                            argument = TypeArgument.STAR;
                        } else {
                            TypeModel type = projection.getType();
                            Checks.checkNotNullExpressionValue(type, "typeProjection.type");
                            // A Java type wrapper is built only when second is non-null. It
                            // records the argument's position together with the shared lazy
                            // lookup.
                            ArgumentJavaType javaType = computeJavaType == null
                                    ? null : new ArgumentJavaType(owner, index, parameterizedTypes);
                            ReflectedType argumentType = new ReflectedType(type, javaType);
                            ProjectionKind kind = projection.getProjectionKind();
                            // The table maps the projection kind's ordinal to 1, 2 or 3, meaning
                            // invariant, in or out. Any other entry throws.
                            switch (VarianceMappings.TABLE[((Enum) kind).ordinal()]) {
                                case 1:
                                    argument = new TypeArgument(VarianceKind.INVARIANT, argumentType);
                                    break;
                                case 2:
                                    argument = new TypeArgument(VarianceKind.IN, argumentType);
                                    break;
                                case 3:
                                    argument = new TypeArgument(VarianceKind.OUT, argumentType);
                                    break;
                                default:
                                    throw new UnmatchedBranchException();
                            }
                        }
                        projections.add(argument);
                        index = next;
                    }
                    result = projections;
                }
                return result;
            }
            case 17: {
                // Resolves every entry for the scope in second through the registry's service
                // mapper, using the source recorded on the wrapper's holder.
                Holder holder = ((Wrapper) first).holder;
                return ((Mapper) ((Registry) holder.owner).services).resolveAll((Scope) second, (Source) holder.source);
            }
            case 18: {
                LoadRequest request = (LoadRequest) first;
                // Asks the mapper for descriptors of the requested member against the candidate in
                // second, then flattens the nested result into one list.
                return ListJoiner.flatten((Iterable) ((Mapper) ((Registry) request.target.owner).services)
                        .descriptor(request.member, (Candidate) second));
            }
            case 19: {
                ((Marker) first).getClass();
                Iterable values = (Iterable) ((Supplier) second).get();
                TaggedString base = Defaults.descriptorBase;
                Checks.checkNotNullParameter(null, "<this>");
                throw null;
            }
            default: {
                // Uses the cached list if the cache holds one and otherwise the empty list, so an
                // unset cache yields an empty result. Each element is mapped through the
                // transformer in order.
                List cached = (List) ((Cache) first).result.getValue();
                Iterable iterable = (Iterable) (cached != null ? cached : result);
                Transformer transformer = (Transformer) second;
                int capacity = CollectionUtils.size(iterable);
                ArrayList transformed = new ArrayList<>(capacity);
                for (Element element : (Iterable<Element>) iterable) {
                    transformed.add(element.transform(transformer));
                }
                return transformed;
            }
        }
    }

    /**
     * Opcode 9 looks up the built-in factory's class in the provider's module. Every other opcode,
     * including 12 from invoke, looks up a built-in class by its qualified name in the context's
     * module.
     */
    public final TypeValue computeDefaultType() {
        switch (opcode) {
            case 9: {
                Provider provider = (Provider) first;
                Key[] keys = Provider.keys;
                ModuleRef module = provider.getOwner().module;
                ((Object) BuiltInClassFactory.Companion).getClass();
                // The MissingClasses passed to the lookup is built from the storage in second and
                // the same module.
                return ClassLookup.findClass(module, BuiltInClassFactory.CLASS_ID,
                        new MissingClasses((Storage) second, provider.getOwner().module)).getDefaultType();
            }
            default: {
                TypeValue type = ((ResolverContext) first).getModule().getBuiltIns()
                        .getBuiltInClassByFqName(((QualifiedName) second).fqName).getDefaultType();
                // Fails right away if the default type is null, instead of handing null to
                // callers.
                Checks.checkNotNullExpressionValue(type, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                return type;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this try, so checked exceptions from decoding or reflection
        // escape without a throws clause.
        try {
            // Branches that only cause a side effect return this shared value instead of null.
            VoidResult done = VoidResult.INSTANCE;
            switch (opcode) {
                case 0:
                    runAction();
                    return done;
                case 1: {
                    SupportSQLiteOpenHelper helper = ((Holder2) first).helper;
                    SupportSQLiteDatabase writableDatabase;
                    // Prefers a writable database from the helper. Only when there is no helper,
                    // or it gives null, does this fall back to the database in second, which must
                    // then be non-null.
                    if (helper != null) {
                        writableDatabase = helper.getWritableDatabase();
                        if (writableDatabase != null) {
                            return writableDatabase;
                        }
                    }
                    writableDatabase = (SupportSQLiteDatabase) second;
                    Checks.checkNotNull(writableDatabase);
                    return writableDatabase;
                }
                case 2: {
                    // Compiles the SQL text in second against the writable database and wraps the
                    // statement for binding. Each invoke compiles a new statement.
                    SupportSQLiteStatement statement = ((Holder2) first).getWritable().compileStatement((String) second);
                    return new SqlStatementBinder(statement);
                }
                case 3: {
                    MutableRef decoderRef = new MutableRef();
                    DrawableDecoder decoder = (DrawableDecoder) first;
                    ImageInput input = decoder.source;
                    // Only when minimum frame delays are enforced and the stream begins with one
                    // of the two header patterns is the input rebuilt around a FrameDelaySource.
                    // rangeEquals buffers without consuming, so the wrapped source still sees the
                    // header bytes.
                    if (decoder.enforceMinimumFrameDelay) {
                        BufferedSource source = input.source();
                        if (source.rangeEquals(0L, ImageHeaders.PRIMARY)
                                || source.rangeEquals(0L, ImageHeaders.SECONDARY)) {
                            Object companion = FrameDelaySource.Companion;
                            BufferedSource original = input.source();
                            BufferedSource wrapped = Okio.buffer(new FrameDelaySource(original));
                            Context context = decoder.options.context;
                            // The rebuilt input gets a cache directory provider built from the
                            // decoder options' context.
                            CacheDirProvider cacheDirProvider = new CacheDirProvider(context, 0);
                            input = new SourceImageInput(wrapped, cacheDirProvider, null);
                        }
                    }
                    Drawable drawable;
                    try {
                        ImageDecoder.Source decoderSource = DrawableDecoder.toDecoderSource(decoder, input);
                        SampledFlag sampled = (SampledFlag) second;
                        drawable = ImageDecoder.decodeDrawable(decoderSource,
                                new HeaderDecodedListener(decoderRef, decoder, sampled));
                        Checks.checkNotNullExpressionValue(drawable,
                                "crossinline action: Imag\u2026ction(info, source)\n    }");
                    } finally {
                        ImageDecoder imageDecoder = (ImageDecoder) decoderRef.value;
                        if (imageDecoder != null) {
                            imageDecoder.close();
                        }
                        input.close();
                    }
                    return drawable;
                }
                case 4: {
                    Lookup lookup = (Lookup) first;
                    Owner owner = lookup.owner;
                    String name = (String) second;
                    ((Object) owner).getClass();
                    Checks.checkNotNullParameter(name, "name");
                    String signature = lookup.signature;
                    Checks.checkNotNullParameter(signature, "signature");
                    // Constructors are requested with the special name <init>. Any other name
                    // looks up functions with that identifier.
                    Iterable candidates = (Iterable) (Checks.areEqual(name, "<init>")
                            ? (Collection) ListJoiner.flatten((Iterable) owner.getConstructors())
                            : owner.getFunctions(IdentifierName.identifier(name)));
                    ArrayList matches = new ArrayList<>();
                    for (Object candidate : candidates) {
                        // A candidate matches only when its mapped JVM signature string equals the
                        // requested one exactly.
                        if (Checks.areEqual(SignatureMapper.map((Member) candidate).asString(), signature)) {
                            matches.add(candidate);
                        }
                    }
                    // Both zero and several matches are errors; for example, two candidates that
                    // map to the same signature still fail. The message lists every candidate one
                    // per line, or says no members were found when there are none.
                    if (matches.size() != 1) {
                        String members = ListJoiner.joinToString(candidates, "\n", null, null,
                                MemberFormatter.INSTANCE, 30);
                        String message = StringBuilders.concat("Function '", name, "' (JVM signature: ", signature,
                                ") not resolved in ").append(owner).append(':')
                                .append(members.length() == 0 ? " no members found" : "\n".concat(members))
                                .toString();
                        throw new ReflectionError(message, 2);
                    }
                    return (Member) ListJoiner.single(matches);
                }
                case 5:
                    return computeList();
                case 6: {
                    Class annotationClass = (Class) first;
                    Map values = (Map) second;
                    // Builds text of the form @ plus the canonical class name, followed by the
                    // formatted entries. The entries are comma-separated in the map's iteration
                    // order inside parentheses, so an empty map gives ().
                    StringBuilder builder = new StringBuilder();
                    builder.append('@');
                    builder.append(annotationClass.getCanonicalName());
                    ListJoiner.joinTo(values.entrySet(), builder, ", ", "(", ")", EntryFormatter.INSTANCE, 48);
                    String text = builder.toString();
                    Checks.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
                    return text;
                }
                case 7: {
                    BuiltInClassFactory factory = (BuiltInClassFactory) first;
                    ModuleRef module = factory.module;
                    // The container comes from the factory's provider for its module. The
                    // synthetic class is an abstract interface whose only supertype is the
                    // module's Any type.
                    DeclarationContainer container = (DeclarationContainer) factory.containerProvider.invoke(module);
                    Collection supertypes = (Collection) CollectionHelpers.listOf(module.getBuiltIns().getAnyType());
                    Storage storage = (Storage) second;
                    SyntheticClass syntheticClass = new SyntheticClass(container, BuiltInClassFactory.CLASS_NAME,
                            ModalityKind.ABSTRACT, ClassKindValue.INTERFACE, supertypes, storage);
                    // Gives the new class a member scope backed by the same storage, along with an
                    // empty set, before the class is returned.
                    syntheticClass.initialize(new ClassMemberScope(storage, syntheticClass), EmptySetHolder.INSTANCE,
                            null);
                    return syntheticClass;
                }
                case 8: {
                    BuiltInsProvider builtIns = (RuntimeBuiltIns) first;
                    BuiltInsModule builtInsModule = builtIns.getBuiltInsModule();
                    Checks.checkNotNullExpressionValue(builtInsModule, "builtInsModule");
                    Storage storage = (Storage) second;
                    ModuleLambda moduleLambda = new ModuleLambda(builtIns, 17);
                    // Builds a provider over the built-ins module with the storage in second.
                    return new Provider(builtInsModule, storage, moduleLambda);
                }
                case 9:
                    return computeDefaultType();
                case 10: {
                    Cell cell = (Cell) first;
                    Task task = (Task) second;
                    ((Object) cell).getClass();
                    ResolverContext context = cell.context;
                    ResolverComponents components = (ResolverComponents) context.components;
                    ((Object) components).getClass();
                    // Copies every component field into a fresh ResolverComponents. The copy is
                    // then wrapped in a new context that keeps the old type parameter resolver and
                    // qualifiers delegate.
                    ResolverComponents copy = new ResolverComponents(components.storage, components.finder,
                            components.kotlinClassFinder, components.descriptorResolver,
                            components.signaturePropagator, components.errorReporter, components.resolverCache,
                            components.initializerEvaluator, components.samResolver, components.sourceFactory,
                            components.moduleClassResolver, components.partProvider, components.loopChecker,
                            components.module, components.typeTable, components.qualifierResolver,
                            components.checksConfig, components.classStore, components.overrideChecker,
                            components.languageSettings, components.typeEnhancer, components.javaSettings);
                    ResolverContext newContext = new ResolverContext(copy,
                            (TypeParamResolver) context.typeParameterResolver, (LazyValue) context.qualifiersDelegate);
                    DeclarationContainer container = ((DescriptorBase) cell).getContainingDeclaration();
                    Checks.checkNotNullExpressionValue(container, "containingDeclaration");
                    // The new cell keeps the old cell's containing declaration and Java class, but
                    // carries the task from second.
                    return new Cell(newContext, container, cell.javaClass, task);
                }
                case 12:
                    return computeDefaultType();
                case 13:
                    return computeTypeQualifiers();
                case 14:
                    return computeTypeQualifiers();
                case 15: {
                    // Creates a lazy annotation descriptor tied to the owner's context and the
                    // annotation in second.
                    ResolverContext context = ((ContextOwner) first).context;
                    JavaAnnotationRef annotation = (JavaAnnotationRef) second;
                    return new LazyAnnotation(context, annotation);
                }
                case 16: {
                    ClassFinder finder = ((ResolverComponents) ((ResolverContext) first).components).finder;
                    PackageName packageName = ((PackageFragment) ((PackageScope) second).owner).packageFqName;
                    ((Object) finder).getClass();
                    Checks.checkNotNullParameter(packageName, "packageFqName");
                    return null;
                }
                case 17:
                    return computeList();
                case 18:
                    return computeList();
                case 19:
                    return computeList();
                case 20:
                    // Runs the pending value's producer and applies the transformer to the
                    // resulting substitution. The producer runs again on every invoke.
                    return ((Transformer) first).apply((Substitution) ((PendingValue) second).producer.invoke());
                case 21:
                    return computeList();
                case 22:
                    runAction();
                    return done;
                default:
                    runAction();
                    return done;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so nothing is ever returned here; the throw only ends the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Holds the side-effect branches: 0 starts an animation, 22 fills a holder once, and every
     * other opcode prepends second to the queue in first.
     */
    public final void runAction() {
        switch (opcode) {
            case 0: {
                // Logs only when FragmentManager verbose logging, level 2, is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animating to start");
                }
                androidx.fragment.app.u3007O effect = (androidx.fragment.app.u3007O) first;
                TransitionSupport transitionSupport = effect.Oo0;
                Object controller = effect.O〇〇〇o;
                // A null controller fails here, before any animation is started.
                Checks.checkNotNull(controller);
                ViewGroup container = (ViewGroup) second;
                // The completion runnable captures both the effect and the container.
                transitionSupport.animateToStart(new IndexedRunnable(5, effect, container), controller);
                return;
            }
            case 22: {
                Holder6 holder = (Holder6) first;
                // Computes only while the holder is empty, so later calls keep the first result.
                // If compute returns null, the next call tries again.
                if (holder.value == null) {
                    holder.value = holder.compute((Input2) second);
                }
                return;
            }
            // Prepends, so the newest element sits at the head of the queue.
            default:
                ((EventQueue) first).items.addFirst((Element2) second);
                return;
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
