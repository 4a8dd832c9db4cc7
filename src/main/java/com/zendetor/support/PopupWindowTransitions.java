/*
 * Static helpers that set a PopupWindow's enter and exit transitions, passing each Transition
 * straight through. The underlying platform methods exist only from API level 23.
 */
package com.zendetor.support;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupWindowTransitions {

    public static void setEnterTransition(PopupWindow popupWindow, Transition enterTransition) {
        popupWindow.setEnterTransition(enterTransition);
    }

    public static void setExitTransition(PopupWindow popupWindow, Transition exitTransition) {
        popupWindow.setExitTransition(exitTransition);
    }

}
