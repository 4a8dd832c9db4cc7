/*
 * Room-style open-helper callback for the smart account database: it builds the schema on
 * creation, runs upgrades and checks the stored identity hash on each open. onUpgrade hands off to
 * migrate, which searches for a chain of registered migrations. When a chain exists, migrate drops
 * FTS sync triggers, rebuilds the account table with an extra name column, validates and writes
 * the hash. When none exists, migrate drops and recreates the table if the configuration permits
 * destructive migration, and throws otherwise. onOpen verifies or writes the hash, gives the
 * database to the PNDatabase_Impl delegate, sets up its invalidation tracker once, then nulls the
 * configuration so later migrate calls find no path and throw.
 */
package com.zendetor.support;

import android.database.Cursor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zendetor.erc4337.infrastructure.db.PNDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

public final class SmartAccountInfoMigration extends OpenHelperCallback {
    /**
     * Migration configuration read by migrate; onOpen sets it to null at the end, after which
     * migrate can only throw.
     */
    public DatabaseConfiguration callback;
    public final SmartAccountInfoTableChecker databaseHolder;
    /**
     * Expected hash that writeIdentityHash stores in row 42 of room_master_table and that onOpen
     * compares against.
     */
    public final String identityHash;
    /**
     * A second value that onOpen also accepts as a matching stored hash.
     */
    public final String legacyIdentityHash;

    public SmartAccountInfoMigration(DatabaseConfiguration databaseConfiguration, SmartAccountInfoTableChecker smartAccountInfoTableChecker) {
        super(smartAccountInfoTableChecker.outputLength);
        this.callback = databaseConfiguration;
        this.databaseHolder = smartAccountInfoTableChecker;
        this.identityHash = "1d386d44f84f67852a5632b16a7e1484";
        this.legacyIdentityHash = "";
    }

    /**
     * Creates the master table if it is absent, then upserts the expected hash into the single row
     * with id 42. INSERT OR REPLACE means a repeated call overwrites that row instead of failing
     * on the primary key.
     */
    public final void writeIdentityHash(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        String str = this.identityHash;
        Intrinsics.checkNotNullParameter(str, "hash");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + str + "')");
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase, int startVersion, int endVersion) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
        DatabaseConfiguration databaseConfiguration = this.callback;
        SmartAccountInfoTableChecker smartAccountInfoTableChecker = this.databaseHolder;
        boolean migrated = false;
        if (databaseConfiguration != null) {
            MigrationContainer migrationContainer = databaseConfiguration.migrationContainer;
            migrationContainer.getClass();
            Object migrations;
            // Walk the registered migrations from startVersion toward endVersion; null when no path exists
            findPath:
            {
                if (startVersion != endVersion) {
                    // Direction decides which targets qualify and in what order they are tried. On
                    // upgrade the descending key set tries the highest target first; on downgrade
                    // the ascending set tries the lowest. Either way each step goes as far toward
                    // endVersion as one migration allows. Example: from 1 to 3 with migrations
                    // 1→2, 1→3 and 2→3, the search picks 1→3 first and ends with a single step.
                    boolean upgrade = endVersion > startVersion;
                    ArrayList<Object> list = new ArrayList<>();
                    int current = startVersion;
                    // The search loops until current reaches endVersion; each found step moves
                    // current to that step's target.
                    while (upgrade ? current < endVersion : current > endVersion) {
                        TreeMap targets = (TreeMap) migrationContainer.migrations.get(current);
                        if (targets != null) {
                            Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                            boolean found = false;
                            while (iterator.hasNext()) {
                                Integer targetVersion = (Integer) iterator.next();
                                Intrinsics.checkNotNullExpressionValue(targetVersion, "targetVersion");
                                int target = targetVersion;
                                boolean inRange;
                                if (upgrade) {
                                    inRange = current + 1 <= target && target <= endVersion;
                                } else {
                                    inRange = endVersion <= target && target < current;
                                }
                                // Skips targets that overshoot endVersion or do not move toward
                                // it.
                                if (!inRange) {
                                    continue;
                                }
                                Object migration = targets.get(targetVersion);
                                Intrinsics.checkNotNull(migration);
                                list.add(migration);
                                current = targetVersion;
                                found = true;
                                break;
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // A version with no registered targets, or none in range, means there is
                        // no path: the whole search yields null and migrate falls to the
                        // destructive branch below.
                        migrations = null;
                        break findPath;
                    }
                    migrations = list;
                } else {
                    // Equal versions need no steps; the empty list still runs trigger cleanup,
                    // validation and the hash write.
                    migrations = EmptyList.INSTANCE;
                }
            }
            if (migrations != null) {
                smartAccountInfoTableChecker.getClass();
                ListBuilder triggerNames = ListBuilders.createListBuilder();
                // Trigger names are collected and the cursor is closed before any DROP runs, so
                // the schema is not changed while the cursor is still reading sqlite_master.
                Cursor query = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (query.moveToNext()) {
                        triggerNames.add(query.getString(0));
                    }
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        ServiceFlags.closeFinally(query, th2);
                    }
                }
                ServiceFlags.closeFinally(query, null);
                ListIterator it = ListBuilders.build(triggerNames).listIterator(0);
                while (((ListBuilderIterator) it).hasNext()) {
                    String str = (String) it.next();
                    Intrinsics.checkNotNullExpressionValue(str, "triggerName");
                    // Only triggers whose names begin with room_fts_content_sync_ are dropped; all
                    // others are kept.
                    if (StringUtils.startsWith(str, "room_fts_content_sync_", false)) {
                        supportSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
                // Each step in the path runs the same three statements whatever the migration
                // object is: create smart_account_info_new with a composite primary key, copy
                // every row from smart_account_info with name filled from a fixed literal, then
                // drop the old table.
                for (SchemaMigration schemaMigration : (Iterable<SchemaMigration>) migrations) {
                    schemaMigration.getClass();
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `smart_account_info_new` (`chainId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `entryPointAddress` TEXT NOT NULL, `eoaAddress` TEXT NOT NULL, `factoryAddress` TEXT NOT NULL, `fallBackHandlerAddress` TEXT NOT NULL, `implementationAddress` TEXT NOT NULL, `index` INTEGER NOT NULL, `isDeployed` INTEGER NOT NULL, `owner` TEXT NOT NULL, `smartAccountAddress` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `version` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`eoaAddress`, `smartAccountAddress`, `chainId`, `name`, `version`))");
                    supportSQLiteDatabase.execSQL("INSERT INTO `smart_account_info_new` SELECT `chainId`, `createdAt`, `entryPointAddress`, `eoaAddress`, `factoryAddress`, `fallBackHandlerAddress`, `implementationAddress`, `index`, `isDeployed`, `owner`, `smartAccountAddress`, `updatedAt`, `version`, 'BICONOMY' AS `name` FROM `smart_account_info`");
                    supportSQLiteDatabase.execSQL("DROP TABLE `smart_account_info`");
                }
                // The schema must validate before the hash is written; if it fails, the exception
                // leaves the stored hash as it was.
                ValidationResult result = SmartAccountInfoTableChecker.validate(supportSQLiteDatabase);
                if (!result.valid) {
                    throw new IllegalStateException("Migration didn't properly handle: " + result.message);
                }
                writeIdentityHash(supportSQLiteDatabase);
                migrated = true;
            }
        }
        // Reached when there is no configuration or no migration path was found.
        if (!migrated) {
            DatabaseConfiguration databaseConfiguration2 = this.callback;
            // A null configuration always throws here. Only a configuration whose
            // isMigrationRequired returns false for this version pair lets execution continue to
            // the destructive rebuild.
            if (databaseConfiguration2 == null || databaseConfiguration2.isMigrationRequired(startVersion, endVersion)) {
                throw new IllegalStateException("A migration from " + startVersion + "" + endVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
            }
            smartAccountInfoTableChecker.getClass();
            // Destructive path: the table and all its rows are dropped, then recreated empty
            // below, and the hash is stamped directly.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `smart_account_info_new`");
            List list = ((PNDatabase_Impl) smartAccountInfoTableChecker.delegate).callbacks;
            if (list != null) {
                Iterator it3 = list.iterator();
                if (it3.hasNext()) {
                    CallbackDispatcher.dispatch(it3.next());
                    throw null;
                }
            }
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `smart_account_info_new` (`chainId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `entryPointAddress` TEXT NOT NULL, `eoaAddress` TEXT NOT NULL, `factoryAddress` TEXT NOT NULL, `fallBackHandlerAddress` TEXT NOT NULL, `implementationAddress` TEXT NOT NULL, `index` INTEGER NOT NULL, `isDeployed` INTEGER NOT NULL, `owner` TEXT NOT NULL, `smartAccountAddress` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `version` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`eoaAddress`, `smartAccountAddress`, `chainId`, `name`, `version`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d386d44f84f67852a5632b16a7e1484')");
        }
    }

    /**
     * Runs on a fresh database file: it records whether the file was empty before creating the
     * table and stamping the hash.
     */
    @Override
    public final void onCreate(final SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean z;
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
        // Counts schema objects other than android_metadata; z is true only when that count is
        // zero, meaning nothing existed yet.
        Cursor query = supportSQLiteDatabase.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        try {
            Cursor cursor = query;
            z = cursor.moveToFirst() && cursor.getInt(0) == 0;
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                ServiceFlags.closeFinally(query, th2);
            }
        }
        ServiceFlags.closeFinally(query, null);
        this.databaseHolder.getClass();
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `smart_account_info_new` (`chainId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `entryPointAddress` TEXT NOT NULL, `eoaAddress` TEXT NOT NULL, `factoryAddress` TEXT NOT NULL, `fallBackHandlerAddress` TEXT NOT NULL, `implementationAddress` TEXT NOT NULL, `index` INTEGER NOT NULL, `isDeployed` INTEGER NOT NULL, `owner` TEXT NOT NULL, `smartAccountAddress` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `version` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`eoaAddress`, `smartAccountAddress`, `chainId`, `name`, `version`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d386d44f84f67852a5632b16a7e1484')");
        // A file that already had objects is treated as prepackaged, and its schema must pass
        // validation or creation fails.
        if (!z) {
            ValidationResult result = SmartAccountInfoTableChecker.validate(supportSQLiteDatabase);
            if (!result.valid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);
            }
        }
        writeIdentityHash(supportSQLiteDatabase);
        List list = ((PNDatabase_Impl) this.databaseHolder.delegate).callbacks;
        if (list != null) {
            Iterator it = list.iterator();
            if (it.hasNext()) {
                CallbackDispatcher.dispatch(it.next());
                throw null;
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
    }

    /**
     * Passes both versions straight to migrate, which handles the upgrade and downgrade directions
     * and the destructive fallback.
     */
    @Override
    public final void onUpgrade(SupportSQLiteDatabase supportSQLiteDatabase, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
        migrate(supportSQLiteDatabase, oldVersion, newVersion);
    }

    /**
     * Runs on every open: it checks the identity hash when a master table exists, otherwise
     * validates and stamps it, then wires the delegate and its tracker.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean z;
        String string;
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
        // z is true only when room_master_table exists.
        Cursor query = supportSQLiteDatabase.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        try {
            z = query.moveToFirst() && query.getInt(0) != 0;
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                ServiceFlags.closeFinally(query, th2);
            }
        }
        ServiceFlags.closeFinally(query, null);
        if (z) {
            Cursor hashQuery = supportSQLiteDatabase.query(new SimpleSqlQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
            try {
                if (hashQuery.moveToFirst()) {
                    string = hashQuery.getString(0);
                } else {
                    string = null;
                }
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    ServiceFlags.closeFinally(hashQuery, th2);
                }
            }
            ServiceFlags.closeFinally(hashQuery, null);
            String str = this.identityHash;
            // Opening fails unless the stored hash equals identityHash or legacyIdentityHash. A
            // missing row yields null, which matches neither, so it also throws.
            if (!(Intrinsics.areEqual(str, string) || Intrinsics.areEqual(this.legacyIdentityHash, string))) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: " + str + ", found: " + string);
            }
        } else {
            // With no master table the database is treated as prepackaged: its schema is validated
            // and then stamped with the hash so later opens take the hash-check branch.
            this.databaseHolder.getClass();
            ValidationResult result = SmartAccountInfoTableChecker.validate(supportSQLiteDatabase);
            if (!result.valid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);
            }
            writeIdentityHash(supportSQLiteDatabase);
        }
        SmartAccountInfoTableChecker smartAccountInfoTableChecker = this.databaseHolder;
        ((PNDatabase_Impl) smartAccountInfoTableChecker.delegate).database = supportSQLiteDatabase;
        BaseRoomDatabase roomDatabase = (PNDatabase_Impl) smartAccountInfoTableChecker.delegate;
        roomDatabase.getClass();
        TableInvalidationTracker tracker = roomDatabase.invalidationTracker;
        tracker.getClass();
        // syncLock guards the initialized flag, so the temp log table, triggers and cleanup
        // statement are set up once; a repeated call only logs an error.
        synchronized (tracker.syncLock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                // The TEMP log table lives in memory, and recursive triggers let the tracking
                // triggers fire for changes that other triggers make.
                supportSQLiteDatabase.execSQL("PRAGMA temp_store = MEMORY;");
                supportSQLiteDatabase.execSQL("PRAGMA recursive_triggers='ON';");
                supportSQLiteDatabase.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                tracker.syncTriggers(supportSQLiteDatabase);
                // The precompiled statement resets every invalidated flag back to 0 after changes
                // have been processed.
                tracker.cleanupStatement = supportSQLiteDatabase.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                tracker.initialized = true;
            }
        }
        List list = ((PNDatabase_Impl) smartAccountInfoTableChecker.delegate).callbacks;
        if (list != null) {
            Iterator it = list.iterator();
            if (it.hasNext()) {
                CallbackDispatcher.dispatch(it.next());
                throw null;
            }
        }
        // Cleared after the first open completes, so any migrate call after this point throws.
        this.callback = null;
    }
}
