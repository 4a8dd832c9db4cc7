/*
 * Room database base type that exposes one DAO through getAccountDao.
 */
package com.zendetor.erc4337.infrastructure.db

import androidx.room.RoomDatabase

abstract class PNDatabase : RoomDatabase() {
    abstract fun getAccountDao(): SmartAccountInfoDao
}
