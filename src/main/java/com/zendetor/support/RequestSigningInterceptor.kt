/*
 * Signs each outgoing request: it adds an Authorization header, appends project, device, random
 * and timestamp query parameters, then hashes a key-sorted JSON of all query and body fields plus
 * a key and appends that hash as the mac parameter. Requests carrying the Auth-Type Basic header
 * use basic credentials and a fixed key. All other requests use the stored session's token and mac
 * key, and fail with an IOException when no session exists.
 */
package com.zendetor.support

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.DeviceUtils
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.stringify
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okio.Buffer

internal class RequestSigningInterceptor : Interceptor {
    /**
     * Lenient Gson used only to serialise the sorted map that gets hashed.
     */
    private val json: Gson = JSON.newBuilder().setLenient().create()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()

        val url = request.url
        val body = request.body
        val authType = request.header("Auth-Type")

        val randomUuid = UUID.randomUUID().toString()
        // Seconds since the epoch; the same value goes into the query and, unquoted, into the
        // signed string.
        val timestamp = System.currentTimeMillis() / 1000
        val macKey = if ("Basic" == authType) {
            sha256Hex("").lowercase(Locale.US)
                .also {
                    val basic = Credentials.basic("", "")
                    requestBuilder.addHeader("Authorization", basic)
                }
        } else {
            val userData = UserSession.getUserData()
            (userData ?: throw IOException("no user session")).macKey
                .also {
                    requestBuilder.addHeader(
                        "Authorization",
                        "Bearer ${UserSession.getUserData()?.token}"
                    )
                }
        }

        val urlBuilder = url.newBuilder()
        val urlF = urlBuilder
            .addQueryParameter("project_uuid", ParticleNetwork.getProjectUUID())
            .addQueryParameter("project_client_key", ParticleNetwork.getProjectClientID())
            .addQueryParameter("project_app_uuid", ParticleNetwork.getProjectAppUUID())
            .addQueryParameter("sdk_version", "android_2.0.9")
            .addQueryParameter("device_id", DeviceUtils.getDeviceId())
            .addQueryParameter("random_str", randomUuid)
            .addQueryParameter("timestamp", timestamp.toString())
            .build()

        // Non-null because query parameters were just added.
        val encodedQuery = urlF.encodedQuery!!

        val queryMap = mutableMapOf<String, Any>()
        // Each pair is URI-decoded into the map under its encoded name; body fields merged below
        // replace query entries with the same name.
        for (s in encodedQuery.split("&")) {
            val detail = s.split("=")
            queryMap[detail[0]] = Uri.decode(detail[1])
        }

        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val contentType = body.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val bodyStr = buffer.readString(charset)
            if (bodyStr.isNotEmpty()) {
                // Only an exact match of this media type is read as JSON, merging its top-level
                // fields; any other body is parsed as name=value pairs, and pieces without '=' are
                // skipped.
                if (contentType == "application/json; charset=UTF-8".toMediaType()) {
                    val jsonElement = JSON.fromJson(bodyStr, JsonObject::class.java)
                    queryMap.putAll(jsonElement.asMap())
                } else {
                    val bodyArray = bodyStr.split("&")
                    for (s in bodyArray) {
                        if (s.contains('=')) {
                            val detail = s.split("=")
                            queryMap[detail[0]] = Uri.decode(detail[1])
                        }
                    }
                }
            }
        }

        queryMap["mac_key"] = macKey
        // TreeMap orders keys alphabetically, so the signed JSON does not depend on insertion
        // order; for example, keys timestamp, mac_key and device_id serialise as device_id,
        // mac_key, timestamp.
        val mac = TreeMap(queryMap)
        var originString = json.stringify(mac)
        // the timestamp is signed as a number, not as a quoted string
        originString = originString.replace(
            """"$timestamp"""",
            timestamp.toString()
        )
        val sha256Hex = sha256Hex(originString).lowercase()

        // The mac is added after hashing, so it is never part of the string it signs.
        requestBuilder.url(urlF.newBuilder().addQueryParameter("mac", sha256Hex).build())
        requestBuilder.addHeader("Content-Type", "application/json")

        request = requestBuilder.build()

        return chain.proceed(request)
    }
}
