/*
 * Shows a pull-to-refresh list of subscription rows built from several view-model requests:
 * essentials with the advanced add-on, non-compliant devices, unlicensed devices, and license
 * totals. loadData sends five requests. Each LiveData observer merges its result into the items
 * map and bumps a shared counter. When five completions have arrived, finishLoadingIfDone stops
 * the spinner and updateList copies the map into the ordered adapter list and the shared summary.
 * items is seeded in onViewCreated, observers attach in onCreateView, and the retained root view
 * is reused when the fragment's view is recreated.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SubscriptionCommerceApiResult;
import com.telretra.netcloud.manager.api.SubscriptionEntitlementsApiResult;
import com.telretra.netcloud.manager.api.SubscriptionEssentialsApiResult;
import com.telretra.netcloud.manager.api.SubscriptionSummaryApiResult;
import com.telretra.netcloud.manager.model.EssentialAdvancedData;
import com.telretra.netcloud.manager.model.EssentialData;
import com.telretra.netcloud.manager.model.SubscriptionFeatureSummary;
import com.telretra.netcloud.manager.model.SubscriptionListDataItem;
import com.telretra.netcloud.manager.model.SubscriptionSummary;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture on swipeRefreshLayout calls onRefresh.
 */
public class SubscriptionListFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    protected SubscriptionListAdapter adapter;
    protected SubscriptionViewModel viewModel;
    private EssentialAdvancedData essentialData;
    private SubscriptionSummary summary;
    /**
     * Raw map keyed by the localized strings returned by getString, one SubscriptionListDataItem
     * per section; because it is raw, every read needs a cast, and it is rebuilt with zero
     * defaults in onViewCreated.
     */
    private HashMap items;
    private View rootView;
    /**
     * Ordered rows handed to the adapter; updateList clears and refills this same list object
     * rather than assigning a new one, so the reference given to the adapter constructor stays
     * current.
     */
    private List<SubscriptionListDataItem> listItems = new ArrayList<>();

    /**
     * Counts observer callbacks since the last loadData, whether the result succeeded, failed or
     * was null; compared against EXPECTED_CALLS.
     */
    private int completedRequests = 0;
    /**
     * Five matches the number of requests loadData sends.
     */
    private static final int EXPECTED_CALLS = 5;
    /**
     * Read from the fragment arguments in onCreate; when true, onResume sends no requests.
     */
    protected boolean isMocked = false;

    /**
     * Needs recyclerView to be found first, which onCreateView does just before calling this. The
     * spinner is switched on immediately so it shows until the fifth result arrives; the trigger
     * distance is in pixels.
     */
    private void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setDistanceToTriggerSync(400);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        swipeRefreshLayout.setRefreshing(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Rebuilds the rows in a fixed order: essentials, non-compliant, unlicensed, then license
     * totals, skipping any key with no entry. It also copies row counts into summary; for example,
     * a totals row with count "12" and count value "30" sets total active quantity 12 and days
     * until next expiration 30.
     */
    private void updateList() {
        listItems.clear();

        if(items.get(getString(R.string.essentials)) != null) {
            listItems.add((SubscriptionListDataItem) items.get(getString(R.string.essentials)));
        }

        if(items.get(getString(R.string.non_compliant_devices)) != null) {
            listItems.add((SubscriptionListDataItem) items.get(getString(R.string.non_compliant_devices)));
            summary.setNon_compliant(((SubscriptionListDataItem) items.get(getString(R.string.non_compliant_devices))).getCount());
        }
        if(items.get(getString(R.string.unlicensed_devices)) != null) {
            listItems.add((SubscriptionListDataItem) items.get(getString(R.string.unlicensed_devices)));
            summary.setUnlicensed(((SubscriptionListDataItem) items.get(getString(R.string.unlicensed_devices))).getCount());
        }

        if(items.get(getString(R.string.subscriptions_tab)) != null) {
            listItems.add((SubscriptionListDataItem) items.get(getString(R.string.subscriptions_tab)));
            summary.setTotalActiveQuantity(((SubscriptionListDataItem) items.get(getString(R.string.subscriptions_tab))).getCount());
            summary.setDaysUntilNextExpiration(((SubscriptionListDataItem) items.get(getString(R.string.subscriptions_tab))).getCountValue());
        }

        // The adapter is built once with listItems and summary; later calls rely on those same two
        // objects having been updated and just notify.
        if(adapter == null) {
            adapter = new SubscriptionListAdapter(context, listItems, summary);
            // Attaches only when the RecyclerView has no adapter yet, so a reused view keeps the
            // one it already has.
            if(recyclerView.getAdapter() == null)
                recyclerView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The "is_mocked" and "mock_url" keys must match those read back in onCreate; fragment
     * arguments are kept by the framework across recreation.
     */
    public static SubscriptionListFragment newInstance(Boolean isMocked, String mockUrl) {
        SubscriptionListFragment fragment = new SubscriptionListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMocked);
        args.putString("mock_url", mockUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Protected so subclasses can reach them; each is reassigned on every observeData call.
     */
    protected Observer<SubscriptionEssentialsApiResult> advancedObserver;
    protected Observer<SubscriptionCommerceApiResult> commerceObserver;
    protected Observer<SubscriptionEntitlementsApiResult> entitlementsObserver;
    protected Observer<SubscriptionEntitlementsApiResult> nonCompliantObserver;
    protected Observer<SubscriptionSummaryApiResult> summaryObserver;
    protected Observer<SubscriptionEssentialsApiResult> essentialsObserver;

    /**
     * Registers six observers against getViewLifecycleOwner, so they are dropped when the view is
     * destroyed and must be re-registered on each onCreateView. LiveData delivers only once that
     * owner is at least started, which is after onViewCreated has filled items, so the apply
     * methods can read its seeded entries.
     */
    private void observeData() {
        summaryObserver = new Observer<SubscriptionSummaryApiResult>() {
            @Override
            public void onChanged(SubscriptionSummaryApiResult subscriptionSummaryApiResult) {
                handleSummaryResult(subscriptionSummaryApiResult);
            }

            private void handleSummaryResult(SubscriptionSummaryApiResult result) {
                // A null or unsuccessful result skips the apply step but still falls through to
                // the increment, so a failed request still counts toward the five completions.
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    applySummaryResult(result);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionSummaryApiResult().observe(getViewLifecycleOwner(), summaryObserver);

        essentialsObserver = new Observer<SubscriptionEssentialsApiResult>() {
            @Override
            public void onChanged(SubscriptionEssentialsApiResult subscriptionEssentialsApiResult) {
                handleEssentialsResult(subscriptionEssentialsApiResult);
            }
            private void handleEssentialsResult(SubscriptionEssentialsApiResult result) {
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    applyEssentialsResult(result);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionEssentialsApiResult().observe(getViewLifecycleOwner(), essentialsObserver);

        commerceObserver = new Observer<SubscriptionCommerceApiResult>() {
            @Override
            public void onChanged(SubscriptionCommerceApiResult subscriptionCommerceApiResult) {
                handleCommerceResult(subscriptionCommerceApiResult);
            }
            private void handleCommerceResult(SubscriptionCommerceApiResult result) {
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    // On success the commerce ID is derived by the view model and both alert
                    // requests are sent again scoped to it; the commerce callback itself still
                    // counts as one completion.
                    String commerceID = viewModel.getSubscriptionCommerceID(result.getCommerceData());
                    sendUnlicensedRequest(commerceID, AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT);
                    sendUnlicensedRequest(commerceID, AppConstants.SubscriptionAlertType.SUBSCRIPTION_UNLICENSED_DEVICES);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionCommerceApiResult().observe(getViewLifecycleOwner(), commerceObserver);

        advancedObserver = new Observer<SubscriptionEssentialsApiResult>() {
            @Override
            public void onChanged(SubscriptionEssentialsApiResult subscriptionEssentialsApiResult) {
                handleAdvancedResult(subscriptionEssentialsApiResult);
            }
            private void handleAdvancedResult(SubscriptionEssentialsApiResult result) {
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    applyAdvancedResult(result);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionAdvancedApiResult().observe(getViewLifecycleOwner(), advancedObserver);

        entitlementsObserver = new Observer<SubscriptionEntitlementsApiResult>() {
            @Override
            public void onChanged(SubscriptionEntitlementsApiResult subscriptionEntitlementsApiResult) {
                handleEntitlementsResult(subscriptionEntitlementsApiResult);
            }
            private void handleEntitlementsResult(SubscriptionEntitlementsApiResult result) {
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    applyUnlicensedResult(result);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionEntitlementsApiResult().observe(getViewLifecycleOwner(), entitlementsObserver);

        nonCompliantObserver = new Observer<SubscriptionEntitlementsApiResult>() {
            @Override
            public void onChanged(SubscriptionEntitlementsApiResult subscriptionEntitlementsApiResult) {
                handleNonCompliantResult(subscriptionEntitlementsApiResult);
            }
            private void handleNonCompliantResult(SubscriptionEntitlementsApiResult result) {
                if (result == null || !result.isSuccessful()) {
                    reportFailure(0);
                } else {
                    applyNonCompliantResult(result);
                }
                completedRequests++;
                finishLoadingIfDone();
            }
        };
        viewModel.getSubscriptionNonCompliantApiResult().observe(getViewLifecycleOwner(), nonCompliantObserver);
    }

    private void reportFailure(int errorCode) {
        // Failures are currently not reported.
    }

    /**
     * Mutates the seeded essentials row in place rather than replacing it, so the advanced values
     * written on the same object by applyAdvancedResult are kept. The count is the meta totalPages
     * string, or "0" when that is null. listItems is emptied here and refilled by updateList once
     * five completions arrive.
     */
    private void applyEssentialsResult(SubscriptionEssentialsApiResult result) {
        listItems.clear();
        essentialData = result.getSubscriptionEssentialData();
        SubscriptionListDataItem essential = (SubscriptionListDataItem) items.get(getString(R.string.essentials));
        String num = essentialData.getMeta().getTotalPages() != null ?
                essentialData.getMeta().getTotalPages() : "0";
        essential.setCount(num);
        essential.setDescription(getString(R.string.essentials));
    }

    /**
     * Replaces the non-compliant row with a new item whose count is meta totalPages, or "0" if
     * null, with blank value fields; updateList later copies that count into
     * summary.setNon_compliant.
     */
    private void applyNonCompliantResult(SubscriptionEntitlementsApiResult result) {
        EssentialData data = result.getSubscriptionEssentialData();
        items.remove(getString(R.string.non_compliant_devices));
        items.put(getString(R.string.non_compliant_devices), new SubscriptionListDataItem(
                data.getMeta().getTotalPages() != null ? data.getMeta().getTotalPages() : "0",
                getString(R.string.non_compliant_devices),
                "",
                "",
                AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM));
    }

    /**
     * Same pattern as the non-compliant row, keyed by the unlicensed string; updateList copies the
     * count into summary.setUnlicensed.
     */
    private void applyUnlicensedResult(SubscriptionEntitlementsApiResult result) {
        EssentialData data = result.getSubscriptionEssentialData();
        items.remove(getString(R.string.unlicensed_devices));
        items.put(getString(R.string.unlicensed_devices), new SubscriptionListDataItem(
                data.getMeta().getTotalPages() != null ? data.getMeta().getTotalPages() : "0",
                getString(R.string.unlicensed_devices),
                "",
                "",
                AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM));
    }

    /**
     * Replaces the totals row with a header whose count is total active quantity and whose value
     * is days until next expiration, each "0" when null; for example, 12 and 30 become "12" and
     * "30". Total future quantity has no row, so it goes straight into summary.
     */
    private void applySummaryResult(SubscriptionSummaryApiResult result) {
        SubscriptionFeatureSummary summaryData = result.getSubscriptionFeatureData();
        items.remove(getString(R.string.subscriptions_tab));
        SubscriptionFeatureSummary.Attributes attribs = summaryData.getData().getAttributes();
        items.put(getString(R.string.subscriptions_tab), new SubscriptionListDataItem(
                attribs.getTotalActiveQuantity() != null ?
                        attribs.getTotalActiveQuantity().toString() : "0",
                getString(R.string.total_licenses),
                attribs.getDaysUntilNextExpiration() != null ?
                        attribs.getDaysUntilNextExpiration().toString() : "0",
                getString(R.string.days_until_next_expiration),
                AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER));

        summary.setTotalFutureQuantity(attribs.getTotalFutureQuantity() != null ?
                attribs.getTotalFutureQuantity().toString() : "0");
    }

    /**
     * Writes into the value half of the essentials row and forces it to header type, so that one
     * row shows both the essentials count and the advanced add-on count. For example, a totalPages
     * of "3" becomes the count value shown beside the advanced add-on label.
     */
    private void applyAdvancedResult(SubscriptionEssentialsApiResult result) {
        listItems.clear();
        EssentialAdvancedData data = result.getSubscriptionEssentialData();
        SubscriptionListDataItem essential = (SubscriptionListDataItem) items.get(getString(R.string.essentials));
        String num = data.getMeta().getTotalPages() != null ?
                data.getMeta().getTotalPages() : "0";
        essential.setCountValue(num);
        essential.setDescriptionValue(getString(R.string.advanced_add_on));
        essential.setItemType(AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        String mockUrl = null;
        if (getArguments() != null) {
            isMocked = getArguments().getBoolean("is_mocked");
            mockUrl = getArguments().getString("mock_url");
        }

        viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);

        if (mockUrl != null && !mockUrl.isEmpty()) {
            viewModel.setMockUrl(mockUrl);
        }

        summary = new SubscriptionSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; setRetainInstance(true) keeps this fragment instance, and with it
        // rootView, across activity recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subscription_list, container, false);

            // Locate the RecyclerView
            recyclerView = rootView.findViewById(R.id.subscription_recycler_view);

            initViews();

            setRetainInstance(true);
            setHasOptionsMenu(false);

        } else {
            // On reuse the view is detached from its old parent, because Android throws
            // IllegalStateException when a view that already has a parent is added to another.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Called on every view creation because the previous observers were bound to the destroyed
        // view lifecycle.
        observeData();
        return rootView;
    }

    @Override
    public void onRefresh() {
        refreshAdapter();
        loadData();
    }

    @Override
    public void onResume() {
        if(!isMocked)
            loadData();
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        items = new HashMap();
        items.put(getString(R.string.essentials), new SubscriptionListDataItem("0", getString(R.string.essentials), "0", getString(R.string.advanced_add_on), AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER));
        items.put(getString(R.string.non_compliant_devices), new SubscriptionListDataItem("0", getString(R.string.non_compliant_devices), "", "", AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM));
        items.put(getString(R.string.unlicensed_devices), new SubscriptionListDataItem("0", getString(R.string.unlicensed_devices), "", "", AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM));


        items.put(getString(R.string.subscriptions_tab), new SubscriptionListDataItem("0", getString(R.string.total_licenses), "0", getString(R.string.days_until_next_expiration), AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER));

    }

    /**
     * Uses equality, not >=, so the list is rebuilt once when the counter reaches five; further
     * completions before the next loadData reset leave it untouched.
     */
    private void finishLoadingIfDone() {
        if(completedRequests == EXPECTED_CALLS) {
            swipeRefreshLayout.setRefreshing(false);
            updateList();
        }
    }

    protected void loadData() {
        // Reset before sending so that only completions from this batch are counted.
        completedRequests = 0;
        viewModel.sendSubscriptionEssentialsRequest(1);
        viewModel.sendSubscriptionSummaryRequest("");
        viewModel.sendSubscriptionAdvancedRequest(1);
        // The initial non-compliant and unlicensed requests carry a null commerce ID; the commerce
        // observer resends both with a derived ID.
        sendUnlicensedRequest(null, AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT);
        sendUnlicensedRequest(null, AppConstants.SubscriptionAlertType.SUBSCRIPTION_UNLICENSED_DEVICES);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both alert types go through the same view-model call, always for page 1; protected so
     * subclasses can override it.
     */
    protected void sendUnlicensedRequest(String commerceId, AppConstants.SubscriptionAlertType type) {
        viewModel.sendSubscriptionUnlicensedRequest(commerceId, type, 1);
    }
}
