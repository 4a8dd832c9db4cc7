/*
 * Shares a URL to Facebook through ShareDialog from the given activity and routes the dialog
 * result to a ShareCallback. One CallbackManager is created on first use and kept in static state,
 * which every later share reuses.
 */
package com.zendetor.support;

import android.app.Application;
import android.net.Uri;

import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class FacebookShareHelper {

    public static Application application;
    public static AccessToken accessToken;
    public static AppEventsLogger eventsLogger;
    public static boolean callbackManagerInitialized;
    public static CallbackManager callbackManager;

    public static void shareLink(com_cos8bet_papp_AppActivity activity, String url, ShareCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(url, "url");
        // The flag keeps later calls from replacing the manager that earlier dialogs registered
        // with.
        if (!callbackManagerInitialized) {
            callbackManagerInitialized = true;
            callbackManager = CallbackManager.Factory.create();
        }
        ShareLinkContent ShareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url)).build();
        ShareDialog dialog = new ShareDialog(activity);
        CallbackManager manager = callbackManager;
        // A null manager fails with Kotlin's uninitialized-property exception named fbCallback,
        // and the following throw is never reached.
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbCallback");
            throw null;
        } else {
            // The callback is registered before show, so the dialog's result can reach the
            // wrapper.
            dialog.registerCallback(manager, new ShareDialogCallback(callback));
            dialog.show(ShareContent);
        }
    }
}
