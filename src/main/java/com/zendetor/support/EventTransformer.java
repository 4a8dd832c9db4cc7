/*
 * Turns a StreamEvent into an EventStream in one chain. The event is first wrapped by the shared
 * Dispatcher singleton, then mapped through a selector function, and finally chained to a callback
 * bound to this transformer.
 */
package com.zendetor.support;

public final class EventTransformer extends StreamTransformer {
    public static final int STABILITY;
    public final Dispatcher dispatcher;
    public final Converter upstream;

    static {
        STABILITY = 0;
    }

    public EventTransformer(Converter converter) {
        this.upstream = converter;
        this.dispatcher = Dispatcher.INSTANCE;
    }

    @Override
    public final EventStream transform(StreamEvent event) {
        // A null event fails here, before the dispatcher or any stream object is touched.
        Intrinsics.checkNotNullParameter(event, "event");
        return new MappedStream(this.dispatcher.wrap(event), new FunctionWrapper(1, SelectorMapper.selectorTwelve), 0).chain(new FunctionWrapper(2, new TransformCallback(this, 7)));
    }
}
