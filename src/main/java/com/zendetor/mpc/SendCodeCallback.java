/*
 * Handles the outcome of a send-code request made from a LoginFragment2. On failure it records the
 * error and resets the send state. It then either hands a user cancellation to the shared login
 * flow callback or shows an error message. On success it switches to the input and send layouts,
 * shows where the code went, starts the resend delay and opens the keyboard.
 */
package com.zendetor.mpc;

import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.model.LoginType;
import com.zendetor.base.model.Result1Callback;
import com.zendetor.support.AccountStringIds;
import com.zendetor.support.AppContextHolder;
import com.zendetor.support.ContentBinding;
import com.zendetor.support.LoginFlow;
import com.zendetor.support.LoginFragment2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendCodeCallback implements Result1Callback {
    public final LoginFragment2 fragment;

    public SendCodeCallback(LoginFragment2 loginFragment2) {
        this.fragment = loginFragment2;
    }

    @Override
    public final void failure(ErrorInfo errorInfo) {
        String message;
        Intrinsics.checkNotNullParameter(errorInfo, "error");
        LoginFragment2 loginFragment2 = this.fragment;
        // The error is stored even when the fragment is detached, but nothing else happens in that
        // case.
        loginFragment2.errorInfo = errorInfo;
        if (loginFragment2.isAdded()) {
            LoginFragment2.resetSendState(this.fragment);
            String str = null;
            // A cancellation shows no message; it goes only to LoginFlow.callback, and only when
            // one is set.
            if (errorInfo.getCode() == ErrorInfo.userCancelError.getCode()) {
                AuthCoreServiceCallback authCoreServiceCallback = LoginFlow.callback;
                if (authCoreServiceCallback != null) {
                    authCoreServiceCallback.failure(errorInfo);
                    return;
                }
                return;
            }
            if (this.fragment.getLoginType() == LoginType.EMAIL) {
                String message2 = errorInfo.getMessage();
                // The error's own message is preferred, and the email format text is the fallback
                // when it is null.
                if (message2 == null) {
                    message = this.fragment.getString(AccountStringIds.ac_email_format_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                } else {
                    message = message2;
                }
                this.fragment.showMessage(message);
                return;
            }
            // Any non-email login type uses the phone number fallback text.
            String message3 = errorInfo.getMessage();
            if (message3 == null) {
                str = this.fragment.getString(AccountStringIds.ac_phone_number_format_error);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            } else {
                str = message3;
            }
            this.fragment.showMessage(str);
        }
    }

    @Override
    public final void success() {
        // The view may already be destroyed, in which case there is nothing to update.
        if (this.fragment.binding == null) {
            return;
        }
        LoginFragment2.resetSendState(this.fragment);
        // The binding was present above, and checkNotNull throws if it is cleared later.
        ContentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Shows the input and send sections and hides the country section.
        binding.inputLayout.setVisibility(View.VISIBLE);
        binding.countryLayout.setVisibility(View.GONE);
        binding.sendLayout.setVisibility(View.VISIBLE);
        CharSequence hint;
        if (this.fragment.getLoginType() == LoginType.EMAIL) {
            Editable text = binding.inputField.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            hint = StringsKt.trim(text);
        } else {
            String phoneCode = this.fragment.getCurrCountryInfo().getPhoneCode();
            Editable text = binding.inputField.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            hint = "+" + phoneCode + " " + String.valueOf(StringsKt.trim(text));
        }
        binding.hintText.setText(hint);
        // Called after the layout update to start the resend delay.
        this.fragment.sendAgainIn1Minute();
        InputMethodManager inputMethodManager = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input service is unavailable, the keyboard is simply not shown.
        if (inputMethodManager != null) {
            View focusView = binding.focusView;
            // focusView must be focusable in touch mode before requestFocus, or the request fails
            // and the keyboard has no target.
            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
            focusView.requestFocus();
            inputMethodManager.showSoftInput(focusView, 0, new ResultReceiver(new Handler()));
            // Forces the keyboard open in addition to the showSoftInput call.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
