/*
 * Holds image data either as an open BufferedSource or as a temp file. The stream is copied into a
 * file in the cache directory the first time a path is needed. After that, the stream and the
 * directory provider are dropped, openSource reopens the file, and close deletes it. Every method
 * that changes state is synchronized on the instance.
 */
package com.zendetor.support

import coil.decode.ImageSource
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

internal class TempFileSource(
    private var source: BufferedSource?,
    cacheFactory: ImageCacheFactory,
    private val metadata: ImageSource.Metadata,
) : SourceBase() {
    // Exactly one of these must be non-null at any time.
    private var cacheDirectoryProvider: AdaptersFactory? = cacheFactory
    private var cachedPath: Path? = null

    private var closed = false

    @Synchronized override fun ensureCached(): Path {
        checkNotClosed()

        return cachedPath ?: run {
            val cacheDirectory = cacheDirectoryProvider!!()
            check(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }

            val path = File.createTempFile("tmp", null, cacheDirectory).toOkioPath()
            // writeAll drains the stream, so the source is cleared right after and later reads go
            // through the file.
            FileSystem.SYSTEM.sink(path).buffer().use { it.writeAll(source!!) }
            source = null
            cachedPath = path
            cacheDirectoryProvider = null

            path
        }
    }

    @Synchronized override fun close() {
        closed = true
        source?.closeQuietly()
        cachedPath?.let(FileSystem.SYSTEM::delete)
    }

    @Synchronized override fun openSource(): BufferedSource {
        checkNotClosed()

        return source ?: run {
            FileSystem.SYSTEM.source(cachedPath!!).buffer().also { source = it }
        }
    }

    @Synchronized override fun getCachedPath(): Path? {
        checkNotClosed()
        return cachedPath
    }

    override fun getMetadata() = metadata

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }
}
