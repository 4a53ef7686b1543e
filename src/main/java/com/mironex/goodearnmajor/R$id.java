package com.mironex.goodearnmajor;

/**
 * Integer ids for views, one per name. Each value has three parts: the top byte 0x7f, a second
 * byte 0x08 shared by every entry here, and a 16-bit entry index in the low half. The fields are
 * static final ints with constant initializers. Java therefore copies each value into every class
 * that reads it, and each can serve as a switch case label. If a value changes here, classes
 * compiled against the old value keep the old number until they are rebuilt. Renaming a field
 * breaks every Java reference to that name.
 */
public final class R$id {
	/**
	 * ALT is entry 0. Its full value 0x7f080000 is 2130706432 + 524288 = 2131230720. The top byte
	 * 0x7f is below 0x80, so every value in this class is a positive int. None of them is 0 or -1.
	 */
	public static final int ALT                   = 0x7f080000;
	public static final int BLOCK                 = 0x7f080001;
	public static final int BOTH                  = 0x7f080002;
	/**
	 * BOTTOM and bottom below (0x7f08006c) are separate fields with different ids, because case is
	 * significant. The same holds for NONE/none, NORMAL/normal, LEFT/left, RIGHT/right and
	 * TOP/top. Mixing them up still compiles but refers to a different view id.
	 */
	public static final int BOTTOM                = 0x7f080003;
	public static final int CTRL                  = 0x7f080004;
	public static final int FUNCTION              = 0x7f080005;
	public static final int FixedBehind           = 0x7f080006;
	public static final int FixedFront            = 0x7f080007;
	public static final int LEFT                  = 0x7f080008;
	/**
	 * Lin follows LEFT because 'E' (0x45) is lower than 'i' (0x69). The same rule puts MatchLayout
	 * after META, Scale after SYM and Translate after TRIANGLE.
	 */
	public static final int Lin                   = 0x7f080009;
	public static final int META                  = 0x7f08000a;
	public static final int MatchLayout           = 0x7f08000b;
	public static final int NONE                  = 0x7f08000c;
	public static final int NORMAL                = 0x7f08000d;
	public static final int RIGHT                 = 0x7f08000e;
	public static final int SELECT                = 0x7f08000f;
	public static final int SHIFT                 = 0x7f080010;
	public static final int SYM                   = 0x7f080011;
	public static final int Scale                 = 0x7f080012;
	public static final int TOP                   = 0x7f080013;
	public static final int TRIANGLE              = 0x7f080014;
	public static final int Translate             = 0x7f080015;
	/**
	 * The index is 0x16, which is 22. The 22 names above it all start with an upper-case letter,
	 * and ordering goes by character code. 'T' (0x54) sorts before 'a' (0x61), so every upper-case
	 * name comes before every lower-case one.
	 */
	public static final int action0               = 0x7f080016;
	/**
	 * action_bar follows action0 because '0' (0x30) sorts before '_' (0x5f). Each further
	 * action_... name follows in that same character order.
	 */
	public static final int action_bar            = 0x7f080017;
	public static final int action_bar_activity_content = 0x7f080018;
	public static final int action_bar_container  = 0x7f080019;
	public static final int action_bar_root       = 0x7f08001a;
	public static final int action_bar_spinner    = 0x7f08001b;
	public static final int action_bar_subtitle   = 0x7f08001c;
	public static final int action_bar_title      = 0x7f08001d;
	public static final int action_container      = 0x7f08001e;
	public static final int action_context_bar    = 0x7f08001f;
	public static final int action_divider        = 0x7f080020;
	public static final int action_image          = 0x7f080021;
	public static final int action_menu_divider   = 0x7f080022;
	public static final int action_menu_presenter = 0x7f080023;
	public static final int action_mode_bar       = 0x7f080024;
	public static final int action_mode_bar_stub  = 0x7f080025;
	public static final int action_mode_close_button = 0x7f080026;
	public static final int action_text           = 0x7f080027;
	/**
	 * "actions" comes after every "action_" name because '_' (0x5f) sorts before 's' (0x73).
	 */
	public static final int actions               = 0x7f080028;
	public static final int activity_chooser_view_content = 0x7f080029;
	public static final int ad_container          = 0x7f08002a;
	public static final int add                   = 0x7f08002b;
	public static final int address               = 0x7f08002c;
	public static final int address_ed            = 0x7f08002d;
	public static final int address_img           = 0x7f08002e;
	public static final int again                 = 0x7f08002f;
	public static final int again_label           = 0x7f080030;
	/**
	 * alertTitle sorts before the alertdialog... names because 'T' (0x54) is lower than 'd'
	 * (0x64).
	 */
	public static final int alertTitle            = 0x7f080031;
	public static final int alertdialogcomfirm_view = 0x7f080032;
	public static final int alertdialogconfirm_cancel = 0x7f080033;
	public static final int alertdialogconfirm_confirm = 0x7f080034;
	public static final int alertdialogconfirm_message = 0x7f080035;
	public static final int alertdialogconfirm_message_scroll = 0x7f080036;
	public static final int alertdialogconfirm_title = 0x7f080037;
	public static final int all                   = 0x7f080038;
	public static final int always                = 0x7f080039;
	public static final int amount                = 0x7f08003a;
	public static final int amount_title          = 0x7f08003b;
	/**
	 * animImg sorts before anim_imageview because 'I' (0x49) is lower than '_' (0x5f).
	 */
	public static final int animImg               = 0x7f08003c;
	public static final int anim_imageview        = 0x7f08003d;
	public static final int app_back              = 0x7f08003e;
	public static final int app_desc              = 0x7f08003f;
	public static final int app_icon              = 0x7f080040;
	public static final int app_name              = 0x7f080041;
	public static final int appdownloader_action  = 0x7f080042;
	public static final int appdownloader_desc    = 0x7f080043;
	public static final int appdownloader_download_progress = 0x7f080044;
	public static final int appdownloader_download_size = 0x7f080045;
	public static final int appdownloader_download_status = 0x7f080046;
	public static final int appdownloader_download_success = 0x7f080047;
	public static final int appdownloader_download_success_size = 0x7f080048;
	public static final int appdownloader_download_success_status = 0x7f080049;
	public static final int appdownloader_download_text = 0x7f08004a;
	public static final int appdownloader_icon    = 0x7f08004b;
	public static final int appdownloader_root    = 0x7f08004c;
	public static final int apply_time            = 0x7f08004d;
	public static final int async                 = 0x7f08004e;
	public static final int auto                  = 0x7f08004f;
	public static final int auto_focus            = 0x7f080050;
	public static final int auxiliary_button      = 0x7f080051;
	public static final int av_loading_indicator  = 0x7f080052;
	public static final int avatar                = 0x7f080053;
	public static final int award                 = 0x7f080054;
	public static final int award_list            = 0x7f080055;
	public static final int award_red_dot         = 0x7f080056;
	public static final int back                  = 0x7f080057;
	public static final int bank                  = 0x7f080058;
	public static final int bank_bar              = 0x7f080059;
	public static final int bank_picker           = 0x7f08005a;
	public static final int bank_picker_dim_layer = 0x7f08005b;
	public static final int bank_picker_panel     = 0x7f08005c;
	public static final int bannerContainer       = 0x7f08005d;
	public static final int bannerDefaultImage    = 0x7f08005e;
	public static final int bannerRecyclerView    = 0x7f08005f;
	public static final int bannerTitle           = 0x7f080060;
	public static final int bannerViewPager       = 0x7f080061;
	public static final int bar_close             = 0x7f080062;
	public static final int bar_left              = 0x7f080063;
	public static final int bar_right             = 0x7f080064;
	public static final int bar_title             = 0x7f080065;
	public static final int barrier               = 0x7f080066;
	public static final int beginning             = 0x7f080067;
	public static final int bind_wx               = 0x7f080068;
	public static final int blocking              = 0x7f080069;
	/**
	 * bot_ll sorts before bottom because '_' (0x5f) is lower than 't' (0x74). The two stay
	 * distinct ids even though one name is nearly a prefix of the other.
	 */
	public static final int bot_ll                = 0x7f08006a;
	public static final int bot_rl                = 0x7f08006b;
	public static final int bottom                = 0x7f08006c;
	public static final int bottom_layout         = 0x7f08006d;
	public static final int bottom_linear         = 0x7f08006e;
	/**
	 * btn1 and btn2 are consecutive at 0x06f and 0x070. The btn_ names follow, because digits sort
	 * before '_'.
	 */
	public static final int btn1                  = 0x7f08006f;
	public static final int btn2                  = 0x7f080070;
	public static final int btn_award_list        = 0x7f080071;
	public static final int btn_download          = 0x7f080072;
	public static final int btn_native_creative   = 0x7f080073;
	public static final int btn_start_game        = 0x7f080074;
	public static final int bubble                = 0x7f080075;
	public static final int bubble_title          = 0x7f080076;
	public static final int button                = 0x7f080077;
	public static final int buttonPanel           = 0x7f080078;
	public static final int cancel                = 0x7f080079;
	public static final int cancel_action         = 0x7f08007a;
	public static final int card_img              = 0x7f08007b;
	public static final int card_money            = 0x7f08007c;
	public static final int card_no               = 0x7f08007d;
	public static final int card_rec              = 0x7f08007e;
	public static final int card_rl               = 0x7f08007f;
	public static final int cat_title             = 0x7f080080;
	public static final int category_list         = 0x7f080081;
	public static final int ceate_circle          = 0x7f080082;
	public static final int ceate_image_circle    = 0x7f080083;
	public static final int center                = 0x7f080084;
	public static final int center_crop           = 0x7f080085;
	public static final int center_horizontal     = 0x7f080086;
	public static final int center_inside         = 0x7f080087;
	public static final int center_vertical       = 0x7f080088;
	public static final int chains                = 0x7f080089;
	public static final int challenge             = 0x7f08008a;
	public static final int challenge_title       = 0x7f08008b;
	public static final int checkbox              = 0x7f08008c;
	public static final int chronometer           = 0x7f08008d;
	public static final int circleIndicator       = 0x7f08008e;
	public static final int claim                 = 0x7f08008f;
	public static final int claimed               = 0x7f080090;
	public static final int clamp                 = 0x7f080091;
	public static final int clear_cache           = 0x7f080092;
	public static final int clip_horizontal       = 0x7f080093;
	public static final int clip_vertical         = 0x7f080094;
	public static final int close                 = 0x7f080095;
	public static final int coin                  = 0x7f080096;
	public static final int coin_added            = 0x7f080097;
	public static final int coin_float_switch     = 0x7f080098;
	public static final int coin_float_switch_bar = 0x7f080099;
	public static final int coin_icon             = 0x7f08009a;
	public static final int coin_view             = 0x7f08009b;
	public static final int coins_money           = 0x7f08009c;
	public static final int coins_num             = 0x7f08009d;
	public static final int collapseActionView    = 0x7f08009e;
	public static final int container             = 0x7f08009f;
	public static final int content               = 0x7f0800a0;
	public static final int contentPanel          = 0x7f0800a1;
	public static final int content_layout        = 0x7f0800a2;
	public static final int coordinator           = 0x7f0800a3;
	public static final int count                 = 0x7f0800a4;
	public static final int countinue             = 0x7f0800a5;
	public static final int coupon_list           = 0x7f0800a6;
	public static final int coupon_list_container = 0x7f0800a7;
	public static final int coupon_progress       = 0x7f0800a8;
	public static final int cover                 = 0x7f0800a9;
	public static final int custom                = 0x7f0800aa;
	public static final int customPanel           = 0x7f0800ab;
	public static final int date                  = 0x7f0800ac;
	public static final int decode                = 0x7f0800ad;
	public static final int decode_failed         = 0x7f0800ae;
	public static final int decode_succeeded      = 0x7f0800af;
	public static final int decor_content_parent  = 0x7f0800b0;
	public static final int default_activity_button = 0x7f0800b1;
	public static final int defeat_percent        = 0x7f0800b2;
	public static final int delete                = 0x7f0800b3;
	public static final int desc                  = 0x7f0800b4;
	public static final int design_bottom_sheet   = 0x7f0800b5;
	public static final int design_menu_item_action_area = 0x7f0800b6;
	public static final int design_menu_item_action_area_stub = 0x7f0800b7;
	public static final int design_menu_item_text = 0x7f0800b8;
	public static final int design_navigation_view = 0x7f0800b9;
	public static final int detail_gold           = 0x7f0800ba;
	public static final int detail_grid           = 0x7f0800bb;
	public static final int detail_help           = 0x7f0800bc;
	public static final int detail_money          = 0x7f0800bd;
	public static final int detail_prize          = 0x7f0800be;
	public static final int deteil_img            = 0x7f0800bf;
	public static final int deteil_rl             = 0x7f0800c0;
	public static final int determine             = 0x7f0800c1;
	public static final int dialog_close          = 0x7f0800c2;
	public static final int dialog_gold           = 0x7f0800c3;
	public static final int dimensions            = 0x7f0800c4;
	public static final int direct                = 0x7f0800c5;
	public static final int disableHome           = 0x7f0800c6;
	public static final int dlg_btn_view          = 0x7f0800c7;
	public static final int dlg_layout            = 0x7f0800c8;
	public static final int dlg_left_btn          = 0x7f0800c9;
	public static final int dlg_msg               = 0x7f0800ca;
	public static final int dlg_right_btn         = 0x7f0800cb;
	public static final int dlg_title             = 0x7f0800cc;
	public static final int dlg_title_view        = 0x7f0800cd;
	public static final int done                  = 0x7f0800ce;
	public static final int donwloadLayout        = 0x7f0800cf;
	public static final int double_icon           = 0x7f0800d0;
	public static final int double_rl             = 0x7f0800d1;
	public static final int double_tv             = 0x7f0800d2;
	public static final int download              = 0x7f0800d3;
	public static final int downloadView          = 0x7f0800d4;
	public static final int download_left         = 0x7f0800d5;
	public static final int download_right        = 0x7f0800d6;
	public static final int duration              = 0x7f0800d7;
	public static final int edit_query            = 0x7f0800d8;
	/**
	 * emptyView (0x0d9) and empty_view (0x0da) are two different ids. A view tagged with one is
	 * not found by looking up the other.
	 */
	public static final int emptyView             = 0x7f0800d9;
	public static final int empty_view            = 0x7f0800da;
	public static final int encode_failed         = 0x7f0800db;
	public static final int encode_succeeded      = 0x7f0800dc;
	public static final int end                   = 0x7f0800dd;
	public static final int end_padder            = 0x7f0800de;
	public static final int enterAlways           = 0x7f0800df;
	public static final int enterAlwaysCollapsed  = 0x7f0800e0;
	public static final int et_search_content     = 0x7f0800e1;
	public static final int exitUntilCollapsed    = 0x7f0800e2;
	public static final int expand_activities_button = 0x7f0800e3;
	public static final int expanded_menu         = 0x7f0800e4;
	public static final int fake_status_bar_view  = 0x7f0800e5;
	public static final int feed_input            = 0x7f0800e6;
	public static final int feed_send             = 0x7f0800e7;
	public static final int fill                  = 0x7f0800e8;
	public static final int fill_horizontal       = 0x7f0800e9;
	public static final int fill_vertical         = 0x7f0800ea;
	public static final int finish_all            = 0x7f0800eb;
	public static final int fit_center            = 0x7f0800ec;
	public static final int fit_end               = 0x7f0800ed;
	public static final int fit_start             = 0x7f0800ee;
	public static final int fit_xy                = 0x7f0800ef;
	public static final int fixed                 = 0x7f0800f0;
	public static final int fl_add_desktop        = 0x7f0800f1;
	public static final int fl_cancel             = 0x7f0800f2;
	public static final int fl_cover              = 0x7f0800f3;
	public static final int fl_right              = 0x7f0800f4;
	public static final int fl_top                = 0x7f0800f5;
	public static final int fl_transmit           = 0x7f0800f6;
	public static final int forever               = 0x7f0800f7;
	public static final int fragment_layout       = 0x7f0800f8;
	public static final int fram                  = 0x7f0800f9;
	public static final int function_split        = 0x7f0800fa;
	public static final int game_category         = 0x7f0800fb;
	public static final int game_group            = 0x7f0800fc;
	public static final int game_name             = 0x7f0800fd;
	public static final int gamelist              = 0x7f0800fe;
	public static final int games_img             = 0x7f0800ff;
	public static final int games_layout          = 0x7f080100;
	public static final int games_tv              = 0x7f080101;
	public static final int getRewardView         = 0x7f080102;
	public static final int get_reward_left       = 0x7f080103;
	public static final int get_reward_right      = 0x7f080104;
	public static final int ghost_view            = 0x7f080105;
	public static final int gone                  = 0x7f080106;
	public static final int goods_address         = 0x7f080107;
	public static final int goods_deteil          = 0x7f080108;
	public static final int goods_exchang         = 0x7f080109;
	public static final int goods_gold            = 0x7f08010a;
	public static final int goods_img             = 0x7f08010b;
	public static final int goods_layout          = 0x7f08010c;
	public static final int goods_ll              = 0x7f08010d;
	public static final int goods_money           = 0x7f08010e;
	public static final int goods_name            = 0x7f08010f;
	public static final int goods_postage         = 0x7f080110;
	public static final int goods_price           = 0x7f080111;
	public static final int goods_prize           = 0x7f080112;
	public static final int goods_rl              = 0x7f080113;
	public static final int goods_sl              = 0x7f080114;
	public static final int goods_text            = 0x7f080115;
	public static final int goods_title           = 0x7f080116;
	public static final int goods_tv              = 0x7f080117;
	public static final int grid                  = 0x7f080118;
	public static final int grid_ll               = 0x7f080119;
	public static final int groups                = 0x7f08011a;
	public static final int guide                 = 0x7f08011b;
	public static final int hide                  = 0x7f08011c;
	public static final int hint                  = 0x7f08011d;
	public static final int hint_container        = 0x7f08011e;
	public static final int hint_label            = 0x7f08011f;
	public static final int history               = 0x7f080120;
	public static final int home                  = 0x7f080121;
	public static final int homeAsUp              = 0x7f080122;
	public static final int home_content          = 0x7f080123;
	public static final int home_gold             = 0x7f080124;
	public static final int home_img              = 0x7f080125;
	public static final int home_layout           = 0x7f080126;
	public static final int home_money            = 0x7f080127;
	public static final int home_time             = 0x7f080128;
	public static final int home_tv               = 0x7f080129;
	public static final int hotsearch             = 0x7f08012a;
	public static final int icon                  = 0x7f08012b;
	public static final int icon_group            = 0x7f08012c;
	public static final int icon_loading_panel    = 0x7f08012d;
	public static final int ifRoom                = 0x7f08012e;
	public static final int image                 = 0x7f08012f;
	public static final int img                   = 0x7f080130;
	public static final int img_native_dislike    = 0x7f080131;
	public static final int in_title              = 0x7f080132;
	public static final int indicator             = 0x7f080133;
	public static final int indicatorInside       = 0x7f080134;
	public static final int indicator_image       = 0x7f080135;
	public static final int indicator_title       = 0x7f080136;
	public static final int indicator_top_icon    = 0x7f080137;
	public static final int info                  = 0x7f080138;
	public static final int info_bar              = 0x7f080139;
	public static final int info_title            = 0x7f08013a;
	public static final int input                 = 0x7f08013b;
	public static final int insideInset           = 0x7f08013c;
	public static final int insideOverlay         = 0x7f08013d;
	public static final int installView           = 0x7f08013e;
	public static final int install_left          = 0x7f08013f;
	public static final int install_right         = 0x7f080140;
	public static final int invisible             = 0x7f080141;
	public static final int italic                = 0x7f080142;
	public static final int item_goods            = 0x7f080143;
	public static final int item_icon             = 0x7f080144;
	public static final int item_img              = 0x7f080145;
	public static final int item_ll               = 0x7f080146;
	public static final int item_name             = 0x7f080147;
	public static final int item_price            = 0x7f080148;
	public static final int item_rl               = 0x7f080149;
	public static final int item_time             = 0x7f08014a;
	public static final int item_touch_helper_previous_elevation = 0x7f08014b;
	public static final int iv_ad_logo            = 0x7f08014c;
	public static final int iv_back               = 0x7f08014d;
	public static final int iv_banner_img         = 0x7f08014e;
	public static final int iv_clean              = 0x7f08014f;
	public static final int iv_close              = 0x7f080150;
	public static final int iv_cover              = 0x7f080151;
	public static final int iv_delete             = 0x7f080152;
	public static final int iv_dir_cover          = 0x7f080153;
	public static final int iv_favorite           = 0x7f080154;
	public static final int iv_game_icon          = 0x7f080155;
	public static final int iv_icon               = 0x7f080156;
	public static final int iv_image              = 0x7f080157;
	public static final int iv_native_icon        = 0x7f080158;
	public static final int iv_pager              = 0x7f080159;
	public static final int iv_photo              = 0x7f08015a;
	public static final int iv_return             = 0x7f08015b;
	public static final int iv_splash             = 0x7f08015c;
	public static final int iv_tab_icon           = 0x7f08015d;
	public static final int label                 = 0x7f08015e;
	public static final int ladder                = 0x7f08015f;
	public static final int largeLabel            = 0x7f080160;
	public static final int launch_product_query  = 0x7f080161;
	public static final int left                  = 0x7f080162;
	public static final int left_arrow            = 0x7f080163;
	public static final int left_racket           = 0x7f080164;
	public static final int left_title            = 0x7f080165;
	public static final int leto_toast_image      = 0x7f080166;
	public static final int leto_tv_amount        = 0x7f080167;
	public static final int leto_tv_title         = 0x7f080168;
	public static final int line                  = 0x7f080169;
	/**
	 * line1 to line3 are consecutive, but line_h comes after line3 because '3' (0x33) sorts before
	 * '_' (0x5f). The "linear" names follow only after line_v.
	 */
	public static final int line1                 = 0x7f08016a;
	public static final int line2                 = 0x7f08016b;
	public static final int line3                 = 0x7f08016c;
	public static final int line_h                = 0x7f08016d;
	public static final int line_v                = 0x7f08016e;
	public static final int linear                = 0x7f08016f;
	public static final int linear1               = 0x7f080170;
	public static final int linear2               = 0x7f080171;
	public static final int list                  = 0x7f080172;
	/**
	 * listMode, listView and list_item are ordered by the upper-case letter or underscore after
	 * "list": 'M' (0x4d), then 'V' (0x56), then '_' (0x5f).
	 */
	public static final int listMode              = 0x7f080173;
	public static final int listView              = 0x7f080174;
	public static final int list_item             = 0x7f080175;
	public static final int ll                    = 0x7f080176;
	public static final int ll1                   = 0x7f080177;
	public static final int ll_clear_cache        = 0x7f080178;
	public static final int ll_close              = 0x7f080179;
	public static final int ll_coins              = 0x7f08017a;
	public static final int ll_function           = 0x7f08017b;
	public static final int ll_game_date          = 0x7f08017c;
	public static final int ll_game_tag           = 0x7f08017d;
	public static final int ll_game_version       = 0x7f08017e;
	public static final int ll_leto_service       = 0x7f08017f;
	public static final int ll_leto_version       = 0x7f080180;
	public static final int ll_menu_filter        = 0x7f080181;
	public static final int ll_operate            = 0x7f080182;
	public static final int ll_popup              = 0x7f080183;
	public static final int ll_progress           = 0x7f080184;
	public static final int ll_result             = 0x7f080185;
	public static final int ll_reward             = 0x7f080186;
	public static final int ll_search_content     = 0x7f080187;
	public static final int ll_splide_up          = 0x7f080188;
	public static final int ll_tab                = 0x7f080189;
	public static final int ll_tap                = 0x7f08018a;
	public static final int ll_today_coin         = 0x7f08018b;
	public static final int ll_total_coin         = 0x7f08018c;
	public static final int ll_video_tag          = 0x7f08018d;
	public static final int ll_wechat             = 0x7f08018e;
	public static final int ll_wechatmoments      = 0x7f08018f;
	public static final int loading_indicator     = 0x7f080190;
	public static final int loading_message       = 0x7f080191;
	public static final int loading_panel         = 0x7f080192;
	public static final int lock                  = 0x7f080193;
	public static final int lock_ll               = 0x7f080194;
	public static final int lock_tv               = 0x7f080195;
	public static final int lv_dislike_custom     = 0x7f080196;
	public static final int masked                = 0x7f080197;
	public static final int matrix                = 0x7f080198;
	public static final int me                    = 0x7f080199;
	public static final int me_container          = 0x7f08019a;
	public static final int media_actions         = 0x7f08019b;
	public static final int message               = 0x7f08019c;
	/**
	 * The mgc_sdk_ names run from 0x19d to 0x1b5, 25 entries in a row. No block of numbers is set
	 * aside for the prefix. The names sit together only because they share a prefix in sort order.
	 * A new mgc_sdk_ name shifts every id after its position, including names outside the prefix.
	 */
	public static final int mgc_sdk_btn_exit      = 0x7f08019d;
	public static final int mgc_sdk_btn_favorite_exit = 0x7f08019e;
	public static final int mgc_sdk_btn_loginSubmit = 0x7f08019f;
	public static final int mgc_sdk_btn_send_sms_code = 0x7f0801a0;
	public static final int mgc_sdk_et_loginAccount = 0x7f0801a1;
	public static final int mgc_sdk_et_sms_code   = 0x7f0801a2;
	public static final int mgc_sdk_fastLoginView = 0x7f0801a3;
	public static final int mgc_sdk_iv_cancel     = 0x7f0801a4;
	public static final int mgc_sdk_iv_close      = 0x7f0801a5;
	public static final int mgc_sdk_iv_fastLoading = 0x7f0801a6;
	public static final int mgc_sdk_iv_logo       = 0x7f0801a7;
	public static final int mgc_sdk_iv_return     = 0x7f0801a8;
	public static final int mgc_sdk_ll_fast_login = 0x7f0801a9;
	public static final int mgc_sdk_ll_loginInput = 0x7f0801aa;
	public static final int mgc_sdk_ll_loginLogo  = 0x7f0801ab;
	public static final int mgc_sdk_loginView     = 0x7f0801ac;
	public static final int mgc_sdk_pay_webview   = 0x7f0801ad;
	public static final int mgc_sdk_rl_login      = 0x7f0801ae;
	public static final int mgc_sdk_rl_loginAccount = 0x7f0801af;
	public static final int mgc_sdk_rl_top        = 0x7f0801b0;
	public static final int mgc_sdk_tv_back       = 0x7f0801b1;
	public static final int mgc_sdk_tv_charge_title = 0x7f0801b2;
	public static final int mgc_sdk_tv_fastChangeCount = 0x7f0801b3;
	public static final int mgc_sdk_tv_fastUserName = 0x7f0801b4;
	public static final int mgc_sdk_wv_content    = 0x7f0801b5;
	public static final int middle                = 0x7f0801b6;
	public static final int mine_about            = 0x7f0801b7;
	public static final int mine_exchange         = 0x7f0801b8;
	public static final int mine_feedback         = 0x7f0801b9;
	public static final int mine_friends          = 0x7f0801ba;
	public static final int mine_gold             = 0x7f0801bb;
	public static final int mine_img              = 0x7f0801bc;
	public static final int mine_invitation       = 0x7f0801bd;
	public static final int mine_layout           = 0x7f0801be;
	public static final int mine_money            = 0x7f0801bf;
	public static final int mine_praise           = 0x7f0801c0;
	public static final int mine_qr               = 0x7f0801c1;
	public static final int mine_record           = 0x7f0801c2;
	public static final int mine_take             = 0x7f0801c3;
	public static final int mine_tv               = 0x7f0801c4;
	public static final int mini                  = 0x7f0801c5;
	public static final int minigame_sdk_iv_circle = 0x7f0801c6;
	public static final int minigame_sdk_tv_msg   = 0x7f0801c7;
	public static final int mirror                = 0x7f0801c8;
	public static final int moeny                 = 0x7f0801c9;
	public static final int money                 = 0x7f0801ca;
	public static final int more                  = 0x7f0801cb;
	public static final int more_textview         = 0x7f0801cc;
	public static final int msg                   = 0x7f0801cd;
	public static final int multiply              = 0x7f0801ce;
	public static final int my_avatar             = 0x7f0801cf;
	public static final int my_coin               = 0x7f0801d0;
	public static final int my_games_panel        = 0x7f0801d1;
	public static final int my_money              = 0x7f0801d2;
	public static final int my_name               = 0x7f0801d3;
	public static final int my_rank               = 0x7f0801d4;
	public static final int my_rank_hint          = 0x7f0801d5;
	public static final int my_rank_icon          = 0x7f0801d6;
	public static final int my_reward             = 0x7f0801d7;
	public static final int my_score              = 0x7f0801d8;
	public static final int my_score_bar          = 0x7f0801d9;
	public static final int mycoin_field          = 0x7f0801da;
	public static final int name                  = 0x7f0801db;
	public static final int name_ed               = 0x7f0801dc;
	public static final int name_img              = 0x7f0801dd;
	public static final int navigation_header_container = 0x7f0801de;
	public static final int never                 = 0x7f0801df;
	public static final int new_user_tv           = 0x7f0801e0;
	public static final int next                  = 0x7f0801e1;
	public static final int no                    = 0x7f0801e2;
	public static final int no_exchange           = 0x7f0801e3;
	public static final int no_list               = 0x7f0801e4;
	public static final int none                  = 0x7f0801e5;
	public static final int normal                = 0x7f0801e6;
	public static final int not_enroll            = 0x7f0801e7;
	public static final int notification_background = 0x7f0801e8;
	public static final int notification_bar_image = 0x7f0801e9;
	/**
	 * notification_large_icon1 and notification_large_icon2 are consecutive because nothing sorts
	 * between the two suffixes.
	 */
	public static final int notification_large_icon1 = 0x7f0801ea;
	public static final int notification_large_icon2 = 0x7f0801eb;
	public static final int notification_main_column = 0x7f0801ec;
	public static final int notification_main_column_container = 0x7f0801ed;
	public static final int notification_text     = 0x7f0801ee;
	public static final int notification_title    = 0x7f0801ef;
	public static final int numIndicator          = 0x7f0801f0;
	public static final int numIndicatorInside    = 0x7f0801f1;
	public static final int ok                    = 0x7f0801f2;
	public static final int open                  = 0x7f0801f3;
	public static final int openView              = 0x7f0801f4;
	public static final int open_btn              = 0x7f0801f5;
	public static final int open_left             = 0x7f0801f6;
	public static final int open_right            = 0x7f0801f7;
	public static final int out_login             = 0x7f0801f8;
	public static final int outline               = 0x7f0801f9;
	public static final int outsideInset          = 0x7f0801fa;
	public static final int outsideOverlay        = 0x7f0801fb;
	public static final int packed                = 0x7f0801fc;
	public static final int parallax              = 0x7f0801fd;
	public static final int parent                = 0x7f0801fe;
	public static final int parentPanel           = 0x7f0801ff;
	public static final int parent_matrix         = 0x7f080200;
	public static final int partition             = 0x7f080201;
	public static final int partition_prefix      = 0x7f080202;
	public static final int pb                    = 0x7f080203;
	public static final int pb_load               = 0x7f080204;
	public static final int percent               = 0x7f080205;
	public static final int phone                 = 0x7f080206;
	public static final int phone_ed              = 0x7f080207;
	public static final int photoPagerFragment    = 0x7f080208;
	public static final int pic                   = 0x7f080209;
	public static final int picture               = 0x7f08020a;
	public static final int picture_container     = 0x7f08020b;
	public static final int pin                   = 0x7f08020c;
	public static final int play                  = 0x7f08020d;
	public static final int play_num              = 0x7f08020e;
	/**
	 * pool_cut_1 to pool_cut_5 are consecutive (0x20f to 0x213) only because no other name sorts
	 * between them. Computing one of them as pool_cut_1 plus an offset stays correct only as long
	 * as that remains true. Refer to each field by name instead.
	 */
	public static final int pool_cut_1            = 0x7f08020f;
	public static final int pool_cut_2            = 0x7f080210;
	public static final int pool_cut_3            = 0x7f080211;
	public static final int pool_cut_4            = 0x7f080212;
	public static final int pool_cut_5            = 0x7f080213;
	public static final int preview_view          = 0x7f080214;
	public static final int price                 = 0x7f080215;
	public static final int price2                = 0x7f080216;
	public static final int prize                 = 0x7f080217;
	public static final int prize_rl              = 0x7f080218;
	public static final int prize_tv              = 0x7f080219;
	public static final int progress              = 0x7f08021a;
	public static final int progressBar           = 0x7f08021b;
	public static final int progress_circular     = 0x7f08021c;
	public static final int progress_horizontal   = 0x7f08021d;
	public static final int qr_img                = 0x7f08021e;
	public static final int quit                  = 0x7f08021f;
	public static final int radio                 = 0x7f080220;
	public static final int rank                  = 0x7f080221;
	public static final int rank_award            = 0x7f080222;
	public static final int rank_bar              = 0x7f080223;
	public static final int rank_container        = 0x7f080224;
	public static final int rank_icon             = 0x7f080225;
	public static final int rank_label            = 0x7f080226;
	public static final int rank_label_1          = 0x7f080227;
	public static final int rank_label_2          = 0x7f080228;
	public static final int rank_up               = 0x7f080229;
	public static final int re_scartch            = 0x7f08022a;
	public static final int rec                   = 0x7f08022b;
	public static final int receive               = 0x7f08022c;
	public static final int recycler              = 0x7f08022d;
	public static final int recyclerView          = 0x7f08022e;
	public static final int refreshLayout         = 0x7f08022f;
	public static final int repeat                = 0x7f080230;
	public static final int restart_preview       = 0x7f080231;
	public static final int return_scan_result    = 0x7f080232;
	public static final int right                 = 0x7f080233;
	public static final int right_arrow           = 0x7f080234;
	public static final int right_icon            = 0x7f080235;
	public static final int right_racket          = 0x7f080236;
	public static final int right_side            = 0x7f080237;
	public static final int right_title           = 0x7f080238;
	public static final int rl                    = 0x7f080239;
	public static final int rl_close              = 0x7f08023a;
	public static final int rl_content            = 0x7f08023b;
	public static final int rl_left               = 0x7f08023c;
	public static final int rl_more               = 0x7f08023d;
	public static final int rl_search             = 0x7f08023e;
	public static final int rl_title              = 0x7f08023f;
	public static final int rootView              = 0x7f080240;
	public static final int rtv_msg_tip           = 0x7f080241;
	public static final int rule                  = 0x7f080242;
	public static final int rule_bg               = 0x7f080243;
	public static final int rule_sub_title        = 0x7f080244;
	public static final int rule_table            = 0x7f080245;
	public static final int rule_title            = 0x7f080246;
	public static final int rv_photos             = 0x7f080247;
	public static final int save                  = 0x7f080248;
	public static final int save_image_matrix     = 0x7f080249;
	public static final int save_non_transition_alpha = 0x7f08024a;
	public static final int save_scale_type       = 0x7f08024b;
	public static final int scan_back             = 0x7f08024c;
	public static final int score                 = 0x7f08024d;
	public static final int score_header          = 0x7f08024e;
	public static final int score_title           = 0x7f08024f;
	public static final int scratch_top           = 0x7f080250;
	public static final int scratch_view          = 0x7f080251;
	public static final int scratch_view2         = 0x7f080252;
	public static final int screen                = 0x7f080253;
	public static final int scroll                = 0x7f080254;
	public static final int scrollIndicatorDown   = 0x7f080255;
	public static final int scrollIndicatorUp     = 0x7f080256;
	public static final int scrollView            = 0x7f080257;
	public static final int scrollable            = 0x7f080258;
	public static final int search_badge          = 0x7f080259;
	public static final int search_bar            = 0x7f08025a;
	public static final int search_button         = 0x7f08025b;
	public static final int search_close_btn      = 0x7f08025c;
	public static final int search_edit_frame     = 0x7f08025d;
	public static final int search_go_btn         = 0x7f08025e;
	public static final int search_mag_icon       = 0x7f08025f;
	public static final int search_plate          = 0x7f080260;
	public static final int search_src_text       = 0x7f080261;
	public static final int search_voice_btn      = 0x7f080262;
	public static final int searchresult          = 0x7f080263;
	public static final int season_award          = 0x7f080264;
	public static final int season_name           = 0x7f080265;
	public static final int sec_webview           = 0x7f080266;
	public static final int select_dialog_listview = 0x7f080267;
	public static final int service               = 0x7f080268;
	public static final int service_container     = 0x7f080269;
	public static final int shortcut              = 0x7f08026a;
	public static final int showCustom            = 0x7f08026b;
	public static final int showHome              = 0x7f08026c;
	public static final int showTitle             = 0x7f08026d;
	public static final int smallLabel            = 0x7f08026e;
	public static final int smart                 = 0x7f08026f;
	public static final int snackbar_action       = 0x7f080270;
	public static final int snackbar_text         = 0x7f080271;
	public static final int snap                  = 0x7f080272;
	public static final int spacer                = 0x7f080273;
	public static final int splash_ad_container   = 0x7f080274;
	public static final int split                 = 0x7f080275;
	public static final int split_action_bar      = 0x7f080276;
	public static final int split_space           = 0x7f080277;
	public static final int spread                = 0x7f080278;
	public static final int spread_inside         = 0x7f080279;
	public static final int src_atop              = 0x7f08027a;
	public static final int src_in                = 0x7f08027b;
	public static final int src_over              = 0x7f08027c;
	public static final int standard              = 0x7f08027d;
	public static final int starBar               = 0x7f08027e;
	public static final int start                 = 0x7f08027f;
	public static final int state                 = 0x7f080280;
	public static final int state_text            = 0x7f080281;
	public static final int status_bar_latest_event_content = 0x7f080282;
	public static final int status_layout         = 0x7f080283;
	public static final int sub_title             = 0x7f080284;
	public static final int submenuarrow          = 0x7f080285;
	public static final int submit_area           = 0x7f080286;
	public static final int swipeRefreshLayout    = 0x7f080287;
	public static final int swipeback             = 0x7f080288;
	/**
	 * t1 and t2 sit at 0x289 and 0x28a, just after swipeback. Digits sort before every letter, so
	 * they come ahead of tabMode.
	 */
	public static final int t1                    = 0x7f080289;
	public static final int t2                    = 0x7f08028a;
	public static final int tabMode               = 0x7f08028b;
	public static final int tab_1                 = 0x7f08028c;
	public static final int tab_content           = 0x7f08028d;
	public static final int tab_icon              = 0x7f08028e;
	public static final int tab_name              = 0x7f08028f;
	public static final int tablayout             = 0x7f080290;
	public static final int tabs                  = 0x7f080291;
	public static final int tag                   = 0x7f080292;
	public static final int tag_icon              = 0x7f080293;
	public static final int tag_transition_group  = 0x7f080294;
	public static final int tag_unhandled_key_event_manager = 0x7f080295;
	public static final int tag_unhandled_key_listeners = 0x7f080296;
	public static final int take                  = 0x7f080297;
	/**
	 * Order is by character, not by the number written in the name. '1' sorts before '2', so
	 * take_100 (0x298) comes first, then take_20 (0x299), take_200 (0x29a) and take_60 (0x29b).
	 * Adjacent values here do not mean adjacent amounts.
	 */
	public static final int take_100              = 0x7f080298;
	public static final int take_20               = 0x7f080299;
	public static final int take_200              = 0x7f08029a;
	public static final int take_60               = 0x7f08029b;
	public static final int take_ali              = 0x7f08029c;
	public static final int take_gold             = 0x7f08029d;
	public static final int take_wechat           = 0x7f08029e;
	public static final int task_award            = 0x7f08029f;
	public static final int task_desc             = 0x7f0802a0;
	public static final int task_descript         = 0x7f0802a1;
	public static final int task_down             = 0x7f0802a2;
	public static final int task_fire             = 0x7f0802a3;
	public static final int task_gold             = 0x7f0802a4;
	public static final int task_img              = 0x7f0802a5;
	public static final int task_layout           = 0x7f0802a6;
	public static final int task_my_gold          = 0x7f0802a7;
	public static final int task_ok               = 0x7f0802a8;
	/**
	 * task_rl1 to task_rl3 end at 0x2ab. task_shop takes 0x2ac, so task_shu1 starts at 0x2ad.
	 * Names that look like one set can have another entry sitting in the middle, because only sort
	 * order decides the numbers.
	 */
	public static final int task_rl1              = 0x7f0802a9;
	public static final int task_rl2              = 0x7f0802aa;
	public static final int task_rl3              = 0x7f0802ab;
	public static final int task_shop             = 0x7f0802ac;
	public static final int task_shu1             = 0x7f0802ad;
	public static final int task_shu2             = 0x7f0802ae;
	public static final int task_shu3             = 0x7f0802af;
	public static final int task_tv               = 0x7f0802b0;
	public static final int task_view             = 0x7f0802b1;
	public static final int test                  = 0x7f0802b2;
	public static final int text                  = 0x7f0802b3;
	public static final int text2                 = 0x7f0802b4;
	public static final int textSpacerNoButtons   = 0x7f0802b5;
	public static final int textSpacerNoTitle     = 0x7f0802b6;
	public static final int text_dialog           = 0x7f0802b7;
	public static final int text_input_password_toggle = 0x7f0802b8;
	public static final int textinput_counter     = 0x7f0802b9;
	public static final int textinput_error       = 0x7f0802ba;
	public static final int ticket                = 0x7f0802bb;
	public static final int ticket_container      = 0x7f0802bc;
	public static final int time                  = 0x7f0802bd;
	public static final int tips                  = 0x7f0802be;
	public static final int title                 = 0x7f0802bf;
	/**
	 * title1 to title3 take 0x2c0 to 0x2c2, right after title. titleDividerNoCustom follows them
	 * because the digits '1' to '3' sort below 'D'.
	 */
	public static final int title1                = 0x7f0802c0;
	public static final int title2                = 0x7f0802c1;
	public static final int title3                = 0x7f0802c2;
	public static final int titleDividerNoCustom  = 0x7f0802c3;
	public static final int titleView             = 0x7f0802c4;
	public static final int title_bar             = 0x7f0802c5;
	public static final int title_bg              = 0x7f0802c6;
	public static final int title_coin_bar        = 0x7f0802c7;
	public static final int title_rigth           = 0x7f0802c8;
	public static final int title_sep             = 0x7f0802c9;
	public static final int title_template        = 0x7f0802ca;
	public static final int titlebar              = 0x7f0802cb;
	public static final int tname                 = 0x7f0802cc;
	public static final int toast_amount          = 0x7f0802cd;
	public static final int toast_image           = 0x7f0802ce;
	public static final int toast_loading         = 0x7f0802cf;
	public static final int toast_right           = 0x7f0802d0;
	public static final int toast_text            = 0x7f0802d1;
	public static final int toast_view            = 0x7f0802d2;
	public static final int today_coin            = 0x7f0802d3;
	public static final int todaycoin_field       = 0x7f0802d4;
	public static final int toolbar               = 0x7f0802d5;
	public static final int top                   = 0x7f0802d6;
	public static final int topPanel              = 0x7f0802d7;
	/**
	 * top_1 to top_3 are consecutive (0x2d8 to 0x2da) and come after topPanel, because 'P' (0x50)
	 * sorts before '_' (0x5f).
	 */
	public static final int top_1                 = 0x7f0802d8;
	public static final int top_2                 = 0x7f0802d9;
	public static final int top_3                 = 0x7f0802da;
	public static final int top_bar               = 0x7f0802db;
	public static final int top_card              = 0x7f0802dc;
	public static final int top_img               = 0x7f0802dd;
	public static final int top_layout            = 0x7f0802de;
	public static final int torist_login          = 0x7f0802df;
	public static final int total_coin            = 0x7f0802e0;
	public static final int touch_outside         = 0x7f0802e1;
	public static final int training              = 0x7f0802e2;
	public static final int training_title        = 0x7f0802e3;
	public static final int transition_current_scene = 0x7f0802e4;
	public static final int transition_layout_save = 0x7f0802e5;
	public static final int transition_position   = 0x7f0802e6;
	public static final int transition_scene_layoutid_cache = 0x7f0802e7;
	public static final int transition_transform  = 0x7f0802e8;
	/**
	 * The tt_ names run from 0x2e9 to 0x353. That is 0x353 - 0x2e9 + 1 = 107 entries. As with
	 * every other prefix here, adding or removing one of them moves all the values below it.
	 */
	public static final int tt_battery_time_layout = 0x7f0802e9;
	public static final int tt_browser_download_btn = 0x7f0802ea;
	public static final int tt_browser_download_btn_stub = 0x7f0802eb;
	public static final int tt_browser_progress   = 0x7f0802ec;
	public static final int tt_browser_titlebar_dark_view_stub = 0x7f0802ed;
	public static final int tt_browser_titlebar_view_stub = 0x7f0802ee;
	public static final int tt_browser_webview    = 0x7f0802ef;
	public static final int tt_browser_webview_loading = 0x7f0802f0;
	public static final int tt_click_lower_non_content_layout = 0x7f0802f1;
	public static final int tt_click_upper_non_content_layout = 0x7f0802f2;
	public static final int tt_column_line        = 0x7f0802f3;
	public static final int tt_comment_backup     = 0x7f0802f4;
	public static final int tt_comment_vertical   = 0x7f0802f5;
	public static final int tt_dislike_header_back = 0x7f0802f6;
	public static final int tt_dislike_header_tv  = 0x7f0802f7;
	public static final int tt_dislike_title_content = 0x7f0802f8;
	public static final int tt_filer_words_lv     = 0x7f0802f9;
	public static final int tt_filer_words_lv_second = 0x7f0802fa;
	public static final int tt_image              = 0x7f0802fb;
	public static final int tt_insert_ad_img      = 0x7f0802fc;
	public static final int tt_insert_ad_logo     = 0x7f0802fd;
	public static final int tt_insert_ad_text     = 0x7f0802fe;
	public static final int tt_insert_dislike_icon_img = 0x7f0802ff;
	public static final int tt_insert_express_ad_fl = 0x7f080300;
	public static final int tt_insert_express_dislike_icon_img = 0x7f080301;
	public static final int tt_item_arrow         = 0x7f080302;
	public static final int tt_item_tv            = 0x7f080303;
	public static final int tt_message            = 0x7f080304;
	public static final int tt_native_video_container = 0x7f080305;
	public static final int tt_native_video_frame = 0x7f080306;
	public static final int tt_native_video_img_cover = 0x7f080307;
	public static final int tt_native_video_img_cover_viewStub = 0x7f080308;
	public static final int tt_native_video_img_id = 0x7f080309;
	public static final int tt_native_video_layout = 0x7f08030a;
	public static final int tt_native_video_play  = 0x7f08030b;
	public static final int tt_native_video_titlebar = 0x7f08030c;
	public static final int tt_negtive            = 0x7f08030d;
	public static final int tt_playable_ad_close  = 0x7f08030e;
	public static final int tt_playable_ad_close_layout = 0x7f08030f;
	public static final int tt_positive           = 0x7f080310;
	public static final int tt_rb_score           = 0x7f080311;
	public static final int tt_rb_score_backup    = 0x7f080312;
	public static final int tt_reward_ad_appname  = 0x7f080313;
	public static final int tt_reward_ad_appname_backup = 0x7f080314;
	public static final int tt_reward_ad_countdown = 0x7f080315;
	public static final int tt_reward_ad_download = 0x7f080316;
	public static final int tt_reward_ad_download_backup = 0x7f080317;
	public static final int tt_reward_ad_download_layout = 0x7f080318;
	public static final int tt_reward_ad_icon     = 0x7f080319;
	public static final int tt_reward_ad_icon_backup = 0x7f08031a;
	public static final int tt_reward_browser_webview = 0x7f08031b;
	public static final int tt_reward_full_endcard_backup = 0x7f08031c;
	public static final int tt_reward_root        = 0x7f08031d;
	public static final int tt_rl_download        = 0x7f08031e;
	public static final int tt_root_view          = 0x7f08031f;
	public static final int tt_splash_ad_gif      = 0x7f080320;
	public static final int tt_splash_ad_logo     = 0x7f080321;
	public static final int tt_splash_skip_btn    = 0x7f080322;
	public static final int tt_splash_video_ad_mute = 0x7f080323;
	public static final int tt_splash_video_container = 0x7f080324;
	public static final int tt_title              = 0x7f080325;
	public static final int tt_titlebar_back      = 0x7f080326;
	public static final int tt_titlebar_close     = 0x7f080327;
	public static final int tt_titlebar_title     = 0x7f080328;
	public static final int tt_video_ad_bottom_layout = 0x7f080329;
	public static final int tt_video_ad_button    = 0x7f08032a;
	public static final int tt_video_ad_button_draw = 0x7f08032b;
	public static final int tt_video_ad_close     = 0x7f08032c;
	public static final int tt_video_ad_close_layout = 0x7f08032d;
	public static final int tt_video_ad_cover     = 0x7f08032e;
	public static final int tt_video_ad_cover_center_layout = 0x7f08032f;
	public static final int tt_video_ad_cover_center_layout_draw = 0x7f080330;
	public static final int tt_video_ad_covers    = 0x7f080331;
	public static final int tt_video_ad_finish_cover_image = 0x7f080332;
	public static final int tt_video_ad_full_screen = 0x7f080333;
	public static final int tt_video_ad_logo_image = 0x7f080334;
	public static final int tt_video_ad_mute      = 0x7f080335;
	public static final int tt_video_ad_name      = 0x7f080336;
	public static final int tt_video_ad_replay    = 0x7f080337;
	public static final int tt_video_back         = 0x7f080338;
	public static final int tt_video_btn_ad_image_tv = 0x7f080339;
	public static final int tt_video_close        = 0x7f08033a;
	public static final int tt_video_current_time = 0x7f08033b;
	public static final int tt_video_draw_layout_viewStub = 0x7f08033c;
	public static final int tt_video_fullscreen_back = 0x7f08033d;
	public static final int tt_video_loading_cover_image = 0x7f08033e;
	public static final int tt_video_loading_progress = 0x7f08033f;
	public static final int tt_video_loading_retry = 0x7f080340;
	public static final int tt_video_loading_retry_layout = 0x7f080341;
	public static final int tt_video_play         = 0x7f080342;
	public static final int tt_video_progress     = 0x7f080343;
	public static final int tt_video_retry        = 0x7f080344;
	public static final int tt_video_retry_des    = 0x7f080345;
	public static final int tt_video_reward_bar   = 0x7f080346;
	public static final int tt_video_reward_container = 0x7f080347;
	public static final int tt_video_seekbar      = 0x7f080348;
	public static final int tt_video_skip_ad_btn  = 0x7f080349;
	public static final int tt_video_time_left_time = 0x7f08034a;
	public static final int tt_video_time_play    = 0x7f08034b;
	public static final int tt_video_title        = 0x7f08034c;
	public static final int tt_video_top_layout   = 0x7f08034d;
	public static final int tt_video_top_title    = 0x7f08034e;
	public static final int tt_video_traffic_continue_play_btn = 0x7f08034f;
	public static final int tt_video_traffic_continue_play_tv = 0x7f080350;
	public static final int tt_video_traffic_tip_layout = 0x7f080351;
	public static final int tt_video_traffic_tip_layout_viewStub = 0x7f080352;
	public static final int tt_video_traffic_tip_tv = 0x7f080353;
	/**
	 * ttad_group follows the tt_video... names because '_' (0x5f) sorts before 'a' (0x61) at the
	 * third character.
	 */
	public static final int ttad_group            = 0x7f080354;
	public static final int ttad_rl               = 0x7f080355;
	public static final int tv                    = 0x7f080356;
	public static final int tv_comment            = 0x7f080357;
	public static final int tv_desc               = 0x7f080358;
	public static final int tv_dir_count          = 0x7f080359;
	public static final int tv_dir_name           = 0x7f08035a;
	public static final int tv_drawcash           = 0x7f08035b;
	public static final int tv_favorite           = 0x7f08035c;
	public static final int tv_game_addiction     = 0x7f08035d;
	public static final int tv_game_date          = 0x7f08035e;
	public static final int tv_game_desc          = 0x7f08035f;
	public static final int tv_game_name          = 0x7f080360;
	public static final int tv_game_tag1          = 0x7f080361;
	public static final int tv_game_version       = 0x7f080362;
	public static final int tv_leto_label         = 0x7f080363;
	public static final int tv_leto_service       = 0x7f080364;
	public static final int tv_leto_version       = 0x7f080365;
	public static final int tv_load_dialog        = 0x7f080366;
	public static final int tv_loadingmsg         = 0x7f080367;
	public static final int tv_more               = 0x7f080368;
	public static final int tv_msg                = 0x7f080369;
	public static final int tv_name               = 0x7f08036a;
	public static final int tv_native_ad_desc     = 0x7f08036b;
	public static final int tv_native_ad_title    = 0x7f08036c;
	public static final int tv_no_comment         = 0x7f08036d;
	public static final int tv_number             = 0x7f08036e;
	public static final int tv_progress           = 0x7f08036f;
	public static final int tv_rank               = 0x7f080370;
	public static final int tv_rating             = 0x7f080371;
	public static final int tv_right              = 0x7f080372;
	public static final int tv_sign_status        = 0x7f080373;
	public static final int tv_source_desc_layout = 0x7f080374;
	public static final int tv_tab_title          = 0x7f080375;
	public static final int tv_tag                = 0x7f080376;
	public static final int tv_task_award         = 0x7f080377;
	public static final int tv_task_complete_status = 0x7f080378;
	public static final int tv_task_desc          = 0x7f080379;
	public static final int tv_task_process       = 0x7f08037a;
	public static final int tv_task_time          = 0x7f08037b;
	public static final int tv_task_title         = 0x7f08037c;
	public static final int tv_task_total_proccess = 0x7f08037d;
	public static final int tv_title              = 0x7f08037e;
	public static final int tv_withdraw           = 0x7f08037f;
	public static final int two_rl                = 0x7f080380;
	public static final int type                  = 0x7f080381;
	public static final int uniform               = 0x7f080382;
	public static final int up                    = 0x7f080383;
	/**
	 * The numeric suffix decides the order here, so upush_notification1 is 0x384 and
	 * upush_notification2 is 0x385.
	 */
	public static final int upush_notification1   = 0x7f080384;
	public static final int upush_notification2   = 0x7f080385;
	public static final int useLogo               = 0x7f080386;
	public static final int use_address           = 0x7f080387;
	public static final int userImg               = 0x7f080388;
	public static final int userMoney             = 0x7f080389;
	public static final int userTv                = 0x7f08038a;
	public static final int user_account          = 0x7f08038b;
	public static final int user_agree            = 0x7f08038c;
	public static final int user_name             = 0x7f08038d;
	public static final int user_privacy          = 0x7f08038e;
	public static final int v_selected            = 0x7f08038f;
	public static final int v_split               = 0x7f080390;
	public static final int version_code          = 0x7f080391;
	public static final int versionchecklib_failed_dialog_cancel = 0x7f080392;
	public static final int versionchecklib_failed_dialog_retry = 0x7f080393;
	public static final int versionchecklib_loading_dialog_cancel = 0x7f080394;
	public static final int versionchecklib_version_dialog_cancel = 0x7f080395;
	public static final int versionchecklib_version_dialog_commit = 0x7f080396;
	public static final int video                 = 0x7f080397;
	public static final int video_bubble          = 0x7f080398;
	public static final int video_icon            = 0x7f080399;
	public static final int video_label           = 0x7f08039a;
	public static final int video_multiple        = 0x7f08039b;
	/**
	 * viewPager (0x39c) and viewpager (0x3a3) below are distinct. Only the case of one letter
	 * separates them, and seven other names sort between them.
	 */
	public static final int viewPager             = 0x7f08039c;
	public static final int view_all              = 0x7f08039d;
	public static final int view_offset_helper    = 0x7f08039e;
	public static final int view_space_foot       = 0x7f08039f;
	public static final int view_space_header     = 0x7f0803a0;
	public static final int view_split            = 0x7f0803a1;
	public static final int viewfinder_view       = 0x7f0803a2;
	public static final int viewpager             = 0x7f0803a3;
	public static final int visible               = 0x7f0803a4;
	public static final int vp_photos             = 0x7f0803a5;
	public static final int watch_video           = 0x7f0803a6;
	public static final int web_layout            = 0x7f0803a7;
	public static final int webview               = 0x7f0803a8;
	public static final int webview_layout        = 0x7f0803a9;
	public static final int weekly_coupon         = 0x7f0803aa;
	public static final int weekly_coupon_prefix  = 0x7f0803ab;
	public static final int withText              = 0x7f0803ac;
	public static final int withdraw              = 0x7f0803ad;
	public static final int withdraw_field        = 0x7f0803ae;
	public static final int withdraw_hint         = 0x7f0803af;
	public static final int withdraw_hint_bg      = 0x7f0803b0;
	public static final int wrap                  = 0x7f0803b1;
	public static final int wrap_content          = 0x7f0803b2;
	public static final int wv_detail             = 0x7f0803b3;
	public static final int wx_line               = 0x7f0803b4;
	public static final int wx_login              = 0x7f0803b5;
	public static final int xrecycler             = 0x7f0803b6;
	/**
	 * This is the last entry, and its index 0x03b7 is 951. Indices start at 0, so the class holds
	 * 952 ids. A new name that sorts after "yes" would get 0x7f0803b8. A name that sorts anywhere
	 * earlier pushes every later value up by one. For example, inserting a name between action0
	 * and action_bar would move action_bar from 0x7f080017 to 0x7f080018.
	 */
	public static final int yes                   = 0x7f0803b7;
}
