/*
 * Holds one smart account record: chain, EOA and owner addresses, contract addresses, deployment
 * flag, index, version, name and timestamps, all open for subclasses to override.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
open class SmartAccountInfo(
    open val chainId: Long,
    open val createdAt: Long,
    open val entryPointAddress: String,
    open val eoaAddress: String,
    open val factoryAddress: String?,
    open val fallBackHandlerAddress: String?,
    open val implementationAddress: String?,
    open val index: Int,
    open val isDeployed: Boolean,
    open val owner: String,
    open val smartAccountAddress: String,
    open val updatedAt: Long,
    open val version: String,
    open val name: String
)
