/*
 * Base for bottom-sheet dialogs whose layout is inflated into a binding of type B. onCreateView
 * registers the fragment on the default EventBus and inflates layoutResId. onViewCreated then runs
 * initView followed by setListeners, so listeners can rely on views that initView has prepared.
 * onDestroyView drops the binding, and onDestroy unregisters from the bus to pair with the
 * registration in onCreateView.
 */
package com.zendetor.support;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zendetor.auth.data.event.FinishUIEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public abstract class BaseBottomSheetFragment<B extends LayoutBinding> extends BottomSheetDialogFragment {
    public static final int DEFAULT_STYLE = 0;
    public final int layoutResId;
    public B binding;
    public FrameLayout container;

    public BaseBottomSheetFragment(final int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public final int getTheme() {
        return ThemeIds.acBottomSheetDialogStyle;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        return this.createDialog((BottomSheetDialog)super.onCreateDialog(bundle));
    }

    public Dialog createDialog(final BottomSheetDialog sheetDialog) {
        // Dialog setup goes through this overridable method, so a subclass can change the sheet
        // before it is returned.
        sheetDialog.setOnShowListener(new BottomSheetShowListener(this, 3));
        return (Dialog)sheetDialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup group, final Bundle bundle) {
        // The check keeps a second onCreateView on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered((Object)this)) {
            EventBus.getDefault().register((Object)this);
        }
        this.binding = BindingInflater.inflate(this.getLayoutInflater(), this.layoutResId, group, false, (Object)null);
        // Fails fast here if inflation produced no binding, before getRoot is called on it.
        Objects.requireNonNull(this.binding);
        return ((LayoutBinding)this.binding).getRoot();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.initView();
        this.setListeners();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister((Object)this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FinishUIEvent finishUIEvent) {
    }

    public void setListeners() {
    }

    public abstract void initView();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is gone stops the fragment from holding the
        // destroyed view hierarchy. binding stays null until the next onCreateView.
        this.binding = null;
    }
}
