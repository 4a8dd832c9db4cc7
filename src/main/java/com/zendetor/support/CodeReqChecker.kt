package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.mpc.data.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CodeReqChecker {

    suspend fun check() {
        // ServerException is caught before Exception so it reaches ReportServerError.
        try {
            // AuthCore.codeReq must be set first. Null throws here and is reported through
            // ReportError.
            val codeReq = AuthCore.codeReq!!
            val didSend = AuthApiClient.sendCode(codeReq)

            if (didSend) {
                withContext(Dispatchers.Main) {
                    ShowCodeSent()
                }
            } else {
                withContext(Dispatchers.Main) {
                    ShowCodeNotSent()
                }
            }
        } catch (e: ServerException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ReportServerError(e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ReportError(e)
            }
        }
    }
}
