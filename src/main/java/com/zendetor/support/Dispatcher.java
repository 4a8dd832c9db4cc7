/*
 * A shared singleton that wraps an event by transforming it and then chaining a further function
 * step.
 */
package com.zendetor.support;

public final class Dispatcher extends EventTransformer {

    public static final Dispatcher INSTANCE = new Dispatcher();
    public static final ClassEventTransformer typeRef = new ClassEventTransformer(EventPayload.class);


    @Override
    public final EventChain wrap(Event eip0) {
        Intrinsics.checkNotNullParameter(eip0, "event");
        // A null event fails the check above before typeRef.transform is reached.
        EventChain chain = typeRef.transform(eip0);
        SelectorMapper selectorSeventeen = SelectorMapper.selectorSeventeen;
        // The FunctionWrapper step runs after the transform's result is produced.
        return chain.then(new FunctionWrapper(7, selectorSeventeen));
    }
}
