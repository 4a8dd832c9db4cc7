/*
 * Static one-call helpers that configure platform builders, decoders and window parameters, or
 * check a value's type, for callers holding those objects. Each setter changes only the object
 * passed in. The decoder and layout helpers write fixed integer values rather than named
 * constants.
 */
package com.zendetor.support;

import android.graphics.ImageDecoder;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class CompatApi {
   // Only casts; throws ClassCastException when the object is no ImageDecoder.Source.
   public static void checkImageSource(Object value) {
      ImageDecoder.Source source = (ImageDecoder.Source)value;
   }

   public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint textPaint) {
      return new PrecomputedText.Params.Builder(textPaint);
   }

   /**
    * The built Params object is discarded, so this call matters only for whatever build itself
    * does or throws.
    */
   public static void buildTextParams(PrecomputedText.Params.Builder builder) {
      builder.build();
   }

   public static void disableMemorySizePolicy(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(0);
   }

   public static void useSoftwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(1);
   }

   public static void useHardwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(3);
   }

   public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
      builder.setIsStrongBoxBacked(true);
   }

   public static void disableUserConfirmation(KeyGenParameterSpec.Builder builder) {
      builder.setUserConfirmationRequired(false);
   }

   /**
    * Sets the field on the given object only, so the change has effect only once these params are
    * applied to a window.
    */
   public static void enableShortEdgesCutout(WindowManager.LayoutParams decorLayout) {
      decorLayout.layoutInDisplayCutoutMode = 1;
   }
}
