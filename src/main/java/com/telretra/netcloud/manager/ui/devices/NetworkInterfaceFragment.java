/*
 * Lists the network interfaces of one router, fetched through the activity-scoped
 * InterfaceViewModel. onCreate reads the router from the "router" argument and keeps the view
 * model and the activity context. onCreateView builds the list, its divider and pull-to-refresh
 * with the spinner already running, and onActivityCreated attaches the observer that fills the
 * list. A request goes out from onResume when the fragment is visible, from setUserVisibleHint
 * when it becomes visible while resumed, and from a swipe. Each result replaces the list contents
 * and stops the spinner.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.NetworkInterfaceApiResult;
import com.telretra.netcloud.manager.common.base.BaseFragment;
import com.telretra.netcloud.manager.model.InterfaceViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.util.AnalyticsUtil;

import java.util.ArrayList;

public class NetworkInterfaceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private InterfaceListener mListener;
    private TextView noInterfacesText;
    private RouterDevice routerDevice;
    private NetworkInterfaceAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One list kept for the fragment's life: the observer clears and refills it in place, and each
     * new adapter is given it.
     */
    private ArrayList interfaces = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private InterfaceViewModel interfaceViewModel;
    /**
     * Kept from onCreate because onCreateView needs a context for the divider drawable, and
     * onCreate runs before it.
     */
    private Context activityContext;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }


    @Override
    protected boolean shouldHandleBack() {
        return true;
    }

    @Override
    protected boolean shouldShowOptionsMenu() {
        return true;
    }

    @Override
    public void setUpViews() {

    }

    @Override
    public void onHomePressed() {
        super.onHomePressed();
        if (getActivity() != null) getActivity().finish();
    }

    public interface InterfaceListener {
    }


    public NetworkInterfaceFragment() {

    }


    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // On success a new adapter is built over the refilled list instead of notifying the old
        // one; on failure the list is emptied and hidden. Either way the spinner stops, and the
        // empty-state text follows the list size, so a successful but empty result also shows it.
        Observer<NetworkInterfaceApiResult> interfacesObserver = interfacesApiResult -> {
            if (interfacesApiResult != null && interfacesApiResult.isSuccessful()) {
                interfaces.clear();
                swipeRefresh.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                interfaces.addAll(interfacesApiResult.getInterfaceList());
                adapter = new NetworkInterfaceAdapter(interfaces, mListener, getContext());
                recyclerView.setAdapter(adapter);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", NetworkInterfaceFragment.class.getName(), NetworkInterfaceFragment.class.getSimpleName() + "_NetworkInterfaceApiResult_success");
            }
            else {
                interfaces.clear();
                swipeRefresh.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", NetworkInterfaceFragment.class.getName(), NetworkInterfaceFragment.class.getSimpleName() + "_NetworkInterfaceApiResult_fail");
            }

            if(interfaces.size() == 0) {
                noInterfacesText.setVisibility(View.VISIBLE);
            } else {
                noInterfacesText.setVisibility(View.GONE);
            }
        };
        interfaceViewModel.getInterfacesResult().observe(getViewLifecycleOwner(), interfacesObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            routerDevice= getArguments().getParcelable("router");
        }
        // Uses the activity as scope, so fragments in the same activity share one
        // InterfaceViewModel and its interface results.
        interfaceViewModel = ViewModelProviders.of(getActivity()).get(InterfaceViewModel.class);
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", NetworkInterfaceFragment.class.getName(), NetworkInterfaceFragment.class.getSimpleName() + "_onCreate");
        activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_networkinterfacedata_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.if_list);
        noInterfacesText=view.findViewById(R.id.no_interfaces);
        adapter = null;
        if (recyclerView instanceof RecyclerView) {
            Context context = recyclerView.getContext();
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activityContext, R.drawable.list_divider));
        this.recyclerView.addItemDecoration(dividerItemDecoration);

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        // The user must pull 400 pixels before a refresh fires.
        swipeRefresh.setDistanceToTriggerSync(400);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // The spinner starts here and only the observer stops it, so it keeps turning until the
        // first result arrives.
        swipeRefresh.setRefreshing(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The list stays hidden until the observer shows it again; without a router or device id
        // no request is sent.
        recyclerView.setVisibility(View.GONE);
        if(routerDevice != null && routerDevice.getDeviceId() != null) {
            interfaceViewModel.callNetworkInterfaceApi(routerDevice.getDeviceId());
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", NetworkInterfaceFragment.class.getName(), NetworkInterfaceFragment.class.getSimpleName() + "_callNetworkInterfaceApi");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the visibility hint is false, loading waits until setUserVisibleHint(true) calls
        // back into onResume.
        if (getUserVisibleHint() == false) {
            return;
        }

        if(routerDevice != null && routerDevice.getDeviceId() != null) {
            interfaceViewModel.callNetworkInterfaceApi(routerDevice.getDeviceId());
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", NetworkInterfaceFragment.class.getName(), NetworkInterfaceFragment.class.getSimpleName() + "_callNetworkInterfaceApi");
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // Covers a page that becomes visible after it was already resumed, when onResume would not
        // run again by itself.
        if (visible && isResumed()) {
            onResume();
        }
    }
}
