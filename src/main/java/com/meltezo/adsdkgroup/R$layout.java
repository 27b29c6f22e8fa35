/*
 * Maps layout names to the int resource identifiers that the platform's layout inflation and
 * view-setting calls take, so code can refer to a layout by name rather than by number. Every
 * value shares the 0x7f0c prefix in its upper 16 bits and differs only in the low 16-bit entry
 * index. Most fields are compile-time constants, which the Java compiler copies into each class
 * that reads them. A smaller group are blank finals filled in by the static initializer, so
 * readers fetch them from this class at run time and pick up its current values without being
 * recompiled.
 */
package com.meltezo.adsdkgroup;

/**
 * A final holder of static int fields with a private constructor, so it is never instantiated or
 * subclassed and is only read through its fields. Down the listing the values rise strictly as the
 * names advance, so no two fields share a number; an id can be traced back to its name by its
 * position in this order.
 */
public final class R$layout {
    /**
     * The lowest id in the class; its low 16 bits give entry index 0x0007, which is 7, so indices
     * 0 to 6 under the same prefix belong to no field here.
     */
    public static final int __read_new_seekbar_sdk = 0x7f0c0007;
    /**
     * Begins an unbroken run of consecutive ids from 0x7f0c0008 to 0x7f0c0023: 28 fields on 28
     * lines, each one higher than the last, so inserting a field in this run without shifting its
     * neighbours would create a duplicate value.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0008;
    public static final int abc_action_bar_up_container = 0x7f0c0009;
    public static final int abc_action_menu_item_layout = 0x7f0c000a;
    public static final int abc_action_menu_layout = 0x7f0c000b;
    public static final int abc_action_mode_bar = 0x7f0c000c;
    public static final int abc_action_mode_close_item_material = 0x7f0c000d;
    public static final int abc_activity_chooser_view = 0x7f0c000e;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c000f;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0010;
    public static final int abc_alert_dialog_material = 0x7f0c0011;
    public static final int abc_alert_dialog_title_material = 0x7f0c0012;
    public static final int abc_cascading_menu_item_layout = 0x7f0c0013;
    public static final int abc_dialog_title_material = 0x7f0c0014;
    public static final int abc_expanded_menu_layout = 0x7f0c0015;
    public static final int abc_list_menu_item_checkbox = 0x7f0c0016;
    public static final int abc_list_menu_item_icon = 0x7f0c0017;
    public static final int abc_list_menu_item_layout = 0x7f0c0018;
    public static final int abc_list_menu_item_radio = 0x7f0c0019;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c001a;
    public static final int abc_popup_menu_item_layout = 0x7f0c001b;
    public static final int abc_screen_content_include = 0x7f0c001c;
    public static final int abc_screen_simple = 0x7f0c001d;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001e;
    public static final int abc_screen_toolbar = 0x7f0c001f;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0020;
    public static final int abc_search_view = 0x7f0c0021;
    public static final int abc_select_dialog_material = 0x7f0c0022;
    public static final int abc_tooltip = 0x7f0c0023;
    /**
     * A blank final with no initializer here; the static block sets it to 0x7f0c0026, which sits
     * between abc_tooltip at 0x7f0c0023 and custom_dialog at 0x7f0c0040 and so keeps the rising
     * order. As a non-constant field it cannot appear as a switch case label, because Java
     * requires constant expressions there.
     */
    public static final int activity_download_confirm_dialog;
    /**
     * The index jumps from 0x26 on the previous field to 0x40 here, a gap of 26 unused indices
     * within this class, so the ids are not dense and must not be treated as positions in an
     * array.
     */
    public static final int custom_dialog = 0x7f0c0040;
    /**
     * Starts a consecutive run from 0x7f0c0041 to 0x7f0c004d, which is 13 fields on the 13 lines
     * that follow, with no gap between neighbours.
     */
    public static final int design_bottom_navigation_item = 0x7f0c0041;
    public static final int design_bottom_sheet_dialog = 0x7f0c0042;
    public static final int design_layout_snackbar = 0x7f0c0043;
    public static final int design_layout_snackbar_include = 0x7f0c0044;
    public static final int design_layout_tab_icon = 0x7f0c0045;
    public static final int design_layout_tab_text = 0x7f0c0046;
    public static final int design_menu_item_action_area = 0x7f0c0047;
    public static final int design_navigation_item = 0x7f0c0048;
    public static final int design_navigation_item_header = 0x7f0c0049;
    public static final int design_navigation_item_separator = 0x7f0c004a;
    public static final int design_navigation_item_subheader = 0x7f0c004b;
    public static final int design_navigation_menu = 0x7f0c004c;
    public static final int design_navigation_menu_item = 0x7f0c004d;
    /**
     * Another blank final, assigned 0x7f0c0051 in the static block; that value lies between the
     * previous literal 0x7f0c004d and the next literal 0x7f0c0055, so the order of values still
     * follows the order of names.
     */
    public static final int download_confirm_dialog;
    /**
     * Opens a consecutive run from 0x7f0c0055 to 0x7f0c007f: 0x7f minus 0x55 plus one is 43 ids,
     * matching the 43 lines of this group, so every index in that range is taken.
     */
    public static final int hiad_activity_compliance = 0x7f0c0055;
    public static final int hiad_activity_feedback = 0x7f0c0056;
    public static final int hiad_advertiser_info_dialog = 0x7f0c0057;
    public static final int hiad_ar_view = 0x7f0c0058;
    public static final int hiad_choices_feedback = 0x7f0c0059;
    public static final int hiad_choices_item = 0x7f0c005a;
    public static final int hiad_choices_whythisad = 0x7f0c005b;
    public static final int hiad_choices_whythisad_root = 0x7f0c005c;
    public static final int hiad_choices_wrapper = 0x7f0c005d;
    public static final int hiad_complain_viewstub = 0x7f0c005e;
    public static final int hiad_compliance_choice_view = 0x7f0c005f;
    public static final int hiad_feedback_unlike_label_item = 0x7f0c0060;
    public static final int hiad_feedback_view = 0x7f0c0061;
    public static final int hiad_layout_splash_pro = 0x7f0c0062;
    public static final int hiad_layout_splash_swipe = 0x7f0c0063;
    public static final int hiad_layout_splash_swipe_click = 0x7f0c0064;
    public static final int hiad_layout_splash_twist = 0x7f0c0065;
    public static final int hiad_layout_splash_twist_click = 0x7f0c0066;
    public static final int hiad_loading_dialog_content = 0x7f0c0067;
    public static final int hiad_native_pure_video_view = 0x7f0c0068;
    public static final int hiad_native_video_control_panel = 0x7f0c0069;
    public static final int hiad_native_video_view = 0x7f0c006a;
    public static final int hiad_open_app_dialog = 0x7f0c006b;
    public static final int hiad_permission_dialog_child_item = 0x7f0c006c;
    public static final int hiad_permission_dialog_cotent = 0x7f0c006d;
    public static final int hiad_permission_dialog_parent_item = 0x7f0c006e;
    public static final int hiad_placement_pure_video_view = 0x7f0c006f;
    public static final int hiad_splash_ad_source = 0x7f0c0070;
    public static final int hiad_splash_ad_source_with_click = 0x7f0c0071;
    public static final int hiad_splash_linked_video_view = 0x7f0c0072;
    public static final int hiad_surfaceview_video = 0x7f0c0073;
    public static final int hiad_view_adchoice_root = 0x7f0c0074;
    public static final int hiad_view_banner_ad = 0x7f0c0075;
    public static final int hiad_view_image_ad = 0x7f0c0076;
    public static final int hiad_view_skip_button = 0x7f0c0077;
    public static final int hiad_view_splash_ad = 0x7f0c0078;
    public static final int hiad_view_stub_logo = 0x7f0c0079;
    public static final int hiad_view_tv_splash_ad = 0x7f0c007a;
    public static final int hiad_view_tv_splash_ad_elderly = 0x7f0c007b;
    public static final int hiad_view_video = 0x7f0c007c;
    public static final int hiad_whythisad_viewstub = 0x7f0c007d;
    public static final int hiad_window_image_layout = 0x7f0c007e;
    public static final int hiad_wls_view = 0x7f0c007f;
    /**
     * The index skips 0x80 and 0x81 after 0x7f0c007f and then runs unbroken from 0x7f0c0082 to
     * 0x7f0c0115; 0x115 minus 0x82 plus one is 0x94, or 148, which equals the number of fields in
     * this block.
     */
    public static final int ksad_activity_ad_land_page = 0x7f0c0082;
    public static final int ksad_activity_ad_video_webview = 0x7f0c0083;
    public static final int ksad_activity_ad_webview = 0x7f0c0084;
    public static final int ksad_activity_apk_info_landscape = 0x7f0c0085;
    public static final int ksad_activity_feed_download = 0x7f0c0086;
    public static final int ksad_activity_fullscreen_video = 0x7f0c0087;
    public static final int ksad_activity_land_page_horizontal = 0x7f0c0088;
    public static final int ksad_activity_landpage = 0x7f0c0089;
    public static final int ksad_activity_playable = 0x7f0c008a;
    public static final int ksad_activity_reward_preview = 0x7f0c008b;
    public static final int ksad_activity_reward_video = 0x7f0c008c;
    public static final int ksad_activity_simple_ad_webview = 0x7f0c008d;
    public static final int ksad_activity_title_bar = 0x7f0c008e;
    public static final int ksad_ad_land_page_native = 0x7f0c008f;
    public static final int ksad_ad_landingpage_layout = 0x7f0c0090;
    public static final int ksad_ad_web_card_layout = 0x7f0c0091;
    public static final int ksad_app_score = 0x7f0c0092;
    public static final int ksad_author_icon = 0x7f0c0093;
    public static final int ksad_auto_close = 0x7f0c0094;
    public static final int ksad_card_tips = 0x7f0c0095;
    public static final int ksad_common_app_card = 0x7f0c0096;
    public static final int ksad_common_app_card_land = 0x7f0c0097;
    public static final int ksad_content_alliance_toast = 0x7f0c0098;
    public static final int ksad_content_alliance_toast_2 = 0x7f0c0099;
    public static final int ksad_content_alliance_toast_light = 0x7f0c009a;
    public static final int ksad_datail_webview_container = 0x7f0c009b;
    public static final int ksad_detail_webview = 0x7f0c009c;
    public static final int ksad_download_dialog_layout = 0x7f0c009d;
    public static final int ksad_download_progress_bar = 0x7f0c009e;
    public static final int ksad_download_progress_layout = 0x7f0c009f;
    public static final int ksad_draw_card_app = 0x7f0c00a0;
    public static final int ksad_draw_card_h5 = 0x7f0c00a1;
    public static final int ksad_draw_download_bar = 0x7f0c00a2;
    public static final int ksad_draw_layout = 0x7f0c00a3;
    public static final int ksad_draw_video_tailframe = 0x7f0c00a4;
    public static final int ksad_endcard_close_view = 0x7f0c00a5;
    public static final int ksad_feed_app_download = 0x7f0c00a6;
    public static final int ksad_feed_label_dislike = 0x7f0c00a7;
    public static final int ksad_feed_open_h5 = 0x7f0c00a8;
    public static final int ksad_feed_shake = 0x7f0c00a9;
    public static final int ksad_feed_text_above_group_image = 0x7f0c00aa;
    public static final int ksad_feed_text_above_image = 0x7f0c00ab;
    public static final int ksad_feed_text_above_video = 0x7f0c00ac;
    public static final int ksad_feed_text_below_image = 0x7f0c00ad;
    public static final int ksad_feed_text_below_video = 0x7f0c00ae;
    public static final int ksad_feed_text_immerse_image = 0x7f0c00af;
    public static final int ksad_feed_text_left_image = 0x7f0c00b0;
    public static final int ksad_feed_text_right_image = 0x7f0c00b1;
    public static final int ksad_feed_video = 0x7f0c00b2;
    public static final int ksad_feed_video_palyer_controller = 0x7f0c00b3;
    public static final int ksad_feed_webview = 0x7f0c00b4;
    public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0c00b5;
    public static final int ksad_fullscreen_end_top_toolbar = 0x7f0c00b6;
    public static final int ksad_image_player_sweep = 0x7f0c00b7;
    public static final int ksad_install_dialog = 0x7f0c00b8;
    public static final int ksad_install_tips = 0x7f0c00b9;
    public static final int ksad_install_tips_bottom = 0x7f0c00ba;
    public static final int ksad_interstitial = 0x7f0c00bb;
    public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0c00bc;
    public static final int ksad_interstitial_download = 0x7f0c00bd;
    public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0c00be;
    public static final int ksad_interstitial_horizontal = 0x7f0c00bf;
    public static final int ksad_interstitial_left_slide_to_next = 0x7f0c00c0;
    public static final int ksad_interstitial_multi_ad = 0x7f0c00c1;
    public static final int ksad_interstitial_native = 0x7f0c00c2;
    public static final int ksad_interstitial_native_above = 0x7f0c00c3;
    public static final int ksad_interstitial_native_element = 0x7f0c00c4;
    public static final int ksad_interstitial_right_slide_to_return = 0x7f0c00c5;
    public static final int ksad_interstitial_toast_layout = 0x7f0c00c6;
    public static final int ksad_interstitial_vertical = 0x7f0c00c7;
    public static final int ksad_layout_splash_slideview = 0x7f0c00c8;
    public static final int ksad_live_origin_dialog = 0x7f0c00c9;
    public static final int ksad_live_subscribe_card = 0x7f0c00ca;
    public static final int ksad_live_subscribe_dialog = 0x7f0c00cb;
    public static final int ksad_live_subscribe_end_dialog = 0x7f0c00cc;
    public static final int ksad_logo_layout = 0x7f0c00cd;
    public static final int ksad_native_live_layout = 0x7f0c00ce;
    public static final int ksad_native_video_layout = 0x7f0c00cf;
    public static final int ksad_no_title_common_dialog_content_layout = 0x7f0c00d0;
    public static final int ksad_notification_download_completed = 0x7f0c00d1;
    public static final int ksad_notification_download_progress_with_control = 0x7f0c00d2;
    public static final int ksad_notification_download_progress_without_control = 0x7f0c00d3;
    public static final int ksad_playable_end_info = 0x7f0c00d4;
    public static final int ksad_playable_pre_tips = 0x7f0c00d5;
    public static final int ksad_promote_ad_click = 0x7f0c00d6;
    public static final int ksad_push_ad_container = 0x7f0c00d7;
    public static final int ksad_reward_actionbar_live_shop = 0x7f0c00d8;
    public static final int ksad_reward_actionbar_origin_live_base = 0x7f0c00d9;
    public static final int ksad_reward_apk_info_card = 0x7f0c00da;
    public static final int ksad_reward_apk_info_card_native = 0x7f0c00db;
    public static final int ksad_reward_apk_info_card_tag_item = 0x7f0c00dc;
    public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0c00dd;
    public static final int ksad_reward_coupon_dialog = 0x7f0c00de;
    public static final int ksad_reward_detail_top_toolbar = 0x7f0c00df;
    public static final int ksad_reward_end_top_toolbar = 0x7f0c00e0;
    public static final int ksad_reward_jinniu_dialog = 0x7f0c00e1;
    public static final int ksad_reward_jinniu_end = 0x7f0c00e2;
    public static final int ksad_reward_live_end_page = 0x7f0c00e3;
    public static final int ksad_reward_order_card = 0x7f0c00e4;
    public static final int ksad_reward_order_card_coupon = 0x7f0c00e5;
    public static final int ksad_reward_order_dialog = 0x7f0c00e6;
    public static final int ksad_reward_order_end_dialog = 0x7f0c00e7;
    public static final int ksad_reward_order_jinniu = 0x7f0c00e8;
    public static final int ksad_reward_playend_native = 0x7f0c00e9;
    public static final int ksad_reward_task_dialog_dash = 0x7f0c00ea;
    public static final int ksad_reward_task_launch_app_dialog = 0x7f0c00eb;
    public static final int ksad_reward_task_step_item_checked = 0x7f0c00ec;
    public static final int ksad_reward_task_step_item_unchecked = 0x7f0c00ed;
    public static final int ksad_reward_time_close_dialog = 0x7f0c00ee;
    public static final int ksad_reward_video_area = 0x7f0c00ef;
    public static final int ksad_shake_center = 0x7f0c00f0;
    public static final int ksad_shake_tips_title = 0x7f0c00f1;
    public static final int ksad_skip_view = 0x7f0c00f2;
    public static final int ksad_splash_action_native = 0x7f0c00f3;
    public static final int ksad_splash_bottom_view = 0x7f0c00f4;
    public static final int ksad_splash_end_card_native = 0x7f0c00f5;
    public static final int ksad_splash_left_top = 0x7f0c00f6;
    public static final int ksad_splash_right_top = 0x7f0c00f7;
    public static final int ksad_splash_rotate_layout = 0x7f0c00f8;
    public static final int ksad_splash_screen_layout = 0x7f0c00f9;
    public static final int ksad_splash_screen_skip_button_top_left = 0x7f0c00fa;
    public static final int ksad_splash_screen_skip_button_top_right = 0x7f0c00fb;
    public static final int ksad_splash_shake_layout = 0x7f0c00fc;
    public static final int ksad_splash_slidelayout = 0x7f0c00fd;
    public static final int ksad_split_land_page = 0x7f0c00fe;
    public static final int ksad_split_mini_video = 0x7f0c00ff;
    public static final int ksad_tk_page = 0x7f0c0100;
    public static final int ksad_toast_corner = 0x7f0c0101;
    public static final int ksad_video_action_bar_landscape_layout = 0x7f0c0102;
    public static final int ksad_video_action_bar_portrait_layout = 0x7f0c0103;
    public static final int ksad_video_actionbar_app_landscape = 0x7f0c0104;
    public static final int ksad_video_actionbar_app_portrait = 0x7f0c0105;
    public static final int ksad_video_actionbar_h5 = 0x7f0c0106;
    public static final int ksad_video_close_dialog = 0x7f0c0107;
    public static final int ksad_video_close_extend_dialog = 0x7f0c0108;
    public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0c0109;
    public static final int ksad_video_tf_bar_app_landscape = 0x7f0c010a;
    public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0c010b;
    public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0c010c;
    public static final int ksad_video_tf_bar_h5_landscape = 0x7f0c010d;
    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0c010e;
    public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0c010f;
    public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0c0110;
    public static final int ksad_video_tf_view_landscape_vertical = 0x7f0c0111;
    public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0c0112;
    public static final int ksad_video_tf_view_portrait_vertical = 0x7f0c0113;
    public static final int ksad_video_tk_dialog_layout = 0x7f0c0114;
    public static final int ksad_web_exit_intercept_content_layout = 0x7f0c0115;
    /**
     * From here the indices are sparse: 0x118, then 0x11b to 0x11d, then 0x121, then 0x124 to
     * 0x127, leaving gaps at 0x119, 0x11a, 0x11e to 0x120, 0x122 and 0x123.
     */
    public static final int layout_center_window = 0x7f0c0118;
    public static final int layout_mini_video = 0x7f0c011b;
    public static final int layout_minivideo_controller = 0x7f0c011c;
    public static final int layout_noland_controller = 0x7f0c011d;
    public static final int layout_pureivideo_controller = 0x7f0c0121;
    public static final int layout_splashvideo_controller = 0x7f0c0124;
    public static final int layout_standard_controller = 0x7f0c0125;
    public static final int layout_standard_video = 0x7f0c0126;
    public static final int layout_status_view = 0x7f0c0127;
    public static final int loading_alert = 0x7f0c0129;
    /**
     * Jumps from 0x129 on loading_alert to 0x13a, a gap of 16 indices, and the next field jumps
     * again to 0x14b.
     */
    public static final int mobads_cutom_notification_layout = 0x7f0c013a;
    public static final int mtrl_layout_snackbar = 0x7f0c014b;
    public static final int mtrl_layout_snackbar_include = 0x7f0c014c;
    /**
     * Starts a run from 0x7f0c0158 to 0x7f0c0166, which is 15 consecutive ids across the 15
     * notification fields, followed immediately by 0x167 on the next field.
     */
    public static final int notification_action = 0x7f0c0158;
    public static final int notification_action_tombstone = 0x7f0c0159;
    public static final int notification_media_action = 0x7f0c015a;
    public static final int notification_media_cancel_action = 0x7f0c015b;
    public static final int notification_template_big_media = 0x7f0c015c;
    public static final int notification_template_big_media_custom = 0x7f0c015d;
    public static final int notification_template_big_media_narrow = 0x7f0c015e;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c015f;
    public static final int notification_template_custom_big = 0x7f0c0160;
    public static final int notification_template_icon_group = 0x7f0c0161;
    public static final int notification_template_lines_media = 0x7f0c0162;
    public static final int notification_template_media = 0x7f0c0163;
    public static final int notification_template_media_custom = 0x7f0c0164;
    public static final int notification_template_part_chronometer = 0x7f0c0165;
    public static final int notification_template_part_time = 0x7f0c0166;
    public static final int opos_mob_layout_download_manager = 0x7f0c0167;
    public static final int opos_mob_layout_reward_title = 0x7f0c0168;
    public static final int opos_mobad_layout_reward_title = 0x7f0c0169;
    /**
     * The last literal before a stretch where literal and blank-final fields alternate; the two
     * fields after it are assigned 0x175 and 0x176 in the static block, after a gap from 0x16b.
     */
    public static final int pager_navigator_layout = 0x7f0c016a;
    public static final int pager_navigator_layout_no_scroll = 0x7f0c016b;
    /**
     * Blank final set to 0x7f0c0175 by the static block; since its value is not inlined, a class
     * that reads it triggers initialization of this class before the read completes.
     */
    public static final int reward_tip_layout;
    /**
     * Blank final set to 0x7f0c0176, one above the previous field and one below the literal
     * 0x7f0c0177 on the next line, so the sequence stays contiguous even though it mixes the two
     * kinds of field.
     */
    public static final int sdk___toast;
    public static final int sdk_activity_api_ad = 0x7f0c0177;
    public static final int sdk_activity_api_reward_video = 0x7f0c0178;
    /**
     * Blank final set to 0x7f0c0179, filling the index between 0x178 above and 0x17a below.
     */
    public static final int sdk_activity_base;
    public static final int sdk_activity_browser_base = 0x7f0c017a;
    public static final int sdk_activity_main = 0x7f0c017b;
    public static final int sdk_activity_read_task = 0x7f0c017c;
    /**
     * These two blank finals take 0x7f0c017d and 0x7f0c017e in the static block, filling the
     * indices between 0x17c above and the literal 0x17f below.
     */
    public static final int sdk_activity_ttdraw_video;
    public static final int sdk_activity_zk_reward_video;
    public static final int sdk_activity_zk_video = 0x7f0c017f;
    /**
     * Blank final set to 0x7f0c0180, the index between 0x17f and 0x181 on the lines around it.
     */
    public static final int sdk_download_progress;
    public static final int sdk_download_task_detail = 0x7f0c0181;
    public static final int sdk_fragment_task_wall = 0x7f0c0182;
    public static final int sdk_item_ad_download_task = 0x7f0c0183;
    public static final int sdk_item_task_wal_msg = 0x7f0c0184;
    public static final int sdk_item_task_wall = 0x7f0c0185;
    public static final int sdk_layout_ad_js = 0x7f0c0186;
    public static final int sdk_layout_ad_js_download = 0x7f0c0187;
    public static final int sdk_layout_qy_bottom = 0x7f0c0188;
    public static final int sdk_layout_qy_overlay = 0x7f0c0189;
    public static final int sdk_layout_tt_jh_parent = 0x7f0c018a;
    /**
     * Blank final set to 0x7f0c018b, between 0x18a above and 0x18c below, so the run from 0x186 to
     * 0x18e stays unbroken.
     */
    public static final int sdk_overlay__read_task;
    public static final int sdk_overlay_apk_task = 0x7f0c018c;
    public static final int sdk_overlay_apk_task_reward = 0x7f0c018d;
    public static final int sdk_overlay_download_task = 0x7f0c018e;
    /**
     * This field and the four below it are blank finals that the static block sets to 0x18f
     * through 0x193 in listing order, closing the gap between 0x18e above and the literal 0x194
     * below.
     */
    public static final int sdk_overlay_task_wall;
    public static final int sdk_overlay_tip_dl_task;
    public static final int sdk_overlay_two_button;
    public static final int sdk_overlay_usagestatus;
    public static final int sdk_reward__overlay;
    /**
     * The last literal in the run that began at 0x175: from there to 0x194 every index is used,
     * whether it comes from a literal or from the static block.
     */
    public static final int sdk_splash_api = 0x7f0c0194;
    public static final int sdk_view_close_time = 0x7f0c0195;
    public static final int select_dialog_item_material = 0x7f0c0196;
    public static final int select_dialog_multichoice_material = 0x7f0c0197;
    public static final int select_dialog_singlechoice_material = 0x7f0c0198;
    /**
     * Consecutive ids 0x199 to 0x19b; the next field skips to 0x19e, leaving 0x19c and 0x19d
     * unused by this class.
     */
    public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0c0199;
    public static final int sensors_analytics_dialog_loading = 0x7f0c019a;
    public static final int sensors_analytics_verification_code = 0x7f0c019b;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c019e;
    /**
     * Jumps from 0x19e to 0x1b2, the largest gap in the class, then runs consecutively to 0x1b7.
     */
    public static final int tt_appdownloader_notification_layout = 0x7f0c01b2;
    public static final int ttdownloader_activity_app_detail_info = 0x7f0c01b3;
    public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c01b4;
    public static final int ttdownloader_dialog_appinfo = 0x7f0c01b5;
    public static final int ttdownloader_dialog_select_operation = 0x7f0c01b6;
    /**
     * The highest id in the class, 0x7f0c01b7, whose entry index is 0x1b7, or 439; with the lowest
     * at 7, the class spans 433 indices but declares fewer fields, because of the gaps noted
     * above.
     */
    public static final int ttdownloader_item_permission = 0x7f0c01b7;

    // Assigned at class init so these are not inlined as compile-time constants
    static {
        // Java requires each blank static final to be definitely assigned exactly once before the
        // static initializers finish, so dropping any line here, or assigning a field twice, is a
        // compile error. Each value set here keeps the rising order relative to its neighbours in
        // the declarations above, for example 0x26 between 0x23 and 0x40.
        activity_download_confirm_dialog = 0x7f0c0026;
        download_confirm_dialog = 0x7f0c0051;
        reward_tip_layout = 0x7f0c0175;
        // Both this value and the one on the next line sit next to literal neighbours, 0x175 and
        // 0x177, so moving either field to a literal initializer would change how callers compile
        // but not what value they read.
        sdk___toast = 0x7f0c0176;
        sdk_activity_base = 0x7f0c0179;
        sdk_activity_ttdraw_video = 0x7f0c017d;
        sdk_activity_zk_reward_video = 0x7f0c017e;
        sdk_download_progress = 0x7f0c0180;
        // Fills index 0x18b; without it the otherwise unbroken run from 0x186 to 0x18e would have
        // a hole, since no literal field here uses that index.
        sdk_overlay__read_task = 0x7f0c018b;
        // These five assignments give consecutive indices 0x18f to 0x193 to the five fields
        // declared together above, matching their listing order.
        sdk_overlay_task_wall = 0x7f0c018f;
        sdk_overlay_tip_dl_task = 0x7f0c0190;
        sdk_overlay_two_button = 0x7f0c0191;
        sdk_overlay_usagestatus = 0x7f0c0192;
        sdk_reward__overlay = 0x7f0c0193;
    }

    /**
     * Private and empty, so no code outside this class can create an instance; all access goes
     * through the static fields, and a literal field can be changed only by editing its
     * initializer and recompiling every class that reads it.
     */
    private R$layout() {}
}
