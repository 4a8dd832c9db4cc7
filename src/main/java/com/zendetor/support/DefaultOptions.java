/*
 * Computes the default feature settings once, when the class loads. Each flag of PrimaryFeature
 * and SecondaryFeature that is enabled by default contributes its mask to one of two bitmasks, and
 * the pair becomes DEFAULTS.
 */
package com.zendetor.support;

public abstract class DefaultOptions {
   public static final FeatureOptions DEFAULTS;

   static {
      PrimaryFeature[] primaryFeatures = PrimaryFeature.values();
      int primaryMask = 0;
      // ORs together the masks of the flags enabled by default. For example, flags with masks 1, 2
      // and 4 where only the first and third are enabled give 5. An enum with no enabled flags
      // leaves 0.
      for (int i = 0; i < primaryFeatures.length; ++i) {
         FeatureFlag feature = primaryFeatures[i];
         if (feature.enabledByDefault()) {
            primaryMask |= feature.getMask();
         }
      }

      SecondaryFeature[] secondaryFeatures = SecondaryFeature.values();
      int secondaryMask = 0;
      for (int i = 0; i < secondaryFeatures.length; ++i) {
         FeatureFlag feature = secondaryFeatures[i];
         if (feature.enabledByDefault()) {
            secondaryMask |= feature.getMask();
         }
      }

      // The two masks stay separate because each enum's bits are only meaningful within its own
      // set.
      DEFAULTS = new FeatureOptions(primaryMask, secondaryMask);
   }
}
