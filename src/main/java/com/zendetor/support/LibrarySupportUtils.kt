/*
 * Logs profile-install results and diagnostics, builds model loaders from a LoaderFactory, points
 * a MediaMetadataRetriever at an AssetFileDescriptor's byte range, copies a GIF's raw bytes into a
 * byte resource and creates resource references. kind selects the branch in create and
 * createReference; the other overrides never read it. The companion keeps a lazily created
 * ProfileHolder. It also reuses a DatabaseHolder stored in a caller's reference holder for as long
 * as the same database is passed.
 */
package com.zendetor.support

import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * The roles of SupportUtils (which is built) that need a library's internals under invented names:
 * profileinstaller's diagnostics log (not in the build), Glide's model-loader factories, video
 * retriever initializer (package-private), GIF bytes transcoder and resource references, a
 * ProfileHolder singleton and Room's SQLite wrapper (FrameworkSQLiteOpenHelper's private reference
 * holder). kind selects the branch taken in create and createReference. Out of the build.
 */
open class LibrarySupportUtils(
    var kind: Int,
) : u3007Oo00o8O,
    OO80u30070o,
    OOoOu3007u30078O,
    o8OO80O0,
    DecoderState,
    ScaleSource,
    ImageDecoder2,
    Transformer {

    override fun logInstallResult(i: Int, data: Any?) {
        val s: String
        // Codes 1 to 8, 10 and 11 get a name. Code 9 and any unknown code log an empty message.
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
        // Only codes 6, 7 and 8 log at error level, with data cast to a nullable Throwable;
        // non-Throwable data throws. For example, code 2 logs "RESULT_ALREADY_INSTALLED" at debug.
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

    override fun create(factory: LoaderFactory): ModelLoader<*, *> {
        // Kinds 22 and 23 wrap a loader from Uri, to AssetFileDescriptor or to InputStream
        // respectively. Kinds 19 and 20 ignore the factory. Any other kind wraps a
        // StreamModel-to-InputStream loader, passing 1 instead of 0.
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
        // Passing offset and length makes the retriever read only the descriptor's slice of the
        // file.
        retriever.setDataSource(
            descriptor.fileDescriptor,
            descriptor.startOffset,
            descriptor.length,
        )
    }

    override fun compressBuffer(resource: ResourceReference, options: EncodeOptions): ResourceReference {
        val drawable = resource.get() as GifDrawable
        // The raw bytes come from the GIF's frame decoder. A drawable whose source is not a
        // GifFrameDecoder throws ClassCastException.
        val buffer = (drawable.state.source.value as GifFrameDecoder).rawData
        val buffer2 = buffer.asReadOnlyBuffer()
        val reference: AtomicReference<*> = o0880.instance
        val arrayWindow = if (buffer2.isReadOnly || !buffer2.hasArray()) {
            null
        } else {
            val bs = buffer2.array()
            val arrayOffset = buffer2.arrayOffset()
            val limit = buffer2.limit()
            ArrayWindow(arrayOffset, limit, 1, bs)
        }
        // The copy reads a separate read-only view from position 0 up to its limit, so the
        // decoder's own buffer position is left unchanged.
        val bs = if (arrayWindow == null) {
            val buffer3 = buffer2.asReadOnlyBuffer()
            val b = ByteArray(buffer3.limit())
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
        // Never caches, and setCached ignores its arguments.
        return false
    }

    override fun setCached(key: ResourceLoaderKey, enabled: Boolean) {
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createReference(k: ResourceCallbackKey, i: Int, queue: ReferenceQueue<Any>): ResourceHolder {
        when (kind) {
            // Kind 9 builds its holder through SoftReferenceFactory and any other kind through
            // ResultBuilder. Both are given the same key, int and queue.
            9 -> {
                return SoftReferenceFactory(k, i, queue).holder as ResourceHolder
            }
            else -> {
                return ResultBuilder(k, i, queue).holder as ResourceHolder
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): ProfileHolder {
            // Created on the first call and returned from then on.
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
                // Created only when none is stored or the stored one wraps a database that is not
                // equal to this one. The new holder then replaces the old one in refHolder.
                current = DatabaseHolder(database)
                refHolder.value = current
            }
            return current
        }
    }
}
