package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * Result of a login attempt.
 * @property accessToken The access token for the logged in account
 * @property authenticationToken The authentication token for the logged in account
 * @property recentlyGrantedPermissions The permissions the user granted
 * @property recentlyDeniedPermissions The permissions the user declined
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)
