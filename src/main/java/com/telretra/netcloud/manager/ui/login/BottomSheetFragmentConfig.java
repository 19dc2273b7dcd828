/*
 * Bottom sheet that offers to send the user to the system screen where a fingerprint or other
 * security credential can be set up. onCreateView inflates the sheet, keeps its two buttons and
 * wires them: the config button goes through openSecuritySettings, which picks the settings screen
 * by API level and then closes the sheet, and the cancel button only closes it.
 */
package com.telretra.netcloud.manager.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragmentConfig extends BottomSheetDialogFragment {

  /**
   * Looked up in onCreateView, so both fields are null until the view exists.
   */
  Button configButton;
  Button cancelButton;

  // Opens fingerprint enrollment on API 28+, otherwise the general security settings.
  private void openSecuritySettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
    } else {
      startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
    // Closing after the launch means the sheet is already gone when the user comes back from
    // Settings.
    dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bottom_sheet_config, container, false);
    configButton = view.findViewById(R.id.config_btn);
    cancelButton = view.findViewById(R.id.btn_cancel);
    // The configure button never closes the sheet itself, because openSecuritySettings already
    // calls dismiss after starting the settings screen.
    configButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openSecuritySettings();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         dismiss();
      }
    });
    return view;
  }
}
