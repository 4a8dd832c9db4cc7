/*
 * After a 100 ms pause, shows the owner's country popup below the selector with a vertical offset
 * of toPixels(10f). Nothing happens when popupWindow is null.
 */
package com.zendetor.support

import android.view.Gravity
import kotlinx.coroutines.delay

suspend fun showPopupSuspend(owner: LoginFragment2) {
    delay(100)

    // 弹出国家选择框
    owner.popupWindow?.showAsDropDown(
        owner.binding.countrySelector, 0, toPixels(10f),
        Gravity.CENTER
    )
}
