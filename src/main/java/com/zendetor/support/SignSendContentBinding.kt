/*
 * Looks up every view of the sign-send layout once, asserting that each id is present, and wraps
 * the keypad container in KeyboardBinding. Property initializers run in declaration order and init
 * runs last, so the grid view already exists when it gets an ArrayAdapter that shows each entry of
 * GridItemClickListener.KEYS in the keyText view of the virtual-keyboard item layout.
 */
package com.zendetor.support

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zendetor.auth.ui.sign.widget.PasswordInputLayout

/** The views of layout ac_fragment_sign_send_content; its keypad grid shows the keys GridItemClickListener reads. */
class SignSendContentBinding(override val root: View) : LayoutBinding {
    /**
     * Searches for gridView only inside the keypad container view, not the whole layout.
     */
    class KeyboardBinding(val root: View) {
        val gridView: GridView = root.findViewById(R.id.gridView)!!
    }

    val loadingView: LottieAnimationView = root.findViewById(R.id.loadingView)!!
    val contentView: View = root.findViewById(R.id.contentView)!!
    val ivChainIcon: ImageView = root.findViewById(R.id.ivChainIcon)!!
    val addressView: TextView = root.findViewById(R.id.addressView)!!
    val chainName: TextView = root.findViewById(R.id.chainName)!!
    val contentLayout: LinearLayout = root.findViewById(R.id.contentLayout)!!
    /**
     * The container is found first, and KeyboardBinding then finds its gridView inside it.
     */
    val gridContainer = KeyboardBinding(root.findViewById(R.id.gridContainer)!!)
    val helpButton: View = root.findViewById(R.id.helpButton)!!
    val actionButton: View = root.findViewById(R.id.actionButton)!!
    val confirmButton: Button = root.findViewById(R.id.confirmButton)!!
    val confirmHint: View = root.findViewById(R.id.confirmHint)!!
    val setPaymentPwdButton: Button = root.findViewById(R.id.setPaymentPwdButton)!!
    val passwordLayout: PasswordInputLayout = root.findViewById(R.id.passwordLayout)!!
    /**
     * The same object as passwordLayout under a second name; the getter returns the field without
     * a second lookup.
     */
    val passwordInput: PasswordInputLayout get() = passwordLayout
    val passwordTitle: View = root.findViewById(R.id.passwordTitle)!!
    val passwordArea: View = root.findViewById(R.id.passwordArea)!!
    val passwordPromptView: View = root.findViewById(R.id.passwordPromptView)!!
    val detailTitle: TextView = root.findViewById(R.id.detailTitle)!!
    val detailContent: TextView = root.findViewById(R.id.detailContent)!!
    val emptyView: View = root.findViewById(R.id.emptyView)!!
    val idleRow: View = root.findViewById(R.id.idleRow)!!
    val sendingRow: View = root.findViewById(R.id.sendingRow)!!
    val defaultActions: View = root.findViewById(R.id.defaultActions)!!
    val pendingActions: View = root.findViewById(R.id.pendingActions)!!
    val sendButton: View = root.findViewById(R.id.sendButton)!!
    val sendLabel: View = root.findViewById(R.id.sendLabel)!!
    val progressView: View = root.findViewById(R.id.progressView)!!

    init {
        // Each key sits at its own index, so grid position n shows KEYS[n].
        gridContainer.gridView.adapter = ArrayAdapter(root.context, LayoutIds.ac_grid_item_virtual_keyboard, R.id.keyText, GridItemClickListener.KEYS)
    }
}
