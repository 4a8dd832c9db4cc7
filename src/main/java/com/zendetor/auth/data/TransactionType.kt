/*
 * Names EVM transaction kinds, each with a string value, with Other as the last kind. Names and
 * values differ, so Swap1inch maps to "1inch_swap".
 */
package com.zendetor.auth.data

enum class TransactionType(val value: String) {
    NativeTransfer("native_transfer"),
    Erc20Transfer("erc20_transfer"),
    Erc20Approve("erc_20_approve"),
    Erc721Tranfer("erc721_transfer"),
    Erc1155Tranfer("erc1155_transfer"),
    SeaportFulfillOrder("seaport_fulfill_order"),
    SeaportCancelOrder("seaport_cancel_order"),
    SwapUniswap("uniswap_swap"),
    SwapPancake("pancake_swap"),
    Swap1inch("1inch_swap"),
    SwapIzi("izi_swap"),
    Other("other")
}
