/*
 * Counts the host's retryDelaySeconds down to zero once per second and shows the remaining time as
 * HH:MM:SS in the countdown view of forgotPaymentPwdView, which it makes visible. The count lives
 * on the host, so the loop resumes from wherever that value stands.
 */
package com.zendetor.support

import android.view.View
import com.zendetor.mpc.PaymentHost
import kotlinx.coroutines.delay

class CountdownCoroutine(private val host: PaymentHost) {
    /**
     * 倒计时显示
     */
    suspend fun countdown() {
        while (host.retryDelaySeconds > 0L) {
            val remaining = host.retryDelaySeconds
            // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
            val hours = remaining / 3600
            val minutes = remaining % 3600 / 60
            val seconds = remaining % 60
            String.format("%02d:%02d:%02d", hours, minutes, seconds).also {
                host.binding!!.forgotPaymentPwdView.apply {
                    visibility = View.VISIBLE
                    binding.countdownView.text = it
                }
            }

            delay(1000L)
            --host.retryDelaySeconds
        }
    }
}
