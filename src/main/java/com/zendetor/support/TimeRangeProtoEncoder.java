/*
 * Encodes a TimeRange by writing its startMs and endMs as two fields through a FieldWriter. The
 * two field descriptors are built once in the static block, one with outputLength 1 for startMs
 * and one with outputLength 2 for endMs. A single shared INSTANCE is provided.
 */
package com.zendetor.support;

public final class TimeRangeProtoEncoder implements ValueEncoder {
    public static final EncodedField startMsDescriptor;
    public static final EncodedField endMsDescriptor;

    static {
        ResultBuilder resultBuilder = new ResultBuilder("startMs");
        SmartAccountInfoTableChecker checker = SmartAccountInfoTableChecker.ofDefault();
        checker.outputLength = 1;
        startMsDescriptor = LibraryStringHelper.buildResult(checker, resultBuilder);
        ResultBuilder resultBuilder1 = new ResultBuilder("endMs");
        SmartAccountInfoTableChecker checker1 = SmartAccountInfoTableChecker.ofDefault();
        checker1.outputLength = 2;
        endMsDescriptor = LibraryStringHelper.buildResult(checker1, resultBuilder1);
    }

    public final static TimeRangeProtoEncoder INSTANCE = new TimeRangeProtoEncoder();

    @Override
    public final void encode(Object object, Object object2) {
        // Both arguments arrive untyped; an argument that is not a TimeRange or a FieldWriter
        // fails with ClassCastException.
        final TimeRange TimeRange = (TimeRange) object;
        final FieldWriter encoderContext = (FieldWriter) object2;
        long startMs = TimeRange.startMs;
        encoderContext.add(startMsDescriptor, startMs);
        encoderContext.add(endMsDescriptor, TimeRange.endMs);
    }
}
