/*
 * Looks up each view of the master-password layout once, at construction, and keeps it in a field.
 * Every lookup is asserted non-null, so a layout that lacks any of these ids throws a
 * NullPointerException as soon as the binding is created.
 */
package com.zendetor.support

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/** The views of layout ac_fragment_set_masterpwd (MasterPasswordDialog). */
class SetMasterPwdBinding(override val root: View) : LayoutBinding {
    val tvTip: View = root.findViewById(R.id.tvTip)!!
    val layoutInput: View = root.findViewById(R.id.layoutInput)!!
    val etPwd1: EditText = root.findViewById(R.id.etPwd1)!!
    val etPwd2: EditText = root.findViewById(R.id.etPwd2)!!
    val ivPwd1ShowHide: ImageView = root.findViewById(R.id.ivPwd1ShowHide)!!
    val ivPwd2ShowHide: ImageView = root.findViewById(R.id.ivPwd2ShowHide)!!
    val tvPwdLenLess: TextView = root.findViewById(R.id.tvPwdLenLess)!!
    val tvPwdNotMatch: TextView = root.findViewById(R.id.tvPwdNotMatch)!!
    val progressBar: View = root.findViewById(R.id.progressBar)!!
    val btnConfirm: View = root.findViewById(R.id.btnConfirm)!!
    val btnRetry: View = root.findViewById(R.id.btnRetry)!!
    /**
     * btnBack is the one button typed as Button; the other buttons are kept as plain View.
     */
    val btnBack: Button = root.findViewById(R.id.btnBack)!!
    val btnCancel: View = root.findViewById(R.id.btnCancel)!!
}
