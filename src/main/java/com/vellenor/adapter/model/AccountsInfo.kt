/*
 * Wraps the account list so it is stored as one JSON object.
 */
package com.vellenor.adapter.model

data class AccountsInfo(val accounts: List<AccountInfo>)
