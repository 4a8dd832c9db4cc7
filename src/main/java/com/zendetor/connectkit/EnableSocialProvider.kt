/*
 * Social login providers; ParticleConnectKit's default config enables every one.
 */
package com.zendetor.connectkit

import androidx.annotation.Keep

@Keep
enum class EnableSocialProvider {
    GOOGLE,
    FACEBOOK,
    APPLE,
    TWITTER,
    DISCORD,
    GITHUB,
    TWITCH,
    MICROSOFT,
    LINKEDIN
}
