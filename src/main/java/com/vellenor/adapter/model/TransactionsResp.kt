/*
 * Holds a list of transactions, each carried as one string.
 */
package com.vellenor.adapter.model

data class TransactionsResp(
    val transactions: List<String>
)
