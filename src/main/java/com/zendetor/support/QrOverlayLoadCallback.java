package com.zendetor.support;

import android.graphics.Bitmap;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;

/**
 * Receives the image with its QR code drawn over it and shares it on Facebook; the share's
 * outcome, or a failed image (failure, code 0), goes to the ShareCallback.
 */
public final class QrOverlayLoadCallback implements LoadCallback {
    public final com_cos8bet_papp_AppActivity activity;
    public final ShareCallback callback;

    public QrOverlayLoadCallback(com_cos8bet_papp_AppActivity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void code(int code) {
        if (code == 0) {
            callback.onError();
        }
    }

    @Override
    public void result(Bitmap bitmap) {
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(FacebookShareHelper.callbackManager, new ShareDialogCallback(callback));
        dialog.show(content);
    }

    @Override
    public void failure() {
        callback.onError();
    }
}
