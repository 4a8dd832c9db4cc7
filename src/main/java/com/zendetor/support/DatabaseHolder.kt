/*
 * Builds the app's single Room database on first use of this object, applying MIGRATION_1_2 and
 * permitting main-thread queries.
 */
package com.zendetor.support

import androidx.room.Room
import com.zendetor.erc4337.infrastructure.db.PNDatabase

object DatabaseHolder {
    @JvmField
    val database: PNDatabase = Room.databaseBuilder(AppContextHolder.context, PNDatabase::class.java, "pn_biconomy.db")
        .addMigrations(Migrations.MIGRATION_1_2)
        .allowMainThreadQueries()
        .build()
}
