/*
 * Declares Room's access to smart_account_info_new: a bulk insert that replaces rows with the same
 * key, and a lookup of a single row.
 */
package com.zendetor.erc4337.infrastructure.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.erc4337.infrastructure.db.table.SmartAccountInfoTable

/**
 * The smart accounts kept per owner, chain, provider name and version.
 */
@Dao
interface SmartAccountInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(accounts: List<SmartAccountInfoTable>)

    /**
     * Filters on four of the five key columns, leaving out smartAccountAddress, so when several
     * rows match, LIMIT 1 returns one of them.
     */
    @Query("SELECT * FROM smart_account_info_new WHERE eoaAddress = :eoaAddress AND chainId = :chainId AND name = :name AND version = :version LIMIT 1")
    fun find(eoaAddress: String, chainId: Long, name: String, version: String): SmartAccountInfoTable?
}
