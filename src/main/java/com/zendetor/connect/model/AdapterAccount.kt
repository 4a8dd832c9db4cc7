/*
 * Pairs an adapter with the accounts it reported when queried.
 */
package com.zendetor.connect.model

import com.alvalix.common.IConnectAdapter
import com.alvalix.common.model.Account

data class AdapterAccount(
    val connectAdapter: IConnectAdapter,
    val accounts: List<Account>
)
