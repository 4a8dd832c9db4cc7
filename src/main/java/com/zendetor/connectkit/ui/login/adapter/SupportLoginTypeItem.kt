/*
 * One login-method row; isExpanded stays null except on the entry that SupportLoginTypeAdapter
 * draws as its more button.
 */
package com.zendetor.connectkit.ui.login.adapter

import androidx.annotation.Keep
import com.zendetor.base.model.SupportLoginType

@Keep
data class SupportLoginTypeItem(
    val supportLoginType: SupportLoginType,
    val isExpanded: Boolean? = null,
    val isRecentConnected: Boolean
)
