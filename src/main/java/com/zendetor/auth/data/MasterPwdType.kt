/*
 * Two master password modes: setting a password or recovering one.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
enum class MasterPwdType {
    SetPwd,

    RecoverPwd,
}
