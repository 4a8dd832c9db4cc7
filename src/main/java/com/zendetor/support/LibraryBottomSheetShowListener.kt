package com.zendetor.support

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment

/**
 * Kind 5 and the default of BottomSheetShowListener (which is built): the sign preview's sheet
 * (SignDetailsFragment, which expands its own sheet) through material's private members (its callbacks list),
 * and ConnectKit's sheets through an onDialogShow that no file declares. Out of the build.
 */
class LibraryBottomSheetShowListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (type) {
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
