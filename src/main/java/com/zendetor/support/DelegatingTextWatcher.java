package com.zendetor.support;

import android.text.Editable;
import android.text.TextWatcher;

public final class DelegatingTextWatcher implements TextWatcher {

    public final BaseBottomSheetFragment host;

    /**
     * mode 0 needs host to be a LoginFragment2, and any other mode needs a Controller. A wrong
     * host type fails with ClassCastException on the first text change.
     */
    public DelegatingTextWatcher(
            BaseBottomSheetFragment host,
            int i) {
        mode = i;
        this.host = host;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseBottomSheetFragment host = this.host;
        switch (mode) {
            case 0: {
                LoginFragment2 loginFragment2 = (LoginFragment2) host;
                ViewBinding viewBinding = loginFragment2.binding;
                // Throws if the fragment's binding is null at the moment text changes.
                Intrinsics.checkNotNull(viewBinding);
                ((LoginViewBinding) viewBinding).editText.setText("");
                return;
            }
            default: {
                Controller controller = (Controller) host;
                controller.reset();
                // reset runs before focus moves, so focusView gets focus on the reset state.
                ViewBinding viewBinding = controller.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((ControllerBinding) viewBinding).focusView.requestFocus();
                return;
            }
        }
    }

    /**
     * Only afterTextChanged reacts. These two exist to satisfy TextWatcher.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final int mode;
}
