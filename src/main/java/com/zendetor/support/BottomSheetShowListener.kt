package com.zendetor.support

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment

/**
 * 弹窗显示时的处理, type 决定 listener 的类型
 */
class BottomSheetShowListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // type must match the real class of listener, or the cast throws ClassCastException.
        // Values not listed fall back to the base fragment's handler.
        when (type) {
            0 -> {
                val d = listener as FileChooserDialog
                // Clearing FLAG_NOT_FOCUSABLE lets the shown window receive focus and key input.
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
                val d = listener as BaseBottomSheetFragment
                // The sheet view is stored on the fragment. The !! below throws if the layout has
                // no design_bottom_sheet view.
                d.container = (dialog as SheetDialog).findViewById(R.id.design_bottom_sheet)
                val dialogParent = d.container!!.parent as CoordinatorLayout
                val mBehavior = BottomSheetBehavior.from(d.container!!)
                mBehavior.`〇OO〇〇〇0`(CoreServiceHolder.screenHeight())
                mBehavior.`〇0oo0〇o`(BottomSheetBehavior.STATE_EXPANDED)
                // Layout is requested again so the new behavior settings apply to a sheet that is
                // already shown.
                dialogParent.parent.requestLayout()
                d.container?.setBackgroundColor(Color.TRANSPARENT)
                mBehavior.`〇8〇〇00`(SheetStateCallback(d, 2))
            }
            4 -> {
                val d = listener as MasterPasswordDialog
                val mBottomView = (dialog as SheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val dialogParent = mBottomView.parent as CoordinatorLayout
                val mBehavior = BottomSheetBehavior.from(mBottomView)
                Logger3.log("dialogHeight2:${mBottomView.height}")
                mBehavior.`〇OO〇〇〇0`(CoreServiceHolder.screenHeight())
                mBehavior.`〇0oo0〇o`(BottomSheetBehavior.STATE_EXPANDED)
                dialogParent.parent.requestLayout()
                mBottomView.setBackgroundColor(Color.TRANSPARENT)
                mBehavior.`〇8〇〇00`(SheetStateCallback(d, 3))
            }
            5 -> {
                val d = listener as SignDetailsFragment
                val mBottomView = (dialog as SheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val dialogParent = mBottomView.parent as CoordinatorLayout
                val mBehavior = BottomSheetBehavior.from(mBottomView)

                // 动态计算目标高度

                mBehavior.`〇OO〇〇〇0`(CoreServiceHolder.screenHeight() / 2)
                mBehavior.`oo0〇OO〇O8` = CoreServiceHolder.screenHeight() / 2
                dialogParent.parent.requestLayout()
                mBottomView.setBackgroundColor(Color.TRANSPARENT)
                val sheetCallback = SheetStateCallback(d, 5)
                val callbacks = mBehavior.`O0o〇〇`
                // The callback is added only when an equal one is not already in the list, so
                // showing the dialog again does not register it twice.
                if (!callbacks.contains(sheetCallback)) {
                    callbacks.add(sheetCallback)
                }
            }
            else -> {
                BaseBottomSheetDialogFragment.onDialogShow(listener as BaseBottomSheetDialogFragment, dialog)
            }
        }
    }
}
