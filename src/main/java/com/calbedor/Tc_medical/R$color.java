package com.calbedor.Tc_medical;

/**
 * Color IDs share type 0x07. The 45 entries run 0x0000 to 0x002c with no gaps.
 */
public final class R$color {
    public static final int base_end_color_default=0x7f070002;
    public static final int base_end_color_pressed=0x7f070004;
    public static final int base_start_color_default=0x7f070001;
    public static final int base_start_color_pressed=0x7f070003;
    /**
     * These are resource IDs, not ARGB colors. Passing R$color.black straight to a color setter
     * would paint the number 0x7f070019 as a color. Resolve it through Resources first.
     */
    public static final int black=0x7f070019;
    public static final int blue=0x7f07001a;
    public static final int darkgrey=0x7f07001c;
    public static final int default_circle_indicator_fill_color=0x7f07000f;
    public static final int default_circle_indicator_page_color=0x7f070010;
    public static final int default_circle_indicator_stroke_color=0x7f070011;
    public static final int default_line_indicator_selected_color=0x7f070012;
    public static final int default_line_indicator_unselected_color=0x7f070013;
    public static final int default_title_indicator_footer_color=0x7f070014;
    public static final int default_title_indicator_selected_color=0x7f070015;
    public static final int default_title_indicator_text_color=0x7f070016;
    public static final int default_underline_indicator_selected_color=0x7f070017;
    public static final int dialog_title_blue=0x7f070024;
    public static final int grey=0x7f07001b;
    public static final int lightgrey=0x7f07001e;
    public static final int lightransparent=0x7f070020;
    public static final int mm_btn_text=0x7f070025;
    public static final int mm_pref_summary=0x7f070026;
    public static final int mm_pref_title=0x7f070027;
    public static final int mm_style_one_btn_text=0x7f070028;
    public static final int mm_style_two_btn_text=0x7f070029;
    public static final int navpage=0x7f070022;
    public static final int rounded_container_border=0x7f070000;
    public static final int semitransparent=0x7f07001f;
    public static final int text_color_default=0x7f070005;
    public static final int text_color_pressed=0x7f070006;
    public static final int text_color_selector=0x7f07002a;
    public static final int text_num_gray=0x7f070023;
    public static final int toasterro=0x7f07001d;
    public static final int transparent=0x7f070021;
    public static final int vpi__background_holo_dark=0x7f070007;
    public static final int vpi__background_holo_light=0x7f070008;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f07000b;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f07000c;
    public static final int vpi__bright_foreground_holo_dark=0x7f070009;
    public static final int vpi__bright_foreground_holo_light=0x7f07000a;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07000d;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f07000e;
    public static final int vpi__dark_theme=0x7f07002b;
    public static final int vpi__light_theme=0x7f07002c;
    public static final int white=0x7f070018;
}
