/*
 * Extension helpers convert between hex strings, decimal numbers, gwei amounts and byte arrays,
 * pick transaction fields out of JSON, and convert Tron addresses between 0x hex and Base58Check.
 * Both Tron conversions build on decodeHex and a double SHA-256 checksum. They return the input
 * unchanged when the current ParticleNetwork chain is not Tron.
 */
package com.zendetor.base.utils

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.support.sha256Hex
import com.zendetor.support.toHexString
import network.particle.chains.ChainInfo
import org.bitcoinj.core.Base58
import org.json.JSONObject
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

/**
 * 十六进制字符串转换成字节数组
 */
fun String.decodeHex(): ByteArray {
    // Each pair of characters becomes one byte, so "0aff" yields [0x0A, 0xFF]; an odd length fails
    // this check with IllegalStateException.
    check(length % 2 == 0) { "Must have an even length" }
    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

/**
 * The receiver is read as a decimal integer, so "255" gives "0xff".
 */
fun String.toHexStr() = "0x${BigInteger(this).toString(16)}"

fun String.prefixedHexToBigInteger(): BigInteger =
    BigInteger(this.uppercase().removePrefix("0X"), 16)

fun String.toDecimalInt() = this.uppercase().removePrefix("0X").toInt(16)

fun String.str2HexStr(): String {
    val sb = StringBuilder()
    this.toByteArray().forEach {
        // two digits per byte so that bytes below 0x10 keep their leading zero
        sb.append(String.format("%02x", it))
    }
    return "0x$sb"
}

/**
 * Gwei is scaled by 10^9 to wei, so "1.5" becomes 1500000000, which is "0x59682f00".
 */
fun String.gweiToHexStr() =
    "0x${this.toDouble().toBigDecimal()
        .multiply(BigDecimal.valueOf(10.0.pow(9))).toBigInteger().toString(16)}"

fun String.isHexStr(): Boolean = if (isEmpty()) false else startsWith("0x")

fun json2Map(jsonStr: String): Map<String, String> {
    val jsonObject = JSONObject(jsonStr)
    val map = mutableMapOf<String, String>()
    for (key in jsonObject.keys()) {
        // Keys other than to, value and data are dropped, and every kept value is read as a
        // string.
        if (key in listOf("to", "value", "data")) {
            val value = jsonObject.getString(key)
            map[key] = value
        }
    }
    return map
}

fun String.toTronBase58(chainInfo: ChainInfo? = null): String {
    if (!ParticleNetwork.chainInfo.isTron() ||
        (chainInfo != null && !chainInfo.isTron())
    ) {
        return this
    }
    val address = this.uppercase().let {
        if (it.startsWith("0X")) {
            it.substring(2, it.length)
        } else {
            it
        }
    }
    // The checksum is the first 4 bytes (8 hex characters) of SHA-256 applied twice to the
    // 41-prefixed bytes. Base58 then encodes the payload followed by the checksum.
    val addressHexWithPrefix = "41$address"
    val checkSum = addressHexWithPrefix.decodeHex()
        .sha256Hex().decodeHex()
        .sha256Hex().substring(0, 8)
    return Base58.encode(
        addressHexWithPrefix.decodeHex() + checkSum.decodeHex()
    )
}

fun String.toTronHex(): String? {
    if (!ParticleNetwork.chainInfo.isTron()) {
        return this;
    }
    if (length <= 4) {
        throw RuntimeException("Invalid address provided")
    }

    val address: ByteArray = Base58.decode(this)
    val addressHex = address.toHexString()
    // The last 8 hex characters are the checksum; recomputing it from the rest and finding a
    // mismatch returns null.
    val checkSum = addressHex.substring(addressHex.length - 8)
    val payload = addressHex.substring(0, addressHex.length - 8)

    val checkSum2 = payload.decodeHex()
        .sha256Hex().decodeHex()
        .sha256Hex().subSequence(0, 8)

    if (checkSum2 != checkSum) {
        return null
    }

    // substring(2) drops the leading prefix byte, which is two hex characters.
    return "0x${payload.substring(2)}"
}
