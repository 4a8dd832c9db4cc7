/*
 * Prompt levels with int codes; FORCE and FORCE_IGNORE_SET_REMIND both use 3.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
enum class SecurityAccountConfigPromptSetting(val value: Int) {
    NONE(0),
    ONCE(1),
    ALWAYS(2),
    FORCE(3),
    FORCE_IGNORE_SET_REMIND(3)
}
