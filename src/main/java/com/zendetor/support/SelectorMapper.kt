package com.zendetor.support

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.jvm.internal.Lambda

// kind selects which mapping invoke() performs
// (Kind 0, kind 7 and kinds 8 to 29, library lambdas on types no file declares, stand in
// LibrarySelectorMapper.kt, out of the build.)
class SelectorMapper(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each kind casts input to one fixed type, so input of another type throws ClassCastException.
     * Kinds other than 1 to 5 fall to else and behave like 6.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            1 -> return (input as SupportSQLiteDatabase).attachedDbs
            2 -> return (input as SupportSQLiteDatabase).isWriteAheadLoggingEnabled
            3 -> return (input as SupportSQLiteDatabase).path
            4 -> {
                // The cast still rejects anything but a database, even though this kind returns
                // null.
                input as SupportSQLiteDatabase
                return null
            }
            5 -> return (input as SupportSQLiteStatement).executeInsert()
            else -> return (input as SupportSQLiteStatement).executeUpdateDelete()
        }
    }
}
