/*
 * Runs the Cocos game as an Android activity and connects its script side to native features: web
 * dialogs, sign-in, reCAPTCHA, permissions, photo picking and analytics. onCreate stores this
 * activity in the static publicnameAppActivity fields of the bridge classes and in
 * WebBridge.activity, and onDestroy clears them. Calls arrive on public methods here, and answers
 * go back through WebBridge.sendToWeb as JavaScript call strings whose text arguments pass through
 * escapeJsString. Three dialog fields hold the shared state. webDialog or webviewDialog is chosen
 * by a useWebView value of "2", customWebDialog serves the web-view methods, and each is created
 * on first use and reused while non-null. Results of started activities and permission requests
 * all come back through onActivityResult and onRequestPermissionsResult, keyed by request code.
 */
package com.syvirex.games.interactive;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.syvirex.games.EntranceMethod;
import com.syvirex.games.model.ButtonItem;
import com.syvirex.games.model.PhotosBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cocos.lib.CocosActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendetor.auth.AuthCore;
import com.zendetor.base.model.LoginPrompt;
import com.zendetor.base.model.ResultCallback;
import com.zendetor.base.model.SocialLoginType;
import com.zendetor.base.utils.GsonUtils;
import com.zendetor.support.ButtonItemClickListener;
import com.zendetor.support.CallbackDispatcher;
import com.zendetor.support.Dialog2;
import com.zendetor.support.DismissableDialog;
import com.zendetor.support.ErrorReporter;
import com.zendetor.support.ExceptionHandler;
import com.zendetor.support.FacebookShareHelper;
import com.zendetor.support.FileChooserDialog;
import com.zendetor.support.FileDownloadLog;
import com.zendetor.support.FloatButton;
import com.zendetor.support.FloatButtonListener;
import com.zendetor.support.GsonCache;
import com.zendetor.support.InputDialog;
import com.zendetor.support.LoginCallback;
import com.zendetor.support.LoginRequest;
import com.zendetor.support.MultiTypeCoder;
import com.zendetor.support.OptionalBase;
import com.zendetor.support.PopupDialog;
import com.zendetor.support.R;
import com.zendetor.support.RedPointState;
import com.zendetor.support.ResultDispatcher;
import com.zendetor.support.SplashDialog;
import com.zendetor.support.TimeHolder;
import com.zendetor.support.TipsPostRunnable;
import com.zendetor.support.ViewClickListener;
import com.zendetor.support.WebBridge;
import com.zendetor.support.WebViewRedPointState;
import com.zendetor.support.RedPointImageTarget;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Implements EasyPermissions.PermissionCallbacks so that
 * EasyPermissions.onRequestPermissionsResult, called from onRequestPermissionsResult, can report
 * back through onPermissionsGranted and onPermissionsDenied.
 */
public class com_cos8bet_papp_AppActivity extends CocosActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Set only by bindRecaptchaClient. While it is null, recaptchaToken does nothing and sends no
     * reply to the web side.
     */
    private RecaptchaTasksClient recaptchaClient;
    public InputDialog inputDialog;
    /**
     * Dialog used when useWebView is anything other than "2". closeWebDialog sets it to null only
     * if it is showing, so the next openWebDialog builds a fresh PopupDialog.
     */
    public PopupDialog webDialog;
    /**
     * Dialog used when useWebView equals "2". Most dialog methods apply the same step to both this
     * and webDialog, so when both exist both are affected.
     */
    public Dialog2 webviewDialog;
    /**
     * Serves initWebView, openWebView and the file chooser results under request code 352.
     * closeWebView sets it back to null.
     */
    public FileChooserDialog customWebDialog;
    /**
     * Built by the first openHasDelWebDialog call and reused on later calls. No method in this
     * class sets it back to null.
     */
    public DismissableDialog hasCloseWebDialog;
    public SplashDialog splashDialog;
    private OptionalBase mWebView;
    /**
     * Created in onCreate, enabled in onResume and disabled in onPause, so rotation changes are
     * only watched while the activity is in the foreground.
     */
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last display rotation seen, one of the Surface.ROTATION_* values 0 to 3. The orientation
     * listener, onConfigurationChanged and getRotation all write it, and the listener reports only
     * when the current value differs from it.
     */
    private int rotation;
    /**
     * Fetched in onCreate. getRotation and the orientation listener read it, so neither may run
     * before onCreate.
     */
    private WindowManager windowManager;

    /**
     * Serves both as the permission request code in getPhotos and as the activity request code in
     * openImagePicker. onRequestPermissionsResult and onActivityResult both branch on this value.
     */
    private final static int PICK_IMAGE_REQUEST = 1;

    /**
     * Maps 0 to SENSOR (follow the device), 2 to SENSOR_PORTRAIT, and 1 and every other value to
     * SENSOR_LANDSCAPE. For example, 5 or -1 both lock to landscape.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }
    }

    // 添加方法用于编码图片
    public String bitmapToByteArray(Bitmap bitmap,String photoType) {

        android.graphics.Bitmap.CompressFormat compressFormat = android.graphics.Bitmap.CompressFormat.JPEG; // 默认使用 JPEG

        // Matching is exact and case-sensitive. "image/png" selects PNG, while "IMAGE/PNG" or
        // "image/gif" keep the JPEG default.
        if (!photoType.isEmpty()) {
            if (photoType.equals("image/jpeg") || photoType.equals("image/jpg")) {
                compressFormat = android.graphics.Bitmap.CompressFormat.JPEG; // 使用 JPEG
            } else if (photoType.equals("image/png")) {
                compressFormat = android.graphics.Bitmap.CompressFormat.PNG; // 使用 PNG
            } else if (photoType.equals("image/webp")) {
                compressFormat = android.graphics.Bitmap.CompressFormat.WEBP; // 使用 WEBP
            }
        }


        // 压缩图片到输出流
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG or WEBP quality. PNG is lossless, so Android ignores the
        // quality value for it.
        bitmap.compress(compressFormat, 100, outputStream);
        byte[] imageByteArray = outputStream.toByteArray();

        // 将字节数组编码为字符串
        return Base64.encodeToString(imageByteArray, Base64.NO_WRAP);
    }


    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Starts with 16 spare characters so a few escapes fit without the builder having to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                // U+2028 and U+2029 count as line terminators in older JavaScript string literals,
                // so they are written as escapes rather than passed through raw.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Passes a deep-link URI carried by the intent to Adjust, after logging it and recording it in
     * ErrorReporter under "adjust_data". An intent with no data, or with data that prints as empty
     * text, is ignored. It is called from both onCreate and onNewIntent, so cold starts and
     * intents delivered to the running activity are both counted.
     */
    private void getAdjustData(Intent intent) {
        Uri data = intent.getData();
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            Log.i("adjust_data", data.toString());
            ErrorReporter.getInstance().put("adjust_data", data.toString());
            Adjust.appWillOpenUrl(data, getApplicationContext());
        }
    }

    /**
     * "1" makes the Cocos surface translucent and draws it above the window, including above other
     * views. Any other value makes it opaque and puts it back behind the window. s must not be
     * null.
     */
    public void setSurfaceViewTop(String s) {
        System.out.println("setSurfaceViewTop:"+s);
        if (s.equals("1")){
            mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mSurfaceView.setZOrderOnTop(true);
        }else {
            mSurfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
            mSurfaceView.setZOrderOnTop(false);
        }
    }

    /**
     * The first call constructs and shows the dialog with all settings. Later calls copy the new
     * settings into the existing dialog, apply the orientation, load the URL and show it again.
     */
    public void openHasDelWebDialog(String url,int orientation,boolean cancelable,boolean reload,String cacheMode){
        if (hasCloseWebDialog == null){
            hasCloseWebDialog = new DismissableDialog(this, url, orientation, cancelable, reload, cacheMode);
            hasCloseWebDialog.show();
        }else {
            // reset depends on the reload flag stored by the previous call, because the new reload
            // value is only written a few lines below. A call with reload=true therefore affects
            // the next reuse, not this one.
            if (hasCloseWebDialog.reload) {
                hasCloseWebDialog.reset();
            }
            hasCloseWebDialog.url = url;
            hasCloseWebDialog.orientation = orientation;
            hasCloseWebDialog.cancelable = cancelable;
            hasCloseWebDialog.reload = reload;
            hasCloseWebDialog.cacheMode = cacheMode;
            // Same mapping as setOrientation: 0 follows the sensor, 2 locks to portrait and
            // anything else locks to landscape. It is applied to the activity held by the dialog.
            int requestedOrientation;
            if (orientation == 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            } else if (orientation == 2) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
            ((Activity) hasCloseWebDialog.activity).setRequestedOrientation(requestedOrientation);
            // An empty URL keeps whatever page the dialog's WebView already holds.
            if (!TextUtils.isEmpty(hasCloseWebDialog.url)) {
                hasCloseWebDialog.webView.loadUrl(hasCloseWebDialog.url);
            }
            hasCloseWebDialog.show();

        }
    }

    /**
     * Only a dialog that is currently showing is dismissed, set to null and reported. A hidden but
     * non-null dialog is left in place. If both dialogs are showing, onCloseWebDialog is sent
     * twice with the same from value.
     */
    public void closeWebDialog(String from) {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                webDialog.dismiss();
                webDialog = null;
                WebBridge.sendToWeb(String.format("onCloseWebDialog('%1$s')", escapeJsString(from)));
            }
        }

        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                webviewDialog.dismiss();
                webviewDialog = null;
                WebBridge.sendToWeb(String.format("onCloseWebDialog('%1$s')", escapeJsString(from)));
            }
        }
    }

    /**
     * Passes the raw orientation code to each dialog that is showing. Dialogs that exist but are
     * hidden keep their previous orientation.
     */
    public void setWebDialogOrientation(int orientation) {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                webDialog.setRequestedOrientation(orientation);
            }
        }

        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                webviewDialog.setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Passes end through to setFlags on each dialog that is currently showing. Hidden or null
     * dialogs are skipped.
     */
    public void setWebDialogFlags(boolean end) {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                webDialog.setFlags(end);
            }
        }

        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                webviewDialog.setFlags(end);
            }
        }
    }

    /**
     * useWebView equal to "2" selects the Dialog2 path, and any other value selects PopupDialog;
     * useWebView must not be null. The first use constructs and shows the dialog. Reuse updates
     * the stored settings, applies the orientation, loads the URL and shows it again. On the
     * Dialog2 reuse path the new cacheMode is not copied into the dialog.
     */
    public void openWebDialog(String url, int orientation, boolean cancelable, boolean canceledOnTouch, boolean reload, String cacheMode,boolean useDefault,String useWebView) {
        if (useWebView.equals("2")){
            if (webviewDialog == null) {
                webviewDialog = new Dialog2(this, url, orientation, cancelable, canceledOnTouch, cacheMode,useDefault);
                webviewDialog.show();
            } else {
                webviewDialog.url = url;
                webviewDialog.orientation = orientation;
                webviewDialog.cancelable = cancelable;
                webviewDialog.canceledOnTouch = canceledOnTouch;
                webviewDialog.setRequestedOrientation(orientation);
                if (!TextUtils.isEmpty(webviewDialog.url)) {
                    // Anything that is not an http or file URL is loaded as inline HTML
                    if (!StringsKt.startsWith(webviewDialog.url, "http", false)
                            && !StringsKt.startsWith(webviewDialog.url, "file", false)) {
                        webviewDialog.webView.loadDataWithBaseURL(null, webviewDialog.url, "text/html", "UTF-8", null);
                    } else {
                        webviewDialog.webView.loadUrl(webviewDialog.url);
                    }
                }
                webviewDialog.show();
            }
        }else {
            if (webDialog == null) {
                webDialog = new PopupDialog(this, url, orientation, cancelable, canceledOnTouch, cacheMode,useDefault);
                webDialog.show();
            } else {
                webDialog.url = url;
                webDialog.orientation = orientation;
                webDialog.cancelable = cancelable;
                webDialog.canceledOnTouch = canceledOnTouch;
                webDialog.cacheMode = cacheMode;
                webDialog.setRequestedOrientation(orientation);
                if (!TextUtils.isEmpty(webDialog.url)) {
                    // Anything that is not an http or file URL is loaded as inline HTML
                    if (!StringsKt.startsWith(webDialog.url, "http", false)
                            && !StringsKt.startsWith(webDialog.url, "file", false)) {
                        webDialog.webView.loadDataWithBaseURL(null, webDialog.url, "text/html", "UTF-8", null);
                    } else {
                        webDialog.webView.loadUrl(webDialog.url);
                    }
                }
                webDialog.show();
            }
        }
    }

    /**
     * Prepares customWebDialog without showing it; an empty or null URL does nothing. On reuse,
     * update receives the new geometry, but useDefault only takes effect when the dialog is first
     * constructed.
     */
    public void initWebView(String url, int orientation, boolean modal, boolean full, int left, int top, int right, int bottom,boolean useDefault) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (customWebDialog == null) {
            customWebDialog = new FileChooserDialog(this, url, orientation, modal, full, left, top, right, bottom,useDefault);
        } else {
            customWebDialog.update(url, orientation, modal, full, left, top, right, bottom);
        }

    }

    /**
     * Same as initWebView, except that the dialog is shown afterwards. An empty or null URL still
     * returns before anything happens.
     */
    public void openWebView(String url, int orientation, boolean modal, boolean full, int left, int top, int right, int bottom,boolean useDefault) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (customWebDialog == null) {
            customWebDialog = new FileChooserDialog(this, url, orientation, modal, full, left, top, right, bottom,useDefault);
            customWebDialog.show();
        } else {
            customWebDialog.update(url, orientation, modal, full, left, top, right, bottom);
            customWebDialog.show();
        }
    }

    /**
     * Shows a dialog built earlier by initWebView or openWebView. It does nothing if none exists
     * or if it is already visible.
     */
    public void showWebView() {
        if (customWebDialog != null) {
            if (!customWebDialog.isShowing()) {
                customWebDialog.show();
            }
        }
    }

    /**
     * Dismisses, clears and reports the dialog only when it is showing. The escaped from value is
     * sent to onCloseWebView, so a later openWebView builds a new FileChooserDialog.
     */
    public void closeWebView(String from) {
        if (customWebDialog != null) {
            if (customWebDialog.isShowing()) {
                customWebDialog.dismiss();
                customWebDialog = null;
                WebBridge.sendToWeb(String.format("onCloseWebView('%1$s')", escapeJsString(from)));
            }
        }
    }

    /**
     * Forwards end to the custom dialog only while it is visible.
     */
    public void setWebViewFlags(boolean end) {
        if (customWebDialog != null) {
            if (customWebDialog.isShowing()) {
                customWebDialog.setFlags(end);
            }
        }
    }

    /**
     * message is placed unescaped as the argument of sendMessageToWeb, so the caller must pass a
     * complete JavaScript expression, such as {"k":1} or a quoted string. Unlike the dialog close
     * methods, this does not check whether the dialog is showing.
     */
    public void sendMessageToWebView(String message) {
        if (customWebDialog != null) {
            customWebDialog.webView.loadUrl("javascript:sendMessageToWeb(" + message + ");");
        }
    }

    /**
     * Sends the same JavaScript call to both dialogs when both exist, whether or not they are
     * showing. message must already be a valid JavaScript expression.
     */
    public void sendMessageToWebDialog(String message) {
        if (webDialog != null) {
            webDialog.webView.loadUrl("javascript:sendMessageToWeb(" + message + ");");
        }

        if (webviewDialog != null) {
            webviewDialog.webView.loadUrl("javascript:sendMessageToWeb(" + message + ");");
        }
    }

    /**
     * Adds one FloatButton per item to the custom dialog, each aligned to its right edge, with the
     * icon loaded by Glide and cached on disk. New buttons are added alongside any already
     * present, and each is recorded in buttonViews. An empty list adds nothing.
     */
    public void setWebViewButton(List<ButtonItem> items, int width, int height, int topMargin, int right, int space) {
        if (customWebDialog != null) {
            int index = 0;
            for (ButtonItem item : items) {
                FloatButton button = new FloatButton(customWebDialog.activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = height;
                params.width = width;
                params.topMargin = topMargin;
                // Each button moves further left by space. With right=20 and space=60, the three
                // buttons get right margins of 20, 80 and 140.
                params.rightMargin = index * space + right;
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RequestBuilder) Glide.with(customWebDialog.context).load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(button);
                button.setOnClickListener(new ButtonItemClickListener(item, 0));
                customWebDialog.layout.addView(button, params);
                customWebDialog.buttonViews.add(button);
                index++;
            }
        }
    }

    /**
     * List-based overload. It builds the same row of right-aligned icon buttons as
     * setWebViewButton, but in webDialog with listener tag 1 and in webviewDialog with tag 2,
     * doing both when both dialogs exist.
     */
    public void setWebDialogButton(List<ButtonItem> items, int width, int height, int topMargin, int right, int space) {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        if (webDialog != null) {
            int index = 0;
            for (ButtonItem item : items) {
                FloatButton button = new FloatButton(webDialog.activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = height;
                params.width = width;
                params.topMargin = topMargin;
                // Same spacing rule as the custom dialog row: item n has right margin n*space +
                // right.
                params.rightMargin = index * space + right;
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RequestBuilder) Glide.with(webDialog.context).load(item.iconUrl)
                        .diskCacheStrategy(cacheStrategy)).into(button);
                button.setOnClickListener(new ButtonItemClickListener(item, 1));
                webDialog.layout.addView(button, params);
                webDialog.buttonViews.add(button);
                index++;
            }
        }

        if (webviewDialog != null) {
            int index = 0;
            for (ButtonItem item : items) {
                FloatButton button = new FloatButton(webviewDialog.activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = height;
                params.width = width;
                params.topMargin = topMargin;
                // The index restarts at 0 for this dialog, so both dialogs get identical spacing.
                params.rightMargin = index * space + right;
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RequestBuilder) Glide.with(webviewDialog.context).load(item.iconUrl)
                        .diskCacheStrategy(cacheStrategy)).into(button);
                button.setOnClickListener(new ButtonItemClickListener(item, 2));
                webviewDialog.layout.addView(button, params);
                webviewDialog.buttonViews.add(button);
                index++;
            }
        }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE first when it is missing, using request code 1. Otherwise it
     * opens the picker at once. The chosen image comes back in onActivityResult under the same
     * code.
     */
    public void getPhotos() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PICK_IMAGE_REQUEST);
        } else {
            openImagePicker();
        }
    }

    /**
     * Starts the system gallery picker for images. The result is delivered to onActivityResult
     * with PICK_IMAGE_REQUEST.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * The request-code branches below run one after another on every result rather than as
     * alternatives. The Facebook callback manager sees every result that carries data, including
     * those handled by other branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String displayName = "";
        // File chooser results for the custom dialog. If no callback is waiting, the method
        // returns here, which also skips the Facebook, Google and picker handling below for that
        // result.
        if (requestCode == 352) {
            if (customWebDialog != null) {
                if (customWebDialog.fileCallback == null && customWebDialog.filesCallback == null) {
                    return;
                }
                // Used only for the single-file callback. A cancelled pick or missing data gives
                // null, which tells the WebView nothing was chosen.
                Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                if (customWebDialog.filesCallback != null) {
                    if (requestCode == 352) {
                        Uri[] results;
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // Multi-select results arrive as ClipData, and each item's URI is
                            // copied in order.
                            if (clipData != null) {
                                int itemCount = clipData.getItemCount();
                                results = new Uri[itemCount];
                                for (int index = 0; index < itemCount; index++) {
                                    results[index] = Uri.parse("");
                                }
                                for (int index = 0; index < clipData.getItemCount(); index++) {
                                    results[index] = clipData.getItemAt(index).getUri();
                                }
                            } else {
                                results = null;
                            }
                            // A non-null data string replaces any ClipData list with a one-element
                            // array. A single pick reported through getData therefore yields
                            // exactly one URI.
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        } else {
                            results = null;
                        }
                        // The callback is invoked once and then cleared, so a later result under
                        // 352 cannot deliver to it again. Passing null reports a cancelled
                        // selection to the WebView.
                        customWebDialog.filesCallback.onReceiveValue(results);
                        customWebDialog.filesCallback = null;
                    }
                } else {
                    // Older single-file callback path, used only when no multi-file callback is
                    // waiting.
                    ValueCallback<Uri> callback = customWebDialog.fileCallback;
                    if (callback != null) {
                        callback.onReceiveValue(uri);
                        customWebDialog.fileCallback = null;
                    }
                }
            }
        }
        try {
            if (data != null && FacebookShareHelper.callbackManagerInitialized) {
                CallbackManager manager = FacebookShareHelper.callbackManager;
                manager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // Facebook result handling failures are ignored
        }
        // Rebuilds the Google sign-in result from the intent extras. Missing data gives an
        // internal-error status. A missing account uses the returned status, or internal error if
        // there is none. A present account counts as success.
        if (requestCode == 111) {
            Status fallbackStatus = Status.RESULT_INTERNAL_ERROR;
            GoogleSignInResult signInResult;
            if (data == null) {
                signInResult = new GoogleSignInResult(null, fallbackStatus);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new GoogleSignInResult(null, status != null ? status : fallbackStatus);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            Status resultStatus = signInResult.getStatus();
            GoogleSignInAccount signedInAccount;
            Task<GoogleSignInAccount> task;
            // Status codes at or below zero count as success, covering 0 and the cached-success
            // value -1. A success status without an account still goes down the exception path.
            if (resultStatus.getStatusCode() <= 0 && (signedInAccount = signInResult.getSignInAccount()) != null) {
                task = Tasks.forResult(signedInAccount);
            } else {
                task = Tasks.forException(new ApiException(resultStatus));
            }
            try {
                // getResult rethrows the ApiException stored by Tasks.forException, so every
                // failure ends in the catch block below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String googleToken = account.getIdToken();
                ErrorReporter.getInstance().put("google_token", googleToken);
                // Success sends the id token with the code "0". The token is the one requested
                // with the web client id in login.
                WebBridge.sendToWeb(String.format("setGoogleToken('%1$s', '%2$s')", escapeJsString(googleToken), "0"));
            } catch (ApiException e) {
                // Failure sends an empty token with the status code. A success status paired with
                // a missing account also lands here, with code 0.
                WebBridge.sendToWeb(String.format("setGoogleToken('%1$s', '%2$s')", "", e.getStatusCode()));
            }
        }
        // The image picker branch runs only for a confirmed pick whose intent carries a content
        // URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            // Requests three columns: the file path in "_data", the display name and the MIME
            // type.
            String[] projection = {"_data", "_display_name", "mime_type"};
            Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
            String mimeType;
            String path;
            try {
                // If no row is found, path and MIME type become empty while displayName keeps its
                // initial empty value. A null MIME type in a found row becomes "unknown".
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    if (mimeType == null) {
                        mimeType = "unknown";
                    }
                } else {
                    path = "";
                    mimeType = "";
                }
            } finally {
                // The cursor is closed even when getColumnIndexOrThrow throws because a column is
                // missing.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The reply is always a JSON array holding exactly one photo entry. Null fields are
            // kept as null because the fallback Gson below serializes nulls.
            ArrayList<PhotosBean> photos = new ArrayList<>();
            PhotosBean bean = new PhotosBean();
            bean.name = displayName;
            bean.type = mimeType;
            bean.url = path;
            photos.add(bean);
            // Prefers the shared "delegateGson" instance, then "defaultGson". If neither exists,
            // it builds one with null serialization and no HTML escaping and caches it under
            // "defaultGson" so later calls reuse it.
            ConcurrentHashMap<String, Gson> gsonCache = GsonCache.instances;
            Gson converter = gsonCache.get("delegateGson");
            if (converter == null) {
                converter = gsonCache.get("defaultGson");
                if (converter == null) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.disableHtmlEscaping();
                    converter = builder.create();
                    gsonCache.put("defaultGson", converter);
                }
            }
            // The JSON text is escaped before being wrapped in single quotes, so getPhotosResp
            // receives the original JSON string once JavaScript parses the literal.
            WebBridge.sendToWeb(String.format("getPhotosResp('%1$s')", escapeJsString(converter.toJson(photos))));
        }
    }

    /**
     * Delegates to the dialog's removeButtons, for example before setWebViewButton adds a new row.
     */
    public void removeWebViewButton() {
        if (customWebDialog != null) {
            customWebDialog.removeButtons();
        }
    }

    /**
     * Clears the added buttons in whichever of the two dialogs exist.
     */
    public void removeWebDialogButton() {
        if (webDialog != null) {
            webDialog.removeButtons();
        }

        if (webviewDialog != null) {
            webviewDialog.removeButtons();
        }
    }

    /**
     * Parses the tips JSON into TipConfig and copies its non-empty values into each existing
     * dialog, so empty fields keep the earlier values. If the dialog has a float button, it
     * inflates a new hint bubble next to it and places it after a 10 ms delay. The stored maxWidth
     * and fontSize must hold numeric text, and fontColor must be non-null.
     */
    public void setWebDialogButtonTips(String tipConfig) {
        if (webDialog != null) {
            ButtonItem.TipConfig config = GsonUtils.fromJson(tipConfig, ButtonItem.TipConfig.class);
            // tipsId only has to be non-null, so an empty id still replaces the old one. The other
            // fields need non-empty text.
            if (config.tipsId != null) {
                webDialog.tipsId = config.tipsId;
            }
            if (!TextUtils.isEmpty(config.tipsBgUrl)) {
                webDialog.tipsBgUrl = config.tipsBgUrl;
            }
            if (!TextUtils.isEmpty(config.btnBgUrl)) {
                webDialog.btnBgUrl = config.btnBgUrl;
            }
            if (!TextUtils.isEmpty(config.tipsContent)) {
                webDialog.tipsContent = config.tipsContent;
            }
            if (!TextUtils.isEmpty(config.tipsOk)) {
                webDialog.tipsOk = config.tipsOk;
            }
            if (!TextUtils.isEmpty(config.maxWidth)) {
                webDialog.maxWidth = config.maxWidth;
            }
            if (!TextUtils.isEmpty(config.fontSize)) {
                webDialog.fontSize = config.fontSize;
            }
            if (!TextUtils.isEmpty(config.fontColor)) {
                webDialog.fontColor = config.fontColor;
            }
            // Without a float button, the call only stores the settings.
            if (webDialog.floatButton != null) {
                int tipsTop;
                // A Y of exactly 0 uses the configured top margin. Otherwise the bubble is centred
                // on the button's height. With Y=300 and height=80, tipsTop is 260.
                if (webDialog.floatButton.getY() == 0.0F) {
                    tipsTop = webDialog.topMargin;
                } else {
                    tipsTop = (int) webDialog.floatButton.getY() - webDialog.height / 2;
                }
                int tipsLeft;
                // The bubble starts at the button's X when that is non-zero and at least the
                // button width, otherwise at the width. With width 80, X=50 gives 80 and X=600
                // gives 600. The margin below then adds 10.
                if (webDialog.floatButton.getX() != 0.0F && (int) webDialog.floatButton.getX() >= webDialog.width) {
                    tipsLeft = (int) webDialog.floatButton.getX();
                } else {
                    tipsLeft = webDialog.width;
                }
                int parentHeight = webDialog.floatButton.getParentHeight();
                webDialog.floatButton.getLrDirection();
                // Inflated without a parent, so the layout params come from the addView call
                // below. Each call inflates and adds a new hint view and stores it in hintView.
                View hintView = LayoutInflater.from(webDialog.getContext()).inflate(R.layout.float_hint_layout, null);
                webDialog.hintView = hintView;
                RelativeLayout hintLayout = hintView != null
                        ? (RelativeLayout) hintView.findViewById(R.id.rl_hint) : null;
                RelativeLayout buttonLayout = webDialog.hintView != null
                        ? (RelativeLayout) webDialog.hintView.findViewById(R.id.rl_btn) : null;
                TextView contentView = webDialog.hintView != null
                        ? (TextView) webDialog.hintView.findViewById(R.id.tv_context) : null;
                TextView okView = webDialog.hintView != null
                        ? (TextView) webDialog.hintView.findViewById(R.id.tv_ok) : null;
                ImageView backgroundView = webDialog.hintView != null
                        ? (ImageView) webDialog.hintView.findViewById(R.id.iv_bg) : null;
                ImageView okBackgroundView = webDialog.hintView != null
                        ? (ImageView) webDialog.hintView.findViewById(R.id.iv_ok_bg) : null;
                if (contentView != null) {
                    // parseInt and parseFloat throw NumberFormatException unless maxWidth and
                    // fontSize hold numeric text, for example "400" and "14".
                    contentView.setMaxWidth(Integer.parseInt(webDialog.maxWidth));
                }
                if (contentView != null) {
                    contentView.setTextSize(Float.parseFloat(webDialog.fontSize));
                }
                if (okView != null) {
                    okView.setTextSize(Float.parseFloat(webDialog.fontSize));
                }
                if (contentView != null) {
                    contentView.setText(webDialog.tipsContent);
                }
                if (okView != null) {
                    okView.setText(webDialog.tipsOk);
                }
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else. An empty color leaves the layout's
                // default text color.
                if (webDialog.fontColor.length() > 0) {
                    if (contentView != null) {
                        contentView.setTextColor(Color.parseColor(webDialog.fontColor));
                    }
                    if (okView != null) {
                        okView.setTextColor(Color.parseColor(webDialog.fontColor));
                    }
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = tipsLeft + 10;
                if (okView != null) {
                    okView.setOnClickListener(new ViewClickListener(webDialog, 1));
                }
                webDialog.layout.addView(webDialog.hintView, params);
                // new Handler() posts to the calling thread's looper, so this must run on a thread
                // that has one, such as the main thread. The runnable receives the computed top,
                // the parent height and the found views, and runs 10 ms after the hint view is
                // added.
                new Handler().postDelayed(new TipsPostRunnable(webDialog, tipsTop, parentHeight, hintLayout, buttonLayout,
                        backgroundView, contentView, okBackgroundView, okView, 0), 10L);
            }
        }
        // Same steps for Dialog2, with tag 2 on the OK listener and tag 1 on the delayed runnable.
        if (webviewDialog != null) {
            ButtonItem.TipConfig config = GsonUtils.fromJson(tipConfig, ButtonItem.TipConfig.class);
            if (config.tipsId != null) {
                webviewDialog.tipsId = config.tipsId;
            }
            if (!TextUtils.isEmpty(config.tipsBgUrl)) {
                webviewDialog.tipsBgUrl = config.tipsBgUrl;
            }
            if (!TextUtils.isEmpty(config.btnBgUrl)) {
                webviewDialog.btnBgUrl = config.btnBgUrl;
            }
            if (!TextUtils.isEmpty(config.tipsContent)) {
                webviewDialog.tipsContent = config.tipsContent;
            }
            if (!TextUtils.isEmpty(config.tipsOk)) {
                webviewDialog.tipsOk = config.tipsOk;
            }
            if (!TextUtils.isEmpty(config.maxWidth)) {
                webviewDialog.maxWidth = config.maxWidth;
            }
            if (!TextUtils.isEmpty(config.fontSize)) {
                webviewDialog.fontSize = config.fontSize;
            }
            if (!TextUtils.isEmpty(config.fontColor)) {
                webviewDialog.fontColor = config.fontColor;
            }
            if (webviewDialog.floatButton != null) {
                int tipsTop;
                if (webviewDialog.floatButton.getY() == 0.0F) {
                    tipsTop = webviewDialog.topMargin;
                } else {
                    tipsTop = (int) webviewDialog.floatButton.getY() - webviewDialog.height / 2;
                }
                int tipsLeft;
                if (webviewDialog.floatButton.getX() != 0.0F
                        && (int) webviewDialog.floatButton.getX() >= webviewDialog.width) {
                    tipsLeft = (int) webviewDialog.floatButton.getX();
                } else {
                    tipsLeft = webviewDialog.width;
                }
                int parentHeight = webviewDialog.floatButton.getParentHeight();
                webviewDialog.floatButton.getLrDirection();
                View hintView = LayoutInflater.from(webviewDialog.getContext()).inflate(R.layout.float_hint_layout, null);
                webviewDialog.hintView = hintView;
                RelativeLayout hintLayout = hintView != null
                        ? (RelativeLayout) hintView.findViewById(R.id.rl_hint) : null;
                RelativeLayout buttonLayout = webviewDialog.hintView != null
                        ? (RelativeLayout) webviewDialog.hintView.findViewById(R.id.rl_btn) : null;
                TextView contentView = webviewDialog.hintView != null
                        ? (TextView) webviewDialog.hintView.findViewById(R.id.tv_context) : null;
                TextView okView = webviewDialog.hintView != null
                        ? (TextView) webviewDialog.hintView.findViewById(R.id.tv_ok) : null;
                ImageView backgroundView = webviewDialog.hintView != null
                        ? (ImageView) webviewDialog.hintView.findViewById(R.id.iv_bg) : null;
                ImageView okBackgroundView = webviewDialog.hintView != null
                        ? (ImageView) webviewDialog.hintView.findViewById(R.id.iv_ok_bg) : null;
                if (contentView != null) {
                    contentView.setMaxWidth(Integer.parseInt(webviewDialog.maxWidth));
                }
                if (contentView != null) {
                    contentView.setTextSize(Float.parseFloat(webviewDialog.fontSize));
                }
                if (okView != null) {
                    okView.setTextSize(Float.parseFloat(webviewDialog.fontSize));
                }
                if (contentView != null) {
                    contentView.setText(webviewDialog.tipsContent);
                }
                if (okView != null) {
                    okView.setText(webviewDialog.tipsOk);
                }
                if (webviewDialog.fontColor.length() > 0) {
                    if (contentView != null) {
                        contentView.setTextColor(Color.parseColor(webviewDialog.fontColor));
                    }
                    if (okView != null) {
                        okView.setTextColor(Color.parseColor(webviewDialog.fontColor));
                    }
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = tipsLeft + 10;
                if (okView != null) {
                    okView.setOnClickListener(new ViewClickListener(webviewDialog, 2));
                }
                webviewDialog.layout.addView(webviewDialog.hintView, params);
                new Handler().postDelayed(new TipsPostRunnable(webviewDialog, tipsTop, parentHeight, hintLayout,
                        buttonLayout, backgroundView, contentView, okBackgroundView, okView, 1), 10L);
            }
        }
    }

    /**
     * Hides the tips bubble only in dialogs where setWebDialogButtonTips has created one.
     */
    public void hideWebDialogButtonTips() {
        if (webDialog != null) {
            if (webDialog.hintView != null) {
                webDialog.setTipsVisible(false);
            }
        }
        if (webviewDialog != null) {
            if (webviewDialog.hintView != null) {
                webviewDialog.setTipsVisible(false);
            }
        }
    }

    /**
     * Always asks for storage writing and phone state. Coarse location is added unless the saved
     * "perm_location" preference equals 1, and a missing preference counts as 0, giving three
     * permissions. No request is made when all are already held. Request code 4 has no handling
     * beyond the EasyPermissions callbacks.
     */
    public void applyPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        if (ErrorReporter.getInstance().prefs.getInt("perm_location", 0) != 1) {
            // Grows the array by one slot and puts location in the last position.
            permissions = Arrays.copyOf(permissions, permissions.length + 1);
            permissions[permissions.length - 1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        }
        if (!EasyPermissions.hasPermissions(this, permissions))
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.hint_permission), 4, permissions);
    }

    /**
     * Reports the result to the web side through WebBridge.setPermissionResult: 1 at once if
     * already granted, otherwise after the dialog, through the code 16 branch in
     * onRequestPermissionsResult.
     */
    public void applyExternalStoragePermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            WebBridge.setPermissionResult(1);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.hint_permission), 16, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Shows the app settings dialog when at least one denied permission no longer allows a
     * rationale, for example after the user chose not to be asked again. With denials A and B
     * where only B has no rationale, the dialog still appears.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper<? extends Activity> checker = PermissionHelper.newInstance(this);
        boolean denied = false;
        for (String permission : perms) {
            if (!checker.shouldShowRequestPermissionRationale(permission)) {
                denied = true;
                break;
            }
        }
        if (!denied) return;
        new AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.permission_setting_title))
                .setRationale(getString(R.string.permission_setting_rationale))
                .build().show();

    }

    /**
     * The base class and EasyPermissions see every result first. The picker opens for code 1
     * whether or not access was granted. Code 16 reports 1 only if the first result is granted,
     * and an empty result array, as on a cancelled request, reports 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == PICK_IMAGE_REQUEST) {
            openImagePicker();
        }
        if (requestCode == 16) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WebBridge.setPermissionResult(1);
            } else {
                WebBridge.setPermissionResult(0);
            }
        }
    }

    /**
     * Window flags are set before super.onCreate, which builds the Cocos views, so the screen
     * stays on and the window starts fullscreen. A decor child tagged TAG_STATUS_BAR is hidden,
     * and one tagged TAG_OFFSET has its top margin reduced by the status bar height when tag key
     * -123 holds true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup decor = (ViewGroup) window.getDecorView();
        View statusBarView = decor.findViewWithTag("TAG_STATUS_BAR");

        if (statusBarView != null) {
            statusBarView.setVisibility(View.GONE);
        }
        // 获取 TAG_OFFSET 的 View
        View targetView = window.getDecorView().findViewWithTag("TAG_OFFSET");
        if (targetView != null) {
            // 检查是否已经适配过
            Object originalFlag = targetView.getTag(-123);
            // The tag is cast to boolean, so any non-null value stored under this key must be a
            // Boolean.
            if (originalFlag != null && (boolean) originalFlag) {
                // 获取当前的布局参数
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();

                // 获取状态栏高度
                int statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));

                // 修改布局参数
                layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin - statusBarHeight,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                );

                // 标记为已适配
                targetView.setTag(-123, false);
            }
        }
        super.onCreate(savedInstanceState);
        // Every static hook below points at this instance until onDestroy clears them, so bridge
        // calls reach the live activity.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        com_cos8bet_papp_NativeMethod.publicnameAppActivity=this;
        com_cos8bet_papp_FBNativeMethod.publicnameAppActivity=this;
        com_cos8bet_papp_WebNativeMethod.publicnameAppActivity=this;
        WebBridge.activity = this;
        com_cos8bet_papp_AdjustNativeMethod.publicnameAppActivity=this;
        com_cos8bet_papp_AppsFlyerMethod.publicnameAppActivity=this;
        com_cos8bet_papp_FirebaseMethod.publicnameAppActivity=this;

        // Handles the intent that launched the activity; later intents go through onNewIntent.
        getAdjustData(getIntent());

        // Records the starting rotation so the listener reports only real changes from this value.
        rotation = windowManager.getDefaultDisplay().getRotation();

        // Sensor angle events fire often, but the callback compares the display rotation, not the
        // angle, and sends rotationResult only when that changes. A turn from portrait (0) to
        // landscape (1) sends rotationResult('1').
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = windowManager.getDefaultDisplay().getRotation();
                if (rotation != com_cos8bet_papp_AppActivity.this.rotation) {
                    com_cos8bet_papp_AppActivity.this.rotation = windowManager.getDefaultDisplay().getRotation();
                    WebBridge.sendToWeb(String.format("rotationResult('%1$s')", com_cos8bet_papp_AppActivity.this.rotation));
                }
            }
        };


        // The Google advertising id is delivered asynchronously to ResultDispatcher(8).
        Adjust.getGoogleAdId(this, new ResultDispatcher(8));

        // The MultiTypeCoder singleton is created only if no earlier activity instance made it.
        // The default uncaught exception handler is then replaced for the whole process, covering
        // every thread without a handler of its own.
        if (MultiTypeCoder.instance == null) {
            getApplicationContext();
            MultiTypeCoder.instance = new MultiTypeCoder(13);
        }
        MultiTypeCoder instance = MultiTypeCoder.instance;
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(instance, 2));

        EntranceMethod.getMethodVersion();

        EntranceMethod.nativeClassName();

        EntranceMethod.nativeMethodPrefix();
    }

    /**
     * Deep links delivered to the running activity are passed to Adjust the same way as the launch
     * intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getAdjustData(intent);
    }

    /**
     * super is not called, so the back key never finishes the activity by itself; the web side
     * receives onBackPressed() and decides.
     */
    @Override
    public void onBackPressed() {
        WebBridge.sendToWeb("onBackPressed()");
    }

    /**
     * When the "activity_full" preference is true, its default, content is laid out into the
     * display cutout and the system bars are hidden in sticky immersive mode. Otherwise the window
     * background is set to black.
     */
    @Override
    public void setImmersiveMode() {
        if (ErrorReporter.getInstance().prefs.getBoolean("activity_full", true)) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            try {
                Class cls = lp.getClass();
                // Reflection lets this run on API levels without the cutout fields. There
                // NoSuchFieldException is printed and this step is skipped.
                Field layoutInDisplayCutoutModeField = cls.getField("layoutInDisplayCutoutMode");
                Field layoutInDisplayCutoutModeShortEdgesField = cls.getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
                layoutInDisplayCutoutModeField.setInt(lp, layoutInDisplayCutoutModeShortEdgesField.getInt(null));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            try {
                // The sticky flag is added through reflection for the same reason. Without it, the
                // bars are hidden without the sticky behaviour.
                flag |= View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            getWindow().setBackgroundDrawableResource(android.R.color.black);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor callbacks while in the background, matching the enable call in onResume.
        mOrientationEventListener.disable();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls onWindowFocusChanged(true) on each resume, so focus-dependent window handling runs
        // again after returning to the app.
        onWindowFocusChanged(true);
        mOrientationEventListener.enable();
    }

    /**
     * Stores the new display rotation and always sends rotationResult, even if the value did not
     * change. It then reloads each dialog's background image for the rotation, with a white
     * placeholder, and reschedules the dialog's float-button runnable.
     */
    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        rotation = wm.getDefaultDisplay().getRotation();

        WebBridge.sendToWeb(String.format("rotationResult('%1$s')", rotation));

        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

        if (webDialog != null) {
            // Local copy of the field just updated. Only rotations 0 and 1 select one of the two
            // configured background URLs.
            int rotation = this.rotation;
            if (webDialog.backgroundView != null) {
                String url = "";
                if (rotation == 0) {
                    url = FileDownloadLog.ROTATE_0_URL;
                } else if (rotation == 1) {
                    url = FileDownloadLog.ROTATE_1_URL;
                }

                ((RequestBuilder) ((RequestBuilder) Glide.with(webDialog.context)
                        .load(url)
                        .placeholder(R.color.white))
                        .diskCacheStrategy(cacheStrategy))
                        .into(webDialog.backgroundView);
            }

            if (webDialog.floatButton != null) {
                // Removing the runnable before posting it leaves at most one pending run after
                // repeated configuration changes. It runs 10 ms later.
                if (webDialog.handler != null) {
                    webDialog.handler.removeCallbacks(webDialog.rotationRunnable);
                }

                if (webDialog.handler != null) {
                    webDialog.handler.postDelayed(webDialog.rotationRunnable, 10);
                }
            }
        }

        if (webviewDialog != null) {
            int rotation = this.rotation;
            if (webviewDialog.backgroundView != null) {
                String url = "";
                if (rotation == 0) {
                    url = FileDownloadLog.ROTATE_0_URL;
                } else if (rotation == 1) {
                    url = FileDownloadLog.ROTATE_1_URL;
                }

                ((RequestBuilder) ((RequestBuilder) Glide.with(webviewDialog.context)
                        .load(url)
                        .placeholder(R.color.white))
                        .diskCacheStrategy(cacheStrategy))
                        .into(webviewDialog.backgroundView);
            }

            if (webviewDialog.floatButton != null) {
                // For Dialog2 the rescheduled runnable is dismissTask, with the same
                // remove-then-post order.
                if (webviewDialog.handler != null) {
                    webviewDialog.handler.removeCallbacks(webviewDialog.dismissTask);
                }

                if (webviewDialog.handler != null) {
                    webviewDialog.handler.postDelayed(webviewDialog.dismissTask, 10);
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * On every start it gives FacebookShareHelper the application, initialises the Facebook SDK
     * and logs app activation, as the comment below describes.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Logs 'install' and 'app activate' App Events.
        FacebookShareHelper.application = (Application) com_cos8bet_papp_App.getInstance();
        FacebookSdk.sdkInitialize(((Application) com_cos8bet_papp_App.getInstance()).getApplicationContext());
        AppEventsLogger.Companion.activateApp(com_cos8bet_papp_App.getInstance());
    }

    /**
     * The static hooks are cleared before super.onDestroy, so bridge code must check for null
     * rather than reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        WebBridge.activity = null;
        com_cos8bet_papp_NativeMethod.publicnameAppActivity = null;
        com_cos8bet_papp_FBNativeMethod.publicnameAppActivity = null;
        com_cos8bet_papp_WebNativeMethod.publicnameAppActivity = null;
        com_cos8bet_papp_AdjustNativeMethod.publicnameAppActivity = null;
        com_cos8bet_papp_AppsFlyerMethod.publicnameAppActivity = null;
        com_cos8bet_papp_FirebaseMethod.publicnameAppActivity = null;
        super.onDestroy();

    }

    public void login() {
        // Google sign-in for an id token for the game's web client; its answer comes back on request 111
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id)).requestEmail().build();
        // Asks for the email address along with the id token. The outcome is sent to the web side
        // as setGoogleToken from the code 111 branch of onActivityResult.
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), 111);
    }

    public void telegramLogin() {
    }

    /**
     * Disconnects through AuthCore with callbacks that do nothing, so the web side gets no reply
     * either way.
     */
    public void particleLoginOut() {
        AuthCore.INSTANCE.disconnect(new ResultCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
            }
        });
    }

    /**
     * Maps the type to a SocialLoginType and starts an account-selecting login. Matching is
     * case-sensitive, and unknown values such as "github" or "Google" fall back to GOOGLE; type
     * must not be null. Success and failure both call particleNetworkLoginRsp with a single
     * escaped string, so the web side has to tell them apart by content.
     */
    public void particleLogin(String type) {

        LoginCallback callback = new LoginCallback() {
            public void onFailure(String err) {
                String showMsg = "particleNetworkLoginRsp('%1$s')";
                WebBridge.sendToWeb(String.format(showMsg, escapeJsString(err)));
            }

            @Override
            public void onSuccess(String data) {
                WebBridge.sendToWeb(String.format("particleNetworkLoginRsp('%1$s')", escapeJsString(data)));
            }
        };

        SocialLoginType socialLoginType;

        switch (type) {
            case "google":
                socialLoginType = SocialLoginType.GOOGLE;
                break;
            case "twitter":
                socialLoginType = SocialLoginType.TWITTER;
                break;
            case "facebook":
                socialLoginType = SocialLoginType.FACEBOOK;
                break;
            case "linkedin":
                socialLoginType = SocialLoginType.LINKEDIN;
                break;
            case "apple":
                socialLoginType = SocialLoginType.APPLE;
                break;
            default:
                socialLoginType = SocialLoginType.GOOGLE;
                break;
        }

        LoginRequest loginRequest = new LoginRequest(callback, 0);

        AuthCore.INSTANCE.connect(socialLoginType, LoginPrompt.SelectAccount, loginRequest);
    }

    /**
     * Fetches a reCAPTCHA client for the site key. Success goes to CallbackDispatcher(this, 4) and
     * failure to ResultDispatcher(12). getApplicationContext is cast to Application, which holds
     * for a normal app context.
     */
    public void recaptchaRegister(String sitekey) {
        Task<RecaptchaTasksClient> recaptchaClient = Recaptcha.fetchTaskClient((Application) getApplicationContext(), sitekey);
        recaptchaClient.addOnSuccessListener(new CallbackDispatcher(this, 4));
        recaptchaClient.addOnFailureListener(new ResultDispatcher(12));
    }

    public static void onRecaptchaRegisterFailure(Exception e) {
    }

    /**
     * Stores the client on the given activity and sends recaptchaRegisterRsp() with no arguments,
     * after which recaptchaToken can run.
     */
    public static void bindRecaptchaClient(com_cos8bet_papp_AppActivity activity, RecaptchaTasksClient recaptchaTasksClient) {
        activity.recaptchaClient = recaptchaTasksClient;
        WebBridge.sendToWeb("recaptchaRegisterRsp()");
    }

    /**
     * Runs the LOGIN action on the stored client. Both listeners are tied to this activity, so the
     * Tasks API drops them if the activity stops before the task ends.
     */
    public void recaptchaToken() {
        if (recaptchaClient != null) {
            Task<String> tokenResult = recaptchaClient.executeTask(RecaptchaAction.LOGIN);
            tokenResult.addOnSuccessListener(this, new ResultDispatcher(10))
                    .addOnFailureListener(this, new ResultDispatcher(11));
        }
    }

    /**
     * Sends the token to recaptchaTokenRsp as an escaped single-quoted string.
     */
    public static void sendRecaptchaToken(String token) {
        WebBridge.sendToWeb(String.format("recaptchaTokenRsp('%1$s')", escapeJsString(token)));
    }

    public static void sendRecaptchaError(Exception e) {
        // A null exception message makes escapeJsString return null, which String.format writes as
        // the text null.
        WebBridge.sendToWeb(String.format("recaptchaErrorRsp('%1$s')", escapeJsString(e.getMessage())));
    }

    /**
     * Builds the main float button for each existing dialog from the config. The fields opacity,
     * hidePercent, hideTime, marginTop and marginBottom may be empty, which counts as 0, but must
     * not be null. top, width, height, right and space must be integer text, otherwise parseInt
     * throws. The items are stored and any tips bubble is hidden first.
     */
    public void setWebDialogButton(List<ButtonItem> items, ButtonItem.Config configItem) {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        if (webDialog != null) {

            webDialog.buttonItems = items;

            webDialog.setTipsVisible(false);

            float padding = 0;
            if (configItem.opacity.length() > 0) {
                padding = Float.parseFloat(configItem.opacity);
            }
            float alpha = 0;
            if (configItem.hidePercent.length() > 0) {
                alpha = Float.parseFloat(configItem.hidePercent);
            }
            // The holder object goes to FloatButtonListener below, while the FloatButton
            // constructor receives only its current timeMillis value.
            TimeHolder holder = new TimeHolder();
            if (configItem.hideTime.length() > 0) {
                holder.timeMillis = Long.parseLong(configItem.hideTime);
            }

            float padding2 = 0;
            if (configItem.marginTop.length() > 0) {
                padding2 = Float.parseFloat(configItem.marginTop);
            }
            float padding3 = 0;
            if (configItem.marginBottom.length() > 0) {
                padding3 = Float.parseFloat(configItem.marginBottom);
            }
            if (!TextUtils.isEmpty(configItem.isShowTips)) {
                // the tips flag is read but not applied here
            }
            if (!TextUtils.isEmpty(configItem.redPointUrl)) {
                webDialog.redPointUrl = configItem.redPointUrl;
            }

            // Item id "1000" supplies the normal icon and "1001" the pressed icon, and the last
            // match wins. With no match, the dialog keeps whatever icon URLs it already held.
            for (ButtonItem buttonItem:items){
                if(Objects.equals(buttonItem.id, "1000")){
                    webDialog.iconNormalUrl = buttonItem.iconUrl;
                }else if(Objects.equals(buttonItem.id, "1001")){
                    webDialog.iconPressedUrl = buttonItem.iconUrl;
                }
            }

            webDialog.floatButton = new FloatButton(webDialog, null, webDialog.iconNormalUrl, webDialog.iconPressedUrl, webDialog.activity, padding, holder.timeMillis, alpha, padding2, padding3, Integer.parseInt(configItem.top), Integer.parseInt(configItem.width), Integer.parseInt(configItem.height));

            webDialog.width = Integer.parseInt(configItem.width);
            webDialog.height = Integer.parseInt(configItem.height);
            // The result is discarded, but the call still throws NumberFormatException before any
            // layout work if right is not an integer.
            Integer.parseInt(configItem.right);
            com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getStatusBarHeight();

            webDialog.space = Integer.parseInt(configItem.space);

            webDialog.topMargin = Integer.parseInt(configItem.top);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webDialog.width, webDialog.height);
            params.topMargin = webDialog.topMargin;

            int right1 = 0;

            Point point2 = new Point();

            // getRealSize gives the full physical width, including any system bar area. The layout
            // below uses it when pushing the button to the left.
            WindowManager wm = (WindowManager) webDialog.context.getSystemService(Context.WINDOW_SERVICE);

            wm.getDefaultDisplay().getRealSize(point2);

            right1 = point2.x;

            boolean s = false;

            // Decides whether the button sits at the left edge. Orientation 0 uses a threshold of
            // 500 for rotation "0" and 1000 otherwise, 1 uses 1000, 2 uses 500, and any other
            // orientation never moves it. Apart from this test, right is not used as a margin, so
            // the button otherwise stays flush right.
            switch (webDialog.orientation) {
                case 0:
                    if (com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getRotation().equals("0")) {
                        if (Integer.parseInt(configItem.right) > 500) {
                            s = true;
                        }
                    } else {
                        if (Integer.parseInt(configItem.right) > 1000) {
                            s = true;
                        }
                    }
                    break;
                case 1:
                    if (Integer.parseInt(configItem.right) > 1000) {
                        s = true;
                    }
                    break;

                case 2:
                    if (Integer.parseInt(configItem.right) > 500) {
                        s = true;
                    }
                    break;
            }

            if (s) {
                // A right margin of screen width minus button width puts the left edge at x=0 on a
                // full-width layout. With width 1080 and button width 120, the margin is 960.
                params.rightMargin = right1 - (webDialog.width);
            }

            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ((RequestBuilder) Glide.with(webDialog.context).load(webDialog.iconNormalUrl)
                    .diskCacheStrategy(cacheStrategy)).into(webDialog.floatButton);
            // Added to the dialog layout and recorded in buttonViews, so removeWebDialogButton can
            // find it later.
            webDialog.layout.addView(webDialog.floatButton, params);

            webDialog.buttonViews.add(webDialog.floatButton);

            // X and Y are read right after addView, before a layout pass, so they hold the view's
            // position at that moment.
            webDialog.floatButton.setPosition((int) webDialog.floatButton.getX(), (int) webDialog.floatButton.getY());

            // Tag 0 marks the PopupDialog listener; the Dialog2 block below uses 1.
            webDialog.floatButton.setOnClickListener(new FloatButtonListener(webDialog, items, configItem, holder, 0));

            webDialog.refresh();
        }

        // Same steps for Dialog2. Its FloatButton constructor takes the dialog in the second
        // argument, and the listener tag is 1.
        if (webviewDialog != null) {

            webviewDialog.buttonItems = items;

            webviewDialog.setTipsVisible(false);

            float padding = 0;
            if (configItem.opacity.length() > 0) {
                padding = Float.parseFloat(configItem.opacity);
            }
            float alpha = 0;
            if (configItem.hidePercent.length() > 0) {
                alpha = Float.parseFloat(configItem.hidePercent);
            }
            TimeHolder holder = new TimeHolder();
            if (configItem.hideTime.length() > 0) {
                holder.timeMillis = Long.parseLong(configItem.hideTime);
            }

            float padding2 = 0;
            if (configItem.marginTop.length() > 0) {
                padding2 = Float.parseFloat(configItem.marginTop);
            }
            float padding3 = 0;
            if (configItem.marginBottom.length() > 0) {
                padding3 = Float.parseFloat(configItem.marginBottom);
            }
            if (!TextUtils.isEmpty(configItem.isShowTips)) {
                // the tips flag is read but not applied here
            }
            if (!TextUtils.isEmpty(configItem.redPointUrl)) {
                webviewDialog.redPointUrl = configItem.redPointUrl;
            }

            for (ButtonItem buttonItem:items){
                if(Objects.equals(buttonItem.id, "1000")){
                    webviewDialog.iconNormalUrl = buttonItem.iconUrl;
                }else if(Objects.equals(buttonItem.id, "1001")){
                    webviewDialog.iconPressedUrl = buttonItem.iconUrl;
                }
            }

            webviewDialog.floatButton = new FloatButton(null, webviewDialog, webviewDialog.iconNormalUrl, webviewDialog.iconPressedUrl, webviewDialog.activity, padding, holder.timeMillis, alpha, padding2, padding3, Integer.parseInt(configItem.top), Integer.parseInt(configItem.width), Integer.parseInt(configItem.height));

            webviewDialog.width = Integer.parseInt(configItem.width);
            webviewDialog.height = Integer.parseInt(configItem.height);
            Integer.parseInt(configItem.right);
            com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getStatusBarHeight();

            webviewDialog.space = Integer.parseInt(configItem.space);

            webviewDialog.topMargin = Integer.parseInt(configItem.top);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webviewDialog.width, webviewDialog.height);
            params.topMargin = webviewDialog.topMargin;

            int right1 = 0;

            Point point2 = new Point();

            WindowManager wm = (WindowManager) webviewDialog.context.getSystemService(Context.WINDOW_SERVICE);

            wm.getDefaultDisplay().getRealSize(point2);

            right1 = point2.x;

            boolean s = false;

            switch (webviewDialog.orientation) {
                case 0:
                    if (com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getRotation().equals("0")) {
                        if (Integer.parseInt(configItem.right) > 500) {
                            s = true;
                        }
                    } else {
                        if (Integer.parseInt(configItem.right) > 1000) {
                            s = true;
                        }
                    }
                    break;
                case 1:
                    if (Integer.parseInt(configItem.right) > 1000) {
                        s = true;
                    }
                    break;

                case 2:
                    if (Integer.parseInt(configItem.right) > 500) {
                        s = true;
                    }
                    break;
            }

            if (s) {
                params.rightMargin = right1 - (webviewDialog.width);
            }

            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ((RequestBuilder) Glide.with(webviewDialog.context).load(webviewDialog.iconNormalUrl)
                    .diskCacheStrategy(cacheStrategy)).into(webviewDialog.floatButton);
            webviewDialog.layout.addView(webviewDialog.floatButton, params);

            webviewDialog.buttonViews.add(webviewDialog.floatButton);

            webviewDialog.floatButton.setPosition((int) webviewDialog.floatButton.getX(), (int) webviewDialog.floatButton.getY());

            webviewDialog.floatButton.setOnClickListener(new FloatButtonListener(webviewDialog, items, configItem, holder, 1));

            webviewDialog.refresh();
        }
    }

    /**
     * Keeps a per-dialog list of button id and isShow pairs, updating entries with a matching id
     * and adding one otherwise. The red point shows while any entry's isShow is "1". After (a,"1")
     * then (b,"0") it stays visible. A following (a,"0") clears the bitmap. Dialogs without a
     * float button are skipped.
     */
    public void showNativeBtnRedPoint(String btnId, String isShow) {

        if (webDialog != null && webDialog.floatButton != null) {
            if (webDialog.redPointStates == null) {
                webDialog.redPointStates = new ArrayList<RedPointState>();
            }
            int index = 0;
            boolean notLive = false;
            // Every entry with a matching id is updated, so duplicates left in the list stay in
            // step.
            for (RedPointState state : webDialog.redPointStates) {
                if (Objects.equals(state.btnId, btnId)) {

                    webDialog.redPointStates.get(index).btnId = btnId;
                    webDialog.redPointStates.get(index).isShow = isShow;
                    notLive = true;
                }
                index++;
            }
            if (!notLive) {
                RedPointState tmpState = new RedPointState();
                tmpState.btnId = btnId;
                tmpState.isShow = isShow;
                webDialog.redPointStates.add(tmpState);

            }
            if (webDialog.floatButton != null) {

                boolean redPointShow = false;
                for (RedPointState state : webDialog.redPointStates) {
                    if (Objects.equals(state.isShow, "1")) {
                        redPointShow = true;
                    }
                }
                if(redPointShow){
                    // The bitmap is loaded asynchronously, and RedPointImageTarget receives it
                    // with tag 0 for this dialog.
                    RequestBuilder requestBuilder = Glide.with(webDialog.getContext()).asBitmap().load(webDialog.redPointUrl);
                    requestBuilder.into(new RedPointImageTarget(webDialog, 0));
                }else {
                    // Clearing both the stored bitmap and the button's bitmap removes the dot
                    // immediately, without a network load.
                    webDialog.redPointBitmap = null;
                    webDialog.floatButton.setBitmap(webDialog.redPointBitmap);
                }
            }
            webDialog.refresh();
        }
        if (webviewDialog != null && webviewDialog.floatButton != null) {
            if (webviewDialog.redPointStates == null) {
                webviewDialog.redPointStates = new ArrayList<WebViewRedPointState>();
            }
            int index = 0;
            boolean notLive = false;
            for (WebViewRedPointState state : webviewDialog.redPointStates) {
                if (Objects.equals(state.btnId, btnId)) {

                    webviewDialog.redPointStates.get(index).btnId = btnId;
                    webviewDialog.redPointStates.get(index).isShow = isShow;
                    notLive = true;
                }
                index++;
            }
            if (!notLive) {
                WebViewRedPointState tmpState = new WebViewRedPointState();
                tmpState.btnId = btnId;
                tmpState.isShow = isShow;
                webviewDialog.redPointStates.add(tmpState);

            }
            if (webviewDialog.floatButton != null) {

                boolean redPointShow = false;
                for (WebViewRedPointState state : webviewDialog.redPointStates) {
                    if (Objects.equals(state.isShow, "1")) {
                        redPointShow = true;
                    }
                }
                if(redPointShow){
                    RequestBuilder requestBuilder = Glide.with(webviewDialog.getContext()).asBitmap().load(webviewDialog.redPointUrl);
                    requestBuilder.into(new RedPointImageTarget(webviewDialog, 1));
                }else {
                    webviewDialog.redPointBitmap = null;
                    webviewDialog.floatButton.setBitmap(webviewDialog.redPointBitmap);
                }
            }
            webviewDialog.refresh();
        }
    }

    /**
     * Loads the loading animation into each showing dialog that has a loading view. A non-empty
     * LOADING_URL is fetched and cached on disk; otherwise the bundled gddh drawable is used.
     * LOADING_URL must not be null. Visibility is not changed here.
     */
    public void showNativeLoadingAni() {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                if (webDialog.loadingView != null) {
                    if (FileDownloadLog.LOADING_URL.length() > 0) {
                        ((RequestBuilder) Glide.with(webDialog.context).load(FileDownloadLog.LOADING_URL)
                                .diskCacheStrategy(cacheStrategy)).into(webDialog.loadingView);
                    }else {
                        Glide.with(webDialog.context).asDrawable().load(R.drawable.gddh).into(webDialog.loadingView);
                    }
                }
            }
        }
        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                if (webviewDialog.loadingView != null) {
                    if (FileDownloadLog.LOADING_URL.length() > 0) {
                        ((RequestBuilder) Glide.with(webviewDialog.context).load(FileDownloadLog.LOADING_URL)
                                .diskCacheStrategy(cacheStrategy)).into(webviewDialog.loadingView);
                    }else {
                        Glide.with(webviewDialog.context).asDrawable().load(R.drawable.gddh).into(webviewDialog.loadingView);
                    }
                }
            }
        }
    }

    /**
     * Hides the loading view with GONE in each showing dialog. showNativeLoadingAni does not make
     * it visible again.
     */
    public void hideNativeLoadingAni() {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                if (webDialog.loadingView != null) {
                    webDialog.loadingView.setVisibility(View.GONE);
                }
            }
        }
        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                if (webviewDialog.loadingView != null) {
                    webviewDialog.loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A useWebView of "2" targets Dialog2, and anything else targets PopupDialog. A new dialog is
     * built with only the activity and shown. An existing one has reloadOnShow turned off before
     * reset and show, so the reset state is shown without a reload.
     */
    public void showNativeSplashImage(String useWebView) {
        if (useWebView.equals("2")){
            if (null == webviewDialog){
                webviewDialog = new Dialog2(this);
                webviewDialog.show();
            }else {
                webviewDialog.reloadOnShow = false;
                webviewDialog.reset();
                webviewDialog.show();
            }
        }else{
            if (null == webDialog){
                webDialog = new PopupDialog(this);
                webDialog.show();
            }else {
                webDialog.reloadOnShow = false;
                webDialog.reset();
                webDialog.show();
            }
        }
    }

    /**
     * Calls hideLoading on each dialog that is showing, exactly as hideLoadingView does.
     */
    public void hideNativeSplashImage() {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                webDialog.hideLoading();
            }
        }
        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                webviewDialog.hideLoading();
            }
        }
    }
    /**
     * Same behaviour as hideNativeSplashImage: hideLoading is called on each dialog that is
     * currently showing.
     */
    public void hideLoadingView() {
        if (webDialog != null) {
            if (webDialog.isShowing()) {
                webDialog.hideLoading();
            }
        }
        if (webviewDialog != null) {
            if (webviewDialog.isShowing()) {
                webviewDialog.hideLoading();
            }
        }
    }

    /**
     * Also overwrites the rotation field. A change first read here is therefore not reported later
     * by the orientation listener, which only sends when its reading differs from this field.
     */
    public int getRotation() {
        rotation = windowManager.getDefaultDisplay().getRotation();
        return rotation;
    }

}
