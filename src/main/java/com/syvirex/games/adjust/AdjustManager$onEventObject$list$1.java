package com.syvirex.games.adjust;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The type onEventObject reads its JSON array as: a list of objects of string values.
 */
public final class AdjustManager$onEventObject$list$1 extends TypeToken<List<Map<String, String>>> {
}
