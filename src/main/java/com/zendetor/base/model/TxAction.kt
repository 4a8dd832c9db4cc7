/*
 * Names how a transaction is sent: normal, speed-up or cancel.
 */
package com.zendetor.base.model

import java.util.Locale

enum class TxAction {
    normal, speedup, cancel;

    /**
     * The constants are already lowercase, so toString returns them unchanged.
     */
    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
