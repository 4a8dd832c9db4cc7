/*
 * Mutable holder for one panel's state, keyed by a feature id fixed at construction. Every other
 * field is public and starts at its Java default of false, null or 0 until callers set it.
 */
package com.zendetor.support;

import android.os.Bundle;
import android.view.View;

public final class PanelState {
    public final int featureId;
    public boolean isOpen;
    public boolean isInflated;
    public PanelHost host;
    public PanelContent contentLayout;
    public boolean isPrepared;
    public boolean isHidden;
    public boolean isFloating;
    public Bundle savedState;
    public PanelDecor decor;
    public View anchorView;
    public int width;
    public int height;
    public int gravity;
    public View view;
    public ViewEvent pendingEvent;

    public PanelState(int featureId) {
        this.featureId = featureId;
        this.isPrepared = false;
    }
}
