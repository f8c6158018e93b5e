package com.zenvenex.kowords;

/**
 * Each value is a resource id of the form 0x7f06xxxx, not an ARGB colour; ll_white is entry 0,
 * 0x7f060000 = 2131099648. Resolve it through Resources first, because a setter that takes a
 * colour int would read the id bits as a colour.
 */
public final class R$color {
    public static final int app_hr = 2131099667;
    public static final int app_inhint = 2131099668;
    public static final int app_title_color = 2131099653;
    public static final int app_title_fontcolor = 2131099660;
    public static final int base_bg = 2131099651;
    public static final int base_blank = 2131099655;
    public static final int base_color6 = 2131099652;
    public static final int base_colore = 2131099657;
    public static final int base_green = 2131099672;
    public static final int base_red = 2131099673;
    public static final int base_yellow = 2131099656;
    public static final int baseblue = 2131099650;
    public static final int bg_white = 2131099669;
    public static final int blankbg_hr = 2131099665;
    public static final int btn_login_textcolor = 2131099670;
    public static final int context_list_title = 2131099666;
    public static final int dialog_color_bg = 2131099661;
    public static final int dialog_line_color = 2131099662;
    public static final int halftransparent = 2131099658;
    public static final int index_ko_no_fontcolor = 2131099679;
    public static final int index_koclick_bgcolor = 2131099680;
    public static final int index_money_color = 2131099678;
    public static final int index_power_color = 2131099675;
    public static final int index_wonratex_color = 2131099677;
    public static final int index_wordscount_color = 2131099676;
    public static final int ko_bg = 2131099671;
    public static final int ko_can = 2131099663;
    public static final int ko_nocan = 2131099664;
    public static final int ko_result_bg = 2131099674;
    public static final int ll_white = 2131099648;
    public static final int loginbtnsolid = 2131099649;
    public static final int practie_choose_bg = 2131099681;
    public static final int prent70transparent = 2131099659;
    public static final int transparent = 2131099654;
}
