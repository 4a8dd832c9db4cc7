/*
 * Adapts an ActionTarget into a Kotlin no-argument function: invoke calls perform, which picks the
 * target method from the fixed id, then returns Unit.
 */
package com.zendetor.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-argument callback shared by several call sites; id selects the action run on the target
public final class ActionLambda extends Lambda implements Function0 {
    public final int id;
    public final ActionTarget target;

    public ActionLambda(ActionTarget target, int id) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.id = id;
        this.target = target;
    }

    public final void perform() {
        int id = this.id;
        ActionTarget target = this.target;
        // Id 1 runs performAlternate, while 0 and any other value, such as 7 or -1, fall back to
        // performDefault.
        switch (id) {
            case 0:
                target.performDefault();
                return;
            case 1:
                target.performAlternate();
                return;
            default:
                target.performDefault();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same thing, because the id is checked again inside perform.
        switch (id) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
