/*
 * Type adapter factory that hands out one fixed adapter for exactly two raw classes. create
 * compares the token's raw type by identity with both classes, so subclasses and all other types
 * get null. Both match modes behave the same in create; the mode only changes which class toString
 * names first.
 */
package com.zendetor.support;

import com.google.gson.reflect.TypeToken;

public final class TypeMatchFactory implements TypeAdapterFactory {
    public final int matchMode;
    public final Class firstType;
    public final Class secondType;
    public final JsonAdapter adapter;


    public TypeMatchFactory(Class firstType, Class secondType, JsonAdapter adapter, int matchMode) {
        this.matchMode = matchMode;
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @Override
    public final JsonAdapter create(Gson gson, TypeToken typeToken) {
        switch (this.matchMode) {
            case 0:
                Class rawType = typeToken.getRawType();
                JsonAdapter adapter = this.adapter;
                Class first = this.firstType;
                Class second = this.secondType;
                // Identity comparison only: a token for a subclass of firstType does not match.
                if (rawType == first || rawType == second) {
                    return adapter;
                }
                return null;
            default:
                Class rawType2 = typeToken.getRawType();
                JsonAdapter adapter2 = this.adapter;
                Class first2 = this.firstType;
                Class second2 = this.secondType;
                if (rawType2 == first2 || rawType2 == second2) {
                    return adapter2;
                }
                return null;
        }
    }


    @Override
    public final String toString() {
        switch (this.matchMode) {
            case 0:
                return "Factory[type="
                        + this.secondType.getName()
                        + "+"
                        + this.firstType.getName()
                        + ",adapter="
                        + this.adapter
                        + "]";
            default:
                return "Factory[type="
                        + this.firstType.getName()
                        + "+"
                        + this.secondType.getName()
                        + ",adapter="
                        + this.adapter
                        + "]";
        }
    }
}
