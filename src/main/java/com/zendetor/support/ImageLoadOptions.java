package com.zendetor.support;

import com.bumptech.glide.request.RequestOptions;

/**
 * How loading images load: the placeholder while loading and when there is none.
 */
public final class ImageLoadOptions {
    public static final RequestOptions PRESET = new RequestOptions().placeholder(R.drawable.gddh).error(R.drawable.gddh);
}
