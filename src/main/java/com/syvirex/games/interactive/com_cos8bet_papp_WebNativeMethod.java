/*
 * Converts the string arguments of the web dialog, web view and button calls into typed values,
 * then forwards each call to publicnameAppActivity through run. Conversion happens inside the
 * posted job. A bad number or malformed JSON therefore throws on the UI thread after the caller
 * has returned, and the activity method is never reached. Flags go through flag, integers through
 * Integer.parseInt, and button lists and layouts through Gson. Strings such as cacheMode,
 * useWebView and message pass through unchanged.
 */
package com.syvirex.games.interactive;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvirex.games.model.ButtonItem;

import java.util.List;

/**
 * Static bridge for the web dialogs, the web view and the buttons over them: the game's script
 * calls these by reflection with string arguments ("1" is true, numbers as text, button lists as
 * JSON), and each hands the call to the activity on its UI thread.
 */
public class com_cos8bet_papp_WebNativeMethod {
    /**
     * A separate static field from the one in com_cos8bet_papp_NativeMethod, so both must be set
     * before calls arrive. While it is null, run fails with a NullPointerException in the caller's
     * thread.
     */
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    private static boolean flag(String value) {
        // Only the exact strings "1" and "true" count as true. "TRUE", "yes", "0", "" and null all
        // give false; calling equals on the literal keeps null from throwing.
        return "1".equals(value) || "true".equals(value);
    }

    private static List<ButtonItem> buttons(String json) {
        // The anonymous TypeToken subclass keeps the List<ButtonItem> element type that erasure
        // would lose, so Gson builds ButtonItem objects rather than maps. A null string gives
        // null, and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<ButtonItem>>(){}.getType());
    }

    private static void run(Runnable job) {
        // Every call goes through here. runOnUiThread runs the job immediately when already on the
        // UI thread and otherwise queues it.
        publicnameAppActivity.runOnUiThread(job);
    }

    public static void com_cos8bet_papp_openWebDialog(String url, String orientation, String cancelable, String canceledOnTouch, String reload, String cacheMode, String useDefault, String useWebView) {
        // For example, orientation "1", cancelable "1" and reload "0" reach openWebDialog as 1,
        // true and false. cacheMode and useWebView stay strings.
        run(() -> publicnameAppActivity.openWebDialog(url, Integer.parseInt(orientation), flag(cancelable), flag(canceledOnTouch), flag(reload), cacheMode, flag(useDefault), useWebView));
    }

    public static void com_cos8bet_papp_closeWebDialog(String from) {
        run(() -> publicnameAppActivity.closeWebDialog(from));
    }

    public static void com_cos8bet_papp_openHasDelWebDialog(String url, String orientation, String cancelable, String reload, String cacheMode) {
        // Has no canceledOnTouch, useDefault or useWebView arguments; the rest convert as in
        // openWebDialog.
        run(() -> publicnameAppActivity.openHasDelWebDialog(url, Integer.parseInt(orientation), flag(cancelable), flag(reload), cacheMode));
    }

    public static void com_cos8bet_papp_setWebDialogOrientation(String orientation) {
        run(() -> publicnameAppActivity.setWebDialogOrientation(Integer.parseInt(orientation)));
    }

    public static void com_cos8bet_papp_setWebDialogFlags(String end) {
        // Only "1" or "true" set end; anything else passes false.
        run(() -> publicnameAppActivity.setWebDialogFlags(flag(end)));
    }

    public static void com_cos8bet_papp_initWebView(String url, String orientation, String modal, String full, String left, String top, String right, String bottom, String useDefault) {
        // Each of the four edge values must be a decimal integer. For example, left "0", top
        // "100", right "0", bottom "0" arrive as 0, 100, 0, 0. With full "0", modal "1" and
        // useDefault "true", the flags are false, true and true.
        run(() -> publicnameAppActivity.initWebView(url, Integer.parseInt(orientation), flag(modal), flag(full), Integer.parseInt(left), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(bottom), flag(useDefault)));
    }

    public static void com_cos8bet_papp_openWebView(String url, String orientation, String modal, String full, String left, String top, String right, String bottom, String useDefault) {
        // Takes the same arguments and conversions as initWebView, but calls openWebView.
        run(() -> publicnameAppActivity.openWebView(url, Integer.parseInt(orientation), flag(modal), flag(full), Integer.parseInt(left), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(bottom), flag(useDefault)));
    }

    public static void com_cos8bet_papp_showWebView() {
        run(() -> publicnameAppActivity.showWebView());
    }

    public static void com_cos8bet_papp_closeWebView(String from) {
        run(() -> publicnameAppActivity.closeWebView(from));
    }

    public static void com_cos8bet_papp_setWebViewFlags(String end) {
        run(() -> publicnameAppActivity.setWebViewFlags(flag(end)));
    }

    public static void com_cos8bet_papp_sendMessageToWebView(String message) {
        run(() -> publicnameAppActivity.sendMessageToWebView(message));
    }

    public static void com_cos8bet_papp_sendMessageToWebDialog(String message) {
        run(() -> publicnameAppActivity.sendMessageToWebDialog(message));
    }

    public static void com_cos8bet_papp_setWebViewButton(String items, String width, String height, String top, String right, String space) {
        // items is a JSON array of objects with id and iconUrl. width, height, top, right and
        // space are integers in text. If any of them fails to parse, setWebViewButton is not
        // called.
        run(() -> publicnameAppActivity.setWebViewButton(buttons(items), Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(space)));
    }

    public static void com_cos8bet_papp_setWebDialogButton(String items, String width, String height, String top, String right, String space) {
        run(() -> publicnameAppActivity.setWebDialogButton(buttons(items), Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(space)));
    }

    public static void com_cos8bet_papp_setWebDialogButton(String items, String config) {
        // Overload that takes the layout as one JSON object instead of five numbers. Gson ignores
        // unknown keys. Missing keys from opacity through redPointUrl keep their empty-string
        // defaults, while missing top, width, height, right and space stay null.
        run(() -> publicnameAppActivity.setWebDialogButton(buttons(items), new Gson().fromJson(config, ButtonItem.Config.class)));
    }

    public static void com_cos8bet_papp_removeWebViewButton() {
        run(() -> publicnameAppActivity.removeWebViewButton());
    }

    public static void com_cos8bet_papp_removeWebDialogButton() {
        run(() -> publicnameAppActivity.removeWebDialogButton());
    }

    public static void com_cos8bet_papp_setWebDialogButtonTips(String tipConfig) {
        // tipConfig is handed over as raw text and is not parsed here.
        run(() -> publicnameAppActivity.setWebDialogButtonTips(tipConfig));
    }

    public static void com_cos8bet_papp_hideWebDialogButtonTips() {
        run(() -> publicnameAppActivity.hideWebDialogButtonTips());
    }

    public static void com_cos8bet_papp_showNativeBtnRedPoint(String btnId, String isShow) {
        // isShow is passed as given, without going through flag.
        run(() -> publicnameAppActivity.showNativeBtnRedPoint(btnId, isShow));
    }

    public static void com_cos8bet_papp_showNativeLoadingAni() {
        run(() -> publicnameAppActivity.showNativeLoadingAni());
    }

    public static void com_cos8bet_papp_hideNativeLoadingAni() {
        run(() -> publicnameAppActivity.hideNativeLoadingAni());
    }

    public static void com_cos8bet_papp_showNativeSplashImage(String useWebView) {
        // useWebView stays a string here, as in openWebDialog.
        run(() -> publicnameAppActivity.showNativeSplashImage(useWebView));
    }

    public static void com_cos8bet_papp_hideNativeSplashImage() {
        run(() -> publicnameAppActivity.hideNativeSplashImage());
    }

    public static void com_cos8bet_papp_hideLoadingView() {
        run(() -> publicnameAppActivity.hideLoadingView());
    }
}
