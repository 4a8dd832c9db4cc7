package com.zendetor.support

import android.os.Handler
import android.os.Looper
import com.zendetor.auth.AuthCore
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.ResultCallback
import com.zendetor.mpc.data.ServerException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A failed disconnect or chain switch: the caller's callback hears of it on the main thread.
 */
class DisconnectErrorHandler(key: CoroutineExceptionHandler.Key, private val callback: ResultCallback) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Handler(Looper.getMainLooper()).post { callback.failure() }
    }
}

/**
 * A failed code request goes to the sendCode callback on the main thread.
 */
class SendCodeErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val code = (exception as? ServerException)?.code ?: 10000
        Handler(Looper.getMainLooper()).post { AuthCore.sendCodeFailed(ErrorInfo(exception.message, code)) }
    }
}
