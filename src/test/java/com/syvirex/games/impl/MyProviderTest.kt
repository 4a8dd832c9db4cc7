/*
 * Checks that a file under filesDir gets a content URI from the app's file provider and can be
 * read back through the content resolver. The checks cover its bytes, its display name and its
 * MIME type.
 */
package com.syvirex.games.impl

import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** MyProvider, registered by the manifest, serves the app's files as its base class does. */
@RunWith(RobolectricTestRunner::class)
class MyProviderTest {
    @Test
    fun servesAnAppFileByItsContentUri() {
        val app = RuntimeEnvironment.getApplication()
        // Writes a small text file under filesDir/share, calling mkdirs first because the share
        // folder does not exist in a fresh app.
        val file = File(app.filesDir, "share/qr.png").apply { parentFile!!.mkdirs(); writeText("picture") }
        val uri = FileProvider.getUriForFile(app, "com.syvirex.games.fileprovider", file)
        // The provider maps filesDir to the files path segment, so share/qr.png follows it
        // unchanged.
        assertEquals("content://com.syvirex.games.fileprovider/files/share/qr.png", uri.toString())
        assertEquals("picture", app.contentResolver.openInputStream(uri)!!.reader().readText())
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("qr.png", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
        }
        // The type comes from the .png extension, not from the content, which is plain text here.
        assertEquals("image/png", app.contentResolver.getType(uri))
    }
}
