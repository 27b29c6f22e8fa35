/*
 * Maps each drawable resource name to a fixed int identifier, the kind that Android calls such as
 * Context.getDrawable or ImageView.setImageResource take to load the matching image, shape or
 * selector. The class holds only public static final int fields with literal values. Each field is
 * therefore a compile-time constant that the Java compiler copies into any class that reads it, so
 * a change to a value here does not reach such callers until they are recompiled. Every value
 * shares the upper 16 bits 0x7f07 and is larger than the one declared before it, so no two names
 * share a drawable ID.
 */
package com.android.base;

/**
 * The class is final and has only a private constructor, so it is never subclassed or
 * instantiated. Callers read its fields statically, for example R$drawable.divider, and pass the
 * int to resource-loading calls.
 */
public final class R$drawable {
	/**
	 * This first value, 0x7f070006, is 2131165190 in decimal, which is the form an int takes in
	 * logs and debuggers. Within this class only the low 16 bits (here 0x0006) differ from one
	 * constant to the next.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
	public static final int abc_action_bar_item_background_material=0x7f070007;
	public static final int abc_btn_borderless_material=0x7f070008;
	public static final int abc_btn_check_material=0x7f070009;
	public static final int abc_btn_check_material_anim=0x7f07000a;
	public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;
	/**
	 * The suffixes 000 and 015 differ by fifteen, but their IDs, 0x7f07000b and 0x7f07000c, differ
	 * by one. A numeric suffix in a name therefore gives no way to compute an ID.
	 */
	public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;
	public static final int abc_btn_colored_material=0x7f07000d;
	public static final int abc_btn_default_mtrl_shape=0x7f07000e;
	public static final int abc_btn_radio_material=0x7f07000f;
	public static final int abc_btn_radio_material_anim=0x7f070010;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
	public static final int abc_cab_background_internal_bg=0x7f070015;
	public static final int abc_cab_background_top_material=0x7f070016;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;
	public static final int abc_control_background_material=0x7f070018;
	public static final int abc_dialog_material_background=0x7f070019;
	public static final int abc_edit_text_material=0x7f07001a;
	public static final int abc_ic_ab_back_material=0x7f07001b;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
	public static final int abc_ic_clear_material=0x7f07001d;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
	public static final int abc_ic_go_search_api_material=0x7f07001f;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
	public static final int abc_ic_menu_overflow_material=0x7f070022;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;
	public static final int abc_ic_search_api_material=0x7f070026;
	public static final int abc_ic_star_black_16dp=0x7f070027;
	public static final int abc_ic_star_black_36dp=0x7f070028;
	public static final int abc_ic_star_black_48dp=0x7f070029;
	public static final int abc_ic_star_half_black_16dp=0x7f07002a;
	public static final int abc_ic_star_half_black_36dp=0x7f07002b;
	public static final int abc_ic_star_half_black_48dp=0x7f07002c;
	public static final int abc_ic_voice_search_api_material=0x7f07002d;
	public static final int abc_item_background_holo_dark=0x7f07002e;
	public static final int abc_item_background_holo_light=0x7f07002f;
	public static final int abc_list_divider_material=0x7f070030;
	public static final int abc_list_divider_mtrl_alpha=0x7f070031;
	public static final int abc_list_focused_holo=0x7f070032;
	public static final int abc_list_longpressed_holo=0x7f070033;
	public static final int abc_list_pressed_holo_dark=0x7f070034;
	public static final int abc_list_pressed_holo_light=0x7f070035;
	/**
	 * Names ending in _dark and _light come in pairs whose IDs are adjacent, for example
	 * 0x7f070036 and 0x7f070037 here. Each member of a pair is still a separate constant that must
	 * be referenced by name.
	 */
	public static final int abc_list_selector_background_transition_holo_dark=0x7f070036;
	public static final int abc_list_selector_background_transition_holo_light=0x7f070037;
	public static final int abc_list_selector_disabled_holo_dark=0x7f070038;
	public static final int abc_list_selector_disabled_holo_light=0x7f070039;
	public static final int abc_list_selector_holo_dark=0x7f07003a;
	public static final int abc_list_selector_holo_light=0x7f07003b;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003c;
	public static final int abc_popup_background_mtrl_mult=0x7f07003d;
	public static final int abc_ratingbar_indicator_material=0x7f07003e;
	public static final int abc_ratingbar_material=0x7f07003f;
	public static final int abc_ratingbar_small_material=0x7f070040;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f070041;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070042;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070043;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f070044;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f070045;
	public static final int abc_seekbar_thumb_material=0x7f070046;
	public static final int abc_seekbar_tick_mark_material=0x7f070047;
	public static final int abc_seekbar_track_material=0x7f070048;
	public static final int abc_spinner_mtrl_am_alpha=0x7f070049;
	public static final int abc_spinner_textfield_background_material=0x7f07004a;
	public static final int abc_switch_thumb_material=0x7f07004b;
	public static final int abc_switch_track_mtrl_alpha=0x7f07004c;
	public static final int abc_tab_indicator_material=0x7f07004d;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f07004e;
	public static final int abc_text_cursor_material=0x7f07004f;
	public static final int abc_text_select_handle_left_mtrl_dark=0x7f070050;
	public static final int abc_text_select_handle_left_mtrl_light=0x7f070051;
	public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070052;
	public static final int abc_text_select_handle_middle_mtrl_light=0x7f070053;
	public static final int abc_text_select_handle_right_mtrl_dark=0x7f070054;
	public static final int abc_text_select_handle_right_mtrl_light=0x7f070055;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f070056;
	public static final int abc_textfield_default_mtrl_alpha=0x7f070057;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070058;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f070059;
	public static final int abc_textfield_search_material=0x7f07005a;
	public static final int abc_vector_test=0x7f07005b;
	/**
	 * The IDs skip from abc_vector_test at 0x7f07005b to 0x7f07005f here, a gap of four. An ID
	 * must always be taken by name and never computed as a neighbour plus one.
	 */
	public static final int action_bar_title_left=0x7f07005f;
	public static final int action_bar_title_right=0x7f070060;
	public static final int avd_hide_password=0x7f070063;
	public static final int avd_show_password=0x7f070064;
	/**
	 * These twelve base_ values run without gaps from 0x7f070065 to 0x7f070070. Because they are
	 * compile-time constants, they may also serve as case labels in a switch on a drawable ID. The
	 * compiler rejects duplicate case labels, and that check passes because every value in this
	 * class is distinct.
	 */
	public static final int base_action_bg=0x7f070065;
	public static final int base_actionbar_action_bg=0x7f070066;
	public static final int base_actionbar_bg=0x7f070067;
	public static final int base_bg_footer=0x7f070068;
	public static final int base_border_top=0x7f070069;
	public static final int base_dialog_action_bg=0x7f07006a;
	public static final int base_dialog_bg=0x7f07006b;
	public static final int base_divider=0x7f07006c;
	public static final int base_divider_v=0x7f07006d;
	public static final int base_overlay_r=0x7f07006e;
	public static final int base_sheet_action_bg=0x7f07006f;
	public static final int base_toast_bg=0x7f070070;
	/**
	 * The IDs jump here from 0x7f070070 to 0x7f07008b. Code that loops over a numeric range of IDs
	 * would step onto values that none of these names holds.
	 */
	public static final int btn_checkbox_checked_mtrl=0x7f07008b;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f07008c;
	public static final int btn_checkbox_unchecked_mtrl=0x7f07008d;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f07008e;
	public static final int btn_radio_off_mtrl=0x7f07008f;
	public static final int btn_radio_off_to_on_mtrl_animation=0x7f070090;
	public static final int btn_radio_on_mtrl=0x7f070091;
	public static final int btn_radio_on_to_off_mtrl_animation=0x7f070092;
	public static final int design_fab_background=0x7f07009c;
	public static final int design_ic_visibility=0x7f07009d;
	public static final int design_ic_visibility_off=0x7f07009e;
	public static final int design_password_eye=0x7f07009f;
	public static final int design_snackbar_background=0x7f0700a0;
	public static final int divider=0x7f0700a1;
	/**
	 * The next two IDs, 0x7f07011f and 0x7f070126, are seven apart. Ordering by ID matches
	 * declaration order, but it says nothing about how many constants lie between two names.
	 */
	public static final int ic_clock_black_24dp=0x7f07011f;
	public static final int ic_keyboard_black_24dp=0x7f070126;
	public static final int ic_mtrl_checked_circle=0x7f07012a;
	public static final int ic_mtrl_chip_checked_black=0x7f07012b;
	public static final int ic_mtrl_chip_checked_circle=0x7f07012c;
	public static final int ic_mtrl_chip_close_circle=0x7f07012d;
	/**
	 * The value 0x7f0701fe is 510 above the 0x7f070000 base, which is the largest single step in
	 * this class (from 0x7f070126 to 0x7f0701fe). Spacing cannot be inferred from alphabetical
	 * position.
	 */
	public static final int list_divider_horizontal=0x7f0701fe;
	public static final int material_cursor_drawable=0x7f070203;
	public static final int material_ic_calendar_black_24dp=0x7f070204;
	public static final int material_ic_clear_black_24dp=0x7f070205;
	public static final int material_ic_edit_black_24dp=0x7f070206;
	public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f070207;
	public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f070208;
	public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f070209;
	public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f07020a;
	public static final int material_ic_menu_arrow_down_black_24dp=0x7f07020b;
	public static final int material_ic_menu_arrow_up_black_24dp=0x7f07020c;
	public static final int mtrl_dialog_background=0x7f070218;
	public static final int mtrl_dropdown_arrow=0x7f070219;
	public static final int mtrl_ic_arrow_drop_down=0x7f07021a;
	public static final int mtrl_ic_arrow_drop_up=0x7f07021b;
	public static final int mtrl_ic_cancel=0x7f07021c;
	public static final int mtrl_ic_error=0x7f07021d;
	public static final int mtrl_navigation_bar_item_background=0x7f07021e;
	public static final int mtrl_popupmenu_background=0x7f07021f;
	public static final int mtrl_popupmenu_background_dark=0x7f070220;
	public static final int mtrl_tabs_default_indicator=0x7f070221;
	public static final int navigation_empty_icon=0x7f070223;
	/**
	 * None of these IDs is 0. Android resource APIs treat 0 as no resource, so a field or argument
	 * left at 0 never matches any constant here.
	 */
	public static final int notification_action_background=0x7f070225;
	public static final int notification_bg=0x7f070226;
	public static final int notification_bg_low=0x7f070227;
	public static final int notification_bg_low_normal=0x7f070228;
	public static final int notification_bg_low_pressed=0x7f070229;
	public static final int notification_bg_normal=0x7f07022a;
	public static final int notification_bg_normal_pressed=0x7f07022b;
	public static final int notification_icon_background=0x7f07022e;
	public static final int notification_template_icon_bg=0x7f07022f;
	public static final int notification_template_icon_low_bg=0x7f070230;
	public static final int notification_tile_bg=0x7f070231;
	public static final int notify_panel_notification_icon_bg=0x7f070232;
	public static final int progress_bg=0x7f070294;
	public static final int qr_code_bg=0x7f070296;
	/**
	 * The value 0x7f070298 is 2131165848 in decimal, that is 664 (0x298) past 0x7f070000. This is
	 * the number to search for when a log prints this drawable's ID as a plain int.
	 */
	public static final int safe_mode_drawable=0x7f070298;
	public static final int scan_line=0x7f070299;
	public static final int shadow=0x7f0702ad;
	public static final int shadow_left=0x7f0702ae;
	public static final int shadow_right=0x7f0702af;
	public static final int test_custom_background=0x7f0702be;
	public static final int theme_stroke_selector=0x7f0702bf;
	/**
	 * The last two constants hold the largest values, 0x7f0702c4 and 0x7f0702c5. Every value lies
	 * between 0x7f070006 and 0x7f0702c5, all below Integer.MAX_VALUE (0x7fffffff), so each is
	 * positive and signed int comparisons order them as listed.
	 */
	public static final int tooltip_frame_dark=0x7f0702c4;
	public static final int tooltip_frame_light=0x7f0702c5;
	/**
	 * The class has no other constructor, so this private one makes any attempt to create an
	 * instance outside the class fail at compile time. The fields are only ever read through the
	 * class name.
	 */
	private R$drawable() {
	}
}
