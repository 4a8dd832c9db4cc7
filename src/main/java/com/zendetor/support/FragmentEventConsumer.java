/*
 * Forwards one kind of event to a target object, with the kind fixed by an integer at
 * construction: configuration changes, integer levels, visibility events or insets events. Each
 * branch casts the event to its expected type and first checks a condition on the target. It
 * forwards only when that check holds, and every forwarded call passes false as its last argument.
 */
package com.zendetor.support;

import android.content.res.Configuration;

import androidx.fragment.app.OoO08o;

public final class FragmentEventConsumer implements EventConsumer {
    // Selects which event type accept() receives
    public final int kind;
    public final OoO08o manager;

    public FragmentEventConsumer(OoO08o manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // com.zendetor.support.EventConsumer
    public final void accept(Object event) {
        int kind = this.kind;
        OoO08o target = this.manager;
        // Any kind other than 0, 1 or 2 takes the default branch, which casts to InsetsEvent; an
        // event of another type there throws ClassCastException.
        switch (kind) {
            case 0:
                Configuration configuration = (Configuration) event;
                if (target.〇8o00〇()) {
                    target.〇〇(false, configuration);
                }
                return;
            case 1:
                Integer num = (Integer) event;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (target.〇8o00〇() && num.intValue() == 80) {
                    target.O〇80Oo0O(false);
                }
                return;
            case 2:
                VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                if (target.〇8o00〇()) {
                    target.Oo(visibilityEvent.enabled, false);
                }
                return;
            default:
                InsetsEvent insetsEvent = (InsetsEvent) event;
                if (target.〇8o00〇()) {
                    target.〇O8O00oo〇(insetsEvent.enabled, false);
                }
                return;
        }
    }
}
