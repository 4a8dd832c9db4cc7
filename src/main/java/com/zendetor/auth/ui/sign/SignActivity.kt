package com.zendetor.auth.ui.sign

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zendetor.auth.data.SignedType
import com.zendetor.mpc.PaymentHost
import com.zendetor.mpc.SignViewModel
import com.zendetor.support.WalletSigner

/**
 * The sign screen: it hosts the sign sheet (mpc/PaymentHost) for the request that WalletSigner
 * hands it in the extras data, type and dataPreHash, and the transaction it holds.
 */
class SignActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSigning = true
        signType = intent.getSerializableExtra("type") as SignedType
        ViewModelProvider(this).get(SignViewModel::class.java).transaction = WalletSigner.transaction
        if (savedInstanceState == null) {
            PaymentHost().show(supportFragmentManager, "sign")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isSigning = false
    }

    companion object {
        @JvmStatic
        var isSigning = false

        @JvmStatic
        var signType: SignedType = SignedType.Message
    }
}
