/*
 * Lists the supported authentication kinds, each carrying an integer flag and printed as its
 * lowercase name.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class SupportAuthType(val value: Int) {
    /**
     * Each flag is a distinct power of two, so flags can be ORed into a mask; ALL, 0xFFF, sets
     * twelve bits, covering NONE (1) through PHONE (2048).
     */
    NONE(1),
    APPLE(2),
    GOOGLE(4),
    FACEBOOK(8),
    TWITTER(16),
    DISCORD(32),
    GITHUB(64),
    TWITCH(128),
    MICROSOFT(256),
    LINKEDIN(512),
    EMAIL(1024),
    PHONE(2048),
    ALL(0xFFF);

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
