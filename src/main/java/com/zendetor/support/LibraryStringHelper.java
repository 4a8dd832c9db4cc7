/*
 * Writes protobuf fields and tags through a ProtoWriter, hashes StringBuilder text with a
 * StringHasher, prepares a MessageBuilder from a string and builds a FieldDescriptor from a
 * checker's params. The builder helpers append to the caller's StringBuilder and then return or
 * hash its full contents, so earlier appends shape every later result.
 */
package com.zendetor.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The helpers of StringHelper that library copies call (protobuf writing, RecyclerView, a
 * table check): they stay out with those copies.
 */
public abstract class LibraryStringHelper {
    public static StringBuilder reportAndStartBuilder(ProtoWriter protoWriter, String fieldName, int number, String fieldId, String value) {
        protoWriter.writeField(fieldName, number, fieldId, value);
        return new StringBuilder();
    }

    public static void appendAndDispatch(StringBuilder builder, String value, StringHasher hasher, ProtoWriter protoWriter, int number) {
        builder.append(value);
        // The hash covers all text in the builder, not just value: after "ab" then "c" it hashes
        // "abc".
        protoWriter.writeInt(number, hasher.hash(builder.toString()));
    }

    public static void dispatchIndex(int index, ProtoWriter protoWriter, String fieldName, int number, String fieldId, String value) {
        // The tag is written before the field.
        protoWriter.writeTag(index);
        protoWriter.writeField(fieldName, number, fieldId, value);
    }

    public static MessageBuilder buildFromString(String message) {
        return new MessageBuilder(message).prepare();
    }

    public static int appendAndEvaluate(StringBuilder builder, String first, String second, StringHasher hasher) {
        builder.append(first);
        builder.append(second);
        return hasher.hash(builder.toString());
    }

    public static FieldDescriptor buildResult(SmartAccountInfoTableChecker checker, ResultBuilder builder) {
        builder.setParams(checker.createParams());
        return builder.build();
    }

    public static String appendViewId(RecyclerView view, StringBuilder builder) {
        builder.append(view.〇80o());
        return builder.toString();
    }
}
