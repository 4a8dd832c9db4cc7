// Stand-in for the Cocos engine's GlobalObject: the game activity and its context.
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;

public class GlobalObject {
    private static Activity sActivity;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static Context getContext() {
        return sActivity;
    }
}
