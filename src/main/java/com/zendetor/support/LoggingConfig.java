package com.zendetor.support;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One shared OkHttp interceptor logging request and response headers and bodies through
 * DebugHttpHandler.
 */
public abstract class LoggingConfig {

    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new DebugHttpHandler(0)).setLevel(HttpLoggingInterceptor.Level.BODY);
   

}
