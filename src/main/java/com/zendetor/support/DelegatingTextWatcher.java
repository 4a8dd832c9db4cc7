/*
 * Text watcher shared by two fragments that acts only after each edit, choosing its action by
 * mode. Mode 0 casts the host to LoginFragment2 and clears one edit text in its binding. Any other
 * mode casts the host to Controller, resets its state, then moves focus to the password field. The
 * mode must match the host's class, or the cast throws ClassCastException.
 */
package com.zendetor.support;

import android.text.Editable;
import android.text.TextWatcher;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingTextWatcher implements TextWatcher {

    public final Fragment host;

    public DelegatingTextWatcher(
            Fragment host,
            int i) {
        mode = i;
        this.host = host;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Fragment host = this.host;
        switch (mode) {
            case 0: {
                LoginFragment2 loginFragment2 = (LoginFragment2) host;
                LayoutBinding viewBinding = loginFragment2.binding;
                // Throws a NullPointerException when the binding is null instead of writing to a
                // missing view.
                Intrinsics.checkNotNull(viewBinding);
                ((ContentBinding) viewBinding).editText.setText("");
                return;
            }
            default: {
                Controller controller = (Controller) host;
                // The state is reset before focus moves, so the password field takes focus after
                // the reset.
                controller.resetState();
                LayoutBinding viewBinding = controller.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FocusBinding) viewBinding).getEtPwd().requestFocus();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Value 0 selects the LoginFragment2 branch; every other value selects the Controller branch.
     */
    public final int mode;
}
