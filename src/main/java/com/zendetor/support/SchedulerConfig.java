/*
 * Builder that gathers a task scheduler, result observer, adapter, adapter factories and
 * interceptors, then build wires them into a SchedulerClient. build joins a dispatcher with a send
 * handler made of an adapter chain and an interceptor chain, and adapter must be set before build
 * is called.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.List;

public final class SchedulerConfig {

    public final SchedulerClient build() {
        Wrapper adapterValue = this.adapter;
        // adapter has no default, so build fails with IllegalStateException until one is assigned.
        if (adapterValue == null) {
            String message = "Required value was null.";
            throw new IllegalStateException(message.toString());
        }

        Dispatcher dispatcher = new Dispatcher(
                scheduler,
                adapterValue,
                observer,
                computationScheduler
        );

        // 添加默认适配器
        adapterFactories.add(new DefaultAdapterFactory());

        List adapterList = ListUtils.toList(adapterFactories);
        AdapterChain chain = new AdapterChain(adapterList);

        // 添加默认拦截器
        interceptors.add(new DefaultInterceptor());

        List interceptorList = ListUtils.toList(interceptors);
        InterceptorChain interceptorChain = new InterceptorChain(interceptorList);

        MultiKindHolder handler = new MultiKindHolder(chain);
        EventHandler eventHandler = new EventHandler(chain);
        InterceptHandler interceptHandler = new InterceptHandler(
                computationScheduler,
                handler,
                interceptorChain
        );

        WorkerHandler handlerWorker = this.handler;
        SerializedKeyBuilder sendHandler = new SerializedKeyBuilder(
                handlerWorker,
                eventHandler,
                interceptHandler
        );
        // Incoming work goes through the dispatcher first, paired with the send handler built
        // above.
        MultiKindHolder receiveHandler = new MultiKindHolder(dispatcher, sendHandler);

        return new SchedulerClient(handlerWorker, receiveHandler);
    }

    /**
     * Assigned in the static block after a non-null check on SchedulerProvider.COMPUTATION.
     */
    public static final BackgroundScheduler computationScheduler;
    public static final DefaultTaskScheduler ioScheduler = new DefaultTaskScheduler();
    public static final DefaultResultObserver mainScheduler = new DefaultResultObserver();
    public final ArrayList adapterFactories = new ArrayList();
    public final ArrayList interceptors = new ArrayList();
    public final WorkerHandler handler = WorkerHandlers.DEFAULT;
    /**
     * Defaults to the shared io scheduler and main-result observer unless the caller replaces them
     * before build.
     */
    public TaskScheduler scheduler = ioScheduler;
    public ResultObserver observer = mainScheduler;
    public Wrapper adapter;

    static {
        BackgroundScheduler computation = SchedulerProvider.COMPUTATION;
        NullChecks.checkExpression(computation, "computation()");
        computationScheduler = computation;
    }

}
