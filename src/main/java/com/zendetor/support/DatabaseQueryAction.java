/*
 * Acts in two roles. As a Transformer it runs its SQL on a given database and maps the resulting
 * rows. As a platform service listener it forwards its fields, together with the result bundle, to
 * LoginManager. The three Object fields are typed loosely, and each role casts them to the types
 * it needs.
 */
package com.zendetor.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;

import java.util.Map;

public final class DatabaseQueryAction implements PlatformServiceClient.CompletedListener, Transformer {
    public final String query;
    /**
     * Read as a Map in apply and as a LoginLogger in completed.
     */
    public final Object loggerOrMap;
    public final Object callbackOrHandler;
    public final Object storeOrExtra;

    public DatabaseQueryAction(String query, LoginLogger loginLogger, LoginStatusCallback loginStatusCallback, String extra) {
        this.query = query;
        this.loggerOrMap = loginLogger;
        this.callbackOrHandler = loginStatusCallback;
        this.storeOrExtra = extra;
    }

    @Override
    public final Object apply(Object input) {
        String[] selectionArgs;
        // apply reads the same fields under its own types: a store, a map and a callback, all
        // handed to the row mapper.
        Database database = (Database) this.storeOrExtra;
        Map map = (Map) this.loggerOrMap;
        Callback3 callback3 = (Callback3) this.callbackOrHandler;
        SQLiteDatabase db = (SQLiteDatabase) input;
        String sql = this.query;
        Schema schema = Database.SCHEMA;
        // The query binds no arguments, so any values must already be in the SQL text.
        selectionArgs = new String[0];
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // Database.query walks the cursor with a RowMapper of kind 5 built from the three fields,
        // and its return value becomes the result.
        return Database.query(cursor, new RowMapper(5, database, map, callback3));
    }

    @Override
    public final void completed(Bundle bundle) {
        // The bundle from the platform service is passed on together with all four fields,
        // unchanged.
        LoginManager.O8〇oO8〇88(this.query, (LoginLogger) this.loggerOrMap, (LoginStatusCallback) this.callbackOrHandler, (String) this.storeOrExtra, bundle);
    }
}
