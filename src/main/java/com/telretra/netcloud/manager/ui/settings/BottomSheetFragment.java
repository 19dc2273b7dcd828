/*
 * Bottom sheet that collects a password for the email read from stored preferences and passes both
 * to SettingsActivity.loginWithCredentials. onCreateView binds the views, loads and shows the
 * email, and wires the two buttons; submit proceeds only when the email and password are non-empty
 * and the host is a SettingsActivity, then closes the sheet.
 */
package com.telretra.netcloud.manager.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    TextView emailText;
    Button authenticateButton;
    TextInputLayout passwordLayout;
    Button cancelButton;

    /**
     * Read in onCreateView; if nothing is stored it may be null or empty, and then submit does
     * nothing.
     */
    String email;


    private void submit() {
        // Any failed check leaves the sheet open without a message, e.g. an empty password field
        // or a host that is not SettingsActivity.
        if (!TextUtils.isEmpty(email) && passwordLayout.getEditText() != null && !TextUtils.isEmpty(passwordLayout.getEditText().getText().toString()) && getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).loginWithCredentials(email, passwordLayout.getEditText().getText().toString());
           // Closes right after handing off; the login outcome is handled by the activity's
           // callbacks, not here.
           this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        emailText = view.findViewById(R.id.pre_filled_email_text);
        authenticateButton = view.findViewById(R.id.authenticate_button);
        passwordLayout = view.findViewById(R.id.password_input_layout);
        cancelButton = view.findViewById(R.id.btn_cancel);
        PreferenceUtil preferenceUtil = PreferenceUtil.getIns();
        email = preferenceUtil.getStoredString("pendo_email");
        // If getStoredString returns null, string concatenation shows the label as "Email: null".
        emailText.setText("Email: " + email);
        authenticateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without calling the activity, so no login is started.
                dismiss();
            }
        });

        return view;
    }
}
