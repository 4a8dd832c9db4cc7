/*
 * Serves as a lambda for a login fragment, with its action picked by type: 0 refreshes the
 * resend-countdown label, and other types handle clicks. These cover the country-code popup,
 * account validation before requesting a code, verification-code checks, a page reset, and sending
 * a code. Every path reads the fragment's binding as ContentBinding.
 */
package com.zendetor.support

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.auth.AuthCore
import com.zendetor.base.ext.isEmail
import com.zendetor.base.ext.isPhone
import com.zendetor.base.model.LoginType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Type 0 receives the remaining countdown seconds; the other types handle view clicks.
class LoginClickHandler(
   val fragment: LoginFragment2,
   val type: Int
) : Function1<Any?, Unit> {
  
  /**
   * For type 0 the argument must be a Number, and for every other type a View; anything else
   * throws ClassCastException.
   */
  override fun invoke(p1: Any?) {
    when (type) {
      0 -> updateCountdown((p1 as Number).toInt())
      else -> invoke(p1 as View)
    }
  }
  
  fun invoke(view: View) {
    val binding = fragment.binding as ContentBinding
    when (type) {
      // Hides the keyboard and lists the countries, routing item clicks to
      // CountryAndLoginClickListener with type 2. The popup is focusable, as wide as the screen
      // less 76dp and a third of the screen tall, and is shown from a new main-thread coroutine.
      1 -> {
        VerifyCodeInputHelper.hideKeyboard(binding.accountInput)
        val contentView = LayoutInflater.from(fragment.context).inflate(LayoutIds.ac_pop_country_code_list, null)
        val recyclerView = contentView.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        val adapter = CountryCodeAdapter2(0)
        adapter.setOnItemClickListener(CountryAndLoginClickListener(fragment, 2))
        adapter.setList(LoginFragment2.getCountryInfos())
        recyclerView.setAdapter(adapter)
        
        fragment.popupWindow = PopupWindow(
          contentView, AppContextHolder.getScreenWidth() - AppContextHolder.dp(76f),
          AppContextHolder.getScreenHeight() / 3, true
        ).apply {
          isOutsideTouchable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
          showPopupSuspend(fragment)
        }
      }
      
      2 -> {
        var inputString = binding.accountInput.text.toString().trim()
        // Clears any earlier message so a stale error is not left visible once the input passes.
        fragment.showMessage("")
        if (fragment.loginType == LoginType.EMAIL) {
          if (inputString.isEmpty()) {
            val msg = fragment.getString(AccountStringIds.ac_input_valid_email)
            fragment.showMessage(msg)
            return
          } else if (!inputString.isEmail()) {
            val msg = fragment.getString(AccountStringIds.ac_email_format_error)
            fragment.showMessage(msg)
            return
          }
        }
        // A login type that is neither EMAIL nor PHONE skips validation and requests a code
        // directly.
        if (fragment.loginType == LoginType.PHONE) {
          if (inputString.isEmpty()) {
            val msg = fragment.getString(AccountStringIds.ac_input_valid_phone)
            fragment.showMessage(msg)
            return
          } else if (!("+" + fragment.currCountryInfo.phoneCode + inputString).isPhone()) {
            val msg = fragment.getString(AccountStringIds.ac_phone_number_format_error)
            fragment.showMessage(msg)
            return
          }
        }
        fragment.requestCode(inputString)
      }
      
      3 -> {
        val codeInput = binding.codeInput.text
        // Null text does nothing. The length check counts untrimmed characters, so "12345 "
        // passes, and the trimmed code sent is then 5 characters long.
        if (codeInput != null) {
          if (codeInput.length < 6) {
            val msg = fragment.getString(AccountStringIds.ac_input_valid_code)
            // The error text is set only while the fragment is attached.
            if (fragment.isAdded()) {
              val binding2 = fragment.binding as ContentBinding
              binding2.errorText.setText(msg)
            }
          } else {
            // The button is disabled before verifyCode runs, which keeps a second tap from sending
            // the code again.
            fragment.disableVerifyButton()
            val verifyCode =
              codeInput.toString().trim()
            fragment.verifyCode(verifyCode)
            val binding3 = fragment.binding as ContentBinding
            binding3.errorText.setText("")
          }
        }
      }
      
      4 -> {
        fragment.resetPageState()
        binding.codeInput.setText("")
        VerifyCodeInputHelper.hideKeyboard(binding.codeInput)
      }
      
      else -> {
        // The send button stays disabled until SendCodeCallback acts. The fragment's codeReq must
        // be non-null here, or this throws.
        binding.sendCodeButton.setEnabled(false)
        binding.resultText.setText("")
        AuthCore.sendCode(fragment.codeReq!!, SendCodeCallback(fragment))
      }
    }
  }
  
  /**
   * For a count of 30, the label reads the ac_send_again string followed by " (30s)".
   */
  private fun updateCountdown(count: Int) {
    val binding = fragment.binding as ContentBinding
    val resources = fragment.resources
    val resendMsg = StringBuilder().apply {
      append(resources.getString(AccountStringIds.ac_send_again))
      append(" (")
      append(count)
      append("s)")
    }.toString()
    binding.sendCodeButton.setText(resendMsg)
  }
}
