/*
 * Loads web threats grouped by category and turns each into a WebThreatUiData holding its visits
 * and category. The items are sorted by visits, highest first, and every item gets one shared
 * total. onCreate gets the view model, onCreateView finds the views, and onActivityCreated
 * registers observers and sends the request. Each delivered list goes through buildThreatList,
 * which then calls refreshView to attach or notify the adapter. threatUiItems is the single list
 * given to the adapter and is rebuilt in place on each delivery. An error only hides the loading
 * bar.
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
import com.telretra.netcloud.manager.model.SecurityThreatData;
import com.telretra.netcloud.manager.model.SecurityViewModel;
import com.telretra.netcloud.manager.model.WebThreatUiData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class WebThreatsFragment extends Fragment {
    private Context context;
    private SecurityViewModel viewModel;

    protected WebThreatsAdapter adapter;
    protected int maxItems = 4;

    /**
     * The last raw list delivered; it is null after a null delivery.
     */
    List threats;

    /**
     * Given to the adapter once, then cleared and rebuilt in place by buildThreatList.
     */
    List threatUiItems = new ArrayList();

    /**
     * The sum of visits over the top-ranked items, recomputed on each delivery and copied into
     * every item.
     */
    long totalVisits = 0L;

    // ----------------------------------------------------------------
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private RelativeLayout contentLayout;
    // ----------------------------------------------------------------

    private void buildThreatList(List userThreats) {

        // Cleared first so that a new delivery replaces the earlier rows instead of adding to
        // them.
        threatUiItems.clear();

        Iterator iterator = userThreats.iterator();
        while (iterator.hasNext()) {
            SecurityThreatData securityThreatData = (SecurityThreatData) iterator.next();

            // Visits pass through their string form and Long.parseLong. Text that is not a whole
            // number, including a null printed as "null", throws NumberFormatException. A null
            // category becomes the text "null".
            WebThreatUiData data = new WebThreatUiData(
                    Long.parseLong(String.valueOf(securityThreatData.getVisits())),
                    String.valueOf(securityThreatData.getCategory()));

            threatUiItems.add(data);
        }

        // default sort by the number of visits
        Collections.sort(threatUiItems, new Comparator() {
            public int compareVisits(WebThreatUiData o1, WebThreatUiData o2) {
                // The arguments are reversed for descending order: 40 against 10 gives a negative
                // result, so 40 comes first. Collections.sort is stable, so equal visit counts
                // keep their input order.
                return Long.compare(o2.getVisit(), o1.getVisit());
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareVisits((WebThreatUiData)o1, (WebThreatUiData)o2);
            }
        });

        // calculate total
        int size;
        // Above maxItems (4) threats, only the first 3 are summed. The sum is taken from
        // the list sorted by visits. For example, five threats with
        // visits 10, 40, 25, 5, 20 give a total of 85.
        if (userThreats.size() > maxItems) {
            size = 3;
        } else {
            // At or below maxItems every item is summed; for example, four threats with visits 10,
            // 40, 25 and 5 give a total of 80.
            size = userThreats.size();
        }

        // Reset so that the total from an earlier delivery does not carry over.
        totalVisits = 0L;
        for (int i = 0; i < size; i++) {
            WebThreatUiData sortedData = (WebThreatUiData) threatUiItems.get(i);
            totalVisits += sortedData.getVisit();
        }

        // Set total
        Iterator uiItemIterator = threatUiItems.iterator();
        // Every item gets the same total, including items beyond the ones that were summed.
        while (uiItemIterator.hasNext()) {
            WebThreatUiData data = (WebThreatUiData) uiItemIterator.next();
            data.setTotal(totalVisits);
        }

        refreshView();
    }

    private void hideLoading(SecurityThreatsApiResult result) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public static WebThreatsFragment newInstance() {
        return new WebThreatsFragment();
    }

    private void refreshView() {

        // Emptiness is judged on the built items; with none, only the no-data text is shown.
        if (this.threatUiItems.size() > 0) {
            noDataText.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            if (adapter == null) {
                // The adapter is created once, with the screen width at that moment, and later
                // refreshes reuse it.
                adapter = new WebThreatsAdapter(getActivity(), threatUiItems, maxItems, getScreenWidth());
            }
            // It is attached only when not already attached, so each refresh does not reset the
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

        // Without a view model nothing is observed or requested, and the loading bar stays
        // visible.
        if (viewModel != null) {
            final Observer threatsObserver = new Observer<List>() {

                void onThreats(List userThreats) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }

                    threats = userThreats;

                    // A null list hides the loading bar but keeps the rows already shown.
                    if (userThreats != null) {
                        buildThreatList(userThreats);
                    }
                }

                @Override
                public void onChanged(List userThreats) {
                    onThreats(userThreats);
                }
            };

            viewModel.getSecurityThreatsByCategoryList().observe(getViewLifecycleOwner(), threatsObserver);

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

            viewModel.getSecurityThreatByCategoryApiError().observe(getViewLifecycleOwner(), errorObserver);
            // Results come back through the by-category list and error LiveData observed above.
            viewModel.sendSecurityThreatsRequest(7, true);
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
        final View rootView = inflater.inflate(R.layout.fragment_web_threats, container, false);

        loadingBar = rootView.findViewById(R.id.web_threats_pb_loading);
        recyclerView = rootView.findViewById(R.id.web_threats_recycler_view);

        // It stays visible until the first list or error arrives.
        loadingBar.setVisibility(View.VISIBLE);

        noDataText = rootView.findViewById(R.id.no_data_available_tv);
        contentLayout = rootView.findViewById(R.id.web_threats_relative_layout);

        return rootView;
    }

}
