/*
 * Holds 99 named int constants, each with an ac_ prefix. The class is abstract and declares only
 * static fields, so its values are read through static references such as
 * AccountStringIds.ac_next. The values start at 2131820571 and rise by exactly one per constant in
 * ascending name order, so every value is distinct.
 */
package com.zendetor.support;

/**
 * Being abstract blocks direct instantiation. The fields are static final with constant
 * initializers, so code that uses them gets the numbers copied in at compile time, and changing a
 * value here means recompiling those callers.
 */
public abstract class AccountStringIds {

    /**
     * This is the first and lowest value. The ac_auth_* names run from here to
     * ac_auth_use_payment_password at 2131820576.
     */
    public static final int ac_auth_cancel = 2131820571;

    public static final int ac_auth_open_biometric_subtitle = 2131820572;

    public static final int ac_auth_open_biometric_title = 2131820573;

    public static final int ac_auth_pay_subtitle = 2131820574;

    public static final int ac_auth_pay_title = 2131820575;

    public static final int ac_auth_use_payment_password = 2131820576;

    /**
     * Names mentioning master_password are spread through the list by name order rather than kept
     * together; for example, ac_change_master_password is here and ac_set_master_password is at
     * 2131820635.
     */
    public static final int ac_change_master_password = 2131820577;

    public static final int ac_confirm_master_password = 2131820578;

    public static final int ac_confirm_sending = 2131820579;

    public static final int ac_copied_to_clipboard = 2131820580;

    public static final int ac_current_master_password = 2131820581;

    public static final int ac_data = 2131820582;

    public static final int ac_details = 2131820583;

    public static final int ac_email_address = 2131820584;

    public static final int ac_email_format_error = 2131820585;

    public static final int ac_enable_facepay = 2131820586;

    public static final int ac_enterpwd_enable_faceid = 2131820587;

    public static final int ac_forget_password = 2131820588;

    public static final int ac_forgot_payment_pwd = 2131820589;

    public static final int ac_forgot_payment_pwd_tips = 2131820590;

    public static final int ac_from = 2131820591;

    public static final int ac_hex_data = 2131820592;

    public static final int ac_incorrect_payment_password = 2131820593;

    public static final int ac_input_valid_code = 2131820594;

    public static final int ac_input_valid_email = 2131820595;

    public static final int ac_input_valid_phone = 2131820596;

    public static final int ac_learn_more = 2131820597;

    public static final int ac_loginpage_desc = 2131820598;

    public static final int ac_loginpage_title = 2131820599;

    /**
     * ac_master_password through ac_master_password_tips3 take six consecutive values, 2131820600
     * to 2131820605.
     */
    public static final int ac_master_password = 2131820600;

    public static final int ac_master_password_back = 2131820601;

    public static final int ac_master_password_input_current = 2131820602;

    public static final int ac_master_password_tips1 = 2131820603;

    public static final int ac_master_password_tips2 = 2131820604;

    public static final int ac_master_password_tips3 = 2131820605;

    public static final int ac_network_fee = 2131820606;

    public static final int ac_new_master_password = 2131820607;

    public static final int ac_next = 2131820608;

    public static final int ac_nonce = 2131820609;

    /**
     * ac_nopayment_sign_success_tips1 and tips2 are consecutive, as are the other numbered _tips
     * runs, so each tips2 is its tips1 plus one.
     */
    public static final int ac_nopayment_sign_success_tips1 = 2131820610;

    public static final int ac_nopayment_sign_success_tips2 = 2131820611;

    public static final int ac_or = 2131820612;

    public static final int ac_password_error = 2131820613;

    public static final int ac_payment_enable_facepay_tips1 = 2131820614;

    public static final int ac_payment_sign_failed_tip = 2131820615;

    public static final int ac_phone_number = 2131820616;

    public static final int ac_phone_number_format_error = 2131820617;

    public static final int ac_program_id = 2131820618;

    public static final int ac_pwd_len_less = 2131820619;

    public static final int ac_pwd_not_match = 2131820620;

    public static final int ac_pwd_set_failed = 2131820621;

    public static final int ac_pwd_wrong = 2131820622;

    public static final int ac_restore = 2131820623;

    public static final int ac_restore_password_tips1 = 2131820624;

    public static final int ac_restore_password_tips2 = 2131820625;

    public static final int ac_restore_wallet = 2131820626;

    public static final int ac_secure_confirm = 2131820627;

    public static final int ac_secure_set = 2131820628;

    public static final int ac_secure_set_later = 2131820629;

    public static final int ac_secure_set_now = 2131820630;

    public static final int ac_secure_your_account = 2131820631;

    public static final int ac_secure_your_account_content = 2131820632;

    public static final int ac_send_again = 2131820633;

    public static final int ac_send_code = 2131820634;

    public static final int ac_set_master_password = 2131820635;

    public static final int ac_set_payment_password = 2131820636;

    /**
     * ac_seting_* sorts before ac_setting_* because i comes before t, so the spelling decides
     * where each sits in the sequence.
     */
    public static final int ac_seting_master_password_dont_close = 2131820637;

    public static final int ac_seting_master_password_encrypting = 2131820638;

    public static final int ac_seting_master_password_now = 2131820639;

    public static final int ac_setting_success = 2131820640;

    public static final int ac_setting_success_tips1 = 2131820641;

    public static final int ac_setting_success_tips2 = 2131820642;

    public static final int ac_sign_failed = 2131820643;

    public static final int ac_sign_send = 2131820644;

    /**
     * The ac_sign_title_* names run from 2131820645 to 2131820664. Most have a _content partner
     * one value higher, while revoke_spending_cap, send_nft, spending_cap, swap and unlist stand
     * alone.
     */
    public static final int ac_sign_title_approve_erc20 = 2131820645;

    public static final int ac_sign_title_approve_erc20_content = 2131820646;

    public static final int ac_sign_title_buy_nft = 2131820647;

    public static final int ac_sign_title_buy_nft_content = 2131820648;

    public static final int ac_sign_title_cancel_nft_list = 2131820649;

    public static final int ac_sign_title_cancel_nft_list_content = 2131820650;

    public static final int ac_sign_title_confirm_sending = 2131820651;

    public static final int ac_sign_title_confirm_sending_content = 2131820652;

    public static final int ac_sign_title_list = 2131820653;

    public static final int ac_sign_title_list_content = 2131820654;

    public static final int ac_sign_title_revoke_spending_cap = 2131820655;

    public static final int ac_sign_title_send_nft = 2131820656;

    public static final int ac_sign_title_signature = 2131820657;

    public static final int ac_sign_title_signature_content = 2131820658;

    /**
     * ac_sign_title_signature is the only title with both a _content and a _message entry, at
     * 2131820658 and 2131820659.
     */
    public static final int ac_sign_title_signature_message = 2131820659;

    public static final int ac_sign_title_spending_cap = 2131820660;

    public static final int ac_sign_title_swap = 2131820661;

    public static final int ac_sign_title_unknown = 2131820662;

    public static final int ac_sign_title_unknown_content = 2131820663;

    public static final int ac_sign_title_unlist = 2131820664;

    public static final int ac_sign_typed_data = 2131820665;

    public static final int ac_to = 2131820666;

    /**
     * ac_use_face_pay and ac_use_facepay are separate constants with different values, 2131820667
     * and 2131820668, so one cannot stand in for the other.
     */
    public static final int ac_use_face_pay = 2131820667;

    public static final int ac_use_facepay = 2131820668;

    /**
     * This is the last and highest value, 2131820669. A constant added after it in name order
     * would take 2131820670 to keep the one-step pattern.
     */
    public static final int ac_use_password = 2131820669;
}
