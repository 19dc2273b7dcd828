/*
 * Builds a text-input dialog whose OK button passes the trimmed entry to the host activity's
 * onStackSelected. Cancel has no listener and only closes the dialog, so the host hears nothing.
 * Title and message come from the arguments set by newInstance.
 */
package com.telretra.netcloud.manager.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telretra.netcloud.manager.R;

/**
 * Hidden dialog (seven taps on the login header) that asks for a server stack name and hands it
 * to the host activity, which must implement StackSwitchListener.
 */
public class StackSwitchDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public interface StackSwitchListener {
        void onStackSelected(String stackName);
    }

    /**
     * The strings go into arguments rather than fields so the framework can recreate the fragment
     * with them.
     */
    public static StackSwitchDialogFragment newInstance(String title, String message) {
        StackSwitchDialogFragment fragment = new StackSwitchDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText stackField = new EditText(requireContext());
        // The id lets the typed text survive a rebuild of the dialog.
        stackField.setId(android.R.id.edit);
        stackField.setInputType(InputType.TYPE_CLASS_TEXT);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setView(stackField)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A host without StackSwitchListener gets nothing. A blank entry reaches the
                    // listener as an empty string after trim.
                    if (getActivity() instanceof StackSwitchListener) {
                        ((StackSwitchListener) getActivity()).onStackSelected(stackField.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
