/*
 * Runs a remote ping from a router and shows its output lines in a list. A Start click validates
 * the packet size and builds a JSON body with host, size, don't-fragment flag and source address.
 * It then asks the activity-scoped PingViewModel to start, and the results come back through
 * LiveData to onPingStartApiResult and onPingApiResult. Each successful poll that is not yet
 * stopped sends the next poll request, so output keeps arriving until the router reports the run
 * stopped or a request fails. A second click sends a stop request, and the running flag, the
 * button state and the shared results list tie these callbacks together.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.PingApiResult;
import com.telretra.netcloud.manager.api.PingStartApiResult;
import com.telretra.netcloud.manager.model.PingViewModel;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PingFragment extends Fragment {

    public interface PingListener {

    }

    /**
     * Seeds three blank rows, the same padding that resetResults restores before each run.
     */
    public PingFragment() {
        results.add("\n");
        results.add("\n");
        results.add("\n");
    }

    private int columnCount = 1;
    private RecyclerView resultsList;
    private View root_view;

    protected PingResultAdapter resultAdapter;
    /**
     * Raw list shared by reference with PingResultAdapter, so every change here must be followed
     * by notifyDataSetChanged to show on screen.
     */
    private ArrayList results = new ArrayList();
    /**
     * True from a valid Start click until a stop click, a stopped result or a failure; togglePing
     * uses it to choose between starting and stopping.
     */
    private boolean running = false;
    protected Button startStopButton;
    protected EditText packetSizeEdit;
    /**
     * The value the plus and minus buttons step from. Only those buttons and Next or Done on the
     * size field update it, and togglePing reads the field text rather than this value.
     */
    private int packetSize = 64;
    protected CheckBox dontFragmentBox;
    protected EditText hostEdit;
    protected EditText sourceIpEdit;
    private ImageButton minusButton;
    private ImageButton plusButton;
    private String sourceAddress;
    private boolean stopRequested = false;

    private String routerId;
    private PingViewModel viewModel;
    // The last results this fragment acted on, so a value redelivered to a new view is skipped.
    private PingStartApiResult handledPingStartApiResult;
    private PingApiResult handledPingApiResult;

    /**
     * Restores the three blank padding rows and redraws the list; togglePing calls it at the start
     * of each run.
     */
    private void resetResults() {
        results.clear();
        results.add("\n");
        results.add("\n");
        results.add("\n");

        resultAdapter.notifyDataSetChanged();
    }

    private void appendResult(String result) {

        results.add(result);
        resultAdapter.notifyDataSetChanged();
        // The scroll is posted so it runs after the list has laid out the new row; scrolling to
        // the first child's height then lands at the bottom.
        root_view.post(new Runnable() {
            @Override
            public void run() {
                root_view.scrollTo(0, ((ViewGroup) root_view).getChildAt(0).getHeight());
            }
        });
    }


    /**
     * Clears all output first, so the list shows only the failure line for the host, then puts the
     * button back to an enabled Start.
     */
    private void onPingFailed() {
        results.clear();
        appendResult("Unable to ping host " + hostEdit.getText().toString());
        running = false;
        startStopButton.setEnabled(true);
        startStopButton.setText(R.string.start);
    }

    private void onStartStopClicked(View view) {
        hideKeyboard(this.getActivity());
        togglePing(view);
    }

    private void onMinusClicked(View view) {
        decrementPacketSize();
    }

    private void onPlusClicked(View view) {
        incrementPacketSize();
    }

    /**
     * synchronized makes the running check and its update happen one call at a time, so two quick
     * clicks choose their branches in turn.
     */
    private synchronized void togglePing(View view) {
        JSONObject postData;

        if (!running) {

            // An empty field gets the same dialog as an out-of-range size, and nothing is sent.
            if(TextUtils.isEmpty(packetSizeEdit.getText().toString())) {
                DialogUtil.getInstance().
                    alertDialogWithOKButton(
                        getContext(),
                        getString(R.string.invalid_packet_size),
                        getString(R.string.packet_size_limits_msg)
                    );
                return;
            }

            // This local shadows the packetSize field, which the check below leaves unchanged.
            int packetSize;
            try {
                packetSize = Integer.parseInt(packetSizeEdit.getText().toString());
            } catch (NumberFormatException e) {
                // Input too long to be a number; treat it as out of range
                packetSize = -1;
            }
            // Accepted sizes run from 1 to 1600 inclusive: 1600 starts a run, while 0 or 1601
            // shows the limits dialog.
            if (packetSize < 1 || packetSize > 1600) {
                 DialogUtil.getInstance().
                    alertDialogWithOKButton(
                        getContext(),
                        getString(R.string.invalid_packet_size),
                        getString(R.string.packet_size_limits_msg)
                    );
                return;
            }

            // The button stays enabled while running, so a second click sends a stop request.
            running = true;
            postData = new JSONObject();

            resetResults();

            try {
                postData.put("host", hostEdit.getText().toString());
                // The same text just parsed within range above, so this parse succeeds.
                postData.put("size", Integer.parseInt(packetSizeEdit.getText().toString()));
                postData.put("df", dontFragmentBox.isChecked());
                sourceAddress = sourceIpEdit.getText().toString();
                if(sourceAddress == null) {
                    sourceAddress = "";
                }
                postData.put("srcaddr", sourceAddress);
            }  catch (JSONException e) {
                e.printStackTrace();
                running = false;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                running = false;
                return;
            }

            // The answer arrives later through onPingStartApiResult; the button already reads Stop
            // before then.
            viewModel.sendPingStartRequest(
                this.routerId,
                postData
            );

            AnalyticsUtil.getInstance(this.getActivity()).logEvent(
                "api_event",
                PingFragment.class.getName(),
                "PingFragment_PingStartApiRequest"
            );
            startStopButton.setText(R.string.stop);

        }
        else {
            running = false;
            // The button stays disabled until onPingApiResult sees isStopped or onPingFailed runs.
            // This keeps a click from starting another run while the stopped one winds down.
            startStopButton.setEnabled(false);
            startStopButton.setText(R.string.start);

            viewModel.sendPingStartStopApiRequest(
                this.routerId
            );

            AnalyticsUtil.getInstance(this.getActivity()).logEvent(
                "api_event",
                PingFragment.class.getName(),
                "PingFragment_PingStopApiRequest"
            );

        }
    }

    /**
     * There is no lower bound here; a size stepped below 1 is rejected only when Start is clicked.
     */
    public void decrementPacketSize() {
        packetSize = packetSize - 1;
        this.packetSizeEdit.setText(Integer.toString(packetSize));
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    public void hideKeyboard(FragmentActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, ask the window to keep the keyboard hidden
        if (view == null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        else {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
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

        // The host activity must be a PingActivity; the cast supplies the router id used for every
        // request.
        this.routerId = ((PingActivity)getActivity()).getRouterId();
        // Scoped to the activity, so the ViewModel and its last results outlive this fragment's
        // view.
        this.viewModel =ViewModelProviders.of(this.getActivity())
            .get(PingViewModel.class);
        // Seeding with the values already stored means results from a run before this fragment
        // existed count as handled and are not replayed when the observers attach.
        this.handledPingStartApiResult = this.viewModel.getPingStartApiResultMutableLiveData().getValue();
        this.handledPingApiResult = this.viewModel.getPingApiResultMutableLiveData().getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.root_view = inflater.inflate(R.layout.fragment_ping_list, container, false);

        // Set the adapter
        resultsList = this.root_view.findViewById(R.id.results_list);
        if (resultsList != null) {
            Context context = this.root_view.getContext();

            // A column count of 0 or 1 gives a vertical list; 2 or more gives a grid with that
            // many columns.
            if (columnCount <= 1) {
                resultsList.setLayoutManager(new LinearLayoutManager(context));
            } else {
                resultsList.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            // The adapter gets the results list itself, so appends and clears here change what it
            // shows.
            resultAdapter = new PingResultAdapter(results, null);
            resultsList.setAdapter(resultAdapter);
        }

        this.startStopButton = (Button) this.root_view.findViewById(R.id.start_stop_button);
        this.startStopButton.setOnClickListener( (view) -> {
            onStartStopClicked(view);
        });

        this.dontFragmentBox = (CheckBox) this.root_view.findViewById(R.id.dont_frag_box);

        this.hostEdit = (EditText) this.root_view.findViewById(R.id.host_addr);
        this.sourceIpEdit = (EditText) this.root_view.findViewById(R.id.src_ip);

        this.packetSizeEdit = (EditText) this.root_view.findViewById(R.id.edit_pkt_sz);
        this.packetSizeEdit.setText(Integer.toString(packetSize));

        this.packetSizeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On Next or Done the typed text becomes the base for the plus and minus buttons;
                // returning false on bad text lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {

                    try {
                            packetSize = Integer.parseInt(packetSizeEdit.getText().toString());
                        // The range is checked when clicking Start.
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return handled;
                    }

                    hideKeyboard(PingFragment.this.getActivity());
                    handled = true;
                }

                return handled;
            }
        });

        minusButton = (ImageButton) this.root_view.findViewById(R.id.minus_button);
        minusButton.setOnClickListener( (view) -> {
            onMinusClicked(view);
        });
        plusButton = (ImageButton) this.root_view.findViewById(R.id.plus_button);
        plusButton.setOnClickListener( (view) -> {
            onPlusClicked(view);
        });

        return this.root_view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * viewLifeCycleOwner is used to make sure the View-Model's
     * does not get called for this fragment if the View associated
     * with it is not alive, hence we use getViewLifeCycleOwner on those
     * View Model's
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        this.viewModel.getPingStartApiResultMutableLiveData()
            .observe(
                getViewLifecycleOwner(),
                this::onPingStartApiResult
            );

        this.viewModel.getPingApiResultMutableLiveData()
            .observe(
                getViewLifecycleOwner(),
                this::onPingApiResult
            );

    }

    public void incrementPacketSize() {
        packetSize = packetSize + 1;
        this.packetSizeEdit.setText(Integer.toString(packetSize));
    }

    /**
     * Compared by reference, so the same object delivered again, as LiveData does when a new view
     * starts observing, is ignored.
     */
    public void onPingApiResult(PingApiResult pingApiResult) {
        if (pingApiResult == handledPingApiResult) {
            return;
        }
        handledPingApiResult = pingApiResult;
        if(pingApiResult.isSuccessful()) {

            String resultMessage;
            // Poll output that is blank after trimming adds no row.
            resultMessage = pingApiResult.getResultMessage().trim();
            if(!resultMessage.isEmpty()) {
                appendResult(resultMessage);
            }

            if(!pingApiResult.isStopped()) {

                // Each successful poll that is not stopped requests the next one, so polling runs
                // as a loop driven by these results.
                this.viewModel.sendPingRequest(this.routerId);

            } else {
                // Once the router reports the run stopped, the button comes back enabled as Start
                // and running is cleared.
                startStopButton.setEnabled(true);
                startStopButton.setText(R.string.start);
                running = false;
            }

            AnalyticsUtil.getInstance(this.getActivity())
                .logEvent(
                    "api_event",
                    PingFragment.class.getName(),
                    "PingFragment_PingApiResult_success"
                );
        }
        else {
            this.onPingFailed();

            AnalyticsUtil.getInstance(this.getActivity())
                .logEvent(
                    "api_event",
                    PingFragment.class.getName(),
                    "PingFragment_PingApiResult_failure"
                );
        }
    }

    public void onPingStartApiResult(PingStartApiResult pingStartApiResult) {
        if (pingStartApiResult == handledPingStartApiResult) {
            return;
        }
        handledPingStartApiResult = pingStartApiResult;
        // a start ping was initiated now
        if(pingStartApiResult.isSuccessful()) {
            // Drops the blank padding rows so polled output starts the list; the adapter redraws
            // on the next appendResult.
            this.results.clear();
            this.viewModel.sendPingRequest(
                this.routerId
            );
            AnalyticsUtil.getInstance(this.getActivity())
                .logEvent(
                    "api_event",
                    PingFragment.class.getName(),
                    "PingFragment_PingStartApiResult_success"
                );
        }
        else {
            this.onPingFailed();
            AnalyticsUtil.getInstance(this.getActivity())
                .logEvent(
                    "api_event",
                    PingFragment.class.getName(),
                    "PingFragment_PingStartApiResult_fail"
                );
        }
    }
}
