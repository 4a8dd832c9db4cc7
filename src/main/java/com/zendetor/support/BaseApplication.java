package com.zendetor.support;

import android.app.Application;

/**
 * The application base class the app extends.
 */
public class BaseApplication extends Application {
}
