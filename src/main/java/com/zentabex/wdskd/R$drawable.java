/*
 * Maps drawable resource names to the int ids that Android resource lookups take, with one public
 * static final int per name in a final class that cannot be instantiated. Every value shares the
 * same 0x7f07 upper half. The lower 16 bits rise by exactly one from each constant to the next,
 * from 0x0006 on the first to 0x02da on the last, so the 725 constants hold 725 distinct ids.
 * Other code reads these fields by name. The class keeps no state and needs no call order.
 */
package com.zentabex.wdskd;

/**
 * Holds constants only. It is final and its one constructor is private, so it can be neither
 * subclassed nor instantiated from outside, and every field is read statically, as in
 * R$drawable.loading.
 */
public final class R$drawable {
  /**
   * Each id follows Android's package, type and entry layout. 0x7f is the package byte used for an
   * app's own resources, 0x07 is the type byte shared by every constant in this class, and 0x0006
   * is the entry index. Android does not promise that these numbers stay the same from one build
   * to the next, so wherever an id must outlive the running process, store the resource name, not
   * this number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * The entry index rises by exactly one per constant, from 0x0006 above to 0x0007 here. That
   * steady step keeps every id in the class distinct, and it also means a field's place in the
   * list decides its number.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  /**
   * These fields are Java constant variables, so any class that reads one takes its value when
   * that class is built. Editing a number here without rebuilding those readers leaves them
   * holding the old id.
   */
  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * In decimal, which is how an id usually shows up in a log or a debugger, 0x7f070009 is
   * 2131165184 plus 9, or 2131165193. The 0x7f top byte keeps the sign bit clear, so every id in
   * this class is a positive int.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The digits at the end of a name play no part in its id. This _000 constant and the _015 one
   * below differ by one (0x0b and 0x0c), not by fifteen, because only their places in the list set
   * their values.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  /**
   * Worked position: the entry index here is 0x18, or 24. The first index is 6 and each step adds
   * one, so this is constant number 24 - 6 + 1 = 19 in the class.
   */
  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  /**
   * The dark and light variants are separate resources with adjacent ids, 0x2e here and 0x2f next.
   * A caller that chooses between them has to pick the field itself, because no flag in the id
   * marks the variant.
   */
  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  /**
   * Name length has no effect on the id. This long name gets 0x36 like any short one, so renaming
   * a field keeps its number only if its place in the list stays the same.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  public static final int abc_vector_test = 0x7f07005b;

  /**
   * Index 0x5c, or 92, makes this constant number 87. It also shows the values following the names
   * in order, since it comes directly after the abc_ run, whose last index is 0x5b.
   */
  public static final int about_back = 0x7f07005c;

  public static final int about_top = 0x7f07005d;

  public static final int about_us_icon = 0x7f07005e;

  public static final int action_bar_title_left = 0x7f07005f;

  public static final int action_bar_title_right = 0x7f070060;

  public static final int actionbar_action_bg = 0x7f070061;

  public static final int actionbar_bg = 0x7f070062;

  public static final int avd_hide_password = 0x7f070063;

  public static final int avd_show_password = 0x7f070064;

  /**
   * Names that look alike, such as base_action_bg here and base_actionbar_action_bg below, are
   * separate fields with ids 0x65 and 0x66. One character's difference in a reference selects a
   * different drawable without any error.
   */
  public static final int base_action_bg = 0x7f070065;

  public static final int base_actionbar_action_bg = 0x7f070066;

  public static final int base_actionbar_bg = 0x7f070067;

  public static final int base_bg_footer = 0x7f070068;

  public static final int base_border_top = 0x7f070069;

  public static final int base_dialog_action_bg = 0x7f07006a;

  public static final int base_dialog_bg = 0x7f07006b;

  public static final int base_divider = 0x7f07006c;

  public static final int base_divider_v = 0x7f07006d;

  public static final int base_overlay_r = 0x7f07006e;

  public static final int base_sheet_action_bg = 0x7f07006f;

  public static final int base_toast_bg = 0x7f070070;

  /**
   * Index 0x71, or 113, makes this constant number 108. Its full decimal id is 2131165184 + 113 =
   * 2131165297.
   */
  public static final int battery_level = 0x7f070071;

  public static final int bd_bg_blur_white = 0x7f070072;

  public static final int bd_bg_square_round_corner_blue = 0x7f070073;

  public static final int bd_progress_bar_horizontal_blue = 0x7f070074;

  public static final int bd_rsp_big_red_heart = 0x7f070075;

  public static final int bd_rsp_small_red_heart = 0x7f070076;

  public static final int bg_ad_video_progress = 0x7f070077;

  public static final int bg_ad_video_progress_gray = 0x7f070078;

  public static final int bg_bt_turn_red = 0x7f070079;

  /**
   * The hex-like digits inside this name belong to the identifier only. They do not feed the id,
   * whose entry index, 0x7a, comes only from where the field sits in the list.
   */
  public static final int bg_button_4777e1_to_355db6 = 0x7f07007a;

  public static final int bg_button_c7c7c7 = 0x7f07007b;

  public static final int bg_button_ff7441_to_ff9f47 = 0x7f07007c;

  public static final int bg_center_window = 0x7f07007d;

  public static final int bg_default_placeholder = 0x7f07007e;

  public static final int bg_first_content = 0x7f07007f;

  public static final int bg_first_title = 0x7f070080;

  public static final int bg_login = 0x7f070081;

  public static final int bg_login_gouxuan = 0x7f070082;

  public static final int bg_mine_info = 0x7f070083;

  public static final int bg_mini_video_bottom = 0x7f070084;

  public static final int bg_pop_dialog = 0x7f070085;

  public static final int bg_real_account = 0x7f070086;

  public static final int bg_real_input = 0x7f070087;

  public static final int browser_progress_back = 0x7f070088;

  public static final int browser_progress_bg = 0x7f070089;

  public static final int browser_progress_front = 0x7f07008a;

  public static final int btn_checkbox_checked_mtrl = 0x7f07008b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07008c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07008d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07008e;

  public static final int btn_radio_off_mtrl = 0x7f07008f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070090;

  public static final int btn_radio_on_mtrl = 0x7f070091;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070092;

  /**
   * As with other names that hold hex-like runs, the digits here are part of the spelling that a
   * reference must match exactly. The value, 0x7f070093, is set the same way as every other id in
   * the class.
   */
  public static final int c_body_66fc3b40_r30 = 0x7f070093;

  public static final int c_body_color_r30 = 0x7f070094;

  public static final int c_body_fc3b40_r30 = 0x7f070095;

  public static final int c_body_gray_r30 = 0x7f070096;

  public static final int c_body_white_r12 = 0x7f070097;

  public static final int c_border_emphasis_c = 0x7f070098;

  public static final int c_border_task_wall_bt_or = 0x7f070099;

  public static final int checkbox_style = 0x7f07009a;

  public static final int cpu_drama_video = 0x7f07009b;

  public static final int design_fab_background = 0x7f07009c;

  public static final int design_ic_visibility = 0x7f07009d;

  public static final int design_ic_visibility_off = 0x7f07009e;

  public static final int design_password_eye = 0x7f07009f;

  public static final int design_snackbar_background = 0x7f0700a0;

  /**
   * A one-word name such as divider is still unique here, because Java rejects a second field with
   * the same name in one class. So no two drawables can share a constant, and no name can map to
   * two ids.
   */
  public static final int divider = 0x7f0700a1;

  /**
   * The five numbered anim_color frames below take the adjacent ids 0xa2 through 0xa6. That
   * adjacency holds in this file only, so reach each frame by its own field rather than by adding
   * an offset to the _0 id.
   */
  public static final int dm_noti_download_anim_color_0 = 0x7f0700a2;

  public static final int dm_noti_download_anim_color_1 = 0x7f0700a3;

  public static final int dm_noti_download_anim_color_2 = 0x7f0700a4;

  public static final int dm_noti_download_anim_color_3 = 0x7f0700a5;

  public static final int dm_noti_download_anim_color_4 = 0x7f0700a6;

  /**
   * The _ard8 frames form a second adjacent run, 0xa7 to 0xab, directly after the first. Each
   * frame has its own id; the run does not share one with its plain counterpart.
   */
  public static final int dm_noti_download_anim_color_ard8_0 = 0x7f0700a7;

  public static final int dm_noti_download_anim_color_ard8_1 = 0x7f0700a8;

  public static final int dm_noti_download_anim_color_ard8_2 = 0x7f0700a9;

  public static final int dm_noti_download_anim_color_ard8_3 = 0x7f0700aa;

  public static final int dm_noti_download_anim_color_ard8_4 = 0x7f0700ab;

  /**
   * The white frames run from 0xac to 0xb0. Counting the three runs of five, the fifteen frame
   * constants fill indexes 0xa2 through 0xb0 with no gaps.
   */
  public static final int dm_noti_download_anim_white_0 = 0x7f0700ac;

  public static final int dm_noti_download_anim_white_1 = 0x7f0700ad;

  public static final int dm_noti_download_anim_white_2 = 0x7f0700ae;

  public static final int dm_noti_download_anim_white_3 = 0x7f0700af;

  public static final int dm_noti_download_anim_white_4 = 0x7f0700b0;

  public static final int dm_noti_download_cancel_color = 0x7f0700b1;

  public static final int dm_noti_download_cancel_white = 0x7f0700b2;

  public static final int dm_noti_download_color = 0x7f0700b3;

  public static final int dm_noti_download_color_ard8 = 0x7f0700b4;

  public static final int dm_noti_download_done_color_ard8 = 0x7f0700b5;

  public static final int dm_noti_download_error_color = 0x7f0700b6;

  public static final int dm_noti_download_error_color_ard8 = 0x7f0700b7;

  public static final int dm_noti_download_error_white = 0x7f0700b8;

  public static final int dm_noti_download_finish_color = 0x7f0700b9;

  public static final int dm_noti_download_finish_white = 0x7f0700ba;

  public static final int dm_noti_download_warning_color_ard8 = 0x7f0700bb;

  public static final int dm_noti_download_white = 0x7f0700bc;

  /**
   * Index 0xbd, or 189, makes this constant number 184. Its decimal id is 2131165184 + 189 =
   * 2131165373.
   */
  public static final int dm_noti_icon_done = 0x7f0700bd;

  public static final int dm_noti_icon_download = 0x7f0700be;

  public static final int dm_noti_icon_error = 0x7f0700bf;

  public static final int dm_noti_icon_warning = 0x7f0700c0;

  public static final int dm_noti_stat_sys_complete = 0x7f0700c1;

  public static final int dm_noti_stat_sys_download = 0x7f0700c2;

  public static final int dm_noti_stat_sys_error = 0x7f0700c3;

  public static final int dm_noti_stat_sys_warning = 0x7f0700c4;

  public static final int download_confirm_background_confirm = 0x7f0700c5;

  public static final int download_confirm_background_landscape = 0x7f0700c6;

  public static final int download_confirm_background_portrait = 0x7f0700c7;

  /**
   * drawable_loading (0xc8), loading (0x1ff) and progress_loading (0x295) are three separate
   * resources despite their related names. Swapping one reference for another changes which
   * drawable is loaded.
   */
  public static final int drawable_loading = 0x7f0700c8;

  public static final int edittext_btm_line_color = 0x7f0700c9;

  /**
   * The gdt_ run starts at index 0xca, or 202, which makes this constant number 197. Its 24 fields
   * run through 0xe1 and 0xe2 at the end of the run.
   */
  public static final int gdt_ic_back = 0x7f0700ca;

  public static final int gdt_ic_browse = 0x7f0700cb;

  public static final int gdt_ic_download = 0x7f0700cc;

  public static final int gdt_ic_enter_fullscreen = 0x7f0700cd;

  public static final int gdt_ic_exit_fullscreen = 0x7f0700ce;

  public static final int gdt_ic_express_back_to_port = 0x7f0700cf;

  public static final int gdt_ic_express_close = 0x7f0700d0;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f0700d1;

  /**
   * The pause and play ids, 0xd2 and 0xd3 here, differ by one only because of their order in the
   * list. A toggle between them has to name both fields.
   */
  public static final int gdt_ic_express_pause = 0x7f0700d2;

  public static final int gdt_ic_express_play = 0x7f0700d3;

  public static final int gdt_ic_express_volume_off = 0x7f0700d4;

  public static final int gdt_ic_express_volume_on = 0x7f0700d5;

  public static final int gdt_ic_native_back = 0x7f0700d6;

  public static final int gdt_ic_native_download = 0x7f0700d7;

  public static final int gdt_ic_native_volume_off = 0x7f0700d8;

  public static final int gdt_ic_native_volume_on = 0x7f0700d9;

  public static final int gdt_ic_pause = 0x7f0700da;

  public static final int gdt_ic_play = 0x7f0700db;

  public static final int gdt_ic_progress_thumb_normal = 0x7f0700dc;

  public static final int gdt_ic_replay = 0x7f0700dd;

  public static final int gdt_ic_seekbar_background = 0x7f0700de;

  public static final int gdt_ic_seekbar_progress = 0x7f0700df;

  public static final int gdt_ic_video_detail_close = 0x7f0700e0;

  public static final int gdt_ic_volume_off = 0x7f0700e1;

  public static final int gdt_ic_volume_on = 0x7f0700e2;

  public static final int gold_master_progress_bg = 0x7f0700e3;

  public static final int goto_receive_money = 0x7f0700e4;

  /**
   * The hiad_ run starts at index 0xe5, or 229, which makes this constant number 224. Each _hm
   * name sits directly after its plain twin, so the pairs take adjacent ids, such as 0xe5 and 0xe6
   * here.
   */
  public static final int hiad_app_down_btn_installing = 0x7f0700e5;

  public static final int hiad_app_down_btn_installing_hm = 0x7f0700e6;

  public static final int hiad_app_down_btn_normal = 0x7f0700e7;

  public static final int hiad_app_down_btn_normal_hm = 0x7f0700e8;

  public static final int hiad_app_down_btn_processing = 0x7f0700e9;

  public static final int hiad_app_down_btn_processing_hm = 0x7f0700ea;

  public static final int hiad_arrow_scan = 0x7f0700eb;

  public static final int hiad_banner_close_btn = 0x7f0700ec;

  public static final int hiad_banner_skip_whythisad = 0x7f0700ed;

  public static final int hiad_bg_ad_label = 0x7f0700ee;

  public static final int hiad_bg_ad_source = 0x7f0700ef;

  public static final int hiad_bg_permission_circle = 0x7f0700f0;

  public static final int hiad_bg_skip_text = 0x7f0700f1;

  public static final int hiad_box_checked = 0x7f0700f2;

  public static final int hiad_box_uncheck = 0x7f0700f3;

  public static final int hiad_btn_continue = 0x7f0700f4;

  public static final int hiad_btn_continue_pressed = 0x7f0700f5;

  public static final int hiad_btn_splash = 0x7f0700f6;

  public static final int hiad_chevron_right = 0x7f0700f7;

  public static final int hiad_choices_adchoice = 0x7f0700f8;

  public static final int hiad_choices_feedback_background = 0x7f0700f9;

  public static final int hiad_choices_feedback_close = 0x7f0700fa;

  public static final int hiad_choices_feedback_focus = 0x7f0700fb;

  public static final int hiad_choices_feedback_normal = 0x7f0700fc;

  public static final int hiad_choices_feedback_press = 0x7f0700fd;

  public static final int hiad_choices_feedback_special = 0x7f0700fe;

  public static final int hiad_choices_feedback_x = 0x7f0700ff;

  public static final int hiad_choices_whythisad_x = 0x7f070100;

  public static final int hiad_complain_icon = 0x7f070101;

  public static final int hiad_compliance_icon = 0x7f070102;

  public static final int hiad_default_dsp_logo = 0x7f070103;

  public static final int hiad_default_slogan = 0x7f070104;

  public static final int hiad_feedback_item = 0x7f070105;

  public static final int hiad_feedback_right_arrow = 0x7f070106;

  public static final int hiad_feedback_sharp = 0x7f070107;

  public static final int hiad_feedback_view_bg = 0x7f070108;

  public static final int hiad_feedback_view_row = 0x7f070109;

  public static final int hiad_hm_bg_ad_label = 0x7f07010a;

  public static final int hiad_hm_bg_skip_text = 0x7f07010b;

  public static final int hiad_hm_close_btn = 0x7f07010c;

  public static final int hiad_hm_info = 0x7f07010d;

  public static final int hiad_ic_pro_icon = 0x7f07010e;

  public static final int hiad_native_tpt_list_page_btn = 0x7f07010f;

  public static final int hiad_pause = 0x7f070110;

  public static final int hiad_play = 0x7f070111;

  public static final int hiad_scan = 0x7f070112;

  public static final int hiad_selector_bg_btn_continue = 0x7f070113;

  public static final int hiad_selector_ic_sound_check = 0x7f070114;

  public static final int hiad_shake_phone = 0x7f070115;

  public static final int hiad_splash_circle_bg = 0x7f070116;

  public static final int hiad_splash_pro_bg = 0x7f070117;

  public static final int hiad_splash_pro_bg_scan = 0x7f070118;

  public static final int hiad_swipe_arrow = 0x7f070119;

  public static final int hiad_video_buffer_progress = 0x7f07011a;

  public static final int hiad_video_mute = 0x7f07011b;

  public static final int hiad_video_unmute = 0x7f07011c;

  /**
   * Index 0x11d, or 285, makes this constant number 280. Its decimal id is 2131165184 + 285 =
   * 2131165469.
   */
  public static final int ic_check_login_bg = 0x7f07011d;

  public static final int ic_check_login_duihao = 0x7f07011e;

  public static final int ic_clock_black_24dp = 0x7f07011f;

  public static final int ic_common_btn_false = 0x7f070120;

  public static final int ic_common_btn_true = 0x7f070121;

  public static final int ic_common_close = 0x7f070122;

  public static final int ic_common_first_btn = 0x7f070123;

  public static final int ic_download_confirm_close = 0x7f070124;

  public static final int ic_icon_delete = 0x7f070125;

  public static final int ic_keyboard_black_24dp = 0x7f070126;

  /**
   * Index 0x127, or 295, makes this constant number 290, and its decimal id is 2131165479. Like
   * every field here, it carries only the drawable id, not the image itself.
   */
  public static final int ic_launcher = 0x7f070127;

  public static final int ic_login_hint = 0x7f070128;

  public static final int ic_mine_back = 0x7f070129;

  public static final int ic_mtrl_checked_circle = 0x7f07012a;

  public static final int ic_mtrl_chip_checked_black = 0x7f07012b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07012c;

  public static final int ic_mtrl_chip_close_circle = 0x7f07012d;

  public static final int ic_splash_bottom = 0x7f07012e;

  public static final int ic_stat_bd_notif_download = 0x7f07012f;

  /**
   * The ksad_ run starts at index 0x130, or 304, which makes this constant number 299. It is the
   * longest run of shared-prefix names in the class and reaches index 0x1fc before the next prefix
   * begins.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f070130;

  public static final int ksad_ad_dislike_gray = 0x7f070131;

  public static final int ksad_ad_dislike_white = 0x7f070132;

  public static final int ksad_ad_hand = 0x7f070133;

  public static final int ksad_ad_live_end = 0x7f070134;

  public static final int ksad_api_default_app_icon = 0x7f070135;

  public static final int ksad_arrow_left = 0x7f070136;

  public static final int ksad_author_icon_bg = 0x7f070137;

  public static final int ksad_click_wave_bg = 0x7f070138;

  public static final int ksad_compliance_view_bg = 0x7f070139;

  public static final int ksad_compliance_white_bg = 0x7f07013a;

  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f07013b;

  public static final int ksad_coupon_dialog_bg = 0x7f07013c;

  public static final int ksad_default_app_icon = 0x7f07013d;

  public static final int ksad_download_progress_mask_bg = 0x7f07013e;

  public static final int ksad_draw_bottom_bg = 0x7f07013f;

  public static final int ksad_draw_card_close = 0x7f070140;

  public static final int ksad_draw_card_white_bg = 0x7f070141;

  public static final int ksad_draw_concert_light_bg = 0x7f070142;

  public static final int ksad_draw_convert_light_press = 0x7f070143;

  public static final int ksad_draw_convert_light_unpress = 0x7f070144;

  public static final int ksad_draw_convert_normal_bg = 0x7f070145;

  public static final int ksad_draw_download_progress = 0x7f070146;

  public static final int ksad_feed_app_download_before_bg = 0x7f070147;

  public static final int ksad_feed_download_progress = 0x7f070148;

  public static final int ksad_feed_immerse_image_bg = 0x7f070149;

  public static final int ksad_feed_immerse_video_bg = 0x7f07014a;

  public static final int ksad_feed_shake_bg = 0x7f07014b;

  public static final int ksad_feed_webview_bg = 0x7f07014c;

  public static final int ksad_ic_arrow_right = 0x7f07014d;

  public static final int ksad_ic_arrow_right_main_color = 0x7f07014e;

  public static final int ksad_ic_clock = 0x7f07014f;

  public static final int ksad_ic_clock_grey = 0x7f070150;

  public static final int ksad_ic_default_user_avatar = 0x7f070151;

  public static final int ksad_ic_fire = 0x7f070152;

  public static final int ksad_ic_reflux_recommend = 0x7f070153;

  public static final int ksad_ic_rotate_line = 0x7f070154;

  public static final int ksad_ic_rotate_phone = 0x7f070155;

  public static final int ksad_ic_shake_hand = 0x7f070156;

  public static final int ksad_ic_shake_phone = 0x7f070157;

  public static final int ksad_icon_auto_close = 0x7f070158;

  public static final int ksad_image_player_sweep1 = 0x7f070159;

  public static final int ksad_image_player_sweep2 = 0x7f07015a;

  public static final int ksad_install_dialog_bg = 0x7f07015b;

  public static final int ksad_install_tips_bg = 0x7f07015c;

  public static final int ksad_install_tips_bottom_bg = 0x7f07015d;

  public static final int ksad_install_tips_btn_install_bg = 0x7f07015e;

  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f07015f;

  public static final int ksad_install_tips_ic_close = 0x7f070160;

  public static final int ksad_interstitail_guide_bg = 0x7f070161;

  public static final int ksad_interstitail_guide_landing_page_bg = 0x7f070162;

  public static final int ksad_interstitial_actionbar_app_progress = 0x7f070163;

  public static final int ksad_interstitial_btn_bg = 0x7f070164;

  public static final int ksad_interstitial_btn_voice = 0x7f070165;

  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f070166;

  public static final int ksad_interstitial_close = 0x7f070167;

  public static final int ksad_interstitial_guide_button_img = 0x7f070168;

  public static final int ksad_interstitial_guide_button_img_vertical = 0x7f070169;

  public static final int ksad_interstitial_guide_h_bg = 0x7f07016a;

  public static final int ksad_interstitial_guide_v_bg = 0x7f07016b;

  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f07016c;

  public static final int ksad_interstitial_left_arrow = 0x7f07016d;

  public static final int ksad_interstitial_left_slide_bg = 0x7f07016e;

  public static final int ksad_interstitial_mute = 0x7f07016f;

  public static final int ksad_interstitial_playable_timer_bg = 0x7f070170;

  public static final int ksad_interstitial_right_arrow = 0x7f070171;

  public static final int ksad_interstitial_right_slide_bg = 0x7f070172;

  public static final int ksad_interstitial_toast_bg = 0x7f070173;

  public static final int ksad_interstitial_toast_logo = 0x7f070174;

  public static final int ksad_interstitial_unmute = 0x7f070175;

  public static final int ksad_interstitial_video_play = 0x7f070176;

  public static final int ksad_jinniu_light_sweep = 0x7f070177;

  /**
   * The doubled ksad_ksad_ prefix is simply how this name is spelled. A reference must spell it
   * exactly that way, or the build fails to find the field.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f070178;

  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f070179;

  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f07017a;

  public static final int ksad_live_icon_corner_badge_bg = 0x7f07017b;

  public static final int ksad_live_top_back = 0x7f07017c;

  public static final int ksad_logo_bg_big_radius = 0x7f07017d;

  public static final int ksad_logo_gray = 0x7f07017e;

  public static final int ksad_logo_white = 0x7f07017f;

  public static final int ksad_main_color_card_bg = 0x7f070180;

  public static final int ksad_message_toast_2_bg = 0x7f070181;

  public static final int ksad_message_toast_bg = 0x7f070182;

  public static final int ksad_native_video_duration_bg = 0x7f070183;

  public static final int ksad_navi_back_selector = 0x7f070184;

  public static final int ksad_navi_close_selector = 0x7f070185;

  public static final int ksad_navigation_back = 0x7f070186;

  public static final int ksad_navigation_back_pressed = 0x7f070187;

  public static final int ksad_navigation_close = 0x7f070188;

  public static final int ksad_navigation_close_pressed = 0x7f070189;

  public static final int ksad_notification_control_btn_bg_checked = 0x7f07018a;

  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f07018b;

  public static final int ksad_notification_default_icon = 0x7f07018c;

  public static final int ksad_notification_install_bg = 0x7f07018d;

  public static final int ksad_notification_progress = 0x7f07018e;

  public static final int ksad_notification_small_icon = 0x7f07018f;

  public static final int ksad_page_close = 0x7f070190;

  public static final int ksad_photo_video_play_icon_2 = 0x7f070191;

  public static final int ksad_play_again_dialog_img = 0x7f070192;

  public static final int ksad_play_again_dialog_img_bg = 0x7f070193;

  public static final int ksad_playable_pre_tips_bg = 0x7f070194;

  public static final int ksad_reward_apk_stars_divider = 0x7f070195;

  public static final int ksad_reward_apk_tags_divider = 0x7f070196;

  public static final int ksad_reward_call_bg = 0x7f070197;

  public static final int ksad_reward_card_bg = 0x7f070198;

  public static final int ksad_reward_card_close = 0x7f070199;

  public static final int ksad_reward_card_tag_bg = 0x7f07019a;

  public static final int ksad_reward_card_tag_white_bg = 0x7f07019b;

  public static final int ksad_reward_deep_task_icon_bg = 0x7f07019c;

  public static final int ksad_reward_deep_task_view_bg = 0x7f07019d;

  public static final int ksad_reward_follow_add = 0x7f07019e;

  public static final int ksad_reward_follow_arrow_down = 0x7f07019f;

  public static final int ksad_reward_gift = 0x7f0701a0;

  public static final int ksad_reward_install_btn_bg = 0x7f0701a1;

  public static final int ksad_reward_jinniu_close = 0x7f0701a2;

  public static final int ksad_reward_live_action_bottom_bg = 0x7f0701a3;

  public static final int ksad_reward_live_app_download_bg = 0x7f0701a4;

  public static final int ksad_reward_live_download_progress = 0x7f0701a5;

  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f0701a6;

  public static final int ksad_reward_live_end_bottom_bg = 0x7f0701a7;

  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f0701a8;

  public static final int ksad_reward_open_land_page_time_bg = 0x7f0701a9;

  public static final int ksad_reward_order_card_coupon_divider = 0x7f0701aa;

  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f0701ab;

  public static final int ksad_reward_origrin_live_button_bg = 0x7f0701ac;

  public static final int ksad_reward_preload = 0x7f0701ad;

  public static final int ksad_reward_preview_skip_div = 0x7f0701ae;

  public static final int ksad_reward_preview_skip_image = 0x7f0701af;

  public static final int ksad_reward_red_right_arrow = 0x7f0701b0;

  public static final int ksad_reward_reflux_recommand = 0x7f0701b1;

  public static final int ksad_reward_reflux_title_close = 0x7f0701b2;

  public static final int ksad_reward_step_big_icon_forground = 0x7f0701b3;

  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0701b4;

  public static final int ksad_reward_step_icon_checked = 0x7f0701b5;

  public static final int ksad_reward_task_dialog_bg = 0x7f0701b6;

  public static final int ksad_sdk_logo = 0x7f0701b7;

  public static final int ksad_seekbar_btn_slider = 0x7f0701b8;

  public static final int ksad_seekbar_btn_slider_gray = 0x7f0701b9;

  public static final int ksad_shake_center_bg = 0x7f0701ba;

  public static final int ksad_shake_layout_bg = 0x7f0701bb;

  public static final int ksad_shake_tips_bg = 0x7f0701bc;

  public static final int ksad_shake_tips_icon_bg = 0x7f0701bd;

  public static final int ksad_skip_view_bg = 0x7f0701be;

  public static final int ksad_splash_actionbar_bg = 0x7f0701bf;

  public static final int ksad_splash_bg_slide = 0x7f0701c0;

  public static final int ksad_splash_endcard_btn_bg = 0x7f0701c1;

  public static final int ksad_splash_endcard_close = 0x7f0701c2;

  public static final int ksad_splash_endcard_close_bg = 0x7f0701c3;

  public static final int ksad_splash_endcard_giftbox = 0x7f0701c4;

  public static final int ksad_splash_endcard_title = 0x7f0701c5;

  public static final int ksad_splash_float_white_bg = 0x7f0701c6;

  public static final int ksad_splash_hand = 0x7f0701c7;

  public static final int ksad_splash_hand_lb = 0x7f0701c8;

  public static final int ksad_splash_hand_lt = 0x7f0701c9;

  public static final int ksad_splash_hand_rb = 0x7f0701ca;

  public static final int ksad_splash_hand_rt = 0x7f0701cb;

  public static final int ksad_splash_logo = 0x7f0701cc;

  public static final int ksad_splash_logo_bg = 0x7f0701cd;

  public static final int ksad_splash_mute = 0x7f0701ce;

  public static final int ksad_splash_mute_pressed = 0x7f0701cf;

  public static final int ksad_splash_side_bg = 0x7f0701d0;

  public static final int ksad_splash_sound_selector = 0x7f0701d1;

  public static final int ksad_splash_unmute = 0x7f0701d2;

  public static final int ksad_splash_unmute_pressed = 0x7f0701d3;

  public static final int ksad_splash_vplus_close = 0x7f0701d4;

  public static final int ksad_split_mini_video_close_btn = 0x7f0701d5;

  /**
   * The checked, half and unchecked star constants take the adjacent ids 0x1d6, 0x1d7 and 0x1d8.
   * They follow the order of their names, not any star value.
   */
  public static final int ksad_star_checked = 0x7f0701d6;

  public static final int ksad_star_half = 0x7f0701d7;

  public static final int ksad_star_unchecked = 0x7f0701d8;

  public static final int ksad_tips_card_bg = 0x7f0701d9;

  public static final int ksad_toast_corner_bg = 0x7f0701da;

  public static final int ksad_toast_text = 0x7f0701db;

  public static final int ksad_video_actionbar_app_progress = 0x7f0701dc;

  public static final int ksad_video_actionbar_cover_bg = 0x7f0701dd;

  public static final int ksad_video_actionbar_cover_normal = 0x7f0701de;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f0701df;

  public static final int ksad_video_actionbar_h5_bg = 0x7f0701e0;

  public static final int ksad_video_app_12_bg = 0x7f0701e1;

  public static final int ksad_video_app_16_bg = 0x7f0701e2;

  public static final int ksad_video_app_20_bg = 0x7f0701e3;

  public static final int ksad_video_btn_bg = 0x7f0701e4;

  public static final int ksad_video_closedialog_bg = 0x7f0701e5;

  public static final int ksad_video_install_bg = 0x7f0701e6;

  /**
   * As with other numbered names, 165 and 176 are only part of the identifiers. The two ids are
   * 0x1e7 and 0x1e8, one apart.
   */
  public static final int ksad_video_play_165 = 0x7f0701e7;

  public static final int ksad_video_play_176 = 0x7f0701e8;

  public static final int ksad_video_player_back_btn = 0x7f0701e9;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0701ea;

  public static final int ksad_video_player_fullscreen_btn = 0x7f0701eb;

  public static final int ksad_video_player_pause_btn = 0x7f0701ec;

  public static final int ksad_video_player_pause_center = 0x7f0701ed;

  public static final int ksad_video_player_play_btn = 0x7f0701ee;

  public static final int ksad_video_progress = 0x7f0701ef;

  public static final int ksad_video_progress_normal = 0x7f0701f0;

  public static final int ksad_video_reward_deep_task_icon = 0x7f0701f1;

  public static final int ksad_video_reward_icon = 0x7f0701f2;

  public static final int ksad_video_skip_icon = 0x7f0701f3;

  public static final int ksad_video_sound_close = 0x7f0701f4;

  public static final int ksad_video_sound_open = 0x7f0701f5;

  public static final int ksad_video_sound_selector = 0x7f0701f6;

  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0701f7;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0701f8;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0701f9;

  public static final int ksad_web_reward_task_img = 0x7f0701fa;

  public static final int ksad_web_reward_task_text_bg = 0x7f0701fb;

  public static final int ksad_web_tip_bar_close_button = 0x7f0701fc;

  /**
   * Index 0x1fd, or 509, makes this constant number 504. Its decimal id is 2131165184 + 509 =
   * 2131165693.
   */
  public static final int layer_progress_bar = 0x7f0701fd;

  public static final int list_divider_horizontal = 0x7f0701fe;

  public static final int loading = 0x7f0701ff;

  /**
   * This is the first entry index to pass 0x1ff, reaching 0x200, or 512. The entry field is a full
   * 16 bits, so indexes up to 0xffff fit without touching the shared 0x7f07 upper half.
   */
  public static final int login_btn = 0x7f070200;

  public static final int login_btn_youke = 0x7f070201;

  public static final int login_logo = 0x7f070202;

  /**
   * The material_ run begins at index 0x203. Its names can be mistaken for the mtrl_ fields
   * further down, which start at 0x218, but the two runs hold different ids.
   */
  public static final int material_cursor_drawable = 0x7f070203;

  public static final int material_ic_calendar_black_24dp = 0x7f070204;

  public static final int material_ic_clear_black_24dp = 0x7f070205;

  public static final int material_ic_edit_black_24dp = 0x7f070206;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070207;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070208;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070209;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07020a;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07020b;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07020c;

  public static final int me_go_black = 0x7f07020d;

  public static final int me_invite = 0x7f07020e;

  public static final int me_logout = 0x7f07020f;

  public static final int me_unregist = 0x7f070210;

  public static final int mine_avatar_bg = 0x7f070211;

  public static final int mine_bg = 0x7f070212;

  public static final int mine_content = 0x7f070213;

  public static final int mine_copy = 0x7f070214;

  public static final int mine_title_gradient_left = 0x7f070215;

  public static final int mine_title_gradient_right = 0x7f070216;

  public static final int mine_version_red = 0x7f070217;

  public static final int mtrl_dialog_background = 0x7f070218;

  public static final int mtrl_dropdown_arrow = 0x7f070219;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07021a;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07021b;

  public static final int mtrl_ic_cancel = 0x7f07021c;

  public static final int mtrl_ic_error = 0x7f07021d;

  public static final int mtrl_navigation_bar_item_background = 0x7f07021e;

  public static final int mtrl_popupmenu_background = 0x7f07021f;

  public static final int mtrl_popupmenu_background_dark = 0x7f070220;

  public static final int mtrl_tabs_default_indicator = 0x7f070221;

  public static final int native_video_bt = 0x7f070222;

  public static final int navigation_empty_icon = 0x7f070223;

  /**
   * normal (0x224) and pressed (0x292) are generic single-word names with no relation in their
   * ids. They sit 110 entries apart because they are far apart in the list.
   */
  public static final int normal = 0x7f070224;

  public static final int notification_action_background = 0x7f070225;

  public static final int notification_bg = 0x7f070226;

  public static final int notification_bg_low = 0x7f070227;

  public static final int notification_bg_low_normal = 0x7f070228;

  public static final int notification_bg_low_pressed = 0x7f070229;

  public static final int notification_bg_normal = 0x7f07022a;

  public static final int notification_bg_normal_pressed = 0x7f07022b;

  public static final int notification_btn = 0x7f07022c;

  public static final int notification_icon = 0x7f07022d;

  public static final int notification_icon_background = 0x7f07022e;

  public static final int notification_template_icon_bg = 0x7f07022f;

  public static final int notification_template_icon_low_bg = 0x7f070230;

  public static final int notification_tile_bg = 0x7f070231;

  public static final int notify_panel_notification_icon_bg = 0x7f070232;

  /**
   * The opos_ runs start at index 0x233, or 563, which makes this constant number 558. The
   * opos_mob_ names come first and the opos_mobad_ names follow from 0x23c.
   */
  public static final int opos_mob_drawable_close = 0x7f070233;

  public static final int opos_mob_drawable_download_barcolor = 0x7f070234;

  public static final int opos_mob_drawable_download_btn = 0x7f070235;

  public static final int opos_mob_drawable_download_icon = 0x7f070236;

  public static final int opos_mob_drawable_loading = 0x7f070237;

  public static final int opos_mob_drawable_loading_img = 0x7f070238;

  /**
   * The sound_off and sound_on ids here, 0x239 and 0x23a, are separate from the look-alike pair at
   * 0x267 and 0x268 further down, which differ only in the prefix. Referencing the wrong prefix
   * loads the other pair.
   */
  public static final int opos_mob_drawable_sound_off = 0x7f070239;

  public static final int opos_mob_drawable_sound_on = 0x7f07023a;

  public static final int opos_mob_drawable_video_btn_background = 0x7f07023b;

  public static final int opos_mobad_bg_banner_icon_new_img = 0x7f07023c;

  public static final int opos_mobad_bg_circle_light = 0x7f07023d;

  public static final int opos_mobad_bg_cricle_black = 0x7f07023e;

  public static final int opos_mobad_bg_splash = 0x7f07023f;

  public static final int opos_mobad_bg_split_shadow = 0x7f070240;

  public static final int opos_mobad_bn_black_vector = 0x7f070241;

  public static final int opos_mobad_bn_white_vector = 0x7f070242;

  public static final int opos_mobad_bottom_img_block_close = 0x7f070243;

  public static final int opos_mobad_btn_fading = 0x7f070244;

  public static final int opos_mobad_btn_splash = 0x7f070245;

  public static final int opos_mobad_close_bn = 0x7f070246;

  public static final int opos_mobad_continue_bn = 0x7f070247;

  public static final int opos_mobad_dialog_close = 0x7f070248;

  public static final int opos_mobad_download_vector = 0x7f070249;

  public static final int opos_mobad_drawable_block_close = 0x7f07024a;

  public static final int opos_mobad_drawable_block_icon_stroke = 0x7f07024b;

  public static final int opos_mobad_drawable_block_small_close = 0x7f07024c;

  public static final int opos_mobad_drawable_block_sound_off = 0x7f07024d;

  public static final int opos_mobad_drawable_block_sound_on = 0x7f07024e;

  public static final int opos_mobad_drawable_choose = 0x7f07024f;

  public static final int opos_mobad_drawable_circlr_block_ad_txt = 0x7f070250;

  public static final int opos_mobad_drawable_circlr_block_btn = 0x7f070251;

  public static final int opos_mobad_drawable_circlr_block_click_btn = 0x7f070252;

  public static final int opos_mobad_drawable_circlr_block_click_white_btn = 0x7f070253;

  public static final int opos_mobad_drawable_circlr_btn = 0x7f070254;

  public static final int opos_mobad_drawable_click_bn_normal_red_bg_img = 0x7f070255;

  public static final int opos_mobad_drawable_click_bn_pressed_red_bg_img = 0x7f070256;

  public static final int opos_mobad_drawable_close = 0x7f070257;

  public static final int opos_mobad_drawable_loading = 0x7f070258;

  public static final int opos_mobad_drawable_loading_img = 0x7f070259;

  public static final int opos_mobad_drawable_no_choose = 0x7f07025a;

  public static final int opos_mobad_drawable_rectangle_btn_background = 0x7f07025b;

  public static final int opos_mobad_drawable_reward_block_click_btn = 0x7f07025c;

  public static final int opos_mobad_drawable_reward_bottom_bg = 0x7f07025d;

  public static final int opos_mobad_drawable_reward_dialog_bg = 0x7f07025e;

  public static final int opos_mobad_drawable_reward_endclick_btn = 0x7f07025f;

  public static final int opos_mobad_drawable_reward_label_bg = 0x7f070260;

  public static final int opos_mobad_drawable_reward_no_radius_bottom_bg = 0x7f070261;

  public static final int opos_mobad_drawable_reward_title_bg = 0x7f070262;

  public static final int opos_mobad_drawable_reward_video_click_bn_normal_img = 0x7f070263;

  public static final int opos_mobad_drawable_reward_video_click_bn_pressed_img = 0x7f070264;

  public static final int opos_mobad_drawable_shape_gradient = 0x7f070265;

  public static final int opos_mobad_drawable_shape_gradient_top = 0x7f070266;

  public static final int opos_mobad_drawable_sound_off = 0x7f070267;

  public static final int opos_mobad_drawable_sound_on = 0x7f070268;

  public static final int opos_mobad_drawable_splash_click = 0x7f070269;

  public static final int opos_mobad_drawable_txt_tips_bg = 0x7f07026a;

  public static final int opos_mobad_drawable_video_btn_background = 0x7f07026b;

  public static final int opos_mobad_drawable_view_pager_selector = 0x7f07026c;

  public static final int opos_mobad_feedback_down_arrow = 0x7f07026d;

  public static final int opos_mobad_feedback_down_vector = 0x7f07026e;

  public static final int opos_mobad_full_btn_splash = 0x7f07026f;

  public static final int opos_mobad_full_button_shading = 0x7f070270;

  public static final int opos_mobad_half_background = 0x7f070271;

  public static final int opos_mobad_icon_hand = 0x7f070272;

  public static final int opos_mobad_slide_up = 0x7f070273;

  public static final int opos_mobad_splash_right_side_arrow = 0x7f070274;

  /**
   * Index 0x275, or 629, makes this constant number 624. Its decimal id is 2131165184 + 629 =
   * 2131165813.
   */
  public static final int page_share_btm_share_card = 0x7f070275;

  public static final int page_share_card_ui_warm_btm_card = 0x7f070276;

  public static final int pop_first_bg = 0x7f070277;

  public static final int pop_first_btn = 0x7f070278;

  public static final int pop_first_close = 0x7f070279;

  public static final int pop_first_content = 0x7f07027a;

  public static final int pop_level_content_bg = 0x7f07027b;

  public static final int pop_logout_bg = 0x7f07027c;

  public static final int pop_logout_btn1 = 0x7f07027d;

  public static final int pop_logout_btn2 = 0x7f07027e;

  public static final int pop_protocol_bg = 0x7f07027f;

  public static final int pop_protocol_btn = 0x7f070280;

  public static final int pop_protocol_btn1 = 0x7f070281;

  public static final int pop_protocol_btn2 = 0x7f070282;

  public static final int pop_protocol_content = 0x7f070283;

  public static final int pop_single_btn = 0x7f070284;

  public static final int pop_unregist_bg = 0x7f070285;

  public static final int pop_unregist_btn = 0x7f070286;

  public static final int pop_unregist_btn1 = 0x7f070287;

  public static final int pop_unregist_btn2 = 0x7f070288;

  public static final int pop_unregist_conent = 0x7f070289;

  public static final int pop_unregist_top = 0x7f07028a;

  public static final int pop_version_bg = 0x7f07028b;

  public static final int pop_version_btn = 0x7f07028c;

  public static final int pop_version_conteng = 0x7f07028d;

  public static final int pop_version_line = 0x7f07028e;

  /**
   * progress1 and progress2 take 0x28f and 0x290. The trailing digits reflect only their order in
   * the list, not any relation between the drawables.
   */
  public static final int pop_version_progress1 = 0x7f07028f;

  public static final int pop_version_progress2 = 0x7f070290;

  public static final int pop_version_top = 0x7f070291;

  public static final int pressed = 0x7f070292;

  public static final int progress = 0x7f070293;

  public static final int progress_bg = 0x7f070294;

  public static final int progress_loading = 0x7f070295;

  public static final int qr_code_bg = 0x7f070296;

  public static final int ring_head_background = 0x7f070297;

  public static final int safe_mode_drawable = 0x7f070298;

  public static final int scan_line = 0x7f070299;

  public static final int sdk_bg_ad_end_progress = 0x7f07029a;

  public static final int sdk_bg_ad_progress = 0x7f07029b;

  public static final int sdk_bg_draw_top = 0x7f07029c;

  public static final int sdk_bg_popup_ad_progress = 0x7f07029d;

  public static final int sdk_bg_read_progress = 0x7f07029e;

  public static final int sdk_bg_task_active_progress = 0x7f07029f;

  public static final int sdk_bg_task_progress_ct = 0x7f0702a0;

  public static final int sdk_progress_download = 0x7f0702a1;

  /**
   * seekbar_thumb (0x2a2) is a separate resource from abc_seekbar_thumb_material (0x46) and from
   * the _normal and _pressed fields that follow it at 0x2a3 and 0x2a4.
   */
  public static final int seekbar_thumb = 0x7f0702a2;

  public static final int seekbar_thumb_normal = 0x7f0702a3;

  public static final int seekbar_thumb_pressed = 0x7f0702a4;

  public static final int selector_btn = 0x7f0702a5;

  public static final int selector_btn_new = 0x7f0702a6;

  public static final int selector_comment_report_text = 0x7f0702a7;

  public static final int selector_full_screen_button = 0x7f0702a8;

  public static final int selector_lock_button = 0x7f0702a9;

  public static final int selector_play_button = 0x7f0702aa;

  public static final int selector_read_task_tip = 0x7f0702ab;

  public static final int selector_real_bt = 0x7f0702ac;

  public static final int shadow = 0x7f0702ad;

  public static final int shadow_left = 0x7f0702ae;

  public static final int shadow_right = 0x7f0702af;

  public static final int shape_back_bg = 0x7f0702b0;

  public static final int shape_bg_nimi_video_avatar_shadow = 0x7f0702b1;

  public static final int shape_blue_bt = 0x7f0702b2;

  public static final int shape_item_invite_bg = 0x7f0702b3;

  public static final int shape_play_bg = 0x7f0702b4;

  public static final int shape_standard_controller_top_bg = 0x7f0702b5;

  public static final int shape_stardard_controller_bottom_bg = 0x7f0702b6;

  public static final int shape_status_view_btn = 0x7f0702b7;

  /**
   * The six switch_custom_ fields run from 0x2b8 to 0x2bd. Each selector comes last in its trio
   * (thumb 0x2ba, track 0x2bd) because selector sorts after off and on.
   */
  public static final int switch_custom_thumb_off = 0x7f0702b8;

  public static final int switch_custom_thumb_on = 0x7f0702b9;

  public static final int switch_custom_thumb_selector = 0x7f0702ba;

  public static final int switch_custom_track_off = 0x7f0702bb;

  public static final int switch_custom_track_on = 0x7f0702bc;

  public static final int switch_custom_track_selector = 0x7f0702bd;

  public static final int test_custom_background = 0x7f0702be;

  public static final int theme_stroke_selector = 0x7f0702bf;

  public static final int toast_bg = 0x7f0702c0;

  /**
   * The numbered toast_earn fields take 0x2c1, 0x2c2 and 0x2c3. As elsewhere, refer to each by
   * name rather than by stepping from the first id.
   */
  public static final int toast_earn1 = 0x7f0702c1;

  public static final int toast_earn2 = 0x7f0702c2;

  public static final int toast_earn3 = 0x7f0702c3;

  public static final int tooltip_frame_dark = 0x7f0702c4;

  public static final int tooltip_frame_light = 0x7f0702c5;

  /**
   * The tt_ names start at index 0x2c6, or 710, which makes this constant number 705. The
   * ttdownloader_ names then follow from 0x2ce.
   */
  public static final int tt_appdownloader_action_bg = 0x7f0702c6;

  public static final int tt_appdownloader_action_new_bg = 0x7f0702c7;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0702c8;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0702c9;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0702ca;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0702cb;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0702cc;

  public static final int tt_draw_close_bg = 0x7f0702cd;

  public static final int ttdownloader_bg_appinfo_btn = 0x7f0702ce;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0702cf;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f0702d0;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0702d1;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0702d2;

  public static final int ttdownloader_bg_transparent = 0x7f0702d3;

  public static final int ttdownloader_bg_white_corner = 0x7f0702d4;

  public static final int ttdownloader_dash_line = 0x7f0702d5;

  public static final int ttdownloader_icon_back_arrow = 0x7f0702d6;

  public static final int ttdownloader_icon_download = 0x7f0702d7;

  public static final int ttdownloader_icon_yes = 0x7f0702d8;

  /**
   * Index 0x2d9, or 729, makes this the next-to-last constant, number 724.
   */
  public static final int upgrade_progress = 0x7f0702d9;

  /**
   * The last constant has index 0x2da, or 730, which makes it number 725 and gives the highest id
   * in the class, 2131165184 + 730 = 2131165914 in decimal. No id here is 0, the value Android
   * resource APIs treat as no resource.
   */
  public static final int vivo_module_ad_download = 0x7f0702da;

  /**
   * Declaring this private constructor stops Java from supplying a public default one, so no
   * instance of the class can be created from outside. That suits a class that has only static
   * constants.
   */
  private R$drawable() {}
}
