package com.zendetor.support

import com.zendetor.erc4337.infrastructure.db.PNDatabase
import java.util.BitSet

/**
 * The database is built once, on first access to this object. An exception thrown here fails the
 * class initialization, so later accesses fail too.
 */
object DatabaseHolder {
    @JvmField
    val database: PNDatabase = run {

        val application = CoreServiceHolder.getApp()
        if ("pn_biconomy.db".isBlank()) {
            throw IllegalArgumentException(
                "Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database, use Room" +
                        ".inMemoryDatabaseBuilder"
            )
        }

        // resolve() turns AUTOMATIC into a concrete mode. Write-ahead logging is enabled below
        // only if the resolved mode is WRITE_AHEAD_LOGGING.
        val journalMode = JournalMode.AUTOMATIC
        val migrationContainer = MigrationContainer(0)
        // This set stays empty, so the consistency check below passes for versions 1 and 2.
        val migrationsNotRequiredFrom = LinkedHashSet<Int>()

        val migrations: Array<Migration> = arrayOf(Migrations.MIGRATION_1_2)
        // start and end version of the supplied migration
        val migrationVersions: MutableSet<Int> = HashSet()
        migrationVersions.add(1)
        migrationVersions.add(2)
        migrationContainer.addMigrations(*migrations)
        // The same executor is passed as both the query and the transaction executor.
        val ioExecutor = ErrorLog.ioExecutor

        for (startVersion in migrationVersions) {
            require(!migrationsNotRequiredFrom.contains(startVersion)) {
                "Inconsistency detected. A Migration was" +
                        " supplied to addMigration(Migration... migrations) that has a start" +
                        " or end version equal to a start version supplied to" +
                        " fallbackToDestructiveMigrationFrom(int... startVersions). Start" +
                        " version: " + startVersion
            }
        }

        val openHelperFactory = OpenHelperFactory()
        val resolvedJournalMode = journalMode.resolve(application)

        val configuration = DatabaseConfiguration(
            application,
            "pn_biconomy.db",
            openHelperFactory,
            migrationContainer,
            ArrayList(),
            true,
            resolvedJournalMode,
            ioExecutor,
            ioExecutor,
            true,
            migrationsNotRequiredFrom,
            ArrayList(),
            ArrayList()
        )

        // Example: for a nested class com.a.B.C in package com.a, the canonical name becomes B.C
        // and the class loaded is com.a.B_C_Impl. For PNDatabase this is PNDatabase_Impl in the
        // same package.
        val fullPackage = PNDatabase::class.java.getPackage()!!.name
        var canonicalName = PNDatabase::class.java.canonicalName!!
        if (fullPackage.isNotEmpty()) {
            canonicalName = canonicalName.substring(fullPackage.length + 1)
        }
        val implementationName = canonicalName.replace('.', '_') + "_Impl"

        val instance = try {
            Class.forName(
                if (fullPackage.isEmpty()) implementationName else "$fullPackage.$implementationName",
                true,
                PNDatabase::class.java.classLoader
            ).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "Cannot find implementation for " +
                        PNDatabase::class.java.canonicalName + ". " + implementationName + " does not " +
                        "exist"
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Cannot access the constructor " + PNDatabase::class.java.canonicalName
            )
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to create an instance of " + PNDatabase::class.java.canonicalName
            )
        }

        val db = instance as DatabaseImpl
        // createOpenHelper receives the finished configuration, so every setting above must be in
        // place before this call.
        db.connection = db.createOpenHelper(configuration)

        val iterator = db.requiredAutoMigrationSpecs().iterator()
        val bitSet = BitSet()
        val implemented = db.autoMigrationSpecs
        val providedSpecs = configuration.autoMigrationSpecs
        // Each required spec class is matched against the provided specs from the last one back.
        // When several match, the latest provided wins, and its index is marked in bitSet.
        while (iterator.hasNext()) {
            val next: Class<*> = iterator.next() as Class<*>
            var index = providedSpecs.size - 1
            var found = false
            while (index >= 0) {
                if (next.isAssignableFrom(providedSpecs[index].javaClass)) {
                    bitSet.set(index)
                    found = true
                    break
                } else {
                    index--
                }
            }
            if (!found) {
                index = -1
            }
            require(index >= 0) {
                "A required auto migration spec (" + next.canonicalName +
                        ") is missing in the database configuration."
            }
            implemented[next] = providedSpecs[index]
        }
        // Every provided spec must have been claimed by some required spec. A spec that nothing
        // required fails here.
        var i = providedSpecs.size - 1
        while (i >= 0) {
            require(bitSet[i]) {
                "Unexpected auto migration specs found. Annotate AutoMigrationSpec" +
                        " implementation with @ProvidedAutoMigrationSpec annotation or remove" +
                        " this spec from the builder."
            }
            i--
        }

        val autoMigrations = db.migrationsFor(implemented)
        // The check always looks at the 1-to-2 entry, whatever versions the auto migration itself
        // spans.
        for (migration in autoMigrations) {
            // add the auto migration unless a migration from version 1 to 2 is already there
            val migrationMap = configuration.migrationContainer.migrationMap
            val containsVersion2 = if (migrationMap.containsKey(1)) {
                (migrationMap[1] ?: emptyMap()).containsKey(2)
            } else {
                false
            }
            if (!containsVersion2) {
                configuration.migrationContainer.addMigrations(migration)
            }
        }

        DatabaseImpl.findImplementation(
            SafeMigrationHelper::class.java,
            db.openHelper
        )

        val autoCloserHelper =
            DatabaseImpl.findImplementation(
                AutoCloserHelper::class.java,
                db.openHelper
            )

        val autoCloser = db.autoCloser
        if (autoCloserHelper != null) {
            // the helper cannot be used without an auto closer
            throw NullPointerException("autoCloser")
        }

        db.openHelper.setWriteAheadLoggingEnabled(configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING)
        db.callbacks = configuration.callbacks
        db.internalQueryExecutor = configuration.queryExecutor
        db.allowMainThreadQueries = configuration.allowMainThreadQueries

        val intent = configuration.multiInstanceInvalidationServiceIntent
        // Multi-instance invalidation needs a database name. requireNotNull throws
        // IllegalArgumentException if the name is null.
        if (intent != null) {
            val name = requireNotNull(configuration.name)
            ConnectionHolder(
                configuration.context,
                name,
                intent,
                autoCloser,
                autoCloser.database.internalQueryExecutor
            )
        }

        val requiredConverters = db.requiredTypeConverters()
        val bitSet2 = BitSet()
        val providedConverters = configuration.typeConverters
        // This uses the same claim-and-check as the auto migration specs, and indexOfLast lets the
        // last matching converter win. require(false) throws before a -1 index can reach the
        // assignment below.
        for (entry in requiredConverters.entries) {
            val daoClass: Class<*> = entry.key as Class<*>
            for (converter in (entry.value as List<Class<*>>)) {
                val configIndex = providedConverters
                    .indexOfLast { converter.isAssignableFrom(it.javaClass) }

                if (configIndex >= 0) {
                    bitSet2.set(configIndex)
                } else {
                    require(false) {
                        ("A required type converter (" + converter + ") for " +
                                daoClass.canonicalName + " is missing in the database configuration.")
                    }
                }
                db.typeConverters[converter] = providedConverters[configIndex]
            }
        }
        // Every provided converter must have satisfied at least one required converter.
        i = providedConverters.size - 1
        while (i >= 0) {
            if (!bitSet2[i]) {
                require(false) {
                    "Unexpected type converter " + providedConverters[i] + ". " +
                            "Annotate" +
                            " TypeConverter class with @ProvidedTypeConverter annotation " +
                            "or remove this converter from the builder."
                }
            }
            i--
        }

        // The generated class must extend both DatabaseImpl and PNDatabase for both casts to
        // succeed.
        db as PNDatabase
    }
}
