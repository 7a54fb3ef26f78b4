/*
 * Holds named int constants, one per identifier, grouped only by a shared name prefix. The class
 * has no methods or instance state and is used only through its static fields. Each value is a
 * constant expression, so any of them can be a case label in a switch. Every value in the list is
 * distinct, so no two such labels collide.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; all its members are static, so code reads them as
 * ResourceIds.name without creating an instance.
 */
public final class ResourceIds {
    /**
     * The abc_ entries run consecutively from 2131689475 to 2131689501, one step apart, in the
     * order they are declared here.
     */
    public static final int abc_action_bar_home_description = 2131689475;
    public static final int abc_action_bar_up_description = 2131689476;
    public static final int abc_action_menu_overflow_description = 2131689477;
    public static final int abc_action_mode_done = 2131689478;
    public static final int abc_activity_chooser_view_see_all = 2131689479;
    public static final int abc_activitychooserview_choose_application = 2131689480;
    public static final int abc_capital_off = 2131689481;
    public static final int abc_capital_on = 2131689482;
    public static final int abc_menu_alt_shortcut_label = 2131689483;
    public static final int abc_menu_ctrl_shortcut_label = 2131689484;
    public static final int abc_menu_delete_shortcut_label = 2131689485;
    public static final int abc_menu_enter_shortcut_label = 2131689486;
    public static final int abc_menu_function_shortcut_label = 2131689487;
    public static final int abc_menu_meta_shortcut_label = 2131689488;
    public static final int abc_menu_shift_shortcut_label = 2131689489;
    public static final int abc_menu_space_shortcut_label = 2131689490;
    public static final int abc_menu_sym_shortcut_label = 2131689491;
    public static final int abc_prepend_shortcut_label = 2131689492;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_toolbar_collapse_description = 2131689501;
    /**
     * After the abc_ block the values keep increasing but skip ahead, for example from 2131689501
     * to 2131689507 here, so a value cannot be derived from its neighbour by adding one.
     */
    public static final int app_name = 2131689507;
    public static final int appbar_scrolling_view_behavior = 2131689508;
    public static final int bottom_sheet_behavior = 2131689511;
    public static final int character_counter_content_description = 2131689512;
    public static final int character_counter_pattern = 2131689513;
    public static final int fab_transformation_scrim_behavior = 2131689533;
    public static final int fab_transformation_sheet_behavior = 2131689534;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689543;
    public static final int mtrl_chip_close_icon_content_description = 2131689563;
    public static final int password_toggle_content_description = 2131689573;
    public static final int path_password_eye = 2131689574;
    public static final int path_password_eye_mask_strike_through = 2131689575;
    public static final int path_password_eye_mask_visible = 2131689576;
    public static final int path_password_strike_through = 2131689577;
    public static final int picker_title = 2131689578;
    public static final int search_hint = 2131689592;
    public static final int search_menu_title = 2131689593;
    public static final int status_bar_notification_info_overflow = 2131689594;
    /**
     * The tv_ entries close the list with five consecutive values, 2131689596 through 2131689600;
     * the largest value in the class is the last one declared.
     */
    public static final int tv_no_contacts = 2131689596;
    public static final int tv_select_all_btn_text = 2131689597;
    public static final int tv_select_btn_text_disabled = 2131689598;
    public static final int tv_select_btn_text_enabled = 2131689599;
    public static final int tv_unselect_all_btn_text = 2131689600;
}
