/*
 * Static pass-through that gives a MediaDataSource to a MediaMetadataRetriever.
 */
package com.zendetor.support;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaMetadataHelper {
   public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource source) {
      retriever.setDataSource(source);
   }
}
