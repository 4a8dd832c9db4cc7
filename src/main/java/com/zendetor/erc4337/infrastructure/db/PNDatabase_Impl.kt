/*
 * Opens the Room database that caches smart accounts. createOpenHelper wraps a RoomOpenHelper
 * whose delegate creates, drops and checks the single table smart_account_info_new at schema
 * version 2, and passes it to the configured SQLite open helper factory. On each open the delegate
 * stores the connection and starts the invalidation tracker, which watches only that table.
 * SmartAccountInfoDao_Impl, made once per database, inserts through an EntityInsertionAdapter and
 * looks rows up through a pooled RoomSQLiteQuery. Both map the fourteen columns in the order the
 * table declares them.
 */
package com.zendetor.erc4337.infrastructure.db

import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import com.zendetor.erc4337.infrastructure.db.table.SmartAccountInfoTable

/**
 * PNDatabase as Room's compiler writes it (the class that Room.databaseBuilder loads by name):
 * version 2, one table, smart_account_info_new, for SmartAccountInfoTable.
 */
class PNDatabase_Impl : PNDatabase() {
    /**
     * Created on the first getAccountDao call and reused after that.
     */
    private val accountDao by lazy { SmartAccountInfoDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 2 is compared with the file's version; a file at another version goes through
        // the configuration's migration handling.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Column names, types and NOT NULL must match what onValidateSchema expects, or
                // even a fresh file fails the check on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `smart_account_info_new` (`chainId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `entryPointAddress` TEXT NOT NULL, `eoaAddress` TEXT NOT NULL, `factoryAddress` TEXT NOT NULL, `fallBackHandlerAddress` TEXT NOT NULL, `implementationAddress` TEXT NOT NULL, `index` INTEGER NOT NULL, `isDeployed` INTEGER NOT NULL, `owner` TEXT NOT NULL, `smartAccountAddress` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `version` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`eoaAddress`, `smartAccountAddress`, `chainId`, `name`, `version`))")
                // room_master_table stores the identity hash that RoomOpenHelper compares with the
                // one passed below, so the two must stay equal.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d386d44f84f67852a5632b16a7e1484')")
            }

            // Drops only the entity table, not room_master_table.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `smart_account_info_new`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the connection in RoomDatabase's mDatabase and starts change tracking on
                // the same connection, on every open.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // The table as SmartAccountInfoTable declares it: all columns NOT NULL, the key
            // (eoaAddress, smartAccountAddress, chainId, name, version) in that order.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Key positions are 1-based: eoaAddress is 1 and version is 5. Columns outside the
                // key get indexOf -1 plus 1, which is 0 and means not part of the key.
                val keys = listOf("eoaAddress", "smartAccountAddress", "chainId", "name", "version")
                // Every column is marked notNull with no default; foreign keys and indices are
                // expected to be empty, since TableInfo equality compares them too.
                val columns = listOf(
                    "chainId" to "INTEGER", "createdAt" to "INTEGER", "entryPointAddress" to "TEXT",
                    "eoaAddress" to "TEXT", "factoryAddress" to "TEXT", "fallBackHandlerAddress" to "TEXT",
                    "implementationAddress" to "TEXT", "index" to "INTEGER", "isDeployed" to "INTEGER",
                    "owner" to "TEXT", "smartAccountAddress" to "TEXT", "updatedAt" to "INTEGER",
                    "version" to "TEXT", "name" to "TEXT"
                ).associate { (name, type) ->
                    name to TableInfo.Column(name, type, true, keys.indexOf(name) + 1, null, TableInfo.CREATED_FROM_ENTITY)
                }
                val expected = TableInfo("smart_account_info_new", columns, HashSet(), HashSet())
                // Reads the table as it actually exists in the opened file.
                val existing = TableInfo.read(db, "smart_account_info_new")
                // Any difference, such as a missing column, a nullable column or a different key
                // order, fails the check with both descriptions in the message, and Room refuses
                // to open.
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(false, "smart_account_info_new(" +
                            "com.zendetor.erc4337.infrastructure.db.table.SmartAccountInfoTable).\n Expected:\n" +
                            expected + "\n Found:\n" + existing)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "1d386d44f84f67852a5632b16a7e1484", "")
        // The file name comes from the configuration; a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * No shadow tables or views are declared; only smart_account_info_new is watched.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), "smart_account_info_new")

    override fun clearAllTables() {
        // Deletes every row inside a transaction, and the table itself stays.
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `smart_account_info_new`") }
    }

    override fun getAccountDao(): SmartAccountInfoDao = accountDao
}

/**
 * Writes and reads SmartAccountInfoTable rows; both methods block and assert that they are not
 * inside a suspending transaction.
 */
class SmartAccountInfoDao_Impl(private val db: RoomDatabase) : SmartAccountInfoDao {
    private val insertion = object : EntityInsertionAdapter<SmartAccountInfoTable>(db) {
        // A row with the same five-column key replaces the old one, which matches the DAO's
        // REPLACE strategy.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `smart_account_info_new` (`chainId`,`createdAt`,`entryPointAddress`,`eoaAddress`,`factoryAddress`,`fallBackHandlerAddress`,`implementationAddress`,`index`,`isDeployed`,`owner`,`smartAccountAddress`,`updatedAt`,`version`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SmartAccountInfoTable) {
            // Bind positions are 1-based and follow the column list in createQuery; changing the
            // order of either breaks the mapping.
            statement.bindLong(1, entity.chainId)
            statement.bindLong(2, entity.createdAt)
            statement.bindString(3, entity.entryPointAddress)
            statement.bindString(4, entity.eoaAddress)
            statement.bindString(5, entity.factoryAddress)
            statement.bindString(6, entity.fallBackHandlerAddress)
            statement.bindString(7, entity.implementationAddress)
            statement.bindLong(8, entity.index.toLong())
            // Booleans are stored as INTEGER 1 or 0, and find reads any non-zero value as true.
            statement.bindLong(9, if (entity.isDeployed) 1 else 0)
            statement.bindString(10, entity.owner)
            statement.bindString(11, entity.smartAccountAddress)
            statement.bindLong(12, entity.updatedAt)
            statement.bindString(13, entity.version)
            statement.bindString(14, entity.name)
        }
    }

    override fun insert(accounts: List<SmartAccountInfoTable>) {
        db.assertNotSuspendingTransaction()
        // The whole list goes in one transaction, so an exception part-way rolls every row back.
        db.runInTransaction { insertion.insert(accounts) }
    }

    override fun find(eoaAddress: String, chainId: Long, name: String, version: String): SmartAccountInfoTable? {
        // Taken from Room's query pool with four bind slots; the finally block returns it.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM smart_account_info_new WHERE eoaAddress = ? AND chainId = ? AND name = ? AND version = ? LIMIT 1", 4
        )
        query.bindString(1, eoaAddress)
        query.bindLong(2, chainId)
        query.bindString(3, name)
        query.bindString(4, version)
        db.assertNotSuspendingTransaction()
        try {
            // use closes the cursor, and an empty result gives null.
            return db.query(query, null).use { c ->
                if (!c.moveToFirst()) return null
                // Columns are found by name, so the column order of SELECT * does not matter; a
                // missing column throws IllegalArgumentException.
                fun at(column: String) = c.getColumnIndexOrThrow(column)
                SmartAccountInfoTable(
                    c.getLong(at("chainId")), c.getLong(at("createdAt")), c.getString(at("entryPointAddress")),
                    c.getString(at("eoaAddress")), c.getString(at("factoryAddress")), c.getString(at("fallBackHandlerAddress")),
                    c.getString(at("implementationAddress")), c.getInt(at("index")), c.getInt(at("isDeployed")) != 0,
                    c.getString(at("owner")), c.getString(at("smartAccountAddress")), c.getLong(at("updatedAt")),
                    c.getString(at("version")), c.getString(at("name"))
                )
            }
        } finally {
            query.release()
        }
    }
}
