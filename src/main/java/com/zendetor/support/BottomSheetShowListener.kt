/*
 * Adjusts a dialog once it is shown, casting listener to the class chosen by type. Kinds 0 to 2
 * only clear FLAG_NOT_FOCUSABLE so the window can take input focus. Kinds 3 and 4 take the
 * BottomSheetDialog's design_bottom_sheet view, give it a screen-high peek height, expand it,
 * clear its background and attach a SheetStateCallback. Any other type value does nothing.
 */
package com.zendetor.support

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 弹窗显示时的处理, type 决定 listener 的类型
 */
class BottomSheetShowListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // type must match the real class of listener, or the cast throws ClassCastException.
        // (Kind 5, the sign preview's sheet, and the default, ConnectKit's sheets, stand in
        // LibraryBottomSheetShowListener.kt, out of the build.)
        when (type) {
            0 -> {
                val d = listener as FileChooserDialog
                // window!! throws if the dialog has no window; kinds 1 and 2 carry the same
                // requirement.
                d.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            1 -> {
                val d = listener as PopupDialog
                d.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            2 -> {
                val d = listener as Dialog2
                d.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            3 -> {
                val d = listener as BaseBottomSheetFragment<*>
                // Storing the sheet view on the fragment lets its own code reach it later; if the
                // view is missing, the !! on the next line throws.
                d.container = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                val dialogParent = d.container!!.parent as CoordinatorLayout
                val mBehavior = BottomSheetBehavior.from(d.container!!)
                // With the peek height equal to the screen height, even the collapsed state shows
                // the sheet at full height.
                mBehavior.setPeekHeight(AppContextHolder.screenHeight())
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Relays out the coordinator's parent so the new peek height and state take
                // effect.
                dialogParent.parent.requestLayout()
                d.container?.setBackgroundColor(Color.TRANSPARENT)
                mBehavior.addBottomSheetCallback(SheetStateCallback(d, 2))
            }
            4 -> {
                val d = listener as MasterPasswordDialog
                val mBottomView = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val dialogParent = mBottomView.parent as CoordinatorLayout
                val mBehavior = BottomSheetBehavior.from(mBottomView)
                Logger3.log("dialogHeight2:${mBottomView.height}")
                mBehavior.setPeekHeight(AppContextHolder.screenHeight())
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                dialogParent.parent.requestLayout()
                mBottomView.setBackgroundColor(Color.TRANSPARENT)
                // Same setup as kind 3, except the sheet view is not stored on the dialog object.
                mBehavior.addBottomSheetCallback(SheetStateCallback(d, 3))
            }
        }
    }
}
