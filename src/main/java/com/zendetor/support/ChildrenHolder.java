/*
 * Holds a Node2 and a Schema3, each passed through ListUtils.checkNotNull, together with a
 * children list that is always the immutable empty list from Collections.emptyList.
 */
package com.zendetor.support;

import java.util.Collections;
import java.util.List;

public final class ChildrenHolder {
	public final List children;
	public final Node2 first;
	public final Schema3 second;

	public ChildrenHolder(Node2 first, Schema3 second) {
		List children = Collections.emptyList();
		ListUtils.checkNotNull(first);
		this.first = first;
		ListUtils.checkNotNull(children);
		this.children = children;
		ListUtils.checkNotNull(second);
		this.second = second;
	}
}
