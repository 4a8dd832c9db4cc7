/*
 * Maps WebPath ordinals to fixed case numbers for switch statements: Security maps to 1,
 * MasterPwdDesc to 2, and every other constant to 0.
 */
package com.zendetor.support;

import com.zendetor.auth.ui.account.WebPath;

public abstract class WebPathSwitchMap {
    public static final int[] $SwitchMap$com$particle$auth$ui$account$WebPath;

    static {
        int[] ordinals = new int[WebPath.values().length];
        try {
            ordinals[WebPath.Security.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WebPath.MasterPwdDesc.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$particle$auth$ui$account$WebPath = ordinals;
    }
}
