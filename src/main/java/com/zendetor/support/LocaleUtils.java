/*
 * Locale helpers that parse language tags into a Locale or LocaleList and test two locales for
 * loose sameness. isSameLocale accepts exact equality, rejects different languages, lets each
 * pseudo locale match only itself, and otherwise compares maximized scripts through ICUCompat,
 * falling back to country when no script is found.
 */
package com.zendetor.support;

import android.os.LocaleList;

import androidx.core.text.ICUCompat;

import java.util.Locale;

public abstract class LocaleUtils {
  /**
   * LocaleList.forLanguageTags takes a comma-separated list of language tags.
   */
  public static LocaleList parseLocales(String localeTags) {
    return LocaleList.forLanguageTags(localeTags);
  }

    // 两个伪语言
    public static final Locale[] PSEUDO_LOCALES = {
            new Locale("en", "XA"),
            new Locale("ar", "XB")
    };

    /**
     * 根据字符串获得语言
     */
    public static Locale parseLocale(String locale) {
        return Locale.forLanguageTag(locale);
    }

    /**
     * 判断两个语言是否一致
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }

        // 先比较头部语言
        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }

        // 比较伪语言精准匹配
        boolean isPseudo1 = false;
        // If locale1 is pseudo, control skips straight to the final false, because exact equality
        // has already failed.
        for (Locale pseudo : PSEUDO_LOCALES) {
            if (pseudo.equals(locale1)) {
                isPseudo1 = true;
                break;
            }
        }

        if (!isPseudo1) {
            boolean isPseudo2 = false;
            for (Locale pseudo : PSEUDO_LOCALES) {
                if (pseudo.equals(locale2)) {
                    isPseudo2 = true;
                    break;
                }
            }
            // Example: en-US against en-XA shares the language, but en-XA is pseudo, so the result
            // is false.
            if (isPseudo2) {
                return false;
            }

            String script1 = ICUCompat.maximizeAndGetScript(locale1);
            if (script1.isEmpty()) {
                // script为空时比较country
                String country1 = locale1.getCountry();
                // A locale1 with no country matches any country of locale2; otherwise the
                // countries must be identical.
                if (!country1.isEmpty() && !country1.equals(locale2.getCountry())) {
                    return false;
                }
                return true;
            } else {
                // 比较script
                String script2 = ICUCompat.maximizeAndGetScript(locale2);
                if (script1.equals(script2)) {
                    return true;
                }
                return false;
            }
        }

        // locale1是伪语言且与locale2不相等
        return false;
    }
}
