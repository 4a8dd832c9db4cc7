/*
 * Lifecycle observer that, once the activity reaches ON_DESTROY, checks whether the input method
 * manager still points at a root view that has been detached from its window. It reads the
 * manager's current token, root view and active flag through a lookup object shared by every
 * instance, and holds the token's lock while reading the root view and flag. Any missing token or
 * root view, or a root view that is still attached, ends the handler early.
 */
package com.zendetor.mpc

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ImeCleanupObserver(activity: FragmentActivity) : LifecycleEventObserver {
    private val activity: Activity = activity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val lookup = holder.value
        val token = lookup.currentToken(imm) ?: return

        val cleared = synchronized(token) {
            val rootView = lookup.rootView(imm) ?: return
            // Only act when the IME still references a view that is no longer attached
            if (rootView.isAttachedToWindow) return
            lookup.isActive(imm)
        }
        if (cleared) {
            imm.isActive
        }
    }

    companion object {
        /**
         * Created on first use, the first time any instance sees ON_DESTROY, and reused by every
         * instance after that.
         */
        private val holder = lazy(InputManagerLookup.factory)
    }
}
