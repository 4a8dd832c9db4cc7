/*
 * Provides a fixed lookup from layout tag strings to layout ids, filled once when the class is
 * initialized. Each key has the form "layout/<name>_0" and maps to the LayoutIds constant of the
 * same name. A lookup with any other string, including a different numeric suffix, finds no entry,
 * and HashMap.get returns null.
 */
package com.zendetor.support;

import java.util.HashMap;

public abstract class LayoutIdMap {

    /**
     * An initial capacity of 17 gives a 32-slot table whose resize threshold is 24 at the default
     * 0.75 load factor, so all 17 entries fit without rehashing.
     */
    public static final HashMap layoutIdsByTag = new HashMap<>(17);

    static {
        layoutIdsByTag.put("layout/ac_activity_account_0", LayoutIds.ac_activity_account);
        layoutIdsByTag.put("layout/ac_activity_cloudflare_0", LayoutIds.ac_activity_cloudflare);
        layoutIdsByTag.put("layout/ac_activity_common_dialog_0", LayoutIds.ac_activity_common_dialog);
        layoutIdsByTag.put("layout/ac_fragment_forgot_paymentpwd_0", LayoutIds.ac_fragment_forgot_paymentpwd);
        layoutIdsByTag.put("layout/ac_fragment_login_0", LayoutIds.ac_fragment_login);
        layoutIdsByTag.put("layout/ac_fragment_restore_masterpwd_0", LayoutIds.ac_fragment_restore_masterpwd);
        layoutIdsByTag.put("layout/ac_fragment_set_masterpwd_0", LayoutIds.ac_fragment_set_masterpwd);
        layoutIdsByTag.put("layout/ac_fragment_sign_0", LayoutIds.ac_fragment_sign);
        layoutIdsByTag.put("layout/ac_fragment_sign_details_0", LayoutIds.ac_fragment_sign_details);
        layoutIdsByTag.put("layout/ac_fragment_sign_send_content_0", LayoutIds.ac_fragment_sign_send_content);
        layoutIdsByTag.put("layout/ac_fragment_sign_send_content_loading_0", LayoutIds.ac_fragment_sign_send_content_loading);
        layoutIdsByTag.put("layout/ac_fragment_sign_setting_0", LayoutIds.ac_fragment_sign_setting);
        layoutIdsByTag.put("layout/ac_fragment_sign_success_failed_0", LayoutIds.ac_fragment_sign_success_failed);
        layoutIdsByTag.put("layout/ac_fragment_verify_code_0", LayoutIds.ac_fragment_verify_code);
        layoutIdsByTag.put("layout/ac_item_country_code_0", LayoutIds.ac_item_country_code);
        layoutIdsByTag.put("layout/ac_item_support_login_type_0", LayoutIds.ac_item_support_login_type);
        layoutIdsByTag.put("layout/ac_pop_country_code_list_0", LayoutIds.ac_pop_country_code_list);
    }
}
