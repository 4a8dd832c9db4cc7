/*
 * Gathers small helpers: an InputStream opener for Glide's FileLoader, plus static helpers that
 * compare version strings, build a one-segment Path, open a GET connection for Lottie and rebuild
 * a SavedStateHandle from saved Bundles. Beyond open, close and getDataClass, the instance methods
 * hand back their input, return false or have empty bodies. restoreState accepts either restored
 * state stored as parallel keys and values lists, or a plain Bundle of defaults.
 */
package com.zendetor.support

import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.bumptech.glide.load.model.FileLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * kind selects the branch taken in create and createReference; the secondary constructors fix it
 * to 29, 0 or 1, or 25. (Those two, with profileinstaller's log and the other Glide, ProfileHolder
 * and Room roles, stand in LibrarySupportUtils.kt, out of the build.)
 */
open class SupportUtils(
    var kind: Int,
) : FileLoader.FileOpener<InputStream> {
    constructor() : this(29)

    /**
     * The second argument is dropped, and any kind but 1 becomes 0, e.g. (5, 9) gives 0 and (1, 9)
     * gives 1.
     */
    constructor(kind: Int, ignored: Int) : this(if (kind != 1) 0 else 1)

    constructor(source: Any?) : this(25)

    /**
     * Tells FileLoader that open produces InputStream data.
     */
    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    fun filterKeyListener(listener: KeyListener): KeyListener {
        return listener
    }

    fun setSkipWrites(enabled: Boolean) {
    }

    fun resetState() {
    }

    /**
     * Closes the stream that open returned; an IOException from close reaches the caller.
     */
    @Throws(IOException::class)
    override fun close(data: InputStream) {
        data as InputStream
        data.close()
    }

    fun setFlagA(enabled: Boolean) {
    }

    fun setFlagB(enabled: Boolean) {
    }


    fun isEnabled(): Boolean {
        return false
    }


    fun hasSpans(spannable: Spannable): Boolean {
        return false
    }


    /**
     * FileInputStream throws FileNotFoundException when the file is missing or can't be opened for
     * reading.
     */
    @Throws(FileNotFoundException::class)
    override fun open(file: File): InputStream {
        return FileInputStream(file)
    }

    fun wrapInputConnection(connection: InputConnection, info: EditorInfo): InputConnection {
        return connection
    }


    companion object {
        /**
         * A null other always gives false, since current is non-null and the unwrapped text is
         * never null; e.g. ("(1.0)", "1.0") is true and ("(1)(2)", "1)(2") is false.
         */
        @JvmStatic
        fun matchesVersion(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            // True when the whole value sits inside one outer pair of parentheses
            var wrapped = false
            // An empty current is never treated as wrapped.
            if (!current.isEmpty()) {
                var index = 0
                var depth = 0
                while (true) {
                    if (index >= current.length) {
                        // Ending at depth 0 means the parentheses balanced; "((a)" ends at depth 1
                        // and is not wrapped.
                        if (depth == 0) {
                            wrapped = true
                        }
                        break
                    }
                    val charAt = current[index]
                    // A first character other than '(' stops the scan with wrapped still false.
                    if (index == 0 && charAt != '(') {
                        break
                    }
                    if (charAt == '(') {
                        depth++
                    } else if (charAt == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            break
                        }
                    }
                    index++
                }
            }
            if (wrapped) {
                // Only the outer pair is dropped, e.g. "(a(b))" gives "a(b)", which is then passed
                // through trim() before comparing.
                val s2 = current.substring(1, current.length - 1)
                return s2.trim().toString() == other
            }
            return false
        }

        @JvmStatic
        fun createLine(f: Float, f1: Float, f2: Float, f3: Float): Path {
            val path = Path()
            path.moveTo(f, f1)
            path.lineTo(f2, f3)
            return path
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(s: String?): DefaultLottieFetchResult {
            val connection = URL(s).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return DefaultLottieFetchResult(connection)
        }

        /**
         * copyToBundle holds restored state and takes precedence; bundle supplies defaults only
         * when nothing was restored.
         */
        @JvmStatic
        fun restoreState(
            copyToBundle: Bundle?,
            bundle: Bundle?,
        ): SavedStateHandle {
            when (copyToBundle) {
                null -> {
                    // No restored state and no defaults give an empty handle.
                    if (bundle == null) {
                        return SavedStateHandle()
                    }
                    // Every key of the defaults bundle is copied with its value, null values
                    // included.
                    val mapOf = HashMap<String, Any?>()
                    for (next in bundle.keySet()) {
                        mapOf[next] = bundle.get(next)
                    }
                    return SavedStateHandle(mapOf)
                }
                else -> {
                    // The class loader is set before reading so parcelable values of classes
                    // visible to SavedStateHandle's loader can be unmarshalled.
                    copyToBundle.classLoader = SavedStateHandle::class.java.classLoader!!

                    val keys: ArrayList<*>? = copyToBundle.getParcelableArrayList<Parcelable>("keys")
                    val values: ArrayList<*>? = copyToBundle.getParcelableArrayList<Parcelable>("values")
                    // key i maps to value i, so a missing list or unequal sizes can't be paired
                    // and are rejected.
                    if (keys != null && values != null && keys.size == values.size) {
                        val linkedHashMap = LinkedHashMap<String, Any?>()

                        for (next in 0 until keys.size) {
                            // A key that is not a String throws ClassCastException; a repeated key
                            // keeps its first position but takes the later value.
                            linkedHashMap[keys[next] as String] = values[next]
                        }

                        return SavedStateHandle(linkedHashMap)
                    } else {
                        throw IllegalStateException("Invalid bundle passed as restored state")
                    }
                }
            }
        }
    }
}
