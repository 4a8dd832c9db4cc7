/*
 * Applies a retrieved typeface to the provider's target, or the stored fallback typeface when
 * retrieval fails. In both cases the target is refreshed only when applyTypeface returns true.
 */
package com.zendetor.support;

import android.graphics.Typeface;

public final  class FontRequestCallback extends FontCallback {

    /**
     * Public and mutable; once set, both callbacks return without touching the target.
     */
    public boolean cancelled;

    /**
     * Used only in place of the requested font when retrieval fails.
     */
    public final Typeface fallbackTypeface;

    public final LoaderProvider provider;

    public FontRequestCallback(LoaderProvider loaderProvider, Typeface typeface) {
        super(0);
        this.fallbackTypeface = typeface;
        this.provider = loaderProvider;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            TypefaceTarget typefaceTarget = (TypefaceTarget) this.provider.target;
            if (typefaceTarget.applyTypeface(typeface)) {
                typefaceTarget.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            TypefaceTarget typefaceTarget = (TypefaceTarget) this.provider.target;
            if (typefaceTarget.applyTypeface(this.fallbackTypeface)) {
                typefaceTarget.refresh(false);
            }
        }
    }
}
