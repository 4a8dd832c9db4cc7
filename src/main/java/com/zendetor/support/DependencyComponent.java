/*
 * A single class with seven untyped Object fields whose meaning depends on the constructor that
 * filled them. The roles are a registration-entry builder, a set-guarded dependency container that
 * forwards to a delegate, a web socket lifecycle that drives a transition machine, a tooltip
 * window setup, lazily created download helpers, and an executor and pool bundle. Each method
 * casts the fields to the types its matching constructor stored, so it only works on an instance
 * built that way. Lazy getters use double-checked creation while synchronized on this, and each
 * calls getLock first, so the ScreenSizeCalculator is always created before the others.
 */
package com.zendetor.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DependencyComponent implements DependencyContainer {

    public Object lifecycle;
    public Object webSocketFactory;
    public Object backoffStrategy;
    public Object scheduler;
    public Object subscriptionState;
    public Object eventSubject;
    public Object dependencies;

    /**
     * Copies every RegistrationEntry field so that setters such as setRegistrationStatus can
     * change values before buildConfig assembles a new entry.
     */
    public DependencyComponent(RegistrationEntry entry) {
        this.lifecycle = entry.id;
        this.webSocketFactory = entry.registrationStatus;
        this.backoffStrategy = entry.authToken;
        this.scheduler = entry.refreshToken;
        this.subscriptionState = entry.expiresInSecs;
        this.eventSubject = entry.tokenCreationEpochInSecs;
        this.dependencies = entry.errorMessage;
    }

    /**
     * Builds a matcher for LifecycleEvent instances that must also pass requestFilter. The
     * getClass call only makes a null component fail at once with NullPointerException.
     */
    public static final EventMatcher createRequestObservable(DependencyComponent dependencyComponent) {
        dependencyComponent.getClass();
        EventMatcher matcher = new EventMatcher(LifecycleEvent.class);
        matcher.addCondition(EventFilters.requestFilter);
        return matcher;
    }

    /**
     * Array.getLength throws IllegalArgumentException when obj is not an array, so only real
     * arrays are wrapped, along with their runtime class and length.
     */
    public static ArrayAccessor wrapArray(Object obj) {
        int length = Array.getLength(obj);
        Class<?> cls = obj.getClass();
        return new ArrayAccessor(cls, length, obj, 4);
    }

    /**
     * Negative delays are clamped to zero, so -50 ms fires as 0 ms. The timer runs on the
     * TaskScheduler held in the scheduler field, which must be non-null or a NullPointerException
     * is thrown. The returned mode-0 subscriber is the one attached to the buffered timer stream.
     */
    public static final ConnectionSubscriber delayedTimer(DependencyComponent dependencyComponent, long delayMillis) {
        dependencyComponent.getClass();
        ConnectionSubscriber subscriber = new ConnectionSubscriber(dependencyComponent, 0);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        TaskScheduler taskScheduler = (TaskScheduler) dependencyComponent.scheduler;
        int i = EventStream.BUFFER_SIZE;
        if (timeUnit == null) {
            throw new NullPointerException("unit is null");
        }
        if (taskScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        ((EventStream) ((EventStream) new TimerStream(Math.max(0L, delayMillis), timeUnit, taskScheduler)).buffered()).subscribe(subscriber);
        return subscriber;
    }

    /**
     * Same as createRequestObservable, but the extra condition is connectFilter.
     */
    public static final EventMatcher createConnectObservable(DependencyComponent dependencyComponent) {
        dependencyComponent.getClass();
        EventMatcher matcher = new EventMatcher(LifecycleEvent.class);
        matcher.addCondition(EventFilters.connectFilter);
        return matcher;
    }

    // Walks the stored records, drops the ones that cannot be kept and refreshes the ids of the others.
    public static void drainPendingQueue(RecordMaintainer maintainer) {
        Iterator it = maintainer.iterator();
        DownloadIdGenerator idGenerator = ComponentHolder.instance.getEventSubject();
        System.currentTimeMillis();
        try {
            while (it.hasNext()) {
                DownloadRecord record = (DownloadRecord) it.next();
                boolean shouldRemove = true;
                // Records with status 3, 2 or -1, or with status 1 and bytes already downloaded,
                // are set to -2, which the resume check below requires. For example, status 1 with
                // soFar 0 keeps status 1.
                if (record.getStatus() == 3 || record.getStatus() == 2 || record.getStatus() == -1 || (record.getStatus() == 1 && record.getSoFar() > 0)) {
                    record.setStatus((byte) -2);
                }
                String str = record.getTempFilePath();
                if (str != null) {
                    File file = new File(str);
                    // A temp file is moved onto the target path only when the target is missing,
                    // so an existing target file is never replaced.
                    if (record.getStatus() == -2 && DownloadUtils.isResumable(record, record.path)) {
                        File file2 = new File(record.getTargetFilePath());
                        if (!file2.exists() && file.exists()) {
                            file.renameTo(file2);
                        }
                    }
                    // A record survives only when it has a temp path, is not an untouched status 1
                    // record, passes hasExpectedFile, and its temp file does not exist at this
                    // point. A null temp path always leads to removal.
                    if ((record.getStatus() != 1 || record.getSoFar() > 0)
                            && DownloadUtils.hasExpectedFile(record.id, record) && !file.exists()) {
                        shouldRemove = false;
                    }
                }
                if (shouldRemove) {
                    // Removal goes through the iterator so iteration can continue, and only then
                    // is the maintainer notified.
                    it.remove();
                    maintainer.onRecordRemoved();
                    continue;
                }
                int oldId = record.id;
                String url = record.url;
                String path = record.path;
                boolean pathIsDirectory = record.pathIsDirectory;
                idGenerator.getClass();
                // The id is recomputed from the url, path and directory flag. A changed id is
                // written back and reported with the old id before onRecordRefreshed runs.
                int newId = DownloadIdGenerator.generateId(url, path, pathIsDirectory);
                if (newId != oldId) {
                    record.id = newId;
                    maintainer.onRecordIdChanged(oldId, record);
                }
                maintainer.onRecordRefreshed(record);
            }
        } finally {
            // Running in finally means the maintained marker and onMaintainFinished happen even
            // when a record check throws partway through.
            DownloadUtils.markMaintained(DownloadContext.appContext);
            maintainer.onMaintainFinished();
        }
    }

    /**
     * Takes the session connection's buffered stream, maps each event through EventMapper and then
     * filters it with WebSocketEventHandler. The result is wrapped as a source and handed to
     * ScheduledStream with the scheduler field and EventStream.BUFFER_SIZE, checked to be
     * positive, and StreamAction is applied before the mode-1 subscriber attaches. The returned
     * connection pairs the session with that subscriber.
     */
    public static final WebSocketConnection createBufferedStream(DependencyComponent dependencyComponent) {
        Wrapper wrapper = (Wrapper) dependencyComponent.webSocketFactory;
        wrapper.getClass();
        WebSocketSession session = new WebSocketSession(new DelegatingWebSocket(), new WebSocketEventObserver(), wrapper.wrapped);
        ConnectionSubscriber subscriber = new ConnectionSubscriber(dependencyComponent, 1);
        BufferedStream buffered = ((EventStream) session.stateHolder.connection).buffered();
        EventMapper mapper = new EventMapper(session);
        TaggedFunction mapFunction = new TaggedFunction(11, mapper);
        MappedStream mapped = new MappedStream(buffered, mapFunction);
        WebSocketEventHandler handler = new WebSocketEventHandler(session);
        TaggedFunction filterFunction = new TaggedFunction(12, handler);
        FilteredStream filtered = new FilteredStream(mapped, filterFunction);
        EventStream source = EventStream.fromSource(new StreamPublisher(filtered));
        TaskScheduler taskScheduler = (TaskScheduler) dependencyComponent.scheduler;
        source.getClass();
        if (taskScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        int i = EventStream.BUFFER_SIZE;
        Checks.verifyPositive(i, "bufferSize");
        ScheduledStream scheduled = new ScheduledStream(source, taskScheduler, i, 1);
        StreamAction action = new StreamAction();
        ((EventStream) new ActionStream(scheduled, action, 1)).subscribe(subscriber);
        return new WebSocketConnection(session, subscriber);
    }

    public static final void requestNextItem(DependencyComponent dependencyComponent) {
        LifecycleSubscriber lifecycleSubscriber = (LifecycleSubscriber) dependencyComponent.subscriptionState;
        AtomicInteger atomicInteger = lifecycleSubscriber.pendingRequests;
        // Only one request may be outstanding. The counter is raised to 1 before request(1), so
        // later calls ask for nothing until the counter returns to 0.
        if (atomicInteger.get() == 0) {
            atomicInteger.incrementAndGet();
            ((StreamSubscription) ((BaseSubscriber) lifecycleSubscriber).subscription.get()).request(1L);
        }
    }

    @Override
    public final Object getDependency(Class cls) {
        if (((Set) this.lifecycle).contains(DependencyKey.forClass(cls))) {
            Object dependency = ((DependencyContainer) this.dependencies).getDependency(cls);
            if (!cls.equals(EventPublisher.class)) {
                return dependency;
            }
            EventPublisher eventPublisher = (EventPublisher) dependency;
            return new GuardedEventPublisher((Set) this.eventSubject, eventPublisher);
        }
        throw new UndeclaredDependencyException(String.format("Attempting to request an undeclared dependency %s.", cls));
    }

    public final RegistrationEntry buildConfig() {
        // Each missing required property adds its name with a leading space. With both Longs null
        // the message reads "Missing required properties: expiresInSecs tokenCreationEpochInSecs".
        // The id, tokens and error message may stay null.
        String str = ((RegistrationStatus) this.webSocketFactory) == null ? " registrationStatus" : "";
        if (((Long) this.subscriptionState) == null) {
            str = str.concat(" expiresInSecs");
        }
        if (((Long) this.eventSubject) == null) {
            str = CommonUtils.concat(str, " tokenCreationEpochInSecs");
        }
        if (str.isEmpty()) {
            return new RegistrationEntry((String) this.lifecycle, (RegistrationStatus) this.webSocketFactory, (String) this.backoffStrategy, (String) this.scheduler, (Long) this.subscriptionState, (Long) this.eventSubject, (String) this.dependencies);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public final RecordStore getSchedulerHolder() {
        RecordStore recordStore = (RecordStore) this.subscriptionState;
        if (recordStore != null) {
            return recordStore;
        }
        // The second null check inside the lock stops two threads from both creating a store. The
        // store is assigned before drainPendingQueue runs on its maintainer, and both happen
        // inside the same lock.
        synchronized (this) {
            if (((RecordStore) this.subscriptionState) == null) {
                CommonUtils.validate(getLock().settings);
                this.subscriptionState = new DefaultRecordStore();
                drainPendingQueue(((RecordStore) this.subscriptionState).getMaintainer());
            }
        }
        return (RecordStore) this.subscriptionState;
    }

    public final DownloadIdGenerator getEventSubject() {
        DownloadIdGenerator idGenerator = (DownloadIdGenerator) this.eventSubject;
        if (idGenerator != null) {
            return idGenerator;
        }
        synchronized (this) {
            if (((DownloadIdGenerator) this.eventSubject) == null) {
                CommonUtils.validate(getLock().settings);
                // Same double-checked lazy creation as getSchedulerHolder, but without any record
                // maintenance.
                this.eventSubject = new DownloadIdGenerator(7);
            }
        }
        return (DownloadIdGenerator) this.eventSubject;
    }

    public final ExecutorHolder getExecutorHolder() {
        ExecutorHolder executorHolder = (ExecutorHolder) this.scheduler;
        if (executorHolder != null) {
            return executorHolder;
        }
        synchronized (this) {
            if (((ExecutorHolder) this.scheduler) == null) {
                CommonUtils.validate(getLock().settings);
                this.scheduler = new ExecutorHolder(8);
            }
        }
        return (ExecutorHolder) this.scheduler;
    }

    /**
     * Created without validation, because the other lazy getters call this first to read its
     * settings.
     */
    public final ScreenSizeCalculator getLock() {
        ScreenSizeCalculator screenSizeCalculator = (ScreenSizeCalculator) this.lifecycle;
        if (screenSizeCalculator != null) {
            return screenSizeCalculator;
        }
        synchronized (this) {
            if (((ScreenSizeCalculator) this.lifecycle) == null) {
                this.lifecycle = new ScreenSizeCalculator(28);
            }
        }
        return (ScreenSizeCalculator) this.lifecycle;
    }

    public final void setRegistrationStatus(RegistrationStatus registrationStatus) {
        // Rejecting null here ensures that a registrationStatus once set is never reported as
        // missing by buildConfig.
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.webSocketFactory = registrationStatus;
    }

    public final Writer createRecord(String str) throws IOException {
        RecordWriterFactory writerFactory;
        RecordWriterFactory currentFactory = (RecordWriterFactory) this.backoffStrategy;
        if (currentFactory != null) {
            writerFactory = currentFactory;
        } else {
            // The factory is created lazily like the other getters, and its state is validated
            // before every new Writer. The Writer itself receives only the given string.
            synchronized (this) {
                if (((RecordWriterFactory) this.backoffStrategy) == null) {
                    CommonUtils.validate(getLock().settings);
                    this.backoffStrategy = new RecordWriterFactory(5);
                }
            }
            writerFactory = (RecordWriterFactory) this.backoffStrategy;
        }
        CommonUtils.validate(writerFactory.state);
        return new Writer(str);
    }

    public final void dispatchEvent(ConnectionEvent event) {
        StateTransition transition;
        EventProcessor eventProcessor = (EventProcessor) this.eventSubject;
        // The event reaches the EventProcessor before the state machine sees it, even when the
        // transition is rejected.
        eventProcessor.onNext(event);
        TransitionMachine machine = (TransitionMachine) this.dependencies;
        machine.getClass();
        // Reading the current state, computing the transition and storing an accepted target all
        // happen under the machine's lock, so concurrent dispatches cannot interleave these steps.
        synchronized (machine) {
            Object obj = machine.stateRef.get();
            NullChecks.checkNotNullValue(obj, "fromState");
            transition = machine.getTransition(obj, event);
            if (transition instanceof AcceptedTransition) {
                machine.stateRef.set(((AcceptedTransition) transition).toState);
            }
        }
        // Listeners run outside the lock. Graph listeners receive every transition, accepted or
        // not. For an accepted one, the exit listeners of the old state run next and the enter
        // listeners of the new state run last, each given the event.
        Iterator it = ((List) machine.graph.listeners).iterator();
        while (it.hasNext()) {
            ((BooleanCallback) it.next()).invoke(transition);
        }
        if (transition instanceof AcceptedTransition) {
            AcceptedTransition acceptedTransition = (AcceptedTransition) transition;
            Object fromState = acceptedTransition.fromState;
            Iterator it2 = ((ArrayList) machine.findState(fromState).exitListeners).iterator();
            while (it2.hasNext()) {
                ((CoroutineAction) it2.next()).invoke(fromState, event);
            }
            Object toState = acceptedTransition.toState;
            Iterator it3 = ((ArrayList) machine.findState(toState).enterListeners).iterator();
            while (it3.hasNext()) {
                ((CoroutineAction) it3.next()).invoke(toState, event);
            }
        }
    }

    @Override
    public final Object getRequiredDependency(DependencyKey key) {
        // Checks the direct-key set before forwarding the required lookup to the delegate.
        if (((Set) this.lifecycle).contains(key)) {
            return ((DependencyContainer) this.dependencies).getRequiredDependency(key);
        }
        throw new UndeclaredDependencyException(String.format("Attempting to request an undeclared dependency %s.", key));
    }

    @Override
    public final Supplier getDependencyProvider(DependencyKey key) {
        // Provider lookups are allowed only for keys in webSocketFactory, which the spec
        // constructor fills with keys whose injection is neither 0 nor 2 and whose type is not 2.
        if (((Set) this.webSocketFactory).contains(key)) {
            return ((DependencyContainer) this.dependencies).getDependencyProvider(key);
        }
        throw new UndeclaredDependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", key));
    }

    @Override
    public final Supplier getDependencyProvider(Class cls) {
        return getDependencyProvider(DependencyKey.forClass(cls));
    }

    @Override
    public final Set getDependencySet(DependencyKey key) {
        // Set lookups are allowed only for keys in scheduler, which holds keys with injection 0
        // and type 2.
        if (((Set) this.scheduler).contains(key)) {
            return ((DependencyContainer) this.dependencies).getDependencySet(key);
        }
        throw new UndeclaredDependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", key));
    }

    public final Set getDependencySet(Class cls) {
        return getDependencySet(DependencyKey.forClass(cls));
    }

    public DependencyComponent(int i) {
        // Every branch leaves all seven fields null: Java sets fields to null by default, and the
        // default branch assigns null explicitly.
        switch (i) {
            case 3:
                return;
            case 4:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                this.lifecycle = null;
                this.webSocketFactory = null;
                this.backoffStrategy = null;
                this.scheduler = null;
                this.subscriptionState = null;
                this.eventSubject = null;
                this.dependencies = null;
                return;
        }
    }

    public DependencyComponent(ListenerOwner listenerOwner, ContainerDelegate delegate) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        // Keys are sorted by injection and type. Injection 0 with type 2 goes to scheduler, and
        // other injection-0 keys go to lifecycle. Injection 2 goes to backoffStrategy. Any other
        // injection goes to subscriptionState when the type is 2, and to webSocketFactory
        // otherwise.
        for (DependencySpec spec : (Set<DependencySpec>) listenerOwner.dependencies) {
            boolean direct = spec.injection == 0;
            int type = spec.type;
            DependencyKey key = spec.key;
            if (direct) {
                if (type == 2) {
                    hashSet4.add(key);
                } else {
                    hashSet.add(key);
                }
            } else if (spec.injection == 2) {
                hashSet3.add(key);
            } else if (type == 2) {
                hashSet5.add(key);
            } else {
                hashSet2.add(key);
            }
        }
        Set set = listenerOwner.publishedEvents;
        // Declaring any published event makes EventPublisher itself a direct key, so getDependency
        // can return it in its guarded form.
        if (!set.isEmpty()) {
            hashSet.add(DependencyKey.forClass(EventPublisher.class));
        }
        // The sets are wrapped as unmodifiable so callers cannot change the declared keys, while
        // the published-event set is kept as received.
        this.lifecycle = Collections.unmodifiableSet(hashSet);
        this.webSocketFactory = Collections.unmodifiableSet(hashSet2);
        this.backoffStrategy = Collections.unmodifiableSet(hashSet3);
        this.scheduler = Collections.unmodifiableSet(hashSet4);
        this.subscriptionState = Collections.unmodifiableSet(hashSet5);
        this.eventSubject = set;
        this.dependencies = delegate;
    }

    public DependencyComponent(ConnectionLifecycle connectionLifecycle, Wrapper wrapper, RetryBackoff retryBackoff, TaskScheduler taskScheduler) {
        this.lifecycle = connectionLifecycle;
        this.webSocketFactory = wrapper;
        this.backoffStrategy = retryBackoff;
        this.scheduler = taskScheduler;
        // The subscriber and processor are created before the state machine is built, because
        // StateMachineSpec receives this and may read them.
        this.subscriptionState = new LifecycleSubscriber(this);
        this.eventSubject = new EventProcessor();
        StateMachineSpec spec = new StateMachineSpec(this, 6);
        GraphBuilder builder = new GraphBuilder();
        spec.invoke(builder);
        Object obj = builder.initialState;
        // The builder must have an initial state, or an IllegalArgumentException is thrown. The
        // graph is built from copies of the builder's state definitions and listeners.
        if (obj != null) {
            this.dependencies = new TransitionMachine(new TransitionGraph(obj, MapUtils.copyOf(builder.stateDefinitions), ListUtils.copyOf(builder.listeners)));
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    public DependencyComponent(Context context) {
        this.scheduler = new WindowManager.LayoutParams();
        this.subscriptionState = new Rect();
        this.eventSubject = new int[2];
        this.dependencies = new int[2];
        this.lifecycle = context;
        // Inflated without a parent; the message TextView is kept in backoffStrategy for setting
        // text later.
        View inflate = LayoutInflater.from(context).inflate(LayoutIds2.abc_tooltip, null);
        this.webSocketFactory = inflate;
        this.backoffStrategy = (TextView) inflate.findViewById(ViewIds.message);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.scheduler;
        layoutParams.setTitle(DependencyComponent.class.getSimpleName());
        ((WindowManager.LayoutParams) this.scheduler).packageName = ((Context) this.lifecycle).getPackageName();
        Object obj = this.scheduler;
        ((WindowManager.LayoutParams) obj).type = 1002;
        ((WindowManager.LayoutParams) obj).width = -2;
        ((WindowManager.LayoutParams) obj).height = -2;
        ((WindowManager.LayoutParams) obj).format = -3;
        ((WindowManager.LayoutParams) obj).windowAnimations = StyleIds.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) obj).flags = 24;
    }

    public DependencyComponent(TaskExecutor firstExecutor, TaskExecutor secondExecutor, TaskExecutor thirdExecutor, TaskExecutor fourthExecutor, JobCompletionListener jobCompletionListener, ReleaseListener releaseListener) {
        // The pool of up to 150 items is created first, with a factory holding this, before the
        // four executors and two listeners are stored.
        this.dependencies = Pools.newPool(150, new PoolFactory(this, 16));
        this.lifecycle = firstExecutor;
        this.webSocketFactory = secondExecutor;
        this.backoffStrategy = thirdExecutor;
        this.scheduler = fourthExecutor;
        this.subscriptionState = jobCompletionListener;
        this.eventSubject = releaseListener;
    }
}
