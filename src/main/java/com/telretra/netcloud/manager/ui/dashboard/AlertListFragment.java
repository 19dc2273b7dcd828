/*
 * Shows a dashboard card with the latest alert and a link to the full log screen. onCreate gets a
 * LogsViewModel scoped to this fragment. onCreateView inflates the binding, asks the model for
 * alerts and subscribes to its alert result, tied to the view lifecycle. A successful result
 * refills the shared alertList with at most one alert and rebuilds the adapter, while a null or
 * failed result shows an empty list. Both paths hide the progress bar and reveal the RecyclerView.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AlertApiResult;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.BaseLogData;
import com.telretra.netcloud.manager.model.LogsViewModel;
import com.telretra.netcloud.manager.ui.alerts.LogsActivity;

import app.databinding2.AlertListBinding;
import app.logs.LogListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class AlertListFragment extends Fragment {

    /**
     * Shared by the observer and both display methods; it is cleared before every refill, so it
     * never holds more than one alert.
     */
    private ArrayList alertList = new ArrayList();
    /**
     * Created lazily in showAlerts, but updateAdapter replaces it with a new instance on every
     * successful result.
     */
    private LogListAdapter alertAdapter;
	private AlertListBinding binding;
	protected LogsViewModel logsViewModel;

    // Newest first; null entries go last.
    private static final Comparator alertComparator = new Comparator() {
        BaseLogData left;
        BaseLogData right;

        public int compareLogs(BaseLogData logOne,
                               BaseLogData logTwo) {
            left = logOne;
            right = logTwo;

            if (logOne == null && logTwo == null) {
                return 0;
            }
            if (logTwo == null) {
                return -1;
            }
            if (logOne == null) {
                return +1;
            }
            // The operands are swapped against the usual order, giving descending timestamps: if
            // logOne is later than logTwo, logTwo's compareTo returns a negative value and logOne
            // sorts first.
            return logTwo.getTimeStamp().compareTo(logOne.getTimeStamp());
        }

        @Override
        public int compare(Object one, Object two) {
            // Casts without checks, so the adapter must hold only BaseLogData items or this throws
            // ClassCastException.
            return compareLogs((BaseLogData) one, (BaseLogData) two);
        }
    };

    /**
     * Failure path: clears the list and hands the empty list to the adapter, so the card shows no
     * rows rather than stale ones, then swaps the progress bar for the list.
     */
    private void showAlerts() {

        alertList.clear();
        if (alertAdapter == null)
            alertAdapter =
                    new LogListAdapter(getActivity(), alertComparator, true, true);

        alertAdapter.addAllItems(alertList);

		binding.logRecyclerView.setAdapter(alertAdapter);
        alertAdapter.notifyDataSetChanged();
		binding.progressBar.setVisibility(View.GONE);
		binding.logRecyclerView.setVisibility(View.VISIBLE);

    }

    private void observeAlerts() {

        Observer<AlertApiResult> alertsItemObserver = new Observer<AlertApiResult>() {
            @Override
            public void onChanged(@Nullable AlertApiResult result) {

                // A null result and an unsuccessful one both fall through to showAlerts.
                if (result != null && result.isSuccessful()) {
                    alertList.clear();
                    // Only the first alert is kept
                    Iterator<AlertLogData> iterator = result.getAlertData().iterator();
                    if (iterator.hasNext()) {
                        AlertLogData alertData = iterator.next();
                        alertList.add(alertData);
                    }

                    // The list holds zero or one alert here, depending on whether getAlertData
                    // yielded anything.
                    updateAdapter(alertList);
					binding.progressBar.setVisibility(View.GONE);
					binding.logRecyclerView.setVisibility(View.VISIBLE);

                }
                else {
                    showAlerts();
                }
            }
        };
        // Bound to the view lifecycle owner, so updates stop after onDestroyView and never reach
        // the nulled binding.
        logsViewModel.getAlertResult().observe(getViewLifecycleOwner(), alertsItemObserver);
    }

	public static AlertListFragment newInstance() {
		return new AlertListFragment();
	}

    /**
     * Fills a brand new adapter from the alertList field, the same list the observer passes in,
     * and attaches it, discarding any previous adapter.
     */
    private void updateAdapter(ArrayList alertList) {
        alertAdapter =
                new LogListAdapter(getActivity(), alertComparator, true, true);
        alertAdapter.addAllItems(this.alertList);

		binding.logRecyclerView.setAdapter(alertAdapter);
        alertAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Scoped to this fragment, so the alert result is not shared with other screens; it must
		// be set here before onCreateView uses it.
		logsViewModel = ViewModelProviders.of(this).get(LogsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = AlertListBinding.inflate(inflater, container, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.logRecyclerView.getContext(), linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider_card));
		binding.logRecyclerView.addItemDecoration(dividerItemDecoration);

        // The request goes out before observeAlerts subscribes; LiveData still hands its latest
        // value to the new observer once it becomes active.
        logsViewModel.sendAlertsRequest(7, true, null);

		// Opens LogsActivity with no extras.
		binding.seeAllLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LogsActivity.class);
                startActivity(intent);
            }
        });


        observeAlerts();

		return binding.getRoot();
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the binding with the view; observers bound to the view lifecycle are already
		// removed by this point.
		binding = null;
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
    public void onResume() {
        super.onResume();
    }
}
