/*
 * Draws a swipeable stacked bar chart of per-client upload and download bytes, with an average
 * label above it. onCreate reads a mock flag and URL from the arguments, onCreateView configures
 * the chart's axes and legend, and onActivityCreated registers two observers on the view model.
 * Unless mocked, it sends the average-client request; that observer stores the time series and
 * then sends the client request. The client-data observer copies the list into clientDataList and
 * calls updateChart. The x-axis formatter reads the same list, so bar indices and labels stay in
 * step.
 */
package com.telretra.netcloud.manager.ui.dashboard.clients;

import com.github.mikephil.charting.formatter.ValueFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ClientConnectedModel;
import com.telretra.netcloud.manager.model.ClientData;
import com.telretra.netcloud.manager.model.ClientTrafficViewModel;
import com.telretra.netcloud.manager.util.DataUtil;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class ClientTrafficFragment extends Fragment {

    BarChart barChart;
    /**
     * Holds the time series from the latest average response; updateChart averages it for the
     * label, and it stays empty until a response with data arrives.
     */
    private List timeSeries = new ArrayList();
    private ProgressBar loadingBar;
    private Context context;
    private Legend legend;
    private int downloadColor, uploadColor;
    private RelativeLayout clientLayout;
    /**
     * Holds the current client entries. It is written only by the client-data observer and read by
     * updateChart and xAxisFormatter, so its indices are the bars' x positions.
     */
    List clientDataList = new ArrayList();
    private TextView averageLabel,lanClientLabel, noDataLabel,swipeChartLabel;
    ClientTrafficViewModel viewModel;
    private RelativeLayout chartLayout;

    private String mockUrl;
    /**
     * Set from the arguments in onCreate; when true, the fragment does not send the average
     * request itself.
     */
    private boolean isMocked;

    /**
     * The keys "is_mocked" and "mock_url" must match those read back in onCreate; arguments
     * survive fragment recreation.
     */
    public static ClientTrafficFragment newInstance(boolean isMocked, String mockUrl) {
        ClientTrafficFragment clientFragment = new ClientTrafficFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_mocked", isMocked);
        bundle.putString("mock_url", mockUrl);
        clientFragment.setArguments(bundle);
        return clientFragment;
    }

    private void updateChart() {
        // The average is rounded up before formatting: an average of 3.2 displays as "4", and an
        // exact 3.0 stays "3".
        averageLabel.setText(String.format("%.0f", Math.ceil(viewModel.calculateAverageCount(timeSeries))));
        // If data available then show data on chart
        if (clientDataList.size() > 0) {
            // Each client becomes one stacked bar at x equal to its list index, with bytes out as
            // the first stack segment and bytes in as the second. The colors and stack labels
            // below follow this order, so the upload color and label belong to bytes out.
            List barEntryList = new ArrayList();
            for (int i = 0; i < clientDataList.size(); i++) {
                barEntryList.add(new BarEntry(
                        i,
                        new float[]{((ClientData) clientDataList.get(i)).getBytesOutSum(), ((ClientData) clientDataList.get(i)).getBytesInSum()}));
            }
            // When the chart already holds a data set, only its values are replaced, which keeps
            // the colors, labels and borders from the first build.
            if (barChart.getData() != null && ((BarData) barChart.getData()).getDataSetCount() > 0) {
                BarDataSet barDataSet = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
                barDataSet.setValues(barEntryList);
                ((BarData) barChart.getData()).notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet barDataSet = new BarDataSet(barEntryList, "");
                barDataSet.setColors(uploadColor, downloadColor);
                barDataSet.setDrawValues(false);
                barDataSet.setStackLabels(new String[]{getString(R.string.upload_usage), getString(R.string.download_usage)});

                List dataSets = new ArrayList();
                dataSets.add(barDataSet);
                BarData barData = new BarData(dataSets);
                barData.setValueTextSize(10f);
                barData.setBarWidth(0.50f);
                barData.setDrawValues(false);
                barData.setHighlightEnabled(false);
                barChart.setData(barData);
                // Shows at most four bars at a time, so longer lists are reached by dragging; this
                // is why the swipe hint is made visible.
                barChart.setVisibleXRangeMaximum(4);
                for (IBarDataSet dataSet : (List<IBarDataSet>) ((BarData) barChart.getData()).getDataSets()) {
                    // Toggle the border width between 0 and 1
                    ((BarDataSet) dataSet).setBarBorderWidth(dataSet.getBarBorderWidth() == 1.0f ? 0.f : 1.0f);
                    ((BarDataSet) dataSet).setBarBorderColor(ContextCompat.getColor(context, R.color.bar_border));
                }
            }
            barChart.invalidate();
            swipeChartLabel.setVisibility(View.VISIBLE);
            barChart.refreshDrawableState();
        } else {
            // With an empty list, the chart, its heading, its layout and the swipe hint are hidden
            // and the no-data label is shown instead.
            barChart.setVisibility(View.GONE);
            lanClientLabel.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);
            swipeChartLabel.setVisibility(View.GONE);
            noDataLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an x value to the hostname of the client at that index; the int cast relies on the axis
     * granularity of 1 so that labels fall on whole indices.
     */
    ValueFormatter xAxisFormatter = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            return ((ClientData) clientDataList.get((int) value)).getLanClientLastHostnameMax();
        }
    };

    /**
     * Left-axis values are byte totals, so each label is DataUtil's byte string for the value
     * truncated to a long.
     */
    ValueFormatter yAxisFormatter = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            return DataUtil.getBytesString((long) value);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null response with data supplies the time series from its first element, while a
        // null response only hides the loading bar. In both cases the client request (argument 7)
        // is sent afterwards, so client data is asked for only once an average response has been
        // observed.
        Observer<ClientConnectedModel> averageClientDataObserver = new Observer<ClientConnectedModel>() {
            @Override
            public void onChanged(ClientConnectedModel o) {
                if (o != null) {
                    if (o.getData().size() > 0) {
                        timeSeries = (List) o.getData().get(0).getAttributes().getTimeSeries();
                    }
                } else {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
                viewModel.sendClientApiRequest(7);
            }
        };

        // Any delivery hides the loading bar. A non-null list replaces the contents of
        // clientDataList in place, so the formatter sees the new entries; a null list leaves the
        // chart as it was.
        Observer<List> lanClientDataObserver = new Observer<List>() {
            @Override
            public void onChanged(List list) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                if (list != null) {
                    clientDataList.clear();
                    if (clientLayout != null) {
                        clientLayout.setVisibility(View.VISIBLE);
                    }
                    clientDataList.addAll(list);
                    updateChart();
                }
            }
        };
        viewModel.getMutableAverageClientData().observe(getViewLifecycleOwner(), averageClientDataObserver);
        viewModel.getMutableClientData().observe(getViewLifecycleOwner(), lanClientDataObserver);

        // In mock mode nothing is requested here, so the observers only react to values the view
        // model publishes by other means.
        if (!isMocked){
            viewModel.sendAverageClientPerDayApiRequest(7);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity serves as the context for colors in onCreateView and updateChart, and the
        // view model is created only when an activity is attached.
        context = getActivity();
        if (context != null) {
            viewModel = ViewModelProviders.of(this).get(ClientTrafficViewModel.class);
        }

        if (getArguments() != null){
            this.isMocked = getArguments().getBoolean("is_mocked");
            this.mockUrl = getArguments().getString("mock_url");
        }

        // The mock URL is passed to the view model only when it is non-empty; null or "" leaves
        // the view model as it is.
        if (mockUrl != null && !mockUrl.isEmpty()){
            viewModel.setMockUrl(mockUrl);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_client_traffic, container, false);
        // The colors are resolved once and reused by the data set and the custom legend, so the
        // bars and the legend squares match.
        downloadColor = ContextCompat.getColor(context, R.color.downloadUsage);
        uploadColor = ContextCompat.getColor(context, R.color.uploadUsage);

        averageLabel = view.findViewById(R.id.average_label);
        noDataLabel = view.findViewById(R.id.no_data_available_tv);
        swipeChartLabel = view.findViewById(R.id.swipe_chart_label);
        barChart = view.findViewById(R.id.bar_chart);
        lanClientLabel = view.findViewById(R.id.lan_client_tv);
        clientLayout = view.findViewById(R.id.rel_client);
        chartLayout = view.findViewById(R.id.chart_rel);
        loadingBar = view.findViewById(R.id.client_pb_loading);
        loadingBar.setVisibility(View.VISIBLE);

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);

        // Zooming and scaling are turned off, so bar widths stay fixed and the chart is moved only
        // by dragging.
        barChart.setMaxVisibleValueCount(10);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-10f);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 prevents labels between bars, where the formatter would truncate a
        // fractional index to a neighbouring client.
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(10);
        xAxis.setTextColor(getResources().getColor(R.color.cp_sub_head, null));
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(getResources().getColor(R.color.cp_sub_head, null));
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        LegendEntry download = new LegendEntry();
        download.label = getString(R.string.download_usage);
        download.formColor = downloadColor;

        LegendEntry upload = new LegendEntry();
        upload.label = getString(R.string.upload_usage);
        upload.formColor = uploadColor;

        // A custom legend replaces the one built from the stack labels, listing download before
        // upload in the same colors as the bars.
        legend.setCustom(Arrays.asList(download, upload));
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(getResources().getColor(R.color.cp_sub_head, null));
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
        return view;
    }
}
