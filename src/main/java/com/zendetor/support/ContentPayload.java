package com.zendetor.support;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Represents data being sent somewhere as a result of an input operation.
 */
public interface ContentPayload {

    /**
     * Returns the source of the input operation.
     */
    int getSource();



    /**
     * Returns the clip to be pasted.
     */
    ClipData getClipData();

    /**
     * Returns the flags.
     */
    int getFlags();

    /**
     * Returns the platform representation of the data.
     */
    ContentInfo getContentInfo();
}
