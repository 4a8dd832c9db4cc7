/*
 * Builds an AuthParam from the user's token and MAC key, the ParticleNetwork project and app
 * identifiers, the device ID and the caller's value.
 */
package com.zendetor.support;

import com.zendetor.auth.data.UserData;
import com.zendetor.base.ParticleNetwork;
import com.zendetor.base.utils.DeviceUtils;
import com.zendetor.mpc.data.AuthParam;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthParamFactory {
    public static final AuthParam createAuthParam(final AuthParam.Companion companion, final UserData userData, final String value) {
        Intrinsics.checkNotNullParameter((Object)companion, "<this>");
        Intrinsics.checkNotNullParameter((Object)userData, "userData");
        final ParticleNetwork instance = ParticleNetwork.INSTANCE;
        // Argument order matters to the constructor: token, project UUID, client ID, app UUID, a
        // fixed SDK label, device ID, MAC key, then value. The companion parameter is only
        // null-checked.
        return new AuthParam(userData.getToken(), instance.getProjectUUID(), instance.getProjectClientID(), instance.getProjectAppUUID(), "android_2.0.9", DeviceUtils.INSTANCE.getDeviceId(), userData.getMacKey(), value);
    }
}
