/*
 * Seven named constants; ordinals follow declaration order.
 */
package com.zendetor.support;

public enum GeneratedMethod {
   GET_MEMOIZED_IS_INITIALIZED,
   SET_MEMOIZED_IS_INITIALIZED,
   BUILD_MESSAGE_INFO,
   NEW_MUTABLE_INSTANCE,
   NEW_BUILDER,
   GET_DEFAULT_INSTANCE,
   GET_PARSER;
}
