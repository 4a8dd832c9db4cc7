/*
 * Android style resource IDs as int constants. The three set in the static block are not
 * compile-time constants, so callers read them at run time instead of inlining them.
 */
package com.zendetor.support;

public abstract class ThemeIds {
    public static final int ACDialogTheme;
    public static final int AcThemeTranslucent = 2131886081;
    public static final int AcThemeTransparent = 2131886082;
    public static final int PnThemeWallet_FullScreen_Dark = 2131886438;
    public static final int acBottomSheetDialogStyle;
    public static final int acFadeDialogAnim = 2131887305;
    public static final int ac_loading_dialog;

    static {
        ACDialogTheme = 2131886080;
        acBottomSheetDialogStyle = 2131887304;
        ac_loading_dialog = 2131887306;
    }
}
