/*
 * A JSON adapter for numbers that writes a Number value directly and reads through a pluggable
 * strategy. The shared factory wraps an instance that uses the lazily parsed number policy.
 */
package com.zendetor.support;

import java.io.IOException;

public final class NumberAdapter extends JsonAdapter {
    public static final SingleAdapterFactory NUMBER_FACTORY;
    public final ToNumberStrategy numberStrategy;

    static {
        ToNumberPolicy toNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        NUMBER_FACTORY = new SingleAdapterFactory(new NumberAdapter(toNumberPolicy), 0);
    }

    public NumberAdapter(ToNumberStrategy toNumberStrategy) {
        this.numberStrategy = toNumberStrategy;
    }

    @Override
    public final void toJson(JsonWriter out, Object obj) throws IOException {
        out.value((Number) obj);
    }

    @Override
    public final Object fromJson(JsonReader in) {
        // Both string and number tokens go to the strategy, so "12" and 12 read alike; JSON null
        // is consumed and gives null, and any other token, such as a boolean, throws with the
        // reader's path.
        JsonToken peek = in.peek();
        switch (peek) {
            case STRING:
            case NUMBER:
                return this.numberStrategy.readNumber(in);
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new JsonParseException(
                        "Expecting number, got: "
                                + peek
                                + "; at path "
                                + in.getPath());
        }
    }
}
