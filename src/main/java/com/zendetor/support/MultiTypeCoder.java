package com.zendetor.support;

import android.text.TextUtils;

import com.syvirex.games.interactive.com_cos8bet_papp_NativeMethod;

/**
 * Reports the app's errors to the game (sendNativeErrorInfo) with the device's facts, and keeps
 * the last one. type selects the role, as in GlideMultiTypeCoder, whose other roles it shared.
 */
public final class MultiTypeCoder {

    // Selects which of the shared implementations this instance performs.
    public int type;

    public MultiTypeCoder(int type) {
        this.type = type;
    }

    public static void reportError(Throwable err) {
        // Device info is built once and cached; an empty result is not stored, so a later call
        // tries again.
        if (TextUtils.isEmpty(ErrorInfoHolder.info)) {
            String info = String.format("appID:%1$s,deviceType:%2$s,versionCode:%3$s,buildTime:%4$s",
                    "org.example.client",
                    com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getModel(),
                    com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getVersionCode(),
                    com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getBuildTime());
            if (!TextUtils.isEmpty(info)) {
                ErrorInfoHolder.info = info;
            }
        }

        String errInfo = String.format("action:%1$sinfo:%2$sthrowable:%3$s", ErrorInfoHolder.action, ErrorInfoHolder.info, err.toString());
        // An error whose text equals the last recorded one is not sent again.
        if (ErrorInfoHolder.lastError.equals(err.toString())) {
            return;
        }
        errInfo.replaceAll("'", "");
        // Single quotes are removed and the rest escaped, so the text cannot close the quoted
        // argument in the evaluated script.
        String error = String.format("sendNativeErrorInfo('%1$s')", WebBridge.escape(errInfo.replaceAll("'", "")));
        WebBridge.sendToWeb(error);
        ErrorReporter.getInstance().put("error_info", errInfo);
    }

    public static MultiTypeCoder instance;
}
