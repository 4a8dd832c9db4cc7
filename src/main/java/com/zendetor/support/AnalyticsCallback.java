/*
 * Receives the result of a Graph API request and routes the response according to the code fixed
 * at construction.
 */
package com.zendetor.support;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

public final class AnalyticsCallback implements GraphRequest.Callback {

    /**
     * Picks the branch in onCompleted and never changes after construction.
     */
    public final int code;

    public AnalyticsCallback(int i) {
        this.code = i;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (code) {
            // Code 0 passes the response to AppEventsCAPIManager, and any other value takes the
            // default branch.
            case 0:
                AppEventsCAPIManager.O8〇oO8〇88(graphResponse);
                return;
            default:
                ((ViewIndexer.Companion) null).O8〇oO8〇88(graphResponse);
                return;
        }
    }
}
