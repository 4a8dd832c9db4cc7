/*
 * Holds the parsed data of an animation, such as layers, assets, fonts, markers, bounds and frame
 * timing, filled in through public fields. addWarning logs each warning and also records it in a
 * set, so a repeated warning is stored once. toString lists every layer through its describe
 * method with a tab indent.
 */
package com.zendetor.support;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class LottieComposition {
    public final CompositionTracker tracker = new CompositionTracker();
    final public HashSet warnings = new HashSet<>();
    public List layers;
    public List assets;
    public Map characters;
    public LayerLookup performanceTracker;
    public Map images;
    public Map fonts;
    public IntKeyedMap markerMap;
    public int layerCount;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean hasDependencies;

    public LottieComposition() {
        layerCount = 0;
    }

    public final void addWarning(String wrr) {
        WarningLog.warn(wrr);
        warnings.add(wrr);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (LayerModel u : (List<LayerModel>) layers) {
            sb.append(u.describe("\t"));
        }
        return sb.toString();
    }

    /**
     * Searches assets, not layers, in order and returns the first case-insensitive name match, or
     * null; for example, an asset named "bg\r" matches "BG".
     */
    public final NamedEntry findLayer(final String id3) {
        int s = assets.size();
        for (int i = 0; i < s; i++) {
            NamedEntry i2 = (NamedEntry) assets.get(i);
            String a = i2.name;
            boolean b = a.equalsIgnoreCase(id3);
            // names may carry a trailing carriage return
            if (!b) {
                b = a.endsWith("\r") && a.substring(0, a.length() - 1).equalsIgnoreCase(id3);
            }
            if (b) {
                return i2;
            }
        }
        return null;
    }

    public final float getDurationMs() {
        // Frames divided by the frame rate give seconds, which are scaled to milliseconds and
        // truncated: frames 0 to 90 at 60 per second give 1.5 s, or 1500.
        return (long) ((endFrame - startFrame) / frameRate * 1000.0F);
    }

}
