/*
 * Shows the fourth step of a bulk license change as a summary of what step three chose, and
 * submits it. All inputs come from the arguments written by newInstance, and onCreateView fills
 * the summary labels from them and from the node's selected sub-accounts and groups. The next
 * button sends the regrade id, license type, product name, selected sub-account and group ids, and
 * MAC list to the view model. observeRegradeStatus then waits for the resulting status model,
 * opens ChangeLicenseStatusActivity and finishes the host activity.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BulkGroupNode;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.model.Product;
import com.telretra.netcloud.manager.model.RegradeStatusModel;

import app.databinding2.FragmentChangeLicenseStep4Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ChangeLicenseFragment4 extends Fragment {

    private Context context;
    View rootView;
    protected BulkLicenseViewModel viewModel;
    private BulkGroupNode node;
    private Product product;
    private String licenseType = "";
    private String regradeId;
    /**
     * A value of -1 is shown as "-" in eligibleText; onCreate replaces it with the argument that
     * newInstance writes.
     */
    private int licenseAvailable = -1;
    private FragmentChangeLicenseStep4Binding binding;
    private ArrayList selectedMacs = new ArrayList();
    /**
     * Count of eligible devices from step three; it is only forwarded to the status screen.
     */
    private int eligibleDevices;

    /**
     * The keys must match the ones onCreate reads; selectedMacs is stored as a string list, so its
     * items are expected to be strings.
     */
    public static ChangeLicenseFragment4 newInstance(String licenseType, Product product, BulkGroupNode node, ArrayList selectedMacs, int licenseAvailable, String regradeId, int eligibleDevices) {
        ChangeLicenseFragment4 changeLicenseFragment4 = new ChangeLicenseFragment4();
        Bundle args = new Bundle();
        args.putParcelable("productId", product);
        args.putString("license_type", licenseType);
        args.putParcelable("node", node);
        args.putStringArrayList("selected_items", selectedMacs);
        args.putInt("license_available", licenseAvailable);
        args.putString("ID", regradeId);
        args.putInt("eligible_devices", eligibleDevices);
        changeLicenseFragment4.setArguments(args);
        return changeLicenseFragment4;
    }

    private void observeRegradeStatus() {
        Observer statusObserver = new Observer<RegradeStatusModel>() {
            @Override
            public void onChanged(RegradeStatusModel regradeStatusModel) {
                // The spinner is hidden on every callback, but the status screen opens only for a
                // non-null model.
                binding.progressBar.setVisibility(View.GONE);
                if (regradeStatusModel != null) {
                    Intent intent = new Intent(context, ChangeLicenseStatusActivity.class);
                    intent.putExtra("status_model", regradeStatusModel);
                    intent.putExtra("license_type", licenseType);
                    intent.putExtra("ID", regradeId );
                    intent.putExtra("eligible_devices",eligibleDevices);
                    startActivity(intent);
                    // Finishing the host activity ends the whole step flow, so going back from the
                    // status screen does not return here.
                    getActivity().finish();
                }
            }
        };
        // Observed with the fragment itself as lifecycle owner, not its view lifecycle as in step
        // three.
        viewModel.getRegradeStatusResult().observe(this, statusObserver);
    }

    /**
     * Supplies each name when the selected sub-accounts are joined for hintText.
     */
    private static String getSubAccountName(BulkGroupNode node) {
        return node.getName();
    }

    private static String getGroupName(BulkGroupNode node) {
        return node.getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BulkLicenseActivity activity = (BulkLicenseActivity) getActivity();
        activity.showStepBar(getString(R.string.summary), getString(R.string.step4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so this is a separate instance from the one step three used.
        viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);
        if (getArguments() != null) {
            this.product = (Product) getArguments().getParcelable("productId");
            this.licenseType = getArguments().getString("license_type");
            this.node = (BulkGroupNode) getArguments().getParcelable("node");
            this.licenseAvailable = getArguments().getInt("license_available");
            this.regradeId = getArguments().getString("ID");
            this.selectedMacs = getArguments().getStringArrayList("selected_items");
            this.eligibleDevices = getArguments().getInt("eligible_devices");
        }
        this.context = getActivity();
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built once; later calls reuse the stored view and do not register the listeners or the
        // status observer again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_license_step4, container, false);
            rootView = binding.getRoot();

            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The spinner stays up until the status observer receives a result.
                    binding.progressBar.setVisibility(View.VISIBLE);

                    List<Integer> subAccountIds = new ArrayList<>();
                    List<Integer> groupIds = new ArrayList<>();
                    // Without a node, both id lists stay empty and are still sent.
                    if (node != null) {
                        subAccountIds = node.getAllSelectedSubAccounts().stream().map(node -> getSubAccountId(node)).collect(Collectors.toList());
                        groupIds = node.getAllSelectedGroups().stream().map(node -> getGroupId(node)).collect(Collectors.toList());
                    }
                    viewModel.finishBulkRegradeStatus(regradeId, licenseType, product.getName(), subAccountIds, groupIds, selectedMacs);
                }

                private Integer getSubAccountId(BulkGroupNode node) {
                    return node.getId();
                }

                private Integer getGroupId(BulkGroupNode node) {
                    return node.getId();
                }
            });


            binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager().popBackStackImmediate();
                }
            });

            binding.licenseText.setText(String.valueOf(selectedMacs.size()));
            binding.summaryText.setText(licenseType);
            binding.valueText.setText(product.getName());
            // These two types show no available count; other types show it unless it is still the
            // -1 default.
            if (licenseType.equals("DOWNGRADE") || licenseType.equals("UNLICENSE")) {
                binding.eligibleText.setText("-");
            } else {
                binding.eligibleText.setText(licenseAvailable != -1 ? String.valueOf(licenseAvailable) : "-");
            }
            if (node != null) {
                // Names are joined with commas and no spaces; groups go to titleText and
                // sub-accounts to hintText.
                String subAccounts = node.getAllSelectedSubAccounts().stream().map(node -> getSubAccountName(node)).collect(Collectors.joining(","));
                String groups = node.getAllSelectedGroups().stream().map(node -> getGroupName(node)).collect(Collectors.joining(","));
                binding.titleText.setText(groups);
                binding.hintText.setText(subAccounts);
            }
            observeRegradeStatus();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_steps).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
