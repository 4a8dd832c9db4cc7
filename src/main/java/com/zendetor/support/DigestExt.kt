/*
 * Hex helpers over Apache Commons Codec: SHA-256 digests of bytes or text, and plain hex encoding.
 */
package com.zendetor.support

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

fun ByteArray.sha256Hex(): String = DigestUtils.sha256Hex(this)

fun sha256Hex(data: String): String = DigestUtils.sha256Hex(data)

fun ByteArray.toHexString(): String = Hex.encodeHexString(this)
