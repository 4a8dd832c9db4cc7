package com.zendetor.support;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureUtils {
  // Convert an Android Picture to a bitmap.
  public static Bitmap toBitmap(Picture inputPicture) {
    // The picture is drawn at its own width and height, giving an immutable bitmap.
    return Bitmap.createBitmap(inputPicture);
  }
}
