/*
 * Output holding a list of transactions, each as one string.
 */
package com.vellenor.adapter.service

data class SignAllTransactionsOutput(
    var transactions: List<String>
) : PhantomOutput()
