package com.zendetor.support;

import androidx.fragment.app.Fragment;

public final class RetainInstanceViolation extends FragmentViolation {
    // kind 1 reports setting the retain instance flag, any other value reports reading it
    public RetainInstanceViolation(Fragment fragment, int kind) {
        super(0, fragment, kind != 1 ? "Attempting to get retain instance for fragment " + fragment : "Attempting to set retain instance for fragment " + fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
