/*
 * Array adapter that starts empty, shows each item in the text1 view of layout n and uses
 * positions as item ids.
 */
package com.zendetor.support;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class SimpleArrayAdapter extends ArrayAdapter {

    public SimpleArrayAdapter(final Context context, int n) {
        super(context, n, android.R.id.text1, new ArrayList<Object>());
    }

    @Override
    public final long getItemId(int n) {
        // Ids equal positions, so position 3 has id 3, and hasStableIds reports true.
        return (long)n;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
