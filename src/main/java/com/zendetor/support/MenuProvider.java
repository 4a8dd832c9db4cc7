package com.zendetor.support;

import android.view.MenuItem;

/**
 * A callback pair: one builds a menu, the other handles a selected item.
 */
public interface MenuProvider {
    void onCreateMenu(ViewEvent viewEvent, MenuItemData menuItemData);

    void onMenuItemSelected(ViewEvent viewEvent, MenuItem menuItem);
}
