package com.alvalix.common.model

import com.zendetor.base.model.ChainType

/**
 * Network identifier: chain id together with its chain type.
 */
data class Chain(val id: Long, val type: ChainType)
