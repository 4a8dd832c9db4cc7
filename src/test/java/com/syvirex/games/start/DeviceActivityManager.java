package com.syvirex.games.start;

import android.Manifest;
import android.app.ActivityManager;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's activity manager as Robolectric stands it in, with the device's permission check:
 * killBackgroundProcesses throws without KILL_BACKGROUND_PROCESSES, as a device does (Robolectric
 * checks nothing, so the app's exitApp, which Robolectric reaches through onTerminate after each
 * test, would end the test JVM).
 */
@Implements(ActivityManager.class)
public class DeviceActivityManager extends ShadowActivityManager {
    @Override
    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: killBackgroundProcesses() requires " + Manifest.permission.KILL_BACKGROUND_PROCESSES);
        }
        super.killBackgroundProcesses(packageName);
    }
}
