/*
 * Holds typed references to thirty-six views of one layout, each looked up once by ID when bind is
 * called. bind wraps a root view the caller has already inflated, the private constructor resolves
 * every field through find, and getRoot hands back that same root. A missing ID makes bind throw,
 * so a returned binding has every field set.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telretra.netcloud.manager.R;

/**
 * View binding of the user details panel (user_details_summary): the details, status, MFA,
 * lock and invite rows and the edit form. bind throws if a view is missing.
 */
public final class UserDetailsContentBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewLayout;

  @NonNull
  public final View editLayout;

  @NonNull
  public final View detailsLayout;

  @NonNull
  public final View statusLayout;

  @NonNull
  public final View lockedLayout;

  @NonNull
  public final View inviteLayout;

  @NonNull
  public final View subAccountLayout;

  @NonNull
  public final View spacerView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button clearMfaButton;

  @NonNull
  public final Button resendInviteButton;

  @NonNull
  public final Button unlockButton;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView lastLoginText;

  @NonNull
  public final TextView roleLabel;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView subAccountText;

  @NonNull
  public final TextView mfaLabel;

  @NonNull
  public final TextView mfaStatusText;

  @NonNull
  public final TextView resendInviteText;

  @NonNull
  public final TextView inviteSentText;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final TextView unlockedText;

  @NonNull
  public final Switch activeSwitch;

  @NonNull
  public final Switch authIdSwitch;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Lookups run in field order and stop at the first missing ID, so a layout that lacks several
   * views reports only the earliest one in this list.
   */
  private UserDetailsContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each field's declared type fixes T in find. If the view under that ID has another type, the
    // cast inserted at this assignment throws ClassCastException.
    progressBar = find(rootView, R.id.progress_bar);
    viewLayout = find(rootView, R.id.view_layout);
    editLayout = find(rootView, R.id.edit_layout);
    detailsLayout = find(rootView, R.id.details_layout);
    statusLayout = find(rootView, R.id.status_layout);
    lockedLayout = find(rootView, R.id.locked_layout);
    inviteLayout = find(rootView, R.id.invite_layout);
    subAccountLayout = find(rootView, R.id.sub_account_layout);
    spacerView = find(rootView, R.id.spacer_view);
    editButton = find(rootView, R.id.edit_button);
    cancelButton = find(rootView, R.id.cancel_button);
    saveButton = find(rootView, R.id.save_button);
    clearMfaButton = find(rootView, R.id.clear_mfa_button);
    resendInviteButton = find(rootView, R.id.resend_invite_button);
    unlockButton = find(rootView, R.id.unlock_button);
    firstNameText = find(rootView, R.id.first_name_text);
    lastNameText = find(rootView, R.id.last_name_text);
    emailText = find(rootView, R.id.email_text);
    lastLoginText = find(rootView, R.id.last_login_text);
    roleLabel = find(rootView, R.id.role_label);
    roleText = find(rootView, R.id.role_text);
    subAccountText = find(rootView, R.id.sub_account_text);
    mfaLabel = find(rootView, R.id.mfa_label);
    mfaStatusText = find(rootView, R.id.mfa_status_text);
    resendInviteText = find(rootView, R.id.resend_invite_text);
    inviteSentText = find(rootView, R.id.invite_sent_text);
    lockedText = find(rootView, R.id.locked_text);
    unlockedText = find(rootView, R.id.unlocked_text);
    activeSwitch = find(rootView, R.id.active_switch);
    authIdSwitch = find(rootView, R.id.auth_id_switch);
    firstNameInputLayout = find(rootView, R.id.first_name_input_layout);
    lastNameInputLayout = find(rootView, R.id.last_name_input_layout);
    emailInputLayout = find(rootView, R.id.email_input_layout);
    firstNameInput = find(rootView, R.id.first_name_input);
    lastNameInput = find(rootView, R.id.last_name_input);
    emailInput = find(rootView, R.id.email_input);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsContentBinding bind(@NonNull View rootView) {
    // Each call builds a new holder and repeats all thirty-six lookups, so keeping the returned
    // object avoids doing them again.
    return new UserDetailsContentBinding(rootView);
  }

  /**
   * Wraps ViewBindings.findChildViewById and turns a null result into a NullPointerException. The
   * error then names the missing ID here, not at some later use of a null field.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric ID into its full resource name for the message, so the
      // text shows the layout ID itself, such as one ending in id/progress_bar.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
