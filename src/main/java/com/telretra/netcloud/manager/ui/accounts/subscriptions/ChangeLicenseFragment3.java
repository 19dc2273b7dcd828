/*
 * Shows the third step of a bulk license change. It asks the view model for the product's
 * subscription summary and starts a bulk regrade, then lists the devices the regrade reports as
 * eligible so the user can pick them. LiveData observers set up in observeViewModel fill the
 * screen and count responses in loadedCount until the progress bar can be hidden. Picks, whether
 * made one at a time or through the select-all box, are kept as MAC values in selectedMacs, and
 * updateSelectionState keeps the retry button, the select-all box and the count label in step with
 * that list. The retry button passes the selection, the available license count, the regrade id
 * and the eligible total to ChangeLicenseFragment4.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.RegradeResult;
import com.telretra.netcloud.manager.api.SubscriptionSummaryApiResult;
import com.telretra.netcloud.manager.model.BulkGroupNode;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.model.BulkRegradeGetModel;
import com.telretra.netcloud.manager.model.Product;
import com.telretra.netcloud.manager.model.RegradeModel;
import com.telretra.netcloud.manager.model.SubscriptionFeatureSummary;

import app.databinding2.SubscriptionDetailsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChangeLicenseFragment3 extends Fragment {

    private Context context;
    View rootView;
    private SelectableDeviceAdapter adapter;
    protected BulkLicenseViewModel viewModel;
    private DividerItemDecoration divider;
    private SubscriptionDetailsBinding binding;
    protected Observer summaryObserver;
    private Product product;
    private BulkGroupNode node;
    /**
     * Read from the arguments; "DOWNGRADE" and "UNLICENSE" hide the available-license fields, and
     * any value is passed on to step four.
     */
    private String licenseType = "";
    /**
     * Free licenses, worked out as total active quantity minus devices allocated from the summary
     * response; it stays 0 until a successful summary arrives.
     */
    private int licenseAvailable = 0;
    /**
     * Set by the view model's string-id LiveData and passed to step four unchanged, so it is empty
     * if step four opens before that value arrives.
     */
    private String regradeId = "";
    /**
     * Replaced by the data list of the regrade result; its size drives the select-all state, the
     * eligible count and the empty message.
     */
    List eligibleDevices = new ArrayList<>();
    /**
     * MAC values of the chosen devices in the order they were picked; the adapter listener adds
     * and removes single entries, and select-all skips values already present.
     */
    private ArrayList selectedMacs = new ArrayList();

    /**
     * Counts the initial responses; the observers that raise it each call updateLoadingState
     * afterwards.
     */
    private int loadedCount = 0;

    /**
     * The keys must match the ones onCreate reads back, so change both together.
     */
    public static ChangeLicenseFragment3 newInstance(String licenseType, Product product, BulkGroupNode node) {
        ChangeLicenseFragment3 changeLicenseFragment3 = new ChangeLicenseFragment3();
        Bundle args = new Bundle();
        args.putParcelable("productId", product);
        args.putString("license_type", licenseType);
        args.putParcelable("node", node);
        changeLicenseFragment3.setArguments(args);
        return changeLicenseFragment3;
    }

    /**
     * Acts only when the count is exactly four, so responses that arrive after the fourth leave
     * the already hidden spinner alone.
     */
    private void updateLoadingState() {
        // All four initial responses have arrived
        if (loadedCount == 4) {
            binding.progressBar.setVisibility(View.GONE);
            binding.selectAllCheckBox.setEnabled(true);
        }
    }

    private void observeViewModel() {
        summaryObserver = new Observer<SubscriptionSummaryApiResult>() {
            @Override
            public void onChanged(SubscriptionSummaryApiResult result) {
                // Counted even when the call failed, so a failed summary does not keep the spinner
                // up.
                loadedCount++;
                updateLoadingState();
                if (result.isSuccessful()) {
                    SubscriptionFeatureSummary summary = result.getSubscriptionFeatureData();
                    SubscriptionFeatureSummary.Attributes attributes = summary.getData().getAttributes();
                    // For example, 10 active and 7 allocated gives 3, which is shown in
                    // statusText.
                    licenseAvailable = attributes.getTotalActiveQuantity() - attributes.getTotalDevicesAllocated();
                    binding.statusText.setText(String.valueOf(licenseAvailable));
                }
            }
        };

        viewModel.getSubscriptionSummaryApiResult().observe(getViewLifecycleOwner(), summaryObserver);

        Observer devicesSelectedObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                loadedCount++;
                updateLoadingState();
                // Shows the view model's figure until the user changes the selection, when
                // updateSelectionState overwrites it with the local count.
                binding.titleText.setText(integer.toString());
            }
        };

        viewModel.getDevicesSelected().observe(getViewLifecycleOwner(), devicesSelectedObserver);

        Observer stringIdObservable = new Observer<String>() {
            @Override
            public void onChanged(String stringId) {
                regradeId = stringId;
            }
        };

        viewModel.getStringId().observe(getViewLifecycleOwner(), stringIdObservable);

        Observer regradeModelObserverable = new Observer<BulkRegradeGetModel>() {
            @Override
            public void onChanged(BulkRegradeGetModel bulkRegradeGetModel) {
                // The regrade job is polled. Any status other than "COMPLETED" requests the job
                // again by id, which feeds this observer once more. Completion counts as loaded
                // and requests the eligible-device list for that id.
                String status = bulkRegradeGetModel.getData().getAttributes().getStatus();
                if (status.equals("COMPLETED")) {
                    loadedCount++;
                    updateLoadingState();
                    viewModel.getBulkRegradeProductList(bulkRegradeGetModel.getData().getId());
                } else {
                    viewModel.getBulkRegrade(bulkRegradeGetModel.getData().getId());
                }
            }
        };

        viewModel.getEligibleDevices().observe(getViewLifecycleOwner(), regradeModelObserverable);

        Observer regradeResult = new Observer<RegradeResult>() {
            @Override
            public void onChanged(RegradeResult result) {
                // Counted before success is checked, so a failed list request still lets loading
                // finish.
                loadedCount++;
                updateLoadingState();
                if (result.isSuccessful()) {
                    eligibleDevices = result.getRegradeModel().getData();
                    // A new adapter is built for each result, and its listener keeps selectedMacs
                    // matched to the rows the user toggles.
                    adapter = new SelectableDeviceAdapter(context, eligibleDevices, new SelectableDeviceAdapter.DeviceSelectionListener() {
                        @Override
                        public void onSelected(RegradeModel.Datum datum) {
                            selectedMacs.add(datum.getAttributes().getMac());
                            updateSelectionState();
                        }

                        @Override
                        public void onDeselected(RegradeModel.Datum datum) {
                            selectedMacs.remove(datum.getAttributes().getMac());
                            updateSelectionState();
                        }
                    });
                    binding.listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    binding.detailText.setText(String.valueOf(eligibleDevices.size()));
                    // With zero eligible devices the empty message is shown instead of a blank
                    // list.
                    if (eligibleDevices.size() <= 0) {
                        binding.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyText.setVisibility(View.GONE);
                    }
                }
            }
        };

        viewModel.getRegradeResult().observe(getViewLifecycleOwner(), regradeResult);
    }

    /**
     * Brings the UI in line with selectedMacs. The step-four button is enabled at full opacity
     * only when at least one device is picked; otherwise it is disabled and dimmed to half.
     */
    private void updateSelectionState() {
        if (selectedMacs.size() > 0) {
            binding.retryButton.setEnabled(true);
            binding.retryButton.setAlpha(1f);
        } else {
            binding.retryButton.setEnabled(false);
            binding.retryButton.setAlpha(0.5f);
        }

        // Select-all is unchecked whenever some devices are left out (for example 2 of 5), and
        // checked only when all are picked and the list is not empty; when both counts are zero,
        // neither branch runs.
        if (selectedMacs.size() < eligibleDevices.size()) {
            binding.selectAllCheckBox.setChecked(false);
        } else if (selectedMacs.size() == eligibleDevices.size() && eligibleDevices.size() != 0) {
            binding.selectAllCheckBox.setChecked(true);
        }
        binding.titleText.setText(String.valueOf(selectedMacs.size()));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be BulkLicenseActivity, which labels its step bar for this
        // screen.
        BulkLicenseActivity activity = (BulkLicenseActivity) getActivity();
        activity.showStepBar(getString(R.string.choose_devices), getString(R.string.step3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so step four receives its own view model instance rather than
        // this one.
        viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);
        if (getArguments() != null) {
            this.product = (Product) getArguments().getParcelable("productId");
            this.licenseType = getArguments().getString("license_type");
            this.node = (BulkGroupNode) getArguments().getParcelable("node");
        }
        this.context = getActivity();
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept. Coming back from step four through the back stack
        // reuses it with its selection, and the requests, observers and listeners below are not
        // set up again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_license_step3, container, false);
            rootView = binding.getRoot();
            // For these two types the available-license fields are hidden and the guidelines are
            // moved to 0.5 and 1.0 to lay out the remaining fields.
            if (licenseType.equals("DOWNGRADE") || licenseType.equals("UNLICENSE")) {
                binding.statusText.setVisibility(View.GONE);
                binding.moreText.setVisibility(View.GONE);
                binding.startGuideline.setGuidelinePercent(0.5f);
                binding.endGuideline.setGuidelinePercent(1.0f);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            divider = new DividerItemDecoration(binding.listView.getContext(), layoutManager.getOrientation());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.list_divider);
            // Fails at once if the divider drawable cannot be loaded, instead of handing null to
            // setDrawable.
            Objects.requireNonNull(drawable);
            divider.setDrawable(drawable);
            binding.listView.addItemDecoration(divider);
            // Both requests use product and licenseType from the arguments, so the fragment must
            // be created through newInstance.
            viewModel.sendSubscriptionSummaryRequest(product.getName());
            viewModel.postBulkRegrade(licenseType, product.getName(), node);
            // Stays visible until updateLoadingState has seen four counted responses.
            binding.progressBar.setVisibility(View.VISIBLE);


            // The observers attach after the requests are sent; LiveData still delivers a value
            // set in between once the view lifecycle is active.
            observeViewModel();

            // Goes back one step by popping the back stack at once.
            binding.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager().popBackStackImmediate();
                }
            });

            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity activity = (AppCompatActivity) rootView.getContext();
                    // Packs everything step four shows and submits; the eligible devices go only
                    // as a count.
                    Fragment fragment = ChangeLicenseFragment4.newInstance(licenseType, product, node, selectedMacs, licenseAvailable, regradeId, eligibleDevices.size());
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_view, fragment).addToBackStack("step3").commit();
                }
            });

            binding.selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // isPressed is true only for a user's tap, so setChecked calls from
                    // updateSelectionState and onResume neither select nor clear devices.
                    if (compoundButton.isPressed()) {
                        if (isChecked) {
                            // Adds every eligible MAC that is not already present, so a partial
                            // selection becomes complete without duplicates.
                            for (int i = 0; i < eligibleDevices.size(); i++) {
                                adapter.selectAll();
                                Object mac = ((RegradeModel.Datum) eligibleDevices.get(i)).getAttributes().getMac();
                                if (!selectedMacs.contains(mac)) {
                                    selectedMacs.add(mac);
                                }
                            }
                        } else {
                            adapter.deselectAll();
                            // Clearing swaps in a new empty list rather than emptying the old one.
                            selectedMacs = new ArrayList();
                        }
                        updateSelectionState();
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the host menu's search and steps items while this step is shown.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_steps).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty selection on return unchecks select-all; since isPressed is false here, the
        // listener leaves selectedMacs alone.
        if (selectedMacs.size() == 0) {
            binding.selectAllCheckBox.setChecked(false);
        }
    }
}
