package com.zendetor.base.model

enum class ChainType {
    EVM, Solana
}
