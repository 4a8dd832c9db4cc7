/*
 * Integer identifiers for the layouts of the account screens: activities, dialogs, fragments for
 * login, master password, signing and verification, list items, the virtual keyboard and password
 * input. Each constant is a compile-time int, so references to it are inlined. The values run
 * consecutively, one per layout, and follow the alphabetical order of the names.
 */
package com.zendetor.support;

public abstract class LayoutIds {
    /**
     * The first value is 2131492892 and each later name adds one, ending at 2131492919 for the
     * twenty-eighth layout.
     */
    public static final int ac_activity_account = 2131492892;
    public static final int ac_activity_cloudflare = 2131492893;
    public static final int ac_activity_common_dialog = 2131492894;
    public static final int ac_activity_masterpwd = 2131492895;
    public static final int ac_activity_web = 2131492896;
    public static final int ac_dialog_loading = 2131492897;
    public static final int ac_fragment_forgot_paymentpwd = 2131492898;
    public static final int ac_fragment_login = 2131492899;
    public static final int ac_fragment_restore_masterpwd = 2131492900;
    public static final int ac_fragment_set_masterpwd = 2131492901;
    public static final int ac_fragment_sign = 2131492902;
    public static final int ac_fragment_sign_details = 2131492903;
    public static final int ac_fragment_sign_send_content = 2131492904;
    /**
     * The loading variant sorts straight after its base layout, so its id is exactly one higher.
     */
    public static final int ac_fragment_sign_send_content_loading = 2131492905;
    public static final int ac_fragment_sign_setting = 2131492906;
    public static final int ac_fragment_sign_success_failed = 2131492907;
    public static final int ac_fragment_verify_code = 2131492908;
    public static final int ac_grid_item_virtual_keyboard = 2131492909;
    public static final int ac_item_country_code = 2131492910;
    public static final int ac_item_support_login_type = 2131492911;
    public static final int ac_item_trans_details_all_text = 2131492912;
    public static final int ac_item_trans_details_from_to = 2131492913;
    public static final int ac_item_trans_details_line = 2131492914;
    public static final int ac_layout_virtual_keyboard = 2131492915;
    public static final int ac_password_input = 2131492916;
    public static final int ac_password_input_item = 2131492917;
    public static final int ac_pop_country_code_list = 2131492918;
    public static final int ac_view_power_by = 2131492919;
}
