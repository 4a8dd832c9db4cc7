/*
 * Static helper that asks a Paint whether it can render the given text.
 */
package com.zendetor.support;

import android.graphics.Paint;

public abstract class GlyphChecker {

	public static boolean hasGlyph(Paint paint, String text) {
		return paint.hasGlyph(text);
	}
}
