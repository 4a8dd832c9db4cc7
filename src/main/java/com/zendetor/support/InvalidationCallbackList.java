/*
 * RemoteCallbackList tied to Room's multi-instance invalidation service. When a registered
 * client's process dies, the cookie stored with its callback is removed from the service's o8
 * collection.
 */
package com.zendetor.support;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        ParamChecks.checkNotNullParameter(iInterface, "callback");
        ParamChecks.checkNotNullParameter(obj, "cookie");
        // The cookie must be the Integer it was registered with; any other type throws
        // ClassCastException here.
        this.service.o8.remove((Integer) obj);
    }
}
