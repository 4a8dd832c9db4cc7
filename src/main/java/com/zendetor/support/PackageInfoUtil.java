/*
 * Looks up the calling context's own package info through the PackageInfoFlags overload, with no
 * flags set.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoUtil {
    public static  PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        PackageManager.PackageInfoFlags flags;
        // PackageInfoFlags exists only on API level 33 and later, so callers must check the SDK
        // version first.
        flags= PackageManager.PackageInfoFlags.of(0L);
        // Throws NameNotFoundException if the package cannot be found.
        return packageManager.getPackageInfo(context.getPackageName(), flags);
    }



}
