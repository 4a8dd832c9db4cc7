/*
 * Dialog fragment that shows a SheetDialog and sends both dismiss variants to the base fragment.
 * dismiss and dismissAllowingStateLoss first make sure the sheet dialog has its sheet behavior,
 * then call the superclass method. finishDismiss takes a fragment and calls either the plain or
 * the state-loss superclass dismiss, depending on its waitingForDismissAllowingStateLoss flag. The
 * private super helpers let that static method reach the superclass versions directly, skipping
 * the overrides.
 */
package com.zendetor.support;

import android.app.Dialog;
import android.os.Bundle;

public class DismissibleDialogFragment extends BaseDialogFragment {

    /**
     * Read by finishDismiss to pick the dismiss variant; it defaults to false, which selects the
     * plain dismiss.
     */
    private boolean waitingForDismissAllowingStateLoss;

    // Completes a pending dismiss with the variant that was requested.
    public static void finishDismiss(DismissibleDialogFragment fragment) {
        if (fragment.waitingForDismissAllowingStateLoss) {
            fragment.superDismissAllowingStateLoss();
        } else {
            fragment.superDismiss();
        }
    }

    @Override
    public void dismiss() {
        Dialog dialog = this.getDialog();
        if (dialog instanceof SheetDialog) {
            SheetDialog sheetDialog = (SheetDialog) dialog;

            // The behavior is created lazily, so it is ensured before its fields are read.
            if (sheetDialog.sheetBehavior == null) {
                sheetDialog.ensureSheetBehavior();
            }

            boolean cancelable = sheetDialog.sheetBehavior.cancelable;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        Dialog dialog = this.getDialog();
        if (dialog instanceof SheetDialog) {
            SheetDialog sheetDialog = (SheetDialog) dialog;

            if (sheetDialog.sheetBehavior == null) {
                sheetDialog.ensureSheetBehavior();
            }

            boolean cancelable = sheetDialog.sheetBehavior.cancelable;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every dialog this fragment creates is a SheetDialog, which is the type the instanceof
        // checks in both dismiss overrides look for.
        return new SheetDialog(getContext(), getTheme());
    }

    private void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
