/*
 * Small static wrappers around AppOpsManager lookups: fetch the service, read the caller's op
 * package name, and check an operation's mode.
 */
package com.zendetor.support;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {
    public static AppOpsManager getAppOpsManager(Context context) {
        return (AppOpsManager) context.getSystemService(AppOpsManager.class);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        // A missing manager reads as MODE_IGNORED rather than throwing.
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }
}
