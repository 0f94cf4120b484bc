package com.calbedor.widget;

public final class StyleableRes {
    /**
     * Attribute id arrays are read by position, so entries must keep their order and must match
     * the ids in the built app.
     */
    public static final int[] refreshHeaderAttrs = {
    	16842948, 16842964, 2130771980, 2130771982, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988
    };

    public static final int[] listAttrs = {
    	16842964, 2130771980, 2130771981, 2130771982, 2130771983, 2130771989, 2130771990
    };

    public static final int[] pullAttrs = { 
    	2130771973
    };
    
    public static final int[] headerAttrs = {
    	2130771971, 2130771972
    };
    

    public static final int[] listViewAttrs = {
    	16842901, 16842904, 16842964, 2130771981, 2130771991, 
    	2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
    	2130771997, 2130771998, 2130771999, 2130772000, 2130772001
    };
    
    public static final int[] loadingAttrs = {
    	2130771968, 2130771969, 2130771970
    };
    
    public static final int[] footerAttrs = {
    	16842964, 2130771981, 2130772002, 2130772003, 2130772004
    };    

    public static final int[] textAttrs = {
    	2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979
    };
}
