/*
 * Same static layout as the other bridges, but inert: every getter returns an empty string and
 * every other method, including the token request, returns at once without sending anything back.
 */
package com.syvirex.games.interactive;

public class com_cos8bet_papp_FirebaseMethod {
    public static com_cos8bet_papp_AppActivity publicnameAppActivity;

    public static String com_cos8bet_papp_getAppInstanceId() {
        return "";
    }

    /**
     * Returns nothing and sends no token, so a caller waiting for one gets no answer.
     */
    public static void com_cos8bet_papp_getFcmToken() {
    }

    public static String com_cos8bet_papp_getFirebaseInstanceId() {
        return "";
    }

    public static void com_cos8bet_papp_logEvent(String s, String s1) {
    }

    public static void com_cos8bet_papp_setUserId(String s) {
    }

    public static void com_cos8bet_papp_setUserProperty(String s, String s1) {
    }

    public static void setMessageListener() {
    }
}
