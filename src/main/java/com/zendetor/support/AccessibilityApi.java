/*
 * Static helpers that each forward one call to an AccessibilityNodeInfo passed in by the caller,
 * or to a platform constant, and add no checks or state of their own. Callers use them to reach
 * node bounds, container title, data-sensitivity, initial-focus, app-process query and
 * scroll-action features. The only conversion is in the minimum-duration pair, which works in
 * plain long milliseconds and maps them to and from java.time.Duration.
 */
package com.zendetor.support;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityApi {
   /**
    * Fills the caller's Rect in place and returns nothing, so the caller owns and may reuse
    * outBounds.
    */
   public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect outBounds) {
      info.getBoundsInWindow(outBounds);
   }

   public static void setBoundsInWindow(AccessibilityNodeInfo info, Rect bounds) {
      info.setBoundsInWindow(bounds);
   }

   public static void setContainerTitle(AccessibilityNodeInfo info, CharSequence title) {
      info.setContainerTitle(title);
   }

   public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
      return info.getContainerTitle();
   }

   public static boolean isDataSensitive(AccessibilityNodeInfo info) {
      return info.isAccessibilityDataSensitive();
   }

   public static void setDataSensitive(AccessibilityNodeInfo info, boolean enabled) {
      info.setAccessibilityDataSensitive(enabled);
   }

   /**
    * The long is read as milliseconds, so passing 250 stores Duration.ofMillis(250).
    */
   public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo info, long duration) {
      info.setMinDurationBetweenContentChanges(Duration.ofMillis(duration));
   }

   /**
    * toMillis drops any part below one millisecond, so a stored 1.5 ms comes back as 1.
    */
   public static long getMinDurationBetweenContentChanges(AccessibilityNodeInfo info) {
      return info.getMinDurationBetweenContentChanges().toMillis();
   }

   public static void setRequestInitialFocus(AccessibilityNodeInfo info, boolean enabled) {
      info.setRequestInitialAccessibilityFocus(enabled);
   }

   public static boolean hasRequestInitialFocus(AccessibilityNodeInfo info) {
      return info.hasRequestInitialAccessibilityFocus();
   }

   public static void setQueryFromAppProcessEnabled(AccessibilityNodeInfo info, View root, boolean enabled) {
      info.setQueryFromAppProcessEnabled(root, enabled);
   }

   public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
      return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
   }
}
