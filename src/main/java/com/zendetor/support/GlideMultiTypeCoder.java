/*
 * Picks its behaviour from the int type, fixed at construction, across a set of image-loading
 * roles. build, setDataSource and encode each switch on type, with one or two special values and a
 * default branch, so the same instance answers differently in each role. The file-descriptor
 * methods work as a pair: open gives a read-only ParcelFileDescriptor and close expects that same
 * kind of object back. The remaining overrides return fixed answers: scale 1, offset 0, not
 * accepted, empty, no file.
 */
package com.zendetor.support;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GlideMultiTypeCoder implements ResourceEncoder,
        ResourceEncoderOptions,
        ResourceSource,
        ResourceLoader,
        DecoderState,
        ResourceCallback,
        ScaleSource,
        ModelLoaderFactory,
        ImageDecoder2,
        DataFetcher,
        EncodeStrategy {

    // Selects which of the shared implementations this instance performs.
    public int type;

    /**
     * Type 10 matches none of the special cases (19, 23, 26, 20), so every switch takes its
     * default branch: StreamLoader in build, the file descriptor in setDataSource and the GIF path
     * in encode.
     */
    public GlideMultiTypeCoder() {
        this(10);
    }

    public GlideMultiTypeCoder(int type) {
        this.type = type;
    }

    @Override
    public ModelLoader build(LoaderFactory multiFactory) {
        // Example: type 19 builds a ByteBufferLoader over a LoaderProvider of kind 14 without
        // using multiFactory; any type other than 19 or 23 asks the factory for a
        // StreamModel-to-InputStream loader.
        switch (type) {
            case 19:
                return new ByteBufferLoader(new LoaderProvider(this, 14), 0);
            case 23:
                // The factory's Uri-to-ParcelFileDescriptor loader is wrapped here, so this branch
                // depends on such a loader being registered with multiFactory.
                return new UriLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new StreamLoader(multiFactory.build(StreamModel.class, InputStream.class));
        }
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        // data must match the type: a ByteBuffer for 26 and a ParcelFileDescriptor otherwise; the
        // wrong kind throws ClassCastException before the retriever sees anything.
        switch (type) {
            case 26:
                mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) data));
                break;

            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
                break;
        }
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions encodeOptions) {
        // The result is true only when the write completes without an IOException. On failure it
        // is false, and the log call runs only if the tag is loggable at DEBUG (3) here or at WARN
        // (5) below.
        switch (type) {
            case 20:
                boolean success = false;
                ByteBuffer byteBuffer = (ByteBuffer) data;
                try {
                    FileWriter.write(byteBuffer, file);
                    success = true;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                }

                return success;

            default:
                boolean success2 = false;
                // Unwraps the resource down to the GIF drawable's buffer and writes a read-only
                // view, so the write cannot change the drawable's buffer or its position.
                GifState gifState = (GifState) ((GifResourceReference) data).get();

                try {
                    FileWriter.write(((GifDrawable) gifState.state.frameState.drawable).buffer.asReadOnlyBuffer(), file);
                    success2 = true;
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }

                }

                return success2;
        }
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public void recycle(Bitmap bitmap, BitmapTarget bitmapTarget) {

    }

    @Override
    public boolean accepts(float density) {
        return false;
    }

    @Override
    public boolean applyScale(float appWidth) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public ImageDecoderResult decode() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void clear() {

    }

    @Override
    public float getOffset() {
        return 0.0f;
    }

    @Override
    public EncodeStrategyType getStrategy(EncodeOptions encodeOptions) {
        return EncodeStrategyType.SOURCE;
    }

    /**
     * Level 6 is ERROR, so the throwable is logged only when that tag allows errors.
     */
    public void logError(Throwable err) {
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", err);
        }
    }

    @Override
    public File getFile(Node2 node2) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void start(LoadCallback loadCallback) {
        // Reports the start at once and loads nothing; cancel has nothing to stop.
        loadCallback.onStart();
    }

    @Override
    public void cancel(LoadCallback loadCallback) {

    }

    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public void prepare(Node2 node, LoadListener loadListener) {

    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // Read-only mode; a missing file raises FileNotFoundException to the caller.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Object createCache() {
        return new DecoderCache();
    }
}
