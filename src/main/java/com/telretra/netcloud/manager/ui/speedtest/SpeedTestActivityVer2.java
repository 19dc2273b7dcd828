/*
 * Runs the speed test screen for one router. The launching intent supplies the router id, product
 * name and router name, and onCreate asks the view model for the test status and a websocket, then
 * observes its live data. The WAN device list fills the spinner through WanDeviceKeyAdapter, and
 * the retry button starts a test on the selected device's interface and key. Progress updates move
 * the speedometer gauge, while result, latency, jitter and error updates fill or reset the text
 * fields. The websocket that was received is closed when the activity is destroyed.
 */
package com.telretra.netcloud.manager.ui.speedtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceWanModel;
import com.telretra.netcloud.manager.model.SpeedTestErrorModel;
import com.telretra.netcloud.manager.model.SpeedTestResultModel;
import com.telretra.netcloud.manager.model.SpeedTestTypeModel;
import com.telretra.netcloud.manager.model.SpeedTestViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.DataUtil;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import okhttp3.WebSocket;

import app.databinding2.SpeedometerBinding;

/**
 * SpeedTestActivity is used to show the speed test interface
 */
public class SpeedTestActivityVer2 extends BaseActivity {

    /**
     * Data-bound views from activity_speed_test2, assigned in onCreate before any observer or
     * click handler can use them.
     */
    SpeedometerBinding binding;

    protected SpeedTestViewModel viewModel;
    /**
     * Cleared to empty before each new start request and replaced whenever the view model
     * publishes an id.
     */
    private String modelId = "";
    /**
     * Set only from the view model's websocket live data; it stays null until that fires, and
     * onDestroy then skips closing.
     */
    private WebSocket socket;
    protected String routerId;
    protected String productName;
    /**
     * Rebuilt from each new WAN device list, so the spinner always reflects the latest list.
     */
    private WanDeviceKeyAdapter deviceAdapter;
    /**
     * One Toast reused by showToast, so a repeated message replaces the shown text instead of
     * queueing another toast.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_speed_test2);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        String routerName = "";
        if (intent != null) {
            routerId = intent.getStringExtra("router_id");
            productName = intent.getStringExtra("product_name");
            routerName = intent.getStringExtra("router_name");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            final TextView titleView = findViewById(R.id.toolbar_title);
            // The router name from the intent fills the title format, and stays empty if no intent
            // was present.
            titleView.setText(String.format(getString(R.string.speed_test_format), routerName));
        }
        viewModel = ViewModelProviders.of(this).get(SpeedTestViewModel.class);
        binding.progressBar.setIndeterminate(true);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Both requests are sent once per creation. The device list and other results come back
        // through the live data observed below.
        viewModel.sendSpeedTestStatusRequest(routerId, true, productName);
        viewModel.connectWebSocket(routerId);
        // The gauge is initialised and set to 0 in the "idle" state before any progress update can
        // move it.
        binding.speedometer.initGauge();
        binding.speedometer.updateGauge(0, "idle");

        viewModel.getWebSocketMutableLiveData().observe(this, new Observer<WebSocket>() {
            @Override
            public void onChanged(WebSocket webSocket) {
                socket = webSocket;
                // Starting a test is allowed once a websocket exists.
                binding.retryButton.setEnabled(true);

            }
        });

        viewModel.getWanDevices().observe(this, new Observer<List<DeviceWanModel>>() {
            @Override
            public void onChanged(List<DeviceWanModel> items) {
                binding.progressBar.setVisibility(View.GONE);
                // The adapter receives the list itself, and its getCount reads that same list.
                deviceAdapter = new WanDeviceKeyAdapter(SpeedTestActivityVer2.this, R.layout.item_wan_device, R.id.device_name, items);
                binding.serverSpinner.setAdapter(deviceAdapter);
            }
        });



        viewModel.getModelId().observe(this,   id -> {
            setModelId(id);
        });

        binding.retryButton.setOnClickListener(view -> {
            startSpeedTest(view);
        });

        binding.iconView.setOnClickListener(view -> {
            openDeviceSelector(view);
        });

        viewModel.getSpeedTestTypeModelData().observe(this, model -> {
            showSpeedTestType(model);
        });

        viewModel.getSpeedTestResultModelData().observe(this, new Observer<SpeedTestResultModel>() {
            @Override
            public void onChanged(SpeedTestResultModel model) {
                // Any result ends the test: the gauge goes back to idle and retry is re-enabled,
                // even when the model is null.
                binding.speedometer.updateGauge(0, "idle");
                binding.retryButton.setEnabled(true);
                if (model != null) {
                    if (model.getResults() != null) {
                        // avgSpeed is truncated to an int and multiplied by 0.000008, so 1,250,000
                        // gives "10.0 Mbps". Upload goes to ipText and download to labelText.
                        binding.ipText.setText(String.format(Locale.US, "%.1f", model.getResults().getUpload().getAvgSpeed().intValue() * 0.000008) + " Mbps");

                        binding.labelText.setText(String.format(Locale.US, "%.1f", model.getResults().getDownload().getAvgSpeed().intValue() * 0.000008) + " Mbps");

                        binding.timeText.setText(model.getResults().getServer().getIp() + " " + model.getResults().getServer().getLocation());
                        binding.minText.setText(model.getResults().getInterface().getExternalIp());
                        // Duration is passed as milliseconds; a result without a results block
                        // falls to clearResults instead.
                        binding.valueText.setText(DataUtil.milliSecondsToSeconds(model.getResults().getDuration().doubleValue()));
                    } else {
                        clearResults();
                    }
                }
            }
        });

        viewModel.getLatency().observe(this, new Observer<Double>() {
            @Override
            public void onChanged(Double value) {
                // Latency is rounded to two decimals, then trailing zeros are stripped. 12.504
                // becomes "12.50" and then "12.5 ms". toPlainString keeps 20.00 as "20" rather
                // than exponent form.
                String rounded = String.format(Locale.US, "%.2f", value);
                BigDecimal bigDecimal = new BigDecimal(rounded);
                BigDecimal stripped = bigDecimal.stripTrailingZeros();
                binding.downloadText.setText( stripped.toPlainString() + " ms");
            }
        });

        viewModel.getJitter().observe(this, new Observer<Double>() {
            @Override
            public void onChanged(Double value) {
                // Jitter uses the same rounding as latency, so 3.1 shows as "3.1 ms" and 4.0 as "4
                // ms".
                String rounded = String.format(Locale.US,"%.2f", value);
                BigDecimal bigDecimal = new BigDecimal(rounded);
                BigDecimal stripped = bigDecimal.stripTrailingZeros();
                binding.jitterText.setText(stripped.toPlainString() + " ms");
            }
        });

        viewModel.getSpeedTestErrorModelData().observe(this, new Observer<SpeedTestErrorModel>() {
            @Override
            public void onChanged(SpeedTestErrorModel errorModel) {
                // On an error model the screen is reset like a finished test, and the model's
                // message is shown under a fixed title.
                clearResults();
                binding.retryButton.setEnabled(true);
                binding.speedometer.updateGauge(0, "idle");
                DialogUtil.getInstance().alertDialogWithOKButton(SpeedTestActivityVer2.this, getString(R.string.speed_test_error), errorModel.getMessage());
            }
        });

        viewModel.getIntailseState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The toast is shown whenever this live data fires, whatever the Boolean value is.
                showToast(getString(R.string.speed_test_install), Toast.LENGTH_LONG);
            }
        });

        viewModel.getSpeedTestError().observe(this, errorModel -> {
            showSpeedTestError(errorModel);
        });
    }

    private void setModelId(String id)
    {
        modelId = id;
    }

    private void startSpeedTest(View view)
    {
        // With nothing selected, for example before the device list arrives, pressing retry does
        // nothing.
        if(binding.serverSpinner.getSelectedItem() != null) {
            // Retry stays disabled until a result or error observer re-enables it.
            binding.retryButton.setEnabled(false);
            clearResults();
            DeviceWanModel model = (DeviceWanModel) binding.serverSpinner.getSelectedItem();
            String iface = model.getiFace();
            String Key = model.getKey();
            binding.speedometer.updateGauge(0, "connecting");
            // The old id is dropped so that an id from a previous run is not kept for the new one.
            modelId = "";
            viewModel.startSpeedTestRequest(routerId, iface, Key);
            // Start time and device label are written after clearResults, so they survive the
            // reset that runs just before the request.
            binding.serverText.setText(DateUtil.getCurrentTimeStamp());
            String displayValues = model.getDeviceName() + "(" + model.getKey() + ")" + model.getCarrierId();
            binding.dateText.setText(displayValues);
        }
    }

    private void openDeviceSelector(View view)
    {
        binding.serverSpinner.performClick();
    }

    private void showSpeedTestType(SpeedTestTypeModel model) {
        // The gauge gets the unrounded value and setValues gets the one-decimal value. For
        // example, 1,234,567 gives 9.876536 to the gauge and 9.9 to setValues.
        String speedValue = String.format(Locale.US,"%.1f", model.getSpeed().intValue() * 0.000008);
        binding.speedometer.updateGauge(model.getSpeed().intValue() * 0.000008, model.getType());
        binding.speedometer.setValues(Double.valueOf(speedValue), model.getType());
    }

    private void showSpeedTestError(SpeedTestErrorModel model) {
        clearResults();
        binding.retryButton.setEnabled(true);
        binding.speedometer.updateGauge(0, "idle");
        // Unlike the other error observer, this dialog uses the model's reason as its title.
        DialogUtil.getInstance().alertDialogWithOKButton(this, model.getReason(), model.getMessage());
    }

    private void clearResults() {
        // The placeholders match the formats the observers later write: Mbps for the speeds, ms
        // for jitter and latency, and "---" for the text fields.
        binding.ipText.setText("0.00 Mbps");
        binding.labelText.setText("0.00 Mbps");
        binding.jitterText.setText("0.00 ms");
        binding.downloadText.setText("0 ms");
        binding.serverText.setText("---");
        binding.minText.setText("---");
        binding.dateText.setText("---");
        binding.valueText.setText("---");
        binding.timeText.setText("---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a socket delivered by the view model is closed. If none arrived, nothing is sent to
        // it.
        if (socket != null) {
            viewModel.closeSocket(socket);
        }
    }

    public void showToast(CharSequence text, int duration) {
        // The first call creates the toast with the given duration. Later calls only change its
        // text, so the first duration is kept.
        if (toast == null) {
            toast = Toast.makeText(this, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen. Every item is then passed to the
                // superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
