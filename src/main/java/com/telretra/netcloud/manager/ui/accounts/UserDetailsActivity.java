/*
 * Shows one account user's details and lets the operator edit, enable or disable, unlock,
 * re-invite, clear MFA for, or delete that user. Launched without fromNcm, it reads an
 * AccountUserData extra, binds it into the views, wires button and switch listeners to
 * AccountViewModel requests, and applies each result through LiveData observers. Launched with
 * fromNcm, it binds a UserDetailsModel as a read-only page with no view model, listeners or menu.
 * State is shared through accountUser, which the observers change in place, and through the busy
 * flag and selfId. onCreate must set context, binding and selfId before any binding or listener
 * setup runs.
 */
package com.telretra.netcloud.manager.ui.accounts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.di.AppConstants;

import com.telretra.domain.model.addCollaborator.response.AddColaboratorResponse;
import com.telretra.domain.model.addUser.resposne.AddUserResponse;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.ClearMFAApiResult;
import com.telretra.netcloud.manager.api.EnableDisableApiResult;
import com.telretra.netcloud.manager.api.ResendInviteApiResult;
import com.telretra.netcloud.manager.api.UnlockApiResult;
import com.telretra.netcloud.manager.model.AccountUserData;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.model.UserDetailsModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.Objects;

import app.databinding2.AppBarContentBinding;

/**
 * This activity shows the details of an account user and lets them be edited.
 * <p>
 */
public class UserDetailsActivity extends BaseActivity {
    /**
     * Every view access goes through this binding, set in onCreate right after the content view is
     * inflated, so any method that touches views must run after that point.
     */
    private AppBarContentBinding binding;
    /**
     * Set only when fromNcm is false. Observers update it in place (MFA, role, names), so later
     * requests and rebinds see the latest server-confirmed values.
     */
    private AccountUserData accountUser;
    /**
     * Created only when fromNcm is false; every request and its result goes through it.
     */
    protected AccountViewModel viewModel;
    /**
     * Signed-in user's id from preferences. It is compared with accountUser.getUserId() to hide
     * editing and delete and to block the status switch on one's own entry.
     */
    private String selfId;
    /**
     * Read by the status switch's touch listener to skip sending a request; the enable/disable
     * observer sets it back to false on either outcome.
     */
    private boolean busy;

    /**
     * Chooses the mode for the whole activity: false binds an AccountUserData with live actions,
     * true binds a read-only UserDetailsModel.
     */
    private boolean fromNcm;

    /**
     * Observers are kept in fields and registered with this activity as lifecycle owner, so
     * LiveData stops delivering to them once it is destroyed.
     */
    protected Observer enableDisableObserver;
    protected Observer resendInviteObserver;
    protected Observer clearMfaObserver;
    protected Observer unlockObserver;
    private Observer editUserObserver;
    private Observer editCollaboratorObserver;
    private Observer deleteUserObserver;
    private Observer deleteCollaboratorObserver;

    /**
     * Set only when fromNcm is true. It may be null if the extra is absent; bindUserDetailsModel
     * then leaves the layout as inflated.
     */
    private UserDetailsModel userDetails;

    /**
     * Alias of this activity, used by dialogs, toasts, colours and observers.
     */
    private Context context;

    private void clearProgress() {
    }

    private void showProgress(Boolean state) {
        if (state){
            binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
        }else{
            binding.footerBinding.content.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Wired to the cancel button. It gives the same layout as applyEditsToUser but copies nothing,
     * so typed changes are not applied to accountUser.
     */
    private void enterEditMode(View v) {
        binding.footerBinding.content.editLayout.setVisibility(View.GONE);
        binding.footerBinding.content.viewLayout.setVisibility(View.VISIBLE);
        binding.footerBinding.content.editButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wired to the edit button. showViewMode refills the inputs from accountUser, so each opening
     * starts from the last confirmed values.
     */
    private void cancelEdit(View v){
        showViewMode();
    }

    /**
     * Sends the trimmed inputs and the switch state; accountUser is not changed here. It changes
     * only when an edit observer gets a response with data and calls applyEditsToUser.
     */
    private void saveUserEdits(View v){
        String firstName = binding.footerBinding.content.firstNameInput.getText().toString().trim();
        String lastName = binding.footerBinding.content.lastNameInput.getText().toString().trim();
        String email = binding.footerBinding.content.emailInput.getText().toString().trim();
        boolean mAuthIdForAS = binding.footerBinding.content.authIdSwitch.isChecked();

        viewModel.editService(firstName, lastName, email, mAuthIdForAS, accountUser);
    }

    /**
     * Registers one observer per view-model LiveData, so it needs viewModel to exist; onCreate
     * calls it only in the non-fromNcm mode. Most observers hide the progress bar first, so the
     * spinner shown when a request is sent goes away whatever the outcome.
     */
    private void observeViewModel() {

        clearMfaObserver = new Observer<ClearMFAApiResult>() {
            @Override
            public void onChanged(ClearMFAApiResult result) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                // Success marks MFA off locally, hides the clear button and rewrites the status
                // text; a null or failed result only hides the spinner.
                if (result != null && result.isSuccessful()) {
                    accountUser.setMfaEnabled(false);
                    binding.footerBinding.content.clearMfaButton.setVisibility(View.GONE);
                    // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                    // next line relies on.
                    binding.footerBinding.content.mfaStatusText.setText(getString(R.string.mfa_disabled), TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) binding.footerBinding.content.mfaStatusText.getText();
                    // Colours characters 0 to 26, since the end index 27 is exclusive. setSpan
                    // throws if the text is shorter than 27 characters, so the mfa_disabled string
                    // must be at least that long.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cpTeal80)), 0, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else {
                    clearProgress();
                }
            }
        };
        viewModel.getClearMFAResult().observe(this, clearMfaObserver);




        // The switch's touch listener consumes the touch, so the switch does not flip when
        // pressed; it flips here once the result arrives.
        enableDisableObserver = new Observer<EnableDisableApiResult>() {
            @Override
            public void onChanged(EnableDisableApiResult result) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                if (result != null && result.isSuccessful()) {
                    busy = false;

                } else {
                    busy = false;
                    // if fail, flip active status back, update toggle to match
                    accountUser.toggleActive();
                    clearProgress();
                }
                // Runs on both outcomes and toggles the switch's checked state once per response.
                // Example: a checked switch for an active user sends a disable request, and a
                // successful response turns the switch unchecked.
                binding.footerBinding.content.activeSwitch.performClick();
            }
        };

        viewModel.getEnableDisableResult().observe(this, enableDisableObserver);

        // Success swaps the resend prompt for the sent notice. On a null or failed result only the
        // spinner is hidden; the resend button was hidden at click time and is not shown again
        // here.
        resendInviteObserver = new Observer<ResendInviteApiResult>() {
            @Override
            public void onChanged(ResendInviteApiResult result) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                if (result != null && result.isSuccessful()) {
                    binding.footerBinding.content.resendInviteButton.setVisibility(View.GONE);
                    binding.footerBinding.content.resendInviteText.setVisibility(View.GONE);
                    binding.footerBinding.content.inviteSentText.setVisibility(View.VISIBLE);
                }
            }
        };

        viewModel.getResendResult().observe(this, resendInviteObserver);

        // Success swaps the locked notice and unlock button for the unlocked notice. On failure
        // only the spinner is hidden, and the unlock button, hidden at click time, stays hidden.
        unlockObserver = new Observer<UnlockApiResult>() {
            @Override
            public void onChanged(UnlockApiResult result) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                if (result != null && result.isSuccessful()) {
                    binding.footerBinding.content.lockedText.setVisibility(View.GONE);
                    binding.footerBinding.content.unlockButton.setVisibility(View.GONE);
                    binding.footerBinding.content.unlockedText.setVisibility(View.VISIBLE);
                }
            }
        };

        viewModel.getUnlockResult().observe(this, unlockObserver);

        // A response with non-null data counts as success: the returned role is copied onto
        // accountUser and the inputs are applied to it.
        editUserObserver = new Observer<AddUserResponse>() {
            @Override
            public void onChanged(AddUserResponse response) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                if (response != null && response.getData() != null) {
                    accountUser.setRole(response.getData().getAttributes().getRole());
                    // mAuthIdForAS becomes true only when the returned role equals
                    // AppConstants.EMPTY_TEXT, and false for any other role.
                    accountUser.setmAuthIdForAS(Objects.equals(response.getData().getAttributes().getRole(), AppConstants.EMPTY_TEXT));
                    applyEditsToUser();
                } else {
                    // Shows the view model's error string when it offers one, otherwise a fixed
                    // message.
                    if(viewModel.getUserDetailsErrorResId() == null){
                        Toast.makeText(context, "Error in editing", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, getString(viewModel.getUserDetailsErrorResId()), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        viewModel.getNotifyEditUserResponse().observe(this, editUserObserver);

        // Closes the screen on any emitted value, including a null response, so the activity ends
        // after any delete result.
        deleteUserObserver = new Observer<AddUserResponse>() {
            @Override
            public void onChanged(AddUserResponse response) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                finish();
            }
        };

        viewModel.getNotifyDeleteUserResponse().observe(this, deleteUserObserver);

        // isAdmin is true only when the returned role id is exactly "admin". Example: "admin"
        // gives true; "user" or a null id gives false. On failure it shows a fixed toast without
        // checking the view model's error.
        editCollaboratorObserver = new Observer<AddColaboratorResponse>() {
            @Override
            public void onChanged(AddColaboratorResponse response) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                if (response != null && response.getData() != null) {
                    boolean isAdmin = (response.getData().getRelationships().getRole().getData().getId() != null) && Objects.equals(response.getData().getRelationships().getRole().getData().getId(), "admin");
                    accountUser.setmAuthIdForAS(isAdmin);
                    applyEditsToUser();
                } else {
                    Toast.makeText(context, "Error in editing", Toast.LENGTH_SHORT).show();
                }
            }
        };

        viewModel.getNotifyEditCollaboratorResponse().observe(this, editCollaboratorObserver);

        // Like the user delete observer, it closes the screen on any emitted value.
        deleteCollaboratorObserver = new Observer<AddColaboratorResponse>() {
            @Override
            public void onChanged(AddColaboratorResponse response) {
                binding.footerBinding.content.progressBar.setVisibility(View.GONE);
                finish();
            }
        };

        viewModel.getNotifyDeleteCollaboratorResponse().observe(this, deleteCollaboratorObserver);

        // The view model drives the spinner through this. showProgress takes a Boolean, so a null
        // value would throw when it is unboxed.
        viewModel.getProgressBarView().observe(this, state -> showProgress(state));


    }

    /**
     * Binds the cancel button to enterEditMode; setCancelClickListener below binds the edit button
     * to cancelEdit.
     */
    private void setEditClickListener() {
        binding.footerBinding.content.cancelButton.setOnClickListener((v) -> enterEditMode(v));
    }

    private void setCancelClickListener(){
        binding.footerBinding.content.editButton.setOnClickListener((v) -> cancelEdit(v));
    }

    /**
     * Shows editLayout with the inputs refilled from accountUser, so edits left unsaved earlier
     * are dropped.
     */
    private void showViewMode() {
        binding.footerBinding.content.editLayout.setVisibility(View.VISIBLE);
        binding.footerBinding.content.viewLayout.setVisibility(View.GONE);
        binding.footerBinding.content.editButton.setVisibility(View.GONE);

        binding.footerBinding.content.firstNameInput.setText(accountUser.getFirstName());
        binding.footerBinding.content.lastNameInput.setText(accountUser.getLastName());
        binding.footerBinding.content.emailInput.setText(accountUser.getEmail());
        if (accountUser.getmAuthIdForAS()){
            binding.footerBinding.content.authIdSwitch.setChecked(true);
        }else {
            binding.footerBinding.content.authIdSwitch.setChecked(false);
        }
        // For a collaborator only the switch stays editable: the name inputs are hidden and the
        // email input is disabled and greyed.
        if (accountUser.isCollaborator()) {
            binding.footerBinding.content.firstNameInputLayout.setVisibility(View.GONE);
            binding.footerBinding.content.lastNameInputLayout.setVisibility(View.GONE);
            binding.footerBinding.content.emailInputLayout.setEnabled(false);
            binding.footerBinding.content.emailInputLayout.setBoxBackgroundColor(context.getColor(R.color.cpGray40));
            binding.footerBinding.content.emailInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(context.getColor(R.color.cpTitle)));
        }

    }

    /**
     * Attaches one of two listeners. Only for a non-collaborator who is not the signed-in user can
     * a touch send a request; in the other cases any change is reverted and explained with a
     * toast.
     */
    private void setupStatusToggle() {
        if (!accountUser.isCollaborator() && !accountUser.getUserId().equals(selfId)) {
            binding.footerBinding.content.activeSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acts only on ACTION_DOWN, and returning true for every event consumes the
                    // gesture, so the switch never toggles from the touch itself.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!busy) {
                            binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
                            // Deactivating an active user also hides the edit button, matching
                            // bindAccountUser, which hides it for inactive users.
                            if (accountUser.isActive()) {
                                binding.footerBinding.content.editButton.setVisibility(View.GONE);
                            }
                            // Requests the opposite of the current state: an active user is sent
                            // false, an inactive one true.
                            viewModel.sendEnableDisableRequest(accountUser, !accountUser.isActive());
                        }
                    }
                    return true;
                }
            });
        } else {
            binding.footerBinding.content.activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Resets the switch to its previous state at once. Both toasts appear when the
                    // entry is both a collaborator and the signed-in user.
                    buttonView.setChecked(!isChecked);
                    if(accountUser.isCollaborator()) {
                        DialogUtil.showCustomToast(context, getString(R.string.collab_cant_toggle), Toast.LENGTH_SHORT);
                    }
                    if(accountUser.getUserId().equals(selfId)){
                        DialogUtil.showCustomToast(context, getString(R.string.self_cant_toggle), Toast.LENGTH_SHORT);
                    }
                }
            });

        }
    }

    /**
     * The button is hidden before the request is sent, so a second tap cannot send another while
     * the first is pending.
     */
    private void setupResendInvite() {
        binding.footerBinding.content.resendInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
                binding.footerBinding.content.resendInviteButton.setVisibility(View.GONE);
                viewModel.sendResendInviteRequest(accountUser.getUserId());
            }
        });
    }

    /**
     * The clear request is sent only from the dialog's positive action; the negative action does
     * nothing.
     */
    private void setupClearMfa() {
        binding.footerBinding.content.clearMfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().alertDialogWithTwoButtons(context, getString(R.string.clear_mfa_token), getString(R.string.verify_clear_token), new DialogActionInterface.DialogActionTwoButtons() {
                    @Override
                    public void positiveAction() {
                        binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
                        viewModel.sendClearMFARequest(accountUser.getUserId());

                    }

                    @Override
                    public void negativeAction() {

                    }
                });
            }
        });
    }

    /**
     * Read-only binding: hides the lock, invite, status, edit and MFA widgets, fills the text
     * views and shows the sub-account row. It attaches no listeners and sends no requests.
     */
    private void bindUserDetailsModel() {
        if (userDetails != null) {
            binding.toolbarBinding.titleText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            binding.footerBinding.content.lockedLayout.setVisibility(View.GONE);
            binding.footerBinding.content.inviteLayout.setVisibility(View.GONE);
            binding.footerBinding.content.statusLayout.setVisibility(View.GONE);
            binding.footerBinding.content.editButton.setVisibility(View.GONE);
            binding.footerBinding.content.mfaStatusText.setVisibility(View.GONE);
            binding.footerBinding.content.mfaLabel.setVisibility(View.GONE);

            //User details panel
            binding.footerBinding.content.firstNameText.setText(userDetails.getFirstName());
            binding.footerBinding.content.lastNameText.setText(userDetails.getLastName());
            binding.footerBinding.content.emailText.setText(userDetails.getEmail());
            // The cast assumes detailsLayout's parent gives it MarginLayoutParams. The top margin
            // comes from R.dimen._0dp, and requestLayout makes the changed params take effect on
            // the next layout pass.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.footerBinding.content.detailsLayout.getLayoutParams();
            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen._0dp), 0, 0);
            binding.footerBinding.content.detailsLayout.requestLayout();
            binding.footerBinding.content.roleText.setText(userDetails.getRole());
            binding.footerBinding.content.roleLabel.setText(getString(R.string.role_label));
            binding.footerBinding.content.subAccountLayout.setVisibility(View.VISIBLE);
            binding.footerBinding.content.subAccountText.setText(userDetails.getSubAccount());
        }
    }

    /**
     * The save result comes back through the edit observers, not through this listener.
     */
    private void setupSaveButton() {
        binding.footerBinding.content.saveButton.setOnClickListener((v) -> saveUserEdits(v));
    }

    /**
     * The button is hidden before the request, as with resend invite.
     */
    private void setupUnlock() {
        binding.footerBinding.content.unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
                binding.footerBinding.content.unlockButton.setVisibility(View.GONE);
                viewModel.sendUnlockRequest(accountUser);
            }
        });
    }

    /**
     * Fills the read-only texts and the edit inputs from accountUser, then picks which sections
     * show and attaches every listener. The edit button is hidden when any of these holds: system
     * admin, inactive, or the signed-in user. Nothing here shows it again.
     */
    private void bindAccountUser() {
        binding.footerBinding.content.lastLoginText.setText(accountUser.getLastLogin());
        binding.footerBinding.content.firstNameText.setText(accountUser.getFirstName());
        binding.footerBinding.content.lastNameText.setText(accountUser.getLastName());
        binding.footerBinding.content.emailText.setText(accountUser.getEmail());

        binding.footerBinding.content.firstNameInput.setText(accountUser.getFirstName());
        binding.footerBinding.content.lastNameInput.setText(accountUser.getLastName());
        binding.footerBinding.content.emailInput.setText(accountUser.getEmail());
        // INVISIBLE rather than GONE, so the spacer still takes up its space.
        binding.footerBinding.content.spacerView.setVisibility(View.INVISIBLE);

        // Role text is set only for system admins and collaborators; other users keep the layout's
        // own role text.
        if (accountUser.isSysAdmin()) {
            binding.footerBinding.content.roleText.setText(getString(R.string.system_administrator));
            binding.footerBinding.content.editButton.setVisibility(View.GONE);
        } else if (accountUser.isCollaborator()) {
            binding.footerBinding.content.roleText.setText(getString(R.string.collaborator));
        }
        if (accountUser.isActive()) {
            binding.footerBinding.content.activeSwitch.setChecked(true);
        } else {
            binding.footerBinding.content.activeSwitch.setChecked(false);
            binding.footerBinding.content.editButton.setVisibility(View.GONE);
        }
        // Runs after the switch's checked state is set above, so the initial setChecked does not
        // fire the reverting listener of the collaborator or self branch.
        setupStatusToggle();
        if (accountUser.getUserId().equals(selfId)){
            binding.footerBinding.content.editButton.setVisibility(View.GONE);
        }
        // Uses the same 27-character span rule as the clear MFA observer, so mfa_enabled must also
        // be at least that long.
        if (accountUser.mfaEnabled()) {
            binding.footerBinding.content.clearMfaButton.setVisibility(View.VISIBLE);
            binding.footerBinding.content.mfaStatusText.setText(getString(R.string.mfa_enabled), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) binding.footerBinding.content.mfaStatusText.getText();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cpTeal80)), 0, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            binding.footerBinding.content.clearMfaButton.setVisibility(View.GONE);
            binding.footerBinding.content.mfaStatusText.setText(getString(R.string.mfa_disabled), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) binding.footerBinding.content.mfaStatusText.getText();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cpTeal80)), 0, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Listeners are attached each time this method runs; onCreate calls it once.
        setupClearMfa();
        setCancelClickListener();
        setEditClickListener();
        setupSaveButton();
        if (accountUser.isLocked()) {
            binding.footerBinding.content.lockedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerBinding.content.lockedLayout.setVisibility(View.GONE);
        }
        setupUnlock();

        // The invite section shows when the user has never logged in. Example: a null or "" last
        // login shows it; any other value hides it.
        if (accountUser.getLastLogin() == null || accountUser.getLastLogin().isEmpty()) {
            binding.footerBinding.content.inviteLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerBinding.content.inviteLayout.setVisibility(View.GONE);
        }
        setupResendInvite();
    }

    /**
     * Called only from the edit observers after a response with data. It reads the inputs at that
     * moment, stores them on accountUser, returns to the layout with viewLayout visible, and
     * refreshes the texts and toolbar title.
     */
    private void applyEditsToUser(){
        accountUser.setFirstName(binding.footerBinding.content.firstNameInput.getText().toString().trim());
        accountUser.setLastName(binding.footerBinding.content.lastNameInput.getText().toString().trim());
        accountUser.setEmail(binding.footerBinding.content.emailInput.getText().toString().trim());
        binding.footerBinding.content.editLayout.setVisibility(View.GONE);
        binding.footerBinding.content.viewLayout.setVisibility(View.VISIBLE);
        binding.footerBinding.content.editButton.setVisibility(View.VISIBLE);
        binding.footerBinding.content.firstNameText.setText(accountUser.getFirstName());
        binding.footerBinding.content.lastNameText.setText(accountUser.getLastName());
        binding.footerBinding.content.emailText.setText(accountUser.getEmail());
        binding.toolbarBinding.titleText.setText(accountUser.getFirstName() + " " + accountUser.getLastName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: context and binding first, then the launch extras, then selfId, and
        // only then any binding that compares ids or attaches listeners.
        super.onCreate(savedInstanceState);
        // Set before anything else, because observers, dialogs and toasts all use context.
        context = this;
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_user_details);
        // A missing extra counts as false, so the editable mode is the default.
        fromNcm = getIntent().getBooleanExtra("isFromNcm", false);
        if (!fromNcm) {
            // Without the "account user" extra the screen closes, and the return skips all further
            // setup.
            Parcelable p = getIntent().getParcelableExtra("account user");
            if (p == null) {
                finish();
                return;
            }
            accountUser = (AccountUserData) p;
        }else{
            // No null check here; bindUserDetailsModel handles a null value.
            userDetails = getIntent().getParcelableExtra("userDetails");
        }

        // Read before bindAccountUser and onCreateOptionsMenu, which compare it with the shown
        // user's id.
        selfId = PreferenceUtil.getIns().getStoredString("Self id", "");

        Typeface tf = ResourcesCompat.getFont(this, R.font.roboto);

        binding.toolbarBinding.titleText.setTypeface(tf);
        View toolbarHeader = binding.toolbarBinding.toolbar;
        if (toolbarHeader != null) {
            // Returning false leaves the long-press unconsumed.
            toolbarHeader.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Call the requestStoragePermission method from the BaseActivity
                    requestStoragePermission(UserDetailsActivity.this);
                    return false;
                }
            });
        }

        // The default title is hidden because titleText in the toolbar shows the user's name.
        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Listeners are attached in bindAccountUser before observeViewModel registers the
        // observers.
        if (!fromNcm) {
            viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

            if (accountUser != null) {
                bindAccountUser();
                binding.toolbarBinding.titleText.setText(accountUser.getFirstName() + " " + accountUser.getLastName());
            }
            observeViewModel();
        }else{
            bindUserDetailsModel();
        }
    }

    /**
     * Only the non-fromNcm mode inflates the delete item, so in fromNcm mode it cannot be chosen
     * and viewModel is never needed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (!fromNcm) {
            getMenuInflater().inflate(R.menu.menu_delete, menu);

            //Initialize the menu item, so we can set the drawable
            MenuItem item = menu.findItem(R.id.action_delete);
            Drawable drawable = item.getIcon();
            // SRC_IN recolours the icon while keeping its shape.
            drawable.setColorFilter(context.getColor(R.color.cpTeal80), PorterDuff.Mode.SRC_IN);

            // Delete is hidden for system admins and for the signed-in user's own entry.
            if (accountUser.isSysAdmin() || accountUser.getUserId().equals(selfId)) {
                item.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Home closes the screen. Delete asks for confirmation; the positive action shows the spinner
     * and calls deleteService, and a delete observer closes the screen once a result arrives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_delete) {
            DialogUtil.getInstance().alertDialogWithTwoButtons(context, context.getString(R.string.delete_user_label), context.getString(R.string.delete_user_message), new DialogActionInterface.DialogActionTwoButtons() {
                @Override
                public void positiveAction() {
                    binding.footerBinding.content.progressBar.setVisibility(View.VISIBLE);
                    viewModel.deleteService(accountUser);

                }

                @Override
                public void negativeAction() {

                }
            });

        }
        // Call the superclass method to handle other menu item selections
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
