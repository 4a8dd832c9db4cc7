/*
 * Loader for Uris on API 29 or later that ClassAnnotationCollector recognizes as media store Uris.
 * buildLoadData pairs a UriFetcher with a MediaFetcher that gets both delegate loaders, the size,
 * the options and the data class.
 */
package com.zendetor.support;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {
   public final Context context;
   public final ModelLoader uriLoader;
   public final ModelLoader fileLoader;
   public final Class<?> dataClass;

   public MediaStoreUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class<?> dataClass) {
      // Keeping the application context avoids holding a shorter-lived context such as an
      // Activity.
      this.context = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final ChildrenHolder buildLoadData(Object model, int width, int height, EncodeOptions options) {
      // The model must be a Uri, or this cast throws ClassCastException.
      Uri uri = (Uri)model;
      return new ChildrenHolder(new UriFetcher(uri), new MediaFetcher(this.context, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
   }

   @Override
   public final boolean handles(Object model) {
      Uri uri = (Uri)model;
      boolean result;
      if(Build.VERSION.SDK_INT >= 29 && ClassAnnotationCollector.isMediaStoreUri(uri)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
