/*
 * Inflates the layout, then chooses the binding by layout id: the sign page goes through data
 * binding with the given component, each other listed sheet gets a binding that looks its own
 * views up, and an unlisted id throws IllegalArgumentException after the layout is already
 * inflated.
 */
package com.zendetor.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

/** Inflates one of the sign and login sheets' layouts and binds its views (what data binding generates for them). */
object BindingInflater {
    @JvmStatic
    fun <T> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // When attaching, inflate returns the parent, so the layout's own root is the child just
        // added, the last one; a parent that held two children before gives index 2.
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        // Unchecked cast: a wrong T fails only where the caller first uses the result.
        @Suppress("UNCHECKED_CAST")
        return when (layoutId) {
            LayoutIds.ac_fragment_sign -> DataBindingUtil.bind<SignPageBinding>(root, component as DataBindingComponent?)
            LayoutIds.ac_fragment_sign_send_content -> SignSendContentBinding(root)
            LayoutIds.ac_fragment_sign_send_content_loading -> SignSendContentLoadingBinding(root)
            LayoutIds.ac_fragment_sign_setting -> SignSettingBinding(root)
            LayoutIds.ac_fragment_sign_success_failed -> SignSuccessFailedBinding(root)
            LayoutIds.ac_fragment_forgot_paymentpwd -> ForgotPaymentPwdBinding(root)
            LayoutIds.ac_fragment_login -> ContentBinding(root)
            LayoutIds.ac_fragment_sign_details -> SignDetailsBinding(root)
            else -> throw IllegalArgumentException("no binding for layout $layoutId")
        } as T
    }
}

typealias ViewBindingInflater = BindingInflater
