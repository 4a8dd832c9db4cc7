/*
 * Routes callbacks from many library interfaces to one target object that is fixed at
 * construction. Each override casts target to the type its callback needs, then either hands off
 * to a static helper or does the work inline. Where one interface serves several roles, kind picks
 * the branch. For apply, 11 is a datatransport HTTP upload, 18 groups cursor rows into a map, and
 * any other kind goes to a JSON-RPC helper. For execute, 12 to 14 and a default work on a local
 * event store. onComplete uses 0 to 2 and a default, and onCompleted(GraphResponse) uses 6, 7 and
 * a default.
 */
package com.zendetor.support

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zendetor.connectkit.ui.login.dialog.CkConfirmVerificationCodeFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONObject
import org.web3j.protocol.rx.JsonRpc2_0Rx
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The library roles (Facebook, Firebase, datatransport, OkHttp, androidx) and other screens' that
 * stood in one class with the game's Adjust and reCAPTCHA callbacks and the web login's activity
 * result (CallbackDispatcher, which is built). Adapter for many callback interfaces: target is cast to whatever each callback expects,
 * and kind picks the branch where one interface serves several targets. A mismatched kind and
 * target fails with ClassCastException only when the callback fires.
 */
class LibraryCallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : GraphRequest.GraphJSONObjectCallback,
    FileDownloadTask.Callback, DaemonRequest.Callback,
    LoginClient.OnCompletedListener, ImageRequest.Callback, ValueProvider,
    Transformer, Continuation<Any?, Any?>, ConfirmListener, VerifyCodeListener, EventListener.Factory, KeyParser,
    RegistrarProvider, OnCompleteListener<Any?> {

    /**
     * A non-null object reaches the listener only as its full JSON text through onInfo. A null
     * object calls onFail, whatever the response holds.
     */
    override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
        val cb = target as ProfileListener
        val info = `object`
        if (info != null) {
            val id = info.optString("id")
            val name = info.optString("name")
            val gender = info.optString("gender")
            val email = info.optString("email")
            val locale = info.optString("locale")
            val avatar = info.optJSONObject("picture") as JSONObject?
            cb.onInfo(info.toString())
        } else {
            cb.onFail()
        }
    }

    /**
     * Hands the downloaded file to a ModelManager.TaskHandler helper, with target taken as the
     * list of handlers.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.`O8〇oO8〇88`(target as List<ModelManager.TaskHandler>, file)
    }

    /**
     * Kinds 6 and 7 pick the choose and create dialogs. Every other kind, including values never
     * meant for this callback, treats target as a context-switch dialog.
     */
    override fun onCompleted(result: GraphResponse) {
        when (kind) {
            6 -> ContextChooseDialog.`〇Ooo`(target as ContextChooseDialog, result)
            7 -> ContextCreateDialog.`〇Ooo`(target as ContextCreateDialog, result)
            else -> ContextSwitchDialog.`〇Ooo`(target as ContextSwitchDialog, result)
        }
    }

    /**
     * Turns the Bundle result of a messaging token request into a string or an IOException.
     * getResult rethrows a failed task's IOException as it is. Keys are checked in a fixed order:
     * registration_id wins, then unregistered, then error.
     */
    override fun then(task: Task<Any?>): Any? {
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle != null) {
            val token = bundle.getString("registration_id")
            if (token != null) return token
            val unregistered = bundle.getString("unregistered")
            if (unregistered != null) return unregistered
            val error = bundle.getString("error")
            // RST is tested before the general error case, so it maps to INSTANCE_ID_RESET and not
            // to its raw text.
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
                throw IOException(error)
            }
            // Reached only when the bundle has none of the three keys. The new Throwable puts the
            // current stack in the log. A null result skips all of this and goes straight to
            // SERVICE_NOT_AVAILABLE below.
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * Kinds 0 and 1 return the stored target itself as the component. Any other kind builds a new
     * ComponentController on each call from the container's context, key, dependency set and
     * provider. In that case target is the key under which the required Executor is fetched.
     */
    override fun provide(`package`: DependencyComponent): Any? {
        return when (kind) {
            0, 1 -> target
            else -> {
                val key = target as ExecutorKey
                ComponentController(
                    `package`.getDependency(Context::class.java) as Context,
                    (`package`.getDependency(ParserFactory::class.java) as ParserFactory).getKey(),
                    `package`.getDependencySet(ChannelSummary::class.java),
                    `package`.getDependencyProvider(ProvidedComponent::class.java),
                    `package`.getRequiredDependency(key) as Executor
                )
            }
        }
    }

    override fun onConfirmResult(name: String?, terminate: Boolean) {
        CkConfirmVerificationCodeFragment.handleConfirmResult(
            target as CkConfirmVerificationCodeFragment,
            name,
            terminate
        )
    }

    /**
     * The input and target types differ per kind, so a caller must pair the kind with the matching
     * input: an HttpSendRequest for 11, a Cursor for 18, and a nullable String otherwise.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            11 -> {
                target as CctBackendClient
                input as HttpSendRequest
                val ep = input.url
                val TAG = TransportLog.tagFor("CctTransportBackend")
                if (Log.isLoggable(TAG, 4)) {
                    Log.i(TAG, String.format("Making request to: %s", ep))
                }
                val conn = input.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
                // client in target.
                conn.connectTimeout = 30 * 1000
                conn.readTimeout = target.readTimeout
                conn.doOutput = true
                // Redirects are not followed here, so a 301, 302 or 307 reaches the status check
                // below and is returned to the caller with its new location.
                conn.instanceFollowRedirects = false
                conn.requestMethod = "POST"
                // The User-Agent carries a fixed library version string. The body is
                // gzip-compressed JSON, so the Content-Encoding and Content-Type headers declare
                // exactly that.
                conn.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.8")
                )
                conn.setRequestProperty("Content-Encoding", "gzip")
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept-Encoding", "gzip")
                // The API key header is added only when the request carries a key.
                val k = input.apiKey
                if (k != null) {
                    conn.setRequestProperty("X-Goog-Api-Key", k)
                }
                // Writing the body is what opens the connection. Connect and unknown-host failures
                // become status 500, and encoding failures and any other IOException become 400,
                // each with no URL and a zero value. The two network exceptions extend
                // IOException, so they must be caught before it, or they would fall into the 400
                // branch.
                try {
                    conn.outputStream.use { output ->
                        GZIPOutputStream(output).use { gzip ->
                            target.encoder.encode(input.payload, BufferedWriter(OutputStreamWriter(gzip)))
                        }
                    }
                } catch (ex: ConnectException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
                    return HttpSendResult(500, null, 0L)
                } catch (ex: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
                    return HttpSendResult(500, null, 0L)
                } catch (ex: DataEncodingException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
                    return HttpSendResult(400, null, 0L)
                } catch (ex: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
                    return HttpSendResult(400, null, 0L)
                }

                // Reading responseCode completes the request and blocks until the status line
                // arrives.
                var code = conn.responseCode
                val LOG_TAG = TransportLog.tagFor("CctTransportBackend")
                if (Log.isLoggable(LOG_TAG, 4)) {
                    Log.i(LOG_TAG, String.format("Status Code: %d", code))
                }
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
                TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))
                // For example, a 302 returns code 302, the Location header parsed as a URL, and 0,
                // and following it is left to the caller.
                if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == 307) {
                    val newUrl = URL(conn.getHeaderField("Location"))
                    return HttpSendResult(code, newUrl, 0L)
                }
                // Any other non-200 status, such as 503, returns that code with no URL and a zero
                // value, and the body is never read.
                if (code != HttpURLConnection.HTTP_OK) {
                    return HttpSendResult(code, null, 0L)
                }
                // For a 200, the body is decompressed only when the response declares gzip
                // encoding. It is then parsed, and the parsed value becomes the result's third
                // field. use closes the outer and inner streams even when parsing throws.
                conn.inputStream.use { tempIs ->
                    (if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(tempIs)
                    } else {
                        tempIs
                    }).use { inputStream ->
                        HttpSendResult(
                            code,
                            null,
                            ResponseParser.parse(BufferedReader(InputStreamReader(inputStream))).value
                        )
                    }
                }
            }

            // Groups rows by the long in column 0. Each row adds an entry built from columns 1 and
            // 2 to that id's set, and the set is created on first sight. For example, rows
            // (7,a,b), (7,c,d) and (9,a,b) leave key 7 with two entries and key 9 with one. The
            // map is the output, and the method returns null. The cursor is left open.
            18 -> {
                target as MutableMap<Long, MutableSet<LogEventEntry>>
                input as Cursor
                while (input.moveToNext()) {
                    val id = input.getLong(0)
                    val set = target.getOrPut(id) { HashSet() }
                    set.add(LogEventEntry(input.getString(1), input.getString(2)))
                }
                null
            }

            else -> JsonRpc2_0Rx.`〇oO`(target as JsonRpc2_0Rx, input as String?)
        }
    }

    /**
     * Turns an input-method content commit into a receive-content call on the target view.
     * Permission is requested only from API 25 on, and a failure there returns false at once. The
     * content info is added to a new Bundle, either empty or copied from opts, so the caller's
     * bundle is not changed.
     */
    override fun onCommitContent(
        inputContentInfoCompat: LoaderProvider,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val v = target as View
        var linkUri: Bundle? = opts
        var supported = false
        // flag 1 asks for read access to the content before it is handed on
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfoCompat.contentImpl as InputContentHolder).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = (inputContentInfoCompat.contentImpl as InputContentHolder).info as Parcelable
            linkUri = if (linkUri == null) {
                Bundle()
            } else {
                Bundle(linkUri)
            }
            linkUri.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        // The clip, its description and the link URI all come from the same content holder, and
        // the extras are the bundle prepared above.
        val holder = inputContentInfoCompat.contentImpl as InputContentHolder
        val builder = ReceiveContentBuilder(
            ClipData(holder.description, ClipData.Item(holder.clip)),
            2
        )
        val link = holder.linkUri
        (builder.builderImpl as ContentBuilderImpl).setLinkUri(link)
        (builder.builderImpl as ContentBuilderImpl).setExtras(linkUri)
        // The commit counts as handled only when receiveContent returns null. Any non-null return
        // makes the method report false.
        supported = PaymentRequest.receiveContent(v, (builder.builderImpl as ContentBuilderImpl).build()) == null
        return supported
    }

    /**
     * Kind 0 completes the tracked task for the target intent, and kind 1 sets a null result on
     * the target's task source. Kind 2 cancels the scheduled future without interrupting it if it
     * is already running. Any other kind passes the task and the deferred target to a coroutine
     * helper.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                IntentTaskTracker.complete(target as Intent)
            }

            1 -> {
                (target as CompletionSignal).taskSource.trySetResult(null)
            }

            2 -> {
                (target as ScheduledFuture<*>).cancel(false)
            }

            else -> {
                TasksKt.`O8〇oO8〇88`(target as CompletableDeferred<Any?>, task)
            }
        }
    }

    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.`O8〇oO8〇88`(target as ProfilePictureView, response)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.`〇00oOOo`(target as LoginFragment, result)
    }

    /**
     * Each new call gets the listener returned by the helper, given the one shared target listener
     * and that call.
     */
    override fun create(call: Call): EventListener {
        return Util.`O8〇oO8〇88`(target as EventListener, call)
    }

    /**
     * Kind 12 removes expired events and returns the count from the transaction. Kind 13 runs a
     * store transaction and returns null. Kind 14 reads the dropped-event table into a report. Any
     * other kind schedules uploads.
     */
    override fun execute(): Any? {
        when (kind) {
            12 -> {
                val store = target as LocalEventStorage
                // The cutoff is the clock's current time minus the configured clean-up age. For
                // example, a time of 100 000 000 and an age of 86 400 000 give 13 600 000, which
                // is passed to the cleanup transaction.
                val l = (store.clock as ClockSource).now() - store.config.cleanUpAge
                return store.inTransaction(ExpiredEventCleanup(store, l)) as Int
            }

            13 -> {
                val store = (target as StoreHolder).store as LocalEventStorage
                store.inTransaction(StoreTransaction(store, 0))
                return null
            }

            // The query runs inside an explicit transaction. The shared map and collector are
            // filled by the reader while the cursor is walked.
            14 -> {
                val store = target as LocalEventStorage
                val collector = DroppedEventsCollector(10)
                val map = HashMap<Any?, Any?>()
                val database = store.openDatabase()
                database.beginTransaction()
                val report = try {
                    val result = LocalEventStorage.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>()
                        ),
                        DroppedEventsReader(5, store, map, collector)
                    ) as DroppedEventsReport
                    // Marked successful only after the reader returns. If the reader throws, this
                    // is skipped, and endTransaction in finally rolls the transaction back.
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return report
            }

            else -> {
                val initializer = target as ContextInitializer
                val store = initializer.store as LocalEventStorage
                // Each target returned by the store query is passed to the scheduler with the same
                // arguments, 1 and false. An empty result schedules nothing.
                for (item in store.inTransaction(ContextQuery(9)) as Iterable<TransportTarget>) {
                    (initializer.scheduler as UploadScheduler).schedule(item, 1, false)
                }
                return null
            }
        }
    }

}
