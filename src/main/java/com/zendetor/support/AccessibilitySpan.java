/*
 * A clickable text span that, when tapped, asks the host's node info to perform a fixed action,
 * passing the span's virtual view id in a Bundle.
 */
package com.zendetor.support;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int virtualViewId;
    public final AccessibilityHost provider;
    public final int action;

    public AccessibilitySpan(int i, AccessibilityHost accessibilityHost, int i2) {
        this.virtualViewId = i;
        this.provider = accessibilityHost;
        this.action = i2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", virtualViewId);
        // The action and id are captured at construction, so every click on this span repeats the
        // same request.
        provider.nodeInfo.performAction(action, bundle);
    }
}
