package com.zenvenex.kowords;

/**
 * Layout ids have the form 0x7f03xxxx and follow name order: activity_animator is entry 0
 * (2130903040) and test is entry 45 (2130903085). A new layout whose name sorts earlier moves
 * every later number, so keep references symbolic. These values go to setContentView or
 * LayoutInflater.inflate and are never view ids.
 */
public final class R$layout {
    public static final int activity_animator = 2130903040;
    public static final int activity_changematerial = 2130903041;
    public static final int activity_ko = 2130903042;
    public static final int activity_koresult = 2130903043;
    public static final int activity_losepassword = 2130903044;
    public static final int activity_losepassword2 = 2130903045;
    public static final int activity_registeractivityfirst = 2130903046;
    public static final int activity_registeractivitysecond = 2130903047;
    public static final int activity_start = 2130903048;
    public static final int activity_userinfo = 2130903049;
    public static final int activity_viewpager = 2130903050;
    public static final int activity_weixin = 2130903051;
    public static final int dialog_ko_back = 2130903052;
    public static final int dialog_kocoinshow = 2130903053;
    public static final int dialog_logout = 2130903054;
    public static final int dialog_losepassword = 2130903055;
    public static final int dialog_medalshow = 2130903056;
    public static final int dialog_regist = 2130903057;
    public static final int dialog_wating = 2130903058;
    public static final int fragment1_layout = 2130903059;
    public static final int fragment2_layout = 2130903060;
    public static final int fragment3_layout = 2130903061;
    public static final int fragment_1 = 2130903062;
    public static final int fragment_2 = 2130903063;
    public static final int item_achievement = 2130903064;
    public static final int item_achievement_child = 2130903065;
    public static final int item_changematerial = 2130903066;
    public static final int item_notify = 2130903067;
    public static final int item_popupwindows = 2130903068;
    public static final int layout_achievement = 2130903069;
    public static final int layout_circle_view = 2130903070;
    public static final int layout_login = 2130903071;
    public static final int layout_practice_index = 2130903072;
    public static final int layout_practice_main = 2130903073;
    public static final int layout_register = 2130903074;
    public static final int layout_user = 2130903075;
    public static final int load_fragment_1 = 2130903076;
    public static final int load_fragment_2 = 2130903077;
    public static final int load_fragment_3 = 2130903078;
    public static final int skyblue_editpage = 2130903079;
    public static final int skyblue_editpage_at_layout = 2130903080;
    public static final int skyblue_editpage_inc_image_layout = 2130903081;
    public static final int skyblue_share_actionbar = 2130903082;
    public static final int skyblue_share_platform_list = 2130903083;
    public static final int skyblue_share_platform_list_item = 2130903084;
    public static final int test = 2130903085;
}
