// Stand-in for the solanaj fork's org.p2p.solanaj.utils.crypto.Base64Utils (served by no
// registry), written from this project's callers: standard Base64.
package org.p2p.solanaj.utils.crypto

import java.util.Base64

object Base64Utils {
    @JvmStatic
    fun encode(data: ByteArray): String = Base64.getEncoder().encodeToString(data)

    @JvmStatic
    fun decode(data: String): ByteArray = Base64.getDecoder().decode(data)

    @JvmStatic
    fun decodeToString(data: String): String = String(decode(data), Charsets.UTF_8)
}
