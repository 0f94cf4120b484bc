package com.calbedor.widget;

public final class LayoutRes {
	
    /**
     * Hardcoded resource id; it must equal the id generated for this layout in the built app.
     */
    public static final int layoutId = 2130903043;
}
