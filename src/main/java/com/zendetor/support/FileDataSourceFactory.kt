/*
 * Opens a local file as a fetch result marked as coming from disk, with its MIME type looked up
 * from the file extension.
 */
package com.zendetor.support

import android.webkit.MimeTypeMap
import java.io.File
import okio.FileSystem
import okio.Path.Companion.toOkioPath

class FileDataSourceFactory(private val file: File) : SourceProvider {
    override suspend fun openSource(): FetchResult {
        val fileSource = FileSource(file.toOkioPath(), FileSystem.SYSTEM, null, null)
        // getMimeTypeFromExtension returns null for an unknown or empty extension, so the type may
        // be null.
        return FetchResult(
            fileSource,
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.extension), DataOrigin.DISK
        )
    }
}
