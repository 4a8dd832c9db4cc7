/*
 * Parses the text Eip4361MessageSerializer writes. It checks the header, the blank third line and
 * the position of the URI line, then reads every line from URI on as a "Key: value" field or a
 * resource.
 */
package com.alvalix.common.eip4361

/**
 * Reads the EIP-4361 text form back into a message; a text not in that form throws
 * IllegalArgumentException.
 */
object Eip4361MessageParser {
    private const val HEADER = " wants you to sign in with your Ethereum account:"

    fun fromString(message: String): Eip4361Message {
        val lines = message.split("\n")
        require(lines.size >= 7 && lines[0].endsWith(HEADER) && lines[2].isEmpty()) { "not an EIP-4361 message" }
        val uriLine = lines.indexOfFirst { it.startsWith("URI: ") }
        // With no statement, the serializer puts URI at index 4, after the header, the address and
        // two blank lines. A URI line any earlier is rejected.
        require(uriLine >= 4) { "URI is missing" }
        // A statement, when present, is the line just before the blank line above URI.
        val description = if (uriLine == 5) lines[3] else ""
        val fields = mutableMapOf<String, String>()
        var resources: MutableList<String>? = null
        // If a key repeats, its last value wins. A "- " line counts as a resource only after a
        // "Resources:" line; before that, one with no ": " fails the key check.
        for (line in lines.subList(uriLine, lines.size)) {
            when {
                line == "Resources:" -> resources = mutableListOf()
                line.startsWith("- ") && resources != null -> resources.add(line.substring(2))
                else -> {
                    // The empty default makes a line without ": " fail the check below. For
                    // example, "Nonce: abc" gives key Nonce and value abc.
                    val key = line.substringBefore(": ", "")
                    require(key.isNotEmpty()) { "bad line: $line" }
                    fields[key] = line.substringAfter(": ")
                }
            }
        }
        // A missing mandatory field throws here. A non-numeric Version or Chain ID throws
        // NumberFormatException, which is itself an IllegalArgumentException.
        fun required(key: String) = fields[key] ?: throw IllegalArgumentException("$key is missing")
        return Eip4361Message(
            host = lines[0].removeSuffix(HEADER),
            address = lines[1],
            description = description,
            uri = required("URI"),
            nonce = required("Nonce"),
            version = required("Version").toInt(),
            chainId = required("Chain ID").toLong(),
            issuedAt = fields["Issued At"],
            expirationTime = fields["Expiration Time"],
            notBefore = fields["Not Before"],
            requestId = fields["Request ID"],
            resources = resources
        )
    }
}
