/*
 * Styleable attribute table for a password edit text view. The int array lists attribute resource
 * ids, and each named constant is the position of one attribute within that array, for reading
 * values out of a TypedArray obtained with it. The class is abstract and holds only static
 * constants.
 */
package com.zendetor.support;

public abstract class PasswordEditTextAttrs {
    /**
     * Indices run from 0 to 18 with no gaps, so the array must keep exactly 19 entries in this
     * order. Adding an attribute means inserting its id and renumbering the indices together.
     */
    public static final int PNPasswordEditText_psw_background_color = 0;
    public static final int PNPasswordEditText_psw_border_color = 1;
    public static final int PNPasswordEditText_psw_border_radius = 2;
    public static final int PNPasswordEditText_psw_border_selected_color = 3;
    public static final int PNPasswordEditText_psw_border_width = 4;
    /**
     * Names sort alphabetically, which places the cover settings at indices 5 to 9, between the
     * border and cursor settings.
     */
    public static final int PNPasswordEditText_psw_cover_bitmap_id = 5;
    public static final int PNPasswordEditText_psw_cover_bitmap_width = 6;
    public static final int PNPasswordEditText_psw_cover_circle_color = 7;
    public static final int PNPasswordEditText_psw_cover_circle_radius = 8;
    public static final int PNPasswordEditText_psw_cover_text = 9;
    public static final int PNPasswordEditText_psw_cursor_color = 10;
    public static final int PNPasswordEditText_psw_cursor_corner_radius = 11;
    public static final int PNPasswordEditText_psw_cursor_height = 12;
    public static final int PNPasswordEditText_psw_cursor_width = 13;
    public static final int PNPasswordEditText_psw_item_margin = 14;
    public static final int PNPasswordEditText_psw_mode = 15;
    public static final int PNPasswordEditText_psw_show_cursor = 16;
    public static final int PNPasswordEditText_psw_style = 17;
    public static final int PNPasswordEditText_psw_text_color = 18;
    // Attribute resource ids, in the order of the indices above
    public static final int[] PNPasswordEditText = {2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596};
}
