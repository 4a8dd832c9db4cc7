/*
 * Adapts a master-password service result to the auth core callback, using the user data and
 * prompt type captured at construction. Failure clears the session only for the FORCE prompt type,
 * then posts the error to the main thread. Success reports the user info on the calling thread,
 * then notifies LoginFlow and each registered ConnectListener.
 */
package com.zendetor.support;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.AuthCore;
import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.auth.data.MasterPwdServiceCallback;
import com.zendetor.auth.data.UserData;
import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.model.SecurityAccountConfigPromptSetting;


public final class MasterPwdCallbackWrapper implements MasterPwdServiceCallback {
    public final AuthCoreServiceCallback callback;
    public final int promptType;
    public final UserData userData;

    public MasterPwdCallbackWrapper(AuthCoreServiceCallback callback, UserData userData, int promptType) {
        this.callback = callback;
        this.userData = userData;
        this.promptType = promptType;
    }

    @Override // com.zendetor.auth.data.MasterPwdServiceCallback
    public void failure(ErrorInfo errMsg) {
        if (promptType == SecurityAccountConfigPromptSetting.FORCE.getValue()) {
            UserSession.clear2();
        }
        // Posting to the main looper makes the failure callback run on the UI thread whichever
        // thread reported it.
        new Handler(Looper.getMainLooper()).post(new FailureNotifier2(this.callback, errMsg, 2));
    }

    @Override // com.zendetor.auth.data.MasterPwdServiceCallback
    public void success() {
        this.callback.success(this.userData.getInfo());
        LoginFlow.onConnected(this.userData.getInfo());
        // An exception from one listener ends the loop and is only printed, so later listeners are
        // skipped and success still returns normally.
        try {
            for (ConnectListener listener : AuthCore.INSTANCE.getListeners$game_host()) {
                listener.connect(this.userData.getInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
