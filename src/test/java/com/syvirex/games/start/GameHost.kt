package com.syvirex.games.start

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.cocos.lib.CocosJavascriptJavaBridge
import com.facebook.FacebookActivity
import com.facebook.internal.NativeProtocol
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.syvirex.games.EntranceMethod
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.MetaTool
import network.particle.chains.ChainInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import standin.Browser
import standin.FacebookApp
import standin.GoogleAccounts
import standin.PlatformProvider
import org.junit.rules.ExternalResource
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The game's side of the app under Robolectric: boots the launcher activity from the manifest,
 * makes the game script's bridge calls, and keeps what comes back (scripts, started activities,
 * shown dialogs, permission requests). The photo picker and the permission dialog are answered here
 * as the device would. While it runs, every host but loopback is reached through a proxy on the
 * stand-in server's port, so the libraries' own hosts (Facebook's, images) stay on this machine.
 * Used by the run command (GameSession) and the tests, as a rule.
 */
class GameHost : ExternalResource() {
    /** Every script the app evaluated in the game, in order. */
    val scripts = CopyOnWriteArrayList<String>()
    lateinit var activity: Activity
    private lateinit var controller: ActivityController<Activity>
    private var shownDialogs = 0
    private var lastPermissionRequest: Any? = null
    private var permissionIntent: Intent? = null

    private val proxySelector = ProxySelector.getDefault()

    override fun before() {
        // Robolectric keeps statics from test to test while each test gets a new application: the
        // SDK's first-init-wins state is set up again for this one, as the app's start sets it.
        ParticleNetwork::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.setBoolean(ParticleNetwork, false)
        ParticleNetwork.init(RuntimeEnvironment.getApplication(), Env.PRODUCTION, ChainInfo.ethereum)
        Adjust.getDefaultInstance().teardown()
        Adjust.onCreate(AdjustConfig(RuntimeEnvironment.getApplication(), MetaTool.getMetaData("adjust.app_token"), AdjustConfig.ENVIRONMENT_PRODUCTION))
        CocosJavascriptJavaBridge.scriptListeners.clear()
        CocosJavascriptJavaBridge.scriptListeners.add { scripts.add(it) }
        installFacebookApp()
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), URI(System.getProperty("analytics.host")).port))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host in loopback) Proxy.NO_PROXY else proxy.also { proxied.add(uri.host) })
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
    }

    /**
     * The device has the Facebook app (standin.FacebookApp): its launcher, its share activity (the platform
     * protocol's) and its platform provider. The device is an emulator (brand "generic") running the app's
     * debug build, on which Facebook's SDK takes the app without Facebook's signature.
     */
    private fun installFacebookApp() {
        val app = RuntimeEnvironment.getApplication()
        ShadowBuild.setBrand("generic")
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val provider = ProviderInfo().apply { authority = "${FacebookApp.PACKAGE}.provider.PlatformProvider"; packageName = FacebookApp.PACKAGE; name = PlatformProvider::class.java.name }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = FacebookApp.PACKAGE; providers = arrayOf(provider) })
        for ((activity, filter) in listOf("LoginActivity" to IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            "ShareActivity" to IntentFilter(NativeProtocol.INTENT_ACTION_PLATFORM_ACTIVITY).apply { addCategory(Intent.CATEGORY_DEFAULT) })) {
            val component = ComponentName(FacebookApp.PACKAGE, "${FacebookApp.PACKAGE}.$activity")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, filter)
        }
        Robolectric.buildContentProvider(PlatformProvider::class.java).create(provider)
    }

    /** The hosts that the app and its libraries tried to reach, each sent to the proxy instead. */
    val proxied = CopyOnWriteArrayList<String>()

    override fun after() {
        Adjust.getDefaultInstance().teardown() // its retries stop with the test
        ProxySelector.setDefault(proxySelector)
        CocosJavascriptJavaBridge.scriptListeners.clear()
    }

    private val loopback = setOf("127.0.0.1", "localhost", "[::1]", "::1")

    /** Starts the manifest's launcher activity, optionally with a deep link, up to resumed. */
    fun boot(data: Uri? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (data != null) launch.setData(data)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, launch).setup()
        activity = controller.get()
        Robolectric.buildContentProvider(GalleryStandIn::class.java).create("media")
        idle()
        return activity
    }

    /** Calls a static bridge method as the game's script does: class, method, string arguments. */
    fun call(className: String, method: String, vararg args: String): Any? {
        val prefix = EntranceMethod.nativeMethodPrefix()
        val cls = if ('.' in className || '/' in className) className else "com.syvirex.games.interactive.$prefix$className"
        val name = if (method.startsWith(prefix)) method else prefix + method
        val result = CocosJavascriptJavaBridge.callStaticMethod(cls, name, *args)
        idle()
        return result
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val launched = mutableMapOf<String, ActivityController<Activity>>()

    /**
     * Carries a started intent on as the device would: an activity of the app is launched (a
     * running singleTask one gets it as a new intent); a web page opens in the browser, which
     * (a stand-in) loads it and hands the page's redirect back to the app as a deep link; Facebook's
     * screen answers an error at once, else waits for the user (answerFacebook).
     */
    fun follow(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        if (intent.component?.className == FacebookApp.ACTIVITY || intent.`package` == FacebookApp.PACKAGE) {
            if (intent.action == FacebookActivity.PASS_THROUGH_CANCEL_ACTION) answerFacebook(intent, false)
            return
        }
        val target = if (intent.component == null && intent.data?.scheme in setOf("http", "https")) browse(intent.dataString!!) ?: return else intent
        val info = app.packageManager.resolveActivity(target, 0)?.activityInfo ?: return
        if (info.packageName != app.packageName) return
        target.setClassName(info.packageName, info.name)
        val running = launched[info.name]?.takeIf { !it.get().isFinishing && !it.get().isDestroyed }
        if (running != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            running.newIntent(target)
        } else {
            @Suppress("UNCHECKED_CAST")
            launched[info.name] = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, target).setup()
        }
        idle()
    }

    /** The browser (standin.Browser): the page's redirect to the app is a deep link. */
    private fun browse(url: String): Intent? {
        val location = try { Browser.open(url) } catch (e: Exception) { return null }
        return if (location.startsWith("http")) null else Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
    }

    /** Turns the device to a rotation (0-3), landscape for 1 and 3, as a configuration change. */
    fun rotate(rotation: Int) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation)
        RuntimeEnvironment.setQualifiers(if (rotation % 2 == 1) "land" else "port")
        controller.configurationChange()
        idle()
    }

    /** Activities and intents started since the last look (the permission dialog aside). */
    fun startedActivities(): List<Intent> = collect().toList().also { started.clear() }

    private val started = mutableListOf<Intent>()

    private fun collect(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (intent in generateSequence { app.nextStartedActivity }) {
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionIntent = intent else started.add(intent)
        }
        return started
    }

    /** Dialogs shown since the last look. */
    fun newDialogs(): List<Dialog> {
        val shown = ShadowDialog.getShownDialogs()
        return shown.drop(shownDialogs).also { shownDialogs = shown.size }
    }

    /** The permission request since the last look, if any: permissions and request code. */
    fun newPermissionRequest(): Pair<List<String>, Int>? {
        collect()
        val request = shadowOf(activity).lastRequestedPermission ?: return null
        if (request === lastPermissionRequest) return null
        lastPermissionRequest = request
        return request.requestedPermissions.toList() to request.requestCode
    }

    /** The user's answer in the permission dialog; a denial is for good (the settings follow). */
    fun answerPermissions(request: Pair<List<String>, Int>, grant: Boolean) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (grant) app.grantPermissions(*request.first.toTypedArray()) else app.denyPermissions(*request.first.toTypedArray())
        val result = if (grant) 0 else -1
        // delivered as the system's permission activity delivers it, which also closes the request
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.first.toTypedArray())
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.first.size) { result })
        shadowOf(activity).receiveResult(permissionIntent, Activity.RESULT_OK, answer)
        idle()
    }

    /** The user's answer on Facebook's login or share screen (standin.FacebookApp): accept or cancel. */
    fun answerFacebook(request: Intent, accept: Boolean) = answer(request, FacebookApp.answer(request, accept, activity))

    /** The user's answer on Google's account screen (standin.GoogleAccounts): the account or cancel. */
    fun answerGoogle(request: Intent, accept: Boolean) = answer(request, GoogleAccounts.answer(request, accept))

    private fun answer(request: Intent, result: Pair<Int, Intent>) {
        shadowOf(activity).receiveResult(request, result.first, result.second)
        idle()
    }

    /** The text of the QR code in a picture, if it has one that reads. */
    fun qrCode(picture: Bitmap): String? {
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        return try { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))).text } catch (e: ReaderException) { null }
    }

    /** The gallery's answer to a pick: the picked image (a new picture in the app's files), or none. */
    fun answerPick(request: Intent, name: String?) {
        val data = name?.let { Intent().setData(GalleryStandIn.add(File(activity.filesDir, it))) }
        shadowOf(activity).receiveResult(request, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        idle()
    }
}

/**
 * Stand-in for the device's media store (the gallery the picker answers from and an app saves
 * to): the pictures added to it, with their path, name and type.
 */
class GalleryStandIn : ContentProvider() {
    companion object {
        val images = mutableListOf<File>()

        fun add(file: File): Uri {
            file.parentFile?.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            images.add(file)
            return Uri.parse("content://media/external/images/media/${images.size}")
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val file = images[uri.lastPathSegment!!.toInt() - 1]
        val columns = projection ?: arrayOf("_data", "_display_name", "mime_type")
        val values = mapOf("_data" to file.path, "_display_name" to file.name, "mime_type" to "image/png")
        return MatrixCursor(columns).apply { addRow(columns.map { values[it] }.toTypedArray()) }
    }

    override fun getType(uri: Uri) = "image/png"

    /** A new picture (an app's save), written through openFile. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        images.add(File(context!!.filesDir, "gallery/" + values!!.getAsString("_display_name")).apply { parentFile?.mkdirs() })
        return Uri.parse("content://media/external/images/media/${images.size}")
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(images[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
