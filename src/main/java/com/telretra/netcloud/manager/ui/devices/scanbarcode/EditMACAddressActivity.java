/*
 * Shows the MAC address received in the "MAC" extra in an editable field and lets the user send it
 * back to the barcode scanner. The edit button starts BarCodeScanningActivity with the field's
 * text and finishes this screen. The close icon only finishes it. Typing in the field clears any
 * error shown on its layout.
 */
package com.telretra.netcloud.manager.ui.devices.scanbarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditMACAddressActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    TextInputEditText macInput;
    TextInputLayout macInputLayout;

    Button editButton;
    ImageView closeButton;
    String macAddress = "";

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.img_close){
            finish();
        }
        if(view.getId()==R.id.btn_edit_mac){
            Intent intent = new Intent(this, BarCodeScanningActivity.class);
            // Passes the text currently in the field under "MAC".
            intent.putExtra("MAC", String.valueOf(macInput.getText()));
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mac_address);
        // getExtras returns null when the intent carries no extras; the exception from the next
        // line is caught and macAddress keeps "".
        try{
            Bundle extras = getIntent().getExtras();
            macAddress = extras.getString("MAC");
        }catch (Exception e)
        {

        }
        TextView title = findViewById(R.id.toolbar_title);
        macInput = findViewById(R.id.et_macAddress);
        macInputLayout = findViewById(R.id.et_macAddressLayout);
        title.setText(getString(R.string.str_mac_address));
        closeButton = findViewById(R.id.img_close);
        editButton = findViewById(R.id.btn_edit_mac);
        closeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // The watcher is added before setText, so afterTextChanged also runs for the initial value
        // and clears any error then.
        macInput.addTextChangedListener(this);
        macInput.setText(macAddress);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit clears the error, whatever the new text is.
        macInputLayout.setError(null);
    }
}
