package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Handles the callback from a Facebook SDK dialog/login.
 */
interface CallbackManager {
    /**
     * Notifies that an activity has a result.
     * Call this from the Activity's
     * [android.app.Activity.onActivityResult] method.
     *
     * @param requestCode The request code that was passed to the activity
     * @param resultCode  The result code that was passed to the activity
     * @param data        The data that was passed to the activity
     * @return true if the activity result was handled by this manager, false otherwise
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** Class to wrap ActivityResult parameters passed to onActivityResult  */
    data class ActivityResultParameters internal constructor(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?,
    )

    /**
     * A static factory class for creating [CallbackManager]
     */
    object Factory {
        /**
         * Constructs a new CallbackManager instance.
         *
         * @return CallbackManager instance
         */
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
