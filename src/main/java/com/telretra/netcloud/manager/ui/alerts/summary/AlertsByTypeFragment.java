/*
 * Shows a card listing alert buckets for the past 7 days, grouped either by type or by product
 * depending on a boolean argument. onCreate reads that argument and gets the view model shared
 * with the activity, onCreateView binds the views and turns on the refresh spinner, and
 * onActivityCreated subscribes to the matching LiveData and sends the first request. Each update
 * replaces the contents of the datums list, sorts it by bucket value descending and shows it
 * through a lazily created adapter; pulling to refresh empties the list and sends the request
 * again.
 */
package com.telretra.netcloud.manager.ui.alerts.summary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertTypeData;
import com.telretra.netcloud.manager.model.AlertTypeViewModel;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AlertsByTypeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private Context context;

    private TextView cardTitle;
    private TextView pastDaysText;
    /**
     * Passed to each AlertsAdapter together with the screen width.
     */
    protected int columnCount = 4;
    protected AlertsAdapter productAdapter;
    /**
     * Only one of the two adapters is created per instance, chosen by byType, and both are given
     * the same datums list.
     */
    protected AlertsAdapter typeAdapter;
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private TextView noDataView;
    private RelativeLayout listLayout;
    private DividerItemDecoration divider;
    private SwipeRefreshLayout swipeRefresh;
    AlertTypeViewModel viewModel;
    /**
     * Changed only in place with clear and addAll; the adapter receives this list at creation, and
     * each change is followed by notifyDataSetChanged.
     */
    List<AlertTypeData.Datum> datums = new ArrayList<>();

    private boolean byType;
    /**
     * Set in onActivityCreated from the stored preference and reused by onRefresh, so a refresh
     * uses the value read at setup.
     */
    private boolean alertServiceUi = false;

    private static final String ALERT_TYPE_TAG = "alert_type";

    /**
     * Creates a new instance of alert type
     * @param alertByType used to create the title and identify alert type
     * @return new instance of alert type
     */
    public static AlertsByTypeFragment newInstance(boolean alertByType) {
        AlertsByTypeFragment fragment = new AlertsByTypeFragment();
        Bundle args = new Bundle();
        // Read back in onCreate; a missing argument defaults to false, the by-product grouping.
        args.putBoolean(ALERT_TYPE_TAG,alertByType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Helper method to hide or display data and the progress bar
     */
    private void showData(){
        // An empty list shows the no-data text and hides the list; in both cases the loading bar
        // is hidden.
        if (datums.size() >0){
            noDataView.setVisibility(View.INVISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            if (byType){
                // The adapter is created and attached on the first non-empty update only; later
                // updates just notify it.
                if (typeAdapter == null){
                    typeAdapter = new AlertsAdapter(getActivity(),
                            datums,
                            columnCount,getScreenWidth());
                    recyclerView.setAdapter(typeAdapter);
                }
                typeAdapter.notifyDataSetChanged();
            }else{
                if (productAdapter == null){
                    productAdapter = new AlertsAdapter(getActivity(),
                            datums,
                            columnCount,getScreenWidth());
                    recyclerView.setAdapter(productAdapter);
                }
                productAdapter.notifyDataSetChanged();
            }
        }else{
            noDataView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.INVISIBLE);
        }
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Returns 0 when the fragment has no live activity, so callers get a zero width instead of
        // a failure.
        if (getActivity() != null && !getActivity().isDestroyed()){
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }else{
            return 0;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel stays null when onCreate had no activity, and then nothing is observed or
        // requested.
        if (viewModel != null){
            Observer viewModelObserver = new Observer< List<AlertTypeData.Datum> >() {
                @Override
                public void onChanged(@Nullable final List<AlertTypeData.Datum> datums) {
                    // The observer's parameter shadows the field, hence the explicit
                    // AlertsByTypeFragment.this; the field is cleared and refilled so the adapter
                    // keeps the same list object.
                    AlertsByTypeFragment.this.datums.clear();
                    if (loadingBar != null){
                        loadingBar.setVisibility(View.GONE);
                    }
                    if (swipeRefresh != null){
                        swipeRefresh.setRefreshing(false);
                    }

                    AlertsByTypeFragment.this.datums.addAll(datums);
                    sortDatums(AlertsByTypeFragment.this.datums);
                }
            };
            // Each instance observes only the LiveData that matches its grouping.
            if (byType){
                viewModel.getMutableAlertTypeData().observe(this, viewModelObserver);
            }else{
                viewModel.getMutableAlertProductData().observe(this, viewModelObserver);
            }

            int pastDays  = 7;
            // The stored flag is passed straight through as the last argument of the request.
            alertServiceUi = PreferenceUtil.getIns().getStoredBoolean("ALERT_SERVICE_UI",false);
            if (alertServiceUi){
                viewModel.sendAlertsTypeRequest(pastDays,byType,true);
            }else{
                viewModel.sendAlertsTypeRequest(pastDays,byType,false);
            }
        }

    }

    /**
     * method to sort the data used to populate the list.
     * This is sorted descending by bucket value
     * @param datums updated list of alert types
     */
    private void sortDatums( List<AlertTypeData.Datum> datums ) {
        // Sorts the field rather than the parameter; the only caller passes the field, so both are
        // the same list. Example: bucket values 3, 10, 7 end up ordered 10, 7, 3.
        Collections.sort(this.datums, new Comparator<AlertTypeData.Datum>() {
            @Override
            public int compare(AlertTypeData.Datum d1, AlertTypeData.Datum d2) {
                return Long.compare(d2.getBucketValue().intValue(),d1.getBucketValue().intValue());
            }

        });
        showData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is null if the fragment is not attached yet, and viewModel is then left null.
        context = getActivity();

        if (getArguments() != null) {
            byType = getArguments().getBoolean(ALERT_TYPE_TAG,false);
        }
        if (context != null){
            // Scoped to the activity, so both pages of the summary pager share one
            // AlertTypeViewModel instance.
            viewModel = ViewModelProviders.of(getActivity()).get(AlertTypeViewModel.class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alerts_by_type, container, false);

        loadingBar = view.findViewById(R.id.pb_loading);
        recyclerView = view.findViewById(R.id.alert_recycler_view);
        noDataView = view.findViewById(R.id.no_data_available_tv);
        listLayout = view.findViewById(R.id.alert_relative_layout);
        cardTitle = view.findViewById(R.id.card_title);
        pastDaysText = view.findViewById(R.id.past_days);
        swipeRefresh = view.findViewById(R.id.swiperefresh);

        swipeRefresh.setDistanceToTriggerSync(400);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // The spinner starts visible and is turned off by the first LiveData update.
        swipeRefresh.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.list_divider);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);

        int pastDays  = 7;
        // Fixed at 7 to match the pastDays sent in onActivityCreated and onRefresh.
        pastDaysText.setText(String.format(Locale.US,"Last %d days",pastDays));
        if (byType){
            cardTitle.setText(getResources().getString(R.string.alerts_received_type));
        }else{
            cardTitle.setText(getResources().getString(R.string.alerts_received_product));
        }

        return view;

    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first blanks the list while the new request is in flight; the
        // observer refills it when the response arrives.
        datums.clear();
        AlertsAdapter shownAdapter = byType ? typeAdapter : productAdapter;
        if (shownAdapter != null){
            shownAdapter.notifyDataSetChanged();
        }
        if (loadingBar != null){
            loadingBar.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(true);
        int pastDays  = 7;
        if (alertServiceUi){
            viewModel.sendAlertsTypeRequest(pastDays,byType,true);
        }else{
            viewModel.sendAlertsTypeRequest(pastDays,byType,false);
        }
    }
}
