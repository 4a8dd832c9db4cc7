/*
 * Pushes a pairing URI into the adapter's QR URI flow by emitting it.
 */
package com.wallet.connect.adapter

internal suspend fun BaseWalletConnectAdapter.emitPairingUri(pairingUri: String) {
    _qrUriModel.emit(pairingUri)
}
