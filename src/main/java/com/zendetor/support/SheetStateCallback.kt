package com.zendetor.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The callback that BottomSheetShowListener adds to the sheets it expands (kind 2: the SDK's
 * bottom-sheet fragments, 3: the master-password dialog), written from that caller. Like the one
 * PaymentHost adds when it shows a failure, it leaves the sheet's states to the behaviour.
 */
class SheetStateCallback(val target: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
