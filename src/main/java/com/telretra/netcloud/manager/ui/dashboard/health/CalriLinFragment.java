/*
 * Shows a capped list of cellular health rows fetched through CalriLinViewModel. onCreate obtains
 * the view model, onCreateView inflates the layout and shows the loading bar, and
 * onActivityCreated subscribes to the result LiveData and then sends the request. A successful
 * result is turned into UI items by the view model, and showData hands them to a new
 * CalriLinAdapter limited to maxItems rows. An empty item list shows the no-data text instead of
 * the list. A null or failed result only hides the loading bar.
 */
package com.telretra.netcloud.manager.ui.dashboard.health;

import android.content.Context;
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
import com.telretra.netcloud.manager.model.CalriLinViewModel;

import calrilin.ui.CalriLinAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalriLinFragment extends Fragment {
    protected CalriLinViewModel viewModel;
    /**
     * Row limit handed to each new CalriLinAdapter built in showData.
     */
    protected int maxItems = 4;
    protected CalriLinAdapter adapter;
    List calriLinData;
    private Context context;
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private RelativeLayout contentLayout;
    private List uiItems = new ArrayList();

    public static CalriLinFragment newInstance() {
        return new CalriLinFragment();
    }

    /**
     * Only hides the loading bar and does not look at the result, so the no-data text and content
     * layout keep whatever visibility they already had.
     */
    private void hideLoading(BaseApiResult result) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the list and the no-data text by the size of uiItems, so it must run after
     * uiItems has been reassigned from the latest result. Both branches hide the loading bar and
     * make the RecyclerView visible.
     */
    private void showData() {
        if (uiItems.size() > 0) {
            noDataText.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on each non-empty result, so the current list and view are
            // used.
            adapter = new CalriLinAdapter(getActivity(), uiItems, maxItems);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        // A new observer is made on each call and bound to the view lifecycle below, so updates
        // stop when the view is destroyed and a recreated view gets its own observer.
        Observer<CalriLinApiResult> observer = new Observer<CalriLinApiResult>() {
            @Override
            public void onChanged(CalriLinApiResult result) {
                if (result != null && result.isSuccessful()) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    calriLinData = result.getCalriLinData();
                    uiItems = viewModel.generateCalriLinUIData(calriLinData);
                    showData();
                } else {
                    hideLoading(result);
                }
            }
        };
        // viewModel stays null if no activity was attached in onCreate; then nothing is requested
        // and the loading bar set in onCreateView stays visible.
        if (viewModel != null) {
            // getViewLifecycleOwner needs an existing view, which holds here because
            // onActivityCreated runs after onCreateView. LiveData also hands its latest stored
            // value to an observer once it becomes active.
            viewModel.getCalriLinApiResult().observe(getViewLifecycleOwner(), observer);
            viewModel.sendCalriLinRequest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(this).get(CalriLinViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cellular_health, container, false);
        loadingBar = view.findViewById(R.id.hlth_cellular_pb_loading);
        recyclerView = view.findViewById(R.id.cellular_recycler_view);
        // The loading bar starts visible with every new view and is hidden only when a result
        // arrives.
        loadingBar.setVisibility(View.VISIBLE);
        noDataText = view.findViewById(R.id.no_data_available_tv);
        contentLayout = view.findViewById(R.id.cellular_health_relative_layout);
        return view;
    }
}
