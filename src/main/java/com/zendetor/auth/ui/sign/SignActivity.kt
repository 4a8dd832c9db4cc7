package com.zendetor.auth.ui.sign

import androidx.appcompat.app.AppCompatActivity
import com.zendetor.auth.data.SignedType

/**
 * The sign screen: it hosts the sign sheet (mpc/PaymentHost, brought in with the wallet and
 * signing issue) for the request that WalletSigner hands it in the extras data, type and
 * dataPreHash.
 */
class SignActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        var isSigning = false

        @JvmStatic
        var signType: SignedType = SignedType.Message
    }
}
