/*
 * Reacts to payment-authentication results on a PaymentHost, with the behaviour chosen by kind.
 * For kind 0 a token marks the host finished, switches it to Send, shows the loading view and
 * labels the pay mode as password. For kind 0 a failure or a reset reopens and empties the
 * password input. Any other kind only logs and finishes the host when a token arrives, and it
 * ignores failures and resets.
 */
package com.zendetor.support;

import android.view.View;

import com.zendetor.auth.ui.sign.widget.PasswordInputLayout;
import com.zendetor.auth.utils.ToastyUtil;
import com.zendetor.mpc.PaymentHost;
import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.ui.sign.widget.SignSettingView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPasswordCallback2 extends AuthCallback {
    /**
     * This value selects the branch. Only 0 has its own case, and every other value takes the
     * default path.
     */
    public final int kind;
    public final PaymentHost fragment;

    public PaymentPasswordCallback2(PaymentHost signFragment, int i) {
        this.kind = i;
        this.fragment = signFragment;
    }

    @Override // com.zendetor.support.AuthCallback
    public final void onPaymentToken(String data) {
        int i = this.kind;
        PaymentHost signFragment = this.fragment;
        switch (i) {
            case 0:
                // The host's flags are updated before the views change, so the refreshPaymentState
                // call at the end runs with the host already in the Send state.
                signFragment.isFinished = true;
                signFragment.state = PayAction.Send;
                SignPageBinding paymentScreen = signFragment.binding;
                // The binding must be non-null here, meaning the page's views must exist;
                // otherwise checkNotNull throws.
                Intrinsics.checkNotNull(paymentScreen);
                SignSendContentView signSendContentView = ((SignPageBinding) paymentScreen).sendContentView;
                // The loading view replaces the send content while the payment proceeds.
                signSendContentView.getBinding().getLoadingView().setVisibility(View.VISIBLE);
                signSendContentView.getBinding().getContentView().setVisibility(View.GONE);
                SignPageBinding paymentScreen2 = signFragment.binding;
                Intrinsics.checkNotNull(paymentScreen2);
                SignSettingView signSettingView = ((SignPageBinding) paymentScreen2).signSettingView;
                signSettingView.updatePayModeView();
                SignPageBinding paymentScreen3 = signFragment.binding;
                Intrinsics.checkNotNull(paymentScreen3);
                SignSettingView signSettingView2 = ((SignPageBinding) paymentScreen3).signSettingView;
                signSettingView2.getBinding().getTvPayMode().setText(signSettingView2.getContext().getString(AccountStringIds.ac_use_password));
                signFragment.refreshPaymentState();
                return;
            default:
                // The token itself is not written to the log
                Logger3.log("authenticateDecryptPaymentPassword", "paymentToken：***");
                signFragment.finishWithResult();
                return;
        }
    }

    @Override // com.zendetor.support.AuthCallback
    public final void onFailed(int errorCode, CharSequence errorMsg) {
        switch (this.kind) {
            case 0:
                PaymentHost signFragment = this.fragment;
                signFragment.showPasswordInput();
                SignPageBinding paymentScreen = signFragment.binding;
                Intrinsics.checkNotNull(paymentScreen);
                PasswordInputLayout passwordInputLayout = ((SignPageBinding) paymentScreen).sendContentView.getBinding().getPasswordInput();
                // The digits typed so far are cleared and the boxes refreshed, so the input shows
                // empty when it reopens.
                ArrayList arrayList = passwordInputLayout.getEnteredDigits();
                arrayList.clear();
                passwordInputLayout.refreshItemVisibility();
                CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
                ToastyUtil toastCenter = ToastyUtil.INSTANCE;
                // A null message becomes "toast null" and an empty one becomes "toast nothing", so
                // the error toast always has text.
                if (errorMsg == null) {
                    errorMsg = "toast null";
                } else if (errorMsg.length() == 0) {
                    errorMsg = "toast nothing";
                }
                toastCenter.showError(errorMsg.toString());
                return;
            // Non-zero kinds do nothing when authentication fails.
            default:
                return;
        }
    }

    @Override // com.zendetor.support.AuthCallback
    public final void resetPasswordInput() {
        // Only kind 0 works with a password input, so every other kind returns at once.
        if (this.kind != 0) {
            return;
        }
        PaymentHost signFragment = this.fragment;
        signFragment.showPasswordInput();
        SignPageBinding paymentScreen = signFragment.binding;
        Intrinsics.checkNotNull(paymentScreen);
        PasswordInputLayout passwordInputLayout = ((SignPageBinding) paymentScreen).sendContentView.getBinding().getPasswordInput();
        ArrayList arrayList = passwordInputLayout.getEnteredDigits();
        arrayList.clear();
        passwordInputLayout.refreshItemVisibility();
        CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }
}
