/*
 * Adapts a DatabaseSchema to the database open callbacks: onCreate asks the schema to create its
 * tables, and onUpgrade asks it to migrate between the two given versions, passing a copy of the
 * migrations handed to the constructor.
 */
package com.zendetor.support;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;

public final class SchemaVersionMigration extends MigrationBase {
    public final DatabaseSchema schema;
    public final BaseKeyType[] migrations;

    public SchemaVersionMigration(DatabaseSchema schema, BaseKeyType... migrations) {
        // super must come first, so the version is cast before it is range-checked; 2147483648
        // would pass on as -2147483648 and is then rejected below.
        super((int) schema.getVersion());
        NullChecks.checkNotNullParameter(schema, "schema");

        if (schema.getVersion() > 2147483647L) {
            throw new IllegalStateException(("Schema version is larger than Int.MAX_VALUE: " + schema.getVersion() + ".").toString());
        }

        this.schema = schema;
        this.migrations = migrations;
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase supportSQLiteDatabase, int startTask, int offset) {
        NullChecks.checkNotNullParameter(supportSQLiteDatabase, "db");

        // A copy of the array is passed, so the callee cannot change the stored migrations.
        schema.migrate(new MigrationContext(null, supportSQLiteDatabase, 1), startTask, offset, Arrays.copyOf(migrations, migrations.length));
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sQLiteDatabase) {
        NullChecks.checkNotNullParameter(sQLiteDatabase, "db");

        schema.create(new MigrationContext(null, sQLiteDatabase, 1));
    }
}
