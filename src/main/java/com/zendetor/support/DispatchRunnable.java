/*
 * Packs a target and three untyped arguments into a Runnable whose run() picks one of three
 * actions by kind. Kind 0 forwards a touch move and kind 1 a touch cancel to a CocosTouchHandler
 * for its own window, and any other kind closes a menu entry's menu and then may perform a menu
 * item. The arguments are cast only inside run(), so their types must match the kind chosen.
 */
package com.zendetor.support;

import android.view.MenuItem;

import com.cocos.lib.CocosTouchHandler;

public final  class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final  int kind;
    public final  Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override // java.lang.Runnable
    public final  void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                CocosTouchHandler cocosTouchHandler = (CocosTouchHandler) obj4;
                // first, second and third are cast to int[], float[] and float[] in that order;
                // kind 1 uses the same layout.
                cocosTouchHandler.handleActionMove(cocosTouchHandler.mWindowId, (int[]) obj3, (float[]) obj2, (float[]) obj);
                return;
            case 1:
                CocosTouchHandler cocosTouchHandler2 = (CocosTouchHandler) obj4;
                cocosTouchHandler2.handleActionCancel(cocosTouchHandler2.mWindowId, (int[]) obj3, (float[]) obj2, (float[]) obj);
                return;
            default:
                MenuEntry entry = (MenuEntry) obj3;
                // A null entry only skips the close; the menu item below is still checked.
                if (entry != null) {
                    TaggedWrapper taggedWrapper = (TaggedWrapper) obj4;
                    ((MenuPopup) taggedWrapper.value).closing = true;
                    // The popup's closing flag is true only while this close(false) call runs, and
                    // is reset right after it.
                    entry.menu.close(false);
                    ((MenuPopup) taggedWrapper.value).closing = false;
                }
                MenuItem menuItem = (MenuItem) obj2;
                // Only an enabled item that has a submenu is performed, with flag 4; in every
                // other case run() ends without further action.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((ViewEvent) obj).performAction(menuItem, null, 4);
                    return;
                }
                return;
        }
    }
}
