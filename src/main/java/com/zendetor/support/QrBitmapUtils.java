package com.zendetor.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a logo over the middle of a QR code (QrCodeBitmapTask), a fifth of the code's width: the
 * code's error correction (level H) still reads through it.
 */
public final class QrBitmapUtils {
    public static Bitmap overlay(Bitmap qrCode, Bitmap logo) {
        int size = qrCode.getWidth() / 5;
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, size, size, true);
        new Canvas(result).drawBitmap(scaledLogo, (qrCode.getWidth() - size) / 2f, (qrCode.getHeight() - size) / 2f, null);
        return result;
    }
}
