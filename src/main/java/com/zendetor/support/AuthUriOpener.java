/*
 * Opens the stored authentication URI in a browser through BrowserUtils, using the browser package
 * saved in preferences. The three static fields are shared state, and authUri must hold the target
 * address before openAuthUri runs, because it is parsed directly without any check.
 */
package com.zendetor.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import android.net.Uri;

import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.base.browser.utils.auth.BrowserUtils;
import com.zendetor.base.utils.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthUriOpener {
    public static String authBaseUrl;
    public static String authUri;
    public static AuthCoreServiceCallback callback;

    public static void openAuthUri(Context context, ActivityResultLauncher<Intent> authCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri parse = Uri.parse(authUri);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        Logger3.log("openAuthUri: " + parse);
        // The value falls back to "unset" when no browser package has been saved, and it is then
        // logged and passed on as the package to load with.
        String settingString = PrefUtils.INSTANCE.getSettingString("browser_package", "unset");
        Intrinsics.checkNotNull(settingString);
        Logger3.log("loginPkg: " + settingString);
        // context must be an Activity, or this cast throws ClassCastException.
        BrowserUtils.INSTANCE.loadAuthURI((Activity) context, authCallback, parse, settingString);
    }
}
