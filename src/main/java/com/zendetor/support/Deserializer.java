/*
 * Contract for turning a JsonReader's input into an object, tagged with an integer type id.
 */
package com.zendetor.support;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public interface Deserializer {

    int getTypeId();

    Object deserialize(JsonReader reader, Type type, Object context);

}
