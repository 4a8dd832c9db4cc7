/*
 * Holds shared state for the master-password flow and builds and saves QR poster images. The set
 * and recover entry points store a callback in a shared field, then open MasterPwdActivity with
 * the mode and flags as intent extras. fetchOnIo separately builds the KMS client from a Cognito
 * result on the IO dispatcher. launchQrOverlay loads two images off the main thread through
 * loadBitmap, composes them, and reports back on the main thread. saveBitmapToGallery writes a
 * bitmap into MediaStore and reports 1 or 0 to its listener.
 */
package com.zendetor.support

import android.app.ActivityOptions
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import coil.ImageLoader
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.services.kms.AWSKMSClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zendetor.auth.data.CognitoResult
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.auth.ui.masterpwd.MasterPwdActivity
import com.zendetor.base.ParticleNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.OutputStream

/**
 * The master-password entry points, the SDK's shared image loader, the QR image and its save to
 * the gallery (the companion of mpc/MasterPwdHelper.kt, a class merged with library code that
 * stays out of the build).
 */
object ParticleMasterPwdHelper {
    var imageLoader: ImageLoader? = null

    var masterPwdCallback: MasterPwdServiceCallback? = null

    /** The AWS KMS client that decryptPassword uses, built by fetchOnIo from the Cognito identity. */
    var kmsClient: AWSKMSClient? = null

    /** Builds the KMS client on the credentials of the developer-authenticated Cognito identity (its id token). */
    internal suspend fun fetchOnIo(cognitoResult: CognitoResult) = withContext(Dispatchers.IO) {
        val region = Region.getRegion(cognitoResult.region)
        val identity = CognitoIdentityProviderImpl(
            cognitoResult.identityId, region, linkedMapOf("cognito-identity.amazonaws.com" to cognitoResult.idToken)
        )
        kmsClient = AWSKMSClient(CognitoCredentialsProvider(identity, identity.client)).apply {
            setRegion(region)
            // When the JVM system property aws.host is set, it replaces the client's endpoint;
            // otherwise the endpoint of the region set just above is kept.
            System.getProperty("aws.host")?.let { setEndpoint(it) }
        }
    }

    fun setPwdCallback(callback: MasterPwdServiceCallback, changePwd: Boolean = false, setPwdSkipStep1: Boolean = false) {
        // This overwrites any callback stored by an earlier call before the page opens, so only
        // the latest caller's callback is kept.
        masterPwdCallback = callback
        startMasterPwdActivity(MasterPwdType.SetPwd, changePwd, setPwdSkipStep1)
    }

    fun setRecoverPwdCallback(callback: MasterPwdServiceCallback, changePwd: Boolean = false) {
        masterPwdCallback = callback
        // Works like setPwdCallback but in recover mode, and setPwdSkipStep1 is always passed as
        // false.
        startMasterPwdActivity(MasterPwdType.RecoverPwd, changePwd, false)
    }

    /** Opens the master-password page. */
    fun startMasterPwdActivity(type: MasterPwdType, changePwd: Boolean, setPwdSkipStep1: Boolean) {
        val context = ParticleNetwork.context
        val intent = Intent(context, MasterPwdActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("changePwd", changePwd)
        intent.putExtra("setPwdSkipStep1", setPwdSkipStep1)
        // NEW_TASK lets startActivity work from a non-Activity context; the options fade the page
        // in and give it no exit animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.abc_fade_in, 0).toBundle())
    }

    @JvmStatic
    fun saveBitmapToGallery(bitmap: Bitmap, title: String, listener: LoadCallback) {
        try {
            val resolver: ContentResolver = AppContextHolder.context.contentResolver
            val contentValues = ContentValues()
            // The title becomes the display name; the row is inserted first, and its Uri is then
            // opened for writing.
            contentValues.put("_display_name", title)
            contentValues.put("mime_type", "image/jpeg")
            val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // A null Uri means the insert gave nothing back, so the listener gets 0 and nothing is
            // written.
            if (imageUri == null) {
                listener.code(0)
                return
            }
            val sink: OutputStream? = resolver.openOutputStream(imageUri)
            // use closes the stream even if compress throws. A null stream or a failed compress
            // reports 0; a full JPEG write at quality 100 reports 1.
            sink.use {
                val written = it != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                listener.code(if (written) 1 else 0)
            }
        } catch (e: Exception) {
            // Any exception from insert, open or compress reports 0 instead of propagating.
            listener.code(0)
        }
    }

    @JvmStatic
    fun loadBitmap(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            // submit().get() blocks until Glide finishes, so this must run off the main thread.
            // Disk caching is off, so every call fetches anew, and any failure leaves bitmap null.
            bitmap = Glide.with(AppContextHolder.context).asBitmap().apply(options).load(url).submit().get()
        } catch (e: Exception) {
        }
        return bitmap
    }

    @JvmStatic
    fun launchQrOverlay(
        image: String,
        qr: String,
        widthPercentage: String,
        leftPercentage: String,
        topPercentage: String,
        listener: LoadCallback
    ) {
        // The job is not tied to any lifecycle. Loading runs on IO, and every listener call is
        // switched to Main.
        GlobalScope.launch(Dispatchers.IO) {
            // 加载背景图与二维码图并按百分比位置合成
            try {
                val background = loadBitmap(image)
                val qrBitmap = loadBitmap(qr)
                if (background == null || qrBitmap == null) {
                    withContext(Dispatchers.Main) {
                        listener.failure()
                    }
                    return@launch
                }
                // The percentages are strings parsed with toFloat. For example, a 1000x800
                // background with width "20" gives a 200x200 QR, and left "40" with top "50" puts
                // its top-left corner at (400, 400). A non-numeric string throws and ends in
                // failure.
                val qrWidth = (background.width * widthPercentage.toFloat() * 0.01f).toInt()
                // A width that truncates to 0, such as "0.05" on a 1000-pixel background, makes
                // createScaledBitmap throw, which also ends in failure.
                val scaledQr = Bitmap.createScaledBitmap(qrBitmap, qrWidth, qrWidth, true)
                // Drawing goes into a fresh ARGB_8888 bitmap of the background's size, so the
                // loaded bitmaps are only read, never changed.
                val mutableBitmap = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
                Canvas(mutableBitmap).apply {
                    drawBitmap(background, 0f, 0f, null)
                    drawBitmap(
                        scaledQr,
                        background.width * leftPercentage.toFloat() * 0.01f,
                        background.height * topPercentage.toFloat() * 0.01f,
                        null
                    )
                }
                withContext(Dispatchers.Main) {
                    listener.result(mutableBitmap)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener.failure()
                }
            }
        }
    }
}
