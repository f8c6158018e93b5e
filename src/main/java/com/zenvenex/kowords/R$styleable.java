package com.zenvenex.kowords;

/**
 * Each index constant is a position in the int[] below and is used with the TypedArray from
 * obtainStyledAttributes. The arrays keep attribute ids in ascending order, so reordering an array
 * breaks every index into it.
 */
public final class R$styleable {
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_bigImageMask = 6;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_listViewBackground = 7;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
    public static final int[] RoundProgressBar = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
    /**
     * 16843037 lies in framework package 0x01, below every 0x7f id, so it sorts first and
     * RoundedImageView_android_scaleType is 0.
     */
    public static final int[] RoundedImageView = {16843037, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
}
