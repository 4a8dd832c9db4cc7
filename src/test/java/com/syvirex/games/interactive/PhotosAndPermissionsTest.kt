/*
 * Calls the game's photo and permission methods through the bridge and answers the permission
 * requests and the photo pick as the device would, with host.answerPermissions and
 * host.answerPick. It then checks the scripts sent back. A request is read as its permission list
 * paired with its request code, so each test pins both. A permission already granted skips the
 * request.
 */
package com.syvirex.games.interactive

import android.Manifest
import android.content.Intent
import com.google.gson.JsonParser
import com.syvirex.games.start.GameHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Photos and permissions, asked for by the game, answered as the device answers. */
@RunWith(RobolectricTestRunner::class)
class PhotosAndPermissionsTest {
    @get:Rule
    val host = GameHost()

    @Test
    fun getPhotosAsksForStorageThenPicksAndSendsThePhoto() {
        host.boot()
        host.call("NativeMethod", "getPhotos")
        val request = host.newPermissionRequest()!!
        // getPhotos asks for read storage alone, under request code 1.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE) to 1, request)
        host.answerPermissions(request, grant = true)
        // Granting it leads straight to one ACTION_PICK activity.
        val pick = host.startedActivities().single()
        assertEquals(Intent.ACTION_PICK, pick.action)
        host.answerPick(pick, "cat.png")
        val script = host.scripts.single()
        assertTrue(script, script.startsWith("getPhotosResp('") && script.endsWith("')"))
        // The response is a JSON array with escaped quotes, and its single photo carries a name, a
        // MIME type and a URL under /files.
        val photo = JsonParser.parseString(script.removePrefix("getPhotosResp('").removeSuffix("')").replace("\\\"", "\"")).asJsonArray.single().asJsonObject
        assertEquals("cat.png", photo["name"].asString)
        assertEquals("image/png", photo["type"].asString)
        assertTrue(photo["url"].asString.endsWith("/files/cat.png"))
    }

    @Test
    fun anEmptyPhotoPickSendsNothing() {
        host.boot()
        // Granted ahead of time, so getPhotos goes to the pick without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        host.call("NativeMethod", "getPhotos")
        host.answerPick(host.startedActivities().single(), null)
        // A pick answered with no photo sends no script at all.
        assertTrue(host.scripts.isEmpty())
    }

    @Test
    fun storagePermissionGrantedNowOrAlreadyAnswersOne() {
        host.boot()
        host.call("NativeMethod", "applyExternalStoragePermission")
        val request = host.newPermissionRequest()!!
        // Write storage is asked for under request code 16.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) to 16, request)
        host.answerPermissions(request, grant = true)
        // The second call finds the permission granted and answers 1 without a new request.
        host.call("NativeMethod", "applyExternalStoragePermission")
        assertEquals(listOf("setPermissionResult('1')", "setPermissionResult('1')"), host.scripts)
    }

    @Test
    fun aDeniedPermissionAnswersZeroAndOpensTheSettingsDialog() {
        host.boot()
        host.call("NativeMethod", "applyExternalStoragePermission")
        host.answerPermissions(host.newPermissionRequest()!!, grant = false)
        // A denial answers 0 and then opens the easypermissions settings dialog activity.
        assertEquals(listOf("setPermissionResult('0')"), host.scripts)
        val settings = host.startedActivities().single()
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", settings.component!!.className)
        assertTrue(settings.hasExtra("extra_app_settings"))
    }

    @Test
    fun applyPermissionsAsksForStoragePhoneAndLocation() {
        host.boot()
        host.call("NativeMethod", "applyPermissions")
        val expected = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
        // One request asks for all three permissions, under code 4.
        assertEquals(expected to 4, host.newPermissionRequest())
    }
}
