/*
 * Dialog click listener: unless kind is 0, it casts target and sends event 3 through the target's
 * field, ignoring which dialog and button fired.
 */
package com.zendetor.support;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener3(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(DialogInterface thus, int rate) {
            if (kind == 0) return;
            ((com.cocos.lib.u3007o0u3007o0)this.target).O8〇oO8〇88.sendEvent(3);

        }
}
