/*
 * Runs a bitmap transformation on a Drawable resource. The drawable is converted to a bitmap
 * resource through Glide's bitmap pool, the wrapped transformer runs on it, and the result is
 * wrapped again as a BitmapResource. Equality, hashing and the disk cache key come from the
 * wrapped transformer alone, so two wrappers that differ only in convertToBitmap compare equal.
 */
package com.zendetor.support;

import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class GlideTransformWrapper implements ResultTransformer {

    public final ResultTransformer wrapped;
    public final boolean convertToBitmap;

    public GlideTransformWrapper(ResultTransformer resultTransformer, boolean convertToBitmap) {
        this.wrapped = resultTransformer;
        this.convertToBitmap = convertToBitmap;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof GlideTransformWrapper) {
            return this.wrapped.equals(((GlideTransformWrapper) other).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final ResourceReference transform(HostContext context, ResourceReference resource, int width, int height) {
        BitmapTarget bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource = DrawableConverter.convert(bitmapPool, drawable, width, height);
        // A drawable that cannot be converted is an error only when convertToBitmap is set;
        // otherwise the original resource is returned unchanged.
        if (bitmapResource == null) {
            if (this.convertToBitmap) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }
        ResourceReference transform = this.wrapped.transform(context, bitmapResource, width, height);
        // If the wrapped transformer handed back the converted input itself, that intermediate is
        // recycled and the original drawable resource is returned instead.
        if (transform.equals(bitmapResource)) {
            transform.recycle();
            return resource;
        }
        return new BitmapResource(context.getResources(), transform);
    }
}
