/*
 * Maps each MasterPwdType ordinal to a switch case number, SetPwd to 1 and RecoverPwd to 2, with
 * others left at 0; catching NoSuchFieldError lets initialization finish if a constant is missing
 * at runtime.
 */
package com.zendetor.support;

import com.zendetor.auth.data.MasterPwdType;

public abstract class MasterPwdTypeMap {
    public static final int[] $SwitchMap$com$particle$auth$data$MasterPwdType;

    static {
        int[] is = new int[MasterPwdType.values().length];
        try {
            is[MasterPwdType.SetPwd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MasterPwdType.RecoverPwd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$particle$auth$data$MasterPwdType = is;
    }
}
