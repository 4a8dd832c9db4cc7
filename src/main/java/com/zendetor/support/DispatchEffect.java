/*
 * One two-argument handler class serves the cases of a connection state machine, chosen by caseId.
 * invoke switches on caseId and either handles the case inline or forwards to onStart, onStop or
 * onEvent, which switch on the same caseId again. Each case checks that its state and event are
 * non-null and acts on the shared DependencyComponent: it opens a session, schedules a backoff
 * timer, requests the next item or closes the socket. It then returns a Transition built through
 * TransitionBuilder, either to a new state or staying put via dontTransition. The casts need each
 * caseId to be used only with its matching state and event types; otherwise a ClassCastException
 * is thrown.
 */
package com.zendetor.support;

public final class DispatchEffect extends LambdaBase implements CoroutineAction {
    /**
     * invoke handles values 0 to 8 by name; any other value takes its default branch, the handler
     * for a lost connection in the connected state.
     */
    public final int caseId;
    public final DependencyComponent store;
    public final TransitionBuilder helper;

    public DispatchEffect(DependencyComponent dependencyComponent, TransitionBuilder builder, int i) {
        super(2);
        this.caseId = i;
        this.store = dependencyComponent;
        this.helper = builder;
    }

    @Override
    public final Object invoke(Object state, Object event) {
        int i = this.caseId;
        TransitionBuilder builder = this.helper;
        DependencyComponent dependencyComponent = this.store;
        // Cases 0 and 1 go to onStart, 3 and 4 to onStop, and 7 and 8 to onEvent; each helper
        // switches on caseId again to tell its pair apart.
        switch (i) {
            case 0:
                return onStart((DefaultSettings) state, (StateChangeEvent) event);
            case 1:
                return onStart((DefaultSettings) state, (StateChangeEvent) event);
            case 2:
                RetryWaitState waiting = (RetryWaitState) state;
                RetryEvent retryEvent = (RetryEvent) event;
                Intrinsics.checkNotNullParameter(waiting, "$this$on");
                Intrinsics.checkNotNullParameter(retryEvent, "it");
                // A retry opens a fresh session and moves to ConnectingState with the wait state's
                // retryCount plus one, so retrying from count 2 connects with count 3.
                Session session = DependencyComponent.createBufferedStream(dependencyComponent);
                ConnectingState connecting = new ConnectingState(session, waiting.retryCount + 1);
                builder.getClass();
                return TransitionBuilder.transitionTo(waiting, connecting, null);
            case 3:
                return onStop((RetryWaitState) state, (StateChangeEvent) event);
            case 4:
                return onStop((RetryWaitState) state, (StateChangeEvent) event);
            case 5:
                RetryWaitState stopping = (RetryWaitState) state;
                TerminateEvent terminateEvent = (TerminateEvent) event;
                Intrinsics.checkNotNullParameter(stopping, "$this$on");
                Intrinsics.checkNotNullParameter(terminateEvent, "it");
                dependencyComponent.getClass();
                // The wait state's timer is disposed before moving to the shared DestroyedState
                // instance.
                stopping.timer.dispose();
                DestroyedState destroyed = DestroyedState.instance;
                builder.getClass();
                return TransitionBuilder.transitionTo(stopping, destroyed, null);
            case 6:
                ConnectingState connectingState = (ConnectingState) state;
                ConnectionLostEvent lostEvent = (ConnectionLostEvent) event;
                Intrinsics.checkNotNullParameter(connectingState, "$this$on");
                Intrinsics.checkNotNullParameter(lostEvent, "it");
                // The delay comes from the backoff policy for the current retryCount, and the new
                // RetryWaitState keeps that same count. The increment happens only when the retry
                // event fires in case 2, so the attempt number rises once per reconnect.
                BackoffPolicy backoff = (BackoffPolicy) dependencyComponent.backoffStrategy;
                int retryCount = connectingState.retryCount;
                long delay = backoff.delayForAttempt(retryCount);
                TimerHandle timer = DependencyComponent.delayedTimer(dependencyComponent, delay);
                RetryWaitState waitingState = new RetryWaitState(timer, retryCount, delay);
                builder.getClass();
                return TransitionBuilder.transitionTo(connectingState, waitingState, null);
            case 7:
                return onEvent((ConnectedState) state, (StateChangeEvent) event);
            case 8:
                return onEvent((ConnectedState) state, (StateChangeEvent) event);
            default:
                ConnectedState connected = (ConnectedState) state;
                ConnectionLostEvent failureEvent = (ConnectionLostEvent) event;
                Intrinsics.checkNotNullParameter(connected, "$this$on");
                Intrinsics.checkNotNullParameter(failureEvent, "it");
                // Losing an established connection restarts backoff at attempt 0, unlike case 6,
                // which keeps the connecting state's retryCount.
                long delayMillis = ((BackoffPolicy) dependencyComponent.backoffStrategy).delayForAttempt(0);
                TimerHandle retryTimer = DependencyComponent.delayedTimer(dependencyComponent, delayMillis);
                RetryWaitState retryState = new RetryWaitState(retryTimer, 0, delayMillis);
                builder.getClass();
                return TransitionBuilder.transitionTo(connected, retryState, null);
        }
    }

    /**
     * Case 0 starts connecting from DefaultSettings with retryCount 0. The other branch, which
     * invoke reaches only with caseId 1, requests the next item and stays in DefaultSettings.
     */
    public final Transition onStart(DefaultSettings defaultSettings, StateChangeEvent filters) {
        int i = this.caseId;
        TransitionBuilder context = this.helper;
        DependencyComponent dependencyComponent = this.store;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(defaultSettings, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                Session session = DependencyComponent.createBufferedStream(dependencyComponent);
                ConnectingState connecting = new ConnectingState(session, 0);
                context.getClass();
                return TransitionBuilder.transitionTo(defaultSettings, connecting, null);
            default:
                Intrinsics.checkNotNullParameter(defaultSettings, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                DependencyComponent.requestNextItem(dependencyComponent);
                return TransitionBuilder.dontTransition(context, defaultSettings);
        }
    }

    /**
     * Case 3 requests the next item and keeps waiting. The other branch, reached from invoke with
     * caseId 4, disposes the retry timer and returns to the DefaultSettings instance.
     */
    public final Transition onStop(RetryWaitState waiting, StateChangeEvent filters) {
        int i = this.caseId;
        TransitionBuilder context = this.helper;
        DependencyComponent dependencyComponent = this.store;
        switch (i) {
            case 3:
                Intrinsics.checkNotNullParameter(waiting, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                DependencyComponent.requestNextItem(dependencyComponent);
                return TransitionBuilder.dontTransition(context, waiting);
            default:
                Intrinsics.checkNotNullParameter(waiting, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                dependencyComponent.getClass();
                waiting.timer.dispose();
                DefaultSettings defaultSettings = DefaultSettings.instance;
                context.getClass();
                return TransitionBuilder.transitionTo(waiting, defaultSettings, null);
        }
    }

    /**
     * Case 7 requests the next item and stays connected. The other branch, caseId 8 from invoke,
     * closes the session's socket according to the event's lifecycle state and moves to
     * DisconnectingState.
     */
    public final Transition onEvent(ConnectedState connected, StateChangeEvent filters) {
        switch (this.caseId) {
            case 7:
                Intrinsics.checkNotNullParameter(connected, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                DependencyComponent.requestNextItem(this.store);
                return TransitionBuilder.dontTransition(this.helper, connected);
            default:
                Intrinsics.checkNotNullParameter(connected, "$this$on");
                Intrinsics.checkNotNullParameter(filters, "it");
                DependencyComponent dependencyComponent = this.store;
                dependencyComponent.getClass();
                LifecycleState state = filters.state;
                // A ShutdownWithReason state shuts the socket down with its reason, and the
                // AbortedState instance cancels the connection under the socket's lock. Any other
                // state touches neither, yet the move to DisconnectingState still happens.
                boolean withReason = state instanceof ShutdownWithReason;
                Session session = connected.session;
                if (withReason) {
                    SocketHandle socket = session.socket;
                    ShutdownReason shutdownReason = ((ShutdownWithReason) state).shutdownReason;
                    ((ManagedSocket) socket).shutdown(shutdownReason);
                } else if (Intrinsics.areEqual(state, AbortedState.instance)) {
                    ManagedSocket managedSocket = (ManagedSocket) session.socket;
                    synchronized (managedSocket) {
                        managedSocket.connection.cancel();
                    }
                }
                DisconnectingState disconnecting = DisconnectingState.instance;
                this.helper.getClass();
                return TransitionBuilder.transitionTo(connected, disconnecting, null);
        }
    }
}
