/*
 * Static entry points that forward to the one com_cos8bet_papp_AppActivity held in
 * publicnameAppActivity. Calls that change the screen or start a flow post to the activity's UI
 * thread and return at once. Device queries answer synchronously as strings. Arguments are
 * converted inside the posted job, so a non-numeric orientation throws on the UI thread, not in
 * the caller. Package details are read through the application instance, and a failed lookup
 * yields an empty string.
 */
package com.syvirex.games.interactive;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;

/**
 * Static bridge for the game activity's jobs: the game's script calls these by reflection with
 * string arguments, and each hands the call to the activity on its UI thread. Answers go back as
 * return values (device facts) or as scripts through WebBridge.
 */
public class com_cos8bet_papp_NativeMethod {
    /**
     * Must be set before any call that uses it. Every method except the status-bar, model and
     * package queries dereferences it. getRotation does so on the calling thread rather than the
     * UI thread.
     */
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    public static void com_cos8bet_papp_setOrientation(String orientation) {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.setOrientation(Integer.parseInt(orientation)));
    }

    public static String com_cos8bet_papp_getRotation() {
        // Unlike the other activity calls, this one is not posted, so it reads the rotation on
        // whatever thread the script calls from.
        return String.valueOf(publicnameAppActivity.getRotation());
    }

    public static void com_cos8bet_papp_setSurfaceViewTop(String top) {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.setSurfaceViewTop(top));
    }

    public static void com_cos8bet_papp_setImmersiveMode() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.setImmersiveMode());
    }

    public static String com_cos8bet_papp_getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and that case answers "0" instead of failing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return String.valueOf(id > 0 ? resources.getDimensionPixelSize(id) : 0);
    }

    public static String com_cos8bet_papp_getModel() {
        return Build.MODEL;
    }

    public static String com_cos8bet_papp_getVersionCode() {
        PackageInfo info = packageInfo();
        // Reads the int versionCode field; a null PackageInfo, from a failed lookup, gives an
        // empty string rather than "0".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String com_cos8bet_papp_getBuildTime() {
        PackageInfo info = packageInfo();
        // lastUpdateTime is the package's install or update time as a decimal count of
        // milliseconds since the epoch, not a build time.
        return info == null ? "" : String.valueOf(info.lastUpdateTime);
    }

    private static PackageInfo packageInfo() {
        try {
            com_cos8bet_papp_App app = com_cos8bet_papp_App.getInstance();
            // Flag 0 asks for no extra package data. NameNotFoundException, or a
            // NullPointerException if getInstance returns null, is caught below as null.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void com_cos8bet_papp_getPhotos() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.getPhotos());
    }

    public static void com_cos8bet_papp_applyPermissions() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.applyPermissions());
    }

    public static void com_cos8bet_papp_applyExternalStoragePermission() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.applyExternalStoragePermission());
    }

    public static void com_cos8bet_papp_login() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.login());
    }

    public static void com_cos8bet_papp_telegramLogin() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.telegramLogin());
    }

    public static void com_cos8bet_papp_particleLogin(String type) {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.particleLogin(type));
    }

    public static void com_cos8bet_papp_particleLoginOut() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.particleLoginOut());
    }

    public static void com_cos8bet_papp_recaptchaRegister(String siteKey) {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.recaptchaRegister(siteKey));
    }

    public static void com_cos8bet_papp_recaptchaToken() {
        publicnameAppActivity.runOnUiThread(() -> publicnameAppActivity.recaptchaToken());
    }
}
