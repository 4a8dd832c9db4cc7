/*
 * Opens a content URI read-only and returns either the AssetFileDescriptor itself or its
 * underlying ParcelFileDescriptor, chosen by kind. getDataClass, openData and closeData each
 * switch on the same kind. So the class they report, the object they return and the object they
 * cast on close always agree.
 */
package com.zendetor.support;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileLoader extends ContentFileLoader {
    /**
     * 0 selects AssetFileDescriptor; any other value selects ParcelFileDescriptor.
     */
    public final int kind;

    public AssetFileLoader(final ContentResolver contentResolver, final Uri uri, final int n) {
        super(contentResolver, uri, 1);
        this.kind = n;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0: {
                return AssetFileDescriptor.class;
            }
            default: {
                return ParcelFileDescriptor.class;
            }
        }
    }

    @Override
    public final Object openData(final ContentResolver contentResolver, final Uri uri) throws FileNotFoundException {
        switch (this.kind) {
            case 0: {
                // A null descriptor from the resolver becomes a FileNotFoundException naming the
                // URI, rather than a null result.
                final AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor != null) {
                    return openAssetFileDescriptor;
                }
                throw new FileNotFoundException("FileDescriptor is null for: " + uri);
            }
            default: {
                final AssetFileDescriptor openAssetFileDescriptor2 = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor2 != null) {
                    // Only the inner ParcelFileDescriptor is returned, so closeData casts to and
                    // closes that object, not the AssetFileDescriptor that wraps it.
                    return openAssetFileDescriptor2.getParcelFileDescriptor();
                }
                throw new FileNotFoundException("FileDescriptor is null for: " + uri);
            }
        }
    }

    @Override
    public final void closeData(final Object o) throws IOException {
        switch (this.kind) {
            case 0: {
                ((AssetFileDescriptor)o).close();
                return;
            }
            default: {
                ((ParcelFileDescriptor)o).close();
                return;
            }
        }
    }
}
