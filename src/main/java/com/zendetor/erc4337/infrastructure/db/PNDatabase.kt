package com.zendetor.erc4337.infrastructure.db

import com.zendetor.support.BaseDatabase
import com.zendetor.support.ResultBuilder

/**
 * The concrete database must supply the account DAO.
 */
abstract class PNDatabase : BaseDatabase() {
    abstract fun getAccountDao(): ResultBuilder
}
