package com.zendetor.support

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Makes the SDK's content dialogs in a theme.
 */
class DialogBuilder(private val context: Context, private val theme: Int) {
    fun createDialog() = LoadingDialogImpl(context, theme)
}

/**
 * A dialog that shows params.contentView (mode 0: as it is) and may close on an outside touch.
 */
class LoadingDialogImpl(context: Context, theme: Int) : Dialog(context, theme) {
    class Params {
        var contentView: View? = null
        var mode: Int = 0
        var cancelOnTouchOutside: Boolean = false
    }

    val params = Params()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params.contentView?.let { setContentView(it) }
        setCanceledOnTouchOutside(params.cancelOnTouchOutside)
    }
}
