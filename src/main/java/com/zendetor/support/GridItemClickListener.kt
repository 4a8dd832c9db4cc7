package com.zendetor.support

import android.view.View
import android.widget.AdapterView
import com.zendetor.auth.ui.sign.widget.SignSendContentView

/** The sign sheet's virtual keypad: a digit key adds its digit to the payment password input. */
class GridItemClickListener(private val contentView: SignSendContentView) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val key = KEYS[position]
        if (key.isNotEmpty()) contentView.binding.passwordLayout.addDigit(key)
    }

    companion object {
        val KEYS = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "")
    }
}
