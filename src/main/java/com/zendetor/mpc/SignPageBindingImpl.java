/*
 * Data binding for the sign page layout that maps nine views from the root and tracks dirty state
 * without updating any view. The static table gives indexes 1 to 8 to tagged ids, index 0 being
 * the root RelativeLayout, and the private constructor casts each slot to its widget type for the
 * superclass. invalidateAll marks work as pending and requests a rebind, executeBindings only
 * clears the flags, and the one variable accepted is checked but dropped.
 */
package com.zendetor.mpc;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zendetor.auth.BR;
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView;
import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.ui.sign.widget.SignSendContentViewLoading;
import com.zendetor.auth.ui.sign.widget.SignSettingView;
import com.zendetor.auth.ui.sign.widget.SignSuccessFailedView;
import com.zendetor.support.SignPageBinding;
import com.zendetor.support.ViewIds;

public final class SignPageBindingImpl extends SignPageBinding {
    /**
     * Filled by the static block during class initialization, before any constructor passes it to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so bindings count as pending even before invalidateAll sets it to
     * 2.
     */
    public long mDirtyFlags = -1;

    public SignPageBindingImpl(DataBindingComponent databindingComponent, View root) {
        // Nine slots: the root plus the eight ids in the static table.
        this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 9, null, sViewsWithIds));
    }

    private SignPageBindingImpl(DataBindingComponent databindingComponent, View root, Object[] bindings) {
        super(databindingComponent, root, ((AppCompatImageView) bindings[2]), ((ForgotPaymentPwdView) bindings[7]), ((LinearLayout) bindings[1]), ((LottieAnimationView) bindings[8]), ((RelativeLayout) bindings[0]), ((SignSettingView) bindings[3]), ((SignSendContentView) bindings[4]), ((SignSendContentViewLoading) bindings[5]), ((SignSuccessFailedView) bindings[6]));
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind as soon as the views are wired.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(ViewIds.llAllContentExpLoading, 1);
        sViewsWithIds.put(ViewIds.close, 2);
        sViewsWithIds.put(ViewIds.rlSetting, 3);
        sViewsWithIds.put(ViewIds.signSendContentView, 4);
        sViewsWithIds.put(ViewIds.signSendContentViewLoading, 5);
        sViewsWithIds.put(ViewIds.signSuccessFailedView, 6);
        sViewsWithIds.put(ViewIds.forgotPwd, 7);
        sViewsWithIds.put(ViewIds.lottieLoading, 8);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false.
        if (BR.imageURI != variableId) {
            return false;
        }
        // The value is not stored, but it must still be a String.
        String imageUri = (String) variable;
        // True is returned for any String, null included, while a non-String throws
        // ClassCastException at the cast.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
