package com.zendetor.base.data

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Every region that has a dialling code, named in English and sorted by name. */
val defaultCountriesData: List<CountryInfo> by lazy {
    val phoneNumbers = PhoneNumberUtil.getInstance()
    phoneNumbers.supportedRegions.map {
        CountryInfo(Locale("", it).getDisplayCountry(Locale.ENGLISH), it, phoneNumbers.getCountryCodeForRegion(it).toString())
    }.sortedBy { it.name }
}

/** The region's flag: its two letters as regional-indicator symbols. */
fun CountryInfo.getFlagEmoji(): String =
    code.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
