/*
 * Immutable settings for an embedded wallet: chain ids, testnet support, language, fiat currency,
 * two integer password-prompt settings, account-abstraction flag and account name and version.
 */
package com.zendetor.connectkit

import androidx.annotation.Keep
import com.zendetor.base.CurrencyEnum
import com.zendetor.base.LanguageEnum

@Keep
data class EmbeddedWalletOptions(
    val chainIdList: List<Int>,
    val isSupportTestnet: Boolean,
    val language: LanguageEnum,
    val fiatCoin: CurrencyEnum,
    val promptMasterPassword: Int,
    val promptPaymentPassword: Int,
    val enableAA: Boolean,
    val accountName: String,
    val accountVersion: String,
)
