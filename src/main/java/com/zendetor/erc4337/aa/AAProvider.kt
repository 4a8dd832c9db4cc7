/*
 * Lists the five known account providers in a fixed order; the receiver is not consulted, so every
 * call returns the same list.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider

@Keep
fun IAAProvider.getProviders(): List<IAAProvider> {
    return listOf(
        BiconomyV1AAProvider, BiconomyV2AAProvider,
        SimpleV1AAProvider,
        CyberConnectAAProvider,
        LightAAProvider,
    )
}
