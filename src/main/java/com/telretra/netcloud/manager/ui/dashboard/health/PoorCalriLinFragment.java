/*
 * Shows, for each network, how many devices are in poor cellular health and what share of that
 * network's devices they are. onActivityCreated observes the CalriLinViewModel result and sends
 * the request. The rows of a successful result are stored in calriLinData and passed to
 * buildUiItems. buildUiItems sums getIdCount per getHomecarrid key and health category, turns each
 * network's "poor" sum and total into a PoorCalriLinUIData, and calls updateUi. updateUi hands
 * uiItems to a new PoorCalriLinAdapter, which sorts them and shows at most maxItems. A null or
 * failed result only hides the loading bar.
 */
package com.telretra.netcloud.manager.ui.dashboard.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.CalriLinApiResult;
import com.telretra.netcloud.manager.model.CalriLinData;
import com.telretra.netcloud.manager.model.CalriLinViewModel;
import com.telretra.netcloud.manager.model.PoorCalriLinUIData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoorCalriLinFragment extends Fragment {
    protected CalriLinViewModel viewModel;
    protected int maxItems = 4;
    /**
     * Raw rows of the latest successful result; updateUi chooses between the list and the no-data
     * text by its size, not by uiItems.
     */
    List calriLinData = new ArrayList();
    /**
     * Rebuilt in place by buildUiItems and then sorted in place by the adapter, so its order
     * changes once it is displayed.
     */
    List uiItems = new ArrayList();
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private RelativeLayout contentLayout;
    private PoorCalriLinAdapter adapter;

    public static PoorCalriLinFragment newInstance() {
        return new PoorCalriLinFragment();
    }

    private void hideLoading(BaseApiResult result) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Example: rows (A, "poor", 2), (A, "good", 6), (A, "poor", 1) become A → {poor: 3, good: 6},
     * giving 3 poor devices and 3 / 9 × 100 = 33.3, shown as 33.
     */
    private void buildUiItems(List calriLinData) {
        uiItems.clear();
        // build a map of networks to the device counts per health category
        Map<String, Map<String, Long>> networkNamesWithHealthCategory = new HashMap<>();
        for (Object object : calriLinData) {
            CalriLinData mData = (CalriLinData) object;
            // For a network already seen, a copy of its category map is updated and then replaces
            // the stored map.
            if (networkNamesWithHealthCategory.containsKey(mData.getHomecarrid())) {
                Map<String, Long> healthCategories = new HashMap<>();
                healthCategories.putAll(networkNamesWithHealthCategory.get(mData.getHomecarrid()));
                if (healthCategories.containsKey(mData.getHealthCalriLinCategory())) {
                    // A stored null count is left as it is, and the row's count is not added.
                    if (healthCategories.get(mData.getHealthCalriLinCategory()) != null) {
                        long count = healthCategories.get(mData.getHealthCalriLinCategory()) + mData.getIdCount();
                        healthCategories.replace(mData.getHealthCalriLinCategory(), count);
                    }
                    networkNamesWithHealthCategory.replace(mData.getHomecarrid(), healthCategories);
                } else if (!healthCategories.containsKey(mData.getHealthCalriLinCategory())) {
                    healthCategories.put(mData.getHealthCalriLinCategory(), mData.getIdCount());
                    networkNamesWithHealthCategory.replace(mData.getHomecarrid(), healthCategories);
                }
            } else {
                // The first row of a network starts its category map.
                Map<String, Long> healthCategories = new HashMap<>();
                healthCategories.put(mData.getHealthCalriLinCategory(), mData.getIdCount());
                networkNamesWithHealthCategory.put(mData.getHomecarrid(), healthCategories);
            }
        }


        for (Map.Entry<String, Map<String, Long>> item : networkNamesWithHealthCategory.entrySet()) {
            // A network with no "poor" category keeps poorHealthCount at 0 and gets 0%.
            double poorHealthCount = 0;
            double totalHealthCount = 0;
            if (item.getValue() != null){
                Map<String, Long> poorHealthItems = new HashMap<>();
                poorHealthItems.putAll(item.getValue());

                for (Map.Entry<String, Long> healthItems : poorHealthItems.entrySet()) {

                    // The match on "poor" is exact and case-sensitive; every category, poor
                    // included, adds to the total.
                    if (healthItems.getKey().equals("poor")) {
                        poorHealthCount = healthItems.getValue();
                        totalHealthCount += healthItems.getValue();
                    } else {
                        totalHealthCount += healthItems.getValue();
                    }
                }

                PoorCalriLinUIData poorCalriLinUIData = new PoorCalriLinUIData();
                poorCalriLinUIData.setNetworkName(item.getKey());
                poorCalriLinUIData.setNumberOfPoorHealthDevices((long) poorHealthCount);
                // The cast truncates toward zero, e.g. 33.3 becomes 33. If all of a network's
                // counts are 0, 0.0 / 0.0 is NaN and the cast yields 0.
                poorCalriLinUIData.setPercentage((int) (poorHealthCount / totalHealthCount * 100));
                // Items are appended to uiItems, which is cleared at the start of each build.
                uiItems.add(poorCalriLinUIData);
            }
        }
        // Runs after every build, including one from an empty list, so each successful result
        // hides the loading bar.
        updateUi();
    }

    private void updateUi() {

        // A non-empty row list can still yield an empty uiItems only when every network map is
        // null, which the puts above never store.
        if (calriLinData.size() > 0) {
            // A new adapter is created on each call and sorts uiItems in place.
            if (uiItems != null) {
                adapter = new PoorCalriLinAdapter(getActivity(), uiItems, maxItems);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            noDataText.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Observer<CalriLinApiResult> observer = new Observer<CalriLinApiResult>() {
            @Override
            public void onChanged(CalriLinApiResult result) {
                // Only a non-null successful result replaces calriLinData; otherwise the previous
                // rows and list stay on screen.
                if (result != null && result.isSuccessful()) {
                    calriLinData = result.getCalriLinData();
                    buildUiItems(calriLinData);
                } else {
                    hideLoading(result);
                }
            }
        };
        // viewModel is set only when an activity was attached in onCreate; when it is null, no
        // request is sent and the loading bar stays visible.
        if (viewModel != null) {
            viewModel.getCalriLinApiResult().observe(getViewLifecycleOwner(), observer);
            viewModel.sendCalriLinRequest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(this).get(CalriLinViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poor_cellular_health, container, false);
        loadingBar = view.findViewById(R.id.poor_hlth_cellular_pb_loading);
        recyclerView = view.findViewById(R.id.poor_hlth_cellular_recycler_view);
        // The loading bar starts visible with every new view and is hidden only once a result
        // arrives.
        loadingBar.setVisibility(View.VISIBLE);
        noDataText = view.findViewById(R.id.no_data_available_tv);
        contentLayout = view.findViewById(R.id.poor_cellular_health_relative_layout);
        return view;
    }

}
