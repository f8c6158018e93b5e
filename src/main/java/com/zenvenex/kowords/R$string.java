package com.zenvenex.kowords;

/**
 * String ids have the form 0x7f08xxxx; instapager_login_html is entry 0, 0x7f080000 = 2131230720.
 * The id is the same on every device, but the text it resolves to follows the device's locale and
 * configuration. Code must therefore keep the id and not rely on the resolved text being fixed.
 */
public final class R$string {
    public static final int action_settings = 2131230827;
    public static final int after_auth = 2131230839;
    public static final int alert_back = 2131230849;
    public static final int alert_nochooseimg = 2131230829;
    public static final int alert_nophone = 2131230830;
    public static final int alipay = 2131230817;
    /**
     * The _client_inavailable strings run from 2131230757 to 2131230769 and pair with the platform
     * name strings only by name, not by offset: qq_client_inavailable is 2131230759 while qq is
     * 2131230791.
     */
    public static final int alipay_client_inavailable = 2131230769;
    public static final int app_name = 2131230825;
    public static final int auth_cancel = 2131230835;
    public static final int auth_complete = 2131230837;
    public static final int auth_error = 2131230836;
    /**
     * The names back, cancel and share also exist in R$id, and back in R$drawable, each with a
     * different number.
     */
    public static final int back = 2131230845;
    public static final int baidutieba = 2131230814;
    public static final int baidutieba_client_inavailable = 2131230767;
    public static final int bluetooth = 2131230804;
    public static final int cancel = 2131230721;
    public static final int cm_downwating_show = 2131230854;
    public static final int cm_syncwating_show = 2131230855;
    public static final int douban = 2131230785;
    public static final int dropbox = 2131230795;
    public static final int email = 2131230780;
    public static final int evernote = 2131230787;
    public static final int facebook = 2131230776;
    public static final int facebookmessenger = 2131230813;
    public static final int finish = 2131230722;
    public static final int flickr = 2131230793;
    public static final int foursquare = 2131230790;
    public static final int getmedalshow = 2131230844;
    public static final int google_plus_client_inavailable = 2131230758;
    public static final int googleplus = 2131230789;
    public static final int goon = 2131230846;
    public static final int hello_world = 2131230826;
    public static final int if_register_needed = 2131230838;
    public static final int instagram = 2131230797;
    public static final int instagram_client_inavailable = 2131230761;
    /**
     * instapager_email_or_password_incorrect and instapager_login_html are spelled instapager,
     * while their neighbours are spelled instapaper. Refer to each name exactly as written.
     */
    public static final int instapager_email_or_password_incorrect = 2131230812;
    public static final int instapager_login_html = 2131230720;
    public static final int instapaper = 2131230807;
    public static final int instapaper_email = 2131230808;
    public static final int instapaper_login = 2131230810;
    public static final int instapaper_logining = 2131230811;
    public static final int instapaper_pwd = 2131230809;
    public static final int kaixin = 2131230779;
    public static final int kakaostory = 2131230802;
    public static final int kakaostory_client_inavailable = 2131230765;
    public static final int kakaotalk = 2131230801;
    public static final int kakaotalk_client_inavailable = 2131230764;
    public static final int ko_back_alert = 2131230847;
    public static final int ko_back_alert_one = 2131230848;
    public static final int ko_neterror_redo = 2131230841;
    public static final int ko_nomodel_tipwords = 2131230832;
    public static final int ko_show_nologname = 2131230852;
    public static final int ko_win_tipwords = 2131230831;
    public static final int laiwang = 2131230815;
    public static final int laiwang_client_inavailable = 2131230768;
    public static final int laiwangmoments = 2131230816;
    public static final int line = 2131230803;
    public static final int line_client_inavailable = 2131230763;
    public static final int linkedin = 2131230788;
    public static final int list_friends = 2131230730;
    public static final int logining = 2131230834;
    public static final int mingdao = 2131230800;
    public static final int mingdao_share_content = 2131230821;
    public static final int multi_share = 2131230726;
    public static final int neteasemicroblog = 2131230784;
    public static final int network_error = 2131230850;
    public static final int off_down_alert = 2131230853;
    public static final int ok = 2131230840;
    public static final int pinterest = 2131230792;
    public static final int pinterest_client_inavailable = 2131230760;
    public static final int pocket = 2131230806;
    public static final int pract_getwords_empty = 2131230856;
    public static final int practice_show_medal = 2131230851;
    /**
     * pull_to_refresh, release_to_refresh and refreshing are 2131230732, 2131230733 and
     * 2131230734.
     */
    public static final int pull_to_refresh = 2131230732;
    public static final int qq = 2131230791;
    public static final int qq_client_inavailable = 2131230759;
    public static final int qzone = 2131230772;
    public static final int refreshing = 2131230734;
    public static final int release_to_refresh = 2131230733;
    public static final int renren = 2131230778;
    public static final int select_a_friend = 2131230736;
    public static final int select_one_plat_at_least = 2131230729;
    public static final int shake2share = 2131230735;
    public static final int share = 2131230725;
    public static final int share_canceled = 2131230728;
    public static final int share_completed = 2131230727;
    public static final int share_failed = 2131230731;
    public static final int share_to = 2131230724;
    public static final int share_to_baidutieba = 2131230818;
    public static final int share_to_mingdao = 2131230822;
    public static final int share_to_qq = 2131230820;
    public static final int share_to_qzone = 2131230819;
    public static final int share_to_qzone_default = 2131230823;
    public static final int sharing = 2131230723;
    public static final int shortmessage = 2131230781;
    public static final int sinaweibo = 2131230770;
    public static final int sohumicroblog = 2131230782;
    public static final int sohusuishenkan = 2131230783;
    public static final int ssdk_recomm_app_friends_title = 2131230738;
    public static final int ssdk_recomm_click_for_more = 2131230750;
    public static final int ssdk_recomm_close = 2131230749;
    public static final int ssdk_recomm_download = 2131230739;
    public static final int ssdk_recomm_friends_sharing = 2131230741;
    /**
     * Ordered by unit from second to date, these ids run from 2131230742 to 2131230745, so
     * 2131230742 + u gives unit u from 0 to 3 for the values shown here.
     */
    public static final int ssdk_recomm_share_before_date = 2131230745;
    public static final int ssdk_recomm_share_before_hour = 2131230744;
    public static final int ssdk_recomm_share_before_minute = 2131230743;
    public static final int ssdk_recomm_share_before_second = 2131230742;
    public static final int ssdk_recomm_share_completed = 2131230752;
    public static final int ssdk_recomm_share_failed = 2131230753;
    public static final int ssdk_recomm_share_msg_link = 2131230747;
    public static final int ssdk_recomm_share_share_to_another_plats = 2131230737;
    public static final int ssdk_recomm_share_to = 2131230746;
    public static final int ssdk_recomm_today_news = 2131230748;
    public static final int ssdk_recomm_view_count = 2131230740;
    public static final int ssdk_recomm_webpage_def_title = 2131230751;
    public static final int tencentweibo = 2131230771;
    public static final int title_changematerial = 2131230828;
    public static final int tumblr = 2131230794;
    public static final int twitter = 2131230777;
    public static final int use_login_button = 2131230824;
    public static final int user_choosemedal_syncdataerror = 2131230843;
    public static final int user_nochoosematerwords = 2131230842;
    public static final int userid_found = 2131230833;
    public static final int vkontakte = 2131230796;
    public static final int website = 2131230755;
    public static final int wechat = 2131230773;
    public static final int wechat_client_inavailable = 2131230757;
    public static final int wechatfavorite = 2131230775;
    public static final int wechatmoments = 2131230774;
    public static final int weibo_oauth_regiseter = 2131230754;
    public static final int weibo_upload_content = 2131230756;
    public static final int whatsapp = 2131230805;
    public static final int whatsapp_client_inavailable = 2131230766;
    public static final int yixin = 2131230798;
    public static final int yixin_client_inavailable = 2131230762;
    public static final int yixinmoments = 2131230799;
    public static final int youdao = 2131230786;
}
