package com.welvodor.lawsofmyanmar;

public final class R {
	private R() {
	}

	public static final class array {
		public static final int audio_items = 0x7f030002;
		public static final int category_item = 0x7f030003;
		public static final int color_in_audio = 0x7f030004;
		public static final int color_in_burmese = 0x7f030005;
		public static final int color_in_english = 0x7f030006;
		public static final int color_in_phonetic = 0x7f030007;
		public static final int dddd = 0x7f030008;
		public static final int icons = 0x7f030009;
		public static final int testing_custom_list_item = 0x7f03000a;
		public static final int testing_custom_list_item2 = 0x7f03000b;
		public static final int testing_custom_list_item3 = 0x7f03000c;

		private array() {
		}
	}

	public static final class attr {
		public static final int text = 0x7f040448;

		private attr() {
		}
	}

	public static final class bool {
		public static final int atLeastHoneycomb = 0x7f050002;
		public static final int atLeastHoneycombMR2 = 0x7f050003;
		public static final int atLeastIceCreamSandwich = 0x7f050004;
		public static final int atLeastJellyBean = 0x7f050005;

		private bool() {
		}
	}

	public static final class color {
		public static final int black_color = 0x7f060041;
		public static final int custom_theme_color = 0x7f060059;
		public static final int custom_theme_color2 = 0x7f06005a;
		public static final int dark_grey = 0x7f06005b;
		public static final int green_color = 0x7f06008a;
		public static final int splash_background_color = 0x7f06030d;
		public static final int tab_text_color = 0x7f060314;

		private color() {
		}
	}

	public static final class dimen {
		public static final int actionbar_textsize = 0x7f070051;
		public static final int actionbar_titlesize = 0x7f070052;
		public static final int activity_horizontal_margin = 0x7f070053;
		public static final int activity_vertical_margin = 0x7f070054;
		public static final int banner_height = 0x7f070084;
		public static final int burmese_font_size = 0x7f070085;
		public static final int txt_default_size = 0x7f070341;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int about_us = 0x7f080081;
		public static final int aboutus = 0x7f080082;
		public static final int action_bar = 0x7f080083;
		public static final int ad_bar = 0x7f080084;
		public static final int alphabet_background = 0x7f0800b1;
		public static final int alphabet_background2 = 0x7f0800b2;
		public static final int alphabet_yellow_background = 0x7f0800b3;
		public static final int app_desc_bg = 0x7f0800b4;
		public static final int arrow = 0x7f08010e;
		public static final int background = 0x7f080111;
		public static final int background2 = 0x7f080112;
		public static final int big_btn_pressed = 0x7f080113;
		public static final int big_btn_pressed_for_full_free = 0x7f080114;
		public static final int blank_free = 0x7f080115;
		public static final int border = 0x7f080116;
		public static final int btn_ok = 0x7f08011b;
		public static final int check_png_2 = 0x7f080120;
		public static final int circle_in_white = 0x7f080121;
		public static final int contact_btn = 0x7f080135;
		public static final int content_cloud_bg = 0x7f080136;
		public static final int content_cloud_bg2 = 0x7f080137;
		public static final int defalut_image_backgroud = 0x7f080138;
		public static final int default_free = 0x7f080139;
		public static final int default_ok_background = 0x7f08013a;
		public static final int download_btn_pressed = 0x7f080140;
		public static final int ebzteam = 0x7f080141;
		public static final int email = 0x7f080142;
		public static final int ending_pic = 0x7f080143;
		public static final int enter_reg_code = 0x7f080144;
		public static final int four_pic = 0x7f080145;
		public static final int free = 0x7f080146;
		public static final int green_background = 0x7f080149;
		public static final int green_line = 0x7f08014a;
		public static final int home_btn_pressed = 0x7f08014b;
		public static final int ic_drawer = 0x7f08014f;
		public static final int ic_drawer_blank = 0x7f080150;
		public static final int ic_drawer_press = 0x7f080151;
		public static final int ic_launcher = 0x7f080153;
		public static final int ic_launcher_rounded = 0x7f080154;
		public static final int icon = 0x7f08015d;
		public static final int icon10 = 0x7f08015e;
		public static final int icon11 = 0x7f08015f;
		public static final int image_backgroud = 0x7f080160;
		public static final int image_backgroud_freefull = 0x7f080161;
		public static final int info_block_1 = 0x7f080162;
		public static final int info_block_2 = 0x7f080163;
		public static final int info_block_3 = 0x7f080164;
		public static final int info_block_blank = 0x7f080165;
		public static final int info_block_stroke = 0x7f080166;
		public static final int info_btn_pressed = 0x7f080167;
		public static final int list_pressed = 0x7f080168;
		public static final int list_selected = 0x7f080169;
		public static final int listview_pressed = 0x7f08016a;
		public static final int main_bullet = 0x7f080176;
		public static final int main_bullet_red = 0x7f080177;
		public static final int main_bullet_white = 0x7f080178;
		public static final int main_logo = 0x7f080179;
		public static final int main_logo_background = 0x7f08017a;
		public static final int main_logo_background2 = 0x7f08017b;
		public static final int menu_btn_pressed = 0x7f080186;
		public static final int message = 0x7f080187;
		public static final int more_apps = 0x7f080188;
		public static final int mybutton = 0x7f0801ae;
		public static final int new_icon = 0x7f0801b0;
		public static final int not_ok = 0x7f0801b1;
		public static final int now = 0x7f0801be;
		public static final int now_blank = 0x7f0801bf;
		public static final int ok = 0x7f0801c0;
		public static final int ok_background = 0x7f0801c1;
		public static final int ok_btn_pressed = 0x7f0801c2;
		public static final int overallbackground_1 = 0x7f0801c3;
		public static final int phone = 0x7f0801c4;
		public static final int phone_bill_transfer = 0x7f0801c5;
		public static final int pin_pic = 0x7f0801c6;
		public static final int pin_red = 0x7f0801c7;
		public static final int preface_btn = 0x7f0801c8;
		public static final int press_download = 0x7f0801c9;
		public static final int press_download2 = 0x7f0801ca;
		public static final int pro = 0x7f0801cb;
		public static final int read_code = 0x7f0801cc;
		public static final int refresh_back = 0x7f0801cd;
		public static final int refresh_button = 0x7f0801ce;
		public static final int refresh_default = 0x7f0801cf;
		public static final int refresh_front = 0x7f0801d0;
		public static final int reg_via_internet = 0x7f0801d1;
		public static final int reg_via_sms = 0x7f0801d2;
		public static final int registration_green = 0x7f0801d3;
		public static final int registration_red = 0x7f0801d4;
		public static final int right2 = 0x7f0801d5;
		public static final int search = 0x7f0801d6;
		public static final int search_blank = 0x7f0801d7;
		public static final int search_btn_pressed = 0x7f0801d8;
		public static final int search_press = 0x7f0801d9;
		public static final int show_ans = 0x7f0801da;
		public static final int show_ans2 = 0x7f0801db;
		public static final int small_launcher = 0x7f0801dc;
		public static final int small_launcher_2 = 0x7f0801dd;
		public static final int small_launcher_blank = 0x7f0801de;
		public static final int sms = 0x7f0801df;
		public static final int speak = 0x7f0801e0;
		public static final int speak_default = 0x7f0801e1;
		public static final int speakbutton = 0x7f0801e2;
		public static final int speaker_button = 0x7f0801e3;
		public static final int starflower = 0x7f0801e4;
		public static final int tab = 0x7f0801e5;
		public static final int take_action_1 = 0x7f0801e6;
		public static final int take_action_2 = 0x7f0801e7;
		public static final int take_action_button = 0x7f0801e8;
		public static final int take_action_default = 0x7f0801e9;
		public static final int textview_1 = 0x7f0801eb;
		public static final int thankyou = 0x7f0801ec;
		public static final int todownload = 0x7f0801ed;
		public static final int update = 0x7f0801f0;
		public static final int updown_arrow_black = 0x7f0801f1;
		public static final int vertical_line = 0x7f0801f2;
		public static final int vertical_line_red = 0x7f0801f3;
		public static final int website = 0x7f0801f4;
		public static final int white_bag = 0x7f0801f5;
		public static final int white_tick = 0x7f0801f6;
		public static final int yellow_background = 0x7f0801f7;

		private drawable() {
		}
	}

	public static final class id {
		public static final int Layout1 = 0x7f0a0005;
		public static final int Layout2 = 0x7f0a0006;
		public static final int Layout3 = 0x7f0a0007;
		public static final int Layout4 = 0x7f0a0008;
		public static final int about = 0x7f0a0012;
		public static final int action_button = 0x7f0a0040;
		public static final int adView_Above = 0x7f0a004e;
		public static final int agent_code_linerlayout = 0x7f0a0056;
		public static final int arrow_icon = 0x7f0a00a1;
		public static final int banner_container = 0x7f0a00aa;
		public static final int book_author = 0x7f0a00b4;
		public static final int book_price = 0x7f0a00b5;
		public static final int book_title = 0x7f0a00b6;
		public static final int btn_about_us = 0x7f0a00bc;
		public static final int btn_check2 = 0x7f0a00bd;
		public static final int btn_contact = 0x7f0a00be;
		public static final int btn_enter_code = 0x7f0a00bf;
		public static final int btn_free_version = 0x7f0a00c0;
		public static final int btn_full_version = 0x7f0a00c1;
		public static final int btn_more_apps = 0x7f0a00c2;
		public static final int btn_ok = 0x7f0a00c3;
		public static final int btn_preface = 0x7f0a00c4;
		public static final int button1 = 0x7f0a00c5;
		public static final int buttonLinearLayout = 0x7f0a00c6;
		public static final int container = 0x7f0a00e2;
		public static final int container2 = 0x7f0a00e3;
		public static final int countValue = 0x7f0a00ec;
		public static final int description = 0x7f0a00fb;
		public static final int drawer_layout = 0x7f0a0113;
		public static final int editText_agentCode = 0x7f0a011a;
		public static final int editText_email = 0x7f0a011b;
		public static final int editText_name = 0x7f0a011c;
		public static final int editText_phone = 0x7f0a011d;
		public static final int fragment_container = 0x7f0a0142;
		public static final int free_pro = 0x7f0a0144;
		public static final int fullScreenImageView = 0x7f0a0146;
		public static final int group = 0x7f0a014d;
		public static final int ib_fullversion = 0x7f0a0157;
		public static final int ib_payment = 0x7f0a0158;
		public static final int ib_registra = 0x7f0a0159;
		public static final int ib_search = 0x7f0a015a;
		public static final int icon = 0x7f0a015b;
		public static final int imageButton = 0x7f0a0162;
		public static final int imageView1 = 0x7f0a0164;
		public static final int imagenotileft = 0x7f0a0166;
		public static final int info_form = 0x7f0a016b;
		public static final int inputSearch = 0x7f0a016c;
		public static final int iv_reg_no = 0x7f0a0173;
		public static final int iv_status_1 = 0x7f0a0174;
		public static final int iv_status_2 = 0x7f0a0175;
		public static final int iv_status_3 = 0x7f0a0176;
		public static final int iv_tick_1 = 0x7f0a0177;
		public static final int iv_tick_2 = 0x7f0a0178;
		public static final int iv_tick_3 = 0x7f0a0179;
		public static final int layout_id_1 = 0x7f0a017e;
		public static final int layout_id_10 = 0x7f0a017f;
		public static final int layout_id_11 = 0x7f0a0180;
		public static final int layout_id_12 = 0x7f0a0181;
		public static final int layout_id_13 = 0x7f0a0182;
		public static final int layout_id_14 = 0x7f0a0183;
		public static final int layout_id_15 = 0x7f0a0184;
		public static final int layout_id_16 = 0x7f0a0185;
		public static final int layout_id_17 = 0x7f0a0186;
		public static final int layout_id_18 = 0x7f0a0187;
		public static final int layout_id_19 = 0x7f0a0188;
		public static final int layout_id_2 = 0x7f0a0189;
		public static final int layout_id_20 = 0x7f0a018a;
		public static final int layout_id_3 = 0x7f0a018b;
		public static final int layout_id_4 = 0x7f0a018c;
		public static final int layout_id_5 = 0x7f0a018d;
		public static final int layout_id_6 = 0x7f0a018e;
		public static final int layout_id_7 = 0x7f0a018f;
		public static final int layout_id_8 = 0x7f0a0190;
		public static final int layout_id_9 = 0x7f0a0191;
		public static final int left_drawer = 0x7f0a0195;
		public static final int linearLayout1 = 0x7f0a019b;
		public static final int listView = 0x7f0a019d;
		public static final int mainGrid = 0x7f0a01a0;
		public static final int message_1 = 0x7f0a01bd;
		public static final int myLayout = 0x7f0a01e3;
		public static final int myLinearLayout = 0x7f0a01e4;
		public static final int myLinear_btn_check2 = 0x7f0a01e5;
		public static final int myOKButton = 0x7f0a01e6;
		public static final int myScroll = 0x7f0a01e7;
		public static final int myTextView = 0x7f0a01e8;
		public static final int my_Layout = 0x7f0a01e9;
		public static final int my_drawer_layout = 0x7f0a01ea;
		public static final int myshowhidelayout = 0x7f0a01eb;
		public static final int mytitle = 0x7f0a01ec;
		public static final int new_fragment = 0x7f0a01fa;
		public static final int new_logo = 0x7f0a01fb;
		public static final int our_apps = 0x7f0a0208;
		public static final int progressBar = 0x7f0a0221;
		public static final int radio0 = 0x7f0a0225;
		public static final int radio1 = 0x7f0a0226;
		public static final int radio2 = 0x7f0a0227;
		public static final int radio3 = 0x7f0a0228;
		public static final int radioGroup1 = 0x7f0a0229;
		public static final int radioGroup2 = 0x7f0a022a;
		public static final int search_Law = 0x7f0a0244;
		public static final int share_app = 0x7f0a0260;
		public static final int simple_fragment = 0x7f0a0269;
		public static final int sync_books = 0x7f0a028e;
		public static final int tab_to_refresh = 0x7f0a0290;
		public static final int text = 0x7f0a029e;
		public static final int text2 = 0x7f0a029f;
		public static final int textView = 0x7f0a02a5;
		public static final int textView1 = 0x7f0a02a6;
		public static final int textView2 = 0x7f0a02a7;
		public static final int textView3 = 0x7f0a02a8;
		public static final int textview_dear_cus = 0x7f0a02b3;
		public static final int textview_dear_cus_1 = 0x7f0a02b4;
		public static final int textview_dear_cus_2 = 0x7f0a02b5;
		public static final int textview_dear_cus_3 = 0x7f0a02b6;
		public static final int textview_dear_cus_4 = 0x7f0a02b7;
		public static final int textview_dear_cus_5 = 0x7f0a02b8;
		public static final int textview_dear_cus_6 = 0x7f0a02b9;
		public static final int the_layout = 0x7f0a02ba;
		public static final int thumb = 0x7f0a02bb;
		public static final int title = 0x7f0a02bd;
		public static final int tvEnglish = 0x7f0a02cd;
		public static final int tvExplain = 0x7f0a02ce;
		public static final int tvMeaning = 0x7f0a02cf;
		public static final int tvMeaningPhonetic = 0x7f0a02d0;
		public static final int tvMyanPhonetic = 0x7f0a02d1;
		public static final int tvMyanmarText = 0x7f0a02d2;
		public static final int tv_App_Desc = 0x7f0a02d3;
		public static final int tv_App_Price = 0x7f0a02d4;
		public static final int tv_App_Reg_No = 0x7f0a02d5;
		public static final int tv_App_Title_1 = 0x7f0a02d6;
		public static final int tv_App_Title_2 = 0x7f0a02d7;
		public static final int tv_Number = 0x7f0a02d8;
		public static final int tv_ebz_team = 0x7f0a02d9;
		public static final int tv_english = 0x7f0a02da;
		public static final int tv_file_id = 0x7f0a02db;
		public static final int tv_from_section = 0x7f0a02dc;
		public static final int tv_myanmar1 = 0x7f0a02dd;
		public static final int tv_unitno = 0x7f0a02de;
		public static final int txtEnglish = 0x7f0a02df;
		public static final int txtEnglishMeaning = 0x7f0a02e0;
		public static final int txtMyanmar = 0x7f0a02e1;
		public static final int txtMyanmarPhonetic = 0x7f0a02e2;
		public static final int txt_code = 0x7f0a02e3;
		public static final int txt_credit = 0x7f0a02e4;
		public static final int txt_version = 0x7f0a02e5;
		public static final int unit_title = 0x7f0a02e9;
		public static final int webview = 0x7f0a02f7;

		private id() {
		}
	}

	public static final class layout {
		public static final int about_us = 0x7f0d001c;
		public static final int action_bar = 0x7f0d001d;
		public static final int action_bar_1 = 0x7f0d001e;
		public static final int action_bar_2 = 0x7f0d001f;
		public static final int action_bar_3 = 0x7f0d0020;
		public static final int action_bar_4 = 0x7f0d0021;
		public static final int activity_main = 0x7f0d0022;
		public static final int activity_main_ = 0x7f0d0023;
		public static final int advertise_activity = 0x7f0d0024;
		public static final int advertise_activity2 = 0x7f0d0025;
		public static final int advertise_activity3 = 0x7f0d0026;
		public static final int advertise_activity4 = 0x7f0d0027;
		public static final int automatic_control = 0x7f0d0039;
		public static final int consonant_sound = 0x7f0d003a;
		public static final int credit_activity = 0x7f0d003c;
		public static final int customnotification = 0x7f0d003e;
		public static final int drawer_list_item = 0x7f0d004e;
		public static final int enter_reg_code = 0x7f0d004f;
		public static final int firebase_message = 0x7f0d0050;
		public static final int first_message_activity = 0x7f0d0051;
		public static final int fragment_main = 0x7f0d0052;
		public static final int fragment_stack = 0x7f0d0053;
		public static final int full_free_verion = 0x7f0d0054;
		public static final int fullversionsplash = 0x7f0d0055;
		public static final int gridview = 0x7f0d0056;
		public static final int hello_world = 0x7f0d0057;
		public static final int home_list_item = 0x7f0d0058;
		public static final int home_list_item2 = 0x7f0d0059;
		public static final int home_list_item3 = 0x7f0d005a;
		public static final int home_list_item4 = 0x7f0d005b;
		public static final int information_form = 0x7f0d005c;
		public static final int list_item = 0x7f0d005d;
		public static final int list_item2 = 0x7f0d005e;
		public static final int list_item4 = 0x7f0d005f;
		public static final int list_item_layout = 0x7f0d0060;
		public static final int list_tem = 0x7f0d0061;
		public static final int main_screen_activity_layout = 0x7f0d0067;
		public static final int meaning_list_item_layout = 0x7f0d0082;
		public static final int meaning_list_item_layout2 = 0x7f0d0083;
		public static final int meaning_list_item_layout3 = 0x7f0d0084;
		public static final int meaning_list_item_layout_dynamic = 0x7f0d0085;
		public static final int menu_main_activity = 0x7f0d008c;
		public static final int mytesting = 0x7f0d00ad;
		public static final int mytesting2 = 0x7f0d00ae;
		public static final int notificationview = 0x7f0d00be;
		public static final int partical_dynamic_fragment = 0x7f0d00bf;
		public static final int partical_item_layout = 0x7f0d00c0;
		public static final int phonetic_consonant_tab_list_item_layout = 0x7f0d00c1;
		public static final int phonetic_vowel_tab_list_item_layout = 0x7f0d00c2;
		public static final int registeration_form = 0x7f0d00c3;
		public static final int resources_layout_reference_tablet = 0x7f0d00c4;
		public static final int speaking_burmese_dynamic_activity = 0x7f0d00c8;
		public static final int speaking_burmese_list_item = 0x7f0d00c9;
		public static final int splash = 0x7f0d00ca;
		public static final int splash_main = 0x7f0d00cb;
		public static final int testing_custom_list_item = 0x7f0d00cd;
		public static final int testing_dynamic_layout = 0x7f0d00ce;
		public static final int unit_layout_default = 0x7f0d00cf;

		private layout() {
		}
	}

	public static final class menu {
		public static final int about_main = 0x7f0f0000;
		public static final int main = 0x7f0f0002;
		public static final int main2 = 0x7f0f0003;

		private menu() {
		}
	}

	public static final class string {
		public static final int action_settings = 0x7f12001b;
		public static final int address_1 = 0x7f12001c;
		public static final int address_2 = 0x7f12001d;
		public static final int address_3 = 0x7f12001e;
		public static final int address_4 = 0x7f12001f;
		public static final int address_title = 0x7f120020;
		public static final int app_code = 0x7f120058;
		public static final int app_code_2 = 0x7f120059;
		public static final int app_desc = 0x7f12005a;
		public static final int app_exit_info_1 = 0x7f12005b;
		public static final int app_id_dev = 0x7f12005c;
		public static final int app_id_pro = 0x7f12005d;
		public static final int app_name = 0x7f12005e;
		public static final int app_name_2 = 0x7f12005f;
		public static final int app_price = 0x7f120060;
		public static final int buyerMessage_1 = 0x7f120086;
		public static final int buyer_message_b3 = 0x7f120087;
		public static final int buyer_message_b4 = 0x7f120088;
		public static final int call_1 = 0x7f120089;
		public static final int call_2 = 0x7f12008a;
		public static final int codeMessage_1 = 0x7f12008f;
		public static final int codeMessage_2 = 0x7f120090;
		public static final int combined_consonant = 0x7f120091;
		public static final int consonant_sound = 0x7f1200a4;
		public static final int dear_customer = 0x7f1200a5;
		public static final int dear_customer_2 = 0x7f1200a6;
		public static final int density_title = 0x7f1200a7;
		public static final int download_info_1 = 0x7f1200a8;
		public static final int download_info_2 = 0x7f1200a9;
		public static final int download_msg_1 = 0x7f1200aa;
		public static final int eng_to_do_a11 = 0x7f1200ab;
		public static final int extended_consonant = 0x7f1200af;
		public static final int extended_vowel = 0x7f1200b0;
		public static final int facebook_app_id = 0x7f1200b3;
		public static final int first_info_1 = 0x7f1200b5;
		public static final int first_info_2 = 0x7f1200b6;
		public static final int first_info_3 = 0x7f1200b7;
		public static final int first_info_4 = 0x7f1200b8;
		public static final int first_info_5 = 0x7f1200b9;
		public static final int first_info_6 = 0x7f1200ba;
		public static final int found_not_reg = 0x7f1200bb;
		public static final int found_paid = 0x7f1200bc;
		public static final int full_msg_1 = 0x7f1200bd;
		public static final int full_msg_2 = 0x7f1200be;
		public static final int full_msg_3 = 0x7f1200bf;
		public static final int full_msg_4 = 0x7f1200c0;
		public static final int full_msg_5 = 0x7f1200c1;
		public static final int general_app_code = 0x7f1200c3;
		public static final int general_app_code_teacher = 0x7f1200c4;
		public static final int glottal_stop = 0x7f1200c5;
		public static final int hello_world = 0x7f1200c6;
		public static final int internet_message = 0x7f1200c9;
		public static final int law_msg_1 = 0x7f1200cb;
		public static final int law_msg_2 = 0x7f1200cc;
		public static final int myanmar_alphabet = 0x7f120130;
		public static final int myanmar_sentance_end = 0x7f120131;
		public static final int new_line = 0x7f120132;
		public static final int not_found = 0x7f120133;
		public static final int not_line = 0x7f120134;
		public static final int notification_aboutus = 0x7f120135;
		public static final int particle = 0x7f120136;
		public static final int phonetic = 0x7f12013c;
		public static final int reg_message = 0x7f12013d;
		public static final int reg_msg_1 = 0x7f12013e;
		public static final int reg_msg_2 = 0x7f12013f;
		public static final int reg_msg_3 = 0x7f120140;
		public static final int resources_layout_reference_default = 0x7f120141;
		public static final int resources_layout_reference_description = 0x7f120142;
		public static final int resources_layout_reference_tablet = 0x7f120143;
		public static final int sec_1 = 0x7f120148;
		public static final int sec_2 = 0x7f120149;
		public static final int sec_3 = 0x7f12014a;
		public static final int second_info_1 = 0x7f12014b;
		public static final int second_info_2 = 0x7f12014c;
		public static final int second_info_3 = 0x7f12014d;
		public static final int second_info_4 = 0x7f12014e;
		public static final int share_info_1 = 0x7f12014f;
		public static final int share_info_2 = 0x7f120150;
		public static final int share_info_3 = 0x7f120151;
		public static final int sms_1 = 0x7f120154;
		public static final int sms_2 = 0x7f120155;
		public static final int sms_3 = 0x7f120156;
		public static final int speaking_burmese = 0x7f120157;
		public static final int step_info_3 = 0x7f120159;
		public static final int success_msg = 0x7f12015a;
		public static final int surv1_1 = 0x7f12015b;
		public static final int title = 0x7f12015c;
		public static final int title_info_1 = 0x7f12015d;
		public static final int title_info_3 = 0x7f12015e;
		public static final int title_info_4 = 0x7f12015f;
		public static final int to_do_1 = 0x7f120160;
		public static final int to_do_2 = 0x7f120161;
		public static final int to_do_3 = 0x7f120162;
		public static final int to_do_4 = 0x7f120163;
		public static final int to_do_5 = 0x7f120164;
		public static final int to_do_6 = 0x7f120165;
		public static final int to_do_7 = 0x7f120166;
		public static final int tone_marker = 0x7f120167;
		public static final int uni_to_do_a11 = 0x7f120168;
		public static final int vowel_sound = 0x7f120169;
		public static final int zaw_to_do_a11 = 0x7f12016a;

		private string() {
		}
	}

	public static final class style {
		public static final int ActionBar = 0x7f130000;
		public static final int AppBaseTheme = 0x7f13000a;
		public static final int AppTheme = 0x7f13002c;
		public static final int CustomActionBarTheme = 0x7f130140;
		public static final int CustomTheme = 0x7f130141;
		public static final int MyActionBar = 0x7f130157;
		public static final int MyActionBarTabBarStyle = 0x7f130158;
		public static final int MyActionBarTabTextStyle = 0x7f130159;
		public static final int MyActionBarTitleText = 0x7f13015a;
		public static final int MyTheme = 0x7f13015b;
		public static final int MyTheme_ActionBarStyle = 0x7f13015d;
		public static final int MyTheme_ActionBar_TitleTextStyle = 0x7f13015c;
		public static final int Theme = 0x7f130236;
		public static final int myTheme_ActionBar_Text = 0x7f13049e;

		private style() {
		}
	}

	public static final class styleable {
		public static final int JustifiedTextView_text = 0;
		public static final int[] JustifiedTextView = { 0x7f040448 };

		private styleable() {
		}
	}
}
