package com.zenvenex.kowords;

/**
 * View ids have the form 0x7f05xxxx and do not follow name order here: STROKE is entry 0
 * (2131034112) and FILL is entry 1. One id may appear in several layouts. findViewById returns the
 * first match under the view it is called on, so the result depends on the root chosen.
 */
public final class R$id {
    public static final int FILL = 2131034113;
    public static final int STROKE = 2131034112;
    public static final int ImageView01 = 2131034181;
    public static final int TextView01 = 2131034182;
    public static final int achieve = 2131034284;
    public static final int actionbarLayout = 2131034336;
    public static final int againpsd = 2131034228;
    public static final int animationcont = 2131034115;
    public static final int animcri = 2131034221;
    public static final int atDescTextView = 2131034348;
    public static final int atLayout = 2131034343;
    public static final int atTextView = 2131034347;
    /**
     * back here differs from R$drawable.back (2130837530) and R$string.back (2131230845). Only the
     * enclosing class separates them.
     */
    public static final int back = 2131034175;
    public static final int backImageView = 2131034351;
    public static final int backbg = 2131034307;
    public static final int backimg = 2131034116;
    public static final int backll = 2131034174;
    public static final int bg = 2131034199;
    public static final int bgll = 2131034173;
    public static final int bottom = 2131034286;
    public static final int btn_regist = 2131034168;
    /**
     * cancel (2131034166) and cancle (2131034203) are distinct ids and must not be swapped.
     */
    public static final int cancel = 2131034166;
    public static final int cancle = 2131034203;
    public static final int changeclick = 2131034233;
    public static final int changematerial = 2131034184;
    public static final int changeshowtitle = 2131034313;
    public static final int checkedImageView = 2131034356;
    /**
     * Each chooseman/headimg/name group takes three consecutive ids. chooseman1 is 2131034295,
     * headimg1 is 296 and name1 is 297, so chooseman_n is 2131034295 + 3(n - 1) for n from 1 to 4,
     * for the values shown here.
     */
    public static final int chooseman1 = 2131034295;
    public static final int chooseman2 = 2131034298;
    public static final int chooseman3 = 2131034301;
    public static final int chooseman4 = 2131034304;
    public static final int circleView1 = 2131034121;
    public static final int clickc = 2131034231;
    public static final int clickclose = 2131034237;
    public static final int clickclosebg = 2131034236;
    public static final int closeImageView = 2131034340;
    public static final int closeview = 2131034207;
    public static final int code = 2131034169;
    public static final int divider = 2131034341;
    public static final int edit_icon = 2131034177;
    public static final int edit_iconll = 2131034176;
    public static final int edit_nickname = 2131034217;
    public static final int et_password = 2131034163;
    public static final int et_phone = 2131034154;
    public static final int et_verify = 2131034161;
    public static final int exlistview = 2131034270;
    public static final int fail = 2131034136;
    public static final int firstpoint = 2131034195;
    public static final int flashimg = 2131034114;
    public static final int get_yanzhengma = 2131034224;
    public static final int gloid = 2131034214;
    public static final int gridView = 2131034353;
    public static final int hScrollView = 2131034345;
    public static final int header = 2131034158;
    /**
     * header_phon1e (2131034162) and header_phone (2131034153) are separate ids even though the
     * names differ by one character.
     */
    public static final int header_phon1e = 2131034162;
    public static final int header_phone = 2131034153;
    public static final int headimg = 2131034178;
    public static final int headimg1 = 2131034296;
    public static final int headimg2 = 2131034299;
    public static final int headimg3 = 2131034302;
    public static final int headimg4 = 2131034305;
    /**
     * headimg_left (2131034139) and headimgleft (2131034119) are different ids. The same holds for
     * name_left/nameleft and headimg_right/headimgright.
     */
    public static final int headimg_left = 2131034139;
    public static final int headimg_right = 2131034144;
    public static final int headimgleft = 2131034119;
    public static final int headimgright = 2131034123;
    public static final int horizontalline = 2131034202;
    public static final int iknow = 2131034206;
    public static final int imageRemoveBtn = 2131034350;
    public static final int imageView = 2131034349;
    /**
     * imageView1 to imageView5 are not consecutive (2131034155, 134, 132, 333, 334), so none can
     * be computed from another.
     */
    public static final int imageView1 = 2131034155;
    public static final int imageView2 = 2131034134;
    public static final int imageView3 = 2131034132;
    public static final int imageView4 = 2131034333;
    public static final int imageView5 = 2131034334;
    public static final int imagesLinearLayout = 2131034346;
    public static final int input_phone_number = 2131034327;
    public static final int input_yanzheng = 2131034329;
    public static final int item_bg = 2131034254;
    public static final int item_popupwindows_Photo = 2131034265;
    public static final int item_popupwindows_camera = 2131034264;
    public static final int item_popupwindows_cancel = 2131034266;
    public static final int iv_achieve = 2131034243;
    public static final int iv_achieve_child = 2131034247;
    public static final int iv_back = 2131034312;
    public static final int iv_back_achieve = 2131034268;
    public static final int iv_back_losepassword1 = 2131034152;
    public static final int iv_back_losepassword2 = 2131034159;
    public static final int iv_delete = 2131034325;
    public static final int iv_getpassword = 2131034157;
    public static final int iv_remove = 2131034262;
    public static final int iv_speaking = 2131034323;
    public static final int iv_submit = 2131034164;
    public static final int ko_word = 2131034290;
    public static final int koclose = 2131034131;
    public static final int kocoin = 2131034183;
    public static final int kocoincount = 2131034138;
    public static final int kocoinshow = 2131034180;
    public static final int kouser_show = 2131034293;
    public static final int layout_login = 2131034272;
    public static final int left_up = 2131034281;
    public static final int ll_achieve_child = 2131034248;
    public static final int ll_all = 2131034255;
    public static final int ll_bell = 2131034241;
    public static final int ll_match = 2131034256;
    public static final int ll_notify = 2131034238;
    public static final int ll_popup = 2131034263;
    public static final int ll_xmlns = 2131034253;
    public static final int login = 2131034277;
    public static final int login_qq = 2131034279;
    public static final int login_weixin = 2131034278;
    public static final int logoImageView = 2131034354;
    public static final int logout = 2131034188;
    public static final int lose_password = 2131034276;
    public static final int losttime = 2131034294;
    public static final int lv_notify = 2131034240;
    public static final int mainRelLayout = 2131034337;
    public static final int materiallist = 2131034118;
    public static final int materialname = 2131034252;
    public static final int medal_bg = 2131034208;
    public static final int medalimg = 2131034209;
    public static final int medalname = 2131034211;
    public static final int middle = 2131034292;
    public static final int mobile = 2131034201;
    public static final int my = 2131034223;
    public static final int name1 = 2131034297;
    public static final int name2 = 2131034300;
    public static final int name3 = 2131034303;
    public static final int name4 = 2131034306;
    public static final int nameTextView = 2131034355;
    public static final int name_left = 2131034140;
    public static final int name_right = 2131034145;
    public static final int nameleft = 2131034120;
    public static final int nameright = 2131034122;
    public static final int next1 = 2131034328;
    public static final int next2 = 2131034330;
    public static final int nomodel = 2131034137;
    public static final int num_show = 2131034234;
    public static final int okImageView = 2131034352;
    public static final int p = 2131034274;
    public static final int password = 2131034170;
    public static final int password_del = 2131034275;
    public static final int picture_achieve = 2131034285;
    public static final int picture_head = 2131034282;
    public static final int pk = 2131034289;
    /**
     * point1 to point3 are consecutive, from 2131034218 to 2131034220. firstpoint, secondpoint and
     * thirdpoint are also consecutive, from 2131034195 to 2131034197.
     */
    public static final int point1 = 2131034218;
    public static final int point2 = 2131034219;
    public static final int point3 = 2131034220;
    public static final int point_back = 2131034194;
    public static final int post_psd = 2131034229;
    public static final int post_yanzhengma = 2131034226;
    public static final int powercount = 2131034215;
    public static final int powerpoing = 2131034216;
    public static final int practice = 2131034287;
    public static final int progressBar1 = 2131034271;
    public static final int psd = 2131034227;
    public static final int r_level = 2131034308;
    public static final int r_word = 2131034310;
    public static final int rb_star_achieve = 2131034245;
    public static final int rcount_left = 2131034141;
    public static final int rcount_right = 2131034143;
    public static final int regist_dialog = 2131034198;
    public static final int results = 2131034179;
    public static final int rl_title = 2131034267;
    public static final int rollow = 2131034187;
    public static final int roundProgressBar = 2131034230;
    public static final int secondpoint = 2131034196;
    public static final int selectors = 2131034318;
    public static final int share = 2131034150;
    public static final int share_bt = 2131034357;
    public static final int shezhi_mima = 2131034331;
    public static final int show_prent = 2131034124;
    public static final int showcontent = 2131034200;
    public static final int showcontext = 2131034222;
    /**
     * showpoint, showpoint1 and showpoint111 are distinct ids (2131034193, 192, 191). The numbers
     * fall as the names grow longer.
     */
    public static final int showpoint = 2131034193;
    public static final int showpoint1 = 2131034192;
    public static final int showpoint111 = 2131034191;
    public static final int showtime = 2131034171;
    public static final int sign_in = 2131034273;
    public static final int sign_in_content = 2131034332;
    public static final int speak = 2131034126;
    public static final int start_ll = 2131034172;
    public static final int studentsutep = 2131034186;
    public static final int submit = 2131034205;
    public static final int success = 2131034133;
    public static final int tabs = 2131034326;
    public static final int textCounterTextView = 2131034344;
    public static final int textEditText = 2131034342;
    public static final int textView1 = 2131034135;
    public static final int textView2 = 2131034185;
    public static final int textView3 = 2131034189;
    public static final int textView4 = 2131034142;
    public static final int textView5 = 2131034146;
    public static final int textview_header = 2131034239;
    /**
     * textviewa to textviewd are consecutive, from 2131034127 to 2131034130.
     */
    public static final int textviewa = 2131034127;
    public static final int textviewb = 2131034128;
    public static final int textviewc = 2131034129;
    public static final int textviewd = 2131034130;
    public static final int thirdpoint = 2131034197;
    public static final int title = 2131034117;
    public static final int titleEditText = 2131034339;
    public static final int titleLayout = 2131034338;
    public static final int title_s = 2131034125;
    public static final int tvInNew = 2131034335;
    public static final int tv_achieve = 2131034244;
    public static final int tv_achieve_child = 2131034246;
    public static final int tv_fight = 2131034258;
    public static final int tv_name = 2131034257;
    public static final int tv_no_nofity = 2131034242;
    public static final int tv_num1 = 2131034249;
    public static final int tv_num2 = 2131034251;
    public static final int tv_phonenumber = 2131034160;
    public static final int tv_second = 2131034165;
    public static final int tv_time = 2131034261;
    public static final int tv_victory = 2131034260;
    public static final int tv_who = 2131034259;
    public static final int tvm = 2131034250;
    /**
     * txt_A to txt_D are consecutive, from 2131034319 to 2131034322.
     */
    public static final int txt_A = 2131034319;
    public static final int txt_B = 2131034320;
    public static final int txt_C = 2131034321;
    public static final int txt_D = 2131034322;
    public static final int txt_level = 2131034309;
    public static final int txt_timer = 2131034324;
    public static final int txt_title = 2131034269;
    public static final int txt_word = 2131034311;
    /**
     * txt_xiangqing1 to txt_xiangqing3 are consecutive, from 2131034315 to 2131034317.
     */
    public static final int txt_xiangqing1 = 2131034315;
    public static final int txt_xiangqing2 = 2131034316;
    public static final int txt_xiangqing3 = 2131034317;
    public static final int type_pk = 2131034291;
    public static final int type_practice = 2131034288;
    public static final int typename = 2131034235;
    public static final int up = 2131034280;
    public static final int user_name = 2131034283;
    public static final int username = 2131034167;
    public static final int username_del = 2131034156;
    public static final int usertime_center = 2131034148;
    public static final int usertime_left = 2131034147;
    public static final int usertime_right = 2131034149;
    public static final int verticalline = 2131034204;
    public static final int vp_activity = 2131034190;
    public static final int waterWave1 = 2131034232;
    public static final int winflower = 2131034151;
    public static final int wordDetails = 2131034314;
    public static final int wordsbackground = 2131034210;
    public static final int wordscount = 2131034213;
    public static final int wordscountfront = 2131034212;
    public static final int yzm = 2131034225;
}
