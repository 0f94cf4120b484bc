package com.calbedor.Tc_medical;

/**
 * Dimension IDs share type 0x0b. The 28 entries run 0x0000 to 0x001b with no gaps.
 */
public final class R$dimen {
    /**
     * The int names a dimension resource, not a size. Get the pixel value from Resources, such as
     * getDimensionPixelSize, so it scales with screen density.
     */
    public static final int BasicTextSize=0x7f0b0011;
    public static final int LargeTextSize=0x7f0b0013;
    public static final int PreferenceItemHeight=0x7f0b000f;
    public static final int SmallTextSize=0x7f0b0010;
    public static final int TitleTextSize=0x7f0b0012;
    public static final int default_circle_indicator_radius=0x7f0b0000;
    public static final int default_circle_indicator_stroke_width=0x7f0b0001;
    public static final int default_line_indicator_gap_width=0x7f0b0003;
    public static final int default_line_indicator_line_width=0x7f0b0002;
    public static final int default_line_indicator_stroke_width=0x7f0b0004;
    public static final int default_title_indicator_clip_padding=0x7f0b0005;
    public static final int default_title_indicator_footer_indicator_height=0x7f0b0007;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0b0008;
    public static final int default_title_indicator_footer_line_height=0x7f0b0006;
    public static final int default_title_indicator_footer_padding=0x7f0b0009;
    public static final int default_title_indicator_text_size=0x7f0b000a;
    public static final int default_title_indicator_title_padding=0x7f0b000b;
    public static final int default_title_indicator_top_padding=0x7f0b000c;
    public static final int dialog_bottom_margin=0x7f0b0017;
    public static final int dialog_btn_close_right_margin=0x7f0b0018;
    public static final int dialog_btn_close_top_margin=0x7f0b0019;
    public static final int dialog_left_margin=0x7f0b0014;
    public static final int dialog_right_margin=0x7f0b0016;
    public static final int dialog_title_height=0x7f0b001b;
    public static final int dialog_title_logo_left_margin=0x7f0b001a;
    public static final int dialog_top_margin=0x7f0b0015;
    public static final int talkpicheight=0x7f0b000e;
    public static final int talkpicwidth=0x7f0b000d;
}
