/*
 * Selects which account page AccountActivity loads, passed as the "path" extra.
 */
package com.zendetor.auth.ui.account

import androidx.annotation.Keep

@Keep
enum class WebPath {
    Security,
    MasterPwdDesc,
}
