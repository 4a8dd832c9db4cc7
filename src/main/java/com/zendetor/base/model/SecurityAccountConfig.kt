/*
 * Prompt settings stored as raw ints from SecurityAccountConfigPromptSetting; the defaults are
 * ONCE when signing and NONE at login.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class SecurityAccountConfig(
    val promptSettingWhenSign: Int = SecurityAccountConfigPromptSetting.ONCE.value,
    val promptMasterPasswordSettingWhenLogin: Int = SecurityAccountConfigPromptSetting.NONE.value,
)
