/*
 * Looks up the mini thumbnail of one image by taking the image id from the last path segment of
 * the given media URI and querying the external thumbnails table for just its DATA column.
 */
package com.zendetor.support;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery implements ContentQuery {
  public ThumbnailQuery(ContentResolver resolver) {
    this.resolver = resolver;
  }

  private static final int THUMBNAIL_KIND = MediaStore.Images.Thumbnails.MINI_KIND;
  public static final String[] dataProjection = {MediaStore.Images.Thumbnails.DATA};

  @Override
  public final Cursor query(Uri mediaTableUri) {
    String mediaId = mediaTableUri.getLastPathSegment();
    // The id is bound through the ? placeholder rather than concatenated; for a URI ending in /42
    // the argument is "42".
    String selection = MediaStore.Images.Thumbnails.KIND + " = " + THUMBNAIL_KIND
        + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";
    Cursor cursor = this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        dataProjection, selection, new String[]{mediaId}, null);
    return cursor;
  }

  public final ContentResolver resolver;
}
