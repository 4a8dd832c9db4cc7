/*
 * Sends the pending code request through AuthApiClient and reports the outcome on the main thread.
 * Success goes to AuthCore.sendCodeCallback, while a false result or any exception goes to
 * AuthCore.sendCodeFailed.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.base.data.ErrorInfo
import com.zendetor.mpc.data.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CodeReqChecker {

    suspend fun check() {
        try {
            // With no pending request this throws NullPointerException, which the generic catch
            // reports with code 10000.
            val codeReq = AuthCore.codeReq!!
            val didSend = AuthApiClient.sendCode(codeReq)

            if (didSend) {
                withContext(Dispatchers.Main) {
                    AuthCore.sendCodeCallback?.success()
                }
            } else {
                withContext(Dispatchers.Main) {
                    AuthCore.sendCodeFailed(ErrorInfo("code not sent", 10000))
                }
            }
        } catch (e: ServerException) {
            e.printStackTrace()
            // Server errors keep their own code, while other failures use 10000.
            withContext(Dispatchers.Main) {
                AuthCore.sendCodeFailed(ErrorInfo(e.message, e.code))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AuthCore.sendCodeFailed(ErrorInfo(e.message, 10000))
            }
        }
    }
}
