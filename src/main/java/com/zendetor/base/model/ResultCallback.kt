/*
 * Plain success-or-failure callback; neither path carries data or error details.
 */
package com.zendetor.base.model

interface ResultCallback {
    fun success()
    fun failure()
}
