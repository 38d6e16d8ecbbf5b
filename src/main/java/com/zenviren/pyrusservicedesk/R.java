package com.zenviren.pyrusservicedesk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_in_with_scale = 2130771997;
        public static final int fade_out = 2130771998;
        public static final int fade_out_with_scale = 2130771999;
        public static final int no_animation = 2130772020;
        public static final int psd_animation_window_enter = 2130772023;
        public static final int psd_animation_window_exit = 2130772024;
        public static final int slide_in_right = 2130772027;
        public static final int slide_out_right = 2130772031;

        private anim() {
        }
    }

    public static final class attr {
        public static final int allowChildHasOwnDimensions = 2130968629;
        public static final int colorAccentSecondary = 2130968863;
        public static final int elevationDefault = 2130969065;
        public static final int swipeDirection = 2130969922;
        public static final int type = 2130970120;
        public static final int viewPartMain = 2130970146;
        public static final int viewPartSlave = 2130970147;

        private attr() {
        }
    }

    public static final class color {
        public static final int psd_accent = 2131100607;
        public static final int psd_accent_secondary = 2131100608;
        public static final int psd_action_bar_icon_color = 2131100609;
        public static final int psd_background = 2131100610;
        public static final int psd_bg_pending_audio = 2131100611;
        public static final int psd_bg_record_gradient_1 = 2131100612;
        public static final int psd_bg_record_gradient_2 = 2131100613;
        public static final int psd_bg_record_gradient_3 = 2131100614;
        public static final int psd_blur_color = 2131100615;
        public static final int psd_color_black_01 = 2131100616;
        public static final int psd_color_black_03 = 2131100617;
        public static final int psd_color_blue_gray_100 = 2131100618;
        public static final int psd_color_blue_gray_250 = 2131100619;
        public static final int psd_color_blue_gray_300 = 2131100620;
        public static final int psd_color_blue_gray_600 = 2131100621;
        public static final int psd_color_blue_gray_700 = 2131100622;
        public static final int psd_color_blue_gray_750 = 2131100623;
        public static final int psd_color_blue_white_01 = 2131100624;
        public static final int psd_color_bluegray_350 = 2131100625;
        public static final int psd_color_bluegray_500 = 2131100626;
        public static final int psd_color_bluegray_550 = 2131100627;
        public static final int psd_color_bluegray_800 = 2131100628;
        public static final int psd_color_bluegray_900 = 2131100629;
        public static final int psd_color_bluegray_950 = 2131100630;
        public static final int psd_color_divider_250 = 2131100631;
        public static final int psd_color_divider_300 = 2131100632;
        public static final int psd_color_fab_scroll_down = 2131100633;
        public static final int psd_color_scroll_down = 2131100634;
        public static final int psd_color_white_03 = 2131100635;
        public static final int psd_color_white_09 = 2131100636;
        public static final int psd_comment_inbound_background = 2131100637;
        public static final int psd_comment_inbound_bg = 2131100638;
        public static final int psd_comment_preview_outline = 2131100639;
        public static final int psd_divider_color = 2131100640;
        public static final int psd_error_accent = 2131100641;
        public static final int psd_error_background = 2131100642;
        public static final int psd_helpy_temp_accent = 2131100643;
        public static final int psd_hint_color = 2131100644;
        public static final int psd_hint_name = 2131100645;
        public static final int psd_light_gray_bg = 2131100646;
        public static final int psd_no_file_preview_background = 2131100647;
        public static final int psd_not_active_text_color = 2131100648;
        public static final int psd_qr_mask = 2131100649;
        public static final int psd_rating_text = 2131100650;
        public static final int psd_text_2 = 2131100651;
        public static final int psd_text_color_bg950 = 2131100652;
        public static final int psd_text_color_primary = 2131100653;
        public static final int psd_text_color_primary_inverse = 2131100654;
        public static final int psd_text_color_secondary = 2131100655;
        public static final int psd_text_color_secondary_inverse = 2131100656;
        public static final int psd_text_primary = 2131100657;
        public static final int psd_transparent = 2131100658;
        public static final int psd_white = 2131100659;

        private color() {
        }
    }

    public static final class dimen {
        public static final int _117 = 2131165184;
        public static final int dp_05 = 2131165346;
        public static final int dp_1 = 2131165347;
        public static final int dp_11 = 2131165348;
        public static final int dp_12 = 2131165349;
        public static final int dp_4 = 2131165350;
        public static final int psd_attach_button_width = 2131166076;
        public static final int psd_attachment_layout_min_height = 2131166077;
        public static final int psd_avatar_size_default = 2131166078;
        public static final int psd_blur_height = 2131166079;
        public static final int psd_bottomSheet_offset = 2131166080;
        public static final int psd_comment_error_width = 2131166081;
        public static final int psd_comment_preview_outline_radius = 2131166082;
        public static final int psd_comment_radius = 2131166083;
        public static final int psd_comments_item_space = 2131166084;
        public static final int psd_comments_item_space_double = 2131166085;
        public static final int psd_creation_time_text_size = 2131166086;
        public static final int psd_elevation_default = 2131166087;
        public static final int psd_file_preview_extension_text_size = 2131166088;
        public static final int psd_input_padding = 2131166089;
        public static final int psd_max_input_height = 2131166090;
        public static final int psd_min_input_height = 2131166091;
        public static final int psd_offset_default = 2131166092;
        public static final int psd_offset_small = 2131166093;
        public static final int psd_preview_default_size = 2131166094;
        public static final int psd_preview_mini_width = 2131166095;
        public static final int psd_recyclerView_offset = 2131166096;
        public static final int psd_recyclerview_item_height_default = 2131166097;
        public static final int psd_tab_item_space = 2131166098;
        public static final int psd_text_20 = 2131166099;
        public static final int psd_theme_text_size_default = 2131166100;
        public static final int psd_toolbar_height = 2131166101;
        public static final int psd_toolbar_title_text_size = 2131166102;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_lock_stop = 2131230994;
        public static final int bg_pending_audio = 2131230995;
        public static final int bg_record_dot = 2131230996;
        public static final int bottom_sheet_bg = 2131231001;
        public static final int bottom_sheet_hilight_bg = 2131231002;
        public static final int chat_button_bg = 2131231055;
        public static final int clock0001 = 2131231070;
        public static final int clock0002 = 2131231071;
        public static final int clock0003 = 2131231072;
        public static final int clock0004 = 2131231073;
        public static final int clock0005 = 2131231074;
        public static final int clock0006 = 2131231075;
        public static final int clock0007 = 2131231076;
        public static final int clock0008 = 2131231077;
        public static final int clock0009 = 2131231078;
        public static final int clock0010 = 2131231079;
        public static final int clock0011 = 2131231080;
        public static final int clock0012 = 2131231081;
        public static final int clock0013 = 2131231082;
        public static final int clock0014 = 2131231083;
        public static final int clock0015 = 2131231084;
        public static final int clock0016 = 2131231085;
        public static final int clock0017 = 2131231086;
        public static final int clock0018 = 2131231087;
        public static final int clock0019 = 2131231088;
        public static final int clock0020 = 2131231089;
        public static final int clock0021 = 2131231090;
        public static final int clock0022 = 2131231091;
        public static final int clock0023 = 2131231092;
        public static final int clock0024 = 2131231093;
        public static final int clock0025 = 2131231094;
        public static final int clock0026 = 2131231095;
        public static final int clock0027 = 2131231096;
        public static final int clock0028 = 2131231097;
        public static final int clock0029 = 2131231098;
        public static final int clock0030 = 2131231099;
        public static final int clock0031 = 2131231100;
        public static final int clock0032 = 2131231101;
        public static final int clock0033 = 2131231102;
        public static final int clock0034 = 2131231103;
        public static final int clock0035 = 2131231104;
        public static final int clock0036 = 2131231105;
        public static final int clock0037 = 2131231106;
        public static final int clock0038 = 2131231107;
        public static final int clock0039 = 2131231108;
        public static final int clock0040 = 2131231109;
        public static final int clock0041 = 2131231110;
        public static final int clock0042 = 2131231111;
        public static final int clock0043 = 2131231112;
        public static final int clock0044 = 2131231113;
        public static final int clock0045 = 2131231114;
        public static final int clock0046 = 2131231115;
        public static final int clock0047 = 2131231116;
        public static final int clock0048 = 2131231117;
        public static final int clock0049 = 2131231118;
        public static final int clock0050 = 2131231119;
        public static final int clock0051 = 2131231120;
        public static final int clock0052 = 2131231121;
        public static final int clock0053 = 2131231122;
        public static final int clock0054 = 2131231123;
        public static final int clock0055 = 2131231124;
        public static final int clock0056 = 2131231125;
        public static final int clock0057 = 2131231126;
        public static final int clock0058 = 2131231127;
        public static final int clock0059 = 2131231128;
        public static final int clock0060 = 2131231129;
        public static final int clock0061 = 2131231130;
        public static final int clock0062 = 2131231131;
        public static final int clock0063 = 2131231132;
        public static final int clock0064 = 2131231133;
        public static final int clock0065 = 2131231134;
        public static final int clock0066 = 2131231135;
        public static final int clock0067 = 2131231136;
        public static final int clock0068 = 2131231137;
        public static final int clock0069 = 2131231138;
        public static final int clock0070 = 2131231139;
        public static final int clock0071 = 2131231140;
        public static final int clock0072 = 2131231141;
        public static final int clock0073 = 2131231142;
        public static final int clock0074 = 2131231143;
        public static final int clock0075 = 2131231144;
        public static final int clock0076 = 2131231145;
        public static final int clock0077 = 2131231146;
        public static final int clock0078 = 2131231147;
        public static final int clock0079 = 2131231148;
        public static final int clock0080 = 2131231149;
        public static final int clock0081 = 2131231150;
        public static final int clock0082 = 2131231151;
        public static final int clock0083 = 2131231152;
        public static final int clock0084 = 2131231153;
        public static final int clock0085 = 2131231154;
        public static final int clock0086 = 2131231155;
        public static final int clock0087 = 2131231156;
        public static final int clock0088 = 2131231157;
        public static final int clock0089 = 2131231158;
        public static final int clock0090 = 2131231159;
        public static final int clock0091 = 2131231160;
        public static final int clock0092 = 2131231161;
        public static final int clock0093 = 2131231162;
        public static final int clock0094 = 2131231163;
        public static final int clock0095 = 2131231164;
        public static final int clock0096 = 2131231165;
        public static final int clock0097 = 2131231166;
        public static final int clock0098 = 2131231167;
        public static final int clock0099 = 2131231168;
        public static final int clock0100 = 2131231169;
        public static final int clock0101 = 2131231170;
        public static final int clock0102 = 2131231171;
        public static final int clock0103 = 2131231172;
        public static final int clock0104 = 2131231173;
        public static final int clock0105 = 2131231174;
        public static final int clock0106 = 2131231175;
        public static final int clock0107 = 2131231176;
        public static final int clock0108 = 2131231177;
        public static final int clock0109 = 2131231178;
        public static final int clock0110 = 2131231179;
        public static final int clock0111 = 2131231180;
        public static final int clock0112 = 2131231181;
        public static final int clock0113 = 2131231182;
        public static final int clock0114 = 2131231183;
        public static final int clock0115 = 2131231184;
        public static final int clock0116 = 2131231185;
        public static final int clock0117 = 2131231186;
        public static final int clock0118 = 2131231187;
        public static final int clock0119 = 2131231188;
        public static final int fade_gradient_bg = 2131231347;
        public static final int ic_add_big = 2131231415;
        public static final int ic_audio = 2131231453;
        public static final int ic_audio_downliading_cansel = 2131231454;
        public static final int ic_audio_pause_16 = 2131231455;
        public static final int ic_back_24 = 2131231459;
        public static final int ic_chat = 2131231492;
        public static final int ic_close_big = 2131231505;
        public static final int ic_close_grey = 2131231506;
        public static final int ic_copy = 2131231520;
        public static final int ic_down = 2131231532;
        public static final int ic_emoji_rating_1 = 2131231539;
        public static final int ic_emoji_rating_2 = 2131231540;
        public static final int ic_emoji_rating_3 = 2131231541;
        public static final int ic_emoji_rating_4 = 2131231542;
        public static final int ic_emoji_rating_5 = 2131231543;
        public static final int ic_filter = 2131231556;
        public static final int ic_indicator_unread = 2131231599;
        public static final int ic_info = 2131231601;
        public static final int ic_qr = 2131231758;
        public static final int ic_search_big = 2131231778;
        public static final int ic_search_with_padding = 2131231780;
        public static final int ic_selected_filter = 2131231782;
        public static final int ic_share = 2131231788;
        public static final int ic_unable_send = 2131231831;
        public static final int psd_add_accent = 2131232176;
        public static final int psd_animation_audio_player_circular_progress_infinite = 2131232177;
        public static final int psd_arrow_back = 2131232178;
        public static final int psd_bg_time = 2131232179;
        public static final int psd_close = 2131232180;
        public static final int psd_download_file = 2131232181;
        public static final int psd_error = 2131232182;
        public static final int psd_file_download = 2131232183;
        public static final int psd_file_progress = 2131232184;
        public static final int psd_ic_arrow_down = 2131232185;
        public static final int psd_ic_attach = 2131232186;
        public static final int psd_ic_attachment = 2131232187;
        public static final int psd_ic_audio_download = 2131232188;
        public static final int psd_ic_audio_pause = 2131232189;
        public static final int psd_ic_audio_play = 2131232190;
        public static final int psd_ic_audio_player_circular_progress = 2131232191;
        public static final int psd_ic_audio_player_circular_progress_infinite = 2131232192;
        public static final int psd_ic_audio_player_seekbar_progress = 2131232193;
        public static final int psd_ic_check = 2131232194;
        public static final int psd_ic_download = 2131232195;
        public static final int psd_ic_mic_filled = 2131232196;
        public static final int psd_ic_mic_outline = 2131232197;
        public static final int psd_ic_play_16 = 2131232198;
        public static final int psd_ic_search = 2131232199;
        public static final int psd_ic_send = 2131232200;
        public static final int psd_ic_send_filled = 2131232201;
        public static final int psd_ic_trash = 2131232202;
        public static final int psd_loading = 2131232203;
        public static final int psd_loading_rotate = 2131232204;
        public static final int psd_no_connection = 2131232205;
        public static final int psd_outline_bg = 2131232206;
        public static final int psd_refresh = 2131232207;
        public static final int psd_rounded_rectangle_bg = 2131232208;
        public static final int psd_rounded_rectangle_bg_6 = 2131232209;
        public static final int psd_share = 2131232210;
        public static final int psd_support_avatar = 2131232211;
        public static final int psd_sync_clock = 2131232212;
        public static final int search_input_bg = 2131232254;
        public static final int seekbar_thumb = 2131232259;
        public static final int selectable_bg = 2131232260;
        public static final int selectable_round_bg = 2131232261;
        public static final int toolbar_border_bg = 2131232357;
        public static final int transparent_bg = 2131232365;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ButtonsLl = 2131361796;
        public static final int actionButtonBottomBarrier = 2131361855;
        public static final int actionButtonLeftBarrier = 2131361856;
        public static final int actionButtonTopBarrier = 2131361857;
        public static final int actionCircle = 2131361858;
        public static final int actionCircleHolder = 2131361859;
        public static final int actionCircleIcon = 2131361860;
        public static final int attach = 2131361975;
        public static final int attachButton = 2131361976;
        public static final int attachment_layout = 2131361978;
        public static final int attachment_progress = 2131361979;
        public static final int audioPlayer = 2131361980;
        public static final int author_and_comment = 2131361983;
        public static final int author_name = 2131361984;
        public static final int avatar = 2131361990;
        public static final int backgroundView = 2131362000;
        public static final int background_parent = 2131362002;
        public static final int barrier = 2131362042;
        public static final int both = 2131362064;
        public static final int bottom = 2131362065;
        public static final int bottom_border = 2131362066;
        public static final int btnButton = 2131362084;
        public static final int buttonsRecyclerview = 2131362179;
        public static final int cancelHoldingRecordButton = 2131362190;
        public static final int cancelRecordHint = 2131362191;
        public static final int cleanButton = 2131362278;
        public static final int closeBtn = 2131362285;
        public static final int closed_tickets_arrow_iv = 2131362292;
        public static final int closed_tickets_title_tv = 2131362293;
        public static final int comment = 2131362307;
        public static final int commentTime = 2131362308;
        public static final int comment_text = 2131362309;
        public static final int comment_text_layout = 2131362310;
        public static final int comments = 2131362311;
        public static final int content = 2131362344;
        public static final int contentRoot = 2131362346;
        public static final int content_divider = 2131362347;
        public static final int copyIb = 2131362353;
        public static final int createDateTextView = 2131362366;
        public static final int createTicketTv = 2131362367;
        public static final int custom_variant = 2131362391;
        public static final int date = 2131362402;
        public static final int delete = 2131362428;
        public static final int divider = 2131362468;
        public static final int download = 2131362483;
        public static final int downloadProgressBar = 2131362484;
        public static final int download_button = 2131362485;
        public static final int editNameEt = 2131362502;
        public static final int empty_tickets_list_ll = 2131362523;
        public static final int fabAddTicket = 2131362599;
        public static final int file_extension = 2131362610;
        public static final int file_name = 2131362611;
        public static final int file_preview_root = 2131362612;
        public static final int file_preview_toolbar = 2131362613;
        public static final int file_size = 2131362614;
        public static final int fragment_container = 2131362657;
        public static final int fragment_root_container = 2131362660;
        public static final int gallery_variant = 2131362679;
        public static final int gradient = 2131362688;
        public static final int guideline2 = 2131362701;
        public static final int guideline3 = 2131362702;
        public static final int guidelineEnd = 2131362703;
        public static final int guidelineStart = 2131362704;
        public static final int inbound = 2131362946;
        public static final int info_icon = 2131362962;
        public static final int info_text = 2131362963;
        public static final int input = 2131362964;
        public static final int inputEditText = 2131362965;
        public static final int input_layout = 2131362968;
        public static final int like1 = 2131363291;
        public static final int like2 = 2131363292;
        public static final int likeLl = 2131363293;
        public static final int loading = 2131363307;
        public static final int lockStopLayout = 2131363315;
        public static final int lockStopView = 2131363316;
        public static final int noConnectionImageView = 2131363486;
        public static final int noConnectionTextView = 2131363487;
        public static final int no_connection = 2131363492;
        public static final int no_preview = 2131363500;
        public static final int no_preview_text = 2131363501;
        public static final int outbound = 2131363585;
        public static final int pendingPlayerLayout = 2131363682;
        public static final int photo_variant = 2131363708;
        public static final int picture_view = 2131363709;
        public static final int playButton = 2131363743;
        public static final int playerBottom = 2131363744;
        public static final int playerProgressBar = 2131363745;
        public static final int preview_full = 2131363761;
        public static final int preview_layout = 2131363762;
        public static final int preview_mini = 2131363763;
        public static final int preview_mini_time = 2131363764;
        public static final int preview_passive_progress = 2131363765;
        public static final int preview_progress = 2131363766;
        public static final int preview_time = 2131363767;
        public static final int progress_bar = 2131363776;
        public static final int progress_icon = 2131363780;
        public static final int psd_empty_list_ib = 2131363790;
        public static final int psd_main_menu_close = 2131363791;
        public static final int psd_search_ib = 2131363792;
        public static final int psd_toolbar_right_ib = 2131363793;
        public static final int psd_toolbar_vendor_iv = 2131363794;
        public static final int psd_toolbar_vendor_name_tv = 2131363795;
        public static final int rateUs = 2131363808;
        public static final int rateUsSubText = 2131363809;
        public static final int rateUsText = 2131363810;
        public static final int rating = 2131363812;
        public static final int rating1 = 2131363813;
        public static final int rating1Mini = 2131363814;
        public static final int rating2 = 2131363815;
        public static final int rating2Mini = 2131363816;
        public static final int rating3 = 2131363817;
        public static final int rating3Mini = 2131363818;
        public static final int rating4 = 2131363819;
        public static final int rating5 = 2131363820;
        public static final int ratingBackground = 2131363821;
        public static final int ratingImage = 2131363822;
        public static final int ratingText = 2131363823;
        public static final int ratingTextRv = 2131363824;
        public static final int reconnectButton = 2131363845;
        public static final int recordButton = 2131363846;
        public static final int recordDot = 2131363847;
        public static final int recordWaves = 2131363848;
        public static final int refresh = 2131363863;
        public static final int remove_pending_audio_button = 2131363878;
        public static final int retry = 2131363899;
        public static final int root = 2131363918;
        public static final int scrollDownButton = 2131363956;
        public static final int scrollDownButtonLayout = 2131363957;
        public static final int search_edit_text = 2131363972;
        public static final int search_rv = 2131363981;
        public static final int search_toolbar = 2131363983;
        public static final int selectedUserIv = 2131364006;
        public static final int send = 2131364012;
        public static final int sendBtn = 2131364013;
        public static final int sendButton = 2131364014;
        public static final int send_logs_variant = 2131364018;
        public static final int share = 2131364059;
        public static final int shareImageView = 2131364060;
        public static final int smileLl = 2131364086;
        public static final int smileLl5 = 2131364087;
        public static final int statusIcon = 2131364125;
        public static final int tab_line = 2131364170;
        public static final int tab_rv = 2131364171;
        public static final int tab_text = 2131364172;
        public static final int text_time = 2131364230;
        public static final int ticketNumberLl = 2131364242;
        public static final int ticketNumberTextView = 2131364243;
        public static final int ticket_comment_tv = 2131364244;
        public static final int ticket_content = 2131364245;
        public static final int ticket_status_iv = 2131364246;
        public static final int ticket_time_tv = 2131364247;
        public static final int ticket_title_tv = 2131364248;
        public static final int ticket_toolbar = 2131364249;
        public static final int ticket_unread_iv = 2131364250;
        public static final int tickets_rv = 2131364251;
        public static final int timerView = 2131364254;
        public static final int titleLl = 2131364264;
        public static final int titleTextView = 2131364265;
        public static final int toolbar_back = 2131364276;
        public static final int toolbar_tickets_list = 2131364285;
        public static final int toolbar_title = 2131364286;
        public static final int top = 2131364289;
        public static final int trackCurrentTime = 2131364307;
        public static final int trackFullTime = 2131364308;
        public static final int trackTimeDivider = 2131364309;
        public static final int userNameTextView = 2131364993;
        public static final int userNameTv = 2131364994;
        public static final int usersRv = 2131365002;
        public static final int video_variant = 2131365021;
        public static final int view = 2131365023;
        public static final int view2 = 2131365024;
        public static final int view3 = 2131365025;

        private id() {
        }
    }

    public static final class integer {
        public static final int psd_progress_max_value = 2131427401;
        public static final int psd_sync_animation_frame_duration = 2131427402;
        public static final int psd_window_animation_duration = 2131427403;

        private integer() {
        }
    }

    public static final class layout {
        public static final int add_ticket_fragment = 2131558619;
        public static final int bottom_sheet_container = 2131558639;
        public static final int info_dialog_fragment = 2131558816;
        public static final int psd_activity_file_preview = 2131559057;
        public static final int psd_activity_main = 2131559058;
        public static final int psd_activity_ticket = 2131559059;
        public static final int psd_add_ticket_item = 2131559060;
        public static final int psd_comment = 2131559061;
        public static final int psd_comment_attachment = 2131559062;
        public static final int psd_comment_audio = 2131559063;
        public static final int psd_comment_previewable_attachment = 2131559064;
        public static final int psd_comment_text = 2131559065;
        public static final int psd_dialog_comment_actions = 2131559066;
        public static final int psd_filter_tickets_item = 2131559067;
        public static final int psd_fragment_attach_file_variants = 2131559068;
        public static final int psd_fragment_rate_us = 2131559069;
        public static final int psd_fragment_ticket = 2131559070;
        public static final int psd_no_connection = 2131559071;
        public static final int psd_root_fragment = 2131559072;
        public static final int psd_search_fragment = 2131559073;
        public static final int psd_suggestion_item = 2131559074;
        public static final int psd_tickets_list = 2131559075;
        public static final int psd_tickets_list_closed_item = 2131559076;
        public static final int psd_tickets_list_item = 2131559077;
        public static final int psd_tickets_list_page = 2131559078;
        public static final int psd_tickets_tab = 2131559079;
        public static final int psd_toolbar = 2131559080;
        public static final int psd_view_holder_button = 2131559081;
        public static final int psd_view_holder_button_link = 2131559082;
        public static final int psd_view_holder_buttons = 2131559083;
        public static final int psd_view_holder_comment_attachment = 2131559084;
        public static final int psd_view_holder_comment_audio = 2131559085;
        public static final int psd_view_holder_comment_previewable_attachment = 2131559086;
        public static final int psd_view_holder_comment_rating = 2131559087;
        public static final int psd_view_holder_comment_simple_text = 2131559088;
        public static final int psd_view_holder_comment_text = 2131559089;
        public static final int psd_view_holder_date = 2131559090;
        public static final int psd_view_holder_rating = 2131559091;
        public static final int psd_view_holder_rating_item = 2131559092;

        private layout() {
        }
    }

    public static final class menu {
        public static final int psd_file_preview_menu = 2131689473;
        public static final int psd_main_menu = 2131689474;

        private menu() {
        }
    }

    public static final class plurals {
        public static final int psd_years_ago = 2131820549;

        private plurals() {
        }
    }

    public static final class string {
        public static final int all = 2131951819;
        public static final int all_conversations = 2131951821;
        public static final int closed_teckets = 2131952267;
        public static final int copied_text = 2131952355;
        public static final int leave_your_comment = 2131953241;
        public static final int link_warning = 2131953262;
        public static final int nd_audio_player_time = 2131953619;
        public static final int nd_audio_player_unknown_time = 2131953620;
        public static final int new_ticket = 2131953634;
        public static final int ok = 2131953759;
        public static final int psd_cancel = 2131954116;
        public static final int psd_close = 2131954117;
        public static final int psd_comment_input_hint = 2131954118;
        public static final int psd_copied_to_clipboard = 2131954119;
        public static final int psd_date_format_d = 2131954120;
        public static final int psd_date_format_d_m = 2131954121;
        public static final int psd_date_format_d_m_short = 2131954122;
        public static final int psd_date_format_d_m_y = 2131954123;
        public static final int psd_date_format_d_m_y_short = 2131954124;
        public static final int psd_days_ago = 2131954125;
        public static final int psd_delete = 2131954126;
        public static final int psd_download = 2131954127;
        public static final int psd_downloading = 2131954128;
        public static final int psd_evaluate_the_operators_performance = 2131954129;
        public static final int psd_file_size_exceeded_message = 2131954130;
        public static final int psd_file_size_kb = 2131954131;
        public static final int psd_file_size_mb = 2131954132;
        public static final int psd_filters = 2131954133;
        public static final int psd_gallery = 2131954134;
        public static final int psd_guest = 2131954135;
        public static final int psd_hours_ago = 2131954136;
        public static final int psd_minutes_ago = 2131954137;
        public static final int psd_months_ago = 2131954138;
        public static final int psd_no_access = 2131954139;
        public static final int psd_no_access_message = 2131954140;
        public static final int psd_no_connection = 2131954141;
        public static final int psd_no_preview_available = 2131954142;
        public static final int psd_no_suggestions = 2131954143;
        public static final int psd_open = 2131954144;
        public static final int psd_organization_support = 2131954145;
        public static final int psd_photo = 2131954146;
        public static final int psd_recent = 2131954147;
        public static final int psd_retry = 2131954148;
        public static final int psd_search_by_tickets = 2131954149;
        public static final int psd_send = 2131954150;
        public static final int psd_share = 2131954151;
        public static final int psd_support = 2131954152;
        public static final int psd_swipe_cancel = 2131954153;
        public static final int psd_ticket_data_create = 2131954154;
        public static final int psd_ticket_number = 2131954155;
        public static final int psd_time_format = 2131954156;
        public static final int psd_today = 2131954157;
        public static final int psd_type_audio = 2131954158;
        public static final int psd_type_file = 2131954159;
        public static final int psd_type_photo = 2131954160;
        public static final int psd_type_video = 2131954161;
        public static final int psd_unsupptorted_attachment = 2131954162;
        public static final int psd_uploading = 2131954163;
        public static final int psd_weeks_ago = 2131954164;
        public static final int psd_yesterday = 2131954165;
        public static final int psd_you = 2131954166;
        public static final int send_library_logs = 2131954454;
        public static final int ticket_was_closed = 2131954706;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseZenvirenServiceDesk = 2132017441;
        public static final int CommonAlertDialog = 2132017454;
        public static final int DialogCustomButton = 2132017458;
        public static final int PsdActionBarStyle = 2132017584;
        public static final int PsdAppBottomSheetDialogTheme = 2132017585;
        public static final int PsdAppModalStyle = 2132017586;
        public static final int PsdTabStyle = 2132017587;
        public static final int PsdTextAppearanceListItemSecondary = 2132017588;
        public static final int PsdToolbarTitleTextAppearance = 2132017589;
        public static final int ZenvirenServiceDesk = 2132017590;
        public static final int ZenvirenServiceDesk_Dialog = 2132017591;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CommentView = new int[]{2130970120};
        public static final int CommentView_type = 0;
        public static final int[] DirectedSwipeRefresh = new int[]{2130968629, 2130969922};
        public static final int DirectedSwipeRefresh_allowChildHasOwnDimensions = 0;
        public static final int DirectedSwipeRefresh_swipeDirection = 1;
        public static final int[] ImFlexboxLayout = new int[]{2130970146, 2130970147};
        public static final int ImFlexboxLayout_viewPartMain = 0;
        public static final int ImFlexboxLayout_viewPartSlave = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int pyrusservicedesk_file_provider_paths = 2132148233;

        private xml() {
        }
    }
}
