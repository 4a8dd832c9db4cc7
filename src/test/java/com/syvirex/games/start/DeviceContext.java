package com.syvirex.games.start;

import android.Manifest;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The app's context as Robolectric stands it in, with the device's install-time grant: INTERNET,
 * a normal permission that the manifest asks for, is held from the start, as on a device (the SDKs
 * that the app starts in its Application check it; Robolectric grants nothing by itself).
 */
@Implements(className = "android.app.ContextImpl")
public class DeviceContext extends ShadowContextImpl {
    @Override
    @Implementation
    protected int checkPermission(String permission, int pid, int uid) {
        if (Manifest.permission.INTERNET.equals(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return super.checkPermission(permission, pid, uid);
    }
}
