package com.zendetor.support;

import android.view.MenuItem;

/**
 * Receives the ViewEvent both when binding and with each selected MenuItem.
 */
public interface MenuActionListener {
    boolean onMenuItemSelected(ViewEvent menu, MenuItem menuItem);

    void bind(ViewEvent menu);
}
