/*
 * Persists the signed-in user's data as JSON, along with per-user local keys named by uuid plus a
 * suffix. Every read and write goes to one of two stores, chosen by useAuthCoreStorage:
 * PrefsHolder when it is true, and the "auth_core" store when it is false. The static initializer
 * sets the flag to true and restores uuid from any saved user data. clear2 wipes both stores.
 */
package com.zendetor.support;

import android.content.SharedPreferences;

import com.zendetor.auth.data.UserData;
import com.zendetor.base.utils.PrefUtils;
import com.zendetor.mpc.utils.JSONKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserSession {

    /**
     * The prefix for the LocalKey and LocalKMSDataKey entries. setUserData and the static
     * initializer set it, and clear2 sets it to null.
     */
    public static String uuid;

    public static final PreferenceStore authCoreStorage = PreferenceStore.named("auth_core");

    // Chooses between the shared PrefsHolder preferences and the "auth_core" store.
    public static final boolean useAuthCoreStorage;

    public static UserData getUserData() {
        if (!useAuthCoreStorage) {
            String str = authCoreStorage.getStringOrNull("userInfo");
            // A missing or empty "userInfo" string yields null instead of attempting to parse it.
            if ((str == null || str.length() == 0)) {
                return null;
            }
            return (UserData) JSONKt.getJSON().fromJson(str, UserData.class);
        } else {
            String str = PrefsHolder.getString("userInfo");
            if ((str == null || str.length() == 0)) {
                return null;
            }
            return (UserData) JSONKt.getJSON().fromJson(str, UserData.class);
        }
    }

    public static void clear2() {
        // The old uuid is kept so its prefixed key entries can still be removed after the field is
        // nulled.
        String previousUuid = uuid;
        uuid = null;
        // The whole auth_core store is cleared whatever the flag's value, and only the named
        // entries are removed from PrefsHolder.
        authCoreStorage.getPrefs().edit().clear().apply();
        PrefsHolder.remove("userInfo");
        PrefsHolder.remove(previousUuid + "LocalKMSDataKey");
        PrefsHolder.remove(previousUuid + "LocalKey");
        PrefUtils.INSTANCE.setSettingString("user_info", "");
    }

    public static void setLocalKey(String localKey) {
        Intrinsics.checkNotNullParameter(localKey, "localKey");
        if (!useAuthCoreStorage) {
            // The key uses the current uuid, so setUserData must run first for the entry to belong
            // to the right user.
            authCoreStorage.putString(uuid + "LocalKey", localKey, false);
        } else {
            String key = uuid + "LocalKey";
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences preferences = PrefsHolder.sharedPreferences;
            if (preferences == null) {
                // Kotlin's throwUninitializedPropertyAccessException always throws, so the
                // following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, localKey);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }

    public static void setLocalKMSDataKey(String localKMSDataKey) {
        Intrinsics.checkNotNullParameter(localKMSDataKey, "localKMSDataKey");
        if (!useAuthCoreStorage) {
            authCoreStorage.putString(uuid + "LocalKMSDataKey", localKMSDataKey, false);
        } else {
            String key = uuid + "LocalKMSDataKey";
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences preferences = PrefsHolder.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, localKMSDataKey);
            editor.apply();
        }
    }

    public static void setUserData(UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        // uuid is updated before the write, so later local-key calls use this user's prefix.
        uuid = userData.getUuid();
        if (!useAuthCoreStorage) {
            authCoreStorage.putString("userInfo", JSONKt.getJSON().toJson(userData), false);
        } else {
            String json = JSONKt.getJSON().toJson(userData);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            SharedPreferences preferences = PrefsHolder.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userInfo", json);
            editor.apply();
        }
    }

    static {
        // The flag must be set before getUserData runs, because getUserData branches on it.
        // authCoreStorage is already initialized, since its declaration appears above this block.
        useAuthCoreStorage = true;
        UserData userData = getUserData();
        if (userData != null) {
            uuid = userData.getUuid();
        }
    }
}
