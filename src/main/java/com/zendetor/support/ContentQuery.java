/*
 * Abstracts running a query on a content Uri and returning the resulting Cursor.
 */
package com.zendetor.support;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri);
}
