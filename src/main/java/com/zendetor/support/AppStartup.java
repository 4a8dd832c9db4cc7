package com.zendetor.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustFactory;
import com.zendetor.base.utils.MetaTool;

/**
 * The app's start-up: records the application for code without a context of its own, starts Adjust
 * with the app token from the manifest's meta-data and keeps the activity stack.
 */
public final class AppStartup {
    public static void init(Application application) {
        AppContextHolder.setApplication(application);
        // adjust.host (system property): Adjust's server for the run and the tests; unset, Adjust's own hosts
        String adjustHost = System.getProperty("adjust.host");
        if (adjustHost != null) {
            AdjustFactory.setBaseUrl(adjustHost);
            AdjustFactory.setGdprUrl(adjustHost);
            AdjustFactory.setSubscriptionUrl(adjustHost);
        }
        Adjust.onCreate(new AdjustConfig(application, MetaTool.INSTANCE.getMetaData("adjust.app_token"), AdjustConfig.ENVIRONMENT_PRODUCTION));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.INSTANCE.activities.add(activity);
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
                ActivityStack.INSTANCE.activities.remove(activity);
            }
        });
    }
}
