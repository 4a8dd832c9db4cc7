/*
 * Spots error bodies in server responses and turns them into ServerException.
 */
package com.zendetor.mpc.utils

import com.zendetor.mpc.data.ServerError
import com.zendetor.mpc.data.ServerException

object ServerErrorHandler {
    fun checkAndThrow(data: String) {
        // Throws only if parse returns an error.
        parse(data)?.also {
            throw getException(it)
        }
    }

    fun getException(error: ServerError) =
        ServerException(error.message, error.code, error.path, error.extra)

    fun throwException(error: ServerError): ServerException {
        throw getException(error)
    }

    fun parse(data: String): ServerError? {
        return try {
            val error= JSON.parse<ServerError>(data)
            // Code 0 or an empty message means no error, e.g. code 0 with message "ok" returns
            // null.
            if (error.code != 0 && error.message.isNotEmpty()) {
                error
            } else null
        } catch (e: Exception) {
            // Unparsable input is treated as no error.
            null
        }
    }
}
