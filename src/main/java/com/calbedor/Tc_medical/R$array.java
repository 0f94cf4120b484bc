package com.calbedor.Tc_medical;

/**
 * Array IDs share type 0x0c. The entries run 0x0000 to 0x0005 with no gaps.
 */
public final class R$array {
    /**
     * Entry order does not follow name order: UMageList is entry 4 while departments is entry 0.
     * Don't derive one ID from another by offset.
     */
    public static final int UMageList=0x7f0c0004;
    public static final int UMgenderList=0x7f0c0005;
    public static final int departments=0x7f0c0000;
    public static final int pictype=0x7f0c0002;
    public static final int share_item=0x7f0c0003;
    public static final int voicetype=0x7f0c0001;
}
