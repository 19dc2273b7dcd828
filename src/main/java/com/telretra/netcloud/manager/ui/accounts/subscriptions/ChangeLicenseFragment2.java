/*
 * Runs the second step of a bulk license change, where the user picks groups and accounts from a
 * tree. It asks BulkLicenseViewModel for groups and accounts and counts the successful results,
 * then builds the tree once both have arrived. firstList shows the children of the selected node
 * with selection controls, and secondList shows the chain of parents. A tap in either list selects
 * that node and refreshes both lists. The secondary button confirms in a dialog and opens
 * ChangeLicenseFragment3 with the tree's root node, and the primary button pops back to the
 * previous step.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AccountApiResult;
import com.telretra.netcloud.manager.api.GroupsApiResult;
import com.telretra.netcloud.manager.model.BulkGroupNode;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.model.Product;
import com.telretra.netcloud.manager.model.ProductModel;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;

import app.databinding2.DeviceListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChangeLicenseFragment2 extends Fragment {
    private DeviceListBinding binding;
    protected BulkLicenseViewModel viewModel;
    /**
     * Raw group and account lists, replaced by the view model's processed data when each
     * successful result arrives; both feed processGroupsTree.
     */
    private List groups = new ArrayList();
    private List accounts = new ArrayList();
    private ProductModel productModel;

    private Product product;
    private String licenseType = "";
    /**
     * Counts successful API results; the lists are built only when it equals 2, that is, after
     * both the groups result and the accounts result have succeeded.
     */
    private int resultCount = 0;
    /**
     * Cached so that onCreateView inflates the layout, starts the requests and registers observers
     * only once; later calls, such as on return from the back stack, reuse this view.
     */
    View rootView;
    private Context context;
    private DividerItemDecoration listDecoration, cardDecoration;
    private List childNodes = new ArrayList(), parentNodes = new ArrayList();
    private SelectableBulkGroupAdapter childNodesAdapter;
    private BulkGroupAdapter parentNodesAdapter;



    /**
     * An id of 0 is passed to the view model as null, which this code uses for the top level. The
     * node's children then replace firstList's contents and its parents replace secondList's.
     * secondList scrolls only when there are more than two parents, so with 3 parents it scrolls
     * to index 2.
     */
    private void selectNode(BulkGroupNode nodeSelected) {
        if (nodeSelected.getId() == 0)
            viewModel.currentSelectedNode(null);
        else
            viewModel.currentSelectedNode(nodeSelected);
        childNodes = viewModel.childrenSelectedNode();
        childNodesAdapter.replaceGroups(childNodes);
        parentNodes = viewModel.getParentsForSelectedNode();
        parentNodesAdapter.replaceGroups(new ArrayList(parentNodes));
        if (parentNodes.size() -1 > 1)
            binding.secondList.smoothScrollToPosition(parentNodes.size() - 1);

    }

    /**
     * Argument keys must match the ones read in onCreate; product must be non-null, since
     * onCreateView calls product.getID().
     */
    public static ChangeLicenseFragment2 newInstance(Product product, String licenseType,
                                                     ProductModel productModel) {
        ChangeLicenseFragment2 fragment = new ChangeLicenseFragment2();
        Bundle args = new Bundle();
        args.putParcelable("productId", product);
        args.putString("license_type", licenseType);
        args.putParcelable("productData", productModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {

        // Only successful results count. A failed result leaves resultCount unchanged, so the
        // lists are not built and the overlay stays visible.
        Observer<GroupsApiResult> groupsObserver = new Observer<GroupsApiResult>() {
            @Override
            public void onChanged(GroupsApiResult result) {
                if(result.isSuccessful()){
                resultCount++;
                    groups = viewModel.processGroupData(result.getGroupData());
                onResultsLoaded();
            }}
        };

        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        viewModel.getGroupsApiResult().observe(this, groupsObserver);

        final Observer<AccountApiResult> accountsObserver = new Observer<AccountApiResult>() {
            @Override
            public void onChanged(AccountApiResult result) {
                if(result.isSuccessful()) {
                    resultCount++;
                    accounts = viewModel.processAccountData(result.getAccountData());
                    onResultsLoaded();
                }
            }
        };
        viewModel.getAccountApiResult().observe(this, accountsObserver);

    }
    /**
     * Called after each successful result; whichever of the two arrives second triggers
     * setupLists.
     */
    private void onResultsLoaded() {
        if (resultCount == 2) {
            setupLists();
        }
    }

    private void setupLists() {
        if (resultCount == 2) {
            // Results are loaded
            binding.overlayView.setVisibility(View.GONE);
            // Builds the tree in the view model from both lists, the product model and the product
            // id. This must happen before childrenSelectedNode and getParentsForSelectedNode read
            // it.
            viewModel.processGroupsTree(groups, accounts, productModel, product.getID());
            childNodes = viewModel.childrenSelectedNode();
            parentNodes = viewModel.getParentsForSelectedNode();
            // selectNode uses both adapters, and it is only reached from listeners created here,
            // so the adapters always exist when it runs.
            childNodesAdapter = new SelectableBulkGroupAdapter(new SelectableBulkGroupAdapter.GroupClickListener() {
                @Override
                public void onGroupClick(BulkGroupNode nodeSelected) {
                    selectNode(nodeSelected);
                }
            }, context, childNodes, new SelectableBulkGroupAdapter.GroupSelectionListener() {
                @Override
                public void onGroupDeselected(BulkGroupNode node) {
                    // Selection is stored on the node object itself; the adapter holds no separate
                    // selection state here.
                    node.selected(false);
                }

                @Override
                public void onGroupSelected(BulkGroupNode nodeSelected) {
                    nodeSelected.selected(true);
                }
            });
            binding.firstList.setAdapter(childNodesAdapter);

            parentNodesAdapter = new BulkGroupAdapter(new BulkGroupAdapter.OnGroupSelectListener() {
                @Override
                public void onGroupSelected(BulkGroupNode node) {
                    selectNode(node);
                }
            }, parentNodes, context);

            binding.secondList.setAdapter(parentNodesAdapter);
            // Same scroll rule as in selectNode: scroll only when there are more than two parents.
            if (parentNodes.size() - 1 > 1)
                binding.secondList.smoothScrollToPosition(parentNodes.size() - 1);
            }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is BulkLicenseActivity; any other host fails this cast.
        BulkLicenseActivity activity = (BulkLicenseActivity)getActivity();
        String accountString = getString(R.string.select_account_groups);
        String breadcrumbString = getString(R.string.step2);
        activity.showStepBar(accountString, breadcrumbString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance. Without them product stays null, and onCreateView
        // would fail on product.getID().
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = bundle.getParcelable("productId");
            licenseType = bundle.getString("license_type");
            productModel = (ProductModel) bundle.getParcelable("productData");

        }
        context = getActivity();
        // The view model is scoped to this fragment, so the fetched data and tree survive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);

        // Without this call, onPrepareOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_license_step2, container, false);
            rootView = binding.getRoot();
            // The layout manager is used only for its orientation, which defaults to vertical, to
            // orient both dividers.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            listDecoration = new DividerItemDecoration(binding.firstList.getContext(), layoutManager.getOrientation());
            listDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.list_divider)));
            binding.firstList.addItemDecoration(listDecoration);

            cardDecoration = new DividerItemDecoration(binding.secondList.getContext(), layoutManager.getOrientation());
            cardDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.list_divider_card)));
            binding.secondList.addItemDecoration(cardDecoration);

            // The overlay hides the lists while loading; setupLists hides it once both results
            // have arrived.
            binding.overlayView.setVisibility(View.VISIBLE);
            // Requests start before the observers are registered. LiveData delivers the latest
            // value when an observer becomes active, so a result that arrives early is still
            // received.
            viewModel.getGroups(product.getID());
            viewModel.getAccount();

            observeViewModel();


            // Pops this step off the back stack immediately, returning to the previous step.
            binding.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager().popBackStackImmediate();
                }
            });

            binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both actions create new state. Continue opens step 3 with the license type,
                    // the product and the view model's root node, and adds it to the back stack as
                    // "step2" so Back returns here. Cancel leaves the fragment unchanged.
                    DialogUtil.getInstance().alertDialogWithTwoButtons(context,
                            getString(R.string.determine_eligibility),
                            getString(R.string.determine_eligibility_desc),
                            getString(R.string.continue_text),
                            getString(R.string.cancel),
                            new DialogActionInterface.DialogActionTwoButtons() {
                                @Override
                                public void positiveAction() {
                                    AppCompatActivity mActivity = (AppCompatActivity) rootView.getContext();
                                    ChangeLicenseFragment3 eligibilityFragment = ChangeLicenseFragment3.newInstance(licenseType, product, viewModel.getRootNode());
                                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container_view, eligibilityFragment).addToBackStack("step2").commit();
                                }

                                @Override
                                public void negativeAction() {

                                }
                            }, false);

                }
            });

        }
        return rootView;
    }



        @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search and steps items on this screen. The menu must contain both ids, since
        // findItem returns null for a missing item.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        menu.findItem(R.id.action_steps).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
