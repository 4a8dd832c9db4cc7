/*
 * Holds the sign-settings layout's views, each found once and asserted present. Only tvPayMode is
 * typed as TextView; the others are kept as plain View.
 */
package com.zendetor.support

import android.view.View
import android.widget.TextView

/** The views of layout ac_fragment_sign_setting. */
class SignSettingBinding(override val root: View) : LayoutBinding {
    val tvPayMode: TextView = root.findViewById(R.id.tvPayMode)!!
    val ivSettingBack: View = root.findViewById(R.id.ivSettingBack)!!
    val ivSettingClick: View = root.findViewById(R.id.ivSettingClick)!!
    val facePayHint: View = root.findViewById(R.id.facePayHint)!!
    val settingContent: View = root.findViewById(R.id.settingContent)!!
}
