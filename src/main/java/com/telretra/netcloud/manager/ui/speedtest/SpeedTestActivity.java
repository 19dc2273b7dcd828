/*
 * Runs a TCP speed test on one router, whose id and product name come from the launching intent,
 * by sending requests through SpeedTestViewModel and rendering the LiveData it publishes. onCreate
 * sends the run-count and status requests on a fresh start, binds the views, then wires listeners
 * and observers. The first status map fills the WAN device spinner; each later map is parsed as a
 * finished result for the selected WAN key and metric. The start button builds a request from the
 * port, server, limit and test-type controls, and sends a stop request while it reads Stop. The
 * first-load flag, the run quota and the seek-bar base value are shared between these paths.
 */
package com.telretra.netcloud.manager.ui.speedtest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.di.AppConstants;
import app.di.AppConstants.SpeedTestMetric;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceWanModel;
import com.telretra.netcloud.manager.model.SpeedTestRequest;
import com.telretra.netcloud.manager.model.SpeedTestRequestInput;
import com.telretra.netcloud.manager.model.SpeedTestRequestLimit;
import com.telretra.netcloud.manager.model.SpeedTestRequestOptions;
import com.telretra.netcloud.manager.model.SpeedTestStatus;
import com.telretra.netcloud.manager.model.SpeedTestViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding2.SpeedTestBinding;

public class SpeedTestActivity extends BaseActivity {
    RadioGroup constraintsRadioGroup;
    TextInputLayout customServerLayout;
    TextInputEditText customPortEditText;
    TextInputEditText dataPortEditText;
    TextInputEditText customServerEditText;
    TextView resultText;
    ScrollView scrollView;
    Button startButton;
    Button arrowButton;
    Group expandableGroup;
    TextView constraintsDisplayText;
    TextInputLayout customPortLayout;
    TextInputLayout dataPortLayout;
    RadioButton dataRadioButton;
    RadioButton timeRadioButton;
    ProgressBar progressBar;
    protected Spinner testTypeSpinner;
    Button infoButton;
    /**
     * Passed to every view-model request; null when the intent lacks the extra.
     */
    protected String routerId;
    protected String productName;
    /**
     * Chooses the branch in handleTestResults: false means the next status map fills the WAN list,
     * true means it carries a test result.
     */
    protected boolean initialDataLoaded;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the home (up) item the activity finishes, then the call still falls through to the
        // superclass.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Rebuilt from scratch for each result shown by handleTestResults.
     */
    String resultMessage;
    protected ArrayAdapter testTypeAdapter;

    /**
     * Replaced on first load by the list that viewModel.statusDataChanged returns; the WAN adapter
     * is built over whichever list this holds at that moment.
     */
    List wanDevices = new ArrayList();
    private WanDeviceListAdapter wanDeviceAdapter;
    private Spinner wanDeviceSpinner;
    /**
     * Public so the binding, which receives this activity in onCreate, can read it; showRunsUsage
     * sets it.
     */
    public ObservableField runsUsageText = new ObservableField();
    private int runCount;
    /**
     * Quota of default-server runs; showRunsUsage lowers it to 10 for older firmware, and once
     * runCount reaches it a custom server becomes mandatory.
     */
    private int maxRuns = 100;
    /**
     * Value that seek progress 0 stands for; constraintValue is this plus the progress.
     */
    int seekBaseValue = 1;
    /**
     * 0 means no limit was picked yet, and the start handler substitutes 1 for time or 5 for data.
     */
    int constraintValue = 0;
    protected SpeedTestViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        // Inflates the layout again through data binding and makes it the content view, so the
        // findViewById calls below resolve against the bound views.
        SpeedTestBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_speed_test);
        progressBar = findViewById(R.id.indeterminateBar);
        progressBar.setIndeterminate(true);
        String routerName = "";
        Intent intent = getIntent();
        viewModel = ViewModelProviders.of(this).get(SpeedTestViewModel.class);
        if (intent != null)  {
            routerId = intent.getStringExtra("router_id");
            productName = intent.getStringExtra("product_name");
            routerName = intent.getStringExtra("router_name");
        }
        binding.setActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ((TextView) findViewById(R.id.toolbar_title)).setText(String.format(getString(R.string.speed_test_format), routerName));
        }

        // Requests go out only on a fresh start; after recreation the ViewModel keeps its
        // LiveData, which re-delivers its last value to the new observers, and because this new
        // instance starts with initialDataLoaded false, a re-delivered status map takes the
        // first-load branch.
        if (savedInstanceState == null) {
            initialDataLoaded = false;
            progressBar.setVisibility(View.VISIBLE);
            viewModel.sendSpeedTestRunCountRequest(routerId);
            // The reply arrives as the status Map observed in observeViewModel, which fills the
            // WAN spinner through handleTestResults.
            viewModel.sendSpeedTestStatusRequest(routerId, false, productName);
        }

        expandableGroup = findViewById(R.id.group);
        arrowButton = findViewById(R.id.arrow);
        infoButton = findViewById(R.id.info);
        customPortEditText = findViewById(R.id.custom_port_et);
        testTypeSpinner = findViewById(R.id.test_type_spinner);
        customServerEditText = findViewById(R.id.custom_server_et);
        wanDeviceSpinner = findViewById(R.id.wan_device_spinner);
        constraintsRadioGroup = findViewById(R.id.constraints_radio);
        dataRadioButton = findViewById(R.id.data_radio_button);
        timeRadioButton = findViewById(R.id.time_radio_button);
        expandableBackgroundView = findViewById(R.id.expandable_background_view);
        startButton = findViewById(R.id.start_button);
        customServerLayout = findViewById(R.id.custom_server);
        customPortLayout = findViewById(R.id.custom_port);
        dataPortLayout = findViewById(R.id.data_port);
        dataPortEditText = findViewById(R.id.data_port_et);
        resultText = (TextView) binding.resultText;
        scrollView = findViewById(R.id.speed_test_scroll_view);
        constraintsSeekBar = findViewById(R.id.constraints_seekbar);
        // Time mode is the starting range: progress 0..59 plus base 1 gives 1..60, matching the
        // fixed label below.
        constraintsSeekBar.setMax(59);
        constraintsDisplayText = findViewById(R.id.constraints_display_text);
        TextView constraintsLabel = (TextView) binding.constraintsLabel;
        constraintsLabel.setText(String.format(Locale.US, "%s / %s", String.valueOf(1), String.valueOf(60)));
        // ViewModelProviders returns the same instance scoped to this activity, so this repeats
        // the earlier lookup.
        viewModel = ViewModelProviders.of(this).get(SpeedTestViewModel.class);
        // Fills the test-type LiveData that updateTestTypes turns into the spinner entries.
        viewModel.setTestType();
        setupTextWatchers();
        setupListeners();
        setClickListeners();
        // Observers are tied to this activity's lifecycle, so they receive values only while it is
        // started.
        observeViewModel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initialDataLoaded = false;
        // Asks the view model to stop a running test when the screen goes away.
        viewModel.setStopSpeedTest(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Connects each view-model LiveData to one UI handler; every observer uses this activity as
     * its lifecycle owner.
     */
    private void observeViewModel() {
        // Region Observers
        Observer typeObserver = new Observer<List<AppConstants.SpeedTestMetric>>() {
            @Override
            public void onChanged(List<AppConstants.SpeedTestMetric> types) {
                updateTestTypes(types);
            }
        };
        viewModel.getTestType().observe(this, typeObserver);

        Observer statusObserver = new Observer<Map>() {
            @Override
            public void onChanged(Map data) {
                onStatusDataChanged(data);
            }
        };
        viewModel.getSpeedTestStatusData().observe(this, statusObserver);

        viewModel.getSpeedTestStatus().observe(this,data -> showStatus(data));
        viewModel.isSpeedTestStopped().observe(this, data -> onTestStopped(data));


        Observer runCountObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
                onRunCountChanged(data);
            }
        };
        viewModel.getSpeedTestRunCount().observe(this, runCountObserver);


        Observer errorResponseObserver = new Observer<String>() {
            @Override
            public void onChanged(String data) {
                showError(data);
            }
        };
        viewModel.getSpeedTestErrorResponse().observe(this, errorResponseObserver);
    }

    /**
     * Compares the firmware extra part by part with the threshold in fw66string, padding missing
     * parts with 0. For "6.5.3", 6 equals 6, then 6 beats 5, so maxRuns becomes 10; for "6.10", 10
     * beats 6 and it stays 100; "6.6" ties every part and stays 100. A part that is not a number
     * throws NumberFormatException, which is swallowed, leaving maxRuns as it was; a missing or
     * empty extra skips the check.
     */
    private void showRunsUsage() {
        String firmwareVersion = getIntent().getStringExtra("firmware_version");
        if (!TextUtils.isEmpty(firmwareVersion)) {
            try {
                String fw66string = "6.6.0";
                String[] fw66 = fw66string.split("\\.");
                String[] fw = firmwareVersion.split("\\.");
                int len = Math.max(fw66.length, fw.length);
                for (int i = 0; i < len; i++) {
                    int fw66Compare = i < fw66.length ? Integer.parseInt(fw66[i]) : 0;
                    int fwCompare = i < fw.length ? Integer.parseInt(fw[i]) : 0;
                    if (fw66Compare > fwCompare) {
                        maxRuns = 10;
                        break;
                    }
                    if (fwCompare > fw66Compare) {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        // For example, 3 runs used with the 100 quota shows "3 / 100 Runs to TelreTra Server
        // Used".
        runsUsageText.set(runCount + " / " + maxRuns + " Runs to TelreTra Server Used");
    }

    /**
     * The first call builds the adapter over the given list; later calls only notify that adapter,
     * which keeps the list it was built with.
     */
    private void updateTestTypes(List<AppConstants.SpeedTestMetric> types) {
        if (testTypeAdapter != null) {
            testTypeAdapter.notifyDataSetChanged();
        } else {
            testTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, types);
            testTypeSpinner.setAdapter(testTypeAdapter);
        }
    }

    private void onStatusDataChanged(Map data) {
        handleTestResults(data);
    }

    private void showStatus(SpeedTestStatus data) {
        // Shows in-progress status text and progress while a test runs.
        resultText.setText(String.format(getString(R.string.speed_test_status), data.getStatus(), data.getProgress()));
    }

    /**
     * Runs the same reset whatever Boolean arrives: it hides the progress bar, restores the Start
     * label and shows the cancelled message.
     */
    private void onTestStopped(Boolean data) {
        progressBar.setVisibility(View.GONE);
            startButton.setText(getString(R.string.start));
            resultText.setText(getString(R.string.speed_test_cancelled));
    }

    private void onRunCountChanged(Integer data) {
        // The quota text is recomputed on every count, which also re-reads the firmware extra.
        runCount = data;
        showRunsUsage();
    }


    /**
     * Restores the idle state (enabled Start button, hidden spinner) and shows the failure text
     * with the given message.
     */
    private void showError(String data) {
        progressBar.setVisibility(View.GONE);
        if (startButton != null)
            startButton.setEnabled(true);
        startButton.setText(getString(R.string.start));
        resultText.setText(String.format(getString(R.string.speed_test_failed), data));
    }


    /**
     * One listener shared by the expand area, the info button and the start button; onButtonClick
     * dispatches by view id.
     */
    private View.OnClickListener onClickListener = v -> onButtonClick(v);

    private void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.expandable_background_view:
                // Toggles the advanced options group and flips the arrow icon to match.
                if (expandableGroup.getVisibility() == View.VISIBLE) {
                    expandableGroup.setVisibility(View.GONE);
                    arrowButton.setBackgroundResource(R.drawable.ic_arrowdown);
                } else {
                    expandableGroup.setVisibility(View.VISIBLE);
                    arrowButton.setBackgroundResource(R.drawable.ic_arrowup);
                }
                break;
            case R.id.info:
                DialogUtil.showCustomToast(this, getResources().getString(R.string.limits_desc), infoButton);
                break;
            case R.id.start_button:
                // The button's label holds the run state: while it reads Stop, a press sends a
                // request with run -1 instead of starting a test.
                if (getString(R.string.stop).equalsIgnoreCase(startButton.getText().toString())) {
                    SpeedTestRequest request = new SpeedTestRequest();
                    request.setRun(-1);
                    viewModel.startSpeedTestRequest(routerId, request, productName);
                } else {
                    // An empty field counts as 0; text that Integer.parseInt cannot read throws
                    // from here.
                    int customPort = Integer.parseInt(TextUtils.isEmpty(customPortLayout.getEditText().getText().toString()) ? "0" : customPortLayout.getEditText().getText().toString());
                    int dataPort = Integer.parseInt(TextUtils.isEmpty(dataPortLayout.getEditText().getText().toString()) ? "0" : dataPortLayout.getEditText().getText().toString());
                    // Once the free runs are used up (or a custom server is given), a valid custom server is required
                    if (runCount >= maxRuns || !customServerLayout.getEditText().getText().toString().isEmpty()) {
                        // Checks run in order and the first failing one marks its field, opens the
                        // options group and breaks out of the switch so nothing is sent. With
                        // runCount 100, maxRuns 100 and an empty server, only the server field
                        // gets the error.
                        if (customServerLayout.getEditText().getText().toString().isEmpty()) {
                            customServerLayout.setError(getString(R.string.exceeded_maximum_runs_on_telretra_server));
                            expandConstraints();
                            break;
                        } else if (customPort <= 0 || customPort > 65535) {
                            customPortLayout.setError(getString(R.string.custom_port_should_be_in_between_1_to_65535));
                            expandConstraints();
                            break;
                        } else if (dataPort <= 0 || dataPort > 65535) {
                            expandConstraints();
                            dataPortLayout.setError(getString(R.string.custom_data_port_should_be_in_between_1_to_65535));
                            break;
                        }
                    }

                    // Shown until a result, error or stop event hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                    SpeedTestRequestLimit limit = new SpeedTestRequestLimit();
                    // Time mode sends only a time limit and data mode only a size limit scaled by
                    // 1,000,000, so 25 becomes 25,000,000. If neither button is checked the limit
                    // stays as constructed.
                    if (timeRadioButton.isChecked() && !dataRadioButton.isChecked()) {
                        constraintValue = constraintValue == 0 ? 1 : constraintValue;
                        limit.setSize(0);
                        limit.setTime(constraintValue);
                    } else if (!timeRadioButton.isChecked() && dataRadioButton.isChecked()) {
                        constraintValue = constraintValue == 0 ? 5 : constraintValue;
                        limit.setSize(constraintValue * 1000000);
                        limit.setTime(0);
                    }
                    SpeedTestRequestOptions options = new SpeedTestRequestOptions();
                    options.setHost(customServerLayout.getEditText().getText().toString());
                    // Reached with 0 only when validation was skipped, i.e. the default server
                    // with both port fields empty, which sends port 1 and data port 2.
                    if (customPort == 0)
                        customPort = 1;
                    options.setPort(customPort);
                    if (dataPort == 0)
                        dataPort = 2;
                    options.setFwPort(dataPort);
                    // The WAN interface is set only when the spinner has a selection; otherwise it
                    // is left unset in the options.
                    if (wanDeviceSpinner.getSelectedItem() != null) {
                        DeviceWanModel selectedWanDevice = (DeviceWanModel) wanDeviceSpinner.getSelectedItem();
                        options.setIfcWan(selectedWanDevice.getiFace());
                    }

                    // Every request is TCP-only.
                    options.setTcp(true);
                    options.setUdp(false);
                    options.setSpeedTestRequestLimit(limit);
                    // Download sets send, latency/jitter sets rr, and upload or any other metric
                    // sets recv; exactly one of the three is true.
                    switch ((SpeedTestMetric) testTypeSpinner.getSelectedItem()) {
                        case TCP_DOWNLOAD_CONSTANT:
                            options.setRecv(false);
                            options.setSend(true);
                            options.setRr(false);
                            break;
                        case TCP_LATENCY_JITTER:
                            options.setRecv(false);
                            options.setSend(false);
                            options.setRr(true);
                            break;
                        case TCP_UPLOAD_CONSTANT:
                        default:
                            options.setRecv(true);
                            options.setSend(false);
                            options.setRr(false);
                    }

                    SpeedTestRequestInput input = new SpeedTestRequestInput();
                    input.setSpeedTestRequestOptions(options);
                    // Options travel inside the input, which sits inside the request; run 1 starts
                    // a test where run -1 stops one.
                    input.setTests(null);

                    SpeedTestRequest request = new SpeedTestRequest();
                    request.setSpeedTestRequestInput(input);
                    request.setRun(1);
                    viewModel.startSpeedTestRequest(routerId, request, productName);
                    // Flips the label so the next press takes the stop branch above.
                    startButton.setText(getString(R.string.stop));
                    resultText.setText("");
                }
                break;
        }

    }

    View expandableBackgroundView;
    private SeekBar constraintsSeekBar;
    /**
     * Time mode spans 1..60 and data mode spans 5..100 before the start handler scales data by
     * 1,000,000.
     */
    final int maxTimeLimit = 60;
    final int minTimeLimit = 1;
    final int maxDataLimit = 100;
    final int defaultDataLimit = 5;

    /**
     * When the reported button is checked, its own mode's range is applied: time gives max 59 with
     * base 1, data gives max 95 with base 5, so 0..95 plus 5 covers 5..100. If it is not checked,
     * the other mode's range is applied. Either way constraintValue starts at the base.
     */
    private void onConstraintChecked(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        if (rb.isChecked()) {
            if (checkedId == R.id.time_radio_button) {
                constraintsSeekBar.setMax(maxTimeLimit - 1);
                seekBaseValue = minTimeLimit;
                constraintValue = seekBaseValue;
                if (constraintsDisplayText != null) {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxTimeLimit)));
                }
            } else if (checkedId == R.id.data_radio_button) {
                constraintsSeekBar.setMax(maxDataLimit - defaultDataLimit);
                seekBaseValue = defaultDataLimit;
                constraintValue = seekBaseValue;
                if (constraintsDisplayText != null) {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxDataLimit)));

                }
            }
        } else {
            if (checkedId == R.id.time_radio_button) {
                constraintsSeekBar.setMax(maxDataLimit - defaultDataLimit);
                seekBaseValue = defaultDataLimit;
                constraintValue = seekBaseValue;
                if (constraintsDisplayText != null) {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxDataLimit)));
                }
            } else if (checkedId == R.id.data_radio_button) {
                constraintsSeekBar.setMax(maxTimeLimit - 1);
                seekBaseValue = 1;
                constraintValue = seekBaseValue;
                if (constraintsDisplayText != null) {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxTimeLimit)));
                }
            }

        }
        // Resets the slider so its position matches the base already stored; onProgressChanged
        // recomputes the same value if progress moves.
        constraintsSeekBar.setProgress(0);

    }


    /**
     * Returning false leaves the editor action unconsumed, so the keyboard's default handling
     * still runs.
     */
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Only opens the group, never closes it, so validation errors stay visible.
     */
    private void expandConstraints() {
        if (expandableGroup.getVisibility() == View.GONE) {
            expandableGroup.setVisibility(View.VISIBLE);
            arrowButton.setBackgroundResource(R.drawable.ic_arrowup);
        }
    }


    private void setupListeners() {
        constraintsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onConstraintChecked(group, checkedId));

        constraintsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In data mode with base 5, progress 20 gives 25 and shows "25 / 100".
                constraintValue = seekBaseValue + progress;
                if (timeRadioButton != null && timeRadioButton.isChecked()) {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxTimeLimit)));

                } else {
                    constraintsDisplayText.setText(String.format(Locale.US, "%s / %s", String.valueOf(constraintValue), String.valueOf(maxDataLimit)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        testTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Latency/jitter allows only a time limit: data is unchecked and disabled, and
                // checking time goes through the radio group listener, which resets the seek range
                // to time limits. Other types re-enable both buttons.
                if (adapterView.getSelectedItem().equals(SpeedTestMetric.TCP_LATENCY_JITTER)) {
                    dataRadioButton.setChecked(false);
                    dataRadioButton.setEnabled(false);
                    timeRadioButton.setChecked(true);

                } else {
                    dataRadioButton.setEnabled(true);
                    timeRadioButton.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setClickListeners() {
        expandableBackgroundView.setOnClickListener(onClickListener);
        infoButton.setOnClickListener(onClickListener);
        startButton.setOnClickListener(onClickListener);
    }

    /**
     * Each watcher clears its field's validation error as soon as the text changes, so a stale
     * error from the start handler does not linger.
     */
    private void setupTextWatchers() {
        dataPortEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataPortLayout.setError(null);
            }
        });

        customPortEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                customPortLayout.setError(null);
            }
        });

        // The listener returns false, leaving default editor handling in place.
        customServerEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        customServerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                customServerLayout.setError(null);
            }
        });
    }

    /**
     * Called for every status map; initialDataLoaded picks between filling the WAN list once and
     * showing a finished test's result.
     */
    protected void handleTestResults(Map data) {
        if (!initialDataLoaded) {
            initialDataLoaded = true;
            // With null data the list stays empty and the start button is not enabled here.
            wanDevices.clear();
            if (data != null) {
                if (startButton != null)
                    startButton.setEnabled(true);

                wanDevices = viewModel.statusDataChanged(data, productName, false);

            }
            progressBar.setVisibility(View.GONE);
            // Built once over the list at first load; the flag above keeps this branch from
            // running again in this instance.
            if (wanDeviceAdapter != null) {
                wanDeviceAdapter.notifyDataSetChanged();
            } else {
                wanDeviceAdapter = new WanDeviceListAdapter(this, R.layout.item_wan_device, R.id.device_name, wanDevices);
                wanDeviceSpinner.setAdapter(wanDeviceAdapter);
            }
        } else {
            // Each result refreshes the run count, so the quota text and the custom-server rule
            // follow the new total.
            viewModel.sendSpeedTestRunCountRequest(routerId);
            if (startButton != null)
                startButton.setEnabled(true);
            try {
                JSONObject speedTest = new JSONObject();
                // Results are read from data[selected WAN key].status.perf_results, under
                // tcp_down, tcp_rr or tcp_up for the selected metric. A missing key or no selected
                // WAN device throws. The catch blocks below hide the progress bar, show the error
                // and reset the button label to Start.
                if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_DOWNLOAD_CONSTANT) {
                    speedTest = ((JSONObject) data.get(((DeviceWanModel) wanDeviceSpinner.getSelectedItem()).getKey())).getJSONObject("status").getJSONObject("perf_results").getJSONObject("tcp_down");
                } else if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_LATENCY_JITTER) {
                    speedTest = ((JSONObject) data.get(((DeviceWanModel) wanDeviceSpinner.getSelectedItem()).getKey())).getJSONObject("status").getJSONObject("perf_results").getJSONObject("tcp_rr");
                } else if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_UPLOAD_CONSTANT) {
                    speedTest = ((JSONObject) data.get(((DeviceWanModel) wanDeviceSpinner.getSelectedItem()).getKey())).getJSONObject("status").getJSONObject("perf_results").getJSONObject("tcp_up");
                }
                // All fields are read as strings; a missing key throws JSONException and goes to
                // the first catch.
                String timeStamp = speedTest.getString("TIME");
                String duration = speedTest.getString("ELAPSED_TIME");
                // Byte counts are divided by 1,000,000 to show MB, so "12500000" shows as 12.5.
                // Long.valueOf accepts counts above 2,147,483,647. A non-integer string still
                // throws and drops the whole result.
                String clientReceived = String.valueOf((double) (Long.valueOf((speedTest.getString("LOCAL_BYTES_RECVD")))) / 1000000);
                String clientSent = String.valueOf((double) (Long.valueOf((speedTest.getString("LOCAL_BYTES_SENT")))) / 1000000);
                String serverReceived = String.valueOf((double) (Long.valueOf((speedTest.getString("REMOTE_BYTES_RECVD")))) / 1000000);
                String serverSent = String.valueOf((double) (Long.valueOf((speedTest.getString("REMOTE_BYTES_SENT")))) / 1000000);
                // Throughput is shown as received, with no scaling.
                String throughPut = speedTest.getString("THROUGHPUT");
                progressBar.setVisibility(View.GONE);
                resultMessage = "Result \n";
                // Header lines shared by all three metrics; the metric name is prefixed at the
                // end.
                resultMessage = "Timestamp: " + timeStamp + "\n" + "Duration: " + duration + " Seconds" + "\n" ;
                if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_DOWNLOAD_CONSTANT) {
                    resultMessage = resultMessage + "Client Received: " + clientReceived + " MB" + "\n" + "Client Sent: " + clientSent + " MB" + "\n" + "Server Received: " + serverReceived + " MB" + "\n" + "Server sent: " + serverSent + " MB" + "\n" + "Download Throughput: " + throughPut + " Mbps";
                } else if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_UPLOAD_CONSTANT) {
                    resultMessage = resultMessage + "Client Received: " + clientReceived + " MB" + "\n" + "Client Sent: " + clientSent + " MB" + "\n" + "Server Received: " + serverReceived + " MB" + "\n" + "Server sent: " + serverSent + " MB" + "\n" + "Upload Throughput: " + throughPut + " Mbps";

                }
                if (testTypeSpinner.getSelectedItem() == SpeedTestMetric.TCP_LATENCY_JITTER) {
                    // Latency/jitter reports raw byte counts with Integer.valueOf, so a count
                    // above 2,147,483,647 throws and goes to the generic catch.
                    String clientReceivedBytes = String.valueOf((Integer.valueOf((speedTest.getString("LOCAL_BYTES_RECVD")))));
                    String clientSentBytes = String.valueOf((Integer.valueOf((speedTest.getString("LOCAL_BYTES_SENT")))));
                    String serverReceivedBytes = String.valueOf((Integer.valueOf((speedTest.getString("REMOTE_BYTES_RECVD")))));
                    String serverSentBytes = String.valueOf((Integer.valueOf((speedTest.getString("REMOTE_BYTES_SENT")))));
                    resultMessage = resultMessage + "Client Received: " + clientReceivedBytes + " Bytes" + "\n" + "Client Sent: " + clientSentBytes + " Bytes" + "\n" + "Server Received: " + serverReceivedBytes + " Bytes" + "\n" + "Server sent: " + serverSentBytes + " Bytes" + "\n";
                    // Both latency figures are divided by 1000 before display, so "2500" shows as
                    // 2.5.
                    resultMessage = resultMessage + "Latency: " + String.valueOf(Float.valueOf(Float.valueOf((speedTest.getString("RT_LATENCY")))) / 1000.0) + " ms" + "\n";
                    resultMessage = resultMessage + "Jitter: " + String.valueOf(Float.valueOf(Float.valueOf((speedTest.getString("STDDEV_LATENCY")))) / 1000.0) + " ms";
                }
                // Puts the selected metric's toString on the first line.
                resultMessage = testTypeSpinner.getSelectedItem().toString() + "\n" + resultMessage;
                resultText.setVisibility(View.VISIBLE);
                startButton.setText(getString(R.string.start));
                resultText.setText(String.format(getString(R.string.speed_test_results), resultMessage));

            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                showError(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                showError(e.getMessage());
            }
        }
    }
}
