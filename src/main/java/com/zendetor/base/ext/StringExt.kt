/*
 * Regex checks on the whole string for email and phone formats; a phone needs a leading + or 00,
 * then 8–16 digits.
 */
package com.zendetor.base.ext

val emailPattern: String = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}"
val phoneNumberPattern: String = "^((\\+)|(00))[0-9]{8,16}$"

fun String.isEmail(): Boolean =
    java.util.regex.Pattern.matches(emailPattern, this)

fun String.isPhone(): Boolean =
    java.util.regex.Pattern.matches(phoneNumberPattern, this)
