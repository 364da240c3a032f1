package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968902;

        public static final int fontProviderAuthority = 2130968905;

        public static final int fontProviderCerts = 2130968906;

        public static final int fontProviderFetchStrategy = 2130968907;

        public static final int fontProviderFetchTimeout = 2130968908;

        public static final int fontProviderPackage = 2130968909;

        public static final int fontProviderQuery = 2130968910;

        public static final int fontStyle = 2130968911;

        public static final int fontWeight = 2130968913;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099832;

        public static final int notification_icon_bg_color = 2131099833;

        public static final int notification_material_background_media_default_color = 2131099834;

        public static final int primary_text_default_material_dark = 2131099839;

        public static final int ripple_material_light = 2131099844;

        public static final int secondary_text_default_material_dark = 2131099845;

        public static final int secondary_text_default_material_light = 2131099846;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165323;

        public static final int compat_button_inset_vertical_material = 2131165324;

        public static final int compat_button_padding_horizontal_material = 2131165325;

        public static final int compat_button_padding_vertical_material = 2131165326;

        public static final int compat_control_corner_material = 2131165327;

        public static final int notification_action_icon_size = 2131165453;

        public static final int notification_action_text_size = 2131165454;

        public static final int notification_big_circle_margin = 2131165455;

        public static final int notification_content_margin_start = 2131165456;

        public static final int notification_large_icon_height = 2131165457;

        public static final int notification_large_icon_width = 2131165458;

        public static final int notification_main_column_padding_top = 2131165459;

        public static final int notification_media_narrow_margin = 2131165460;

        public static final int notification_right_icon_size = 2131165461;

        public static final int notification_right_side_padding_top = 2131165462;

        public static final int notification_small_icon_background_padding = 2131165463;

        public static final int notification_small_icon_size_as_large = 2131165464;

        public static final int notification_subtext_size = 2131165465;

        public static final int notification_top_pad = 2131165466;

        public static final int notification_top_pad_large_text = 2131165467;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231263;

        public static final int notification_bg = 2131231264;

        public static final int notification_bg_low = 2131231265;

        public static final int notification_bg_low_normal = 2131231266;

        public static final int notification_bg_low_pressed = 2131231267;

        public static final int notification_bg_normal = 2131231268;

        public static final int notification_bg_normal_pressed = 2131231269;

        public static final int notification_icon_background = 2131231270;

        public static final int notification_template_icon_bg = 2131231271;

        public static final int notification_template_icon_low_bg = 2131231272;

        public static final int notification_tile_bg = 2131231273;

        public static final int notify_panel_notification_icon_bg = 2131231274;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361816;

        public static final int action_container = 2131361824;

        public static final int action_divider = 2131361826;

        public static final int action_image = 2131361827;

        public static final int action_text = 2131361833;

        public static final int actions = 2131361834;

        public static final int async = 2131361849;

        public static final int blocking = 2131361857;

        public static final int cancel_action = 2131361889;

        public static final int chronometer = 2131361915;

        public static final int end_padder = 2131361971;

        public static final int forever = 2131362028;

        public static final int icon = 2131362037;

        public static final int icon_group = 2131362038;

        public static final int info = 2131362054;

        public static final int italic = 2131362057;

        public static final int line1 = 2131362065;

        public static final int line3 = 2131362066;

        public static final int media_actions = 2131362085;

        public static final int normal = 2131362157;

        public static final int notification_background = 2131362158;

        public static final int notification_main_column = 2131362159;

        public static final int notification_main_column_container = 2131362160;

        public static final int right_icon = 2131362195;

        public static final int right_side = 2131362196;

        public static final int status_bar_latest_event_content = 2131362249;

        public static final int text = 2131362265;

        public static final int text2 = 2131362266;

        public static final int time = 2131362301;

        public static final int title = 2131362302;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;

        public static final int google_play_services_version = 2131427337;

        public static final int status_bar_notification_info_maxnum = 2131427348;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558516;

        public static final int notification_action_tombstone = 2131558517;

        public static final int notification_media_action = 2131558518;

        public static final int notification_media_cancel_action = 2131558519;

        public static final int notification_template_big_media = 2131558520;

        public static final int notification_template_big_media_custom = 2131558521;

        public static final int notification_template_big_media_narrow = 2131558522;

        public static final int notification_template_big_media_narrow_custom = 2131558523;

        public static final int notification_template_custom_big = 2131558524;

        public static final int notification_template_icon_group = 2131558525;

        public static final int notification_template_lines_media = 2131558526;

        public static final int notification_template_media = 2131558527;

        public static final int notification_template_media_custom = 2131558528;

        public static final int notification_template_part_chronometer = 2131558529;

        public static final int notification_template_part_time = 2131558530;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131820673;

        public static final int status_bar_notification_info_overflow = 2131820848;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886440;

        public static final int TextAppearance_Compat_Notification_Info = 2131886441;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886442;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131886443;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886444;

        public static final int TextAppearance_Compat_Notification_Media = 2131886445;

        public static final int TextAppearance_Compat_Notification_Time = 2131886446;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886447;

        public static final int TextAppearance_Compat_Notification_Title = 2131886448;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886449;

        public static final int Widget_Compat_NotificationActionContainer = 2131886630;

        public static final int Widget_Compat_NotificationActionText = 2131886631;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968902, 2130968911, 2130968912, 2130968913, 2130969256};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
