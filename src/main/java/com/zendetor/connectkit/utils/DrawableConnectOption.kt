package com.zendetor.connectkit.utils

/**
 * The sections of the connect sheet: one method, a method with social login before or after it,
 * the email/phone switcher, the wallets, and the OR divider between sections.
 */
enum class DrawableConnectOption {
    NONE,
    OR,
    WALLET,
    EMAIL,
    PHONE,
    SOCIAL,
    EMAILPHONE,
    EMAIL_SOCIAL,
    SOCAIL_EMAIL,
    PHONE_SOCIAL,
    SOCAIL_PHONE,
    EMAILPHONE_SOCIAL,
    SOCIAL_EMAILPHONE
}
