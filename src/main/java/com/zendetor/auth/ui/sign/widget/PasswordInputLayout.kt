/*
 * Draws a six-slot payment password row and collects the digits typed into it. Init inflates six
 * PasswordItem children and stores them in slot order. Each addDigit call appends to enteredDigits
 * and redraws the slots, so the first N slots show a circle and the rest show an input line. When
 * the sixth digit arrives, the joined string goes to the callback registered through
 * setPasswordInputLayoutCallback. If no callback is registered by then, the completed code is not
 * delivered.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zendetor.support.LayoutIds
import com.zendetor.support.PasswordInputLayoutCallback
import com.zendetor.support.ViewIds

class PasswordInputLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private lateinit var item1: PasswordItem
    private lateinit var item2: PasswordItem
    private lateinit var item3: PasswordItem
    private lateinit var item4: PasswordItem
    private lateinit var item5: PasswordItem
    private lateinit var item6: PasswordItem

    /**
     * List index is the slot position, and refreshItemVisibility compares it with the number of
     * entered digits.
     */
    private val passwordItems = ArrayList<PasswordItem>()
    /**
     * Public and mutable, but nothing shown in this class removes digits from it. Callers that
     * touch it must keep it at no more than six entries.
     */
    val enteredDigits = ArrayList<String>()
    private var passwordCallback: PasswordInputLayoutCallback? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.ac_password_input, this, true)

        // The non-null assertion throws during construction if the inflated layout lacks any of
        // the six ids.
        item1 = findViewById<PasswordItem>(ViewIds.pwdItem1)!!
        item2 = findViewById<PasswordItem>(ViewIds.pwdItem2)!!
        item3 = findViewById<PasswordItem>(ViewIds.pwdItem3)!!
        item4 = findViewById<PasswordItem>(ViewIds.pwdItem4)!!
        item5 = findViewById<PasswordItem>(ViewIds.pwdItem5)!!
        item6 = findViewById<PasswordItem>(ViewIds.pwdItem6)!!

        passwordItems.add(item1)
        passwordItems.add(item2)
        passwordItems.add(item3)
        passwordItems.add(item4)
        passwordItems.add(item5)
        passwordItems.add(item6)
    }

    /**
     * For example, with 2 digits entered, slots 0 and 1 show the circle and slots 2 to 5 show the
     * line.
     */
    fun refreshItemVisibility() {
        val enteredCount = enteredDigits.size
        passwordItems.forEachIndexed { index, item ->
            if (index < enteredCount) {
                // 显示密码圆圈
                item.lineEdit!!.visibility = View.INVISIBLE
                item.circleView!!.visibility = View.VISIBLE
            } else {
                // 显示输入线
                item.lineEdit!!.visibility = View.VISIBLE
                item.circleView!!.visibility = View.INVISIBLE
            }
        }
    }

    fun setPasswordInputLayoutCallback(callback: PasswordInputLayoutCallback) {
        this.passwordCallback = callback
    }

    fun addDigit(pwd: String) {
        // Caps input at six digits. A seventh call adds nothing but still refreshes the slots.
        val added = enteredDigits.size < 6
        if (added) {
            enteredDigits.add(enteredDigits.size, pwd)
        }
        refreshItemVisibility()
        // Requiring both added and a size of six means the callback fires only on the call that
        // fills the last slot, not on later ignored calls.
        if (added && enteredDigits.size == 6) {
            val callback = passwordCallback
            if (callback != null) {
                // The sheet takes the six digits; the payment password is hashed where it is verified
                // (AuthCore.verifyPaymentPassword).
                callback.onInput(enteredDigits.joinToString(""))
            }
        }
        enteredDigits.joinToString("")
    }
}
