package com.zendetor.base.model

/** A chain family; value is the chain_name of its wallets. */
enum class ChainType(val value: String) {
    EVM("evm_chain"), Solana("solana")
}
