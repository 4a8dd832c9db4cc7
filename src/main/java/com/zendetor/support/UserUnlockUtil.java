/*
 * Reports through the system UserManager whether the calling user is currently unlocked.
 */
package com.zendetor.support;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockUtil {

    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
