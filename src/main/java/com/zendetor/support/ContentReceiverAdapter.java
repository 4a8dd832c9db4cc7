/*
 * Bridges the platform content-receive callback to a ContentReceiver: the incoming ContentInfo is
 * wrapped in a PayloadHolder and handed to the receiver, and whatever it returns is turned back
 * into a ContentInfo.
 */
package com.zendetor.support;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ContentReceiver receiver;

    public ContentReceiverAdapter(ContentReceiver receiver) {
        this.receiver = receiver;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo info) {
        PayloadHolder payload = new PayloadHolder(new TaggedWrapper(info));
        PayloadHolder result = ((ReceiverCallback) this.receiver).onReceive(view, payload);
        ContentInfo received;

        // A null result is passed on as null, and getting the untouched holder back returns the
        // original info without unwrapping it.
        if (result == null) {
            received = null;
        } else if (result == payload) {
            received = info;
        } else {
            // Any other holder must carry a non-null ContentInfo, otherwise requireNonNull throws.
            received = (ContentInfo) result.payload.getContentInfo();
            Objects.requireNonNull(received);
        }

        return received;
    }
}
