/*
 * Relays the outcome of a code request back to its login fragment. A failure stores the error and
 * re-enables the send button; a success clears the code field and calls sendAgainIn1Minute.
 */
package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.model.Result1Callback;
import kotlin.jvm.internal.Intrinsics;

public final class SendCodeCallback implements Result1Callback {
    public final LoginFragment2 owner;

    public SendCodeCallback(LoginFragment2 loginFragment2) {
        this.owner = loginFragment2;
    }

    @Override // com.zendetor.base.model.Result1Callback
    public final void failure(ErrorInfo errorInfo) {
        Intrinsics.checkNotNullParameter(errorInfo, "error");
        LoginFragment2 loginFragment2 = this.owner;
        // Stored before the binding check, so the error is kept even when the view is gone.
        loginFragment2.errorInfo = errorInfo;
        ContentBinding binding = loginFragment2.binding;
        // The view may already be destroyed, in which case there is nothing to update.
        if (binding == null) {
            return;
        }
        binding.sendButton.setEnabled(true);
    }

    @Override // com.zendetor.base.model.Result1Callback
    public final void success() {
        LoginFragment2 loginFragment2 = this.owner;
        ContentBinding binding = loginFragment2.binding;
        // Same guard as in failure, so with no view sendAgainIn1Minute is not called either.
        if (binding == null) {
            return;
        }
        binding.codeField.setText("");
        loginFragment2.sendAgainIn1Minute();
    }
}
