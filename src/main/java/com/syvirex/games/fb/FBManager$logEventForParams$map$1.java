package com.syvirex.games.fb;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type logEventForParams reads its parameters as: a JSON object of values.
 */
public final class FBManager$logEventForParams$map$1 extends TypeToken<Map<String, Object>> {
}
