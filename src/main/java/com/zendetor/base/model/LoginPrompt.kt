/*
 * Maps prompt text to LoginPrompt values, each of which keeps its lowercase text in value.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
enum class LoginPrompt(val value: String) {
    None("none"),
    ConSent("consent"),
    SelectAccount("select_account");

    companion object {
        /**
         * Matching ignores case, and null or unknown text gives null: "CONSENT" gives ConSent,
         * while "login" gives null.
         */
        fun parse(value: String?): LoginPrompt? {
            if (value == null) {
                return null
            }
            if (value.equals("none", true)) {
                return None
            }
            if (value.equals("consent", true)) {
                return ConSent
            }
            // The enum-name spelling is also accepted, so "selectaccount" parses to SelectAccount.
            if (value.equals("select_account", true)
                || value.equals("SelectAccount", true)
            ) {
                return SelectAccount
            }
            return null
        }
    }
}
