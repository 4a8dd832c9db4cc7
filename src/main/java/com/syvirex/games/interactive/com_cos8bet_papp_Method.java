package com.syvirex.games.interactive;

import com.syvirex.games.EntranceMethod;

/**
 * The class EntranceMethod.nativeClassName() names: the entry the game's script asks first, for
 * the bridge's version and date.
 */
public class com_cos8bet_papp_Method {
    public static String com_cos8bet_papp_getMethodVersion() {
        return EntranceMethod.getMethodVersion();
    }

    public static String com_cos8bet_papp_onfireDate() {
        return String.valueOf(EntranceMethod.onfireDate());
    }
}
