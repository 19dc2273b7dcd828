/*
 * Shows the account's overlay networks in a list with pull-to-refresh and search filtering, using
 * a NetworkViewModel shared with the host activity. onCreate gets the view model and onCreateView
 * wires up the views. onActivityCreated then observes the network result, while onResume,
 * onRefresh and onClose each send a new request. Every result replaces the `networks` list, and
 * refreshList builds a fresh adapter from it, re-applying any query already typed. The search
 * callbacks and refreshList all read that same list.
 */
package com.telretra.netcloud.manager.ui.network;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.OverlayNetworksApiResult;
import com.telretra.netcloud.manager.model.NetworkViewModel;
import com.telretra.netcloud.manager.model.OverlayNetworkData;
import com.telretra.netcloud.manager.util.CustomSearchView;

import java.util.ArrayList;
import java.util.Comparator;

import ui.overlay.OverlayNetworkAdapter;

/**
 * The fragment is its own refresh listener and its own search listener, so a swipe, a change to
 * the query text and closing the search all land in this class.
 */
public class OverlayNetworkFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener
{
    private RecyclerView recyclerView;
    private OverlayNetworkAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private NetworkViewModel viewModel;
    /**
     * Holds the full, unfiltered networks from the last successful response. The adapter filters
     * from this list, so it must keep every network.
     */
    private ArrayList<OverlayNetworkData> networks = new ArrayList<>();
    /**
     * Names of the getters the adapter's filter matches the query against. It is filled once, in
     * onCreate.
     */
    private ArrayList<String> searchFields = new ArrayList<>();
    private CustomSearchView searchView;
    private ScrollView noNetworksLayout;
    private TextView noNetworksText;
    private LinearLayout networksLayout;


    /**
     * Orders networks by getNetworkName using String.compareTo, which is case-sensitive: "Zeta"
     * sorts before "alpha" because upper-case letters come first.
     */
    private static final Comparator<OverlayNetworkData> networkNameComparator = new Comparator<OverlayNetworkData>()
    {
        private OverlayNetworkData first;
        private OverlayNetworkData second;

        public int compareByNetworkName(OverlayNetworkData first, OverlayNetworkData second)
        {
            this.first = first;
            this.second = second;
            return first.getNetworkName().compareTo(second.getNetworkName());
        }

        @Override
        public int compare(OverlayNetworkData first, OverlayNetworkData second)
        {
            return compareByNetworkName(first, second);
        }
    };


    /**
     * The host supplies the search widget. Until it is set, setSearchHint does nothing and
     * refreshList skips re-applying a query.
     */
    public void setSearchView(CustomSearchView searchView)
    {
        this.searchView = searchView;
    }


    public void setSearchHint()
    {
        if ( searchView != null )
        {
            // Reaches the text field inside the support SearchView through its internal
            // search_src_text id so the hint can be set on it directly.
            EditText editText = searchView.findViewById(R.id.search_src_text);
            editText.setHint(R.string.search);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final Observer<OverlayNetworksApiResult> networkObserver = new Observer<OverlayNetworksApiResult>()
        {
            @Override
            public void onChanged(OverlayNetworksApiResult overlayNetworksResponse)
            {
                // The spinner is stopped before branching, so it stops whether the result
                // succeeded, failed or was null.
                refreshLayout.setRefreshing(false);
                // The list is cleared in every case, so a failed or null result leaves no stale
                // networks for later searches or refreshes to use.
                networks.clear();
                if ( overlayNetworksResponse != null && overlayNetworksResponse.isSuccessful() )
                {
                    ArrayList<OverlayNetworkData> listOverlayNetworks = overlayNetworksResponse.getNetworkList();
                    networks.addAll(listOverlayNetworks);
                    refreshList();
                }
                else if (overlayNetworksResponse != null)
                {
                    //if response is NOT successful, we should display error message in a toast
                    Toast errorToast = Toast.makeText(getActivity(), overlayNetworksResponse.getErrorMessage(), Toast.LENGTH_LONG);
                    View toastView = errorToast.getView();
                    toastView.setBackgroundResource(R.color.colorInvalid);
                    toastView.setPadding(5, 5, 5, 5);
                    errorToast.show();
                    // On an error response only the "no networks" text is shown; the two layouts
                    // keep whatever visibility they had before.
                    noNetworksText.setVisibility(View.VISIBLE);
                }
                else {
                    // A null result swaps the network list for the placeholder layout.
                    noNetworksLayout.setVisibility(View.VISIBLE);
                    networksLayout.setVisibility(View.GONE);
                }
            }
        };
        // The observer is bound to the view's lifecycle, so it is removed when the view is
        // destroyed. onActivityCreated runs after onCreateView, so refreshLayout and the layouts
        // already exist when onChanged fires.
        viewModel.getNetworkResult().observe(getViewLifecycleOwner(), networkObserver);
    }


    @Override
    public boolean onClose()
    {
        // Closing the search reloads the full list. Returning false lets SearchView carry out its
        // normal close behaviour.
        onRefresh();
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so other fragments in the same activity share
        // this instance and its result.
        viewModel = ViewModelProviders.of(getActivity()).get(NetworkViewModel.class);

        //Set list of fields to filter for search in searchView
        searchFields.add("getNetworkName");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_overlaynetwork, container, false);
        recyclerView = view.findViewById(R.id.network_list);
        noNetworksText = view.findViewById(R.id.no_networks);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The divider takes its orientation from the linear layout manager, which is vertical by
        // default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout = view.findViewById(R.id.swiperefresh);
        // The user must pull 400 pixels before a refresh starts.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.cpTeal60);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // The spinner shows from creation until the first result reaches the observer.
        refreshLayout.setRefreshing(true);

        noNetworksLayout = view.findViewById(R.id.no_networks_layout);
        networksLayout = view.findViewById(R.id.networks_layout);

        TextView routersLink = view.findViewById(R.id.routers_link);
        // LinkMovementMethod makes the links inside these text views clickable.
        routersLink.setMovementMethod(LinkMovementMethod.getInstance());

        TextView connectInstallLink = view.findViewById(R.id.getting_started_link);
        connectInstallLink.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView imageViewPlayStore = view.findViewById(R.id.play_store);
        imageViewPlayStore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pertino.connect"));
                // Setting the package makes the view intent open only in that store app, not in a
                // chooser or a browser.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        return view;
    }


    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Filtering runs on every keystroke, but only once an adapter exists and there is data.
        // Returning true marks the change as handled.
        if ( adapter != null && !networks.isEmpty() )
        {
            ArrayList<OverlayNetworkData> filteredNetworks = adapter.filterNetworks( networks, newText, searchFields );
            adapter.showNetworks( filteredNetworks );
        }
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submit to SearchView's default handling, since filtering has
        // already happened as the user typed.
        return false;
    }


    @Override
    public void onRefresh()
    {
        if (adapter != null)
        {
            // The full list goes back to the adapter before reloading, so the old rows stay
            // visible until the new result replaces them.
            adapter.resetNetworks(networks);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(true);
        viewModel.sendNetworkRequest();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // A new request goes out on every resume, so the list is current after returning to this
        // screen. The result arrives through the observer.
        viewModel.sendNetworkRequest();
    }


    private void refreshList()
    {
        // For example, 0 networks shows the placeholder layout, while 3 networks shows the list
        // with a freshly built adapter.
        if (networks.size() > 0)
        {
            noNetworksLayout.setVisibility(View.GONE);
            networksLayout.setVisibility(View.VISIBLE);

            //Only generate new adapter if networks list has been added to
            adapter = new OverlayNetworkAdapter(getActivity(), networkNameComparator);
            adapter.setNetworks(networks);
            if (searchView != null)
            {
                ArrayList<OverlayNetworkData> filteredNetworks = adapter.filterNetworks( networks, searchView.getQuery().toString(), searchFields );
                adapter.showNetworks( filteredNetworks );
            }
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
        {
            noNetworksLayout.setVisibility(View.VISIBLE);
            networksLayout.setVisibility(View.GONE);
        }
    }
}
