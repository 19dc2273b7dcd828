/*
 * Shows per-carrier modem usage as a list by chaining view-model requests: data plans first, then
 * hourly interval usage page by page, then forecast usage page by page. Each step's LiveData
 * observer stores its result in a field and sends the next request. So dataPlans, intervalUsage
 * and forecastUsage fill up in that order, and the view model combines them into carrierList,
 * which is drawn as rows into a LinearLayout. The observers rely on the view model and currentTime
 * set in onCreate. A null or failed result at any step ends the chain and only swaps the loading
 * bar for the list container.
 */
package com.telretra.netcloud.manager.ui.dashboard.modem_usage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.DataPlanApiResult;
import com.telretra.netcloud.manager.api.ModemUsageIntervalApiResult;
import com.telretra.netcloud.manager.model.ModemUsageUIData;
import com.telretra.netcloud.manager.model.ModemUsageViewModel;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.ui.usage.ModemUsageAdapter;

import java.util.ArrayList;
import java.util.Comparator;

public class ModemUsageFragment extends Fragment {

    // Orders carriers by used bytes (descending); carriers without usage go last, sorted by name
    private static final Comparator usageComparator = new Comparator() {

        // These hold the pair for the current call; the comparator is one shared static instance,
        // so every comparison overwrites them.
        private ModemUsageUIData first;
        private ModemUsageUIData second;

        // A null entry sorts after any non-null one, and zero usage sorts after any non-zero
        // usage. For example, used bytes 0 (carrier "B"), 500, 0 (carrier "A") and 200 sort as
        // 500, 200, "A", "B".
        public int compareUsage(ModemUsageUIData o1, ModemUsageUIData o2) {
            first = o1;
            second = o2;

            if (first == null && second == null) {
                return 0;
            } else if (second == null) {
                return -1;
            } else if (first == null) {
                return 1;
            }

            if (first.getTotalUsedBytes().doubleValue() == 0.0 && second.getTotalUsedBytes().doubleValue() == 0.0) {
                // Both carrier names must be non-null here, because compareTo is called on the
                // first name.
                return first.getCarrierName().compareTo(second.getCarrierName());

            } else if (second.getTotalUsedBytes().doubleValue() == 0.0) {

                return -1;

            } else if (first.getTotalUsedBytes().doubleValue() == 0.0) {

                return 1;

            } else {
                // The arguments are swapped to get descending order: 500 against 200 gives a
                // negative result, so 500 comes first.
                return second.getTotalUsedBytes().compareTo(first.getTotalUsedBytes());
            }
        }
        
        @Override
        public int compare(Object o1, Object o2) {
            // Because the Comparator is raw, every element it sees must be a ModemUsageUIData or
            // null, or the cast throws ClassCastException.
            return compareUsage((ModemUsageUIData)o1, (ModemUsageUIData)o2);
        }
    };

    protected ModemUsageViewModel viewModel;

    private String mockUrl;

    protected ModemUsageAdapter usageAdapter;
    protected int maxItems = 4;

    private String accountId;

    /**
     * Set from the "current_time" argument and passed to createCarrierList. Bundle.getLong gives 0
     * when newInstance got null and left the key out, and the field stays null when there are no
     * arguments at all.
     */
    private Long currentTime;

    private Context context;

    /**
     * Results of the request chain. intervalUsage and forecastUsage are replaced with empty lists
     * before the first page of their step, then appended to page by page.
     */
    private ArrayList dataPlans = new ArrayList();
    private ArrayList intervalUsage = new ArrayList();
    private ArrayList forecastUsage = new ArrayList();
    /**
     * Rebuilt by the view model after every forecast page and drawn by renderCarrierList.
     */
    private ArrayList carrierList = new ArrayList();

    /**
     * Despite its name this is a LinearLayout, and rows are added to it directly.
     */
    public LinearLayout modemRecyclerView;
    private ProgressBar loadingBar;

    private boolean isMocked;
    
    
    /**
     * Called for null or failed results, and the result itself is not read. Any rows already drawn
     * stay in place.
     */
    private void showContent(BaseApiResult apiResult) {
        // 3) hide loading block
        loadingBar.setVisibility(View.GONE);

        // 4) hide or show views depend on screen
        modemRecyclerView.setVisibility(View.VISIBLE);
    }
    
    /**
     * current_time is put into the bundle only when currentDate is non-null.
     */
    public static ModemUsageFragment newInstance(boolean isMocked, String mockUrl, Long currentDate) {
        ModemUsageFragment fragment = new ModemUsageFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMocked);
        args.putString("mock_url", mockUrl);
        if (currentDate != null) {
            args.putLong("current_time", currentDate);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void renderCarrierList() {
        // A new adapter is built on every render, sized to the current carrierList.
        usageAdapter = new ModemUsageAdapter(getActivity(), usageComparator, carrierList.size());
        usageAdapter.addItems(carrierList);

        // Clearing first keeps repeated renders, one per forecast page, from stacking duplicate
        // rows.
        modemRecyclerView.removeAllViews();
        for (int i = 0; i < usageAdapter.getCount(); i++) {
            // draw items
            View view = usageAdapter.getView(i, null, null);
            modemRecyclerView.addView(view);
        }

        // 3) hide loading block
        loadingBar.setVisibility(View.GONE);

        // 4) hide or show views depend on screen
        modemRecyclerView.setVisibility(View.VISIBLE);
    }
    
    // ----------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The observers are bound to the view lifecycle owner, so they stop getting results once
        // the view is destroyed.
        super.onActivityCreated(savedInstanceState);

        // Modem Usage (list view)
        final Observer dataPlanObserver = new Observer<DataPlanApiResult>() {

            void onDataPlanResult(DataPlanApiResult result) {
                if (result != null && result.isSuccessful()) {
                    dataPlans = result.getDataPlans();
                    intervalUsage = new ArrayList();
                    // A null URL asks for the first page. intervalUsage is emptied just before
                    // this, so pages from an earlier run are not mixed in.
                    viewModel.sendIntervalUsageRequest(null, "hour", 1);
                } else {
                    showContent(result);
                }
            }

            @Override
            public void onChanged(DataPlanApiResult result) {
                onDataPlanResult(result);
            }
        };
        viewModel.getDataPlanResult().observe(getViewLifecycleOwner(), dataPlanObserver);



        // Modem Interval Usage (list view)
        final Observer intervalUsageObserver = new Observer<ModemUsageIntervalApiResult>() {

            void onIntervalUsageResult(ModemUsageIntervalApiResult result) {
                if (result != null && result.isSuccessful()) {
                    intervalUsage.addAll(result.getModemIntervalUsage());

                    // Each page is added to intervalUsage. The next page, if any, is then requested
                    // with the same parameters; the forecast is requested after the last page.
                    if (result.getNextUrl() != null) {
                        viewModel.sendIntervalUsageRequest(result.getNextUrl(), "hour", 1);
                    } else {
                        // The forecast list is reset the same way before the first forecast page
                        // is requested.
                        forecastUsage = new ArrayList();
                        viewModel.sendForecastRequest(null, 1);
                    }

                } else {
                    showContent(result);
                }
            }

            @Override
            public void onChanged(ModemUsageIntervalApiResult apiResult) {
                onIntervalUsageResult(apiResult);
            }
        };
        viewModel.getIntervalUsageResult().observe(getViewLifecycleOwner(), intervalUsageObserver);

        final Observer forecastUsageObserver = new Observer<ModemUsageIntervalApiResult>() {

            void onForecastResult(ModemUsageIntervalApiResult result) {
                if (result != null && result.isSuccessful()) {
                    forecastUsage.addAll(result.getModemIntervalUsage());
                    // The whole carrier list is rebuilt from all four inputs after each forecast
                    // page, so the rows are redrawn once per page with the forecast gathered so
                    // far.
                    carrierList = viewModel.createCarrierList(dataPlans, intervalUsage, currentTime, forecastUsage);
                    renderCarrierList();

                    if (result.getNextUrl() != null) {
                        // The next page is requested only after rendering, and the chain stops
                        // when getNextUrl returns null.
                        viewModel.sendForecastRequest(result.getNextUrl(), 1);
                    }
                    
                } else {
                    showContent(result);
                }
            }

            @Override
            public void onChanged(ModemUsageIntervalApiResult apiResult) {
                onForecastResult(apiResult);
            }
        };
        viewModel.getForecastResult().observe(getViewLifecycleOwner(), forecastUsageObserver);


        // In mocked mode nothing is requested here, so requestData has to be called from outside
        // to start the chain.
        if (!isMocked) {
            requestData();
        }
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The view model and the arguments are read before super.onCreate. The mock URL is handed
        // on only when it is non-null and non-empty.
        this.viewModel = ViewModelProviders.of(this).get(ModemUsageViewModel.class);
        this.context = getActivity();
        accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");


        if (getArguments() != null) {
            isMocked = getArguments().getBoolean("is_mocked");
            mockUrl = getArguments().getString("mock_url");
            currentTime = getArguments().getLong("current_time");
        }

        if(mockUrl != null && !mockUrl.isEmpty()){
            this.viewModel.setMockUrl(mockUrl);
        }
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_modem_usage, container, false);
        this.modemRecyclerView = rootView.findViewById(R.id.modem_recycler_view);
        this.loadingBar = rootView.findViewById(R.id.mdm_pb_loading);
        // It stays visible until a result reaches renderCarrierList or showContent.
        this.loadingBar.setVisibility(View.VISIBLE);
        
        return rootView;
    }
    // ----------------------------------------------------------------------
    // ----------------------------------------------------------------------
    public void requestData() {
        // Starts the chain at the data-plan step; the observers registered in onActivityCreated
        // carry it on.
        viewModel.sendDataPlanRequest();
    }
}
