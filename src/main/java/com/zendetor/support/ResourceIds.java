/*
 * Holds integer ids as public static final fields. Most are constant expressions, which javac
 * copies into every class that reads them, so changing one here does not reach callers that are
 * already compiled. The seven blank finals get their values in the static block instead and are
 * read from this class at run time. Values rise with the field names in string order, and no two
 * constants share a value.
 */
package com.zendetor.support;

public abstract class ResourceIds {
    /**
     * Starts a run of four consecutive values: 2131296259 here, then 2131296260, 2131296261 and
     * 2131296262 for the next three, which the static block assigns.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    /**
     * Blank final: the compiler requires exactly one assignment, made in the static initializer,
     * so this is not a constant expression and cannot serve as a switch case label.
     */
    public static final int BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support;
    /**
     * The accessibility_custom_action_* ids follow the names' string order, not their numeric
     * suffix: _1 is 2131296298, _10 is 2131296299, and _2 comes only at 2131296309, right after
     * _19.
     */
    public static final int accessibility_action_clickable_span = 2131296296;
    public static final int accessibility_custom_action_0 = 2131296297;
    public static final int accessibility_custom_action_1 = 2131296298;
    public static final int accessibility_custom_action_10 = 2131296299;
    public static final int accessibility_custom_action_11 = 2131296300;
    public static final int accessibility_custom_action_12 = 2131296301;
    public static final int accessibility_custom_action_13 = 2131296302;
    public static final int accessibility_custom_action_14 = 2131296303;
    public static final int accessibility_custom_action_15 = 2131296304;
    public static final int accessibility_custom_action_16 = 2131296305;
    public static final int accessibility_custom_action_17 = 2131296306;
    public static final int accessibility_custom_action_18 = 2131296307;
    public static final int accessibility_custom_action_19 = 2131296308;
    public static final int accessibility_custom_action_2 = 2131296309;
    public static final int accessibility_custom_action_20 = 2131296310;
    public static final int accessibility_custom_action_21 = 2131296311;
    public static final int accessibility_custom_action_22 = 2131296312;
    public static final int accessibility_custom_action_23 = 2131296313;
    public static final int accessibility_custom_action_24 = 2131296314;
    public static final int accessibility_custom_action_25 = 2131296315;
    public static final int accessibility_custom_action_26 = 2131296316;
    public static final int accessibility_custom_action_27 = 2131296317;
    public static final int accessibility_custom_action_28 = 2131296318;
    public static final int accessibility_custom_action_29 = 2131296319;
    public static final int accessibility_custom_action_3 = 2131296320;
    public static final int accessibility_custom_action_30 = 2131296321;
    public static final int accessibility_custom_action_31 = 2131296322;
    public static final int accessibility_custom_action_4 = 2131296323;
    public static final int accessibility_custom_action_5 = 2131296324;
    public static final int accessibility_custom_action_6 = 2131296325;
    public static final int accessibility_custom_action_7 = 2131296326;
    public static final int accessibility_custom_action_8 = 2131296327;
    public static final int accessibility_custom_action_9 = 2131296328;
    /**
     * Values are not contiguous from here on: action_container is 2131296340 but action_divider is
     * 2131296342.
     */
    public static final int action_container = 2131296340;
    public static final int action_divider = 2131296342;
    public static final int action_image = 2131296343;
    public static final int action_text = 2131296349;
    public static final int actions = 2131296350;
    public static final int async = 2131296370;
    public static final int blocking = 2131296384;
    public static final int bottom = 2131296386;
    public static final int chronometer = 2131296434;
    public static final int dataBinding = 2131296475;
    public static final int dialog_button = 2131296489;
    public static final int end = 2131296519;
    public static final int forever = 2131296558;
    public static final int icon = 2131296590;
    public static final int icon_group = 2131296591;
    public static final int info = 2131296606;
    public static final int italic = 2131296612;
    public static final int item_touch_helper_previous_elevation = 2131296613;
    public static final int left = 2131296649;
    public static final int line1 = 2131296654;
    public static final int line3 = 2131296655;
    /**
     * Blank finals like the three BaseQuickAdapter ones above; the static block gives them
     * 2131296679 to 2131296682, just below loading_progress at 2131296683.
     */
    public static final int load_more_load_complete_view;
    public static final int load_more_load_end_view;
    public static final int load_more_load_fail_view;
    public static final int load_more_loading_view;
    public static final int loading_progress = 2131296683;
    public static final int loading_text = 2131296684;
    public static final int none = 2131296782;
    public static final int normal = 2131296783;
    public static final int notification_background = 2131296785;
    public static final int notification_main_column = 2131296786;
    public static final int notification_main_column_container = 2131296787;
    public static final int right = 2131296849;
    public static final int right_icon = 2131296851;
    public static final int right_side = 2131296852;
    public static final int start = 2131296933;
    public static final int tag_accessibility_actions = 2131296947;
    public static final int tag_accessibility_clickable_spans = 2131296948;
    public static final int tag_accessibility_heading = 2131296949;
    public static final int tag_accessibility_pane_title = 2131296950;
    public static final int tag_screen_reader_focusable = 2131296954;
    public static final int tag_transition_group = 2131296956;
    public static final int tag_unhandled_key_event_manager = 2131296957;
    public static final int tag_unhandled_key_listeners = 2131296958;
    public static final int text = 2131296962;
    public static final int text2 = 2131296963;
    public static final int time = 2131296979;
    public static final int title = 2131296980;
    public static final int top = 2131296988;
    /**
     * Highest value in the class, 2131297049, well above top at 2131296988.
     */
    public static final int tv_prompt = 2131297049;

    static {
        // Runs during class initialization; code that reads these seven fields fetches them from
        // this class rather than using an inlined copy.
        BaseQuickAdapter_dragging_support = 2131296260;
        BaseQuickAdapter_swiping_support = 2131296261;
        BaseQuickAdapter_viewholder_support = 2131296262;
        load_more_load_complete_view = 2131296679;
        load_more_load_end_view = 2131296680;
        load_more_load_fail_view = 2131296681;
        load_more_loading_view = 2131296682;
    }
}
