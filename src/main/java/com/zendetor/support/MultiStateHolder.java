/*
 * Holds a StateEntry array as a Marker2 and adds no behaviour.
 */
package com.zendetor.support;

public final class MultiStateHolder implements Marker2 {

	public final StateEntry[] entries;

	public MultiStateHolder(StateEntry[] entries) {
		this.entries = entries;
	}

}
