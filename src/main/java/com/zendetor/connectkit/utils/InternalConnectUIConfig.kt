/*
 * Turns the configured connect options into the ordered list of entries the connect screen draws,
 * and remembers the last login method in preferences. The drawableConnectOption getter maps each
 * option through typeParse, drops NONE and repeated entries, then puts an OR separator between
 * neighbours. typeParse reads the global ParticleConnectKit.config for wallet providers, social
 * providers and option order, so that config must be set before either is used, or the `!!` calls
 * throw. The recent-wallet and recent-social setters each blank the other key, so at most one of
 * them holds a name.
 */
package com.zendetor.connectkit.utils

import com.zendetor.connectkit.ConnectKitConfig
import com.zendetor.connectkit.ConnectOption
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.support.PreferenceStore

/**
 * ConnectKit config to dump connect Method type
 */
internal val ConnectKitConfig.drawableConnectOption: List<DrawableConnectOption>
    get() {

        // Distinct drawable entries in first-seen order; sortedOptions is built from it
        // afterwards.
        val orList = mutableListOf<DrawableConnectOption>()
        var sortedOptions = mutableListOf<DrawableConnectOption>()
        val emailAndPhoneSplit = additionalLayoutOptions.isSplitEmailAndPhone
        val emailAndSocialSplit = additionalLayoutOptions.isSplitEmailAndSocial

        connectOptions.forEachIndexed { index, option ->
            val drawable =
                typeParse(emailAndPhoneSplit, emailAndSocialSplit, option)
            // Repeats arise when EMAIL and PHONE map to the same entry, e.g. with only social
            // split, EMAIL and PHONE both give EMAILPHONE and only the first is kept.
            if (!orList.contains(drawable) && drawable != DrawableConnectOption.NONE) {
                orList.add(drawable)
            }
        }
        // An OR goes between each pair but not after the last, e.g. [WALLET, EMAILPHONE, SOCIAL]
        // becomes [WALLET, OR, EMAILPHONE, OR, SOCIAL]; an empty list stays empty.
        orList.forEachIndexed { index, option ->
            sortedOptions.add(option)
            if (index < orList.size - 1) {
                sortedOptions.add(DrawableConnectOption.OR)
            }
        }
        return sortedOptions
    }

/**
 * is  Social Sign In Connect Option before the other Options
 * @param connectOptions List<ConnectOption>
 * @param options ConnectOption
 * @return Boolean
 */
fun isSocialBefore(
    connectOptions: List<ConnectOption>,
    options: ConnectOption
) = connectOptions.indexOf(ConnectOption.SOCIAL) < connectOptions.indexOf(options)

/**
 * Map a ConnectOption to the DrawableConnectOption shown in the UI
 * @param isSplitEmailAndPhone Boolean
 * @param isSplitEmailAndSocial Boolean
 * @param connectOption ConnectOption
 * @return DrawableConnectOption
 */
fun typeParse(
    isSplitEmailAndPhone: Boolean,
    isSplitEmailAndSocial: Boolean,
    connectOption: ConnectOption
): DrawableConnectOption =
    when (connectOption) {
        // Wallet is drawn only when walletProviders is non-null and has at least one entry.
        ConnectOption.WALLET -> {
            if (ParticleConnectKit.config!!.walletProviders?.isEmpty() == true || ParticleConnectKit.config!!.walletProviders == null) {
                DrawableConnectOption.NONE
            } else {
                DrawableConnectOption.WALLET
            }
        }
        // The email-phone split picks plain EMAIL or the combined EMAILPHONE; when social is not
        // split and SOCIAL is configured, social is merged in on the side given by list order.
        ConnectOption.EMAIL -> {
            if (isSplitEmailAndPhone) {
                if (isSplitEmailAndSocial) {
                    DrawableConnectOption.EMAIL
                } else {
                    if (ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.SOCIAL)) {
                        // Order comes from the global config's list via indexOf, e.g. [SOCIAL,
                        // EMAIL] gives SOCAIL_EMAIL and [EMAIL, SOCIAL] gives EMAIL_SOCIAL.
                        if (isSocialBefore(
                                ParticleConnectKit.config!!.connectOptions,
                                ConnectOption.EMAIL
                            )
                        ) {
                            DrawableConnectOption.SOCAIL_EMAIL
                        } else {
                            DrawableConnectOption.EMAIL_SOCIAL
                        }
                    } else {
                        DrawableConnectOption.EMAIL
                    }
                }
            } else {
                if (isSplitEmailAndSocial) {
                    DrawableConnectOption.EMAILPHONE
                } else {
                    if (ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.SOCIAL)) {
                        if (isSocialBefore(
                                ParticleConnectKit.config!!.connectOptions,
                                ConnectOption.EMAIL
                            )
                        ) {
                            DrawableConnectOption.SOCIAL_EMAILPHONE
                        } else {
                            DrawableConnectOption.EMAILPHONE_SOCIAL
                        }
                    } else {
                        DrawableConnectOption.EMAILPHONE
                    }
                }
            }
        }
        // Mirrors the EMAIL branch, but when EMAIL is also configured the email entry already
        // carries social and the combined form, so phone stays plain or drops out.
        ConnectOption.PHONE -> {
            if (isSplitEmailAndPhone) {
                if (isSplitEmailAndSocial) {
                    DrawableConnectOption.PHONE
                } else {
                    // Social is merged into the phone entry only without EMAIL, since otherwise
                    // the EMAIL branch has already produced the social combination.
                    if (!ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.EMAIL)) {
                        if (ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.SOCIAL)) {
                            if (isSocialBefore(
                                    ParticleConnectKit.config!!.connectOptions,
                                    ConnectOption.PHONE
                                )
                            ) {
                                DrawableConnectOption.SOCAIL_PHONE
                            } else {
                                DrawableConnectOption.PHONE_SOCIAL
                            }
                        } else {
                            DrawableConnectOption.PHONE
                        }
                    } else {
                        DrawableConnectOption.PHONE
                    }
                }
            } else {
                if (isSplitEmailAndSocial) {
                    DrawableConnectOption.EMAILPHONE
                } else {
                    if (!ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.EMAIL)) {
                        if (ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.SOCIAL)) {
                            if (isSocialBefore(
                                    ParticleConnectKit.config!!.connectOptions,
                                    ConnectOption.PHONE
                                )
                            ) {
                                DrawableConnectOption.SOCIAL_EMAILPHONE
                            } else {
                                DrawableConnectOption.EMAILPHONE_SOCIAL
                            }
                        } else {
                            DrawableConnectOption.EMAILPHONE
                        }
                    } else {
                        // EMAIL is configured, so the EMAIL branch already yields the combined
                        // email-phone entry and this one would repeat it.
                        DrawableConnectOption.NONE
                    }
                }
            }
        }
        ConnectOption.SOCIAL -> {

            // Only an empty socialProviders list hides social; a null list falls through to the
            // checks below.
            if (ParticleConnectKit.config!!.socialProviders?.isEmpty() == true) {
                DrawableConnectOption.NONE
            } else if (isSplitEmailAndSocial) {
                DrawableConnectOption.SOCIAL
            } else {
                // Social is only drawn alone when neither EMAIL nor PHONE is configured, because
                // otherwise those options carry it as a combined entry (whether or not email and
                // phone are split).
                if (ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.EMAIL) || ParticleConnectKit.config!!.connectOptions.contains(ConnectOption.PHONE)) {
                    DrawableConnectOption.NONE
                } else {
                    DrawableConnectOption.SOCIAL
                }
            }
        }
    }

// Utils
internal fun getRecentSocial(): String =
    PreferenceStore.getInstance().getString("recentSocialConnected", "")!!

/**
 * Returns the stored name or "" when nothing has been saved.
 */
internal fun getRecentWalletConnected(): String =
    PreferenceStore.getInstance().getString("recentWalletConnected", "")!!

/**
 * Clearing the social key makes the wallet the only remembered recent method.
 */
internal fun setRecentWalletConnected(walletName: String) {
    PreferenceStore.getInstance().putString("recentWalletConnected", walletName, false)
    PreferenceStore.getInstance().putString("recentSocialConnected", "", false)
}

/**
 * Clearing the wallet key makes this social login the only remembered recent method.
 */
internal fun setRecentSocial(social: String) {
    PreferenceStore.getInstance().putString("recentSocialConnected", social, false)
    PreferenceStore.getInstance().putString("recentWalletConnected", "", false)
}
