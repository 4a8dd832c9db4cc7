package com.zendetor.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's start-up: records the application for code without a context of its own and keeps the
 * activity stack.
 */
public final class o0888880o {
    public static void 〇OO〇〇〇0(Application application) {
        AppContextHolder.setApplication(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                OOu3007u30070u30070o.〇Ooo.O8〇oO8〇88.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                OOu3007u30070u30070o.〇Ooo.O8〇oO8〇88.remove(activity);
            }
        });
    }
}
