/*
 * Six numeric kinds, from int to BigDecimal, in declaration order.
 */
package com.zendetor.support;

public enum NumericType {
   INT,
   LONG,
   BIG_INTEGER,
   FLOAT,
   DOUBLE,
   BIG_DECIMAL;
}
