/*
 * Shows a dialog with a numeric field for a multi-factor code and reports back to the host
 * activity. OK sends the trimmed text through onMfaCodeSubmitted. Cancel, back, or a touch outside
 * calls onDismissProgress. Title and message travel in the arguments bundle set by newInstance, so
 * the framework can rebuild the fragment with them.
 */
package com.telretra.netcloud.manager.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telretra.netcloud.manager.R;

/**
 * Asks for the token of a sign-in that answered MFA_PROMPT and hands it to the host activity,
 * which must implement MfaListener.
 */
public class MFADialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public interface MfaListener {
        void onMfaCodeSubmitted(String mfaToken);

        /**
         * The dialog was closed without a token.
         */
        void onDismissProgress();
    }

    public static MFADialogFragment newInstance(String title, String message) {
        MFADialogFragment fragment = new MFADialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText tokenField = new EditText(requireContext());
        // A fixed id lets the framework save and restore the typed text across configuration
        // changes; views without an id keep no state.
        tokenField.setId(android.R.id.edit);
        tokenField.setInputType(InputType.TYPE_CLASS_NUMBER);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setView(tokenField)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // If the host does not implement the listener, the tap does nothing. The code
                    // is sent trimmed and may be empty.
                    if (getActivity() instanceof MfaListener) {
                        ((MfaListener) getActivity()).onMfaCodeSubmitted(tokenField.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissProgress())
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back and outside taps arrive here rather than through the Cancel button, so both ways of
        // closing without a token report the dismissal.
        dismissProgress();
    }

    private void dismissProgress() {
        if (getActivity() instanceof MfaListener) {
            ((MfaListener) getActivity()).onDismissProgress();
        }
    }
}
