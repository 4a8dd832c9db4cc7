package com.zendetor.erc4337.infrastructure.db

import androidx.room.RoomDatabase as BaseDatabase

/**
 * The concrete database must supply the account DAO.
 */
abstract class PNDatabase : BaseDatabase() {
    abstract fun getAccountDao(): SmartAccountInfoDao
}
