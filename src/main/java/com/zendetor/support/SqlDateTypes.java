/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and exposes the result as
 * isAvailable. Alongside it are the SQL date and timestamp types and three adapter factories. When
 * the check fails, every other field is null, so callers check isAvailable before using them.
 */
package com.zendetor.support;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlDateTypes {
    public static AdapterFactory dateTypeAdapter;
    public static SqlDateType sqlDateAdapter;
    public static SqlDateType sqlTimestampAdapter;
    public static AdapterFactory timeTypeAdapter;
    public static final boolean isAvailable;
    public static AdapterFactory calendarTypeAdapter;

    static {
        // java.sql is not present on every platform.
        boolean found = false;
        try {
            Class.forName("java.sql.Date");
            found = true;
        } catch (ClassNotFoundException unused) {
        }
        // The local flag lets the final field be assigned exactly once, whichever way the try
        // ends.
        isAvailable = found;
        if (isAvailable) {
            sqlDateAdapter = new SqlDateType(Date.class, 0);
            sqlTimestampAdapter = new SqlDateType(Timestamp.class, 1);
            // calendarTypeAdapter receives SqlTimeAdapter.FACTORY and timeTypeAdapter receives
            // SqlTimestampAdapter.FACTORY.
            dateTypeAdapter = SqlDateAdapter.FACTORY;
            calendarTypeAdapter = SqlTimeAdapter.FACTORY;
            timeTypeAdapter = SqlTimestampAdapter.FACTORY;
        } else {
            sqlDateAdapter = null;
            sqlTimestampAdapter = null;
            dateTypeAdapter = null;
            calendarTypeAdapter = null;
            timeTypeAdapter = null;
        }
    }
}
