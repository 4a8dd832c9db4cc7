/*
 * Acts as both an event source and an observer: items, errors and completion it receives are
 * pushed into the downstream subject, while subscribers attach to a source built over the
 * scheduler subject. The constructor routes the downstream subject through an event mapping, a
 * TimedBuffer built with the given duration, and a batch mapping, then subscribes a BatchForwarder
 * holding this processor. mergeWith combines that source with others into one source on the same
 * scheduler.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class BufferingProcessor implements EventSource, EventObserver {
    public final ScheduledSource source;
    public final EventSubject downstream;
    public final EventSubject scheduler;

    /**
     * A zero duration is what the timed buffer receives when no duration is given.
     */
    public BufferingProcessor() {
        this(0);
    }

    public BufferingProcessor(long duration) {
        // The computation scheduler is checked once here because both the outward source and the
        // timed buffer depend on it.
        WorkScheduler computation = WorkSchedulers.COMPUTATION;
        NullChecks.checkExpressionNotNull(computation, "computation()");
        InputSubject inputSubject = new InputSubject();
        OutputSubject outputSubject = new OutputSubject();
        downstream = inputSubject;
        scheduler = outputSubject;
        // Observers passed to subscribe are attached to this source, which wraps the scheduler
        // subject with the computation scheduler.
        source = new ScheduledSource(new SubjectStream(scheduler, 1), computation);
        SubjectStream inputStream = new SubjectStream(downstream, 1);
        EventMapping eventMapping = EventMapping.INSTANCE;
        MappingFunction eventFunction = new MappingFunction(eventMapping, 0);
        MapStream mappedEvents = new MapStream(inputStream, eventFunction);
        ObservableStream buffered = ObservableStream.wrap((ReactiveSource) new TimedBuffer(duration, computation).invoke(mappedEvents));
        BatchMapping batchMapping = BatchMapping.INSTANCE;
        MappingFunction batchFunction = new MappingFunction(batchMapping, 1);
        ((ObservableStream) new MapStream(buffered, batchFunction)).subscribeWith(new BatchForwarder(this));
    }

    @Override
    public void subscribe(EventObserver observer) {
        source.subscribe(observer);
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        ((EventObserver) downstream).onSubscribe(handle);
    }

    @Override
    public void onNext(Object t) {
        emit((ProcessorEvent) t);
    }

    /**
     * The throwable is not passed on: onError and onComplete both push the same CompletionSignal
     * into downstream as an ordinary item.
     */
    public void onError(Throwable e) {
        CompletionSignal signal = CompletionSignal.INSTANCE;
        ((EventObserver) downstream).onNext(signal);
    }

    @Override
    public void onComplete() {
        CompletionSignal signal = CompletionSignal.INSTANCE;
        ((EventObserver) downstream).onNext(signal);
    }

    /**
     * The source list holds this processor's source followed by others. Each source is wrapped in
     * a FlatMapStream with a millisecond MultiKindHolder on this source's scheduler. The wrapped
     * list then goes through a Mapper with the default key selector and the shared buffer size,
     * and the result is flattened and scheduled on that same scheduler.
     */
    public final EventSource mergeWith(EventSource... others) {
        NullChecks.checkParameterNotNull(others, "others");
        ScheduledSource current = source;
        Collection collection = (Collection) ListUtils.listOf(current);
        // The capacity covers the own source plus every extra source, so neither addAll call has
        // to grow the list.
        ArrayList sources = new ArrayList<>(collection.size() + others.length);
        sources.addAll(collection);
        ArrayUtils.addAll(sources, others);
        ArrayList delayedSources = new ArrayList<>(CollectionUtils.sizeOrDefault(sources));
        Iterator iterator = sources.iterator();
        WorkScheduler workScheduler;
        // workScheduler is read on every pass, including the exit pass, so it is assigned after
        // the loop. With an empty others array the list still holds the own source.
        while (true) {
            boolean hasNext = iterator.hasNext();
            workScheduler = current.scheduler;
            if (!hasNext) {
                break;
            }
            ObservableStream stream = ObservableStream.wrap((EventSource) iterator.next());
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (workScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            MultiKindHolder delay = new MultiKindHolder(9, unit, workScheduler);
            delayedSources.add(new FlatMapStream(stream, delay, 1));
        }

        SelectorMapper keySelector = SelectorMapper.DEFAULT;
        FunctionWrapper function = new FunctionWrapper(9, keySelector);
        int bufferSize = ObservableStream.bufferSize;
        ArgumentChecks.verifyPositive(bufferSize, "bufferSize");
        Mapper merged = new Mapper(delayedSources, function, bufferSize);
        GroupFlattener flattener = GroupFlattener.INSTANCE;
        FunctionWrapper functionWrapper = new FunctionWrapper(10, flattener);
        FlatMapStream flattened = new FlatMapStream(merged, functionWrapper, 1);
        return new ScheduledSource(flattened, workScheduler);
    }

    public final void emit(ProcessorEvent event) {
        ((EventObserver) downstream).onNext(event);
    }
}
