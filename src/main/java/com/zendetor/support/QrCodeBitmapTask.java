/*
 * Coroutine body that loads an image, draws a QR code of the content with the launcher icon
 * overlaid, and places it on a copy of that image. scaleRatio sets the QR side as a percentage of
 * the image width. logoX and logoY set its top-left corner as percentages of the width and height.
 * The callback gets code(0) if the image does not load, or the composed bitmap followed by
 * code(1). If no QR bitmap results, it returns without calling back.
 */
package com.zendetor.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class QrCodeBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadCallback callback;
    public final String content;
    public final String imageUrl;
    public final String logoX;
    public final String logoY;
    public final String scaleRatio;

    public QrCodeBitmapTask(final String imageUrl, final LoadCallback callback, final String content, final String scaleRatio, final String logoX, final String logoY, final Continuation continuation) {
        super(2, continuation);
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.content = content;
        this.scaleRatio = scaleRatio;
        this.logoX = logoX;
        this.logoY = logoY;
    }

    /**
     * Returns a fresh instance with the same arguments, bound to the given continuation.
     */
    public final Continuation create(final Object o, final Continuation continuation) {
        return (Continuation)new QrCodeBitmapTask(this.imageUrl, this.callback, this.content, this.scaleRatio, this.logoX, this.logoY, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        // Creates a new instance and runs its body right away. The body has no suspension point,
        // so it returns Unit.
        return ((QrCodeBitmapTask)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure.
        ResultKt.throwOnFailure(o);
        final Bitmap loadBitmapBlocking = ParticleMasterPwdHelper.loadBitmap(this.imageUrl);
        final Unit instance = Unit.INSTANCE;
        if (loadBitmapBlocking == null) {
            this.callback.code(0);
            return instance;
        }
        final Resources resources = AppContextHolder.getContext().getResources();
        final Bitmap decodeResource = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);
        // QR side in pixels, truncated toward zero. A 1000-pixel-wide image with scaleRatio "30"
        // gives 300. A non-numeric ratio throws NumberFormatException.
        final int n = (int)(loadBitmapBlocking.getWidth() * Float.parseFloat(this.scaleRatio) / 100);
        final String content = this.content;
        Intrinsics.checkNotNullParameter((Object)content, "content");
        Bitmap bitmap;
        // Empty content or a side of zero or less produces no QR bitmap.
        if (TextUtils.isEmpty((CharSequence)content) || n <= 0 || n <= 0) {
            bitmap = null;
        }
        else {
            try {
                final Hashtable hashtable = new Hashtable<>();
                if (!TextUtils.isEmpty((CharSequence)"UTF_8")) {
                    hashtable.put(EncodeHintType.CHARACTER_SET, "UTF_8");
                }
                if (!TextUtils.isEmpty((CharSequence)"H")) {
                    hashtable.put(EncodeHintType.ERROR_CORRECTION, "H");
                }
                if (!TextUtils.isEmpty((CharSequence)"0")) {
                    hashtable.put(EncodeHintType.MARGIN, "0");
                }
                // The hints ask for UTF-8 text, error correction level H (the highest) and a
                // margin of zero.
                final BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, n, n, hashtable);
                final int[] array = new int[n * n];
                for (int i = 0; i < n; ++i) {
                    for (int j = 0; j < n; ++j) {
                        // BitMatrix.get takes x then y, so j is the column and i the row. Pixels
                        // are stored row by row at i * n + j; for example x 5, y 2 with side 300
                        // lands at index 605.
                        if (matrix.get(j, i)) {
                            array[i * n + j] = Color.BLACK;
                        }
                        else {
                            array[i * n + j] = Color.WHITE;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue((Object)bitmap, "createBitmap(...)");
                bitmap.setPixels(array, 0, n, 0, 0, n, n);
                if (decodeResource != null) {
                    // If the launcher icon could not be decoded, the plain QR code is used.
                    bitmap = QrBitmapUtils.overlay(bitmap, decodeResource);
                }
            }
            catch (WriterException ex) {
                // An encoding failure is printed and handled the same as an empty result.
                ex.printStackTrace();
                bitmap = null;
            }
        }
        if (bitmap == null) {
            return instance;
        }
        // The output copies the source's size and pixel config. The source is drawn first with an
        // identity matrix, so the QR code sits on top.
        final Bitmap bitmap2 = Bitmap.createBitmap(loadBitmapBlocking.getWidth(), loadBitmapBlocking.getHeight(), loadBitmapBlocking.getConfig());
        Intrinsics.checkNotNullExpressionValue((Object)bitmap2, "createBitmap(...)");
        final Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(loadBitmapBlocking, new Matrix(), (Paint)null);
        // For a 1000 by 800 image, logoX "35" and logoY "50" place the QR corner at 350, 400.
        canvas.drawBitmap(bitmap, loadBitmapBlocking.getWidth() * Float.parseFloat(this.logoX) / 100, loadBitmapBlocking.getHeight() * Float.parseFloat(this.logoY) / 100, (Paint)null);
        this.callback.result(bitmap2);
        this.callback.code(1);
        return instance;
    }
}
