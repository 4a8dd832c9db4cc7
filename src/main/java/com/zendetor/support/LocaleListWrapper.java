/*
 * Wraps an ordered locale list behind one backend interface, choosing the platform LocaleList on
 * API 24 and up and a legacy holder below. Lookups, equality, hashing and text all delegate to
 * that backend.
 */
package com.zendetor.support;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
   /**
    * Built from a zero-length array; forLanguageTags returns this shared instance for null or
    * empty input.
    */
   public static final LocaleListWrapper EMPTY = wrap();
   public final LocaleListBackend impl;

   public LocaleListWrapper(LocaleListBackend backend) {
      this.impl = backend;
   }

   public static LocaleListWrapper wrap(Locale... locales) {
      // LocaleList only exists from API 24, so older devices get the legacy backend.
      if (Build.VERSION.SDK_INT >= 24) {
         LocaleList list = LocaleApiHelper.createLocaleList(locales);
         return new LocaleListWrapper(new PlatformLocaleList(list));
      } else {
         return new LocaleListWrapper(new LegacyLocaleList(locales));
      }
   }

   public static LocaleListWrapper forLanguageTags(String tags) {
      if (tags != null && !tags.isEmpty()) {
         // A limit of -1 keeps trailing empty strings, so "en,fr," gives three parts and the
         // third, "", still goes to parseLocale.
         String[] parts = tags.split(",", -1);
         Locale[] locales = new Locale[parts.length];
         int i = 0;

         // Fills each slot in order, then wraps the whole array once the index reaches its length.
         while(true) {
            int length = locales.length;
            if (i >= length) {
               return wrap(locales);
            }

            locales[i] = LocaleUtils.parseLocale(parts[i]);
            ++i;
         }
      } else {
         return EMPTY;
      }
   }

   public final Locale get(int index) {
      return this.impl.get(index);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof LocaleListWrapper) {
         LocaleListBackend otherImpl = ((LocaleListWrapper)other).impl;
         // Equality is decided entirely by the backends' own equals.
         if (this.impl.equals(otherImpl)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.impl.hashCode();
   }

   @Override
   public final String toString() {
      return this.impl.toString();
   }
}
