package com.zenvenex.kowords;

/**
 * Animation ids have the form 0x7f04xxxx; fade_ins is 0x7f040000 = 2130968576.
 */
public final class R$anim {
    public static final int fade_ins = 2130968576;
    public static final int push_bottom_in_2 = 2130968577;
}
