/*
 * Runs a traceroute on a device from a form and streams its output into a list. A tap on Start
 * validates the packet size, builds JSON parameters and asks the activity-scoped
 * TraceRouteViewModel to start the trace. The start result arrives through LiveData and triggers a
 * results request. Each successful results response appends its lines and requests the next batch,
 * until the server reports the trace stopped or the user presses Stop. The traceRunning flag is
 * shared by the click handler and both observers and decides whether polling continues.
 * outputLines backs the adapter, and each change to it after the view exists is followed by
 * notifyDataSetChanged.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.TraceRouteApiResult;
import com.telretra.netcloud.manager.api.TraceRouteStartApiResult;
import com.telretra.netcloud.manager.model.TraceRouteViewModel;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceRouteFragment extends Fragment {

    /**
     * Router id read from the host TraceRouteActivity in onCreate and passed with every view-model
     * request.
     */
    private String deviceId;
    /**
     * Pulses resultsView while a trace is running; it is cleared on stop, completion and failure.
     */
    private Animation blinkAnimation;
    private TraceRouteViewModel viewModel;
    /**
     * Read from the "column-count" argument; 1 or less gives a single-column linear list, and more
     * gives a grid with that many columns.
     */
    private int columnCount = 1;
    private RecyclerView resultsList;
    private NestedScrollView scrollView;
    /**
     * Rows shown by the adapter; this same list object is handed to TraceRouteAdapter in
     * onCreateView, and the code mutates it in place rather than replacing it.
     */
    private ArrayList outputLines = new ArrayList<String>();

    protected TraceRouteAdapter adapter;
    private TextView resultsView;
    /**
     * True from a validated Start tap until Stop, completion or failure; both result observers
     * check it to decide whether to keep polling.
     */
    private boolean traceRunning = false;
    /**
     * The start result handled last, compared by identity, so a LiveData re-delivery of the same
     * object to a newly attached observer does not restart polling.
     */
    private TraceRouteStartApiResult lastStartResult = null;
    protected Button startStopButton;
    /**
     * Parameters of the latest start request, rebuilt from the form on every start.
     */
    protected JSONObject requestParams;

    //Start Trace Route Parameters
    protected int packetSize = 64;
    private ImageButton minusButton;
    private ImageButton plusButton;
    protected EditText packetSizeInput;
    /**
     * Last source address read from sourceIpInput; it is sent as "-s" only when non-empty.
     */
    private String sourceIp = null;
    protected EditText sourceIpInput;
    protected EditText hostInput;

    /**
     * When checked, toggleTrace adds "-F" with the value "1".
     */
    protected CheckBox dontFragmentBox;
    /**
     * When checked, "--mtu" is sent instead of "packetlen", so the packet size is still validated
     * but not sent.
     */
    protected CheckBox discoverMtuBox;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TraceRouteFragment() {
        // Seeds three newline rows, the same placeholder content that resetOutput restores before
        // each run.
        outputLines.add("\n");
        outputLines.add("\n");
        outputLines.add("\n");

    }

    /**
     * Static accessor used by the scroll Runnable in appendOutput.
     */
    static NestedScrollView getScrollView(TraceRouteFragment traceRouteFragment) {
        return traceRouteFragment.scrollView;
    }

    /**
     * Clears the list and re-seeds the three newline rows; it needs the adapter, so it only works
     * after onCreateView has run.
     */
    private void resetOutput(){
        outputLines.clear();
        outputLines.add("\n");
        outputLines.add("\n");
        outputLines.add("\n");
        adapter.notifyDataSetChanged();
    }

    private void appendOutput(String line){
        outputLines.add(line);
        adapter.notifyDataSetChanged();

        //forces display to scroll down again, so new data appears on display properly
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the new row is laid out; scrolling to the height of the
                // scroll view's only child moves it to the bottom.
                getScrollView(TraceRouteFragment.this).scrollTo(0, TraceRouteFragment.getScrollView(TraceRouteFragment.this).getChildAt(0).getHeight());
            }
        });
    }

    /**
     * Replaces all output, including the placeholder rows, with a single failure message naming
     * the entered host, and returns the button to Start.
     */
    private void showTraceFailure(){
        resultsView.clearAnimation();
        outputLines.clear();
        appendOutput("Unable to trace route to host " + hostInput.getText().toString());
        traceRunning = false;
        startStopButton.setText(R.string.start);
    }

    private void onStartStopClicked(View v){
        hideKeyboard(getActivity());
        toggleTrace(v);
    }

    private void onMinusClicked(View v){
        decrementPacketSize();
    }

    private void onPlusClicked(View v){
        incrementPacketSize();
    }

    /**
     * Synchronized on the fragment, so the traceRunning check and its update happen under one
     * lock. When idle it validates, builds parameters and sends a start request; when running it
     * stops the trace.
     */
    private synchronized void toggleTrace(View v){
        if(!traceRunning) {
            //some error checking
            if(TextUtils.isEmpty(packetSizeInput.getText().toString())){
                DialogUtil.getInstance().alertDialogWithOKButton(this.getContext(),
                        this.getString(R.string.invalid_packet_size), this.getString(R.string.packet_size_limits_msg)
                );
                return;
            }
            int pktSize;
            try {
                pktSize = Integer.parseInt(packetSizeInput.getText().toString());
            } catch (NumberFormatException ex) {
                // Non-numeric text becomes 0, which fails the range check below, so "abc" gets the
                // same dialog as "0".
                pktSize = 0;
            }
            // Accepts 1 to 1600 inclusive; "64" passes, while "0" and "1601" show the limits
            // dialog.
            if(!(pktSize > 0 && pktSize <= 1600)){
                DialogUtil.getInstance().alertDialogWithOKButton(this.getContext(),
                        this.getString(R.string.invalid_packet_size), this.getString(R.string.packet_size_limits_msg)
                );
                return;
            }
            // Set before the request, because onTraceRouteStartResult ignores replies while no
            // trace is running.
            traceRunning = true;
            requestParams = new JSONObject();

            //Clear output
            resetOutput();

            //Add parameters
            try {
                // The host is sent exactly as typed, with no check of its own.
                requestParams.put("host", hostInput.getText().toString());
                if(dontFragmentBox.isChecked()){
                    requestParams.put("-F", "1");
                }
                if(discoverMtuBox.isChecked()){
                    requestParams.put("--mtu", "1");
                }
                else{
                    // Sent as the raw text, which was already checked above to parse to a value
                    // from 1 to 1600.
                    requestParams.put("packetlen", packetSizeInput.getText().toString());
                }
                sourceIp = sourceIpInput.getText().toString();
                if(sourceIp != null && !sourceIp.isEmpty()){
                    requestParams.put("-s",sourceIp);
                }

            } catch (JSONException e) {
                // The output was already reset above, so this path leaves the placeholder rows and
                // the button still reading Start.
                e.printStackTrace();
                traceRunning = false;
                return;
            }

            // The reply arrives through the start-result LiveData observed in onViewCreated, not
            // as a return value.
            viewModel.sendTraceRouteStartRequest(deviceId, requestParams);
            resultsView.startAnimation(blinkAnimation);
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TracerouteStartApiRequest");
            startStopButton.setText(R.string.stop);
        }
        else{
            // Cleared before the stop request, so the next results response ends the polling loop
            // in onTraceRouteResult instead of requesting another batch.
            traceRunning = false;
            startStopButton.setText(R.string.start);
            viewModel.sendTraceRouteStartStopRequest(deviceId);
            resultsView.clearAnimation();
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TracerouteStopApiRequest");
        }
    }

    /**
     * Steps from the packetSize field, not from the current text. With 64 stored and "100" typed
     * but not confirmed with Done, minus shows 63. The range is checked only when a trace starts.
     */
    public void decrementPacketSize(){
        packetSize--;
        packetSizeInput.setText(Integer.toString(packetSize));
    }

    public void hideKeyboard(FragmentActivity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, hide the soft input through the window's input mode instead
        if (view != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        } else {
            // With nothing focused there is no window token to pass, so the window's soft-input
            // mode is set to hidden instead.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Like decrementPacketSize, it works from the stored field; 64 becomes 65.
     */
    public void incrementPacketSize(){
        packetSize++;
        packetSizeInput.setText(Integer.toString(packetSize));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }

        // Requires the host activity to be a TraceRouteActivity; any other host throws
        // ClassCastException here.
        deviceId = ((TraceRouteActivity)(getActivity())).getRouterId();

        // Alpha from 0 to 1 over 500 ms, reversed and repeated indefinitely, gives a continuous
        // blink until clearAnimation is called.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(500); //You can manage the time of the blink with this parameter
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        // Scoped to the activity, so the view model and its LiveData outlive recreation of this
        // fragment's view.
        viewModel = ViewModelProviders.of(getActivity()).get(TraceRouteViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        scrollView = (NestedScrollView) inflater.inflate(R.layout.fragment_traceroute_list, container, false);

        resultsList = scrollView.findViewById(R.id.results_list);

        // Set the adapter
        if (resultsList != null) {
            Context context = scrollView.getContext();
            if (columnCount <= 1) {
                resultsList.setLayoutManager(new LinearLayoutManager(context));
            } else {
                resultsList.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            // The adapter is created only when results_list exists in the inflated layout.
            adapter = new TraceRouteAdapter(outputLines, null);
            resultsList.setAdapter(adapter);
            // Lets the enclosing NestedScrollView do all the scrolling, which appendOutput relies
            // on when it scrolls that view to the bottom.
            ViewCompat.setNestedScrollingEnabled(resultsList, false);
        }

        startStopButton = scrollView.findViewById(R.id.start_stop_button);
        startStopButton.setOnClickListener((view) -> onStartStopClicked(view));
        dontFragmentBox = scrollView.findViewById(R.id.dont_frag_box);
        discoverMtuBox = scrollView.findViewById(R.id.discover_mtu_box);

        hostInput = scrollView.findViewById(R.id.host_addr);
        sourceIpInput = scrollView.findViewById(R.id.src_ip);
        packetSizeInput = scrollView.findViewById(R.id.edit_pkt_sz);
        packetSizeInput.setText(Integer.toString(packetSize));
        packetSizeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done and Next commit the typed value to packetSize. Unparsable text returns
                // false, which leaves the event to default handling and keeps packetSize
                // unchanged.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        packetSize = Integer.parseInt(packetSizeInput.getText().toString());
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        return false;
                    }
                    hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        minusButton = scrollView.findViewById(R.id.minus_button);
        minusButton.setOnClickListener((view) -> onMinusClicked(view));
        plusButton = scrollView.findViewById(R.id.plus_button);
        plusButton.setOnClickListener((view) -> onPlusClicked(view));
        resultsView = scrollView.findViewById(R.id.results);

        return scrollView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and, when it is recreated, attach again and receive the latest values.
        viewModel.getTraceRouteStartApiResultMutableLiveData().observe(getViewLifecycleOwner(), this::onTraceRouteStartResult);
        viewModel.getTraceRouteApiResultMutableLiveData().observe(getViewLifecycleOwner(),this::onTraceRouteResult);
    }

    /**
     * One polling step: appends the non-empty lines of a batch, then either requests the next
     * batch or finishes. A batch that arrives after Stop still appends its lines, then finishes
     * with the DONE marker because traceRunning is false.
     */
    public void onTraceRouteResult(TraceRouteApiResult result) {
        if (result.isSuccessful()) {
            List<String> output = result.getResults();
            for (String line : output) {
                if(!line.isEmpty()){
                    appendOutput(line);
                }
            }
            // Polling continues only while the server has not reported the trace stopped and the
            // user has not pressed Stop.
            if(!result.isStopped() && traceRunning) {
                viewModel.sendTraceRouteRequest(deviceId);
            }
            else{
                resultsView.clearAnimation();
                appendOutput("\n*****   DONE   *****");
                traceRunning = false;
                startStopButton.setText(R.string.start);
            }
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TraceRouteApiResult success");
        } else {
            showTraceFailure();
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TraceRouteApiResult failure");
        }
    }

    public void onTraceRouteStartResult(TraceRouteStartApiResult result) {
        // Skips start results that arrive while no trace is running, and repeats of the object
        // already handled.
        if (!traceRunning || result == lastStartResult) {
            return;
        }
        lastStartResult = result;
        if (result.isSuccessful()) {
            // Drops the placeholder rows, so the first batch starts at the top of the list.
            outputLines.clear();
            adapter.notifyDataSetChanged();
            // Starts the polling loop that onTraceRouteResult continues.
            viewModel.sendTraceRouteRequest(deviceId);
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TraceRouteStartApiResult success");
        } else {
            showTraceFailure();
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", TraceRouteFragment.class.getName(), "TraceRouteFragment_TraceRouteStartApiResult failure");
        }
    }

    public interface TraceRouteListener {
    }
}
