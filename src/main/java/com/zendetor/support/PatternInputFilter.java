/*
 * An Android input filter that rejects any inserted text that does not fully match the pattern
 * held in its FilterConfig.
 */
package com.zendetor.support;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义一个InputFilter
 */
public final class PatternInputFilter implements InputFilter {

    public final FilterConfig config;

    public PatternInputFilter(FilterConfig config) {
        this.config = config;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        FilterConfig ftConfig = this.config;
        Intrinsics.checkNotNull(ftConfig, "this$0");
        // The pattern is compiled on each call and must match the whole inserted source. Returning
        // "" drops the edit, while null keeps it as typed.
        if (!Pattern.compile(ftConfig.pattern).matcher(source.toString()).matches()) {
            return "";
        }
        return null;
    }
}
