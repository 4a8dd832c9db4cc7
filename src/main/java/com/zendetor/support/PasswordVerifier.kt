package com.zendetor.support

import com.zendetor.auth.data.UserData

/**
 * The master-password checks on the user's encrypted key shares. verify and change decrypt and
 * re-encrypt the shares with the MPC library, which the wallet and signing issue brings; until
 * then they report that they can't.
 */
object PasswordVerifier {
    /** After a login: a session whose wallets are kept under a master password must restore it first. */
    fun verifyPassword(userData: UserData) {
        if (userData.wallets.any { it.encryptedType == 2 } && !userData.securityAccount.hasSetMasterPassword) {
            userData.securityAccount.hasSetMasterPassword = true
            UserSession.setUserData(userData)
        }
    }

    suspend fun verify(userData: UserData, password: String): Boolean =
        throw UnsupportedOperationException("master password check needs the MPC library")

    suspend fun change(userData: UserData, password: String): Boolean =
        throw UnsupportedOperationException("master password change needs the MPC library")
}
