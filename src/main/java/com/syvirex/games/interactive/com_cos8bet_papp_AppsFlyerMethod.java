/*
 * Same static layout as the other tracking bridges, but inert: every getter returns an empty
 * string and every other method returns at once, so callers get empty results and no errors.
 */
package com.syvirex.games.interactive;

public class com_cos8bet_papp_AppsFlyerMethod {
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    public static String com_cos8bet_papp_getAFId() {
        // The empty string matches the "no value" result that the preference getters of the Adjust
        // bridge return.
        return "";
    }

    public static String com_cos8bet_papp_getAttributionId() {
        return "";
    }

    public static String com_cos8bet_papp_getConversionData() {
        return "";
    }

    public static String com_cos8bet_papp_getDeepLinkResult() {
        return "";
    }

    public static String com_cos8bet_papp_getGAId() {
        return "";
    }

    public static String com_cos8bet_papp_getOneLinkUrl() {
        return "";
    }

    /**
     * Takes its arguments and does nothing with them; no link is built and no result is sent back.
     */
    public static void com_cos8bet_papp_createOneLinkUrl(String inviteOneLinkId, String inviteChannel, String customerId) {
    }

    public static void com_cos8bet_papp_logEvent(String eventName, String eventValue) {
    }

    public static void com_cos8bet_papp_setAndroidId(String androidId) {
    }

    public static void lcom_cos8bet_papp_ogInvite(String userChannel, String inviteType) {
    }

    public static void com_cos8bet_papp_setAppInviteOneLink(String oneLinkId) {
    }

    public static void com_cos8bet_papp_setCustomerUserId(String customerUserId) {
    }
}
