/*
 * Parses animated float values and positions from a JSON stream. parseKeyframes accepts either an
 * array of keyframes or one static value. parsePosition reads an object whose k entry gives
 * keyframes or whose x and y entries give separate values, and it warns the composition when it
 * meets expressions.
 */
package com.zendetor.mpc;

import java.util.ArrayList;

public abstract class KeyframeParser {
    /**
     * Index order matters: selectName returns 0 for k, 1 for x and 2 for y.
     */
    public static final ResultBuilder NAMES = ResultBuilder.of("k", "x", "y");

    public static AnimatableKeyframes parseKeyframes(JsonReader jsonReader, LottieComposition lottieComposition) {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Only array elements that are objects set the flag passed to the keyframe parser.
                boolean z = true;
                if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
                    z = false;
                }
                Keyframe keyframe = KeyframeValueParser.parse(jsonReader, lottieComposition, ValueParsers.floatValueParser(),
                        ParserConstants.FLOAT_PARSER, z, false);
                arrayList.add(new KeyframeEntry(lottieComposition, keyframe));
            }
            jsonReader.endArray();
            KeyframeUtils.validate(arrayList);
        } else {
            // A non-array value becomes one static keyframe.
            arrayList.add(new Keyframe(JsonValueParser.parse(jsonReader, ValueParsers.floatValueParser())));
        }
        return new AnimatableKeyframes(arrayList);
    }

    public static AnimatableShape parsePosition(JsonReader jsonReader, LottieComposition lottieComposition) {
        AnimatableKeyframes animatableKeyframes = null;
        boolean z = false;
        AnimatablePathValue animatablePathValue = null;
        AnimatablePathValue animatablePathValue2 = null;
        jsonReader.beginObject();
        while (jsonReader.peek() != JsonToken.END_OBJECT) {
            int selectName = jsonReader.selectName(NAMES);
            if (selectName == 0) {
                animatableKeyframes = parseKeyframes(jsonReader, lottieComposition);
            } else if (selectName != 1) {
                if (selectName != 2) {
                    jsonReader.skipValue();
                } else if (jsonReader.peek() == JsonToken.STRING) {
                    // a string here is an expression, which is skipped
                    jsonReader.nextString();
                    z = true;
                } else {
                    animatablePathValue = AnimatableValueParser.parse(jsonReader, lottieComposition, true);
                }
            } else if (jsonReader.peek() == JsonToken.STRING) {
                jsonReader.nextString();
                z = true;
            } else {
                animatablePathValue2 = AnimatableValueParser.parse(jsonReader, lottieComposition, true);
            }
        }
        jsonReader.endObject();
        // The warning is added once, however many expressions were seen.
        if (z) {
            lottieComposition.addWarning("Lottie doesn't support expressions.");
        }
        // A k entry wins over x and y; for example, an object with both k and x returns only the
        // keyframes from k.
        if (animatableKeyframes != null) {
            return animatableKeyframes;
        }
        // Either side may be null if its key was absent or held an expression.
        return new AnimatablePosition(animatablePathValue2, animatablePathValue);
    }
}
