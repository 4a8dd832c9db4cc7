package com.zendetor.support;

import com.adjust.sdk.OnDeviceIdsRead;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;

/**
 * The game activity's listeners; kind picks the role: 8 keeps the Google ad id Adjust reads, 10
 * sends a reCAPTCHA token to the game, 11 its error, 12 a failed reCAPTCHA registration.
 */
public final class GetGoogleAdIdListener implements OnDeviceIdsRead, OnSuccessListener<String>, OnFailureListener {
    public final int kind;

    public GetGoogleAdIdListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGoogleAdIdRead(String advertisingId) {
        if (advertisingId != null && advertisingId.length() > 0) {
            ErrorReporter.getInstance().put("adjust_gp_adid", advertisingId);
        }
    }

    @Override
    public void onSuccess(String token) {
        com_cos8bet_papp_AppActivity.sendRecaptchaToken(token);
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 11) {
            com_cos8bet_papp_AppActivity.sendRecaptchaError(e);
        } else {
            com_cos8bet_papp_AppActivity.onRecaptchaRegisterFailure(e);
        }
    }
}
