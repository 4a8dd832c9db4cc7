package com.syvirex.games.start

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.zendetor.auth.AuthCore
import com.zendetor.support.FloatButton
import com.zendetor.support.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.AdjustServer
import standin.FacebookApp
import standin.GoogleAccounts
import standin.StandInServer
import java.net.URI
import java.time.Duration
import kotlin.system.exitProcess

/**
 * README's run command: boots the app from its manifest under Robolectric, then reads the game's
 * bridge calls from standard input, one a line ("<class> <method> [arguments]", an argument with
 * spaces in single quotes; the class and method may leave out the bridge's prefix), and prints
 * what comes back. A permission dialog is answered with "grant" or "deny", the photo picker with
 * "pick <name>" or "cancel", Facebook's screen with "facebook ok" or "facebook cancel", Google's
 * account screen with "google ok" or "google cancel";
 * "rotate <0-3>" turns the device, "back" presses its back key, "page
 * <method> [arguments]" is the shown page's script calling its AndroidApp interface, "tap <n>"
 * taps the n-th button over the shown dialog and "tap ok" its tip's ok.
 */
@RunWith(RobolectricTestRunner::class)
class GameSession {
    /**
     * Placing the annotation on the getter lets JUnit find the rule, so host's before and after
     * run around play.
     */
    @get:Rule
    val host = GameHost()
    /**
     * A newer request found by printNew replaces one that was never answered.
     */
    private var permission: Pair<List<String>, Int>? = null
    private var pick: Intent? = null
    private var facebook: Intent? = null
    private var google: Intent? = null
    /**
     * The requested orientation last reported; a change from it is printed.
     */
    private var orientation = 0
    /**
     * Starts false, so an AuthCore that is already connected is reported on the first pass.
     */
    private var connected = false

    @Test
    fun play() {
        val adjust = AdjustServer(URI(System.getProperty("adjust.host")).port)
        val activity = host.boot()
        println("started ${activity.javaClass.name} (resumed)")
        // Taken after boot, so the orientation the activity asked for at start is not reported as
        // a change.
        orientation = activity.requestedOrientation
        report()
        while (true) {
            print("> ")
            System.out.flush()
            // End of input ends the session just as quit does.
            val line = readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            if (line == "quit") break
            try {
                run(words(line))
            } catch (e: Throwable) {
                // Prints the cause when there is one, as reflective calls wrap the real exception;
                // the loop then goes on and report still runs.
                println("error: ${(e.cause ?: e)}")
            }
            report()
        }
        adjust.stop()
        println("the app terminates: exitApp finishes its activities; the SecurityException it prints is the")
        println("device refusing killBackgroundProcesses to an app that doesn't hold KILL_BACKGROUND_PROCESSES")
    }

    private fun run(words: List<String>) {
        when (words[0]) {
            "grant", "deny" -> {
                // println returns Unit, so this returns from run after printing.
                val request = permission ?: return println("no permission dialog is open")
                permission = null
                host.answerPermissions(request, words[0] == "grant")
            }
            "rotate" -> host.rotate(words[1].toInt())
            "back" -> host.activity.onBackPressed()
            "page" -> {
                // the shown page's script calls its AndroidApp interface
                val web = shownViews().filterIsInstance<WebView>().firstOrNull() ?: return println("no page is shown")
                val page = shadowOf(web).getJavascriptInterface("AndroidApp") ?: return println("the page has no AndroidApp interface")
                // The first public method with that name and as many parameters as arguments is
                // invoked with every argument as a string; no match throws NoSuchElementException,
                // which play prints.
                page.javaClass.methods.first { it.name == words[1] && it.parameterCount == words.size - 2 }.invoke(page, *words.drop(2).toTypedArray())
                host.idle()
            }
            "tap" -> {
                // a button over the shown dialog (1, 2, ...), or its tip's ok
                val views = shownViews().filter { it.isShown }
                // Buttons count from 1 in order among the visible FloatButtons; a word that is
                // neither ok nor a number throws NumberFormatException.
                val view = if (words[1] == "ok") views.firstOrNull { it.id == R.id.tv_ok } else views.filterIsInstance<FloatButton>().elementAtOrNull(words[1].toInt() - 1)
                view?.performClick() ?: return println("no such button")
                host.idle()
            }
            "facebook" -> {
                val request = facebook ?: return println("no Facebook screen is open")
                facebook = null
                // Counted first, so only photos posted during this answer are printed.
                val before = FacebookApp.posted.size
                // Any second word other than cancel, or none at all, accepts.
                host.answerFacebook(request, words.getOrNull(1) != "cancel")
                for (photo in FacebookApp.posted.drop(before)) println("the Facebook app posted a ${photo.width}x${photo.height} photo" + (host.qrCode(photo)?.let { " with a QR code that reads $it" } ?: ""))
            }
            "google" -> {
                val request = google ?: return println("no Google account screen is open")
                google = null
                host.answerGoogle(request, words.getOrNull(1) != "cancel")
            }
            "pick", "cancel" -> {
                val request = pick ?: return println("no picker is open")
                pick = null
                // pick with no name saves the picture as photo.png.
                host.answerPick(request, if (words[0] == "pick") words.getOrElse(1) { "photo.png" } else null)
            }
            else -> {
                require(words.size >= 2) { "a call is: <class> <method> [arguments]" }
                val result = host.call(words[0], words[1], *words.drop(2).toTypedArray())
                if (result != null) println("returned: $result")
            }
        }
    }

    /**
     * Prints what came back, waiting while the app's background work still brings answers; the
     * device's clock runs on meanwhile, so the app's delayed work (tips, timers) comes due.
     */
    private fun report() {
        // Polls every 50 ms and advances the main looper's clock by 50 ms each time; stops once
        // 700 ms pass with nothing printed, or after 10 s overall. If output comes at 0 and 300
        // ms, it stops at about 1000 ms.
        var quietSince = System.currentTimeMillis()
        val deadline = quietSince + 10_000
        while (System.currentTimeMillis() - quietSince < 700 && System.currentTimeMillis() < deadline) {
            if (printNew()) quietSince = System.currentTimeMillis()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun printNew(): Boolean {
        host.idle()
        // say counts its lines, so a changed count tells report something new appeared.
        val before = printed
        var seen = 0
        while (seen < host.scripts.size) say("game <- ${host.scripts[seen++]}")
        host.scripts.clear()
        // Screens that wait for the user are parked for a later command; any other intent is
        // followed at once, and a failure prints its cause chain without stopping the pass.
        for (intent in host.startedActivities()) {
            say("started: ${describe(intent)}")
            if (intent.action == Intent.ACTION_PICK) {
                pick = intent
                say("  (the photo picker: answer pick <name> or cancel)")
            } else if (FacebookApp.opens(intent)) {
                facebook = intent
                say("  (Facebook's screen: answer facebook ok or facebook cancel)")
            } else if (intent.component?.className == GoogleAccounts.ACTIVITY) {
                google = intent
                say("  (Google's account screen: answer google ok or google cancel)")
            } else {
                try {
                    host.follow(intent)
                } catch (e: Throwable) {
                    say("error: $e"); generateSequence(e.cause) { it.cause }.forEach { say("  caused by: $it") }
                }
            }
        }
        // Prints only when the connection state differs from the last one reported.
        if (AuthCore.isConnected() != connected) {
            connected = !connected
            say("AuthCore: ${if (connected) "connected" else "disconnected"}")
        }
        if (host.activity.requestedOrientation != orientation) {
            orientation = host.activity.requestedOrientation
            say("screen: requested orientation $orientation")
        }
        // A host is printed the first time it is proxied, then remembered in hosts.
        for (h in host.proxied.toSet() - hosts) say("network: $h (held on this machine by the proxy, not reached)").also { hosts.add(h) }
        // Closed dialogs leave showing before new ones are added; only dialogs that are showing
        // when first seen are tracked.
        for (dialog in showing.filter { !it.isShowing }) say("dialog: ${dialog.javaClass.name} (closed)").also { showing.remove(dialog) }
        for (dialog in host.newDialogs()) say("dialog: ${dialog.javaClass.name}${if (dialog.isShowing) " (showing)" else ""}").also { if (dialog.isShowing) showing.add(dialog) }
        for (dialog in showing) {
            val views = viewsIn(dialog.window!!.decorView).filter { it.isShown }
            val tip = views.firstOrNull { it.id == R.id.tv_context }?.let { " and a tip: ${(it as TextView).text} (tap ok)" } ?: ""
            val over = "${views.count { it is FloatButton }} buttons$tip"
            // put returns the previous summary; when there was none it counts as 0 buttons, so a
            // dialog with no buttons and no tip prints nothing.
            if (overlays.put(dialog, over) ?: "0 buttons" != over) say("over the ${dialog.javaClass.simpleName}: $over")
        }
        // Checks the first WebView of every shown dialog and prints its URL and its loaded HTML
        // separately, each only when it changes.
        for (web in ShadowDialog.getShownDialogs().mapNotNull { it.window?.let { window -> viewsIn(window.decorView).filterIsInstance<WebView>().firstOrNull() } }) {
            val loaded = shadowOf(web).lastLoadedUrl to shadowOf(web).lastLoadDataWithBaseURL?.data
            if (pages[web] != loaded) {
                if (loaded.first != pages[web]?.first) say("page <- ${loaded.first}")
                if (loaded.second != pages[web]?.second) say("page <- (html) ${loaded.second}")
                pages[web] = loaded
            }
        }
        // newPermissionRequest returns each request once, so it is announced and parked only once.
        host.newPermissionRequest()?.let {
            permission = it
            say("permission dialog: ${it.first.joinToString()} (request ${it.second}): answer grant or deny")
        }
        return printed != before
    }

    private var printed = 0
    private val pages = mutableMapOf<WebView, Pair<String?, String?>>()
    private val showing = mutableSetOf<Dialog>()

    private val overlays = mutableMapOf<Dialog, String>()

    /**
     * Walks the view tree depth-first, parent before children, lazily.
     */
    private fun viewsIn(view: View): Sequence<View> =
        sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { viewsIn(view.getChildAt(it)) } else emptySequence()

    /** The views of the dialog shown last. */
    private fun shownViews() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { viewsIn(it.window!!.decorView) } ?: emptySequence()
    private val hosts = mutableSetOf<String>()

    private fun say(line: String) {
        println(line)
        printed++
    }

    private fun describe(intent: Intent) = listOfNotNull(
        intent.action, intent.data?.toString(), intent.type, intent.component?.className,
        intent.extras?.keySet()?.takeIf { it.isNotEmpty() }?.joinToString(prefix = "extras ")
    ).joinToString(" ")

    /**
     * A quoted word loses its quotes and keeps its spaces: grant 'a b' c gives grant, a b, c.
     */
    private fun words(line: String): List<String> =
        Regex("'([^']*)'|(\\S+)").findAll(line).map { it.groups[1]?.value ?: it.value }.toList()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The server is started before the run and stopped after it; the process exits with 0
            // only if the run succeeded.
            val server = StandInServer(URI(System.getProperty("analytics.host")).port)
            val result = JUnitCore().run(GameSession::class.java)
            result.failures.forEach { println("failed: ${it.exception}") }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
