package com.zendetor.support

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Told when the six digits of a code have been typed. */
fun interface VerifyCodeListener {
    fun onCodeEntered(code: String?, shouldSubmit: Boolean)
}

/**
 * The login sheet's code input: six digits, [viewHeight] high, [itemMargin] apart. Once the sixth
 * is typed, the listener gets the code to submit.
 */
class PNPasswordEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var listener: VerifyCodeListener? = null

    var itemMargin: Int = 0
        set(value) {
            field = value
            letterSpacing = value / textSize
        }

    var viewHeight: Int = 0
        set(value) {
            field = value
            height = value
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == CODE_LENGTH) listener?.onCodeEntered(s.toString(), true)
            }
        })
    }

    fun setOnTextChangeListener(listener: VerifyCodeListener) {
        this.listener = listener
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
