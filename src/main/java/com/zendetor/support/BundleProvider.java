/*
 * Builds a Bundle from the held source, with kind choosing the route. Kinds 0 and 1 pass the
 * source to a static helper on its type, and any other kind calls O〇80808 on it. The source must
 * be of the type its kind casts to.
 */
package com.zendetor.support;

import android.os.Bundle;

public final class BundleProvider implements O808u3007o8o {
	public final Object source;
	public final int kind;

	public BundleProvider(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Bundle O8〇oO8〇88() {
		switch (kind) {
			case 0:
				return u30070o8O88Oo.〇Ooo((u30070o8O88Oo) source);
			case 1:
				return androidx.fragment.app.u30078u30070.〇oO((androidx.fragment.app.u30078u30070) source);
			default:
				return ((androidx.fragment.app.OoO08o) source).O〇80808();
		}
	}
}
