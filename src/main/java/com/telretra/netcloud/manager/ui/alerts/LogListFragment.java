/*
 * Shows one paged list of either alerts or activity logs, fetched through LogsViewModel and drawn
 * in a RecyclerView with pull-to-refresh, text search and a day-range filter. onCreate reads the
 * fragment arguments, and onCreateView builds the views once, requests the first page and
 * registers a LiveData observer. Each result is appended to the shared logItems list and pushed to
 * the adapter by showAlerts or showActivityLogs. Scrolling to the bottom asks for the next page,
 * using the last loaded item as the cursor. Refresh, closing the search and changing the day
 * filter all clear logItems and start again from the first page, with isLoading gating the paging
 * in between.
 */
package com.telretra.netcloud.manager.ui.alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.telretra.netcloud.manager.api.ActivityLogApiResult;
import com.telretra.netcloud.manager.api.AlertApiResult;
import com.telretra.netcloud.manager.model.AlertTypeData;
import com.telretra.netcloud.manager.model.BaseLogData;
import com.telretra.netcloud.manager.model.LogsViewModel;
import com.telretra.netcloud.manager.util.AnalyticsUtil;

import app.logs.LogListAdapter;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * One class serves both list kinds: the isAlertLog argument picks the adapter, the request
 * methods, the cursor field and the count label for the fragment's whole life.
 */
public class LogListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    // Argument keys
    private static final String ALERT_TYPE_KEY = "alert_type";
    private static final String IS_MOCKED_KEY = "is_mocked";
    private static final String LOG_TYPE_KEY = "log_type";
    private static final String MOCK_URL_KEY = "mock_url";
    // params
    protected boolean isMocked;
    /**
     * Scoped to this fragment by ViewModelProviders.of(this) in onCreate, so requests and results
     * stay tied to this instance.
     */
    protected LogsViewModel logsViewModel;
    // number of days to show
    protected int numDays = 7;
    /**
     * Notified in applySelectedDays before the list is reloaded with the new day range.
     */
    protected ReloadCallback reloadCallback;
    // adapter
    protected LogListAdapter activityAdapter;
    /**
     * Only one of the two adapters is ever created per instance, chosen by isAlertLog; each is
     * built lazily on first result, reset or failure.
     */
    protected LogListAdapter alertAdapter;
    // data
    protected ArrayList logItems = new ArrayList();  // both alerts and logs
    // The Alert dialog used by the filter menu to display options
    protected AlertDialog filterDialog;
    // view
    protected RecyclerView recyclerView;
    /**
     * Boxed value read from the arguments in onCreate and unboxed in every branch that tests it,
     * so it must be set before any view code runs.
     */
    protected Boolean isAlertLog;
    protected Context context;
    // Shown when the list is empty
    TextView noLogsView;
    // fields to apply search logic to
    private static ArrayList searchFields = new ArrayList();

    static {
        // These getter names are handed to every filterItems call as the set of values a search
        // query is matched against.
        searchFields.add("getTitle");
        searchFields.add("getDescription");
        searchFields.add("getRouterId");
    }

    // Default comparator for sorting alerts and activity logs
    private final static Comparator logComparator = new Comparator() {
        private BaseLogData o1;
        private BaseLogData o2;

        // Orders logs newest first: secondLog's timestamp is compared to firstLog's, so the later
        // timestamp sorts earlier. Equal timestamps fall back to getDetectedAtTimeStamp in
        // ascending order.
        public int compareLogs(BaseLogData firstLog, BaseLogData secondLog) {
            this.o1 = firstLog;
            this.o2 = secondLog;

            // Null entries sort after all non-null ones, and two nulls count as equal.
            if (firstLog == null && secondLog == null) {
                return 0;
            }
            if (secondLog == null) {
                return -1;
            }
            if (firstLog == null) {
                return 1;
            }
            // First sort by timestamp
            if (secondLog.getTimeStamp().compareTo(firstLog.getTimeStamp()) == 0) {
                // If the timestamp is the same, then sort by detected at
                return firstLog.getDetectedAtTimeStamp().compareTo(secondLog.getDetectedAtTimeStamp());
            } else {
                // A positive result here means secondLog is later, which places it before
                // firstLog.
                return secondLog.getTimeStamp().compareTo(firstLog.getTimeStamp());
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Raw Comparator bridge; any element that is not a BaseLogData throws
            // ClassCastException here.
            return compareLogs((BaseLogData) o1, (BaseLogData) o2);
        }
    };
    /**
     * True from the moment a page is requested until showAlerts, showActivityLogs or resetList
     * handles the answer; while set, scrolling does not request another page.
     */
    private boolean isLoading = false;
    /**
     * Alert count shown in the label: reset to 26 on refresh and raised by 26 for each alert page
     * requested on scroll.
     */
    private int alertOffset = 26;
    // view
    private View rootView;
    /**
     * Optional bucket passed by newInstance; when present its name filters alert requests and its
     * value caps the shown count.
     */
    private AlertTypeData.Datum alertType;
    /**
     * Upper bound for alertOffset in showAlerts, copied from alertType in onCreate; stays 0
     * without a bucket.
     */
    private int bucketValue;
    /**
     * Passed to every alert request, and stays null when no bucket was given.
     */
    private String bucketName;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView countLabel;
    private SearchView searchView;
    // Last result handled by an observer, so a re-delivered cached result is not added twice
    private Object lastHandledResult;
    // Divider currently attached to the list
    private DividerItemDecoration dividerDecoration;

    public LogListFragment() {
    }

    /**
     * Starts a fresh first-page load: the offset goes back to its first-page value and isLoading
     * blocks scroll-triggered paging until the result arrives.
     */
    private void startRefreshing() {
        alertOffset = 26;
        isLoading = true;
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Must run after recyclerView is assigned in onCreateView, since it sets that view's layout
     * manager.
     */
    private void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        // Pull distance in pixels before a refresh triggers, making an accidental pull less
        // likely.
        swipeRefreshLayout.setDistanceToTriggerSync(400);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // show indeterminate progress
        swipeRefreshLayout.setRefreshing(true);

        noLogsView = rootView.findViewById(R.id.no_logs);
        countLabel = rootView.findViewById(R.id.days_count);
        countLabel.setText(R.string.getting_logs);

        // A vertical LinearLayoutManager is needed by the scroll listener, which casts the layout
        // manager to read the last visible position.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    // Display the selected logs
    private void showActivityLogs(ArrayList logs) {
        // Label counts every loaded activity, not only search matches; for example 12 loaded items
        // and numDays 7 give "12 activities - " followed by the n_days text for 7.
        String daysStr = getResources().getString(R.string.n_days, Integer.toString(numDays));
        String label = logs.size() + " activities - " + daysStr;
        countLabel.setText(label);

        // The adapter is attached on the first result, so before that the RecyclerView shows
        // nothing but the spinner.
        if (activityAdapter == null) {
            // create the adapter also reflect the current state of isAlertLog
            activityAdapter = new LogListAdapter(context, logComparator, isAlertLog, false);
            recyclerView.setAdapter(activityAdapter);
            activityAdapter.setHasMore(true);
        }

        // The empty message follows the unfiltered list, so a search with no hits does not show
        // it.
        if (logs.size() == 0) {
            noLogsView.setVisibility(View.VISIBLE);
        } else {
            noLogsView.setVisibility(View.GONE);
        }

        // reapply the filter for any loaded logs
        if (searchView != null) {
            // With a search view attached, the adapter shows only the entries of the full logItems
            // list that match the current query; no matches also stops the adapter from offering
            // more.
            ArrayList objects = activityAdapter.filterItems(this.logItems, searchView.getQuery().toString(), searchFields);
            activityAdapter.replaceItems(objects);

            if (objects.size() == 0) {
                activityAdapter.setHasMore(false);
            }
        } else {
            activityAdapter.replaceItems(this.logItems);
            if (logItems.size() == 0) {
                activityAdapter.setHasMore(false);
            }
        }
        activityAdapter.notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Alert version of showActivityLogs, with a label that depends on whether a bucket was given.
     */
    private void showAlerts(ArrayList logs) {
        String label;

        if (alertType == null)
        {
            String daysStr = getResources().getString(R.string.n_days, Integer.toString(numDays));
            label = logs.size() + " alerts - " + daysStr;
        }
        else
        {
            // Caps the shown count at the bucket size; for example with bucketValue 40, a second
            // page raises the offset to 52 and it is cut back to 40.
            if (alertOffset > bucketValue) {
                alertOffset = bucketValue;
            }
            // With 30 loaded alerts, offset 26 and a bucket value of 40, the label reads "30
            // alerts - 26 of " followed by the n_alerts_no_total text for 40.
            String alertsStr = getResources().getString(R.string.n_alerts_no_total, Integer.toString(alertType.getBucketValue()));
            alertsStr = this.alertOffset + " of " + alertsStr;
            label = logs.size() + " alerts - " + alertsStr;
        }
        countLabel.setText(label);

        if (alertAdapter == null) {
            // create the adapter also reflect the current state of isAlertLog
            alertAdapter = new LogListAdapter(context, logComparator, isAlertLog, false);
            recyclerView.setAdapter(alertAdapter);
            alertAdapter.setHasMore(true);
        }

        if (logs.size() == 0) {
            noLogsView.setVisibility(View.VISIBLE);
        } else {
            noLogsView.setVisibility(View.GONE);
        }

        // reapply the filter for any loaded alerts
        if (searchView != null) {
            ArrayList objects = alertAdapter.filterItems(this.logItems, searchView.getQuery().toString(), searchFields);
            alertAdapter.replaceItems(objects);

            if (objects.size() == 0) {
                alertAdapter.setHasMore(false);
            }
        } else {
            alertAdapter.replaceItems(this.logItems);
            if (logItems.size() == 0) {
                alertAdapter.setHasMore(false);
            }
        }
        alertAdapter.notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Turns the day choice stored in LogsActivity.logType into numDays, then reloads; the reload
     * still happens when the host is not LogsActivity.
     */
    private void applySelectedDays() {
        if (getActivity() != null && getActivity() instanceof LogsActivity)
        {
            // Options 0 to 4 map to 2, 3, 7, 10 and 30 days; for example option 3 sets numDays to
            // 10. Any other value leaves numDays unchanged.
            switch (((LogsActivity)getActivity()).logType)
            {
                // The switch case numbers are correlated with the selected day filter
                case 0:
                    numDays = 2;
                    break;
                case 1:
                    numDays = 3;
                    break;
                case 2:
                    numDays = 7;
                    break;
                case 3:
                    numDays = 10;
                    break;
                case 4:
                    numDays = 30;
                    break;
            }
        }

        // Notify the listener, then re-load the list
        if (reloadCallback != null)
            reloadCallback.reload();
        // onRefresh clears the loaded items and requests the first page with the new numDays.
        onRefresh();
    }

    /**
     * Handles a failed or null result: empties the list, stops the spinner and reports the failure
     * to LogsActivity with 0 for alerts or 1 for activity logs.
     */
    private void resetList(int i) {
        countLabel.setText("");

        // Clearing before replaceItems hands the adapter an empty list, so the old rows disappear.
        logItems.clear();
        swipeRefreshLayout.setRefreshing(false);

        // Creates the adapter if no success arrived earlier, so an empty list is still attached to
        // the view.
        if (isAlertLog) {
            if (alertAdapter == null) {
                alertAdapter = new LogListAdapter(context, logComparator, isAlertLog, false);
            }
            alertAdapter.replaceItems(logItems);
            recyclerView.setAdapter(alertAdapter);
            alertAdapter.notifyDataSetChanged();
        } else {
            if (activityAdapter == null) {
                activityAdapter = new LogListAdapter(context, logComparator, isAlertLog, false);
            }
            activityAdapter.replaceItems(logItems);
            recyclerView.setAdapter(activityAdapter);
            activityAdapter.notifyDataSetChanged();
        }
        isLoading = false;

        // The instanceof check is false for a null activity, so a detached fragment skips the
        // report.
        if (getActivity() instanceof LogsActivity) {
            ((LogsActivity) getActivity()).onLoadFailed(i);
        }
    }

    /**
     * Infinite scroll: once the last row is fully visible, the next page is requested unless a
     * load is already running.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only load more of the contents of the list if not already in
                // progress of loading more logs
                if (!isLoading) {
                    if (isAlertLog) {
                        // Fires when the last completely visible position reaches the adapter's
                        // last index and the adapter is not empty; for example with 26 shown rows,
                        // position 25 triggers it.
                        if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() >= alertAdapter.getItems().size() - 1
                                && alertAdapter.getItems().size() > 0) {
                            // The cursor comes from the unfiltered logItems, so paging continues
                            // after the last loaded item even while a search hides some rows.
                            BaseLogData log = (BaseLogData) logItems.get(logItems.size() - 1);
                            loadMore(log);
                            isLoading = true;
                            // Only alerts track a shown count, so only this branch moves the
                            // offset forward by one page.
                            alertOffset += 26;
                        }
                    } else {
                        if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() >= activityAdapter.getItems().size() - 1
                                && activityAdapter.getItems().size() > 0) {
                            BaseLogData log = (BaseLogData) logItems.get(logItems.size() - 1);
                            loadMore(log);
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Alert pages continue from the last item's timestamp UUID and activity pages from its id,
     * both passed as the cursor to requestLogs.
     */
    private void loadMore(BaseLogData log) {
        if (isAlertLog) {
            // Further pages are requested starting from the last loaded log
            requestLogs(log.getTimeStampUUID());
        } else {
            requestLogs(log.getId());
        }
    }

    /**
     * Creates a new instance showing either alerts or activity logs.
     *
     * @param isAlertLog true for alerts, false for activity logs
     */
    public static LogListFragment newInstance(Boolean isAlertLog, Boolean isMocked, String mockUrl, AlertTypeData.Datum bucketDatum) {
        // Options go into the arguments Bundle so they are restored when the system recreates the
        // fragment.
        LogListFragment fragment = new LogListFragment();
        Bundle b = new Bundle();
        b.putBoolean(LOG_TYPE_KEY, isAlertLog);
        b.putBoolean(IS_MOCKED_KEY, isMocked);
        b.putString(MOCK_URL_KEY, mockUrl);
        b.putParcelable(ALERT_TYPE_KEY, bucketDatum);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Builds a vertical divider from the list_divider drawable, replacing any earlier one so
     * repeated calls from onResume never stack dividers.
     */
    private void setupDivider() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.list_divider);
        decoration.setDrawable(divider);
        // Without this removal each resume would add another divider and draw the lines several
        // times.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
        dividerDecoration = decoration;
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Registers the LiveData observer for the active list kind against the view lifecycle owner,
     * so it stops when the view is destroyed and is set again on each onCreateView.
     */
    private void observeResults() {
        if (isAlertLog) {
            Observer<AlertApiResult> observer = new Observer<AlertApiResult>() {
                @Override
                public void onChanged(AlertApiResult result) {
                    // LiveData delivers its latest value again to a new observer; the identity
                    // check skips a result already handled, so it is not appended to logItems
                    // twice. A null result still reaches the failure path.
                    if (result != null && result == lastHandledResult) {
                        return;
                    }
                    lastHandledResult = result;
                    // A non-empty page is appended to logItems; an empty page tells the adapter
                    // there is nothing more to load.
                    if (result != null && result.isSuccessful()) {
                        // fetch logs from result
                        if (result.getAlertData().size() > 0) {
                            // Add new log data to list
                            logItems.addAll(result.getAlertData());

                            // Re-apply filter to newly loaded alert data
                            if (searchView != null && alertAdapter != null) {
                                alertAdapter.setHasMore(true);
                                // Only the new page is filtered here, to decide whether this page
                                // produced any matches; showAlerts then filters the full list for
                                // display.
                                ArrayList modifiedDataList = new ArrayList<>();
                                modifiedDataList.addAll(result.getAlertData());

                                ArrayList objects = alertAdapter.filterItems(modifiedDataList, searchView.getQuery().toString(), searchFields);
                                if (objects.size() == 0) {
                                    alertAdapter.setHasMore(false);
                                }
                            }
                        } else {
                            // Do not do any further work to perform on alert data since it is empty
                            if (alertAdapter != null) {
                                // An empty page is taken as the end of the data, so the adapter
                                // stops offering more.
                                alertAdapter.setHasMore(false);
                            }
                        }
                        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_AlertsApiResult_success");
                        showAlerts(logItems);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Clear the list and report the failure
                        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_AlertsApiResult_failed");
                        // 0 marks an alert failure for LogsActivity.onLoadFailed.
                        resetList(0);
                    }
                }
            };
            // Remove and re-register the observer
            logsViewModel.getAlertResult().removeObserver(observer);
            // Bound to the view lifecycle rather than the fragment, so a retained fragment with a
            // new view does not keep an observer from the old one.
            logsViewModel.getAlertResult().observe(getViewLifecycleOwner(), observer);
        } else {
            // observe activity log result from view model
            Observer<ActivityLogApiResult> observer = new Observer<ActivityLogApiResult>() {
                @Override
                public void onChanged(final ActivityLogApiResult result) {
                    // Same duplicate guard as the alert observer; both share lastHandledResult.
                    if (result != null && result == lastHandledResult) {
                        return;
                    }
                    lastHandledResult = result;
                    if (result != null && result.isSuccessful()) {
                        if (result.getActivityLogData().size() > 0) {
                            logItems.addAll(result.getActivityLogData());
                            if (searchView != null && activityAdapter != null) {
                                activityAdapter.setHasMore(true);
                                ArrayList modifiedDataList = new ArrayList<>();
                                modifiedDataList.addAll(result.getActivityLogData());

                                ArrayList objects = activityAdapter.filterItems(modifiedDataList, searchView.getQuery().toString(), searchFields);
                                if (objects.size() == 0) {
                                    activityAdapter.setHasMore(false);
                                }
                            }
                        } else {
                            if (activityAdapter != null) {
                                activityAdapter.setHasMore(false);
                            }
                        }
                        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_ActivityLogApiResult_success");
                        showActivityLogs(logItems);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Clear the list and report the failure
                        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_ActivityLogApiResult_failed");
                        // 1 marks an activity-log failure for LogsActivity.onLoadFailed.
                        resetList(1);
                    }
                }
            };
            // Remove and re-register the observer
            logsViewModel.getActivityLogResult().removeObserver(observer);
            // Observes activity results with the same view-lifecycle binding as the alert branch.
            logsViewModel.getActivityLogResult().observe(getViewLifecycleOwner(), observer);
        }
    }

    /**
     * A null cursor asks for the first page of the current day range; any other value asks for the
     * page after that cursor. The result arrives through the observer from observeResults.
     */
    protected void requestLogs(String timeStampUUID) {
        // Alert requests also carry bucketName, which is null when no bucket was given.
        if (timeStampUUID == null) {
            if (isAlertLog) {
                logsViewModel.sendAlertsRequest(numDays, true, bucketName);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_AlertsRequestAPI");
            } else {
                logsViewModel.sendActivityLogsRequest(numDays);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_LogsRequestAPI");
            }
        } else {
            if (isAlertLog) {
                logsViewModel.sendAlertsRequest(numDays, true, timeStampUUID, bucketName);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_AlertsRequestAPI_LoadMore");
            } else {
                logsViewModel.sendActivityLogsRequest(numDays, timeStampUUID);
                AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LogListFragment.class.getName(), "LogListFragment_LogsRequestAPI_LoadMore");
            }
        }
    }

    /**
     * Optional: while unset, display and paging show every loaded item, with no filtering.
     */
    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Does nothing until setSearchView has been called.
     */
    public void setSearchHint() {
        if (searchView != null) {
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }

    /**
     * After recreation with saved state, hands this instance back to LogsActivity under its list
     * kind so the activity talks to the live fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Re-register this fragment with the activity after recreation
        if (savedInstanceState != null) {
            if (getActivity() instanceof LogsActivity) {
                // restore fragment reference so ui can update
                ((LogsActivity) getActivity()).setFragmentAt(isAlertLog, LogListFragment.this);
            }
        }
    }

    /**
     * Closing the search reloads the whole list from the first page; returning false leaves the
     * SearchView's own close handling in place.
     */
    @Override
    public boolean onClose() {
        onRefresh();
        return false;
    }

    /**
     * Arguments must be read here, before onCreateView, because the view code branches on
     * isAlertLog and isMocked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        String url = null;
        if (getArguments() != null) {
            isAlertLog = getArguments().getBoolean(LOG_TYPE_KEY);
            isMocked = getArguments().getBoolean(IS_MOCKED_KEY);
            url = getArguments().getString(MOCK_URL_KEY);
            alertType = getArguments().getParcelable(ALERT_TYPE_KEY);
            if (alertType != null) {
                bucketName = alertType.getBucketName();
                bucketValue = alertType.getBucketValue();
            }
        }
        AnalyticsUtil.getInstance(context).logEvent("ui_event", LogListFragment.class.getName(), "LogListFragment_onCreate");

        // Obtains the fragment-scoped view model before any request is sent.
        logsViewModel = ViewModelProviders.of(this).get(LogsViewModel.class);
        // A mock URL is passed on only when it is non-empty.
        if (url != null && !url.isEmpty()) {
            logsViewModel.setMockUrl(url);
        }
    }

    /**
     * Builds the view hierarchy once and reuses it on later calls, since the instance is retained.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation: view setup, paging listener and the first request happen only here, and
        // mocked instances skip the request.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.drawer_log_list, container, false);
            recyclerView = rootView.findViewById(R.id.log_recycler_view);

            // Setup any handles to view objects
            setupDivider();
            initViews();
            setupScrollListener();

            logItems.clear();

            if (!isMocked) {
                loadFirstPage();
            }
            // Keeps this instance, with its rootView and loaded items, across configuration
            // changes.
            setRetainInstance(true);
        } else {
            // Do not inflate the layout again.
            // Remove the fragment from its parent container if it exists, before adding.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A View can have only one parent, so the reused root is detached from the old
            // container before it is returned.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every view creation because the observer is bound to the new view lifecycle
        // owner.
        observeResults();
        return rootView;
    }

    /**
     * Filters the full logItems list on each keystroke and updates the count to the number of
     * matches; it does nothing before the first page arrives.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", LogListFragment.class.getName(), "LogListFragment_onQueryTextChanged");

        if (isAlertLog) {
            // Without loaded items there is nothing to filter, and the query is applied later by
            // showAlerts when data comes in.
            if (alertAdapter != null && !logItems.isEmpty()) {
                ArrayList objects = alertAdapter.filterItems(this.logItems, newText, this.searchFields);
                if (objects.size() == 0) {
                    alertAdapter.setHasMore(false);
                } else {
                    alertAdapter.setHasMore(true);
                }
                if (alertType != null)
                {
                    String alertsStr = getResources().getString(R.string.n_alerts_no_total, Integer.toString(objects.size()));
                    countLabel.setText(alertsStr);
                }
                alertAdapter.replaceItems(objects);
                String daysStr = getResources().getString(R.string.n_days, Integer.toString(numDays));
                String label = objects.size() + " alerts - " + daysStr;
                countLabel.setText(label);
            }
        } else {
            if (activityAdapter != null && !logItems.isEmpty()) {
                ArrayList objects = activityAdapter.filterItems(this.logItems, newText, this.searchFields);
                if (objects.size() == 0) {
                    activityAdapter.setHasMore(false);
                } else {
                    activityAdapter.setHasMore(true);
                }
                activityAdapter.replaceItems(objects);
                String daysStr = getResources().getString(R.string.n_days, Integer.toString(numDays));
                String label = objects.size() + " activities - " + daysStr;
                countLabel.setText(label);
            }
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default behaviour; filtering already
     * happens as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Reloads from scratch: existing rows are removed, logItems is cleared and the first page is
     * requested for the current numDays.
     */
    @Override
    public void onRefresh() {
        // Sets isLoading first so the scroll listener cannot request a page while the list is
        // being emptied.
        startRefreshing();

        if (countLabel != null) {
            countLabel.setText(R.string.getting_logs);
        }

        if (isAlertLog && alertAdapter != null) {
            alertAdapter.setHasMore(false);
            // The adapter is given logItems to remove before the list is cleared; done the other
            // way round, it would receive an empty list.
            alertAdapter.removeItems(logItems);
            alertAdapter.notifyDataSetChanged();
        } else if (activityAdapter != null) {
            activityAdapter.setHasMore(false);
            activityAdapter.removeItems(logItems);
            activityAdapter.notifyDataSetChanged();
        }

        logItems.clear();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Requests the first page even for a mocked instance, unlike the first setup in
        // onCreateView.
        loadFirstPage();
    }

    /**
     * Redraws the lists and sets text colours, the divider and the spinner background again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (activityAdapter != null) {
            activityAdapter.notifyDataSetChanged();
        }
        if (alertAdapter != null) {
            alertAdapter.notifyDataSetChanged();
        }
        if (countLabel != null) {
            countLabel.setTextColor(context.getColor(R.color.cpTitle));
        }
        if (noLogsView != null) {
            noLogsView.setTextColor(context.getColor(R.color.cpTitle));
        }
        if (recyclerView != null) {
            // setupDivider swaps the old divider for a new one built from the current drawable.
            setupDivider();
        }
        if (swipeRefreshLayout != null) {
            // Need to reset the fragment's view background color for progress spinner
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        }

    }

    /**
     * Single-choice dialog for the day range. The choice is held until Apply, which stores it in
     * LogsActivity and reloads; Cancel keeps the current range.
     */
    public void showDaysFilterDialog() {
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", LogListFragment.class.getName(), "LogListFragment_custom_device_filter");

        final String[] countNames = getResources().getStringArray(R.array.num_days_array);

        // Preselect the currently chosen day filter
        int selectedOption = 2;
        if (getActivity() != null && getActivity() instanceof LogsActivity)
        {
            selectedOption = ((LogsActivity) getActivity()).logType;
        }

        // A one-element array lets the click listener change the pending choice from inside the
        // anonymous class.
        final int[] pendingOption = {selectedOption};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme)
                .setTitle(getString(R.string.filter_by_dates))
                .setSingleChoiceItems(countNames, selectedOption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingOption[0] = which;
                    }
                })
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the choice before applySelectedDays reads it back from
                        // LogsActivity.logType.
                        if (getActivity() != null && getActivity() instanceof LogsActivity)
                        {
                            ((LogsActivity) getActivity()).setLogType(pendingOption[0]);
                        }
                        applySelectedDays();
                        filterDialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel drops the pending choice without reloading.
                        filterDialog.dismiss();
                    }
                });

        filterDialog = builder.create();
        filterDialog.show();
    }

    /**
     * Re-applies the stored day range whenever this page becomes visible after it has been
     * resumed; calls before resume are ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {  // fragment have been created
            if (isVisibleToUser) {
                applySelectedDays();
            }
        }
    }

    /**
     * A null cursor makes requestLogs ask for the first page.
     */
    public void loadFirstPage() {
        requestLogs(null);
    }

    /**
     * Lets a listener learn that the day range changed just before the list reloads.
     */
    public interface ReloadCallback {
        void reload();
    }

}
