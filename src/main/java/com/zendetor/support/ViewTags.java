/*
 * Holds three fixed int view-tag ids, assigned once in the static initializer and readable as
 * public constants.
 */
package com.zendetor.support;

public abstract class ViewTags {
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = 2131296560;
        special_effects_controller_view_tag = 2131296922;
        visible_removing_fragment_view_tag = 2131297070;
    }
}
