/*
 * Holds integer drawable resource ids as public static final constants. In declaration order each
 * value is exactly one more than the one before, from the first to the last field. Most are
 * compile-time constants that javac copies into any class that reads them. Six are blank finals
 * set in the static initializer instead, so other classes read those at run time.
 */
package com.zendetor.support;

public abstract class DrawableIds {
    /**
     * Keep the consecutive sequence when adding entries: ids follow declaration order with no gaps
     * or repeats.
     */
    public static final int ac_back_to_login = 2131230839;

    public static final int ac_bg_bottom_sheet_dialog = 2131230840;

    public static final int ac_bg_bottom_sheet_webview = 2131230841;

    public static final int ac_bg_bt_save_selector = 2131230842;

    public static final int ac_bg_cancel = 2131230843;

    public static final int ac_bg_circle = 2131230844;

    public static final int ac_bg_send = 2131230845;

    public static final int ac_bg_send_unenable = 2131230846;

    public static final int ac_ic_apple = 2131230847;

    public static final int ac_ic_arrow = 2131230848;

    public static final int ac_ic_back = 2131230849;

    public static final int ac_ic_chain_arrow = 2131230850;

    public static final int ac_ic_close = 2131230851;

    public static final int ac_ic_copy = 2131230852;

    public static final int ac_ic_discord = 2131230853;

    public static final int ac_ic_email = 2131230854;

    /**
     * Blank final, so it is not a compile-time constant; reading it from another class first
     * triggers this class's static initializer.
     */
    public static final int ac_ic_eye_close;

    public static final int ac_ic_eye_open;

    public static final int ac_ic_face_id = 2131230857;

    public static final int ac_ic_facebook = 2131230858;

    public static final int ac_ic_github = 2131230859;

    public static final int ac_ic_google = 2131230860;

    public static final int ac_ic_linkedin = 2131230861;

    public static final int ac_ic_microsoft = 2131230862;

    public static final int ac_ic_open_face_id = 2131230863;

    public static final int ac_ic_password_bottom = 2131230864;

    public static final int ac_ic_phone = 2131230865;

    public static final int ac_ic_setmaterpwd = 2131230866;

    public static final int ac_ic_setting = 2131230867;

    public static final int ac_ic_setting_back = 2131230868;

    /**
     * Another blank final; its value comes from the static initializer.
     */
    public static final int ac_ic_sign_failed;

    public static final int ac_ic_sign_success = 2131230870;

    public static final int ac_ic_success = 2131230871;

    /**
     * This and the next field are both set in the static initializer.
     */
    public static final int ac_ic_toast_error;

    public static final int ac_ic_toast_success;

    public static final int ac_ic_twitch = 2131230874;

    public static final int ac_ic_twitter = 2131230875;

    public static final int ac_image_powerby = 2131230876;

    public static final int ac_keyboard_back_img = 2131230877;

    /**
     * Set in the static initializer like the other blank finals.
     */
    public static final int ac_keyboard_delete_img;

    public static final int ac_launcher_round = 2131230879;

    public static final int ac_logo_particle = 2131230880;

    public static final int ac_selector_gird_item = 2131230881;

    public static final int ac_shape_circle = 2131230882;

    public static final int ac_shape_vline = 2131230883;

    static {
        // Every blank final must be assigned exactly once here or the class fails to compile;
        // these values fill the gaps in the inline sequence.
        ac_ic_eye_close = 2131230855;
        ac_ic_eye_open = 2131230856;
        ac_ic_sign_failed = 2131230869;
        ac_ic_toast_error = 2131230872;
        ac_ic_toast_success = 2131230873;
        ac_keyboard_delete_img = 2131230878;
    }
}
