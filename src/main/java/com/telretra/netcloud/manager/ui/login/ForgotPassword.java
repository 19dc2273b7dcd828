/*
 * Screen where a user enters an email address and asks for password-reset instructions. onCreate
 * sets up the toolbar, the view model and the listeners. Both the send button and the keyboard's
 * done action lead to submitResetRequest. It checks the address with isValidEmail and either marks
 * the field with an error or shows the spinner and passes the address to ForgotPasswordViewModel.
 * The view model's success LiveData then hides the spinner and shows a success or failure dialog.
 * Typing in the field clears any earlier error.
 */
package com.telretra.netcloud.manager.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ForgotPasswordViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.regex.Pattern;

/**
 * ForgotPassword activity to allow user to reset account password
 * <ul>
 * <li>Entry - email address</li>
 * <li>Exit - home button --> finish</li>
 * </ul>
 */
public class ForgotPassword extends BaseActivity {
    private CompositeDisposable disposables = new CompositeDisposable();
    EditText emailField;
    protected TextInputLayout emailLayout;
    private ProgressBar progressBar;
    private Button sendButton;
    private ForgotPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        // Inflate view, view model, and set title bar
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // ViewModelProviders scopes the view model to this activity, so it and its LiveData
        // survive a rotation instead of being rebuilt.
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
        setSupportActionBar(toolbar);
        // Title text goes into the custom toolbar_title view, so the built-in action bar title is
        // turned off to avoid showing two titles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView titleTextView = findViewById(R.id.toolbar_title);
            titleTextView.setText(getString(R.string.forgot_password_heading));
        }

        // Hide the soft keyboard
        hideKeyboard(this);

        // Initialize UI 
        emailField = findViewById(R.id.frp_tf_email);
        // The inherited isPaused flag is set false in onResume and true in onPause.
        emailField.setFocusable(true);
        emailLayout = findViewById(R.id.email_text_layout);
        progressBar = findViewById(R.id.pb_loading);
        sendButton = findViewById(R.id.frp_bt_send_email);

        // Send instructions to reset password when send button is pressed
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                submitResetRequest();
            }
        });

        // Clear the email error when the text changes
        emailField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Clearing on every edit means a validation error stays only until the user
                // changes the text.
                emailLayout.setError(null);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Precedence makes this DONE || (UNSPECIFIED && (no key event || key down)). DONE
                // always submits. An unspecified action submits only on the key-down half of a
                // hardware Enter, or when there is no event at all, so one Enter press sends one
                // request, not two. Returning false lets the editor's default handling run as
                // well.
                if (i == EditorInfo.IME_ACTION_DONE || i
                        == EditorInfo.IME_ACTION_UNSPECIFIED && (keyEvent == null
                        || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    submitResetRequest();
                }
                return false;
            }
        });
        // Tied to this activity's lifecycle, so results only reach the observer while the activity
        // is started. The value is unboxed in showResetResult, so it must not be null.
        viewModel.getSuccessResponse().observe(this, new Observer<Boolean>() {
            public void onChanged(Boolean aBoolean) {
                showResetResult(aBoolean);
            }

            /**
             * Display status of sending reset instructions in an OK dialog.
             */
            public void showResetResult(Boolean isSent) {
                // The spinner is hidden for both outcomes, because it was shown in
                // submitResetRequest before the request went out.
                progressBar.setVisibility(View.GONE);
                if (isSent.booleanValue()) {
                    DialogUtil.getInstance().alertDialogWithOKButton(ForgotPassword.this,
                        getString(R.string.reset_instructions_sent_header),
                        getString(R.string.reset_instructions_sent_desc));
                } else {
                    DialogUtil.getInstance().alertDialogWithOKButton(ForgotPassword.this, getString(R.string.something_went_wrong),
                        getString(R.string.please_try_again_later));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Handle the home (up) button
     * 
     * @param item selected menu item
     * @return true if handled
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen. The result of the superclass call is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Close soft keyboard
     * 
     * @param activity activity to hide keyboard from
     */
    public void hideKeyboard(AppCompatActivity activity) {
        // When a view has focus, its window token is used to close the keyboard now. Otherwise the
        // window's soft input mode is set to hidden, so no keyboard appears when the screen opens.
        InputMethodManager inputManager 
            = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } else {
            getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Validate email address formatting
     * 
     * @param text text to validate
     * @return true if this is a valid email address
     */
    private boolean isValidEmail(String text) {
        String emailPattern = 
            "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(emailPattern).matcher(text).matches();
    }

    /**
     * Hide keyboard and send reset request
     * 
     * If the email is valid, send the request to reset the password; otherwise show an
     * error on the email field.
     */
    private void submitResetRequest() {
        // The empty check comes first, so a blank field is rejected without running the pattern.
        // Either failure sets the error and returns before the spinner is shown or the view model
        // is called.
        if (TextUtils.isEmpty(emailField.getText().toString()) || !isValidEmail(
            emailField.getText().toString())) {
            emailLayout.setError(getString(R.string.enter_valid_email));
            emailField.setFocusable(true);
            return;
        }
        // The keyboard is closed before the spinner and the result dialog appear, so it does not
        // cover them.
        hideKeyboard(this);
        progressBar.setVisibility(View.VISIBLE);
        viewModel.sendForgotPasswordRequest(emailField.getText().toString());
    }

}
