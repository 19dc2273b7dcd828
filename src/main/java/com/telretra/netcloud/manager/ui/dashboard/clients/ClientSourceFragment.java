/*
 * Shows a client-source card with a total client count and a chart, fed by a fragment-scoped
 * ClientTrafficViewModel. onCreateView inflates the binding and has the view model send the
 * total-clients and client-source requests. It then observes both results with the view's
 * lifecycle owner: updateTotalClients writes the count, and updateChart fills or empties the card.
 * Observation begins only after inflation because both handlers write to the binding.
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

import java.util.HashMap;

import app.databinding2.ClientSourceCardBinding;

public class ClientSourceFragment extends Fragment {
    private ClientTrafficViewModel viewModel;
    private ClientSourceCardBinding binding;


    private void observeViewModel() {
        Observer<Double> clientCount = d -> updateTotalClients(d);
        viewModel.getTotalClients().observe(getViewLifecycleOwner(), clientCount);
        Observer<HashMap> clientSourceData = value -> updateChart(value);
        viewModel.getClientSourceData().observe(getViewLifecycleOwner(), clientSourceData);
    }
    /**
     * The count arrives as a Double and is rounded to a whole number for display, e.g. 12.5 shows
     * as "13" and 12.4 as "12".
     */
    private void updateTotalClients(Double d) {
        binding.valueText.setText(String.format("%.0f", d));
    }

    /**
     * A null or empty map selects the card's "noData" view; any entries switch it to the chart
     * view and configure the chart from them.
     */
    private void updateChart(HashMap map) {
        if (map != null && map.size()>0) {
            binding.clientSourceCard.setView("chartView");
            binding.clientSourceCard.customChartConfig(map);
        } else {
            binding.clientSourceCard.setView("noData");
        }
    }


    public static ClientSourceFragment newInstance() {
        return new ClientSourceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ClientTrafficViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_source, container, false);
        binding.clientSourceCard.disableCardRadius();
        viewModel.sendTotalClient();
        viewModel.sendClientSource();
        observeViewModel();
        return binding.getRoot();
    }
}
