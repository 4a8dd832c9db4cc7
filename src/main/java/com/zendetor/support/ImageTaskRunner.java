/*
 * Runs one of many unrelated tasks chosen by the integer kind fixed at construction, casting the
 * stored input to whatever type that kind expects. invoke() is the entry point: it forwards kinds
 * 3 to 5 to decode(), kinds 16 and 18 to resolve(), kinds 21 and 22 to resolveMap(), and kinds 14,
 * 26 and 27 to resolveTypeList(). decode() turns a source into a drawable: kind 3 decodes a raster
 * image with BitmapFactory, kind 4 decodes a GIF into a Movie, and any other kind renders an SVG
 * into a bitmap. The other kinds build a view model, a database helper, a dialog fragment,
 * iterators, a hash, type descriptors and a reflective copy of an options object. Throwables from
 * any branch leave through sneakyThrow without being wrapped.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import okio.BufferedSource;
import okio.Okio;

/**
 * Implementing AdaptersFactory lets an instance be passed wherever a no-argument invoke() is
 * expected; case 17 calls invoke() on another AdaptersFactory in the same way.
 */
public final class ImageTaskRunner extends BaseMapper implements AdaptersFactory {
    /**
     * Selects the branch in invoke() and in each helper. It is final, so one instance always runs
     * the same task. Any value that invoke() does not list, including negatives, falls to its
     * unwrap default.
     */
    public final int kind;
    /**
     * The task's only argument, kept as Object. Each branch casts it to the type its kind needs,
     * so a mismatched kind and input only fails with ClassCastException when the task runs, not at
     * construction.
     */
    public final Object input;

    public ImageTaskRunner(Object input, int kind) {
        super(0);
        this.kind = kind;
        this.input = input;
    }

    /**
     * 加载并且解码图片
     * @return 解码后的图片
     */
    public final DecodeResult decode() {
        // The whole switch is inside one try, so a checked exception from any decoder reaches
        // sneakyThrow and is rethrown as is.
        try {
            switch (kind) {
                case 3: {
                    // Raster path: a bounds pass, an optional EXIF pass, option setup, the pixel
                    // decode, then an optional rotate or flip into a new bitmap.
                    BitmapRequest request = (BitmapRequest) input;
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    SourceBase sourceBase = request.source;
                    // The raw source is wrapped twice: first in the tracking source, which keeps
                    // the last read exception, then in an Okio buffer that every later pass reads
                    // through.
                    BufferedSource rawSource = sourceBase.source();
                    // records read errors that BitmapFactory would otherwise swallow
                    ErrorTrackingSource trackingSource = new ErrorTrackingSource(rawSource);
                    // Both the bounds pass and the EXIF pass read through peek(), which reads
                    // ahead without consuming bytes. This is why the final decode still starts at
                    // the first byte of the image.
                    BufferedSource bufferedSource = Okio.buffer(trackingSource);

                    // first pass reads only the bounds
                    bitmapOptions.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, BitmapFactory allocates no pixels. It fills
                    // only outWidth, outHeight, outMimeType and, on API 26 and later, outConfig,
                    // which all the sizing and config choices below depend on.
                    BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, bitmapOptions);
                    // A read failure during the bounds pass is rethrown here, so a partly read
                    // header never drives the sizing below.
                    Exception boundsError = (Exception) trackingSource.exception;
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    // Must be reset before the second decodeStream call, or that call would again
                    // return no bitmap.
                    bitmapOptions.inJustDecodeBounds = false;
                    Paint paint = PaintCache.paint;
                    String outMimeType = bitmapOptions.outMimeType;
                    Set supportedTypes = ExifMimeTypes.SUPPORTED;
                    boolean readExif;
                    // RESPECT_PERFORMANCE reads EXIF only for MIME types in
                    // ExifMimeTypes.SUPPORTED, so a null MIME type from a failed bounds pass skips
                    // it. RESPECT_ALL reads it for every format, and IGNORE never reads it.
                    switch (request.exifPolicy) {
                        case RESPECT_PERFORMANCE:
                            readExif = outMimeType != null && ExifMimeTypes.SUPPORTED.contains(outMimeType);
                            break;
                        case IGNORE:
                            readExif = false;
                            break;
                        case RESPECT_ALL:
                            readExif = true;
                            break;
                        default:
                            // Reached only by an enum constant that none of the cases handles.
                            throw new UnmatchedBranchException();
                    }

                    // read the EXIF orientation
                    ImageRotation rotation;
                    if (readExif) {
                        boolean debug = ExifData.DEBUG;
                        // A second peeked stream, so reading the EXIF header does not consume
                        // bytes needed by the final decode.
                        InputStream stream = bufferedSource.peek().inputStream();
                        ExifInputStream exifStream = new ExifInputStream(stream);
                        ExifData exif = new ExifData(exifStream);
                        int orientation = exif.getOrientation();
                        // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. For example,
                        // orientation 5 yields isFlipped true with 270 degrees, meaning mirror
                        // first and then rotate.
                        boolean isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        int rotationAngle;
                        // Orientations 3/4 map to 180, 5/8 to 270 and 6/7 to 90. Any other value,
                        // such as 1 or an unreadable 0, maps to 0. For example, orientation 6
                        // gives 90 degrees without a flip.
                        switch (exif.getOrientation()) {
                            case 3:
                            case 4:
                                rotationAngle = 180;
                                break;
                            case 5:
                            case 8:
                                rotationAngle = 270;
                                break;
                            case 6:
                            case 7:
                                rotationAngle = 90;
                                break;
                            default:
                                rotationAngle = 0;
                                break;
                        }
                        rotation = new ImageRotation(rotationAngle, isFlipped);
                    } else {
                        // When EXIF is not read, the bitmap is used exactly as decoded, with no
                        // rotation and no flip.
                        rotation = ImageRotation.NONE;
                    }

                    // EXIF parsing reads through the same tracking source, so an I/O error there
                    // surfaces here even if the parser itself did not throw.
                    Exception exifError = (Exception) trackingSource.exception;
                    if (exifError != null) {
                        throw exifError;
                    }

                    // set some options
                    bitmapOptions.inMutable = false;
                    int sdkInt = Build.VERSION.SDK_INT;
                    RequestOptions options = request.options;
                    // The preferred color space is applied only on API 26 and later, and only when
                    // the request names one.
                    if (sdkInt >= 26) {
                        ColorSpace colorSpace = options.colorSpace;
                        if (colorSpace != null) {
                            SystemHelper.setPreferredColorSpace(bitmapOptions, colorSpace);
                        }
                    }
                    // Controls whether BitmapFactory stores colors multiplied by alpha in the
                    // decoded pixels.
                    bitmapOptions.inPremultiplied = options.premultipliedAlpha;

                    Bitmap.Config config = options.config;
                    int degrees = rotation.rotationDegrees;
                    boolean flipped = rotation.isFlipped;
                    // A pending flip or rotation is drawn through a software Canvas into a new
                    // bitmap, which cannot be done with a hardware bitmap. So a null or hardware
                    // config becomes ARGB_8888 in that case. Without any transform, the requested
                    // config is kept, even a hardware one.
                    if ((flipped || degrees > 0) && (config == null || CommonUtils.isHardware(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG has no alpha channel, so when the caller allows it, ARGB_8888 is
                    // narrowed to RGB_565. This halves the memory per pixel and loses no
                    // transparency.
                    if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888
                            && ParamChecks.areEqual(bitmapOptions.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // If the source itself decodes as RGBA_F16 (reported in outConfig on API 26
                    // and later), the wide format is kept unless hardware was chosen. Otherwise
                    // the config computed above is used. Below API 26, outConfig is never read.
                    bitmapOptions.inPreferredConfig = sdkInt >= 26 && bitmapOptions.outConfig == Bitmap.Config.RGBA_F16
                            && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;

                    // calculate the sample size and scale
                    ImageMetadata metadata = sourceBase.metadata();
                    // Only sources whose metadata carries a density take the density-scaling
                    // branch below.
                    boolean hasDensity = metadata instanceof DensityHolder;
                    int rotationDegrees = rotation.rotationDegrees;
                    Context context = options.context;
                    TargetSize size = options.size;
                    // For an original-size request from a source with a density, BitmapFactory's
                    // own density scaling is used. For example, density 160 with a 480 dpi screen
                    // decodes three times larger, and sampling stays at 1.
                    if (hasDensity && SizeChecks.isOriginal(size)) {
                        bitmapOptions.inSampleSize = 1;
                        bitmapOptions.inScaled = true;
                        bitmapOptions.inDensity = ((DensityHolder) metadata).density;
                        bitmapOptions.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else {
                        int outWidth = bitmapOptions.outWidth;
                        // A width or height of 0 or less means the bounds pass found no size. Both
                        // checks fall back to decoding at full size without scaling.
                        if (outWidth > 0) {
                            int outHeight = bitmapOptions.outHeight;
                            if (outHeight > 0) {
                                // width and height swap places when rotated by a quarter turn
                                int srcWidth = rotationDegrees == 90 || rotationDegrees == 270 ? outHeight : outWidth;
                                int srcHeight = rotationDegrees == 90 || rotationDegrees == 270 ? outWidth : outHeight;
                                boolean original = SizeChecks.isOriginal(size);
                                Scale scale = options.scale;
                                int dstWidth;
                                // At original size the target equals the oriented source, so the
                                // sample size works out to 1 and the scale factor to 1.0.
                                if (original) {
                                    dstWidth = srcWidth;
                                } else {
                                    // The target is converted to pixels using the scale mode, so a
                                    // dimension given as a fixed number or as undefined is
                                    // resolved before the division.
                                    dstWidth = SizeUtils.toPx(size.width, scale);
                                }
                                int dstHeight;
                                if (SizeChecks.isOriginal(size)) {
                                    dstHeight = srcHeight;
                                } else {
                                    dstHeight = SizeUtils.toPx(size.height, scale);
                                }
                                // Integer division, then highestOneBit, rounds the ratio down to a
                                // power of two, the only sample sizes BitmapFactory honours
                                // exactly. For example, 4000/1000 gives 4, 3000/1000 gives 3 and
                                // then 2, and a source smaller than the target gives 0. A target
                                // of 0 px would make this division throw ArithmeticException.
                                int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                                int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                                int sampleSize;
                                // FILL keeps the smaller sample so both sides stay at least as
                                // large as the target, while FIT takes the larger one. For
                                // example, a 4000x3000 source into 1000x1000 gives width 4 and
                                // height 2, so FILL samples by 2 and FIT by 4.
                                switch (scale) {
                                    case FILL:
                                        sampleSize = Math.min(widthSample, heightSample);
                                        break;
                                    case FIT:
                                        sampleSize = Math.max(widthSample, heightSample);
                                        break;
                                    default:
                                        throw new UnmatchedBranchException();
                                }
                                // A source smaller than the target yields a sample of 0, and
                                // BitmapFactory needs at least 1.
                                if (sampleSize < 1) {
                                    sampleSize = 1;
                                }
                                bitmapOptions.inSampleSize = sampleSize;

                                double sample = sampleSize;
                                // The remaining exact scale is computed after sampling. Continuing
                                // the example, FIT with sample 4 decodes 1000x750, giving ratios
                                // 1.0 and 1.333; the minimum, 1.0, means no further scaling. FILL
                                // with sample 2 decodes 2000x1500, giving 0.5 and 0.667; the
                                // maximum, 0.667, yields about 1333x1000.
                                double widthScale = dstWidth / (srcWidth / sample);
                                double heightScale = dstHeight / (srcHeight / sample);
                                double scaleFactor;
                                switch (scale) {
                                    case FILL:
                                        scaleFactor = Math.max(widthScale, heightScale);
                                        break;
                                    case FIT:
                                        scaleFactor = Math.min(widthScale, heightScale);
                                        break;
                                    default:
                                        throw new UnmatchedBranchException();
                                }
                                // With inexact sizes allowed, upscaling is dropped and a small
                                // source keeps its sampled size. Downscaling still applies.
                                if (options.allowInexactSize && scaleFactor > 1.0) {
                                    scaleFactor = 1.0;
                                }
                                // Density scaling is switched on only when the factor differs from
                                // exactly 1.0.
                                bitmapOptions.inScaled = scaleFactor != 1.0;
                                if (bitmapOptions.inScaled) {
                                    // BitmapFactory scales by inTargetDensity / inDensity. The
                                    // factor is stored as a ratio with Integer.MAX_VALUE on the
                                    // larger side, which keeps the rounding error tiny and both
                                    // ints in range. For example, 0.667 gives inDensity =
                                    // MAX_VALUE and inTargetDensity of about 1.43 billion.
                                    if (scaleFactor > 1.0) {
                                        bitmapOptions.inDensity = ImageLoader.roundToInt(Integer.MAX_VALUE / scaleFactor);
                                        bitmapOptions.inTargetDensity = Integer.MAX_VALUE;
                                    } else {
                                        bitmapOptions.inDensity = Integer.MAX_VALUE;
                                        bitmapOptions.inTargetDensity = ImageLoader.roundToInt(Integer.MAX_VALUE
                                                * scaleFactor);
                                    }
                                }
                            } else {
                                // No usable height: decode at full size with no density scaling.
                                bitmapOptions.inSampleSize = 1;
                                bitmapOptions.inScaled = false;
                            }
                        } else {
                            bitmapOptions.inSampleSize = 1;
                            bitmapOptions.inScaled = false;
                        }
                    }

                    Bitmap bitmap;
                    try {
                        // This pass reads the real stream rather than a peek, consuming the
                        // buffer, so it must come after the bounds and EXIF passes.
                        bitmap = BitmapFactory.decodeStream(bufferedSource.inputStream(), null, bitmapOptions);
                    } catch (Throwable e) {
                        // On failure the source is closed with the throwable passed along, and the
                        // original exception is rethrown. On success it is closed below with null
                        // instead.
                        try {
                            throw e;
                        } finally {
                            AppContextHolder.closeFinally(bufferedSource, e);
                        }
                    }
                    AppContextHolder.closeFinally(bufferedSource, null);
                    // BitmapFactory can return a bitmap or null after a read error without
                    // throwing, so the tracked exception is checked once more after the full
                    // decode.
                    Exception decodeError = (Exception) trackingSource.exception;
                    if (decodeError != null) {
                        throw decodeError;
                    }
                    // Null without a tracked read error means the bytes were read but were not a
                    // format BitmapFactory can decode.
                    if (bitmap == null) {
                        String message = "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                                .toString();
                        throw new IllegalStateException(message);
                    }
                    // Setting the bitmap density to the screen density makes the BitmapDrawable
                    // report the decoded pixel size as its intrinsic size on this screen.
                    bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);

                    // apply the EXIF flip and rotation
                    if (flipped || degrees > 0) {
                        // Both transforms pivot on the bitmap centre. postScale mirrors
                        // horizontally first, then postRotate turns the image, matching EXIF's
                        // mirror-then-rotate order.
                        Matrix matrix = new Matrix();
                        float centerX = bitmap.getWidth() / 2.0F;
                        float centerY = bitmap.getHeight() / 2.0F;
                        if (flipped) {
                            matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                        }
                        if (degrees > 0) {
                            matrix.postRotate(degrees, centerX, centerY);
                        }
                        float bitmapWidth = bitmap.getWidth();
                        float bitmapHeight = bitmap.getHeight();
                        // Rotating about the centre can move the image into negative coordinates,
                        // so the transformed bounds are measured and shifted back to the origin.
                        // For example, a 400x200 bitmap turned 90° about (200,100) maps to left
                        // 100 and top -100, so it is translated by (-100, 100).
                        RectF bounds = new RectF(0.0F, 0.0F, bitmapWidth, bitmapHeight);
                        matrix.mapRect(bounds);
                        float left = bounds.left;
                        if (left != 0.0F || bounds.top != 0.0F) {
                            matrix.postTranslate(-left, -bounds.top);
                        }
                        Bitmap transformed;
                        // A quarter turn swaps the output width and height. When the decoded
                        // bitmap reports no config, ARGB_8888 is used.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            Bitmap.Config bitmapConfig = bitmap.getConfig();
                            transformed = Bitmap.createBitmap(height, width,
                                    bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            Bitmap.Config bitmapConfig = bitmap.getConfig();
                            transformed = Bitmap.createBitmap(width, height,
                                    bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                        }
                        // The transformed copy replaces the decoded bitmap, which is recycled at
                        // once to free its pixel memory before the drawable is built.
                        new Canvas(transformed).drawBitmap(bitmap, matrix, PaintCache.paint);
                        bitmap.recycle();
                        bitmap = transformed;
                    }

                    Resources resources = context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    // True when sampling or density scaling changed the size. The density branch
                    // for original size always sets inScaled, so it reports true even when both
                    // densities are equal.
                    boolean sampled = bitmapOptions.inSampleSize > 1 || bitmapOptions.inScaled;
                    return new DecodeResult(drawable, sampled);
                }
                case 4: {
                    // GIF path: decode the whole stream into a Movie and wrap it in a
                    // MovieDrawable.
                    InterruptibleTask gifRequest = (InterruptibleTask) input;
                    boolean wrapSource = gifRequest.enforceMinimumFrameDelay;
                    SourceBase sourceBase = gifRequest.source;
                    BufferedSource source;
                    // Only when the request asks for a minimum frame delay is the source passed
                    // through SourceWrapper and buffered again. Otherwise the source is read
                    // directly.
                    if (wrapSource) {
                        Object marker = SourceWrapper.MARKER;
                        BufferedSource original = sourceBase.source();
                        source = Okio.buffer(new SourceWrapper(original));
                    } else {
                        source = sourceBase.source();
                    }

                    Movie movie;
                    try {
                        // Movie.decodeStream reads the stream in full. The source is closed
                        // afterwards on both the failure path and the success path.
                        movie = Movie.decodeStream(source.inputStream());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AppContextHolder.closeFinally(source, e);
                        }
                    }
                    AppContextHolder.closeFinally(source, null);

                    // A null Movie, or one with zero width or height, is treated as an undecodable
                    // GIF.
                    if (!(movie != null && movie.width() > 0 && movie.height() > 0)) {
                        String message = "Failed to decode GIF.".toString();
                        throw new IllegalStateException(message);
                    }
                    boolean opaque = movie.isOpaque();
                    RequestOptions requestOptions = gifRequest.options;
                    Bitmap.Config config;
                    // An opaque GIF has no transparency to lose, so RGB_565 is used when the
                    // caller allows it.
                    if (opaque && requestOptions.allowRgb565) {
                        config = Bitmap.Config.RGB_565;
                    } else {
                        Bitmap.Config requested = requestOptions.config;
                        // hardware bitmaps cannot be drawn into, so fall back to ARGB_8888
                        config = Build.VERSION.SDK_INT >= 26 && requested == Bitmap.Config.HARDWARE
                                ? Bitmap.Config.ARGB_8888 : requestOptions.config;
                    }

                    Scale scale = requestOptions.scale;
                    // The drawable draws frames of the movie using the chosen config and scale
                    // mode.
                    MovieDrawable movieDrawable = new MovieDrawable(movie, config, scale);
                    requestOptions.parameters.value("coil#repeat_count");
                    movieDrawable.repeatCount = -1;
                    requestOptions.parameters.value("coil#animation_start_callback");
                    requestOptions.parameters.value("coil#animation_end_callback");
                    requestOptions.parameters.value("coil#animated_transformation");
                    movieDrawable.animatedTransformation = null;
                    movieDrawable.opacityMode = AnimationEnd.UNCHANGED;
                    movieDrawable.transformApplied = false;
                    // Redraws the drawable with the fields just assigned.
                    movieDrawable.invalidateSelf();
                    // A GIF is never reported as sampled.
                    return new DecodeResult(movieDrawable, false);
                }
                default: {
                    // SVG path: parse the document, choose a bitmap size, then render the root
                    // into a Canvas over that bitmap.
                    SvgRequest svgRequest = (SvgRequest) input;
                    BufferedSource source = svgRequest.source.source();
                    SvgParser svg;
                    try {
                        // The parser consumes the whole stream before the source is closed, so the
                        // document is complete in memory from here on.
                        svg = SvgParser.fromInputStream(source.inputStream());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AppContextHolder.closeFinally(source, e);
                        }
                    }
                    AppContextHolder.closeFinally(source, null);

                    SvgViewBoxElement root = svg.rootElement;
                    // A document without a root element has nothing to measure or render.
                    if (root == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }

                    // process the viewBox
                    Vector4 rootViewBox = root.viewBox;
                    RectF viewBoxRect;
                    // The viewBox is stored as x, y, width and height and is turned into edges.
                    // For example, (10, 20, 100, 50) becomes left 10, top 20, right 110 and bottom
                    // 70.
                    if (rootViewBox == null) {
                        viewBoxRect = null;
                    } else {
                        float left = rootViewBox.x;
                        float top = rootViewBox.y;
                        float right = rootViewBox.width + left;
                        float bottom = rootViewBox.height + top;
                        viewBoxRect = new RectF(left, top, right, bottom);
                    }

                    float svgWidth;
                    float svgHeight;
                    // When asked, and when a viewBox exists, its size is the intrinsic size.
                    // Otherwise the size comes from getDocumentViewBox(), and rootElement is
                    // checked before each call.
                    if (svgRequest.useViewBoundsAsIntrinsicSize && viewBoxRect != null) {
                        svgWidth = viewBoxRect.width();
                        svgHeight = viewBoxRect.height();
                    } else {
                        if (svg.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        svgWidth = svg.getDocumentViewBox().width;
                        if (svg.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        svgHeight = svg.getDocumentViewBox().height;
                    }

                    RequestOptions svgRequestOptions = svgRequest.options;
                    Scale scaleType = svgRequestOptions.scale;
                    TargetSize canvasSize = svgRequestOptions.size;
                    KeyValuePair sizeData;
                    // For an original-size request the SVG's own size is the target, and each side
                    // falls back on its own. For example, 0 x 300 becomes 512 x 300.
                    if (SizeChecks.isOriginal(canvasSize)) {
                        // fall back to a 512px square for missing dimensions
                        float heightOrDefault = svgHeight > 0.0F ? svgHeight : 512.0F;
                        Float widthValue = svgWidth > 0.0F ? svgWidth : 512.0F;
                        Float heightValue = heightOrDefault;
                        sizeData = new KeyValuePair(widthValue, heightValue);
                    } else {
                        // A requested target is converted to pixels according to the scale mode.
                        Float widthValue = ImageMetadata.toPx(canvasSize.width, scaleType);
                        Float heightValue = ImageMetadata.toPx(canvasSize.height, scaleType);
                        sizeData = new KeyValuePair(widthValue, heightValue);
                    }
                    float viewWidth = ((Number) sizeData.first).floatValue();
                    float viewHeight = ((Number) sizeData.second).floatValue();

                    int bitmapWidth;
                    int bitmapHeight;
                    // With a known intrinsic size, the bitmap keeps the SVG's aspect ratio. For
                    // example, 100x50 into 300x300 gives ratios 3 and 6; FIT picks 3 for 300x150,
                    // and FILL picks 6 for 600x300. The int casts drop fractions.
                    if (svgWidth > 0.0F && svgHeight > 0.0F) {
                        Scale scale = svgRequestOptions.scale;
                        float widthRatio = viewWidth / svgWidth;
                        float heightRatio = viewHeight / svgHeight;
                        float scaleFactor;
                        switch (scale) {
                            case FILL:
                                scaleFactor = Math.max(widthRatio, heightRatio);
                                break;
                            case FIT:
                                scaleFactor = Math.min(widthRatio, heightRatio);
                                break;
                            default:
                                throw new UnmatchedBranchException();
                        }
                        bitmapWidth = (int) (scaleFactor * svgWidth);
                        bitmapHeight = (int) (scaleFactor * svgHeight);
                    } else {
                        // Without an intrinsic size, the target is used directly. NaN is rejected
                        // because Math.round(NaN) would silently return 0.
                        if (Float.isNaN(viewWidth)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        bitmapWidth = Math.round(viewWidth);
                        if (Float.isNaN(viewHeight)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        bitmapHeight = Math.round(viewHeight);
                    }

                    // A document with a size but no viewBox gets one covering that size, so that
                    // the 100% width and height set next scale the drawing to the bitmap instead
                    // of cropping it.
                    if (viewBoxRect == null && svgWidth > 0.0F && svgHeight > 0.0F) {
                        SvgViewBoxElement viewBoxRoot = svg.rootElement;
                        if (viewBoxRoot == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        viewBoxRoot.viewBox = new Vector4(0.0F, 0.0F, svgWidth, svgHeight);
                    }

                    SvgDocument widthDocument = svg.rootElement;
                    if (widthDocument == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    // Setting both root lengths to 100% makes the document fill whatever viewport
                    // the renderer is given, here the whole canvas.
                    widthDocument.width = LengthParser.parseLength("100%");
                    SvgDocument heightDocument = svg.rootElement;
                    if (heightDocument == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    heightDocument.height = LengthParser.parseLength("100%");

                    Bitmap.Config config = svgRequestOptions.config;
                    // A Canvas needs a mutable software bitmap, so a null or hardware config
                    // becomes ARGB_8888.
                    Bitmap svgBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                            config == null
                            || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)
                            ? Bitmap.Config.ARGB_8888 : config);
                    ParamChecks.checkNotNullExpressionValue(svgBitmap, "createBitmap(width, height, config)");
                    svgRequestOptions.parameters.value("coil#css");
                    Canvas svgCanvas = new Canvas(svgBitmap);
                    RenderOptions svgRenderOptions = new RenderOptions(2);
                    // With no viewport set in the options, the viewport covers the whole canvas
                    // from the origin.
                    if (svgRenderOptions.viewPort == null) {
                        float canvasWidth = svgCanvas.getWidth();
                        float canvasHeight = svgCanvas.getHeight();
                        svgRenderOptions.viewPort = new Vector4(0.0F, 0.0F, canvasWidth, canvasHeight);
                    }

                    // From here the renderer is set up and driven step by step: reset the state,
                    // prepare, render the root, finish, then undo the CSS added from the options.
                    SvgRenderer renderer = new SvgRenderer(svgCanvas);
                    renderer.document = svg;
                    SvgDocument finalDocument = svg.rootElement;
                    render: {
                        if (finalDocument == null) {
                            Log.w("SVGAndroidRenderer", String.format("Nothing to render. Document is empty."));
                        } else {
                            // A view id renders through that view element's viewBox and aspect
                            // ratio instead of the document's own.
                            String viewId = (String) svgRenderOptions.viewId;
                            Vector4 viewBox;
                            AspectRatio aspectRatio;
                            if (viewId != null) {
                                // render the view element with the requested id
                                SvgElement element = svg.getElementById(viewId);
                                // A missing id, or an element that is not a view, logs a warning
                                // and skips rendering. The bitmap is still returned as created.
                                if (element == null || !(element instanceof SvgView)) {
                                    Log.w("SVGAndroidRenderer",
                                            String.format("View element with id \"%s\" not found.",
                                            (String) svgRenderOptions.viewId));
                                    break render;
                                }
                                SvgView view = (SvgView) element;
                                viewBox = view.viewBox;
                                if (viewBox == null) {
                                    Log.w("SVGAndroidRenderer",
                                            String.format("View element with id \"%s\" is missing a viewBox attribute.",
                                            (String) svgRenderOptions.viewId));
                                    break render;
                                }
                                aspectRatio = view.aspectRatio;
                            } else {
                                // Without a view id, a viewBox or aspect ratio given in the
                                // options overrides the document's own; otherwise the document
                                // values are used.
                                Vector4 optionsViewBox = (Vector4) svgRenderOptions.viewBox;
                                viewBox = optionsViewBox == null ? finalDocument.viewBox : optionsViewBox;
                                aspectRatio = (AspectRatio) svgRenderOptions.aspectRatio;
                                if (aspectRatio == null) {
                                    aspectRatio = finalDocument.aspectRatio;
                                }
                            }

                            // Extra CSS counts only when the options carry at least one rule; a
                            // null rule list counts as zero.
                            CssRuleSet optionsCss = (CssRuleSet) svgRenderOptions.css;
                            boolean hasCss;
                            if (optionsCss != null) {
                                ArrayList rules = optionsCss.rules;
                                hasCss = (rules != null ? rules.size() : 0) > 0;
                            } else {
                                hasCss = false;
                            }
                            CssRuleSet documentCss = svg.cssRules;
                            if (hasCss) {
                                // Option rules are merged into the document's own rule set for
                                // this render and taken out again after it.
                                documentCss.addAll((CssRuleSet) svgRenderOptions.css);
                            }
                            String targetId = (String) svgRenderOptions.targetId;
                            if (targetId != null) {
                                (renderer.targetHolder = new ElementHolder(18, 0)).element = svg.getElementById(targetId);
                            }

                            // Fresh state and stacks are created before each render. The default
                            // style is applied, and a copy of the state is pushed, so later pops
                            // fall back to these defaults.
                            renderer.state = new RendererState();
                            renderer.stateStack = new Stack<>();
                            renderer.updateStyle(renderer.state, SvgStyle.defaults());
                            RendererState state = renderer.state;
                            state.viewPort = null;
                            boolean removeCss = false;
                            state.spacePreserve = false;
                            renderer.stateStack.push(new RendererState(state));
                            renderer.parentStack = new Stack<>();
                            renderer.matrixStack = new Stack<>();
                            // A document-level space-preserve setting, when present, overrides the
                            // false default set just above.
                            Boolean spacePreserve = finalDocument.spacePreserve;
                            if (spacePreserve != null) {
                                renderer.state.spacePreserve = spacePreserve;
                            }
                            // Must run after the state and stacks exist and before renderRoot.
                            renderer.prepareRender();

                            Vector4 viewPort = (Vector4) svgRenderOptions.viewPort;
                            // The viewport is copied so the options object is not changed. The
                            // root's width and height lengths are resolved against it, so the 100%
                            // values set earlier resolve to the full canvas size.
                            Vector4 resolvedViewPort = new Vector4(viewPort);
                            SvgLength documentWidth = finalDocument.width;
                            if (documentWidth != null) {
                                resolvedViewPort.width = documentWidth.floatValue(renderer, resolvedViewPort.width);
                            }
                            SvgLength documentHeight = finalDocument.height;
                            if (documentHeight != null) {
                                resolvedViewPort.height = documentHeight.floatValue(renderer, resolvedViewPort.height);
                            }
                            // Renders the document root into the canvas using the resolved
                            // viewport and the viewBox and aspect ratio chosen above.
                            renderer.renderRoot(finalDocument, resolvedViewPort, viewBox, aspectRatio);
                            renderer.finishRender();

                            // remove the rules that came from the render options again
                            CssRuleSet appliedCss = (CssRuleSet) svgRenderOptions.css;
                            // The same check as before rendering, repeated to decide whether
                            // merged option rules must be taken out.
                            if (appliedCss != null) {
                                ArrayList rules = appliedCss.rules;
                                if ((rules != null ? rules.size() : 0) > 0) {
                                    removeCss = true;
                                }
                            }
                            // Only rules tagged with RenderOptions as their source are removed, so
                            // the document's own rules stay for any later render of the same
                            // document.
                            if (removeCss) {
                                RenderFlag flag = RenderFlag.RenderOptions;
                                ArrayList rules = documentCss.rules;
                                if (rules != null) {
                                    Iterator iterator = rules.iterator();
                                    while (iterator.hasNext()) {
                                        if (((CssRule) iterator.next()).source == flag) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // SVG output is always reported as sampled, because it is rendered at a
                    // computed size rather than decoded at a native one.
                    Resources resources = svgRequestOptions.context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, svgBitmap);
                    return new DecodeResult(drawable, true);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches on kind. Each case casts input and returns its result as Object; cases that only
     * cause side effects return Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    // Gets a HandlesViewModel under the fixed key string through a TaggedHolder
                    // built from the owner and a new factory.
                    StoreOwner owner = (StoreOwner) input;
                    ParamChecks.checkNotNullParameter(owner, "<this>");
                    ViewModelFactory factory = new ViewModelFactory(0);
                    return (HandlesViewModel) new TaggedHolder(owner, factory)
                            .get(HandlesViewModel.class, "androidx.lifecycle.internal.SavedStateHandlesVM");
                }
                case 1:
                    // Delegates to the input's own create(), without caching here.
                    return ((LazySource) input).create();
                case 2: {
                    DatabaseConfig config = (DatabaseConfig) input;
                    SQLiteOpenHelper helper;
                    // The database file is placed in the no-backup directory only when a name is
                    // given and the config asks for it. The helper then gets the absolute path of
                    // that file; otherwise the name is passed through as is.
                    if (config.name != null && config.useNoBackupDirectory) {
                        Context context = config.context;
                        ParamChecks.checkNotNullParameter(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        ParamChecks.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                        String name = config.name;
                        File file = new File(noBackupFilesDir, name);
                        Context helperContext = config.context;
                        String absolutePath = file.getAbsolutePath();
                        ActivityOptionsWrapper reference = new ActivityOptionsWrapper(null, 14);
                        DatabaseCallback callback = config.callback;
                        boolean allowDataLoss = config.allowDataLoss;
                        helper = new DatabaseHelper(helperContext, absolutePath, reference, callback, allowDataLoss);
                    } else {
                        Context context = config.context;
                        String name = config.name;
                        ActivityOptionsWrapper reference = new ActivityOptionsWrapper(null, 14);
                        DatabaseCallback callback = config.callback;
                        boolean allowDataLoss = config.allowDataLoss;
                        helper = new DatabaseHelper(context, name, reference, callback, allowDataLoss);
                    }
                    // The write-ahead logging choice is set on the helper before it is returned.
                    // Nothing here opens the database.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
                }
                // Kinds 3, 4 and 5 all go to decode(), which picks the raster, GIF or SVG path
                // from the same kind value.
                case 3:
                    return decode();
                case 4:
                    return decode();
                case 5:
                    return decode();
                case 6: {
                    int flags = SignDetailsFragment.FLAGS;
                    PaymentHost host = (PaymentHost) input;
                    String data = host.getDetails().data;
                    // The details must carry non-null data, which is passed to the fragment under
                    // the "data" key.
                    ParamChecks.checkNotNull(data);
                    SignDetailsFragment fragment = new SignDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    fragment.setArguments(bundle);
                    // The dialog is shown in the host's child fragment manager with the tag
                    // "signDetails". The call returns Unit immediately.
                    fragment.show(host.getChildFragmentManager(), "signDetails");
                    return Unit.INSTANCE;
                }
                case 7: {
                    ObservableHost host = (ObservableHost) input;
                    // The processor subscribes before it is returned, so the caller gets one
                    // already attached to the source.
                    BufferingProcessor processor = new BufferingProcessor();
                    ((Observable) host.source).subscribe(processor);
                    return processor;
                }
                case 8:
                    // Kinds 8 and 9 return iterators over an array and over any Iterable.
                    return ArrayUtils.iterator((Object[]) input);
                case 9:
                    return ((Iterable) input).iterator();
                case 10:
                    // Reads all bytes from the input and returns the encoded form.
                    return ByteEncoder.encode(((ByteSource) input).bytes());
                case 11:
                    return new ChannelReader((ChannelSource) input);
                case 12:
                    return new ViewDelegate((ViewSource) input);
                case 13:
                    return new ConfigWrapper((ConfigSource) input);
                case 14:
                    return resolveTypeList();
                case 15: {
                    // hash of a map whose array values are hashed by content
                    int hash = 0;
                    // Each entry adds valueHash XOR (keyHash * 127), and addition ignores order,
                    // so equal maps hash alike whatever their iteration order. For example, key
                    // hash 1 with int[]{1} (content hash 32) adds 32 ^ 127 = 95. A null key or a
                    // null non-array value throws NullPointerException.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) input).entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        hash += (value instanceof boolean[] ? Arrays.hashCode((boolean[]) value)
                                : value instanceof char[] ? Arrays.hashCode((char[]) value)
                                : value instanceof byte[] ? Arrays.hashCode((byte[]) value)
                                : value instanceof short[] ? Arrays.hashCode((short[]) value)
                                : value instanceof int[] ? Arrays.hashCode((int[]) value)
                                : value instanceof float[] ? Arrays.hashCode((float[]) value)
                                : value instanceof long[] ? Arrays.hashCode((long[]) value)
                                : value instanceof double[] ? Arrays.hashCode((double[]) value)
                                : value instanceof Object[] ? Arrays.hashCode((Object[]) value) : value.hashCode())
                                ^ key.hashCode() * 127;
                    }
                    return hash;
                }
                case 16:
                    return resolve();
                case 17: {
                    // The initializer runs once. It is cleared after the first successful call, so
                    // a second invoke on the same holder throws AssertionError.
                    ModuleHolder holder = (ModuleHolder) input;
                    AdaptersFactory initializer = holder.initializer;
                    if (initializer == null) {
                        throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                    }
                    BuiltIns builtIns = (BuiltIns) initializer.invoke();
                    holder.initializer = null;
                    return builtIns;
                }
                case 18:
                    return resolve();
                case 19: {
                    LookupHolder holder = (LookupHolder) input;
                    return holder.scope.lookup(holder.key).getDefaultType();
                }
                case 20: {
                    AnnotationHolder holder = (AnnotationHolder) input;
                    // The result starts with the global description, then "under-migration:" plus
                    // a description when a migration level exists, then one "@name:description"
                    // entry for each user-level setting.
                    StringList descriptions = Lists.createListBuilder();
                    descriptions.add(holder.globalLevel.getDescription());
                    Migration migrationLevel = holder.migrationLevel;
                    if (migrationLevel != null) {
                        descriptions.add("under-migration:" + migrationLevel.getDescription());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) holder.userLevels.entrySet()) {
                        descriptions.add("@" + entry.getKey() + ":"
                                + ((Migration) entry.getValue()).getDescription());
                    }
                    return (String[]) Lists.build(descriptions).toArray(new String[0]);
                }
                case 21:
                    return resolveMap();
                case 22:
                    return resolveMap();
                case 23: {
                    ResolverHolder holder = (ResolverHolder) input;
                    // The values of the owner's members cache are resolved one by one. Keys that
                    // resolve to null are left out of the returned array.
                    Iterable keys = (Iterable) ((Map) CommonUtils.getValue(holder.owner.membersCache,
                            ResolverProps.properties[0])).values();
                    ArrayList results = new ArrayList<>();
                    for (Key key : (Iterable<Key>) keys) {
                        Result result = ((Registry) holder.components.registry).resolver
                                .resolve(holder.owner, key);
                        if (result != null) {
                            results.add(result);
                        }
                    }
                    return (Descriptor[]) ListUtils.toList(results).toArray(new Descriptor[0]);
                }
                case 24: {
                    // Builds a fresh Copyable and copies over only the non-static fields that hold
                    // a FieldWrapper. Other fields keep whatever the Copyable constructor gave
                    // them.
                    CopyHolder holder = (CopyHolder) input;
                    Copyable original = holder.options;
                    Copyable copy = new Copyable();
                    Class<Copyable> copyableClass = Copyable.class;
                    Field[] declaredFields = copyableClass.getDeclaredFields();
                    ParamChecks.checkNotNullExpressionValue(declaredFields, "this::class.java.declaredFields");
                    for (Field field : declaredFields) {
                        // 8 is the static modifier; static fields are not copied
                        if ((field.getModifiers() & 8) == 0) {
                            field.setAccessible(true);
                            Object value = field.get(original);
                            FieldWrapper wrapper;
                            // A field whose value is not a FieldWrapper, including null, is
                            // skipped.
                            if (value instanceof FieldWrapper) {
                                wrapper = (FieldWrapper) value;
                            } else {
                                wrapper = null;
                            }
                            if (wrapper != null) {
                                String name = field.getName();
                                ParamChecks.checkNotNullExpressionValue(name, "field.name");
                                StringHelpers.startsWith(name, "is", false);
                                ClassReference classReference = ClassRef.of(copyableClass);
                                String propertyName = field.getName();
                                StringBuilder builder = new StringBuilder("get");
                                String capitalized = field.getName();
                                ParamChecks.checkNotNullExpressionValue(capitalized, "field.name");
                                if (capitalized.length() > 0) {
                                    char first = Character.toUpperCase(capitalized.charAt(0));
                                    String rest = capitalized.substring(1);
                                    ParamChecks.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                                    capitalized = first + rest;
                                }
                                String getterName = builder.append(capitalized).toString();
                                new PropertyRef(classReference, propertyName, getterName);
                                Object wrappedValue = wrapper.value;
                                // Each copied wrapper keeps the original value but is rebuilt with
                                // the copy as its second argument instead of sharing the original
                                // wrapper.
                                field.set(copy, new FieldWrapper(wrappedValue, copy));
                            }
                        }
                    }
                    // The two fixed names are added to the copy's excluded names, and only then is
                    // the copy locked, so these changes happen before locking.
                    copy.setExcludedNames(Copier.plus(copy.getExcludedNames(),
                            (Iterable) Lists.listOf(new MapperMember[]{Names.PRIMARY_EXCLUDED, Names.SECONDARY_EXCLUDED})));
                    copy.locked = true;
                    return new CopyHolder(copy);
                }
                case 25: {
                    // Returns the holder's type after requiring it to be non-null.
                    KotlinType type = ((TypeHolder) input).getType();
                    ParamChecks.checkNotNullExpressionValue(type, "this@createCapturedIfNeeded.type");
                    return type;
                }
                case 26:
                    return resolveTypeList();
                case 27:
                    return resolveTypeList();
                case 28: {
                    PairHolder holder = (PairHolder) input;
                    // Passes the contributed descriptors of the holder's scope to the holder's
                    // build().
                    return holder.build(Lists.contributedDescriptors(holder.scope, null, 3));
                }
                default: {
                    // Any kind not listed above unwraps the input and wraps the result again.
                    WrappedValue value = ((Wrapper) input).unwrap();
                    return Wrapper.wrap(value);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 16 reads the descriptor from the module's DESCRIPTOR component. Every other kind, in
     * practice 18, calls the factory's compute function with its key.
     */
    public final Descriptor resolve() {
        switch (kind) {
            case 16:
                return ((DescriptorComponent) (Object) ((ModuleDescriptor) input)
                        .getComponent(ComponentKeys.DESCRIPTOR)).descriptor;
            default: {
                DescriptorFactory factory = (DescriptorFactory) input;
                return (Descriptor) factory.compute.invoke(factory.key);
            }
        }
    }

    /**
     * Builds an annotation-argument map, or returns MapUtilsKt.EMPTY when the argument does not
     * map, so the result is never null.
     */
    public final Map resolveMap() {
        Map emptyMap = MapUtilsKt.EMPTY;
        Map result = null;
        switch (kind) {
            // An argument that is a class member whose entry name is found in ENTRY_MAP becomes a
            // single-value map. That map holds an enum entry named after the matched info; any
            // other argument yields the empty map.
            case 21: {
                Map defaults = AnnotationMaps.DEFAULTS;
                Member argument = ((HolderBase) (Object) (SingleArgumentAnnotation) input).argument;
                ClassMember enumArgument;
                if ((Object) argument instanceof ClassMember) {
                    enumArgument = (ClassMember) (Object) argument;
                } else {
                    enumArgument = null;
                }
                Info info;
                AnnotationEntry entry;
                if (enumArgument != null
                        && (info = (Info) AnnotationMaps.ENTRY_MAP.get(NameConsts.identifier(((KindEnum) (Object) enumArgument).entry
                        .name()).asString())) != null) {
                    entry = new AnnotationEntry(Registry2.of(Names.ANNOTATION_ENUM),
                            NameConsts.identifier(((Enum) info).name()));
                } else {
                    entry = null;
                }
                if (entry != null) {
                    NameConsts name = ParameterNames.SINGLE_VALUE;
                    result = CommonUtils.mapOf(new KeyValuePair(name, entry));
                }
                return result != null ? result : emptyMap;
            }
            default: {
                Member argument = ((HolderBase) (Object) (ListArgumentAnnotation) input).argument;
                Descriptors descriptors;
                // An array argument maps its elements, and a single class member is wrapped as a
                // one-element list. Any other argument leaves descriptors null and returns the
                // empty map.
                if ((Object) argument instanceof ArrayMember) {
                    Map defaults = AnnotationMaps.DEFAULTS;
                    descriptors = AnnotationMaps.toArgument(((ArrayArgument) (Object) (ArrayMember) (Object) argument)
                            .getElements());
                } else if ((Object) argument instanceof ClassMember) {
                    Map defaults = AnnotationMaps.DEFAULTS;
                    descriptors = AnnotationMaps.toArgument(Lists.listOfSingle(argument));
                } else {
                    descriptors = null;
                }
                if (descriptors != null) {
                    NameConsts name = ParameterNames.ALL_VALUES;
                    result = CommonUtils.mapOf(new KeyValuePair(name, descriptors));
                }
                return result != null ? result : emptyMap;
            }
        }
    }

    /**
     * Returns a list of types or type arguments. Which list depends on kind: upper bounds,
     * comparable supertypes, or members with resolved overrides.
     */
    public final List resolveTypeList() {
        switch (kind) {
            // Each upper bound becomes a TypeArgument with null as its second value. The list is
            // sized up front from the bound count.
            case 14: {
                List upperBounds = ((DescriptorHolder) input).descriptor.getUpperBounds();
                ParamChecks.checkNotNullExpressionValue(upperBounds, "descriptor.upperBounds");
                Iterable iterable = (Iterable) upperBounds;
                int size = CollectionUtils.collectionSize(iterable);
                ArrayList list = new ArrayList<>(size);
                for (KotlinType bound : (Iterable<KotlinType>) iterable) {
                    list.add(new TypeArgument(bound, null));
                }
                return list;
            }
            // Starts with Comparable<in T> for the holder's type. If any of Int, Long, Byte or
            // Short is among the holder's supertypes, Number is appended after it.
            case 26: {
                int noneContained = 1;
                KType[] comparableTypes = new KType[1];
                BuiltInsHolder holder = (BuiltInsHolder) input;
                KType comparableType = holder.getBuiltIns().getBuiltInClass("Comparable").getDefaultType();
                ParamChecks.checkNotNullExpressionValue(comparableType, "builtIns.comparable.defaultType");
                Variance variance = Variance.IN_VARIANCE;
                KType type = holder.type;
                comparableTypes[0] = Lists.replaceArguments(comparableType,
                        Lists.listOfSingle(new TypeProjection(type, variance)), null, 2);
                ArrayList list = Lists.listOfNotNull(comparableTypes);
                ModuleDescriptor module = holder.module;
                ParamChecks.checkNotNullParameter(module, "<this>");
                KType[] primitiveTypes = new KType[4];
                PrimitiveTypes intTypes = module.getBuiltIns();
                ((Object) intTypes).getClass();
                KType intType = intTypes.getPrimitiveType(PrimitiveType.INT);
                // A missing primitive type is reported and then ends with throw null, which raises
                // NullPointerException.
                if (intType == null) {
                    PrimitiveTypes.reportNull(58);
                    throw null;
                }
                primitiveTypes[0] = intType;
                PrimitiveTypes longTypes = module.getBuiltIns();
                ((Object) longTypes).getClass();
                KType longType = longTypes.getPrimitiveType(PrimitiveType.LONG);
                if (longType == null) {
                    PrimitiveTypes.reportNull(59);
                    throw null;
                }
                primitiveTypes[1] = longType;
                PrimitiveTypes byteTypes = module.getBuiltIns();
                ((Object) byteTypes).getClass();
                KType byteType = byteTypes.getPrimitiveType(PrimitiveType.BYTE);
                if (byteType == null) {
                    PrimitiveTypes.reportNull(56);
                    throw null;
                }
                primitiveTypes[2] = byteType;
                PrimitiveTypes shortTypes = module.getBuiltIns();
                ((Object) shortTypes).getClass();
                KType shortType = shortTypes.getPrimitiveType(PrimitiveType.SHORT);
                if (shortType == null) {
                    PrimitiveTypes.reportNull(57);
                    throw null;
                }
                primitiveTypes[3] = shortType;
                Iterable iterable = (Iterable) (Collection) Lists.listOf(primitiveTypes);
                // a Number supertype is added when any primitive type is among the supertypes
                search: {
                    // An empty collection skips the search and keeps noneContained at 1. The loop
                    // stops at the first candidate found among the supertypes and sets the flag to
                    // 0.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        KotlinType candidate;
                        do {
                            if (!iterator.hasNext()) {
                                break search;
                            }
                            candidate = (KotlinType) iterator.next();
                        } while (!holder.supertypes.contains(candidate));
                        noneContained = 0;
                    }
                }
                if (noneContained == 0) {
                    KType numberType = holder.getBuiltIns().getBuiltInClass("Number").getDefaultType();
                    if (numberType == null) {
                        PrimitiveTypes.reportNull(55);
                        throw null;
                    }
                    list.add(numberType);
                }
                return list;
            }
            default: {
                // Gathers the members of every supertype, groups them by name and by whether they
                // are properties, and lets the default strategy resolve overrides into results. It
                // then returns the normalized results followed by the declared members.
                ClassHolder holder = (ClassHolder) input;
                List members;
                List declaredMembers = members = holder.computeMembers();
                Collection collection = (Collection) members;
                ArrayList results = new ArrayList<>(3);
                Collection supertypes = ((ClassDescriptor) holder.containingClass).getTypeConstructor().getSupertypes();
                ParamChecks.checkNotNullExpressionValue(supertypes, "containingClass.typeConstructor.supertypes");
                Iterable supertypeIterable = (Iterable) supertypes;
                // Descriptors contributed by all supertypes are collected into one list, and only
                // MemberElement items are kept.
                ArrayList contributed = new ArrayList<>();
                for (KotlinType supertype : (Iterable<KotlinType>) supertypeIterable) {
                    CollectionsHelper.addAll((Iterable) Lists.contributedDescriptors(supertype.getMemberScope(), null, 3),
                            contributed);
                }
                ArrayList memberElements = new ArrayList<>();
                for (Object item : contributed) {
                    if (item instanceof MemberElement) {
                        memberElements.add(item);
                    }
                }
                // group the inherited members by name
                LinkedHashMap byName = new LinkedHashMap<>();
                for (Object item : memberElements) {
                    NameConsts name = ((MemberElement) item).getName();
                    Object group = byName.get(name);
                    if (group == null) {
                        group = new ArrayList<>();
                        byName.put(name, group);
                    }
                    ((List) group).add(item);
                }
                for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                    NameConsts name = (NameConsts) entry.getKey();
                    Iterable group = (Iterable) (List) entry.getValue();
                    // split each group into properties and other members
                    LinkedHashMap byKind = new LinkedHashMap<>();
                    for (Object item : group) {
                        // Members are split by a Boolean key, so each name yields at most two
                        // groups: properties and everything else.
                        Boolean isProperty = (MemberElement) item instanceof PropertyMarker;
                        Object kindGroup = byKind.get(isProperty);
                        if (kindGroup == null) {
                            kindGroup = new ArrayList<>();
                            byKind.put(isProperty, kindGroup);
                        }
                        ((List) kindGroup).add(item);
                    }
                    for (Map.Entry kindEntry : (Set<Map.Entry>) byKind.entrySet()) {
                        boolean isProperty = (Boolean) kindEntry.getKey();
                        List overridden = (List) kindEntry.getValue();
                        Strategy strategy = Strategy.DEFAULT;
                        Collection fromSupertypes = (Collection) overridden;
                        Object current;
                        // For properties, the declared members with the same name are passed as
                        // the current members. Non-properties get an empty collection.
                        if (isProperty) {
                            Iterable declared = (Iterable) declaredMembers;
                            ArrayList matching = new ArrayList<>();
                            current = matching;
                            for (Object item : declared) {
                                if (ParamChecks.areEqual(((NamedDescriptor) (PropertyMarker) item)
                                        .getName(), name)) {
                                    matching.add(item);
                                }
                            }
                        } else {
                            current = TransactionDefaults.EMPTY;
                        }
                        // Resolved members are added to results through the collector, which also
                        // holds the holder.
                        strategy.resolveOverrides(name, fromSupertypes, (Collection) current, holder.containingClass,
                                new ResultCollector(results, holder));
                    }
                }
                // The normalized inherited results come first, and the declared members follow.
                return ListConcat.plus((Iterable) ListNormalizer.normalize(results), collection);
            }
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. At the call sites T is inferred as an
        // unchecked type, letting a checked Throwable be thrown without a throws clause.
        throw (T) thrown;
    }
}
