/*
 * Carries a session proposal's pairing topic, proposer details, public key and relay settings so
 * Android can pass it between components as a Parcelable. writeToParcel writes each field in a
 * fixed sequence and CREATOR reads them back in that same sequence. Any change to one side must be
 * made to the other, or every later read lands on the wrong field. The list and the optional map
 * are each written with a leading count.
 */
package com.zendetor.walletconnect.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.net.URI

@Keep
data class SessionProposal(
    val pairingTopic: String,
    val name: String,
    val description: String,
    val url: String,
    val icons: List<URI>,
    val redirect: String,
    val properties: Map<String, String>?,
    val proposerPublicKey: String,
    val relayProtocol: String,
    val relayData: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(pairingTopic)
        out.writeString(name)
        out.writeString(description)
        out.writeString(url)
        // The count goes first so the reader knows how many Serializable URIs follow; two icons
        // write 2, then two URI objects.
        out.writeInt(icons.size)
        icons.forEach {icon ->
            out.writeSerializable(icon)
        }
        out.writeString(redirect)
        // A present map writes 1, its size, then key/value pairs, while null writes only 0. An
        // empty map (1, 0) therefore stays distinct from null.
        properties?.let {
            out.writeInt(1)
            out.writeInt(properties.size)
            properties.forEach {entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        } ?: out.writeInt(0)
        out.writeString(proposerPublicKey)
        out.writeString(relayProtocol)
        // relayData may be null; writeString accepts null and readString returns it as null.
        out.writeString(relayData)
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }

    companion object {
        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<SessionProposal> = object : Parcelable.Creator<SessionProposal> {
            override fun createFromParcel(parcel: Parcel): SessionProposal {
                // !! matches the constructor's non-null types; a null here throws
                // NullPointerException.
                val pairingTopic = parcel.readString()!!
                val name = parcel.readString()!!
                val description = parcel.readString()!!
                val url = parcel.readString()!!
                val iconCount = parcel.readInt()
                val icons = ArrayList<URI>(iconCount)
                repeat(iconCount) {
                    // A value that is not a URI makes this cast throw ClassCastException.
                    icons.add(parcel.readSerializable() as URI)
                }
                val redirect = parcel.readString()!!
                val properties = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were read back.
                    val map = LinkedHashMap<String, String>(count)
                    repeat(count) {
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        map[key] = value
                    }
                    map
                }
                val proposerPublicKey = parcel.readString()!!
                val relayProtocol = parcel.readString()!!
                val relayData = parcel.readString()
                return SessionProposal(
                    pairingTopic, name, description, url, icons, redirect, properties,
                    proposerPublicKey, relayProtocol, relayData
                )
            }

            override fun newArray(size: Int): Array<SessionProposal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
