package com.zendetor.support;

import com.zendetor.auth.ui.sign.widget.PasswordInputLayout;
import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.ui.sign.widget.SignSettingView;

import java.util.ArrayList;

/**
 * Kind 0 drives the send screen. Every other kind only finishes the decrypt flow, and ignores
 * failures and resets.
 */
public final class PaymentPasswordCallback2 extends AuthCallback {
    public final int kind;
    public final SignFragment fragment;

    public PaymentPasswordCallback2(SignFragment signFragment, int i) {
        this.kind = i;
        this.fragment = signFragment;
    }

    @Override // com.zendetor.support.AuthCallback
    public final void onPaymentToken(String data) {
        int i = this.kind;
        SignFragment signFragment = this.fragment;
        switch (i) {
            case 0:
                // These fields are set before the signFragment.refreshPaymentState() call at the
                // end of this case.
                signFragment.isFinished = true;
                signFragment.payAction = PayAction.Send;
                PaymentScreen paymentScreen = signFragment.screen;
                // The screen must already exist here. A null screen makes checkNotNull throw.
                Intrinsics.checkNotNull(paymentScreen);
                SignSendContentView signSendContentView = ((PaymentScreenState) paymentScreen).sendContentView;
                // 0 and 8 are View.VISIBLE and View.GONE: the loader is shown and the content is
                // hidden.
                signSendContentView.getBinding().loadingView.setVisibility(0);
                signSendContentView.getBinding().contentView.setVisibility(8);
                PaymentScreen paymentScreen2 = signFragment.screen;
                Intrinsics.checkNotNull(paymentScreen2);
                SignSettingView signSettingView = ((PaymentScreenState) paymentScreen2).signSettingView;
                signSettingView.refreshPaymentState();
                PaymentScreen paymentScreen3 = signFragment.screen;
                Intrinsics.checkNotNull(paymentScreen3);
                SignSettingView signSettingView2 = ((PaymentScreenState) paymentScreen3).signSettingView;
                signSettingView2.getBinding().usePasswordText.setText(signSettingView2.getContext().getString(AuthStrings.ac_use_password));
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
                SignFragment signFragment = this.fragment;
                // This repeats the reset in resetPasswordInput and then shows a toast.
                signFragment.showPasswordInput();
                PaymentScreen paymentScreen = signFragment.screen;
                Intrinsics.checkNotNull(paymentScreen);
                PasswordInputLayout passwordInputLayout = ((PaymentScreenState) paymentScreen).sendContentView.getBinding().passwordInput;
                ArrayList arrayList = passwordInputLayout.enteredDigits;
                // Clearing the list discards every digit typed so far. The refresh then redraws
                // the empty boxes.
                arrayList.clear();
                passwordInputLayout.refreshItemVisibility();
                ListJoiner.joinToString(arrayList, "", null, null, null, 62);
                ToastCenter toastCenter = ToastCenter.INSTANCE;
                // A null or empty message is replaced, so the toast always carries text.
                if (errorMsg == null) {
                    errorMsg = "toast null";
                } else if (errorMsg.length() == 0) {
                    errorMsg = "toast nothing";
                }
                AppContextHolder.post(new ToastMessage(errorMsg));
                return;
            default:
                return;
        }
    }

    @Override // com.zendetor.support.AuthCallback
    public final void resetPasswordInput() {
        // Only kind 0 has a password field to reset.
        if (this.kind != 0) {
            return;
        }
        SignFragment signFragment = this.fragment;
        signFragment.showPasswordInput();
        PaymentScreen paymentScreen = signFragment.screen;
        Intrinsics.checkNotNull(paymentScreen);
        PasswordInputLayout passwordInputLayout = ((PaymentScreenState) paymentScreen).sendContentView.getBinding().passwordInput;
        ArrayList arrayList = passwordInputLayout.enteredDigits;
        arrayList.clear();
        passwordInputLayout.refreshItemVisibility();
        ListJoiner.joinToString(arrayList, "", null, null, null, 62);
    }
}
