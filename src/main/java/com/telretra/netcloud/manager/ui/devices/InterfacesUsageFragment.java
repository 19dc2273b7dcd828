/*
 * Fetches and shows usage totals for one interface over a chosen number of days. The interface id
 * arrives through newInstance's arguments. Requests go through the activity-scoped
 * InterfaceViewModel, and results come back through the observer set up in onActivityCreated. That
 * observer toggles the progress bar, the usage layout and the day-count label, and binds the data.
 * A request is sent when the page is resumed and visible, and again when the filter dialog's Apply
 * has computeDays turn the chosen row into a day count.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DayUsageApiResult;
import com.telretra.netcloud.manager.model.InterfaceViewModel;
import com.telretra.netcloud.manager.model.UsageData;

import app.databinding2.ListItemBinding;

/**
 * A fragment to show the Usage data of a Network Interface
 */
public class InterfacesUsageFragment extends Fragment {
    /**
     * Scoped to the activity, so this fragment shares one instance and its usage result with the
     * host.
     */
    private InterfaceViewModel viewModel; // top level interface viewModel
    private String interfaceId;
    private ProgressBar progressBar;
    private RelativeLayout usageLayout;
    private TextView daysCountView;
    ImageView filterButton;
    private AlertDialog filterDialog;
    /**
     * Position of the chosen row in num_days_array; computeDays maps it to days.
     */
    private int filterIndex;
    /**
     * Sent with each request and also formatted into the label when a result arrives, so the label
     * shows the value held at result time.
     */
    private int days = 10;
    private View rootView;
    /**
     * Set in onCreateView; while it is null the observer skips binding.
     */
    private ListItemBinding binding;

    public InterfacesUsageFragment() {
    }


    /**
     * newInstance factory method
     *
     * @return A new instance of fragment InterfacesUsageFragment.
     */
    public static InterfacesUsageFragment newInstance(String interfaceId) {
        InterfacesUsageFragment fragment = new InterfacesUsageFragment();
        Bundle args = new Bundle();
        // Stored under "interface_id", the key that onCreate reads back.
        args.putString("interface_id", interfaceId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Without an id nothing is sent and the label keeps its text. Otherwise the label shows the
     * loading text until the observer replaces it.
     */
    private void requestUsage() {
        if (interfaceId != null) {
            // send the request for the usage data
            daysCountView.setText(R.string.getting_usage);
            viewModel.sendUsageRequest(interfaceId, days);
        }
    }

    public void showFilterDialog() {
        final String[] filterValues = getResources().getStringArray(R.array.num_days_array);
        int checkedItem = filterIndex;

        // Each row tap saves its index at once, so Apply reads the last row tapped. Cancel only
        // dismisses the dialog.
        filterDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme).setTitle( getString(R.string.filter_by_dates)).setSingleChoiceItems(filterValues, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedIndex) {
                // remember selection index for when the message dialog listener is invoked
                filterIndex = selectedIndex;
            }
        }).setPositiveButton("Apply", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // apply the selected day filter and dismiss the dialog
                computeDays();
                filterDialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                filterDialog.dismiss();
            }
        })
                .create();
        filterDialog.show();
    }

    /**
     * Maps a row position to a day count; for example, index 2 gives 7 and index 4 gives 30. Any
     * other index leaves days unchanged, and a request is sent either way.
     */
    private void computeDays() {
        switch(filterIndex){
            case 0:
                days = 2;
                break;
            case 1:
                days = 3;
                break;
            case 2:
                days = 7;
                break;
            case 3:
                days = 10;
                break;
            case 4:
                days = 30;
                break;
            default:
        }
        requestUsage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The observer is attached here, after onCreate has set viewModel. The fragment itself is
        // the lifecycle owner, so results arrive only while it is at least started.
        super.onActivityCreated(savedInstanceState);
        // this observer handles results from the network request for usage data
        Observer<DayUsageApiResult> usageResultObserver = new Observer<DayUsageApiResult>() {

            public void handleUsageResult(DayUsageApiResult usageResult) {

                // A null or failed result hides both the spinner and the layout and clears the
                // label. A successful result with null usage data changes nothing.
                if (usageResult != null && usageResult.isSuccessful()) {
                    UsageData usageData = usageResult.getUsageData();
                    if (usageData != null) {
                        if (binding != null) {
                            // bind the usage data to the view
                            progressBar.setVisibility(View.GONE);
                            usageLayout.setVisibility(View.VISIBLE);
                            // Puts the current days value, for example 10, into the n_days string.
                            String daysText = getResources().getString(R.string.n_days, Integer.toString(days));
                            daysCountView.setText(daysText);
                            binding.headerBinding.setUsage(usageData);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    usageLayout.setVisibility(View.GONE);
                    daysCountView.setText("");
                }
            }

            @Override
            public void onChanged(final DayUsageApiResult result) {
                handleUsageResult(result);
            }
        };

        // set up the observer to watch for response to network request
        viewModel.getUsageResult().observe(this, usageResultObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            interfaceId = getArguments().getString("interface_id");
        }

        // This gets the interface view model for the parent activity. Not for
        // this fragment itself.
        viewModel = ViewModelProviders.of(getActivity()).get(InterfaceViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.drawer_interface_usage, container, false);
        rootView = binding.getRoot();
        progressBar = rootView.findViewById(R.id.usage_progress);
        filterButton = rootView.findViewById(R.id.acu_dev_iv_filter);
        usageLayout = rootView.findViewById(R.id.usage_layout);
        daysCountView = rootView.findViewById(R.id.days_count);
        daysCountView.setText(R.string.getting_usage);
        // Index 3 is the row that computeDays maps to 10 days, which matches the initial days
        // value.
        filterIndex = 3;
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        // Tapping the day-count label opens the same dialog as the filter icon.
        daysCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Off-screen pager pages are resumed too, so the request waits until this page is the one
        // the user sees.
        if (!getUserVisibleHint())
            return;

        requestUsage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager shows this page after it is already resumed, onResume runs again so the
        // request is sent at that moment.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

}
