/*
 * Sets up account-abstraction mode through three extension overloads on ParticleNetwork, all of
 * which act on ParticleNetwork's static members rather than on the receiver. Each one first stores
 * a JSON map of chain id to API key in the sp_auth_erc4337 preference store, then registers a
 * service set, then picks the active AAService. The overloads differ in which service set they
 * register and in how they choose the active service.
 */
package com.zendetor.erc4337

import androidx.annotation.Keep
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.GsonUtils
import com.zendetor.erc4337.aa.BiconomyV2AAService
import com.zendetor.support.AAService
import com.zendetor.support.AAServiceSets
import com.zendetor.support.PreferenceStore

@Keep
object ParticleNetworkAA {

    fun ParticleNetwork.initAAMode(aaService: AAService) {
        // Writes an empty map, replacing any keys stored by an earlier call.
        PreferenceStore.named("sp_auth_erc4337")
            .putString(
                "pn_4337_apikeys",
                GsonUtils.toJson(emptyMap<Long, String>()), false
            )
        ParticleNetwork.registerAAServices(AAServiceSets.DEFAULT)
        // When a service is already enabled it stays active, and the aaService argument is
        // ignored.
        if (ParticleNetwork.isAAServiceEnable()) {
            ParticleNetwork.setAAService(ParticleNetwork.getAAService())
        } else {
            ParticleNetwork.setAAService(aaService)
        }
    }

    fun ParticleNetwork.initAAMode(name: String, version: String) {
        PreferenceStore.named("sp_auth_erc4337")
            .putString(
                "pn_4337_apikeys",
                GsonUtils.toJson(emptyMap<Long, String>()), false
            )
        ParticleNetwork.registerAAServices(AAServiceSets.BY_NAME_VERSION)
        // The service is resolved from the given name and version instead of from any enabled
        // service.
        ParticleNetwork.setAAService(getAAServiceByNameVersion(name, version))
    }

    /**
     * With no arguments the stored key map is empty, and the fallback below applies if no service
     * is enabled yet.
     */
    @JvmStatic
    fun ParticleNetwork.initAAMode(
        apiKeys: Map<Long, String> = emptyMap(),
        aaService: AAService? = null
    ) {

        PreferenceStore.named("sp_auth_erc4337")
            .putString(
                "pn_4337_apikeys",
                GsonUtils.toJson(apiKeys), false
            )
        ParticleNetwork.registerAAServices(AAServiceSets.BY_API_KEYS)
        if (ParticleNetwork.isAAServiceEnable()) {
            ParticleNetwork.setAAService(ParticleNetwork.getAAService())
        } else {
            // Falls back to the Biconomy 2.0.0 service when none is given
            ParticleNetwork.setAAService(aaService ?: BiconomyV2AAService)
        }
    }
}
