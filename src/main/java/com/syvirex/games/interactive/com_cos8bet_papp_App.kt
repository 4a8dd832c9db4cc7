/*
 * On startup the application stores itself as the shared instance and sets up the startup helpers,
 * the Firebase message listener and Particle Network. It then registers activity lifecycle
 * callbacks, which count started activities and pass resume and pause to Adjust. exitApp finishes
 * every activity on the shared stack, then ends the process. onTerminate unregisters the callbacks
 * before calling exitApp.
 */
package com.syvirex.games.interactive

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.Process

import com.adjust.sdk.Adjust
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.support.ActivityStack
import com.zendetor.support.AppStartup
import com.zendetor.support.BaseApplication
import com.zendetor.support.StartupSettings
import com.zendetor.support.AppContext

import java.util.NoSuchElementException

import kotlin.system.exitProcess

import network.particle.chains.ChainInfo

class com_cos8bet_papp_App : BaseApplication() {

    companion object {
        /**
         * Set in onCreate, so getInstance returns null until the application has been created.
         */
        private var mPublicnameApp: com_cos8bet_papp_App? = null

        @JvmStatic
        fun getInstance(): com_cos8bet_papp_App? = mPublicnameApp
    }

    /**
     * Holds started minus stopped activities; with two started and one stopped it is 1.
     */
    private var count = 0

    /**
     * Keeps the callbacks from being registered twice, which would count each start and stop
     * twice.
     */
    private var isRegisterActivityLife = false

    private val mActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
            count++
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
            count--
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    // Finishes every tracked activity, then kills the background processes and the app itself.
    fun exitApp() {
        try {
            val stack = ActivityStack.INSTANCE.activities
            // The loop ends when the stack is empty: lastElement then throws
            // NoSuchElementException, which is swallowed and leaves activity null.
            while (true) {
                var activity: Activity? = null
                try {
                    activity = stack.lastElement() as Activity?
                } catch (e: NoSuchElementException) {
                }
                if (activity == null) break
                // Removed before finishing, so each pass picks up a different last activity.
                stack.remove(activity)
                activity.finish()
            }
            stack.clear()
            val activityManager = mPublicnameApp?.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.killBackgroundProcesses(mPublicnameApp?.packageName)
            // exitProcess does not return, so a successful exit skips the catch and anything after
            // exitApp.
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isMainProcess(): Boolean {
        val mainProcessName: String = applicationInfo.packageName
        val pid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (info in manager.runningAppProcesses) {
            // This counts as the main process only if its name equals the package name; the method
            // returns false when the current pid is not listed.
            if (info.pid == pid) return mainProcessName == info.processName
        }
        return false
    }

    override fun onCreate() {
        super.onCreate()
        mPublicnameApp = this
        AppStartup.init(this)

        val settings = StartupSettings.settings
        AppContext.context = applicationContext
        com_cos8bet_papp_FirebaseMethod.setMessageListener()
        // Uses the production environment with Ethereum as the starting chain.
        ParticleNetwork.init(this, Env.PRODUCTION, ChainInfo.ethereum)
        registerActivityLife()
    }

    override fun onTerminate() {
        if (isRegisterActivityLife) {
            // Cleanup happens before exitApp, because exitApp ends the process and
            // super.onTerminate is reached only if exiting fails.
            unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
            isRegisterActivityLife = false
        }
        exitApp()
        super.onTerminate()
    }

    fun registerActivityLife() {
        if (!isRegisterActivityLife) {
            registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
            isRegisterActivityLife = true
        }
    }
}
