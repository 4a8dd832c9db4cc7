/*
 * Draws one password slot: an inflated layout holding a circle image and a line EditText. The
 * circle starts hidden, so an empty slot shows only the line.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.zendetor.support.LayoutIds
import com.zendetor.support.ViewIds

class PasswordItem(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Nullable because findViewById may find nothing. PasswordInputLayout dereferences both views
     * with non-null assertions.
     */
    var circleView: ImageView? = null
        private set
    var lineEdit: EditText? = null
        private set

    init {
        LayoutInflater.from(context).inflate(LayoutIds.ac_password_input_item, this, true)
        circleView = findViewById(ViewIds.ivPwdCircle)
        lineEdit = findViewById(ViewIds.etPwdLine)
        circleView?.visibility = INVISIBLE
    }
}
