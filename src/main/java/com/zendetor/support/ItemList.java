/*
 * Holds one untyped ArrayList that callers read and fill directly.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList list = new ArrayList();
}
