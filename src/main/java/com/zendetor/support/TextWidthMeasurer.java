/*
 * Caches the pixel width of a string measured with an anti-aliased TextPaint, and holds its owner
 * only through a weak reference. measureWidth recomputes only while widthDirty is set and then
 * clears the flag. Later calls therefore return the cached width, even for a different string,
 * until the flag is set again.
 */
package com.zendetor.support;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {

    public final TextPaint textPaint;
    public TextStyle textStyle;

    public final StyleCallback styleCallback;

    public WeakReference ownerRef;

    public float cachedWidth;

    // Width is only recomputed while this flag is set
    public boolean widthDirty = true;

    public TextWidthMeasurer(TextOwner textWithEllipsizeView) {
        TextPaint textPaint = new TextPaint(1);
        this.textPaint = textPaint;
        this.styleCallback = new StyleCallback(this, 1);
        this.ownerRef = new WeakReference(null);
        this.ownerRef = new WeakReference(textWithEllipsizeView);
    }

    public final float measureWidth(String str) {
        if (this.widthDirty) {
            // A null string measures as 0, and the flag is still cleared.
            this.cachedWidth = str == null ? 0.0f : this.textPaint.measureText(str, 0, str.length());
            if (str != null) {
                Math.abs(this.textPaint.getFontMetrics().ascent);
            }
            this.widthDirty = false;
        }
        return this.cachedWidth;
    }
}
