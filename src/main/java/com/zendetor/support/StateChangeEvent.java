/*
 * Event that carries one StateValue. Two events are equal when O8OooO0u3007o.oo0〇OO〇O8 accepts
 * their states. hashCode is the state's own, so it needs a non-null state, and toString prints the
 * state.
 */
package com.zendetor.support;

public final class StateChangeEvent extends BaseEvent {
    public final StateValue state;

    public StateChangeEvent(StateValue state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateChangeEvent)) {
            return false;
        }
        final StateChangeEvent error = (StateChangeEvent) obj;
        return O8OooO0u3007o.oo0〇OO〇O8(this.state, error.state);
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "OnStateChange(state=" + this.state + ")";
    }
}
