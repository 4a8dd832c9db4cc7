package com.zendetor.support;

import android.text.TextUtils;

import com.adjust.sdk.OnDeviceIdsRead;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The game activity's callbacks; kind picks what each call does, and each method maps kind values
 * on its own. Values a method doesn't list fall to its default branch. (The library roles that
 * shared this class stand in LibraryResultDispatcher.)
 */
public final class ResultDispatcher implements OnDeviceIdsRead, OnSuccessListener, OnFailureListener {

    public final int kind;

    public ResultDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGoogleAdIdRead(String advertisingId) {
        // TextUtils.isEmpty is true for null as well, so neither null nor "" is stored.
        if (!TextUtils.isEmpty(advertisingId)) {
            ErrorReporter.getInstance().put("adjust_gp_adid", advertisingId);
        }
    }

    @Override
    public void onSuccess(Object node) {
        // A non-String task result throws ClassCastException; null is passed through.
        com_cos8bet_papp_AppActivity.sendRecaptchaToken((String) node);
    }

    @Override
    public void onFailure(Exception param) {
        // Only kind 11 reaches sendRecaptchaError; every other kind reaches
        // onRecaptchaRegisterFailure.
        switch (kind) {
            case 11:
                com_cos8bet_papp_AppActivity.sendRecaptchaError(param);
                break;
            default:
                com_cos8bet_papp_AppActivity.onRecaptchaRegisterFailure(param);
                break;
        }
    }

    public static void sendFbResult(int status) {
        // status is formatted as a plain decimal, for example 200 gives fbResult('200'). An int
        // cannot contain a quote, so no escaping is needed.
        String script = String.format("fbResult('%1$s')", status);
        WebBridge.sendToWeb(script);
    }
}
