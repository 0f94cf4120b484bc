package com.calbedor.Tc_medical;

/**
 * Bool IDs share type 0x09, entries 0 to 4. Each int is an ID, so read the value with
 * Resources.getBoolean; the int itself is not the flag.
 */
public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f090000;
    public static final int default_circle_indicator_snap=0x7f090001;
    public static final int default_line_indicator_centered=0x7f090002;
    public static final int default_title_indicator_selected_bold=0x7f090003;
    public static final int default_underline_indicator_fades=0x7f090004;
}
