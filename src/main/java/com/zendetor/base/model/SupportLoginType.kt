/*
 * Lists the login methods, email and phone included, each printed as its lowercase name.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class SupportLoginType {
    EMAIL, PHONE, FACEBOOK, GOOGLE, APPLE, TWITTER, DISCORD, GITHUB, TWITCH, MICROSOFT, LINKEDIN;

    override fun toString(): String {
        // Locale.ROOT keeps the lowercase output the same on every device locale.
        return super.toString().lowercase(Locale.ROOT)
    }
}
