package com.zendetor.auth.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.Result1Callback
import com.zendetor.base.model.UserInfo
import com.zendetor.support.LoginFlow
import com.zendetor.support.R

/**
 * The email or phone login page that LoginFlow.startLogin opens: send a code to the account, enter
 * it, and the login's result goes to LoginFlow.callback. Leaving before that reports the last
 * error, or a user cancel.
 */
class AuthCoreLoginActivity : AppCompatActivity() {
    private lateinit var etPhoneOrEmail: EditText
    private lateinit var etCode: EditText
    private lateinit var tvError: TextView
    private var callbackSent = false
    private var errorInfo: ErrorInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_activity_login)
        etPhoneOrEmail = findViewById(R.id.etPhoneOrEmail)!!
        etCode = findViewById(R.id.etCode)!!
        tvError = findViewById(R.id.tvError)!!
        etPhoneOrEmail.setText(LoginFlow.account)
        findViewById<View>(R.id.mcvSend)!!.setOnClickListener { requestCode(etPhoneOrEmail.text.toString().trim()) }
        findViewById<View>(R.id.mcvVerify)!!.setOnClickListener { verifyCode(etCode.text.toString().trim()) }
    }

    fun requestCode(account: String) {
        val codeReq = if (LoginFlow.loginType == LoginType.EMAIL) CodeReq(email = account) else CodeReq(phone = account)
        AuthCore.sendCode(codeReq, object : Result1Callback {
            override fun success() {
                etCode.visibility = View.VISIBLE
                etCode.requestFocus()
            }

            override fun failure(error: ErrorInfo) = showError(error)
        })
    }

    fun verifyCode(code: String) {
        val account = etPhoneOrEmail.text.toString().trim()
        val loginReq = if (LoginFlow.loginType == LoginType.EMAIL) LoginReq(email = account, code = code)
        else LoginReq(phone = account, code = code)
        AuthCore.connect(loginReq, object : AuthCoreServiceCallback<UserInfo> {
            override fun success(output: UserInfo) {
                callbackSent = true
                LoginFlow.callback?.success(output)
                finish()
            }

            override fun failure(error: ErrorInfo) = showError(error)
        })
    }

    private fun showError(error: ErrorInfo) {
        errorInfo = error
        tvError.text = error.message
    }

    override fun onDestroy() {
        if (!callbackSent) LoginFlow.callback?.failure(errorInfo ?: ErrorInfo.userCancelError)
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
