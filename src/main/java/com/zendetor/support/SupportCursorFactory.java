/*
 * SQLite cursor factory. Given the database, cursor driver, table name and native query, it lets
 * the support query bind its arguments into that query and then returns a plain SQLiteCursor over
 * it.
 */
package com.zendetor.support;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class SupportCursorFactory extends BaseMapper implements QuadFunction {

    public final SupportSQLiteQuery query;

    public SupportCursorFactory(SupportSQLiteQuery query) {
        super(4);
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) obj2;
        String str = (String) obj3;
        SQLiteQuery sQLiteQuery = (SQLiteQuery) obj4;
        // The native query must be non-null. Binding goes through a QueryTracker that wraps it, so
        // the arguments are set on this SQLiteQuery before the cursor is created.
        ParamChecks.checkNotNull(sQLiteQuery);
        QueryTracker queryTracker = new QueryTracker(sQLiteQuery);
        this.query.bindTo(queryTracker);
        return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
    }
}
