package com.calbedor.Tc_medical;

/**
 * Attribute IDs share type 0x01. The 37 entries run 0x0000 to 0x0024 with no gaps. Their order is
 * not alphabetical, so never assume an attribute's position from its name.
 */
public final class R$attr {
    public static final int animtimes=0x7f010005;
    public static final int centered=0x7f01000c;
    public static final int clipPadding=0x7f010017;
    public static final int default_point=0x7f010003;
    public static final int fadeDelay=0x7f010023;
    public static final int fadeLength=0x7f010024;
    public static final int fades=0x7f010022;
    public static final int fillColor=0x7f010010;
    public static final int footerColor=0x7f010018;
    public static final int footerIndicatorHeight=0x7f01001b;
    public static final int footerIndicatorStyle=0x7f01001a;
    public static final int footerIndicatorUnderlinePadding=0x7f01001c;
    public static final int footerLineHeight=0x7f010019;
    public static final int footerPadding=0x7f01001d;
    public static final int gapWidth=0x7f010016;
    public static final int image=0x7f010002;
    public static final int linePosition=0x7f01001e;
    public static final int lineWidth=0x7f010015;
    public static final int max_point=0x7f010004;
    public static final int pageColor=0x7f010011;
    public static final int radius=0x7f010012;
    public static final int selectedBold=0x7f01001f;
    public static final int selectedColor=0x7f01000d;
    public static final int snap=0x7f010013;
    public static final int strokeColor=0x7f010014;
    public static final int strokeWidth=0x7f01000e;
    public static final int subtitle=0x7f010001;
    /**
     * This is entry 0, the lowest ID of the type, even though it sorts near the end by name.
     */
    public static final int title=0x7f010000;
    public static final int titlePadding=0x7f010020;
    public static final int topPadding=0x7f010021;
    public static final int unselectedColor=0x7f01000f;
    /**
     * The six vpi...Style IDs are not consecutive in name order: Tab is 0x0a while Title is 0x09.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010006;
    public static final int vpiIconPageIndicatorStyle=0x7f010007;
    public static final int vpiLinePageIndicatorStyle=0x7f010008;
    public static final int vpiTabPageIndicatorStyle=0x7f01000a;
    public static final int vpiTitlePageIndicatorStyle=0x7f010009;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f01000b;
}
