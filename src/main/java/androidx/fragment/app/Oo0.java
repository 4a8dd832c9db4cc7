/*
 * Wraps one non-null special-effects operation and compares its fragment view's current visibility
 * with the operation's final state.
 */
package androidx.fragment.app;

import android.view.View;

import com.zendetor.support.Intrinsics;
import com.zendetor.support.SpecialEffectsOperation;
import com.zendetor.support.Visibility;
import com.zendetor.support.VisibilityUtils;

public abstract class Oo0 {
    public final SpecialEffectsOperation O8〇oO8〇88;

    public Oo0(SpecialEffectsOperation operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.O8〇oO8〇88 = operation;
    }

    // True unless the current and final visibility differ and one of them is VISIBLE.
    public final boolean O8〇oO8〇88() {
        SpecialEffectsOperation operation = this.O8〇oO8〇88;
        View view = operation.fragment.mView;
        // A fragment without a view keeps a null visibility, which counts as not VISIBLE, so the
        // result is false only when the final state is VISIBLE; a GONE view heading to INVISIBLE
        // gives true, a VISIBLE view heading to GONE gives false.
        Visibility visibility = null;
        if (view != null) {
            visibility = VisibilityUtils.getVisibility(view);
        }
        Visibility finalState = operation.finalState;
        return visibility == finalState || (visibility != Visibility.VISIBLE && finalState != Visibility.VISIBLE);
    }
}
