package com.zenvenex.kowords;

/**
 * Dimension ids have the form 0x7f07xxxx; activity_horizontal_margin is 0x7f070000 = 2131165184.
 * They name sizes but do not hold them. Read them with getDimension or getDimensionPixelSize so
 * that density and sp scaling apply. The number inside a name such as dimens_fontsize_15sp is only
 * part of the name.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
    public static final int app_button_wordsize = 2131165198;
    public static final int app_edittext_fontsize = 2131165196;
    public static final int app_title_fontsize = 2131165186;
    public static final int app_titlesize = 2131165195;
    public static final int app_titlewordsize = 2131165197;
    public static final int ay_title_size = 2131165203;
    public static final int ay_topic_choose = 2131165206;
    public static final int ay_topic_title_cn = 2131165205;
    public static final int ay_topic_title_en = 2131165204;
    public static final int dialog_alertsubmit_size = 2131165202;
    public static final int dialog_bottom_size = 2131165201;
    public static final int dialog_content_size = 2131165200;
    public static final int dialog_title_size = 2131165199;
    public static final int dimens_fontsize_11sp = 2131165191;
    public static final int dimens_fontsize_12sp = 2131165190;
    public static final int dimens_fontsize_13sp = 2131165189;
    public static final int dimens_fontsize_14sp = 2131165188;
    public static final int dimens_fontsize_15sp = 2131165187;
    public static final int dimens_fontsize_18sp = 2131165192;
    public static final int dimens_fontsize_22sp = 2131165193;
    public static final int dimens_fontsize_24sp = 2131165194;
    public static final int distinc_index_kotopheadimg_top = 2131165223;
    public static final int distinc_pageleftright = 2131165222;
    public static final int distinc_pagetop = 2131165221;
    public static final int distinc_title_height = 2131165219;
    public static final int distinc_topic_between = 2131165220;
    public static final int distinc_topic_left = 2131165217;
    public static final int distinc_topic_right = 2131165218;
    public static final int fz_ko_result_rightcount = 2131165213;
    public static final int fz_ko_result_title = 2131165212;
    public static final int fz_ko_username = 2131165211;
    public static final int fz_topic_shiyi1 = 2131165207;
    public static final int fz_topic_shiyi2 = 2131165208;
    public static final int fz_topic_shiyi3 = 2131165209;
    public static final int height_topic_choose = 2131165210;
    public static final int index_blow_font = 2131165216;
    public static final int index_count_font = 2131165214;
    public static final int index_count_winrate_font = 2131165215;
    public static final int index_kofont_size = 2131165225;
    public static final int index_koheadimg_size = 2131165224;
}
