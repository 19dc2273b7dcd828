/*
 * Loads security threats grouped by policy through SecurityViewModel and shows them in a
 * RecyclerView through WebThreatsAdapter, with maxItems passed along, or a no-data text when the
 * list is empty. onCreate gets the view model only when an activity is attached. onActivityCreated
 * then registers a data observer and an error observer on the view lifecycle and sends the
 * request. Each list that arrives is turned into UI rows by the view model and copied into
 * violationUiData, which the adapter was given once. An error only hides the loading bar.
 */
package com.telretra.netcloud.manager.ui.dashboard.security;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SecurityThreatsApiResult;
import com.telretra.netcloud.manager.model.SecurityViewModel;

import java.util.ArrayList;
import java.util.List;

public class PolicyViolationFragment extends Fragment {
    private Context context;
    private SecurityViewModel viewModel;

    protected WebThreatsAdapter adapter;
    protected int maxItems = 4;

    /**
     * The last list delivered by the observer; it is null after a null delivery.
     */
    List violations;

    /**
     * The single list object handed to the adapter. updateList clears and refills it rather than
     * replacing it.
     */
    List violationUiData = new ArrayList();

    long lastRefreshTime = 0L;

    // ----------------------------------------------------------------
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private RelativeLayout contentLayout;
    // ----------------------------------------------------------------

    private void hideLoading(SecurityThreatsApiResult result) {
        // The result is not read. The null check covers calls made before onCreateView has set the
        // bar.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public static PolicyViolationFragment newInstance() {
        return new PolicyViolationFragment();
    }

    private void updateList() {
        // UI rows are generated from the raw list, with maxItems passed to the view model.
        List generatedUiData = viewModel.generatePolicyViolationsUIData(violations, maxItems);

        violationUiData.clear();
        violationUiData.addAll(generatedUiData);

        // Emptiness is judged on the raw violations, not on the generated rows.
        if (violations.size() > 0) {
            noDataText.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            // The adapter is created once, with the screen width measured at that moment, and
            // later updates reuse it.
            if (adapter == null) {
                adapter = new WebThreatsAdapter(getActivity(), violationUiData, maxItems, getScreenWidth());
            }
            // It is attached only when not already attached, so each update does not reset the
            // RecyclerView.
            if (recyclerView.getAdapter() != adapter) {
                // set adapter
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();

        } else {
            noDataText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }

        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Returns the default display's width in pixels, or 0 when no activity is attached or the
     * activity is destroyed.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    // ----------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If no activity was attached at onCreate there is no view model. Then nothing is observed
        // or requested, and the loading bar stays visible.
        if (viewModel != null) {
            final Observer violationsObserver = new Observer<List>() {

                void onViolations(List userThreats) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }

                    violations = userThreats;

                    // A null list hides the loading bar but leaves the rows already shown.
                    if (userThreats != null) {
                        updateList();
                    }
                }

                @Override
                public void onChanged(List userThreats) {
                    onViolations(userThreats);
                }
            };

            viewModel.getSecurityThreatsByPolicyList().observe(getViewLifecycleOwner(), violationsObserver);

            // Error handling
            final Observer errorObserver = new Observer<SecurityThreatsApiResult>() {

                void onError(SecurityThreatsApiResult apiResult) {
                    hideLoading(apiResult);
                }

                @Override
                public void onChanged(SecurityThreatsApiResult apiResult) {
                    onError(apiResult);
                }
            };

            viewModel.getSecurityThreatByPolicyApiError().observe(getViewLifecycleOwner(), errorObserver);
            // Results come back through the by-policy list and error LiveData observed above.
            viewModel.sendSecurityThreatsRequest(7, false);
        }

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first here. The activity is kept in context and only gates creation
        // of the view model.
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context != null) {
            viewModel = ViewModelProviders.of(this).get(SecurityViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_policy_violation, container, false);
        loadingBar = rootView.findViewById(R.id.policy_violations_pb_loading);
        recyclerView = rootView.findViewById(R.id.policy_violations_recycler_view);

        // It stays visible until the first list or error arrives.
        loadingBar.setVisibility(View.VISIBLE);

        noDataText = rootView.findViewById(R.id.no_data_available_tv);
        contentLayout = rootView.findViewById(R.id.policy_violations_relative_layout);

        return rootView;
    }

}
