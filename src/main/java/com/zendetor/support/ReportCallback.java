package com.zendetor.support;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

/**
 * Receives the result of a Graph API request for a list of report items and routes both to a
 * handler chosen by the code fixed at construction.
 */
public final class ReportCallback implements GraphRequest.Callback {

    public final int code;
    /**
     * Stored as passed in, not copied, so later changes to the caller's list are what the handler
     * sees.
     */
    public final List items;

    public ReportCallback(List list, int i) {
        this.code = i;
        this.items = list;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        int i = code;
        List list = items;
        switch (i) {
            // Code 0 passes the items and the response to ANRHandler. Any other value takes the
            // default branch.
            case 0:
                ANRHandler.O8〇oO8〇88(list, graphResponse);
                return;
            default:
                ((CrashHandler.Companion) null).O8〇oO8〇88(list, graphResponse);
                return;
        }
    }
}
