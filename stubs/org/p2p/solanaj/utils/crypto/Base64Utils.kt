// Stand-in for the solanaj fork's Base64 helper (no registry serves the fork): standard Base64.
package org.p2p.solanaj.utils.crypto

import java.util.Base64

object Base64Utils {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.getDecoder().decode(text)

    @JvmStatic
    fun decodeToString(text: String): String = String(decode(text), Charsets.UTF_8)
}
