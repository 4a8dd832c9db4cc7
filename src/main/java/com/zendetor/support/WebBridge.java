package com.zendetor.support;

import android.app.Activity;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * The way back into the game: each call evaluates a call of one of the game's global functions in
 * its script, on the game thread.
 */
public final class WebBridge {
    public static Activity activity;

    public static void sendToWeb(String script) {
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(script));
    }

    public static void sendLoginResult(int code, String data) {
        sendToWeb(String.format("loginResult('%1$s', '%2$s')", code, escape(data)));
    }

    public static void sendShareResult(int code) {
        sendToWeb(String.format("shareResult('%1$s')", code));
    }

    public static void setPermissionResult(int result) {
        sendToWeb(String.format("setPermissionResult('%1$s')", result));
    }

    static String escape(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
