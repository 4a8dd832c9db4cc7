package com.zendetor.base.iaa

import androidx.annotation.Keep
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback

/**
 * signMessage reports its result only through the callback and returns nothing. Callers must wait
 * for the callback rather than the call itself.
 */
@Keep
interface MessageSigner {

    /**
     * Gets the EOA address
     *
     * @return the EOA address
     */
    fun eoaAddress(): String

    /**
     * Message signature
     *
     * @param message Message after encoding
     * @param callback [WebServiceCallback]
     */
    fun signMessage(message: String, callback: WebServiceCallback<SignOutput>, chainId: Long? = null)
}
