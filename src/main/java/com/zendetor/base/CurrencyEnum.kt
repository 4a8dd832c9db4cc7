/*
 * Supported currencies, each with a lower-case code and a display symbol.
 */
package com.zendetor.base

import androidx.annotation.Keep

@Keep
enum class CurrencyEnum(val value: String, val symbol: String) {
    USD("usd", "$"),
    /**
     * CNY and JPY share the same symbol, so a symbol alone cannot identify a currency.
     */
    CNY("cny", "¥"),
    JPY("jpy", "¥"),
    HKD("hkd", "HK$"),
    INR("inr", "₹"),
    KRW("krw", "₩"),
}
