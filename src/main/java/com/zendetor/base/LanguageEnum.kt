/*
 * Pairs each offered language with the Locale that represents it.
 */
package com.zendetor.base

import java.util.Locale

enum class LanguageEnum(val locale: Locale) {
    EN(Locale.US),
    ZH_HANS(Locale.SIMPLIFIED_CHINESE),
    ZH_HANT(Locale.TRADITIONAL_CHINESE),
    JA(Locale.JAPAN),
    KO(Locale.KOREA)
}
