package com.zenvenex.kowords;

/**
 * Drawable ids have the form 0x7f02xxxx. Here they follow name order with no gaps: a is entry 0
 * (2130837504) and zu_145 is entry 271, 0x7f02010f = 2130837775. Adding or removing a drawable
 * whose name sorts earlier shifts every later number. Never persist these ints in preferences, a
 * database or a server across builds; store the name and resolve it with getIdentifier instead.
 * Every field is a compile-time constant, so Java copies the number into each class that reads it,
 * and that class keeps the old number until it is recompiled.
 */
public final class R$drawable {
    public static final int a = 2130837504;
    public static final int a_tag = 2130837505;
    public static final int achieve = 2130837506;
    /**
     * achieve_0_mingci through achieve_4_qitacixing are consecutive, 2130837507 + i for i from 0
     * to 4. Arithmetic on this holds only while no other drawable name sorts between them.
     */
    public static final int achieve_0_mingci = 2130837507;
    public static final int achieve_1_xingrongci = 2130837508;
    public static final int achieve_2_dongci = 2130837509;
    public static final int achieve_3_fuci = 2130837510;
    public static final int achieve_4_qitacixing = 2130837511;
    /**
     * achieve_80 through achieve_93 run from 2130837512 to 2130837525 without a gap, so 2130837512
     * + (n - 80) gives achieve_n for n from 80 to 93. The same condition applies: no new name may
     * sort inside the run.
     */
    public static final int achieve_80 = 2130837512;
    public static final int achieve_81 = 2130837513;
    public static final int achieve_82 = 2130837514;
    public static final int achieve_83 = 2130837515;
    public static final int achieve_84 = 2130837516;
    public static final int achieve_85 = 2130837517;
    public static final int achieve_86 = 2130837518;
    public static final int achieve_87 = 2130837519;
    public static final int achieve_88 = 2130837520;
    public static final int achieve_89 = 2130837521;
    public static final int achieve_90 = 2130837522;
    public static final int achieve_91 = 2130837523;
    public static final int achieve_92 = 2130837524;
    public static final int achieve_93 = 2130837525;
    public static final int auth_follow_cb_chd = 2130837526;
    public static final int auth_follow_cb_unc = 2130837527;
    public static final int auth_title_back = 2130837528;
    public static final int b_tag = 2130837529;
    /**
     * This back shares its name with R$id.back (2131034175) and R$string.back (2131230845) but
     * holds a different number. Only the enclosing class tells them apart, so a value taken from
     * the wrong class still compiles and then resolves to another resource or throws
     * Resources.NotFoundException.
     */
    public static final int back = 2130837530;
    public static final int background = 2130837531;
    public static final int baidu_first = 2130837532;
    public static final int bg_transparent = 2130837533;
    public static final int blue_point = 2130837534;
    public static final int bt_nobgd = 2130837535;
    public static final int btn_back_nor = 2130837536;
    public static final int btn_login = 2130837537;
    public static final int c_tag = 2130837538;
    public static final int circleloading = 2130837539;
    public static final int classic_platform_corners_bg = 2130837540;
    /**
     * countdown_1 to countdown_3 are 2130837541 to 2130837543, consecutive in name order.
     */
    public static final int countdown_1 = 2130837541;
    public static final int countdown_2 = 2130837542;
    public static final int countdown_3 = 2130837543;
    public static final int cursor_icon = 2130837544;
    public static final int d_tag = 2130837545;
    public static final int doucibiicon = 2130837546;
    public static final int doucinbiicon = 2130837547;
    public static final int e_tag = 2130837548;
    public static final int edittext_back = 2130837549;
    public static final int f_tag = 2130837550;
    /**
     * fanhuijiantou (2130837551) and fanhuijiatou (2130837552) are two separate entries. The same
     * holds for login_fengeixian and login_fengexian (2130837586 and 2130837587).
     */
    public static final int fanhuijiantou = 2130837551;
    public static final int fanhuijiatou = 2130837552;
    /**
     * firststart_img_n and firststart_word_n differ by exactly 3: img_1 is 2130837553 and word_1
     * is 2130837556.
     */
    public static final int firststart_img_1 = 2130837553;
    public static final int firststart_img_2 = 2130837554;
    public static final int firststart_img_3 = 2130837555;
    public static final int firststart_word_1 = 2130837556;
    public static final int firststart_word_2 = 2130837557;
    public static final int firststart_word_3 = 2130837558;
    public static final int g_tag = 2130837559;
    /**
     * heart1 to heart3 are consecutive, from 2130837560 to 2130837562.
     */
    public static final int heart1 = 2130837560;
    public static final int heart2 = 2130837561;
    public static final int heart3 = 2130837562;
    public static final int ic_launcher = 2130837563;
    public static final int iconfont_bi = 2130837564;
    public static final int iconfont_fanhui = 2130837565;
    public static final int iconfont_icon32_3 = 2130837566;
    public static final int iconfont_tongzhi = 2130837567;
    public static final int iconfont_wujiaoxing73 = 2130837568;
    public static final int iconfont_wujiaoxing74_9 = 2130837569;
    public static final int img_cancel = 2130837570;
    public static final int jiantou_left = 2130837571;
    public static final int jiantou_right = 2130837572;
    public static final int juxing_20 = 2130837573;
    public static final int ko_animation_bg = 2130837574;
    public static final int ko_close = 2130837575;
    public static final int ko_fail_log = 2130837576;
    public static final int ko_flash_bg = 2130837577;
    public static final int ko_show_bg = 2130837578;
    public static final int ko_speaking = 2130837579;
    public static final int ko_win_flower_bg = 2130837580;
    public static final int ko_win_log = 2130837581;
    public static final int light_blue_point = 2130837582;
    public static final int ll_loading_outside = 2130837583;
    public static final int loading_2 = 2130837584;
    public static final int login_cha = 2130837585;
    public static final int login_fengeixian = 2130837586;
    public static final int login_fengexian = 2130837587;
    public static final int login_qq = 2130837588;
    public static final int login_shuxian = 2130837589;
    public static final int login_weixing = 2130837590;
    public static final int login_weixuanzhongzuangtai = 2130837591;
    public static final int login_xuanzhongzuangtai = 2130837592;
    /**
     * logo_qzone and the other logo_ entries are different drawables from the skyblue_logo_
     * entries of the same platform and have their own numbers.
     */
    public static final int logo_qzone = 2130837593;
    public static final int logo_sinaweibo = 2130837594;
    public static final int logo_wechat = 2130837595;
    public static final int logo_wechatmoments = 2130837596;
    public static final int pass = 2130837597;
    public static final int pass_no = 2130837598;
    public static final int pin = 2130837599;
    public static final int point_bluethin = 2130837600;
    public static final int point_gray = 2130837601;
    public static final int point_white = 2130837602;
    public static final int practice_title_bg = 2130837603;
    public static final int rating_small_empty = 2130837604;
    public static final int rating_small_full = 2130837605;
    public static final int rating_small_half = 2130837606;
    public static final int ratingbar_progress = 2130837607;
    /**
     * s1 to s3 are consecutive, from 2130837608 to 2130837610.
     */
    public static final int s1 = 2130837608;
    public static final int s2 = 2130837609;
    public static final int s3 = 2130837610;
    public static final int selector = 2130837611;
    public static final int selector_change = 2130837612;
    public static final int selector_delete = 2130837613;
    public static final int selector_notice_item = 2130837614;
    public static final int selector_speaking = 2130837615;
    public static final int selector_textview = 2130837616;
    public static final int selector_tipic_choose = 2130837617;
    public static final int sendflower = 2130837618;
    public static final int shape_blankbg_dialog = 2130837619;
    public static final int shape_choose1 = 2130837620;
    public static final int shape_choose2 = 2130837621;
    public static final int shape_circle = 2130837622;
    public static final int shape_circle_stroke = 2130837623;
    public static final int shape_dialog_wating = 2130837624;
    public static final int shape_editnickname_bg = 2130837625;
    public static final int shape_ko_win_conrnerbg = 2130837626;
    public static final int shape_kowords = 2130837627;
    public static final int shape_kowords_right = 2130837628;
    public static final int shape_kowords_wrong = 2130837629;
    public static final int shape_login_btn = 2130837630;
    public static final int shape_login_btns = 2130837631;
    public static final int shape_off = 2130837632;
    public static final int shape_on = 2130837633;
    public static final int shape_regist_dialog = 2130837634;
    public static final int shape_topic_choose = 2130837635;
    public static final int share_cancle_btn = 2130837636;
    public static final int shuiwen = 2130837637;
    public static final int shuiwen2 = 2130837638;
    public static final int skyblue_actionbar_back_btn = 2130837639;
    public static final int skyblue_actionbar_ok_btn = 2130837640;
    public static final int skyblue_editpage_bg = 2130837641;
    public static final int skyblue_editpage_close = 2130837642;
    public static final int skyblue_editpage_divider = 2130837643;
    public static final int skyblue_editpage_image_bg = 2130837644;
    public static final int skyblue_editpage_image_remove = 2130837645;
    /**
     * In most skyblue_logo_ pairs, _checked is the plain id + 1: qq is 2130837694 and qq_checked
     * is 2130837695. Some platforms have no _checked entry, so the +1 rule does not hold across
     * the whole block.
     */
    public static final int skyblue_logo_alipayshare = 2130837646;
    public static final int skyblue_logo_alipayshare_checked = 2130837647;
    public static final int skyblue_logo_baidutieba = 2130837648;
    public static final int skyblue_logo_baidutieba_checked = 2130837649;
    public static final int skyblue_logo_bluetooth = 2130837650;
    public static final int skyblue_logo_bluetooth_checked = 2130837651;
    public static final int skyblue_logo_douban = 2130837652;
    public static final int skyblue_logo_douban_checked = 2130837653;
    public static final int skyblue_logo_dropbox = 2130837654;
    public static final int skyblue_logo_dropbox_checked = 2130837655;
    public static final int skyblue_logo_email = 2130837656;
    public static final int skyblue_logo_email_checked = 2130837657;
    public static final int skyblue_logo_evernote = 2130837658;
    public static final int skyblue_logo_evernote_checked = 2130837659;
    public static final int skyblue_logo_facebook = 2130837660;
    public static final int skyblue_logo_facebook_checked = 2130837661;
    public static final int skyblue_logo_facebookmessenger = 2130837662;
    public static final int skyblue_logo_facebookmessenger_checked = 2130837663;
    public static final int skyblue_logo_flickr = 2130837664;
    public static final int skyblue_logo_flickr_checked = 2130837665;
    public static final int skyblue_logo_foursquare = 2130837666;
    public static final int skyblue_logo_foursquare_checked = 2130837667;
    public static final int skyblue_logo_googleplus = 2130837668;
    public static final int skyblue_logo_googleplus_checked = 2130837669;
    public static final int skyblue_logo_instagram = 2130837670;
    public static final int skyblue_logo_instagram_checked = 2130837671;
    public static final int skyblue_logo_instapaper = 2130837672;
    public static final int skyblue_logo_instapaper_checked = 2130837673;
    public static final int skyblue_logo_kaixin = 2130837674;
    public static final int skyblue_logo_kaixin_checked = 2130837675;
    public static final int skyblue_logo_kakaostory = 2130837676;
    public static final int skyblue_logo_kakaostory_checked = 2130837677;
    public static final int skyblue_logo_kakaotalk = 2130837678;
    public static final int skyblue_logo_kakaotalk_checked = 2130837679;
    public static final int skyblue_logo_laiwangmoments = 2130837680;
    public static final int skyblue_logo_laiwangmoments_checked = 2130837681;
    public static final int skyblue_logo_line = 2130837682;
    public static final int skyblue_logo_line_checked = 2130837683;
    public static final int skyblue_logo_linkedin = 2130837684;
    public static final int skyblue_logo_linkedin_checked = 2130837685;
    public static final int skyblue_logo_mingdao = 2130837686;
    public static final int skyblue_logo_mingdao_checked = 2130837687;
    public static final int skyblue_logo_neteasemicroblog = 2130837688;
    public static final int skyblue_logo_neteasemicroblog_checked = 2130837689;
    public static final int skyblue_logo_pinterest = 2130837690;
    public static final int skyblue_logo_pinterest_checked = 2130837691;
    public static final int skyblue_logo_pocket = 2130837692;
    public static final int skyblue_logo_pocket_checked = 2130837693;
    public static final int skyblue_logo_qq = 2130837694;
    public static final int skyblue_logo_qq_checked = 2130837695;
    /**
     * qzone has no _checked entry, so 2130837696 + 1 is skyblue_logo_renren. The same gap appears
     * after sinaweibo, wechat and wechatmoments.
     */
    public static final int skyblue_logo_qzone = 2130837696;
    public static final int skyblue_logo_renren = 2130837697;
    public static final int skyblue_logo_renren_checked = 2130837698;
    public static final int skyblue_logo_shortmessage = 2130837699;
    public static final int skyblue_logo_shortmessage_checked = 2130837700;
    public static final int skyblue_logo_sinaweibo = 2130837701;
    public static final int skyblue_logo_sohumicroblog = 2130837702;
    public static final int skyblue_logo_sohumicroblog_checked = 2130837703;
    public static final int skyblue_logo_sohusuishenkan = 2130837704;
    public static final int skyblue_logo_sohusuishenkan_checked = 2130837705;
    public static final int skyblue_logo_tencentweibo = 2130837706;
    public static final int skyblue_logo_tencentweibo_checked = 2130837707;
    public static final int skyblue_logo_tumblr = 2130837708;
    public static final int skyblue_logo_tumblr_checked = 2130837709;
    public static final int skyblue_logo_twitter = 2130837710;
    public static final int skyblue_logo_twitter_checked = 2130837711;
    public static final int skyblue_logo_vkontakte = 2130837712;
    public static final int skyblue_logo_vkontakte_checked = 2130837713;
    public static final int skyblue_logo_wechat = 2130837714;
    public static final int skyblue_logo_wechatfavorite = 2130837715;
    public static final int skyblue_logo_wechatfavorite_checked = 2130837716;
    public static final int skyblue_logo_wechatmoments = 2130837717;
    public static final int skyblue_logo_whatsapp = 2130837718;
    public static final int skyblue_logo_whatsapp_checked = 2130837719;
    public static final int skyblue_logo_yixin = 2130837720;
    public static final int skyblue_logo_yixin_checked = 2130837721;
    public static final int skyblue_logo_yixinmoments = 2130837722;
    public static final int skyblue_logo_yixinmoments_checked = 2130837723;
    public static final int skyblue_logo_youdao = 2130837724;
    public static final int skyblue_logo_youdao_checked = 2130837725;
    public static final int skyblue_platform_checked = 2130837726;
    public static final int skyblue_platform_checked_disabled = 2130837727;
    public static final int skyblue_platform_list_item = 2130837728;
    public static final int skyblue_platform_list_item_selected = 2130837729;
    public static final int skyblue_platform_list_selector = 2130837730;
    public static final int speaking = 2130837731;
    public static final int speaking_no = 2130837732;
    public static final int ssdk_auth_title_back = 2130837733;
    public static final int ssdk_back_arr = 2130837734;
    public static final int ssdk_logo = 2130837735;
    public static final int ssdk_oks_ptr_ptr = 2130837736;
    public static final int ssdk_oks_shake_to_share_back = 2130837737;
    public static final int ssdk_oks_yaoyiyao = 2130837738;
    public static final int ssdk_recomm_back = 2130837739;
    public static final int ssdk_recomm_btn_bg = 2130837740;
    public static final int ssdk_recomm_def_ad_image = 2130837741;
    public static final int ssdk_recomm_def_app_image = 2130837742;
    public static final int ssdk_recomm_def_app_logo = 2130837743;
    public static final int ssdk_recomm_def_avatar = 2130837744;
    public static final int ssdk_recomm_def_plat_logo = 2130837745;
    public static final int ssdk_recomm_download_app = 2130837746;
    public static final int ssdk_recomm_friends_share_msg = 2130837747;
    public static final int ssdk_recomm_list_item_back = 2130837748;
    public static final int ssdk_recomm_list_item_back_bottom = 2130837749;
    public static final int ssdk_recomm_list_item_back_top = 2130837750;
    public static final int ssdk_recomm_list_item_mask = 2130837751;
    public static final int ssdk_recomm_plats_less = 2130837752;
    public static final int ssdk_recomm_plats_more = 2130837753;
    public static final int ssdk_recomm_result_back = 2130837754;
    /**
     * In each share result pair, _en is _cn + 1: fail_cn is 2130837755 and fail_en is 2130837756.
     */
    public static final int ssdk_recomm_share_fail_cn = 2130837755;
    public static final int ssdk_recomm_share_fail_en = 2130837756;
    public static final int ssdk_recomm_share_success_cn = 2130837757;
    public static final int ssdk_recomm_share_success_en = 2130837758;
    public static final int ssdk_recomm_title_back = 2130837759;
    public static final int ssdk_title_div = 2130837760;
    public static final int start_china = 2130837761;
    public static final int start_go = 2130837762;
    public static final int start_log = 2130837763;
    public static final int start_showsign = 2130837764;
    public static final int title_back = 2130837765;
    public static final int title_shadow = 2130837766;
    public static final int unlogin_head = 2130837767;
    public static final int unlogin_unline_head = 2130837768;
    public static final int white_close = 2130837769;
    public static final int xiahuaxian = 2130837770;
    public static final int xiahuaxian_1 = 2130837771;
    public static final int xiahuaxian_2 = 2130837772;
    public static final int zhanji = 2130837773;
    public static final int zhanjiicon = 2130837774;
    public static final int zu_145 = 2130837775;
}
