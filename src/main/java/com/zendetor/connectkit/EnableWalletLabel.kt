/*
 * Labels for a wallet entry; EnableWalletProvider defaults to NONE.
 */
package com.zendetor.connectkit

import androidx.annotation.Keep

@Keep
enum class EnableWalletLabel {
    RECOMMENDED,
    POPULAR,
    NONE
}
