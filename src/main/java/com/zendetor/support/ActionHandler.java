/*
 * Immutable holder for the settings of one image load: the source data and target, listener, cache
 * keys, bitmap format options, size and scale, decoders, interceptor, HTTP headers, tags, three
 * cache policies, four coroutine dispatchers, lifecycle binding, downloader, and the placeholder,
 * error and fallback images. Every field is public and final and is set once by the constructor.
 * equals compares the fields one by one, and hashCode mixes them with the usual multiply-by-31
 * scheme.
 */
package com.zendetor.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;

public final class ActionHandler {
    public final Context context;
    public final Object data;
    public final ImageTarget target;
    public final RequestListener listener;
    public final ExtrasKey extrasKey;
    public final String memoryCacheKey;
    /**
     * Compared with == in equals, which is sufficient because Bitmap.Config is an enum.
     */
    public final Bitmap.Config bitmapConfig;
    /**
     * Compared in equals only on API 26 and above, where ColorSpace exists; it may be null, and
     * then it hashes as 0.
     */
    public final ColorSpace colorSpace;
    public final ImageOptions precision;
    public final KeyValuePair size;
    public final ScaleOption scale;
    public final List decoderFactories;
    public final RequestInterceptor interceptor;
    public final Headers headers;
    public final Tags tags;
    /**
     * The four flags below hash as 1231 for true and 1237 for false, the same values
     * Boolean.hashCode uses.
     */
    public final boolean allowRgb565;
    public final boolean allowHardware;
    public final boolean premultipliedAlpha;
    public final boolean allowRtlLayout;
    /**
     * All three cache policies are compared by reference in equals, not through areEqual.
     */
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;
    /**
     * The four dispatchers are kept separately, and each one counts in equals and hashCode, so
     * requests that differ only in dispatcher instance are not equal.
     */
    public final CoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher defaultDispatcher;
    public final CoroutineDispatcher ioDispatcher2;
    public final TargetBinding targetBinding;
    public final LifecycleHolder lifecycle;
    /**
     * Compared by reference in equals, like precision.
     */
    public final SizeMode sizeResolver;
    public final Downloader downloader;
    public final ExtrasKey secondaryExtrasKey;
    /**
     * Placeholder, error and fallback each have a nullable resource id and a nullable drawable.
     * Both members of each pair count in equals, and a null member hashes as 0.
     */
    public final Integer placeholderResId;
    public final Drawable placeholderDrawable;
    public final Integer errorResId;
    public final Drawable errorDrawable;
    public final Integer fallbackResId;
    public final Drawable fallbackDrawable;
    public final RequestSpec spec;
    public final UiConfig uiConfig;

    /**
     * Copies each argument into the field of the same name and checks nothing. hashCode later
     * dereferences context, data, bitmapConfig, precision, interceptor, headers, tags, the cache
     * policies, the dispatchers, targetBinding, lifecycle, sizeResolver, downloader, spec and
     * uiConfig without null guards, so these must be non-null for any instance that gets hashed.
     */
    public ActionHandler(
            Context context,
            Object data, ImageTarget target, RequestListener listener,
            ExtrasKey extrasKey, String memoryCacheKey,
            Bitmap.Config bitmapConfig, ColorSpace colorSpace,
            ImageOptions precision, KeyValuePair size,
            ScaleOption scale, List decoderFactories,
            RequestInterceptor interceptor, Headers headers,
            Tags tags, boolean allowRgb565,
            boolean allowHardware, boolean premultipliedAlpha,
            boolean allowRtlLayout,
            CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy,
            CachePolicy networkCachePolicy,
            CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher,
            CoroutineDispatcher defaultDispatcher, CoroutineDispatcher ioDispatcher2,
            TargetBinding targetBinding, LifecycleHolder lifecycle,
            SizeMode sizeResolver, Downloader downloader,
            ExtrasKey secondaryExtrasKey, Integer placeholderResId,
            Drawable placeholderDrawable, Integer errorResId,
            Drawable errorDrawable, Integer fallbackResId,
            Drawable fallbackDrawable, RequestSpec spec,
            UiConfig uiConfig
    ) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.listener = listener;
        this.extrasKey = extrasKey;
        this.memoryCacheKey = memoryCacheKey;
        this.bitmapConfig = bitmapConfig;
        this.colorSpace = colorSpace;
        this.precision = precision;
        this.size = size;
        this.scale = scale;
        this.decoderFactories = decoderFactories;
        this.interceptor = interceptor;
        this.headers = headers;
        this.tags = tags;
        this.allowRgb565 = allowRgb565;
        this.allowHardware = allowHardware;
        this.premultipliedAlpha = premultipliedAlpha;
        this.allowRtlLayout = allowRtlLayout;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
        this.defaultDispatcher = defaultDispatcher;
        this.ioDispatcher2 = ioDispatcher2;
        this.targetBinding = targetBinding;
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.downloader = downloader;
        this.secondaryExtrasKey = secondaryExtrasKey;
        this.placeholderResId = placeholderResId;
        this.placeholderDrawable = placeholderDrawable;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.fallbackResId = fallbackResId;
        this.fallbackDrawable = fallbackDrawable;
        this.spec = spec;
        this.uiConfig = uiConfig;
    }

    /**
     * Returns true for the same reference and false for a null or foreign object. Otherwise it
     * chains one test per field with &&, so the first mismatch ends the check. The booleans and
     * the enum-like fields (bitmapConfig, precision, the cache policies, sizeResolver) use ==, and
     * every other field goes through EqualityUtils.areEqual.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // instanceof is false for null, so null needs no separate test. Because the class is
        // final, only another ActionHandler can pass, which keeps equals symmetric.
        if (!(object instanceof ActionHandler)) return false;
        final ActionHandler action = (ActionHandler) object;
        // Below API 26 the colorSpace term is true without a comparison, so there two instances
        // that differ only in colorSpace are equal. From targetBinding onward the order differs
        // from hashCode's; the order only decides which mismatch stops the check first.
        return EqualityUtils.areEqual(context, action.context)
            && EqualityUtils.areEqual(data, action.data)
            && EqualityUtils.areEqual(target, action.target)
            && EqualityUtils.areEqual(listener, action.listener)
            && EqualityUtils.areEqual(extrasKey, action.extrasKey)
            && EqualityUtils.areEqual(memoryCacheKey, action.memoryCacheKey)
            && bitmapConfig == action.bitmapConfig
            && (Build.VERSION.SDK_INT < 26 || EqualityUtils.areEqual(colorSpace, action.colorSpace))
            && precision == action.precision
            && EqualityUtils.areEqual(size, action.size)
            && EqualityUtils.areEqual(scale, action.scale)
            && EqualityUtils.areEqual(decoderFactories, action.decoderFactories)
            && EqualityUtils.areEqual(interceptor, action.interceptor)
            && EqualityUtils.areEqual(headers, action.headers)
            && EqualityUtils.areEqual(tags, action.tags)
            && allowRgb565 == action.allowRgb565
            && allowHardware == action.allowHardware
            && premultipliedAlpha == action.premultipliedAlpha
            && allowRtlLayout == action.allowRtlLayout
            && memoryCachePolicy == action.memoryCachePolicy
            && diskCachePolicy == action.diskCachePolicy
            && networkCachePolicy == action.networkCachePolicy
            && EqualityUtils.areEqual(mainDispatcher, action.mainDispatcher)
            && EqualityUtils.areEqual(ioDispatcher, action.ioDispatcher)
            && EqualityUtils.areEqual(defaultDispatcher, action.defaultDispatcher)
            && EqualityUtils.areEqual(ioDispatcher2, action.ioDispatcher2)
            && EqualityUtils.areEqual(secondaryExtrasKey, action.secondaryExtrasKey)
            && EqualityUtils.areEqual(placeholderResId, action.placeholderResId)
            && EqualityUtils.areEqual(placeholderDrawable, action.placeholderDrawable)
            && EqualityUtils.areEqual(errorResId, action.errorResId)
            && EqualityUtils.areEqual(errorDrawable, action.errorDrawable)
            && EqualityUtils.areEqual(fallbackResId, action.fallbackResId)
            && EqualityUtils.areEqual(fallbackDrawable, action.fallbackDrawable)
            && EqualityUtils.areEqual(targetBinding, action.targetBinding)
            && EqualityUtils.areEqual(lifecycle, action.lifecycle)
            && sizeResolver == action.sizeResolver
            && EqualityUtils.areEqual(downloader, action.downloader)
            && EqualityUtils.areEqual(spec, action.spec)
            && EqualityUtils.areEqual(uiConfig, action.uiConfig);
    }

    /**
     * Folds the fields into an int with result = 31 * result + fieldHash, and only the fields
     * given an explicit null check hash as 0 when null. int overflow wraps silently, which is
     * harmless for a hash.
     */
    @Override
    public final int hashCode() {
        // The seed is context's hash with no 31 factor. Example: a context hash of 7 and a data
        // hash of 3 give 31*7+3 = 220, and a null target then gives 31*220+0 = 6820.
        int result = context.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + (target != null ? target.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (extrasKey != null ? extrasKey.hashCode() : 0);
        result = 31 * result + (memoryCacheKey != null ? memoryCacheKey.hashCode() : 0);
        result = 31 * result + bitmapConfig.hashCode();
        result = 31 * result + (colorSpace != null ? colorSpace.hashCode() : 0);
        result = 31 * result + precision.hashCode();
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (scale != null ? scale.hashCode() : 0);
        // the helper folds the list into the hash and returns it already multiplied by 31
        result = HashUtils.combine(decoderFactories, 31 * result, 31);
        result = result + interceptor.hashCode();
        result = 31 * result + headers.hashCode();
        result = 31 * result + tags.hashCode();
        // Example: with a running result r, a true allowRgb565 gives 31*r+1231 and a false one
        // gives 31*r+1237.
        result = 31 * result + (allowRgb565 ? 1231 : 1237);
        result = 31 * result + (allowHardware ? 1231 : 1237);
        result = 31 * result + (premultipliedAlpha ? 1231 : 1237);
        result = 31 * result + (allowRtlLayout ? 1231 : 1237);
        result = 31 * result + memoryCachePolicy.hashCode();
        result = 31 * result + diskCachePolicy.hashCode();
        result = 31 * result + networkCachePolicy.hashCode();
        result = 31 * result + mainDispatcher.hashCode();
        result = 31 * result + ioDispatcher.hashCode();
        result = 31 * result + defaultDispatcher.hashCode();
        result = 31 * result + ioDispatcher2.hashCode();
        result = 31 * result + targetBinding.hashCode();
        result = 31 * result + lifecycle.hashCode();
        result = 31 * result + sizeResolver.hashCode();
        result = 31 * result + downloader.hashCode();
        result = 31 * result + (secondaryExtrasKey != null ? secondaryExtrasKey.hashCode() : 0);
        result = 31 * result + (placeholderResId != null ? placeholderResId.hashCode() : 0);
        result = 31 * result + (placeholderDrawable != null ? placeholderDrawable.hashCode() : 0);
        result = 31 * result + (errorResId != null ? errorResId.hashCode() : 0);
        result = 31 * result + (errorDrawable != null ? errorDrawable.hashCode() : 0);
        result = 31 * result + (fallbackResId != null ? fallbackResId.hashCode() : 0);
        result = 31 * result + (fallbackDrawable != null ? fallbackDrawable.hashCode() : 0);
        result = 31 * result + spec.hashCode();
        result = 31 * result + uiConfig.hashCode();
        return result;
    }
}
