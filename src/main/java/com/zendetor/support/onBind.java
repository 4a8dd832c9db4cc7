package com.zendetor.support;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;

/**
 * Binds the reCAPTCHA client, once registered, to the game activity.
 */
public final class onBind implements OnSuccessListener<RecaptchaTasksClient> {
    public final com_cos8bet_papp_AppActivity activity;
    public final int kind;

    public onBind(com_cos8bet_papp_AppActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(RecaptchaTasksClient client) {
        com_cos8bet_papp_AppActivity.bindRecaptchaClient(activity, client);
    }
}
