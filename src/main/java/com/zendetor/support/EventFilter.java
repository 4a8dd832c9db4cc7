/*
 * Operator that turns one event into a stream, either by a class filter that emits the event only
 * when it is an instance of the given class, or by a transformer whose output goes through two
 * fixed mapping stages.
 */
package com.zendetor.support;

public final class EventFilter extends Operator {
    public static final int KIND_CLASS = 0;
    public final int kind;
    public final Object filter;

    public EventFilter(Class cls) {
        this.kind = KIND_CLASS;
        this.filter = cls;
    }

    public EventFilter(EventTransformer eventTransformer) {
        // Any kind other than KIND_CLASS takes the transformer branch.
        this.kind = 1;
        this.filter = eventTransformer;
    }

    @Override
    public final EventStream transform(Event event) {
        int i = this.kind;
        Object obj = this.filter;
        switch (i) {
            case KIND_CLASS:
                Intrinsics.checkNotNullParameter(event, "event");
                // isInstance also accepts subclasses, so a filter on a base class lets their
                // events through. Any other event yields the shared empty stream.
                if (((Class) obj).isInstance(event)) {
                    return new SingleEventStream(event);
                }
                return (EventStream) (Object) EmptyStream.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(event, "event");
                EventTransformer eventTransformer = (EventTransformer) obj;
                return new ComposedStream(eventTransformer.transform(event), new FunctionWrapper(3, SelectorMapper.selectorThirteen), 0).apply(new FunctionWrapper(4, SelectorMapper.selectorFourteen));
        }
    }
}
