/*
 * Returns a stable device id: a random UUID is created once, stored under device_id and reused
 * while that setting stays non-empty.
 */
package com.zendetor.base.utils

import java.util.UUID

object DeviceUtils {
    fun getDeviceId(): String {
            var deviceId = PrefUtils.getSettingString("device_id", "")
            if (deviceId.isNullOrEmpty()) {
                deviceId = UUID.randomUUID().toString()
                PrefUtils.setSettingString("device_id", deviceId)
            }
            return deviceId
        }
}
