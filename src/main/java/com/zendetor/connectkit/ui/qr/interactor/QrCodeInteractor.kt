/*
 * Encodes a string as a QR code with ZXing on the Default dispatcher and copies the module matrix
 * into an ARGB bitmap, one pixel per matrix cell.
 */
package com.zendetor.connectkit.ui.qr.interactor

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object QrCodeInteractor {
    /**
     * Requested width and height in pixels; the margin hint of 1 keeps a one-module border.
     */
    private const val SIZE = 512

    /**
     * Draws the text as a black-on-white QR code, off the main thread.
     */
    suspend fun generateQrCode(uri: String): Bitmap = withContext(Dispatchers.Default) {
        val matrix = QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, SIZE, SIZE, mapOf(EncodeHintType.MARGIN to 1))
        // The index is read row-major, x = it % width and y = it / width; in a 512-wide matrix,
        // index 513 is the pixel at (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
