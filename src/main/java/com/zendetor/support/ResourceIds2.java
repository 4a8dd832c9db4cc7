/*
 * Holds fixed integer ids, one static final int per name, with no behaviour.
 */
package com.zendetor.support;

public abstract class ResourceIds2 {
    /**
     * Each constant with an initializer is a compile-time constant, so Java copies its value into
     * every class that reads it at compile time; changing a number here does not reach those
     * classes until they are recompiled.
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
    public static final int end = 2131296519;
    public static final int forever = 2131296558;
    /**
     * This one has no initializer and is set in the static block, so it is not a compile-time
     * constant: readers load it from this class at run time, and the first such read triggers this
     * class's initialization.
     */
    public static final int glide_custom_view_target_tag;
    public static final int icon = 2131296590;
    public static final int icon_group = 2131296591;
    public static final int info = 2131296606;
    public static final int italic = 2131296612;
    public static final int left = 2131296649;
    public static final int line1 = 2131296654;
    public static final int line3 = 2131296655;
    public static final int none = 2131296782;
    public static final int normal = 2131296783;
    public static final int notification_background = 2131296785;
    public static final int notification_main_column = 2131296786;
    public static final int notification_main_column_container = 2131296787;
    public static final int right = 2131296849;
    public static final int right_icon = 2131296851;
    public static final int right_side = 2131296852;
    public static final int start = 2131296933;
    public static final int tag_transition_group = 2131296956;
    public static final int tag_unhandled_key_event_manager = 2131296957;
    public static final int tag_unhandled_key_listeners = 2131296958;
    public static final int text = 2131296962;
    public static final int text2 = 2131296963;
    public static final int time = 2131296979;
    public static final int title = 2131296980;
    public static final int top = 2131296988;

    static {
        glide_custom_view_target_tag = 2131296565;
    }
}
