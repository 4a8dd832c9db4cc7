/*
 * Fetches smart account info for all of an adapter's public addresses through ParticleNetwork's AA
 * service in a single suspending call.
 */
@file:JvmName("AdapterAccountKt")

package com.zendetor.connect.model

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.SmartAccountInfo

suspend fun AdapterAccount.getSmartAccounts(): List<SmartAccountInfo> {
    val publicAddresses = accounts.map { it.publicAddress }
    return ParticleNetwork.getAAService().getSmartAccounts(publicAddresses)
}
