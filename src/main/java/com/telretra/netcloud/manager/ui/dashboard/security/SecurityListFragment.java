/*
 * Shows the security list from SecurityViewModel in a RecyclerView with divider lines. onCreate
 * gets the view model only when an activity is attached, and onCreateView finds the views and
 * shows the loading bar. onActivityCreated registers an error observer and a list observer on the
 * view lifecycle, then sends the request. Each list that arrives is copied into securityList, the
 * single list given to the adapter, and the adapter is told its data changed. An error only hides
 * the loading bar.
 */
package com.telretra.netcloud.manager.ui.dashboard.security;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SecurityListApiResult;
import com.telretra.netcloud.manager.model.SecurityViewModel;
import com.telretra.netcloud.manager.util.DividerItemDecorator;

import java.util.ArrayList;
import java.util.List;

public class SecurityListFragment extends Fragment {
    private Context context;

    private SecurityViewModel viewModel;
    private SecurityListAdapter adapter;

    /**
     * The list handed to the adapter; it is cleared and refilled in place, never replaced.
     */
    List securityList = new ArrayList();

    // ----------------------------------------------------------------
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    // ----------------------------------------------------------------

    private void hideLoading(SecurityListApiResult apiResult) {
        // The result is not read. The null check covers calls made before onCreateView has set the
        // bar.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public static SecurityListFragment newInstance() {
        return new SecurityListFragment();
    }

    /**
     * The adapter is created on the first call and attached once; later calls only notify it of
     * changed data.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SecurityListAdapter(getActivity(), securityList);
        }
        if (recyclerView.getAdapter() != adapter) {
            // set adapter
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        loadingBar.setVisibility(View.GONE);
    }

    // ----------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a view model nothing is observed or requested, and the loading bar stays
        // visible.
        if (viewModel != null) {
            final Observer errorObserver = new Observer<SecurityListApiResult>() {

                void onError(SecurityListApiResult apiResult) {
                    hideLoading(apiResult);
                }

                @Override
                public void onChanged(SecurityListApiResult apiResult) {
                    onError(apiResult);
                }
            };

            // Both observers are registered before the request is sent.
            viewModel.getErrorApiResult().observe(getViewLifecycleOwner(), errorObserver);

            // Security List
            final Observer securityObserver = new Observer<List>() {

                // A null list (a failed request) keeps the rows already shown.
                void onSecurityListData(List securityPolicies) {
                    if (securityPolicies != null) {
                        securityList.clear();
                        securityList.addAll(securityPolicies);
                    }
                    // Called even when the list is null, so a null delivery still hides the
                    // loading bar.
                    refreshAdapter();
                }

                @Override
                public void onChanged(List securityPolicies) {
                    onSecurityListData(securityPolicies);
                }
            };

            viewModel.getMutableSecurityListData().observe(getViewLifecycleOwner(), securityObserver);
            // Results come back through getMutableSecurityListData, and errors through
            // getErrorApiResult.
            viewModel.sendSecurityListRequest(7, false, true);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, and only when getActivity is non-null.
        context = getActivity();
        if (context != null) {
            viewModel = ViewModelProviders.of(this).get(SecurityViewModel.class);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_security_list, container, false);
        recyclerView = rootView.findViewById(R.id.security_list_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Uses the context stored in onCreate, so an activity must have been attached then.
        DividerItemDecorator decorator = new DividerItemDecorator(context.getDrawable(R.drawable.list_divider_card));
        recyclerView.addItemDecoration(decorator);


        loadingBar = rootView.findViewById(R.id.sec_pb_loading);
        // It stays visible until a list or an error arrives.
        loadingBar.setVisibility(View.VISIBLE);

        return rootView;
    }

}
