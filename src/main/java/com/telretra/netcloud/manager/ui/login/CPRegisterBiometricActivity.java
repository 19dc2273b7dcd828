package com.telretra.netcloud.manager.ui.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.PreferenceUtil;

/**
 * Offered after each sign-in until "No thanks" is chosen: RESULT_OK lets LoginActivity register
 * the credentials just used for fingerprint sign-in; "No thanks" stores no_thanks so the offer is
 * not shown again. Either way LoginActivity then goes home.
 */
public class CPRegisterBiometricActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_biometric);
        findViewById(R.id.register_biometric_enable).setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        findViewById(R.id.register_biometric_no_thanks).setOnClickListener(view -> {
            PreferenceUtil.getIns().storeBoolean("no_thanks", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
