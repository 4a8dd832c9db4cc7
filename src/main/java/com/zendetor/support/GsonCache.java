package com.zendetor.support;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's Gson instances by name: "delegateGson" when one is set, else "defaultGson".
 */
public final class GsonCache {
    public static final ConcurrentHashMap<String, Gson> instances = new ConcurrentHashMap<>();
}
