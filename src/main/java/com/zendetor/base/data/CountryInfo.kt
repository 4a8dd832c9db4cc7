/*
 * Country record plus a lookup that returns the shared country list, optionally filtered by a
 * predicate.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

@Keep
data class CountryInfo(
    val name: String,
    val code: String,
    val phoneCode: String
) {
    companion object {
        @Keep
        fun getAllCountryInfos(filter: ((CountryInfo) -> Boolean)? = null): List<CountryInfo> {
            val result = defaultCountriesData
            // A null filter returns the list itself; otherwise a new list holds the matching
            // entries.
            return filter?.let { predicate -> result.filter { predicate(it) } } ?: result
        }
    }
}
