/*
 * Finds the restore page's password field, show/hide icon, error text, buttons and loading views
 * once from root; errorText is another name for tvPwdError.
 */
package com.zendetor.support

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/** The views of layout ac_fragment_restore_masterpwd (the restore page, Controller). */
class FocusBinding(override val root: View) : LayoutBinding {
    /**
     * The !! throws NullPointerException while the binding is built if the layout lacks this id.
     */
    val etPwd: EditText = root.findViewById(R.id.etPwd)!!
    val ivPwd1ShowHide: ImageView = root.findViewById(R.id.ivPwd1ShowHide)!!
    val tvPwdError: TextView = root.findViewById(R.id.tvPwdError)!!
    val errorText: TextView get() = tvPwdError
    val btnRestore: View = root.findViewById(R.id.btnRestore)!!
    val actionText: View = root.findViewById(R.id.actionText)!!
    val loadingView: View = root.findViewById(R.id.loadingView)!!
    val loadingMask: View = root.findViewById(R.id.loadingMask)!!
    val btnCancel: View = root.findViewById(R.id.btnCancel)!!
}
