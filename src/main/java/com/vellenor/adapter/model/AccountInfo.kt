/*
 * Holds one account's key pair plus an address, session and other public key, which start empty
 * and are set together by connected; toString gives JSON.
 */
package com.vellenor.adapter.model

import com.zendetor.base.utils.GsonUtils

data class AccountInfo(
    val publicKey: String,
    val secretKey: String,
    var address: String = "",
    var session: String = "",
    var otherPublicKey: String = "",
) {

    fun connected(address: String, session: String, otherPublicKey: String) {
        this.address = address
        this.session = session
        this.otherPublicKey = otherPublicKey
    }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
