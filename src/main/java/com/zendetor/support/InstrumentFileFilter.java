/*
 * Filters file names by passing each one to one of four static predicates, chosen by the type code
 * given at construction. Codes 0, 1 and 2 select the instrument utility checks.
 */
package com.zendetor.support;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
   public final int filterType;

   public InstrumentFileFilter(int filterType) {
      this.filterType = filterType;
   }

   @Override
   public final boolean accept(File file, String name) {
      switch (this.filterType) {
         case 0:
            return InstrumentUtility.〇O8(file, name);
         case 1:
            return InstrumentUtility.〇Ooo(file, name);
         case 2:
            return InstrumentUtility.O8〇oO8〇88(file, name);
         // Any code other than 0, 1 or 2, including negative ones, uses the error report check.
         default:
            return ErrorReportHandler.〇O8(file, name);
      }
   }
}
