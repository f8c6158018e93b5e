package com.zenvenex.kowords;

/**
 * Attribute ids have the form 0x7f01xxxx; roundColor is 0x7f010000 = 2130771968. The same numbers
 * make up the R$styleable arrays, and an attribute's index there comes from its place in ascending
 * id order.
 */
public final class R$attr {
    public static final int bigImageMask = 2130771981;
    public static final int border_color = 2130771978;
    public static final int border_width = 2130771977;
    public static final int corner_radius = 2130771976;
    public static final int listViewBackground = 2130771982;
    public static final int max = 2130771973;
    public static final int mutate_background = 2130771979;
    public static final int oval = 2130771980;
    public static final int roundColor = 2130771968;
    public static final int roundProgressColor = 2130771969;
    public static final int roundWidth = 2130771970;
    public static final int style = 2130771975;
    public static final int textColor = 2130771971;
    public static final int textIsDisplayable = 2130771974;
    public static final int textSize = 2130771972;
}
