/*
 * Looks up a drawable resource id by name in the app's own package; getIdentifier returns 0 when
 * no drawable has that name.
 */
package com.zendetor.base.utils

import com.zendetor.base.ParticleNetwork

object ResUtils {
    fun getChainIconId(drawableResName: String): Int {
        return ParticleNetwork.context.resources.getIdentifier(
            drawableResName,
            "drawable",
            ParticleNetwork.context.packageName
        )
    }
}
