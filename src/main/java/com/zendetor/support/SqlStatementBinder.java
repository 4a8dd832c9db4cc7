/*
 * Adapts a SupportSQLiteStatement to Task2 for write statements. The bind methods shift indexes
 * and map nulls, execute runs the statement as an update or delete, and query is unsupported.
 */
package com.zendetor.support;

import androidx.sqlite.db.SupportSQLiteStatement;

// Thin wrapper around SupportSQLiteStatement; parameter indexes are zero-based
public final class SqlStatementBinder implements Task2 {
    public final SupportSQLiteStatement statement;

    public SqlStatementBinder(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindBoolean(Boolean value, int index) {
        // SQLite placeholders are one-based, so index 0 binds the first one. A null Boolean binds
        // SQL NULL, true binds 1 and false binds 0.
        if (value == null) statement.bindNull(index + 1);
        else statement.bindLong(index + 1, value ? 1L : 0L);
    }

    @Override
    public void bindLong(Long value, int index) {
        if (value == null) statement.bindNull(index + 1);
        else statement.bindLong(index + 1, value);
    }

    @Override
    public void bindString(int index, String value) {
        if (value == null) statement.bindNull(index + 1);
        else statement.bindString(index + 1, value);
    }

    @Override
    public void close() {
        try {
            statement.close();
        } catch (Throwable t) {
            // The statement's close can throw IOException, which is rethrown unchecked because
            // this close declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public long execute() {
        // Returns the number of rows the update or delete changed.
        return statement.executeUpdateDelete();
    }

    @Override
    public Object query(BooleanCallback mapper) {
        // This binder cannot read rows, so every call throws.
        throw new UnsupportedOperationException();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
