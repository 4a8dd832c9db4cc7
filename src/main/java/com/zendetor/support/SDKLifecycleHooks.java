/*
 * Default lifecycle hooks, each taking an SDKWrapper.SDKInterface and the matching activity
 * arguments. Every body is empty, so calling any of them has no effect, and no argument is read.
 * The methods are static, so a subclass can only hide them, not override them.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

/**
 * Abstract with only static members, so it is used through the class name and never instantiated
 * directly.
 */
public abstract class SDKLifecycleHooks {
    public static void onAttachBaseContext(SDKWrapper.SDKInterface sdkInterface, Context context) {
    }

    public static void onStop(SDKWrapper.SDKInterface sdkInterface) {
    }

    public static void onStart(SDKWrapper.SDKInterface sdkInterface) {
    }

    public static void onResume(SDKWrapper.SDKInterface sdkInterface) {
    }

    public static void onRestart(SDKWrapper.SDKInterface sdkInterface) {
    }

    public static void onSaveInstanceState(SDKWrapper.SDKInterface sdkInterface, Bundle bundle) {
    }

    public static void onCreate(SDKWrapper.SDKInterface sdkInterface, Bundle bundle) {
    }

    public static void onNewIntent(SDKWrapper.SDKInterface sdkInterface, Intent intent) {
    }

    public static void onPause(SDKWrapper.SDKInterface sdkInterface) {
    }

    /**
     * The two int codes and the intent are accepted and ignored.
     */
    public static void onActivityResult(SDKWrapper.SDKInterface sdkInterface, int i, int i2, Intent intent) {
    }

    public static void onConfigurationChanged(SDKWrapper.SDKInterface sdkInterface, Configuration configuration) {
    }

    public static void onBackPressed(SDKWrapper.SDKInterface sdkInterface) {
    }

    /**
     * Empty like every other hook here, so nothing is released on destroy.
     */
    public static void onDestroy(SDKWrapper.SDKInterface sdkInterface) {
    }

    public static void onLowMemory(SDKWrapper.SDKInterface sdkInterface) {
    }
}
