/*
 * Shows a client-usage card with a chart and a total-usage figure, both fed by a
 * ClientTrafficViewModel scoped to this fragment. onCreate obtains the view model. onCreateView
 * inflates the binding, asks the view model to send the total-usage and connected-clients
 * requests, then registers observers. Each observed value goes to updateChart or updateTotalUsage,
 * which write into the binding, so observation starts only after inflation.
 */
package com.telretra.netcloud.manager.ui.dashboard.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ClientTrafficViewModel;
import com.telretra.netcloud.manager.util.DataUtil;

import java.util.HashMap;

import app.databinding2.ClientConnectedByDayBinding;

public class ClientConnectedFragment extends Fragment {

    private ClientTrafficViewModel viewModel;

    private ClientConnectedByDayBinding binding;

    /**
     * Observers are bound to the view lifecycle owner, so they stop when the view is destroyed and
     * a recreated view registers fresh ones.
     */
    private void observeViewModel() {
        Observer<HashMap> mutableChartData = map -> updateChart(map);
        viewModel.getChartData().observe(getViewLifecycleOwner(), mutableChartData);
        Observer<Long> clientData = value -> updateTotalUsage(value);
        viewModel.getTotalClientUsage().observe(getViewLifecycleOwner(), clientData);
    }
    /**
     * A null or empty map switches the card to its "noData" view; otherwise the card shows its
     * chart view and is configured from the map's entries.
     */
    private void updateChart(HashMap map) {
        if (map != null && map.size()>0) {
            binding.clientCard.setView("chartView");
            binding.clientCard.customChartConfig(map);
        } else {
            binding.clientCard.setView("noData");
        }
    }
    /**
     * A null total is ignored, leaving whatever text the view already shows.
     */
    private void updateTotalUsage(Long value) {
        if (value != null) {
            binding.countText.setText(DataUtil.parseData(value));
        }
    }

    public static ClientConnectedFragment newInstance() {
        return new ClientConnectedFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes but is a separate instance from the ones other fragments obtain.
        viewModel = ViewModelProviders.of(this).get(ClientTrafficViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_connected, container, false);
        binding.totalText.setText(R.string.total_clients_usage);
        binding.clientCard.disableCardRadius();
        viewModel.sendTotalClientUsage();
        viewModel.sendClientsConnected();
        observeViewModel();
        return binding.getRoot();
    }
}
