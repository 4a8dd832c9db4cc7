package com.zendetor.connectkit

import androidx.annotation.Keep

/**
 * Layout switches of the connect sheet: the wallet list behind one button, email and social in
 * separate sections, email and phone in separate sections.
 */
@Keep
data class AdditionalLayoutOptions(
    val isCollapseWalletList: Boolean,
    val isSplitEmailAndSocial: Boolean,
    val isSplitEmailAndPhone: Boolean,
    val isHideContinueButton: Boolean,
)
