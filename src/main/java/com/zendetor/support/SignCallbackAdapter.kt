/*
 * Wraps an AuthCoreSignCallback and implements both callback interfaces by forwarding success and
 * failure to it. The second constructor first wraps a WebServiceCallback in an anonymous
 * AuthCoreSignCallback, so either kind of callback can stand in for the other.
 */
package com.zendetor.support

import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback

/**
 * An AuthCore sign callback where a WebServiceCallback is wanted, and the reverse.
 */
class SignCallbackAdapter(private val callback: AuthCoreSignCallback<SignOutput>) :
    WebServiceCallback<SignOutput>, AuthCoreSignCallback<SignOutput> {
    /**
     * Here a result takes two hops: from this adapter to the anonymous object, then on to the web
     * callback.
     */
    constructor(web: WebServiceCallback<SignOutput>) : this(object : AuthCoreSignCallback<SignOutput> {
        override fun success(output: SignOutput) = web.success(output)

        override fun failure(error: ErrorInfo) = web.failure(error)
    })

    override fun success(output: SignOutput) = callback.success(output)

    override fun failure(error: ErrorInfo) = callback.failure(error)
}
