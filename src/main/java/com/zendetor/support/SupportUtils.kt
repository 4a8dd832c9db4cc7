package com.zendetor.support

import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

/**
 * kind selects the branch taken in create and createReference; the secondary constructors fix it
 * to 29, 0 or 1, or 25.
 */
open class SupportUtils(
    var kind: Int,
) : u3007Oo00o8O,
    OO80u30070o,
    OOoOu3007u30078O,
    o8OO80O0,
    DecoderState,
    ScaleSource,
    ImageDecoder2,
    Transformer {
    constructor() : this(29)

    /**
     * The second argument is ignored, and any kind other than 1 becomes 0.
     */
    constructor(kind: Int, ignored: Int) : this(if (kind != 1) 0 else 1)

    constructor(source: Any?) : this(25)

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    fun filterKeyListener(listener: KeyListener): KeyListener {
        return listener
    }

    override fun logInstallResult(i: Int, data: Any?) {
        val s: String
        when (i) {
            1 -> {
                s = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                s = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                s = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                s = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                s = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                s = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> {
                s = ""
            }
        }
        // Codes 6, 7 and 8 log data as a Throwable at error level; every other code logs at debug
        // level, and unknown codes log an empty message.
        if (i == 6) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else if (i == 7) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else if (i == 8) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", s)
        }
    }

    fun setSkipWrites(enabled: Boolean) {
    }

    fun resetState() {
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        data as InputStream
        data.close()
    }

    fun setFlagA(enabled: Boolean) {
    }

    fun setFlagB(enabled: Boolean) {
    }

    override fun create(factory: LoaderFactory): ModelLoader<*, *> {
        // Kinds 19, 20, 22 and 23 get their own loaders; every other kind builds a
        // StreamModel-to-InputStream loader.
        when (kind) {
            19 -> {
                return ByteBufferLoader(ActivityOptionsWrapper(this, 18), 0)
            }
            20 -> {
                return OOu3007O8u3007(0)
            }
            22 -> {
                val inner = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
                return ag(inner, 0)
            }
            23 -> {
                val inner = factory.build(Uri::class.java, InputStream::class.java)
                return ag(inner, 0)
            }
            else -> {
                val inner = factory.build(StreamModel::class.java, InputStream::class.java)
                return ag(inner, 1)
            }
        }
    }

    override fun setDataSource(retriever: MediaMetadataRetriever, data: Any?) {
        val descriptor = data as AssetFileDescriptor
        // Only the descriptor's byte range is passed, so data stored inside a larger file is read
        // from its offset.
        retriever.setDataSource(
            descriptor.fileDescriptor,
            descriptor.startOffset,
            descriptor.length,
        )
    }

    fun isEnabled(): Boolean {
        return false
    }

    override fun compressBuffer(resource: ResourceReference, options: EncodeOptions): ResourceReference {
        val drawable = resource.get() as GifDrawable
        val buffer = (drawable.state.source.value as GifFrameDecoder).rawData
        val buffer2 = buffer.asReadOnlyBuffer()
        val reference: AtomicReference<*> = o0880.instance
        // buffer2 comes from asReadOnlyBuffer, so this test always yields null and the bytes are
        // copied below.
        val arrayWindow = if (buffer2.isReadOnly || !buffer2.hasArray()) {
            null
        } else {
            val bs = buffer2.array()
            val arrayOffset = buffer2.arrayOffset()
            val limit = buffer2.limit()
            ArrayWindow(arrayOffset, limit, 1, bs)
        }
        val bs = if (arrayWindow == null) {
            val buffer3 = buffer2.asReadOnlyBuffer()
            val b = ByteArray(buffer3.limit())
            // Position is reset so copying starts at the first byte whatever the current position;
            // limit bytes are copied, e.g. a limit of 1024 gives a 1024-byte array.
            buffer3.position(0)
            buffer3.get(b)
            b
        } else if (arrayWindow.offset != 0 || arrayWindow.limit != (arrayWindow.array as ByteArray).size) {
            val buffer3 = buffer2.asReadOnlyBuffer()
            val b = ByteArray(buffer3.limit())
            buffer3.position(0)
            buffer3.get(b)
            b
        } else {
            buffer2.array()
        }
        return ByteResource(bs)
    }

    override fun shouldCache(key: ResourceLoaderKey): Boolean {
        return false
    }

    fun hasSpans(spannable: Spannable): Boolean {
        return false
    }

    override fun setCached(key: ResourceLoaderKey, enabled: Boolean) {
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Throws(FileNotFoundException::class)
    override fun openStream(file: File): Any {
        return FileInputStream(file)
    }

    fun wrapInputConnection(connection: InputConnection, info: EditorInfo): InputConnection {
        return connection
    }

    override fun createReference(k: ResourceCallbackKey, i: Int, queue: ReferenceQueue<Any>): ResourceHolder {
        when (kind) {
            9 -> {
                // kind 9 uses SoftReferenceFactory; every other kind uses ResultBuilder.
                return SoftReferenceFactory(k, i, queue).holder as ResourceHolder
            }
            else -> {
                return ResultBuilder(k, i, queue).holder as ResourceHolder
            }
        }
    }

    companion object {
        @JvmStatic
        fun matchesVersion(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            // True when the whole value sits inside one outer pair of parentheses
            var wrapped = false
            if (!current.isEmpty()) {
                var index = 0
                var depth = 0
                while (true) {
                    if (index >= current.length) {
                        // Unbalanced input such as "((a)" ends with depth above zero and is not
                        // wrapped.
                        if (depth == 0) {
                            wrapped = true
                        }
                        break
                    }
                    val charAt = current[index]
                    // A first character other than '(' means the value is not wrapped.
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
                // through StringUtils.stripWhitespace before comparing.
                val s2 = current.substring(1, current.length - 1)
                return StringUtils.stripWhitespace(s2).toString() == other
            }
            return false
        }

        @JvmStatic
        fun getInstance(): ProfileHolder {
            // Created on the first call and reused after that.
            if (ProfileHolder.instance == null) {
                ProfileHolder.instance = ProfileHolder()
            }
            val c = ProfileHolder.instance
            return c as ProfileHolder
        }

        @JvmStatic
        fun getDatabaseHolder(
            refHolder: ActivityOptionsWrapper,
            database: SQLiteDatabase,
        ): DatabaseHolder {
            var current = refHolder.value as DatabaseHolder?
            if (current == null || current.database != database) {
                current = DatabaseHolder(database)
                refHolder.value = current
            }
            return current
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
        fun openConnection2(s: String?): ConnectionWrapper {
            // A null or malformed s throws MalformedURLException, which is an IOException; connect
            // failures also reach the caller.
            val connection = URL(s).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return ConnectionWrapper(connection)
        }

        @JvmStatic
        fun restoreState(
            copyToBundle: Bundle?,
            bundle: Bundle?,
        ): RestoredState {
            when (copyToBundle) {
                null -> {
                    // With neither bundle, the state is empty; with only the second, its entries
                    // are copied key by key.
                    if (bundle == null) {
                        return RestoredState()
                    }
                    val mapOf = HashMap<String, Any?>()
                    for (next in bundle.keySet()) {
                        mapOf[next] = bundle.get(next)
                    }
                    return RestoredState(mapOf)
                }
                else -> {
                    // The class loader must be set before the lists are read, so their elements
                    // can be unparceled.
                    copyToBundle.classLoader = RestoredState::class.java.classLoader!!

                    val keys: ArrayList<*>? = copyToBundle.getParcelableArrayList<Parcelable>("keys")
                    val values: ArrayList<*>? = copyToBundle.getParcelableArrayList<Parcelable>("values")
                    // keys and values are parallel lists; a missing list or unequal sizes, e.g. 3
                    // keys and 2 values, throws.
                    if (keys != null && values != null && keys.size == values.size) {
                        // LinkedHashMap keeps the saved key order; a repeated key keeps its last
                        // value.
                        val linkedHashMap = LinkedHashMap<String, Any?>()

                        for (next in 0 until keys.size) {
                            linkedHashMap[keys[next] as String] = values[next]
                        }

                        return RestoredState(linkedHashMap)
                    } else {
                        throw IllegalStateException("Invalid bundle passed as restored state")
                    }
                }
            }
        }
    }
}
