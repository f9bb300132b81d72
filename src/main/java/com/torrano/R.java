package com.torrano;

public final class R {

    private R() {}

    public static final class anim {

        public static int blink = 2130771980;
        public static int dialog_slide_down = 2130771997;
        public static int dialog_slide_up = 2130771998;

        private anim() {}
    }

    public static final class color {

        public static int BaseColor = 2131034112;
        public static int black = 2131034146;
        public static int colorPrimary = 2131034161;
        public static int white = 2131035078;

        private color() {}
    }

    public static final class drawable {

        public static int back7 = 2131165306;
        public static int back_ico = 2131165307;
        public static int black_wall2 = 2131165308;
        public static int border = 2131165309;
        public static int border_white = 2131165310;
        public static int bubble_expert_response = 2131165319;
        public static int bubble_user_complaint = 2131165320;
        public static int button_login = 2131165321;
        public static int car1 = 2131165322;
        public static int car2 = 2131165323;
        public static int car3 = 2131165324;
        public static int car4 = 2131165325;
        public static int circle = 2131165326;
        public static int circle2 = 2131165327;
        public static int circle3 = 2131165328;
        public static int circle_selected_shape = 2131165329;
        public static int circle_unselected_shape = 2131165330;
        public static int close = 2131165331;
        public static int corner_button3 = 2131165334;
        public static int dialog_slide_down = 2131165340;
        public static int dialog_slide_up = 2131165341;
        public static int edittext_border = 2131165343;
        public static int edittext_border_dark = 2131165344;
        public static int edittext_red_border = 2131165345;
        public static int edittext_search = 2131165346;
        public static int edittext_style = 2131165347;
        public static int edittext_white_border = 2131165348;
        public static int engineer = 2131165349;
        public static int error = 2131165350;
        public static int exit_acc = 2131165351;
        public static int filter_2 = 2131165352;
        public static int ic_launcher_background = 2131165365;
        public static int ic_launcher_foreground = 2131165366;
        public static int lodading_icon = 2131165377;
        public static int login_back = 2131165378;
        public static int logo = 2131165379;
        public static int logout_ico = 2131165380;
        public static int mainback = 2131165416;
        public static int mainback2 = 2131165417;
        public static int mainback3 = 2131165418;
        public static int mic_red_ico = 2131165464;
        public static int mic_white_ico = 2131165465;
        public static int nazarsanji = 2131165505;
        public static int new_logo = 2131165506;
        public static int otp_edittext_background = 2131165520;
        public static int pishnehad = 2131165521;
        public static int play_ico = 2131165522;
        public static int play_ico3 = 2131165523;
        public static int pouse_ico = 2131165524;
        public static int profile_pic = 2131165525;
        public static int recording_indicator = 2131165526;
        public static int sad3 = 2131165527;
        public static int setting_ico = 2131165528;
        public static int shekayat = 2131165529;
        public static int shekayat2 = 2131165530;
        public static int sms_ico2 = 2131165531;
        public static int survey_back = 2131165534;
        public static int tab_selector = 2131165535;
        public static int text_display_background = 2131165537;
        public static int voice_button_bg = 2131165540;
        public static int voice_button_bg_green = 2131165541;
        public static int voice_button_bg_orang = 2131165542;
        public static int voice_button_bg_red = 2131165543;
        public static int w1 = 2131165544;
        public static int w2 = 2131165545;
        public static int w3 = 2131165546;
        public static int w4 = 2131165547;
        public static int wall_1 = 2131165548;
        public static int wall_2 = 2131165549;
        public static int wall_3 = 2131165550;
        public static int wall_4 = 2131165551;
        public static int wall_5 = 2131165552;
        public static int wall_6 = 2131165553;
        public static int wall_7 = 2131165554;
        public static int wall_8 = 2131165555;
        public static int wall_9 = 2131165556;
        public static int wall_login = 2131165557;
        public static int warning2 = 2131165558;
        public static int white_close = 2131165559;
        public static int white_menu = 2131165560;
        public static int white_tick = 2131165561;

        private drawable() {}
    }

    public static final class font {

        public static int alphabet = 2131230720;
        public static int aridi_naskh_black = 2131230721;
        public static int b_koodak_bold_0 = 2131230722;
        public static int b_koodak_outline_0 = 2131230723;
        public static int b_mitra_0 = 2131230724;
        public static int b_mitra_bold_0 = 2131230725;
        public static int b_raffic_0 = 2131230726;
        public static int b_raffic_bold_0 = 2131230727;
        public static int b_yekan = 2131230728;
        public static int bamshad = 2131230729;
        public static int bnazanin = 2131230730;
        public static int fa_brands_400 = 2131230731;
        public static int far_aramco = 2131230732;
        public static int homa = 2131230733;
        public static int iran_sens = 2131230734;
        public static int iransans = 2131230735;
        public static int magnetob = 2131230736;
        public static int medium = 2131230737;
        public static int ordibehesht = 2131230738;
        public static int roya = 2131230739;
        public static int serif_0 = 2131230740;
        public static int sinabd = 2131230741;
        public static int yekan = 2131230742;

        private font() {}
    }

    public static final class id {

        public static int Empty_title = 2131296264;
        public static int background_image = 2131296368;
        public static int bottom_leyout = 2131296377;
        public static int bottom_menu = 2131296378;
        public static int btnBack = 2131296384;
        public static int btn_delete = 2131296385;
        public static int btn_go = 2131296386;
        public static int btn_no = 2131296387;
        public static int btn_ok = 2131296388;
        public static int btn_play = 2131296389;
        public static int btn_record = 2131296390;
        public static int btn_second_dialog = 2131296391;
        public static int btn_stop = 2131296392;
        public static int btn_yes = 2131296393;
        public static int btnmenu = 2131296394;
        public static int card_view_inner = 2131296399;
        public static int chk_exist = 2131296411;
        public static int complaintTextEditText = 2131296421;
        public static int content = 2131296428;
        public static int counter = 2131296434;
        public static int data_layout = 2131296441;
        public static int date_txt = 2131296443;
        public static int description = 2131296450;
        public static int dialog_layout = 2131296457;
        public static int digit1 = 2131296464;
        public static int digit2 = 2131296465;
        public static int digit3 = 2131296466;
        public static int digit4 = 2131296467;
        public static int dotsLayout = 2131296477;
        public static int drawer_layout = 2131296486;
        public static int et_otp_1 = 2131296504;
        public static int et_otp_2 = 2131296505;
        public static int et_otp_3 = 2131296506;
        public static int et_otp_4 = 2131296507;
        public static int expandable_Manpower = 2131296510;
        public static int formTitleTextView = 2131296526;
        public static int fragment_container = 2131296527;
        public static int group2 = 2131296537;
        public static int i_toolbar_layout = 2131296554;
        public static int id = 2131296557;
        public static int imageSliderCardView = 2131296562;
        public static int imageSliderViewPager = 2131296563;
        public static int img = 2131296564;
        public static int layout = 2131296579;
        public static int level_view = 2131296584;
        public static int list = 2131296588;
        public static int loadin_panel = 2131296591;
        public static int loginFragment = 2131296593;
        public static int login_panel = 2131296594;
        public static int logo = 2131296595;
        public static int main = 2131296599;
        public static int master_layout = 2131296602;
        public static int middle_layout = 2131296629;
        public static int myRadioGroup = 2131296665;
        public static int my_custom_toolbar = 2131296666;
        public static int name = 2131296667;
        public static int national_code = 2131296668;
        public static int nav = 2131296669;
        public static int nav_graph = 2131296671;
        public static int nav_logout = 2131296673;
        public static int nav_logoutAccount = 2131296674;
        public static int nav_settings = 2131296675;
        public static int otp_container = 2131296718;
        public static int phone_number = 2131296734;
        public static int price = 2131296740;
        public static int progressBar = 2131296741;
        public static int question = 2131296745;
        public static int radioButtonNo = 2131296748;
        public static int radioButtonYes = 2131296749;
        public static int recordedFileLayout = 2131296751;
        public static int recordedFileName = 2131296752;
        public static int recordingIndicator = 2131296753;
        public static int recordingRemainingText = 2131296754;
        public static int recordingStatusText = 2131296755;
        public static int recordingTimerText = 2131296756;
        public static int resend_txt = 2131296759;
        public static int search = 2131296782;
        public static int sliderImageView = 2131296806;
        public static int spliter = 2131296820;
        public static int status_txt = 2131296837;
        public static int subjectEditText = 2131296840;
        public static int submitComplaintButton = 2131296842;
        public static int timer_layout = 2131296878;
        public static int title = 2131296879;
        public static int toolbar_title = 2131296883;
        public static int topLayout = 2131296885;
        public static int trackFormTitleTextView = 2131296890;
        public static int txt = 2131296902;
        public static int txtLoading = 2131296903;
        public static int txt_from = 2131296904;
        public static int txt_price_title = 2131296905;
        public static int txt_response = 2131296906;
        public static int txt_shekayat = 2131296907;
        public static int txt_t1 = 2131296908;
        public static int txt_t2 = 2131296909;
        public static int txt_to = 2131296910;
        public static int txt_version = 2131296911;
        public static int waveformView = 2131296929;

        private id() {}
    }

    public static final class layout {

        public static int activity_main = 2131492892;
        public static int dialog_confirm = 2131492910;
        public static int dialog_error = 2131492911;
        public static int dialog_exit = 2131492912;
        public static int dialog_flter_store = 2131492913;
        public static int dialog_successed = 2131492916;
        public static int dialog_successed_2 = 2131492917;
        public static int dialog_under_constraction = 2131492918;
        public static int dialog_verify = 2131492919;
        public static int drawer_header = 2131492922;
        public static int fragment_car_detail = 2131492923;
        public static int fragment_car_survey = 2131492924;
        public static int fragment_enteghad_pishnehad = 2131492925;
        public static int fragment_home = 2131492926;
        public static int fragment_list = 2131492927;
        public static int fragment_login = 2131492928;
        public static int fragment_peygiri = 2131492929;
        public static int fragment_questions = 2131492930;
        public static int fragment_shekayat = 2131492931;
        public static int fragment_verify = 2131492932;
        public static int item_car = 2131492935;
        public static int item_car_detail = 2131492936;
        public static int item_home = 2131492937;
        public static int item_question = 2131492938;
        public static int item_survey = 2131492939;
        public static int slider_item = 2131493006;
        public static int toolbar = 2131493010;

        private layout() {}
    }

    public static final class menu {

        public static int drawer_menu = 2131623936;

        private menu() {}
    }

    public static final class mipmap {

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class navigation {

        public static int nav_graph = 2131755008;

        private navigation() {}
    }

    public static final class string {

        public static int Cancel = 2131886080;
        public static int Cancel2 = 2131886081;
        public static int Close = 2131886082;
        public static int CloseConfirm = 2131886083;
        public static int CloseWindow = 2131886084;
        public static int Confirm = 2131886085;
        public static int CopyRight = 2131886086;
        public static int Download = 2131886087;
        public static int Exit = 2131886088;
        public static int Logout = 2131886089;
        public static int LogoutAccount = 2131886090;
        public static int NO = 2131886091;
        public static int OK = 2131886092;
        public static int Search = 2131886093;
        public static int Settings = 2131886094;
        public static int Title = 2131886095;
        public static int Update = 2131886096;
        public static int UpdateTitle = 2131886097;
        public static int YES = 2131886098;
        public static int app_name = 2131886127;
        public static int app_name2 = 2131886128;
        public static int wating = 2131886374;

        private string() {}
    }

    public static final class style {

        public static int Base_Theme_TorraNo = 2131951704;
        public static int DialogAnimation = 2131951926;
        public static int TabLayoutDotStyle = 2131952184;
        public static int Theme_TorraNo = 2131952357;
        public static int VerifyCodeEditText = 2131952691;

        private style() {}
    }

    public static final class xml {

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;
        public static int network_security_config = 2132082696;

        private xml() {}
    }
}
