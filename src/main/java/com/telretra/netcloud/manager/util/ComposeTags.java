/*
 * Holds string constants whose values follow a prefix scheme: btn_, txt_title_, txt_label_,
 * txt_msg_, search_bar_, radio_btn_, txt_field_ and checkbox_, each followed by a lowercase
 * snake_case description. The class is final, its constructor is private and INSTANCE is its
 * single instance.
 */
package com.telretra.netcloud.manager.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ComposeTags {
    /**
     * $stable, together with the StabilityInferred annotation, is stability metadata read by the
     * Compose runtime.
     */
    public static final int $stable = 0;

    /**
     * These two values are bare prefixes that end in an underscore so a suffix can be appended.
     * The grouped constants below reuse them; for example, SELECT_USER_RADIO_BTN is RADIO_BTN
     * followed by "select_user".
     */
    public static final String RADIO_BTN = "radio_btn_";
    public static final String TXT_LABEL = "txt_label_";

    // Buttons
    public static final String ADD_USER_BTN = "btn_add_user";
    public static final String NEXT_BTN = "btn_next";
    public static final String CLOSE_BTN = "btn_close";

    // Titles
    public static final String ADD_USER_TITLE = "txt_title_add_user";
    public static final String ADD_USERS_TO_NCM_TITLE = "txt_title_add_users_to_ncm";
    public static final String ADD_USER_TO_NCM_TITLE = "txt_title_add_user_to_ncm";
    public static final String EDIT_ROLE_TITLE = "txt_title_edit_role";

    // Labels
    public static final String EXISTING_NCM_USER_LABEL = "txt_label_existing_ncm_user";
    public static final String SELECT_USER_NAME_LABEL = "txt_label_select_user_name";
    public static final String SELECT_USER_EMAIL_LABEL = "txt_label_select_user_email";
    public static final String PERMISSIONS_LABEL = "txt_label_permissions";
    public static final String SYSTEM_ROLES_LABEL = "txt_label_system_roles";
    public static final String CUSTOM_ROLES_LABEL = "txt_label_custom_roles";
    public static final String ANOTHER_NCM_ACCOUNT_LABEL = "txt_label_another_ncm_account";
    public static final String SELECT_ROLE_LABEL = "txt_label_select_role";
    public static final String USER_TYPE_LABEL = "txt_label_user_type";
    public static final String ADD_EDIT_USERS_LABEL = "txt_label_add_edit_users";
    public static final String STEP_COUNT_LABEL = "txt_label_step_count";

    // Search bar and Messages
    public static final String PERMISSIONS_SEARCH_BAR = "search_bar_permissions";
    public static final String NO_PERMISSION_MESSAGE = "txt_msg_no_permission";

    // Radio Buttons
    public static final String SELECT_USER_RADIO_BTN = "radio_btn_select_user";

    // Text Field
    public static final String FIRST_NAME_TEXT_FIELD = "txt_field_first_name";
    public static final String LAST_NAME_TEXT_FIELD = "txt_field_last_name";
    public static final String EMAIL_TEXT_FIELD = "txt_field_email";

    // Check box
    public static final String ADD_EDIT_USERS_PERMISSION_CHECKBOX = "checkbox_add_edit_users_permission";

    /**
     * The private constructor means INSTANCE is the only instance that can exist.
     */
    public static final ComposeTags INSTANCE = new ComposeTags();

    private ComposeTags() {

    }


}
