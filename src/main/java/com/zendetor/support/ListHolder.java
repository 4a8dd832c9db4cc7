/*
 * Abstract holder of four untyped lists that subclasses fill and read.
 */
package com.zendetor.support;

import java.util.ArrayList;

public abstract class ListHolder extends HolderBase {
    public ArrayList names;
    public ArrayList values;
    public ArrayList keys;
    public ArrayList tags;
}
