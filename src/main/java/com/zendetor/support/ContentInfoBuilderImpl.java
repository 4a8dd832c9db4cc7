/*
 * Adapts the platform ContentInfo.Builder to the ContentInfoBuilder interface: the constructor
 * creates the builder from clip data and a source code, each setter forwards to a ContentInfoApi31
 * helper, and build wraps the platform result in a TaggedWrapper inside a ContentInfoCompat.
 * Setters called after build do not change a result that was already built.
 */
package com.zendetor.support;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderImpl implements ContentInfoBuilder {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderImpl(ClipData clipData, int source) {
        builder = ContentInfoApi31.newBuilder(clipData, source);
    }

    @Override
    public final void setLinkUri(Uri uri) {
        ContentInfoApi31.setLinkUri(builder, uri);
    }

    @Override
    public final ContentInfoCompat build() {
        return new ContentInfoCompat(new TaggedWrapper(builder.build()));
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ContentInfoApi31.setExtras(builder, bundle);
    }

    @Override
    public final void setFlags(int flags) {
        ContentInfoApi31.setFlags(builder, flags);
    }
}
