package com.calbedor.Tc_medical;

/**
 * Each field is a constant int, so Java copies its value into every class that reads it. Callers
 * must be rebuilt along with this class, or they keep the old number. The values can shift when
 * resources are added or removed, so refer to them by name and never store the raw number.
 */
public final class R$anim {
    /**
     * Resource IDs pack a package byte, a type byte and an entry index. For example, 0x7f040000 is
     * package 0x7f, type 0x04, entry 0. All four anim IDs share type 0x04. Load them with
     * AnimationUtils.loadAnimation rather than treating the int as an animation.
     */
    public static final int loading=0x7f040000;
    public static final int loadingsmall=0x7f040001;
    public static final int push_up_in=0x7f040002;
    public static final int rotate=0x7f040003;
}
