/*
 * Lists the social login providers, each printed as its lowercase name.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class SocialLoginType {
    TWITTER, GOOGLE, FACEBOOK, APPLE, DISCORD, GITHUB, TWITCH, MICROSOFT, LINKEDIN, JWT;

    override fun toString(): String {
        // Locale.ROOT makes GOOGLE always print as "google", whatever the device locale.
        return super.toString().lowercase(Locale.ROOT)
    }
}
