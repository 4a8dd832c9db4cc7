/*
 * Wraps a SQLite database, opened through an open helper or given directly, with a keyed cache of
 * prepared statements. query and queryWithArgs both go through runWithCache, which borrows a
 * cached statement or builds a new one, binds arguments, maps the result into a QueryValue and
 * returns the statement to the cache. close empties the statement cache before closing the helper
 * or the database. queryObservers maps query keys to observer sets, which invalidate reads under
 * that map's own lock.
 */
package com.zendetor.support;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import net.sqlcipher.database.SupportFactory;

public final class CachedDatabase implements Database {
    /**
     * Statements keyed by caller-supplied Integer ids; the schema constructor sets the capacity to
     * 20.
     */
    public final StatementCache statementCache;
    public final ThreadLocal threadLocal;
    public final LazyValue databaseLazy;
    public final LinkedHashMap queryObservers;
    public final SupportSQLiteOpenHelper openHelper;

    public CachedDatabase(SupportSQLiteOpenHelper helper, SupportSQLiteDatabase supportSQLiteDatabase, int cacheCapacity) {
        this.openHelper = helper;

        // exactly one of helper and database must be given
        boolean hasException = !((helper != null) ^ (supportSQLiteDatabase != null));

        // Example: a helper with a null database gives true ^ false = true, so nothing is thrown;
        // two nulls or two non-nulls give false and throw.
        if (hasException) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        this.threadLocal = new ThreadLocal();
        this.databaseLazy = LazyFactory.lazy(new DispatchingLambda(1, this, supportSQLiteDatabase));

        this.statementCache = new StatementCache(cacheCapacity);
        this.queryObservers = new LinkedHashMap();
    }

    @Override
    public final void close() throws IOException {
        // The cache is emptied first, before the connection it was built over is closed.
        this.statementCache.evictAll();

        SupportSQLiteOpenHelper innerOpenHelper = this.openHelper;

        Unit unit;

        if (innerOpenHelper != null) {
            innerOpenHelper.close();

            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        // unit is null only when no helper was given, so the directly supplied database is closed
        // instead; the constructor guarantees that one of the two exists.
        if (unit == null) {
            openDatabase().close();
        }

    }

    public final SupportSQLiteDatabase openDatabase() {
        return (SupportSQLiteDatabase) this.databaseLazy.getValue();
    }

    public final Object runWithCache(Integer num, AdaptersFactory adaptersFactory, LoadRequest loadRequest, LoadRequest loadRequest2) {
        StatementCache statementCache = this.statementCache;


        Task2 statement;

        // A key lends out the cached statement by removing it, so the cache holds nothing under
        // that key while the call runs.
        if (num != null) {
            statement = (Task2) statementCache.remove(num);
        } else {
            statement = null;
        }

        // On a cache miss or a null key, a fresh statement comes from the factory.
        if (statement == null) {
            statement = (Task2) adaptersFactory.invoke();
        }

        try {
            if (loadRequest != null) {
                loadRequest.invoke(statement);
            }

            return loadRequest2.invoke(statement);
        } finally {
            // Keyed statements go back into the cache even when binding or mapping threw, and any
            // statement displaced by put is closed. Unkeyed statements are used once and closed
            // here.
            if (num != null) {
                Task2 preStatement = (Task2) statementCache.put(num, statement);

                if (preStatement != null) {
                    preStatement.close();
                }
            } else {
                statement.close();
            }
        }
    }

    public final QueryValue query(Integer cacheKey, String sql, LoadRequest mapper) {
        // Here mapper is passed in the binder slot, and SelectorMapper.selectorSeven produces the
        // returned value.
        return new QueryValue(runWithCache(cacheKey, new DispatchingLambda(2, this, sql), mapper, SelectorMapper.selectorSeven));
    }

    public final QueryValue queryWithArgs(Integer num, String sql, LoadRequest mapper, int argsCount, LoadRequest argsBinder) {
        Intrinsics.checkNotNull(sql, "sql");
        Intrinsics.checkNotNull(mapper, "mapper");
        // StatementFactory gets sql, this database and argsCount to build the statement;
        // argsBinder binds the arguments and the wrapped mapper produces the result.
        return new QueryValue(runWithCache(num, new StatementFactory(sql, this, argsCount), argsBinder, new LambdaWrapper(0, mapper)));
    }

    public final void invalidate(String... keys) {
        Intrinsics.checkNotNull(keys, "queryKeys");
        Set queryKeys = new LinkedHashSet();

        // Observer sets for all keys are merged under the map's lock. Keys with no entry are
        // skipped, and the LinkedHashSet keeps one copy of an observer shared by several keys.
        synchronized (this.queryObservers) {
            for (Object key : keys) {
                Set queryObserver = (Set) this.queryObservers.get(key);
                if (queryObserver != null) {
                    queryKeys.addAll(queryObserver);
                }
            }
        }

        Iterator it = queryKeys.iterator();

        if (it.hasNext()) {
            StringHelper.throwIfNotNull(it.next());
            throw null;
        }
    }

    public CachedDatabase(DatabaseSchema schema, Context context, String name, SupportFactory factory) {
        // Builds the open helper from factory with a configuration of context, name and a
        // SchemaVersionMigration over schema; no direct database is given, and the statement cache
        // holds 20.
        this(((SupportSQLiteOpenHelper.Factory) factory).create(new SupportSQLiteOpenHelper.Configuration(context, name, new SchemaVersionMigration(schema), false)), (SupportSQLiteDatabase) null, 20);
        // Java requires this(...) to come first, so these checks run only after the helper has
        // been created from factory.
        Intrinsics.checkNotNull(schema, "schema");
        Intrinsics.checkNotNull(factory, "factory");
    }
}
