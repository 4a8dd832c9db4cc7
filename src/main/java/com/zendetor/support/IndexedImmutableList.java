package com.zendetor.support;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedImmutableList extends List, RandomAccess {
    IndexedImmutableList sliceFrom(int i2);
}
