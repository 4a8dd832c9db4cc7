package com.zendetor.base.browser

import androidx.annotation.Keep
import com.zendetor.base.ParticleNetwork
import com.zendetor.support.Logger3

@Keep
object ParticleNetworkBrowser {

    /**
     * Fraction of AppContextHolder.initialHeight() used as the custom tab's initial height;
     * setBrowserHeightPercent keeps it within (0, 1].
     */
    internal var percent = 0.9f

    /**
     * set browser height percent of the screen height, default is 0.9
     * @receiver ParticleNetwork
     * @param percent Float must > 0 and <=1
     */
    @JvmStatic
    fun ParticleNetwork.setBrowserHeightPercent(percent: Float) {
        ParticleNetworkBrowser.setBrowserHeightPercent(percent)
    }

    /**
     * set browser height percent of the screen height, default is 0.9
     * @param percent Float must > 0 and <=1
     */
    @JvmStatic
    fun setBrowserHeightPercent(percent: Float) {
        Logger3.log("setBrowserHeightPercent", "percent = $percent")
        // NaN fails both comparisons, so it is rejected as well.
        if (percent > 0 && percent <= 1) {
            ParticleNetworkBrowser.percent = percent
        } else {
            throw IllegalArgumentException("percent must be in (0,1]")
        }
    }
}
