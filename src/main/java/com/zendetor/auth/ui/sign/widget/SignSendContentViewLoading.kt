/*
 * Inflates the loading placeholder for the sign or send sheet into this RelativeLayout and keeps
 * its binding, which other code can reach through the public property.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zendetor.support.BindingInflater
import com.zendetor.support.LayoutIds
import com.zendetor.support.SignSendContentLoadingBinding

class SignSendContentViewLoading(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: SignSendContentLoadingBinding

    init {
        // attachToRoot is true, so the placeholder becomes a child of this view as soon as the
        // view is constructed.
        binding = BindingInflater.inflate(
            LayoutInflater.from(context),
            LayoutIds.ac_fragment_sign_send_content_loading,
            this,
            true,
            null
        )
    }
}
