/*
 * Lists the supported login methods, which print in lowercase.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
enum class LoginType {
    EMAIL, PHONE,

    TWITTER,
    GOOGLE,
    FACEBOOK,
    APPLE,
    DISCORD,
    GITHUB,
    TWITCH,
    MICROSOFT,
    LINKEDIN,
    JWT;

    /**
     * Lowercases the enum name, so GOOGLE prints as "google", while valueOf still needs "GOOGLE".
     */
    override fun toString(): String {
        return super.toString().lowercase()
    }
}
