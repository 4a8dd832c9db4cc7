/*
 * Plays two roles. As a factory, create builds a ResourceUriLoader from the held Resources and a
 * Uri-to-AssetFileDescriptor loader obtained from the given factory. As a transformer, transform
 * wraps a resource together with those same Resources.
 */
package com.zendetor.support;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

public final class UriAssetFactory implements Factory, ResourceTransformer {
   public final Resources resources;

   public UriAssetFactory(int mode, Resources resources) {
      if (mode != 1) {
         this.resources = resources;
         return;
      }
      this.resources = resources;
   }

   @Override
   public final ModelLoader create(LoaderFactory multiModelLoaderFactory) {
      ModelLoader modelLoader = multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class);
      return new ResourceUriLoader(this.resources, modelLoader);
   }

   @Override
   public final ResourceReference transform(ResourceReference resource, EncodeOptions options) {
      ResourceReference result;
      // A null resource is returned as null instead of being wrapped.
      if(resource == null) {
         result = null;
      } else {
         Resources resources = this.resources;
         result = new ResourceWrapper(resources, resource);
      }

      return result;
   }
}
