/*
 * Adapts a helper of type u3007oO to ViewBoundsCallback. Each method branches on orientation and
 * reads one pair of helper values or margins. Orientation 0 uses the left and right margins with
 * O8 and 〇o8OOoO0, and other values use the top and bottom margins with 〇O〇 and 〇8〇〇00. Total
 * space is one helper field minus one helper method in each branch.
 */
package com.zendetor.support;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelperAdapter implements ViewBoundsCallback {
    public final androidx.recyclerview.widget.u3007oO helper;
    // 0 selects the horizontal edges, any other value the vertical ones.
    public final int orientation;

    public OrientationHelperAdapter(androidx.recyclerview.widget.u3007oO helper, int orientation) {
        this.orientation = orientation;
        this.helper = helper;
    }

    @Override // com.zendetor.support.ViewBoundsCallback
    public final int getDecoratedMeasurementWithMargin(View view) {
        int size;
        int margin;
        int orientation = this.orientation;
        androidx.recyclerview.widget.u3007oO manager = this.helper;
        switch (orientation) {
            case 0:
                // Throws ClassCastException if the view's layout params are not
                // RecyclerLayoutParams.
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // Calling getClass on manager throws NullPointerException when helper is null,
                // before the static call runs.
                manager.getClass();
                size = androidx.recyclerview.widget.u3007oO.O8(view);
                margin = marginLayoutParams.rightMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                manager.getClass();
                size = androidx.recyclerview.widget.u3007oO.〇O〇(view);
                margin = marginLayoutParams2.bottomMargin;
                break;
        }
        // Only the trailing margin is added. For example, a size of 100 with a right margin of 6
        // gives 106.
        return (margin) + size;
    }

    @Override // com.zendetor.support.ViewBoundsCallback
    public final int getTotalSpace() {
        int orientation = this.orientation;
        androidx.recyclerview.widget.u3007oO manager = this.helper;
        switch (orientation) {
            case 0:
                // Orientation 0 returns Oo minus oOO0808(), and any other value returns o0o8〇
                // minus 〇0oo0〇o().
                return manager.Oo - manager.oOO0808();
            default:
                return manager.o0o8〇 - manager.〇0oo0〇o();
        }
    }

    @Override // com.zendetor.support.ViewBoundsCallback
    public final int getDecoratedStartWithMargin(View view) {
        int start;
        int margin;
        int orientation = this.orientation;
        androidx.recyclerview.widget.u3007oO manager = this.helper;
        switch (orientation) {
            case 0:
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                manager.getClass();
                start = androidx.recyclerview.widget.u3007oO.〇o8OOoO0(view);
                margin = marginLayoutParams.leftMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                manager.getClass();
                start = androidx.recyclerview.widget.u3007oO.〇8〇〇00(view);
                margin = marginLayoutParams2.topMargin;
                break;
        }
        // Only the leading margin is taken away. For example, a start of 40 with a left margin of
        // 8 gives 32.
        return start - (margin);
    }
}
