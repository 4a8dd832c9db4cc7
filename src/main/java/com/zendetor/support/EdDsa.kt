/*
 * Holds one EdDSA key share as an id plus two JSON strings, the key aggregation and the key pair,
 * and sends keygen and signing to MPCNative on the IO dispatcher. gen builds an instance from a
 * native keygen result, to serialises it into a backup string, and from rebuilds it from that
 * string. pub reads the aggregated public key back out of the stored JSON. Every native result is
 * null-checked with !! and passed to ServerErrorHandler.checkAndThrow before it is parsed.
 */
package com.zendetor.support

import com.google.gson.reflect.TypeToken
import com.zendetor.base.utils.HexUtils
import com.zendetor.mpc.data.AuthParam
import com.zendetor.mpc.data.EdDsaData
import com.zendetor.mpc.data.EdDsaDataBackup
import com.zendetor.mpc.data.EdDsaSign
import com.zendetor.mpc.data.KeyAgg
import com.google.gson.JsonObject
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.ServerErrorHandler
import com.zendetor.mpc.utils.stringify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.codec.binary.Base64
import org.p2p.solanaj.utils.crypto.Base64Utils

class EdDsa(private val id: String, private val keyAgg: String, private val keyPair: String) {

    /**
     * Parses keyAgg again on every call and hex-decodes apk.bytesStr, so malformed stored JSON or
     * hex fails here rather than at construction.
     */
    fun pub(): ByteArray {
        val keyAgg = JSON.fromJson<KeyAgg>(this.keyAgg, object : TypeToken<KeyAgg>() {}.type)
        return HexUtils.decode(keyAgg.apk.bytesStr)
    }

    suspend fun sign(endpoint: String, authParams: AuthParam, message: String): EdDsaSign {
        return withContext(Dispatchers.IO) {
            // The whole key share goes to the native call as one EdDsaData JSON, alongside the
            // serialised auth parameters and the message.
            val param = MPCNative.eddsaSign(
                endpoint,
                JSON.stringify(authParams),
                message,
                JSON.stringify(EdDsaData(id, keyAgg, keyPair))
            )
            // A null native result throws a NullPointerException here, before the error payload is
            // checked.
            ServerErrorHandler.checkAndThrow(param!!)
            JSON.fromJson<EdDsaSign>(param, object : TypeToken<EdDsaSign>() {}.type)
        }
    }

    fun to(): String {
        // keyAgg and keyPair are parsed into JsonObject first so the backup nests them as objects
        // rather than as escaped strings; from reverses this.
        return JSON.stringify(
            EdDsaDataBackup(
                id,
                JSON.fromJson<JsonObject>(keyAgg, object : TypeToken<JsonObject>() {}.type),
                JSON.fromJson<JsonObject>(keyPair, object : TypeToken<JsonObject>() {}.type)
            )
        )
    }

    companion object {
        // Accepts the backup either as plain JSON or as Base64-encoded JSON.
        fun from(key: String): EdDsa {
            // JSON text contains braces and quotes, which are outside the Base64 alphabet, so
            // plain JSON takes the else branch.
            val backup = JSON.fromJson<EdDsaDataBackup>(
                if (Base64.isBase64(key)) Base64Utils.decodeToString(
                    key
                ) else key,
                object : TypeToken<EdDsaDataBackup>() {}.type
            )
            // Turns the nested objects back into the string form the constructor and sign expect.
            return EdDsa(backup.id, JSON.stringify(backup.keyAgg), JSON.stringify(backup.keyPair))
        }

        suspend fun gen(endpoint: String, authParam: AuthParam): EdDsa {
            return withContext(Dispatchers.IO) {
                val param = MPCNative.eddsaKeygen(endpoint, JSON.stringify(authParam))
                ServerErrorHandler.checkAndThrow(param!!)
                // The parsed id, keyAgg and keyPair feed straight into the constructor, the same
                // three fields that from restores.
                val data = JSON.fromJson<EdDsaData>(param, object : TypeToken<EdDsaData>() {}.type)
                EdDsa(data.id, data.keyAgg, data.keyPair)
            }
        }
    }
}
