package com.zendetor.support;

import android.os.LocaleList;

public abstract class LocaleUtils {
  /**
   * Takes comma-separated language tags such as "en-US,fr". LocaleList needs API 24.
   */
  public static LocaleList parseLocales(String localeTags) {
    return LocaleList.forLanguageTags(localeTags);
  }
}
