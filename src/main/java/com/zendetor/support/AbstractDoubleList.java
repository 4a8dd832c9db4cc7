/*
 * Declares a random-access list over double values; subclasses must implement setValue(double).
 */
package com.zendetor.support;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends ListBase implements RandomAccess, DoubleValues
{
    public abstract void setValue(final double value);
}
