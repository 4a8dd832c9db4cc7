/*
 * Static bridge entry points for Facebook login, app-event logging, sharing and opening the
 * Facebook app, each taking plain strings from the caller. Asynchronous outcomes go back through
 * WebBridge or ResultDispatcher as small integer codes. Shared state lives in FacebookShareHelper:
 * a CallbackManager created once behind a flag, a lazily created AppEventsLogger, the last valid
 * access token and the application context. The logging methods and toFB need that context to be
 * set, or they throw an uninitialized-property exception, while login and sharing need
 * publicnameAppActivity to be assigned. JSON parameter strings are decoded with Gson into maps and
 * copied into a Bundle according to each value's type.
 */
package com.syvirex.games.interactive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvirex.games.fb.FBManager$logEventForNumAndParams$map$1;
import com.syvirex.games.fb.FBManager$logEventForParams$map$1;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.zendetor.support.FacebookShareHelper;
import com.zendetor.support.LoginCallbackAdapter;
import com.zendetor.support.LoginResultListener;
import com.zendetor.support.ParticleMasterPwdHelper;
import com.zendetor.support.QrOverlayLoadCallback;
import com.zendetor.support.ResultDispatcher;
import com.zendetor.support.ShareCallback;
import com.zendetor.support.WebBridge;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class com_cos8bet_papp_FBNativeMethod {
    /**
     * Static and shared: login and every share method read it as their host activity, so it must
     * be set before those calls.
     */
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    public static String com_cos8bet_papp_facebookId() {
        String fbId = "YOUR_FACEBOOK_APP_ID";
        // TextUtils.isEmpty turns a null or empty id into an empty string; the literal here is
        // non-empty, so it is returned as it stands.
        return TextUtils.isEmpty(fbId) ? "" : fbId;
    }

    public static void com_cos8bet_papp_fbLogin() {
        // Result codes sent to WebBridge: 1 success and 2 info, both with the listener's string,
        // then 0 cancel, -1 error and -2 fail, each with an empty string.
        LoginResultListener fbLoginCallback = new LoginResultListener() {
            @Override
            public void onSuccess(String str) {
                WebBridge.sendLoginResult(1, str);
            }

            @Override
            public void onCancel() {
                WebBridge.sendLoginResult(0, "");
            }

            @Override
            public void onError() {
                WebBridge.sendLoginResult(-1, "");
            }

            @Override
            public void onFail() {
                WebBridge.sendLoginResult(-2, "");
            }

            @Override
            public void onInfo(String str) {
                WebBridge.sendLoginResult(2, str);
            }
        };
        com_cos8bet_papp_AppActivity appActivity = publicnameAppActivity;
        Intrinsics.checkNotNullParameter(appActivity, "activity");
        // The flag makes the CallbackManager get created only once, so login, isLogin and the QR
        // share all reuse the same instance.
        if (!FacebookShareHelper.callbackManagerInitialized) {
            FacebookShareHelper.callbackManagerInitialized = true;
            FacebookShareHelper.callbackManager = CallbackManager.Factory.create();
        }
        CallbackManager callbackManager = FacebookShareHelper.callbackManager;
        // Covers the case where the flag is already set but the manager is still null, failing
        // loudly instead of registering against null.
        if (callbackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbCallback");
            throw null;
        }
        // The callback is registered before the login request so the outcome can reach
        // fbLoginCallback; each call to this method registers a new adapter.
        LoginManager.Companion.getInstance().registerCallback(callbackManager, new LoginCallbackAdapter(fbLoginCallback));
        // Only the public_profile and email read permissions are requested.
        LoginManager.Companion.getInstance().logInWithReadPermissions(appActivity, Arrays.asList(new String[]{"public_profile", "email"}));
    }

    public static void com_cos8bet_papp_fbLogout() {
        // The token cached in FacebookShareHelper is left alone here; isLogin re-checks the SDK's
        // current token on each call, so it still reports false after logout.
        LoginManager.Companion.getInstance().logOut();
    }

    public static void com_cos8bet_papp_logEvent(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        // Lazy creation repeated in each logging method: the first call builds the logger from the
        // application context, and later calls reuse it.
        if (FacebookShareHelper.eventsLogger == null) {
            AppEventsLogger.Companion companion = AppEventsLogger.Companion;
            Context context = FacebookShareHelper.application;
            if (context != null) {
                FacebookShareHelper.eventsLogger = companion.newLogger(context);
            } else {
                // Reached when no application context has been stored yet; nothing is logged and
                // the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        AppEventsLogger appEventsLogger = FacebookShareHelper.eventsLogger;
        if (appEventsLogger != null) {
            appEventsLogger.logEvent(eventName);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
    }

    public static void com_cos8bet_papp_logEventForNum(String eventName, String eventNum) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        Intrinsics.checkNotNullParameter(eventNum, "num");
        if (FacebookShareHelper.eventsLogger == null) {
            AppEventsLogger.Companion companion = AppEventsLogger.Companion;
            Context context = FacebookShareHelper.application;
            if (context != null) {
                FacebookShareHelper.eventsLogger = companion.newLogger(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        AppEventsLogger appEventsLogger = FacebookShareHelper.eventsLogger;
        if (appEventsLogger != null) {
            // eventNum is the value to sum; "3" becomes 3.0, and non-numeric text throws
            // NumberFormatException before logging.
            appEventsLogger.logEvent(eventName, Double.parseDouble(eventNum));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
    }

    public static void com_cos8bet_papp_logEventForNumAndParams(String eventName, String eventNum, String params) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        Intrinsics.checkNotNullParameter(eventNum, "num");
        Intrinsics.checkNotNullParameter(params, "paramsStr");
        Gson jsonCodec = new Gson();
        // A null or empty params string decodes to null, which the next check rejects by throwing.
        Object fromJson = jsonCodec.fromJson(params, new FBManager$logEventForNumAndParams$map$1().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        Map map = (Map) fromJson;
        Bundle bundle = new Bundle();
        // The branch depends on the Java type the decoder produced for each value: Integer, Long
        // and Double keep their numeric bundle types, Strings stay strings, and anything else,
        // such as a nested object, is stored as its toString text.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        if (FacebookShareHelper.eventsLogger == null) {
            AppEventsLogger.Companion companion = AppEventsLogger.Companion;
            Context context = FacebookShareHelper.application;
            if (context != null) {
                FacebookShareHelper.eventsLogger = companion.newLogger(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        AppEventsLogger appEventsLogger = FacebookShareHelper.eventsLogger;
        if (appEventsLogger != null) {
            // Sends the value to sum and the parameter bundle together with the event name.
            appEventsLogger.logEvent(eventName, Double.parseDouble(eventNum), bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
    }

    public static void com_cos8bet_papp_logEventForParams(String eventName, String params) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        Intrinsics.checkNotNullParameter(params, "paramsStr");
        Gson jsonCodec = new Gson();
        Object fromJson = jsonCodec.fromJson(params, new FBManager$logEventForParams$map$1().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        Map map = (Map) fromJson;
        Bundle bundle = new Bundle();
        // Builds the bundle the same way as logEventForNumAndParams but logs no numeric value.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        if (FacebookShareHelper.eventsLogger == null) {
            AppEventsLogger.Companion companion = AppEventsLogger.Companion;
            Context context = FacebookShareHelper.application;
            if (context != null) {
                FacebookShareHelper.eventsLogger = companion.newLogger(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        AppEventsLogger appEventsLogger = FacebookShareHelper.eventsLogger;
        if (appEventsLogger != null) {
            appEventsLogger.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
    }

    /**
     * Returns the current access token as JSON when it exists and has not expired, and an empty
     * string otherwise; a valid token is also cached in FacebookShareHelper.
     */
    public static String com_cos8bet_papp_isLogin() {
        String json;
        boolean loggedIn;
        // Makes sure the shared CallbackManager exists even though this method only reads the
        // access token.
        if (!FacebookShareHelper.callbackManagerInitialized) {
            FacebookShareHelper.callbackManagerInitialized = true;
            FacebookShareHelper.callbackManager = CallbackManager.Factory.create();
        }
        AccessToken currentAccessToken = AccessToken.Companion.getCurrentAccessToken();
        if (currentAccessToken != null && !currentAccessToken.isExpired()) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        if (loggedIn && currentAccessToken != null) {
            FacebookShareHelper.accessToken = currentAccessToken;
        }
        if (loggedIn) {
            Gson jsonCodec = new Gson();
            // When loggedIn is true the cache was just set on the line above, so the throwing
            // branch is not reached in that path.
            AccessToken accessToken = FacebookShareHelper.accessToken;
            if (accessToken != null) {
                json = jsonCodec.toJson(accessToken);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentAccessToken");
                throw null;
            }
        } else {
            json = "";
        }
        return json;
    }

    public static void com_cos8bet_papp_logPurchase(String purchaseNum, String currency) {
        Intrinsics.checkNotNullParameter(purchaseNum, "num");
        Intrinsics.checkNotNullParameter(currency, "currency");
        if (FacebookShareHelper.eventsLogger == null) {
            AppEventsLogger.Companion companion = AppEventsLogger.Companion;
            Context context = FacebookShareHelper.application;
            if (context != null) {
                FacebookShareHelper.eventsLogger = companion.newLogger(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        AppEventsLogger appEventsLogger = FacebookShareHelper.eventsLogger;
        if (appEventsLogger != null) {
            // "9.99" becomes BigDecimal.valueOf(9.99); Currency.getInstance accepts ISO 4217 codes
            // such as "USD" and throws IllegalArgumentException for an unknown code.
            appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(purchaseNum)), Currency.getInstance(currency));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
    }


  public static void com_cos8bet_papp_setAutoLogAppEventsEnabled(String flag) {
        Intrinsics.checkNotNullParameter(flag, "flag");
        // "1" turns automatic event logging on and any other integer turns it off; non-integer
        // text throws NumberFormatException and leaves the setting unchanged.
        FacebookSdk.setAutoLogAppEventsEnabled(Integer.parseInt(flag) == 1);
    }



  public static void com_cos8bet_papp_shareImage(String imageUrl) {
        // Shares through the same shareLink call as shareUrl, passing the image URL as the link,
        // with codes 1 success, 0 cancel and -1 error.
        FacebookShareHelper.shareLink(publicnameAppActivity, imageUrl, new ShareCallback() {
            @Override
            public void onSuccess() {
                WebBridge.sendShareResult(1);
            }

            @Override
            public void onCancel() {
                WebBridge.sendShareResult(0);
            }

            @Override
            public void onError() {
                WebBridge.sendShareResult(-1);
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void com_cos8bet_papp_shareQRCodeImage(String imageUrl, String qr, String widthPercentage, String leftPercentage, String topPercentage) {
        com_cos8bet_papp_AppActivity appActivity = publicnameAppActivity;
        ShareCallback shareCallback = new ShareCallback() {
            @Override
            public void onSuccess() {
                WebBridge.sendShareResult(1);
            }

            @Override
            public void onCancel() {
                WebBridge.sendShareResult(0);
            }

            @Override
            public void onError() {
                WebBridge.sendShareResult(-1);
            }
        };
        Intrinsics.checkNotNullParameter(appActivity, "activity");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(qr, "qr");
        Intrinsics.checkNotNullParameter(widthPercentage, "widthPercentage");
        Intrinsics.checkNotNullParameter(leftPercentage, "leftPercentage");
        Intrinsics.checkNotNullParameter(topPercentage, "topPercentage");
        // Creates the shared CallbackManager once, as login does, before the overlay is launched.
        if (!FacebookShareHelper.callbackManagerInitialized) {
            FacebookShareHelper.callbackManagerInitialized = true;
            FacebookShareHelper.callbackManager = CallbackManager.Factory.create();
        }
        // The width and position percentages are passed on as unparsed strings, and the activity
        // and share callback go into the load callback.
        ParticleMasterPwdHelper.launchQrOverlay(imageUrl, qr, widthPercentage, leftPercentage, topPercentage, new QrOverlayLoadCallback(appActivity, shareCallback));
    }

    public static void com_cos8bet_papp_shareUrl(String url) {
        FacebookShareHelper.shareLink(publicnameAppActivity, url, new ShareCallback() {
            @Override
            public void onSuccess() {
                WebBridge.sendShareResult(1);
            }

            @Override
            public void onCancel() {
                WebBridge.sendShareResult(0);
            }

            @Override
            public void onError() {
                WebBridge.sendShareResult(-1);
            }
        });
    }

    /**
     * Opens the Facebook app if a launch intent exists, otherwise opens the website in a browser,
     * and reports 1 for the app, 2 for the browser and 0 if starting either one throws.
     */
    public static void com_cos8bet_papp_toFB() {
        Intent intent;
        Context context = FacebookShareHelper.application;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // A null result means the package is not installed or has no launcher activity,
                // which leads to the browser fallback.
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.facebook.katana");
                if (launchIntentForPackage == null) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://facebook.com/"));
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context2 = FacebookShareHelper.application;
                    if (context2 != null) {
                        context2.startActivity(intent);
                        ResultDispatcher.sendFbResult(2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // These flags bring an existing Facebook task to the front and clear anything
                // stacked above its launch activity, instead of adding a second copy.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent = launchIntentForPackage;
                Context context3 = FacebookShareHelper.application;
                if (context3 != null) {
                    context3.startActivity(intent);
                    ResultDispatcher.sendFbResult(1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                ResultDispatcher.sendFbResult(0);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
