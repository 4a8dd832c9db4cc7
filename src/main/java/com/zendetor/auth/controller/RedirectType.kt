/*
 * Redirect kinds, each holding its lowercase string value: login or logout.
 */
package com.zendetor.auth.controller

import androidx.annotation.Keep

@Keep
enum class RedirectType(val value: String) {
    login("login"),
    logout("logout"),
}
