/*
 * Reads the user info JSON stored in preferences under USER_INFO, either parsed into
 * SimpleUserInfo with Gson or as a JSON string with the token fields removed for logging. Both
 * readers return null when the key is absent, the stored string is empty or parsing throws.
 */
package com.zendetor.base.utils

import com.zendetor.base.model.SimpleUserInfo
import org.json.JSONObject

/**
 * UserRepo is for SharePreference
 */
object UserRepo {

    const val LOGIN_OUTPUT = "login_output"
    const val USER_INFO = "user_info"

    fun getLogSimpleUserInfo(): SimpleUserInfo? {
        val userInfo = PrefUtils.getSettingString(USER_INFO, null) ?: return null
        return if (userInfo.isNotEmpty()) {
            try {
                GsonUtils.getGson().fromJson(userInfo, SimpleUserInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /** Returns the stored UserInfo without token and thirdparty_user_info, for logging **/
    fun getLogUserInfo(): String? {
        val userInfo = PrefUtils.getSettingString(USER_INFO, null) ?: return null
        return if (userInfo.isNotEmpty()) {
            try {
                val jsonObj = JSONObject(userInfo)
                // A field is removed only when it has a non-empty string value; optString gives an
                // empty string for a missing key, so absent keys are skipped.
                jsonObj.optString("token").takeIf {
                    it.isNotEmpty()
                }?.let { jsonObj.remove("token") }
                jsonObj.optString("thirdparty_user_info").takeIf {
                    it.isNotEmpty()
                }?.let { jsonObj.remove("thirdparty_user_info") }
                return jsonObj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
