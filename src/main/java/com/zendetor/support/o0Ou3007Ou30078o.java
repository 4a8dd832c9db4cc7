package com.zendetor.support;

import android.app.Application;

/**
 * The application base class the app extends.
 */
public class o0Ou3007Ou30078o extends Application {
}
