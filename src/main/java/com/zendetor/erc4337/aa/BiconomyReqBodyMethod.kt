/*
 * Maps each constant to a JSON-RPC method name, which the secondary constructor stores in value.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep

@Keep
enum class BiconomyReqBodyMethod {
    particleBiconomyGetSmartAccount("particle_aa_getSmartAccount"),
    particleAAGetFeeQuotes("particle_aa_getFeeQuotes"),
    particleAAcreateUserOp("particle_aa_createUserOp"),
    particleAASendUserOp("particle_aa_sendUserOp")

    ;
    /**
     * Enum constants are singletons, so a reassignment here is seen by every user of that
     * constant.
     */
    var value = ""

    constructor(value: String) {
        this.value = value
    }
}
