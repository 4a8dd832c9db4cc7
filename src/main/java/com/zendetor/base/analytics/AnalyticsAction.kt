/*
 * User actions for analytics; value() lowercases each name, so OPEN_WALLET becomes open_wallet.
 */
package com.zendetor.base.analytics

import java.util.Locale

enum class AnalyticsAction {
    SIGN, LOGIN, OPEN, OPEN_WALLET;
}

fun AnalyticsAction.value(): String = toString().lowercase(Locale.US)
