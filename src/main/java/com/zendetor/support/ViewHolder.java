/*
 * Holds a RelativeLayout and a TextView as mutable public fields.
 */
package com.zendetor.support;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder {

    public RelativeLayout container;

    public TextView text;
}
