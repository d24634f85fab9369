package com.app.easy.tech.phone_number_lookup;

/**
 * Class containing resource IDs to easily access program's resources in the code.
 */
public final class R {
    private R() {
    }

    /**
     * Color definitions
     */
    public static final class color {
        public static final int ads_bg = 0x7f05001b;
        public static final int all_screen_bg = 0x7f05001c;
        public static final int all_screen_color = 0x7f05001d;
        public static final int apptextgrey = 0x7f050020;
        public static final int bg_shimmer1 = 0x7f050025;
        public static final int black = 0x7f050026;
        public static final int colorAccent = 0x7f050037;
        public static final int colorPrimary = 0x7f050038;
        public static final int deletebuttoncancel = 0x7f050046;
        public static final int deletebuttonproceed = 0x7f050047;
        public static final int ic_launcher_background = 0x7f050078;
        public static final int main_color = 0x7f0501c8;
        public static final int sub_background = 0x7f050403;
        public static final int sub_text = 0x7f050404;
        public static final int sub_txt = 0x7f050405;
        public static final int tabindicatorcolor = 0x7f05040c;
        public static final int tabselectedcolor = 0x7f05040d;
        public static final int text_color = 0x7f05040f;
        public static final int white = 0x7f050412;

        private color() {
        }
    }

    /**
     * Drawable definitions
     */
    public static final class drawable {
        public static final int add_contact_dialer = 0x7f07007e;
        public static final int all_btn = 0x7f070081;
        public static final int app_logo = 0x7f070082;
        public static final int bank_ic = 0x7f070085;
        public static final int bettry_info_bg = 0x7f070087;
        public static final int bg_device_info = 0x7f070088;
        public static final int bg_main_option = 0x7f070089;
        public static final int bg_parking_text = 0x7f07008a;
        public static final int calender_ic = 0x7f070093;
        public static final int call_bg = 0x7f070094;
        public static final int call_button_back_green = 0x7f070095;
        public static final int call_contact = 0x7f070096;
        public static final int call_contect = 0x7f070097;
        public static final int call_end_back = 0x7f070098;
        public static final int cancel_search = 0x7f070099;
        public static final int car_parking = 0x7f07009a;
        public static final int car_parking_locatio = 0x7f07009b;
        public static final int color_cursor = 0x7f07009d;
        public static final int contact_save = 0x7f0700b1;
        public static final int default_caller_button = 0x7f0700b2;
        public static final int delete_dialog_back = 0x7f0700b3;
        public static final int delete_location_bg = 0x7f0700b4;
        public static final int delete_number_cancel = 0x7f0700b5;
        public static final int delete_number_proceed = 0x7f0700b6;
        public static final int dialog_backs = 0x7f0700bc;
        public static final int dialog_line_up = 0x7f0700bd;
        public static final int dialogs_back = 0x7f0700be;
        public static final int emptyparking = 0x7f0700bf;
        public static final int et_bg_rc = 0x7f0700c0;
        public static final int exit_btn = 0x7f0700c1;
        public static final int hybrid_map = 0x7f0701bd;
        public static final int ic_addressfind = 0x7f0701be;
        public static final int ic_airport = 0x7f0701bf;
        public static final int ic_atm = 0x7f0701c1;
        public static final int ic_back = 0x7f0701c2;
        public static final int ic_baseline_contacts_24 = 0x7f0701c4;
        public static final int ic_baseline_dialpad_24 = 0x7f0701c5;
        public static final int ic_baseline_person_add_24 = 0x7f0701c6;
        public static final int ic_blocklist = 0x7f0701c7;
        public static final int ic_blockt = 0x7f0701c8;
        public static final int ic_blue_white_call_icon = 0x7f0701c9;
        public static final int ic_bus_station = 0x7f0701ca;
        public static final int ic_call_dialog = 0x7f0701cb;
        public static final int ic_call_history = 0x7f0701cc;
        public static final int ic_callendicon = 0x7f0701cd;
        public static final int ic_callnumberitem = 0x7f0701ce;
        public static final int ic_cancelx = 0x7f0701cf;
        public static final int ic_cancelxback = 0x7f0701d0;
        public static final int ic_clothing_store = 0x7f0701d4;
        public static final int ic_contactblockback = 0x7f0701d5;
        public static final int ic_contactdetailback = 0x7f0701d6;
        public static final int ic_contactdetailblock = 0x7f0701d7;
        public static final int ic_contactdetailcall = 0x7f0701d8;
        public static final int ic_contactdetailcallback = 0x7f0701d9;
        public static final int ic_contactlistnophotoicon = 0x7f0701da;
        public static final int ic_contactlistnophotoicon_new = 0x7f0701db;
        public static final int ic_contacts = 0x7f0701dc;
        public static final int ic_copy_address = 0x7f0701dd;
        public static final int ic_cv_settings = 0x7f0701de;
        public static final int ic_deivce = 0x7f0701df;
        public static final int ic_delete = 0x7f0701e0;
        public static final int ic_delete_icon = 0x7f0701e1;
        public static final int ic_delete_new = 0x7f0701e2;
        public static final int ic_dialerbuttonicon = 0x7f0701e3;
        public static final int ic_dialericonwithoutback = 0x7f0701e4;
        public static final int ic_dialog_add_contact = 0x7f0701e5;
        public static final int ic_dialog_block_button = 0x7f0701e6;
        public static final int ic_dialog_block_button_new = 0x7f0701e7;
        public static final int ic_dialog_call_button = 0x7f0701e8;
        public static final int ic_dialog_call_button_new = 0x7f0701e9;
        public static final int ic_dialog_message_button = 0x7f0701ea;
        public static final int ic_dialog_unlock = 0x7f0701eb;
        public static final int ic_exit = 0x7f0701ec;
        public static final int ic_findnearby = 0x7f0701ed;
        public static final int ic_hold = 0x7f0701ee;
        public static final int ic_hospital = 0x7f0701ef;
        public static final int ic_incomingacceptbutton = 0x7f0701f0;
        public static final int ic_incomingdecbutton = 0x7f0701f1;
        public static final int ic_incomingidentifier = 0x7f0701f2;
        public static final int ic_launcher_background = 0x7f0701f4;
        public static final int ic_launcher_foreground = 0x7f0701f5;
        public static final int ic_layel = 0x7f0701f6;
        public static final int ic_ll_bg = 0x7f0701f7;
        public static final int ic_location = 0x7f0701f8;
        public static final int ic_location_info = 0x7f0701f9;
        public static final int ic_locatoin = 0x7f0701fa;
        public static final int ic_lockup_option = 0x7f0701fb;
        public static final int ic_lookup_rect = 0x7f0701fc;
        public static final int ic_lookupone = 0x7f0701fd;
        public static final int ic_lookuptwo = 0x7f0701fe;
        public static final int ic_lookupzero = 0x7f0701ff;
        public static final int ic_menu = 0x7f070203;
        public static final int ic_message = 0x7f070204;
        public static final int ic_messagenumberitem = 0x7f070205;
        public static final int ic_miss_call_icon = 0x7f070206;
        public static final int ic_mobile_numner = 0x7f070207;
        public static final int ic_mobiletools = 0x7f070208;
        public static final int ic_mute = 0x7f07020d;
        public static final int ic_muteofficon = 0x7f07020e;
        public static final int ic_muteonicon = 0x7f07020f;
        public static final int ic_nacceptbutton = 0x7f070210;
        public static final int ic_ndecbutton = 0x7f070211;
        public static final int ic_next = 0x7f070212;
        public static final int ic_no_internet_btn = 0x7f070213;
        public static final int ic_notifmuteoff = 0x7f070214;
        public static final int ic_notifmuteon = 0x7f070215;
        public static final int ic_notifspeakeroff = 0x7f070216;
        public static final int ic_notifspeakeron = 0x7f070217;
        public static final int ic_notphotoframe = 0x7f070218;
        public static final int ic_outgoingidentifier = 0x7f070219;
        public static final int ic_park = 0x7f07021a;
        public static final int ic_parking = 0x7f07021b;
        public static final int ic_pharmacy = 0x7f07021c;
        public static final int ic_phone_dialpad_icon = 0x7f07021d;
        public static final int ic_police = 0x7f07021e;
        public static final int ic_post_ofc = 0x7f07021f;
        public static final int ic_refresh = 0x7f070220;
        public static final int ic_restaurant = 0x7f070221;
        public static final int ic_save_address = 0x7f070222;
        public static final int ic_save_parking = 0x7f070223;
        public static final int ic_savelocation = 0x7f070224;
        public static final int ic_saveparking_btn = 0x7f070225;
        public static final int ic_search = 0x7f070226;
        public static final int ic_search_icon_contact = 0x7f070228;
        public static final int ic_slide_radius = 0x7f070229;
        public static final int ic_speaker = 0x7f07022a;
        public static final int ic_speakerofficon = 0x7f07022b;
        public static final int ic_speakeronicon = 0x7f07022c;
        public static final int ic_system = 0x7f07022d;
        public static final int ic_unblock_num_icon = 0x7f07022e;
        public static final int ic_user11 = 0x7f07022f;
        public static final int ic_user_dialog = 0x7f070230;
        public static final int ic_user_search = 0x7f070231;
        public static final int iconfha = 0x7f070232;
        public static final int img_save = 0x7f070233;
        public static final int incogoin_ic = 0x7f070234;
        public static final int lg_rc_8 = 0x7f070235;
        public static final int lg_rc_88 = 0x7f070236;
        public static final int local_ofc = 0x7f070237;
        public static final int lookup_search_button = 0x7f070238;
        public static final int lookup_searchview_back = 0x7f070239;
        public static final int map_bg = 0x7f070245;
        public static final int menu_section = 0x7f070250;
        public static final int mobile_location_icon = 0x7f070251;
        public static final int msg_contect = 0x7f070252;
        public static final int next_arrow = 0x7f070279;
        public static final int no_internet_new = 0x7f07027a;
        public static final int nolocation = 0x7f07027b;
        public static final int normal_map = 0x7f07027c;
        public static final int notif_button_backs = 0x7f07027d;
        public static final int number_button_back = 0x7f07028a;
        public static final int outgoin_ic = 0x7f07028b;
        public static final int parking = 0x7f07028c;
        public static final int parking_btn = 0x7f07028d;
        public static final int parking_btn_radious = 0x7f07028e;
        public static final int pin = 0x7f07028f;
        public static final int radious_btn = 0x7f07029b;
        public static final int ripple_brown_cir = 0x7f07029c;
        public static final int ripple_effect_lay = 0x7f07029d;
        public static final int satellite_map = 0x7f07029e;
        public static final int saved_location_icon = 0x7f07029f;
        public static final int search_back = 0x7f0702a0;
        public static final int searchresults_button = 0x7f0702a1;
        public static final int serach_bg_sec = 0x7f0702a2;
        public static final int stroke_radious = 0x7f0702a3;
        public static final int swipe_close_lay = 0x7f0702a4;
        public static final int swipe_open_lay = 0x7f0702a5;
        public static final int switch_thumb_false = 0x7f0702a6;
        public static final int switch_thumb_true = 0x7f0702a7;
        public static final int tab_background = 0x7f0702a8;
        public static final int tab_background_selector = 0x7f0702a9;
        public static final int tab_indicator = 0x7f0702aa;
        public static final int tab_rounded_base = 0x7f0702ab;
        public static final int tab_rounded_pressed = 0x7f0702ac;
        public static final int terrain_map = 0x7f0702ad;
        public static final int textview_thumbnail = 0x7f0702af;
        public static final int thumb = 0x7f0702b0;
        public static final int thumb1 = 0x7f0702b1;
        public static final int track = 0x7f0702b4;
        public static final int train_station = 0x7f0702b5;
        public static final int unhold_call_icon = 0x7f0702b6;
        public static final int user_details_bg = 0x7f0702b7;
        public static final int veterianry = 0x7f0702b8;
        public static final int view_bg = 0x7f0702b9;
        public static final int view_map_bg = 0x7f0702ba;
        public static final int volume_bg = 0x7f0702bb;

        private drawable() {
        }
    }

    /**
     * Font definitions
     */
    public static final class font {
        public static final int archivo_bold = 0x7f080000;
        public static final int archivo_medium = 0x7f080001;
        public static final int archivo_regular = 0x7f080002;
        public static final int archivo_semibold = 0x7f080003;
        public static final int playfairdisplay_bold = 0x7f080004;

        private font() {
        }
    }

    /**
     * Id definitions
     */
    public static final class id {
        public static final int aa = 0x7f090054;
        public static final int aa0 = 0x7f090055;
        public static final int aa1 = 0x7f090056;
        public static final int aa2 = 0x7f090057;
        public static final int aa3 = 0x7f090058;
        public static final int aa4 = 0x7f090059;
        public static final int aa5 = 0x7f09005a;
        public static final int aa6 = 0x7f09005b;
        public static final int aa7 = 0x7f09005c;
        public static final int aa8 = 0x7f09005d;
        public static final int aa9 = 0x7f09005e;
        public static final int aalp = 0x7f09005f;
        public static final int adView = 0x7f090099;
        public static final int ad_advertiser = 0x7f09009a;
        public static final int ad_app_icon = 0x7f09009b;
        public static final int ad_body = 0x7f09009c;
        public static final int ad_call_to_action = 0x7f09009d;
        public static final int ad_choices_container = 0x7f09009e;
        public static final int ad_headline = 0x7f09009f;
        public static final int ad_media = 0x7f0900a0;
        public static final int ad_price = 0x7f0900a1;
        public static final int ad_stars = 0x7f0900a2;
        public static final int ad_store = 0x7f0900a3;
        public static final int addNote_edt = 0x7f0900a5;
        public static final int addcontact_action_button = 0x7f0900a6;
        public static final int addressTxt = 0x7f0900a7;
        public static final int ads_banner = 0x7f0900aa;
        public static final int ads_native = 0x7f0900ab;
        public static final int ads_xml = 0x7f0900ac;
        public static final int agreecontinue_btn = 0x7f0900ad;
        public static final int alert_text = 0x7f0900af;
        public static final int alphabet_container = 0x7f0900b3;
        public static final int android_contacts = 0x7f0900b6;
        public static final int andtext = 0x7f0900b7;
        public static final int api_data = 0x7f0900bc;
        public static final int avatar_unknown = 0x7f0900c4;
        public static final int back = 0x7f0900c5;
        public static final int balp = 0x7f0900c6;
        public static final int banner_container = 0x7f0900c7;
        public static final int base_toolbar = 0x7f0900c9;
        public static final int baseband = 0x7f0900ca;
        public static final int batt_health_val = 0x7f0900cc;
        public static final int batt_level_value = 0x7f0900cd;
        public static final int batt_status_val = 0x7f0900ce;
        public static final int batt_tech_val = 0x7f0900cf;
        public static final int batt_temp_val = 0x7f0900d0;
        public static final int batt_voltage_val = 0x7f0900d1;
        public static final int bb = 0x7f0900d2;
        public static final int block_button = 0x7f0900d6;
        public static final int block_identifier_text = 0x7f0900d7;
        public static final int block_list_button = 0x7f0900d8;
        public static final int blocked_contact_info = 0x7f0900d9;
        public static final int blocked_recycler = 0x7f0900da;
        public static final int bluetooth_status = 0x7f0900dc;
        public static final int bname = 0x7f0900dd;
        public static final int bnumber = 0x7f0900de;
        public static final int build_num = 0x7f0900ea;
        public static final int call = 0x7f0900ee;
        public static final int call_accept_button = 0x7f0900f0;
        public static final int call_accepted_end_button = 0x7f0900f1;
        public static final int call_accepted_lay = 0x7f0900f2;
        public static final int call_button = 0x7f0900f3;
        public static final int call_icon = 0x7f0900f4;
        public static final int call_number_imageview = 0x7f0900f5;
        public static final int call_setting = 0x7f0900f6;
        public static final int callend_dialog_carrier = 0x7f0900f7;
        public static final int callenddialog_addcontact = 0x7f0900f8;
        public static final int callenddialog_block = 0x7f0900f9;
        public static final int callenddialog_call = 0x7f0900fa;
        public static final int callenddialog_country = 0x7f0900fb;
        public static final int callenddialog_message = 0x7f0900fc;
        public static final int callenddialog_name = 0x7f0900fd;
        public static final int callenddialog_number = 0x7f0900fe;
        public static final int calling_imageview = 0x7f0900ff;
        public static final int callstart_dialog_carrier = 0x7f090100;
        public static final int callstartdialog_country = 0x7f090101;
        public static final int callstartdialog_namee = 0x7f090102;
        public static final int callstartdialog_number = 0x7f090103;
        public static final int calp = 0x7f090104;
        public static final int cancel_start_dialog = 0x7f090107;
        public static final int cancelimageView = 0x7f090108;
        public static final int carrier = 0x7f09010a;
        public static final int circular_calling_imageview = 0x7f090118;
        public static final int circular_incoming_call_image = 0x7f090119;
        public static final int cname = 0x7f09011f;
        public static final int cnumber = 0x7f090120;
        public static final int contact_detail_device_identifier = 0x7f090126;
        public static final int contact_detail_number = 0x7f090127;
        public static final int contact_detail_recyclerview = 0x7f090128;
        public static final int contact_functions_lay = 0x7f090129;
        public static final int contact_image = 0x7f09012a;
        public static final int contact_item_image = 0x7f09012b;
        public static final int contact_item_text_thumbnail = 0x7f09012c;
        public static final int contact_name = 0x7f09012d;
        public static final int contact_number = 0x7f09012e;
        public static final int contact_photo = 0x7f09012f;
        public static final int contact_photo_textview = 0x7f090130;
        public static final int contact_text_data_lay = 0x7f090131;
        public static final int contactdetail_log_item_image = 0x7f090132;
        public static final int contactdetail_log_item_text_thumbnail = 0x7f090133;
        public static final int contactdetail_message = 0x7f090134;
        public static final int contactdetailnohistory = 0x7f090135;
        public static final int contactdetailprogress = 0x7f090136;
        public static final int contactlay = 0x7f090137;
        public static final int contactripple = 0x7f090138;
        public static final int contacts_list = 0x7f090139;
        public static final int contacts_main_lay = 0x7f09013a;
        public static final int contacts_recycler = 0x7f09013b;
        public static final int contect_name = 0x7f09013d;
        public static final int copy_sec = 0x7f090143;
        public static final int counter_text = 0x7f090145;
        public static final int country = 0x7f090147;
        public static final int countryCode_picker = 0x7f090149;
        public static final int cv_Addressfind = 0x7f09014f;
        public static final int cv_add = 0x7f090150;
        public static final int cv_blocklist = 0x7f090151;
        public static final int cv_call = 0x7f090152;
        public static final int cv_call_settings = 0x7f090153;
        public static final int cv_cancel = 0x7f090154;
        public static final int cv_contacts = 0x7f090155;
        public static final int cv_copy = 0x7f090156;
        public static final int cv_delete = 0x7f090157;
        public static final int cv_message = 0x7f090158;
        public static final int cv_mobiletools = 0x7f090159;
        public static final int cv_navigation = 0x7f09015a;
        public static final int cv_save = 0x7f09015b;
        public static final int cv_search = 0x7f09015c;
        public static final int cv_share = 0x7f09015d;
        public static final int dalp = 0x7f09015e;
        public static final int data_lay = 0x7f090160;
        public static final int date = 0x7f090161;
        public static final int date_time = 0x7f090163;
        public static final int date_txt = 0x7f090164;
        public static final int default_activity_button = 0x7f090168;
        public static final int delete_btn = 0x7f090169;
        public static final int delete_item = 0x7f09016a;
        public static final int delete_number_imagevieww = 0x7f09016b;
        public static final int delete_text = 0x7f09016c;
        public static final int deletecancel_item = 0x7f09016d;
        public static final int device_name = 0x7f090175;
        public static final int dialog_item = 0x7f090177;
        public static final int dialpad_button = 0x7f090178;
        public static final int ealp = 0x7f090189;
        public static final int edit_num = 0x7f09018f;
        public static final int end_button = 0x7f090195;
        public static final int enter_parking_title_edit_text = 0x7f090199;
        public static final int falp = 0x7f09019f;
        public static final int fieldCity = 0x7f0901a1;
        public static final int fieldCountry = 0x7f0901a2;
        public static final int fieldState = 0x7f0901a3;
        public static final int firstAdd = 0x7f0901a9;
        public static final int first_section = 0x7f0901aa;
        public static final int fistcircle = 0x7f0901ab;
        public static final int frameLayout2 = 0x7f0901b6;
        public static final int galp = 0x7f0901b9;
        public static final int google_native_lay1 = 0x7f0901c1;
        public static final int halp = 0x7f0901c7;
        public static final int head_text = 0x7f0901c8;
        public static final int hldbtnlay = 0x7f0901cc;
        public static final int hold_button = 0x7f0901cd;
        public static final int hold_text = 0x7f0901ce;
        public static final int holdbtnlay = 0x7f0901cf;
        public static final int ialp = 0x7f0901d5;
        public static final int ic_addressfind = 0x7f0901d6;
        public static final int ic_call = 0x7f0901d7;
        public static final int ic_delete = 0x7f0901d8;
        public static final int ic_exit = 0x7f0901d9;
        public static final int ic_save = 0x7f0901da;
        public static final int img1 = 0x7f0901e4;
        public static final int img2 = 0x7f0901e5;
        public static final int imgBack = 0x7f0901e6;
        public static final int imgDelete = 0x7f0901e7;
        public static final int img_Refresh = 0x7f0901e8;
        public static final int img_nearby = 0x7f0901eb;
        public static final int incoming_call_end_button = 0x7f0901ee;
        public static final int incoming_call_image = 0x7f0901ef;
        public static final int incoming_call_img = 0x7f0901f0;
        public static final int incoming_call_notification_data = 0x7f0901f1;
        public static final int jalp = 0x7f0901f9;
        public static final int kalp = 0x7f0901fc;
        public static final int kernel = 0x7f0901fd;
        public static final int kpdlay = 0x7f0901fe;
        public static final int lalp = 0x7f090200;
        public static final int latitude = 0x7f090201;
        public static final int latitude_txt = 0x7f090202;
        public static final int lin_noparking = 0x7f090209;
        public static final int lin_option = 0x7f09020a;
        public static final int line = 0x7f09020b;
        public static final int line1 = 0x7f09020c;
        public static final int llPlaceSelect = 0x7f090213;
        public static final int location = 0x7f090214;
        public static final int locationName_edt = 0x7f090215;
        public static final int log_call_number_imageview = 0x7f090216;
        public static final int log_delete_number_imageview = 0x7f090217;
        public static final int log_inoutcallidentifier_icon = 0x7f090218;
        public static final int log_item_image = 0x7f090219;
        public static final int log_item_text_thumbnail = 0x7f09021a;
        public static final int log_message_number_imageview = 0x7f09021b;
        public static final int log_swipe_reveal = 0x7f09021c;
        public static final int logs_main_lay = 0x7f09021d;
        public static final int longitude = 0x7f09021e;
        public static final int longitude_txt = 0x7f09021f;
        public static final int lout_cancel = 0x7f090220;
        public static final int lout_cancel_exit = 0x7f090221;
        public static final int lout_exit = 0x7f090222;
        public static final int lt1 = 0x7f090223;
        public static final int lt2 = 0x7f090224;
        public static final int malp = 0x7f090226;
        public static final int manufacture = 0x7f090227;
        public static final int map = 0x7f090228;
        public static final int message = 0x7f090243;
        public static final int message_number_imageview = 0x7f090244;
        public static final int missed_callback = 0x7f090247;
        public static final int missed_cn = 0x7f090248;
        public static final int missed_message = 0x7f090249;
        public static final int mobNet = 0x7f09024a;
        public static final int mobile_network_status = 0x7f09024b;
        public static final int model = 0x7f09024c;
        public static final int mtbtnlay = 0x7f090254;
        public static final int mute_button = 0x7f09026d;
        public static final int mute_text = 0x7f09026e;
        public static final int myLocation = 0x7f09026f;
        public static final int nalp = 0x7f090270;
        public static final int name = 0x7f090271;
        public static final int nametxt = 0x7f090272;
        public static final int native_ad_body = 0x7f090273;
        public static final int native_ad_call_to_action = 0x7f090274;
        public static final int native_ad_container = 0x7f090275;
        public static final int native_ad_icon = 0x7f090276;
        public static final int native_ad_media = 0x7f090277;
        public static final int native_ad_social_context = 0x7f090278;
        public static final int native_ad_sponsored_label = 0x7f090279;
        public static final int native_ad_title = 0x7f09027a;
        public static final int ncname = 0x7f090282;
        public static final int no = 0x7f090286;
        public static final int nocontacts_text = 0x7f090289;
        public static final int nolocatoin = 0x7f09028a;
        public static final int notif_answer_call = 0x7f09028e;
        public static final int notif_dismiss = 0x7f09028f;
        public static final int notif_dismiss_call = 0x7f090290;
        public static final int notif_mute = 0x7f090291;
        public static final int notif_muteoff = 0x7f090292;
        public static final int notif_speaker = 0x7f090293;
        public static final int notif_speakeroff = 0x7f090294;
        public static final int notification_timer_data = 0x7f090298;
        public static final int number = 0x7f090299;
        public static final int number_detail = 0x7f09029a;
        public static final int oalp = 0x7f09029b;
        public static final int ok_btn = 0x7f09029d;
        public static final int oops = 0x7f0902a0;
        public static final int palp = 0x7f0902a6;
        public static final int parkingBtn = 0x7f0902ac;
        public static final int parking_date_time_data = 0x7f0902ad;
        public static final int parking_location_data = 0x7f0902ae;
        public static final int parking_title = 0x7f0902af;
        public static final int phone = 0x7f0902b5;
        public static final int phonenumber = 0x7f0902b6;
        public static final int pic = 0x7f0902b7;
        public static final int privacypolicy = 0x7f0902d7;
        public static final int progess = 0x7f0902d8;
        public static final int progressBar = 0x7f0902d9;
        public static final int progresss = 0x7f0902dc;
        public static final int provider_map = 0x7f0902dd;
        public static final int qalp = 0x7f0902de;
        public static final int ralp = 0x7f0902e1;
        public static final int ram_free = 0x7f0902e2;
        public static final int ram_size = 0x7f0902e3;
        public static final int ram_used = 0x7f0902e4;
        public static final int received_ncname = 0x7f0902e6;
        public static final int recieved_call_notification_data = 0x7f0902e7;
        public static final int recyclerView = 0x7f0902e9;
        public static final int recycler_view_fav = 0x7f0902eb;
        public static final int rel = 0x7f0902ec;
        public static final int rel_contact = 0x7f0902ed;
        public static final int rel_device = 0x7f0902ee;
        public static final int rel_findnearby = 0x7f0902ef;
        public static final int rel_hybrid = 0x7f0902f0;
        public static final int rel_location = 0x7f0902f1;
        public static final int rel_main = 0x7f0902f2;
        public static final int rel_normal = 0x7f0902f3;
        public static final int rel_parking = 0x7f0902f4;
        public static final int rel_phone_numner = 0x7f0902f5;
        public static final int rel_satellite = 0x7f0902f6;
        public static final int rel_show = 0x7f0902f7;
        public static final int rel_start = 0x7f0902f8;
        public static final int rel_system = 0x7f0902f9;
        public static final int rel_terrain = 0x7f0902fa;
        public static final int rel_top = 0x7f0902fb;
        public static final int revPlacesList = 0x7f0902fd;
        public static final int route_btn = 0x7f09030a;
        public static final int salp = 0x7f09030c;
        public static final int save_location = 0x7f09030f;
        public static final int savedParkingBtn = 0x7f090312;
        public static final int saveparking_btn = 0x7f090313;
        public static final int screen_res = 0x7f090317;
        public static final int sd_free = 0x7f09031d;
        public static final int sd_total = 0x7f09031e;
        public static final int sd_used = 0x7f09031f;
        public static final int sdcard_total = 0x7f090320;
        public static final int search_icon = 0x7f090328;
        public static final int search_num_button = 0x7f09032a;
        public static final int search_recycler = 0x7f09032c;
        public static final int search_view_activity = 0x7f09032e;
        public static final int searchactivityprogress = 0x7f09033d;
        public static final int searchicon = 0x7f09033e;
        public static final int searchview = 0x7f09033f;
        public static final int sec_main = 0x7f090340;
        public static final int sec_privacy = 0x7f090341;
        public static final int seccircle = 0x7f090342;
        public static final int serach_sec = 0x7f090346;
        public static final int serial = 0x7f090347;
        public static final int shimmer = 0x7f09034a;
        public static final int show_ontop_agreecontinue_btn = 0x7f09034f;
        public static final int sim1 = 0x7f090350;
        public static final int sim2 = 0x7f090351;
        public static final int speaker_button = 0x7f09035e;
        public static final int speaker_text = 0x7f09035f;
        public static final int spkrbtnlay = 0x7f090361;
        public static final int streetviewpanorama = 0x7f090374;
        public static final int swipe_reveal = 0x7f09037b;
        public static final int switchincome = 0x7f09037c;
        public static final int switchout = 0x7f09037d;
        public static final int system_up_time = 0x7f09037e;
        public static final int tab_linear = 0x7f090380;
        public static final int tabs_main1 = 0x7f090381;
        public static final int talp = 0x7f09038f;
        public static final int tc_secmsg = 0x7f090390;
        public static final int text_view_fav_inflate_design = 0x7f0903a1;
        public static final int time_text = 0x7f0903a9;
        public static final int toolbar = 0x7f0903ae;
        public static final int tryagain = 0x7f0903bb;
        public static final int tvLocationDetail = 0x7f0903bc;
        public static final int tv_Message = 0x7f0903bd;
        public static final int tv_Title = 0x7f0903be;
        public static final int tvv1 = 0x7f0903bf;
        public static final int txtNoPlacesAvailable = 0x7f0903c0;
        public static final int txtPlaceName = 0x7f0903c1;
        public static final int txtPlace_sub = 0x7f0903c2;
        public static final int ualp = 0x7f0903c3;
        public static final int unblock_button = 0x7f0903c4;
        public static final int user_data_lay = 0x7f0903ca;
        public static final int user_detail_lay = 0x7f0903cb;
        public static final int user_detail_lin_lay = 0x7f0903cc;
        public static final int username = 0x7f0903cd;
        public static final int valp = 0x7f0903ce;
        public static final int version_os = 0x7f0903cf;
        public static final int viewpager_system = 0x7f0903d7;
        public static final int walp = 0x7f0903da;
        public static final int wifi_status = 0x7f0903dd;
        public static final int xalp = 0x7f0903e6;
        public static final int yalp = 0x7f0903e7;
        public static final int zalp = 0x7f0903e8;

        private id() {
        }
    }

    /**
     * Layout definitions
     */
    public static final class layout {
        public static final int activity_addressfind = 0x7f0c001c;
        public static final int activity_api_result = 0x7f0c001d;
        public static final int activity_block_list = 0x7f0c001e;
        public static final int activity_call_setting = 0x7f0c001f;
        public static final int activity_caller = 0x7f0c0020;
        public static final int activity_cheeck_saved_location = 0x7f0c0021;
        public static final int activity_contact_detail = 0x7f0c0022;
        public static final int activity_contacts = 0x7f0c0023;
        public static final int activity_default_caller = 0x7f0c0024;
        public static final int activity_home = 0x7f0c0025;
        public static final int activity_incoming_call = 0x7f0c0026;
        public static final int activity_infor = 0x7f0c0027;
        public static final int activity_location_details = 0x7f0c0028;
        public static final int activity_main = 0x7f0c0029;
        public static final int activity_map_details = 0x7f0c002a;
        public static final int activity_mobile_tools = 0x7f0c002b;
        public static final int activity_number_lockup = 0x7f0c002c;
        public static final int activity_parking = 0x7f0c002d;
        public static final int activity_places_no_list = 0x7f0c002e;
        public static final int activity_save_location_map = 0x7f0c002f;
        public static final int activity_save_location_option = 0x7f0c0030;
        public static final int activity_saved_location = 0x7f0c0031;
        public static final int activity_search_number = 0x7f0c0032;
        public static final int activity_splash = 0x7f0c0033;
        public static final int activity_start = 0x7f0c0034;
        public static final int activity_system_usage_activity = 0x7f0c0035;
        public static final int activity_user_details = 0x7f0c0036;
        public static final int ad_banner_layout = 0x7f0c0037;
        public static final int ad_native_fb_layout = 0x7f0c0038;
        public static final int ad_native_lay = 0x7f0c0039;
        public static final int ad_unified = 0x7f0c003a;
        public static final int block_number_item = 0x7f0c003c;
        public static final int call_end_dialog = 0x7f0c003f;
        public static final int call_recieved_notification = 0x7f0c0040;
        public static final int call_start_dialog = 0x7f0c0041;
        public static final int contact_detail_log_item = 0x7f0c0042;
        public static final int contact_item = 0x7f0c0043;
        public static final int custome_delete_dialoge = 0x7f0c0045;
        public static final int custome_rate_dialoge = 0x7f0c0046;
        public static final int delete_number_dialog = 0x7f0c0047;
        public static final int dialog_parking_add = 0x7f0c0057;
        public static final int dialog_user = 0x7f0c0058;
        public static final int fragment_contacts = 0x7f0c005b;
        public static final int fragment_home = 0x7f0c005c;
        public static final int fragment_look_up = 0x7f0c005d;
        public static final int fragment_system_info_page1 = 0x7f0c005e;
        public static final int fragment_system_info_page2 = 0x7f0c005f;
        public static final int incoming_call_notification = 0x7f0c0060;
        public static final int internet_dialog = 0x7f0c0061;
        public static final int item_contact_list = 0x7f0c0062;
        public static final int item_list_parking = 0x7f0c0063;
        public static final int item_places_data_list = 0x7f0c0064;
        public static final int layout_toolbar1 = 0x7f0c0069;
        public static final int layout_toolbar_parking = 0x7f0c006a;
        public static final int log_item = 0x7f0c006b;
        public static final int missed_call_notification = 0x7f0c007f;
        public static final int numder_dialer_contact_item = 0x7f0c00af;
        public static final int offline_dialog = 0x7f0c00b0;
        public static final int permission_required = 0x7f0c00b1;
        public static final int savelocation_items = 0x7f0c00be;
        public static final int shimmer_native_ad1 = 0x7f0c00c3;
        public static final int show_ontop_dialog = 0x7f0c00c4;
        public static final int sim_dialog = 0x7f0c00c5;
        public static final int split_street_view_panorama_and_map_demo = 0x7f0c00c6;
        public static final int unblock_numlay = 0x7f0c00c8;

        private layout() {
        }
    }

    /**
     * Menu definitions
     */
    public static final class menu {
        public static final int menu_item = 0x7f0e0000;
        public static final int parkinglist_item = 0x7f0e0001;

        private menu() {
        }
    }

    /**
     * Mipmap definitions
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {
        }
    }

    /**
     * Raw definitions
     */
    public static final class raw {
        public static final int a_new_lang_template = 0x7f110000;
        public static final int ccp_afrikaans = 0x7f110001;
        public static final int ccp_arabic = 0x7f110002;
        public static final int ccp_bengali = 0x7f110004;
        public static final int ccp_chinese_simplified = 0x7f110005;
        public static final int ccp_chinese_traditional = 0x7f110006;
        public static final int ccp_czech = 0x7f110007;
        public static final int ccp_danish = 0x7f110008;
        public static final int ccp_dutch = 0x7f110009;
        public static final int ccp_english = 0x7f11000a;
        public static final int ccp_farsi = 0x7f11000b;
        public static final int ccp_french = 0x7f11000c;
        public static final int ccp_german = 0x7f11000d;
        public static final int ccp_greek = 0x7f11000e;
        public static final int ccp_gujarati = 0x7f11000f;
        public static final int ccp_hebrew = 0x7f110010;
        public static final int ccp_hindi = 0x7f110011;
        public static final int ccp_indonesia = 0x7f110013;
        public static final int ccp_italian = 0x7f110014;
        public static final int ccp_japanese = 0x7f110015;
        public static final int ccp_kazakh = 0x7f110016;
        public static final int ccp_korean = 0x7f110017;
        public static final int ccp_marathi = 0x7f110018;
        public static final int ccp_polish = 0x7f110019;
        public static final int ccp_portuguese = 0x7f11001a;
        public static final int ccp_punjabi = 0x7f11001b;
        public static final int ccp_russian = 0x7f11001c;
        public static final int ccp_slovak = 0x7f11001e;
        public static final int ccp_slovenian = 0x7f11001f;
        public static final int ccp_spanish = 0x7f110020;
        public static final int ccp_swedish = 0x7f110021;
        public static final int ccp_tagalog = 0x7f110022;
        public static final int ccp_turkish = 0x7f110024;
        public static final int ccp_ukrainian = 0x7f110025;
        public static final int ccp_urdu = 0x7f110026;
        public static final int ccp_uzbek = 0x7f110027;
        public static final int ccp_vietnamese = 0x7f110028;
        public static final int keep_ccp = 0x7f11002a;

        private raw() {
        }
    }

    /**
     * String definitions
     */
    public static final class string {
        public static final int Google_App_ID = 0x7f120000;
        public static final int app_name = 0x7f12001d;
        public static final int appbar_scrolling_view_behavior = 0x7f12001e;
        public static final int baseband = 0x7f12001f;
        public static final int batt_health = 0x7f120020;
        public static final int batt_remain = 0x7f120021;
        public static final int batt_status = 0x7f120022;
        public static final int batt_technology = 0x7f120023;
        public static final int batt_temp = 0x7f120024;
        public static final int batt_volte = 0x7f120025;
        public static final int bluetooth = 0x7f120026;
        public static final int build = 0x7f12002d;
        public static final int compass_cancel = 0x7f120045;
        public static final int default_auto_call_delay = 0x7f120047;
        public static final int default_search_tolerance = 0x7f120048;
        public static final int default_web_client_id = 0x7f120049;
        public static final int device_name = 0x7f12004a;
        public static final int enable_gps = 0x7f12004c;
        public static final int gcm_defaultSenderId = 0x7f120055;
        public static final int google_api_key = 0x7f120056;
        public static final int google_app_id = 0x7f120057;
        public static final int google_crash_reporting_api_key = 0x7f120058;
        public static final int google_storage_bucket = 0x7f120059;
        public static final int hybrid = 0x7f12005b;
        public static final int kernel = 0x7f12005e;
        public static final int key_auto_call = 0x7f12005f;
        public static final int key_auto_pick = 0x7f120060;
        public static final int key_one_contact = 0x7f120061;
        public static final int key_search_tolerance = 0x7f120062;
        public static final int key_show_dial_window_before_call = 0x7f120063;
        public static final int key_show_rate_dialog = 0x7f120064;
        public static final int key_time_before_call = 0x7f120065;
        public static final int load_ad = 0x7f120066;
        public static final int manufacture = 0x7f120072;
        public static final int map_not_ready = 0x7f120073;
        public static final int mobile_network_status = 0x7f12008a;
        public static final int model = 0x7f12008b;
        public static final int name_contact = 0x7f1200ca;
        public static final int no_gps = 0x7f1200ce;
        public static final int none_map = 0x7f1200d0;
        public static final int normal = 0x7f1200d1;
        public static final int please_wait = 0x7f1200e8;
        public static final int privacy_policy = 0x7f1200e9;
        public static final int project_id = 0x7f1200ea;
        public static final int ram_free = 0x7f1200eb;
        public static final int ram_total = 0x7f1200ec;
        public static final int ram_used = 0x7f1200ed;
        public static final int satellite = 0x7f1200f5;
        public static final int screen = 0x7f1200f6;
        public static final int serial = 0x7f1200fd;
        public static final int storage_free = 0x7f120101;
        public static final int storage_total = 0x7f120102;
        public static final int terrain = 0x7f120103;
        public static final int version_os = 0x7f120104;
        public static final int wifi_status = 0x7f120105;

        private string() {
        }
    }

    /**
     * Style definitions
     */
    public static final class style {
        public static final int AdAttribution = 0x7f130000;
        public static final int AppTabTextAppearance = 0x7f13000a;
        public static final int AppTheme = 0x7f13000b;
        public static final int AppTheme1 = 0x7f13000d;
        public static final int AppTheme2 = 0x7f13000e;
        public static final int AppTheme_TabLayout = 0x7f13000c;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13005b;
        public static final int DialogTheme = 0x7f130122;
        public static final int MyDialog = 0x7f130137;
        public static final int ProgressBarColour = 0x7f13014b;
        public static final int SearchviewTheme = 0x7f13015d;
        public static final int SplashTheme = 0x7f130193;
        public static final int tab_text = 0x7f13045c;

        private style() {
        }
    }

    /**
     * Xml definitions
     */
    public static final class xml {
        public static final int provider_paths = 0x7f150001;

        private xml() {
        }
    }
}
