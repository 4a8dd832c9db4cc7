/*
 * Static bridge entry points that take plain strings from the caller and forward them to the
 * Adjust SDK. JSON arguments are decoded with Gson into a string list or a list of string maps
 * before the SDK call. The getters read values cached in the shared preferences of the
 * ErrorReporter singleton, and the attribution getter falls back to the live SDK value.
 * resolveLink reads its context from publicnameAppActivity, so that field must be assigned before
 * it is called.
 */
package com.syvirex.games.interactive;

import android.content.Context;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustLinkResolution;
import com.syvirex.games.adjust.AdjustManager$onEventObject$list$1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendetor.support.CallbackDispatcher;
import com.zendetor.support.ErrorReporter;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class com_cos8bet_papp_AdjustNativeMethod {

    /**
     * Static and shared by every caller; only resolveLink reads it, to get the application
     * context.
     */
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    public static void com_cos8bet_papp_resolveLink(String url, String data) {

        Gson jsonCodec = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> type argument, which a plain
        // class literal would lose.
        Type type = new TypeToken<List<String>>(){}.getType();
        // The JSON is read as a list of strings, while the Adjust API takes an array.
        List<String> patternList = (List<String>) jsonCodec.fromJson(data, type);
        // Gson returns null for an empty or "null" input, giving a null array that the check two
        // lines down rejects with an exception.
        String[] allowedUniversalLinkPatterns = patternList == null ? null : patternList.toArray(new String[0]);

        Context context = publicnameAppActivity.getApplicationContext();
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(allowedUniversalLinkPatterns, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        AdjustLinkResolution.resolveLink(url, allowedUniversalLinkPatterns, new CallbackDispatcher(context, 2));
    }


    public static String com_cos8bet_papp_getAdid() {
        // Adjust.getAdid is called twice; only the second result is returned, and a null from
        // either call throws instead of returning null.
        Intrinsics.checkNotNullExpressionValue(Adjust.getAdid(), "getAdid(...)");
        String adid = Adjust.getAdid();
        Intrinsics.checkNotNullExpressionValue(adid, "getAdid(...)");
        return adid;
    }

    public static String com_cos8bet_papp_getAttribution() {
        // An empty string stands for no cached attribution, which sends the call to the live SDK
        // value.
        String s = ErrorReporter.getInstance().prefs.getString("ADJUST_Attribution", "");

        if (s.isEmpty()) {
            // The logged text and the returned text come from two separate getAttribution calls.
            Log.i("adjust_get_attribution", Adjust.getAttribution().toString());
            s = Adjust.getAttribution().toString();
            Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        }

        Log.i("adjust_attribution", s);
        return s;
    }

    public static String com_cos8bet_papp_getGPAdid() {
        // Returns an empty string when nothing is stored under the key, so callers cannot tell a
        // missing value from a stored empty one.
        String s = ErrorReporter.getInstance().prefs.getString("adjust_gp_adid", "");
        return s;
    }

    public static String com_cos8bet_papp_getAdjustData() {
        String s = ErrorReporter.getInstance().prefs.getString("adjust_data", "");
        return s;
    }

    public static void com_cos8bet_papp_onEventObject(String eventID, String jsonArray) {
        AdjustManager$onEventObject$list$1 json = new AdjustManager$onEventObject$list$1();
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        Gson jsonCodec = new Gson();
        // Input such as [{"a":"1"},{"b":"2","c":"3"}] gives three callback parameters, a=1, b=2
        // and c=3, all on one event.
        List list = (List) jsonCodec.fromJson(jsonArray, json.getType());
        AdjustEvent adjustEvent = new AdjustEvent(eventID);
        // Each object's entries go with the event as its callback parameters.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) it.next()).entrySet()) {
                adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    public static void com_cos8bet_papp_onEvent(String eventID) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Adjust.trackEvent(new AdjustEvent(eventID));
    }

    public static void com_cos8bet_papp_onEventCallbackId(String eventID, String callbackId) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        AdjustEvent event = new AdjustEvent(eventID);
        event.setCallbackId(callbackId);
        Adjust.trackEvent(event);
    }

    public static void com_cos8bet_papp_onEventRevenue(String eventID, String revenue, String currency) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Intrinsics.checkNotNullParameter(revenue, "revenue");
        Intrinsics.checkNotNullParameter(currency, "currency");
        AdjustEvent event = new AdjustEvent(eventID);
        // Revenue arrives as text; "4.99" becomes 4.99, and non-numeric text throws
        // NumberFormatException before any event is tracked.
        event.setRevenue(Double.parseDouble(revenue), currency);
        Adjust.trackEvent(event);
    }

    public static void com_cos8bet_papp_onEventRevenueOrderId(String eventID, String revenue, String currency, String orderId) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Intrinsics.checkNotNullParameter(revenue, "revenue");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        AdjustEvent event = new AdjustEvent(eventID);
        event.setRevenue(Double.parseDouble(revenue), currency);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }
}
