/*
 * Loads router metrics through the network data manager and turns them into LiveData values that a
 * device details summary screen can observe. Each call method runs its request only when the
 * network is available or mocking is on, builds a JSON object from the body on the main thread,
 * and shows an info dialog for the status code. It then hands the response to a private helper
 * that reduces the time series to a number or a chart map. Trend and non-trend results go to
 * separate LiveData fields. processAverageUsagePerClient methods read the client totals already
 * stored, so those totals must arrive first.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import app.di.AppConstants;

import com.telretra.netcloud.manager.api.DataUsageResult;
import com.telretra.netcloud.manager.api.EnhancedWanUpTimeApiResult;
import com.telretra.netcloud.manager.api.LanClientMetricsApiResult;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.SingleLiveEvent;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;


import org.json.JSONObject;

public class DeviceDetailsSummaryViewModel extends BaseViewModel {

    /**
     * One-shot event carrying the WAN devices kept and sorted by processNetDevicesList, so an
     * observer receives each list only once.
     */
    private SingleLiveEvent<ArrayList<NetDevices>> mFilteredNetDevicesList = new SingleLiveEvent<>();
    private MutableLiveData<List<DataUsageModel.Datum>> mDataUsageLiveData = new MutableLiveData<>();

    /**
     * Orders devices by priorityIndex ascending, then by the float priority, then by update
     * timestamp; a null timestamp is passed to DateUtil.getDateTS as an empty string.
     */
    Comparator<NetDevices> mNetDeviceComparator = (devices, otherDevices) -> {
        int priorityIndex = devices.getPriorityIndex();
        int otherPriorityIndex = otherDevices.getPriorityIndex();
        if(priorityIndex != otherPriorityIndex) {
            return priorityIndex - otherPriorityIndex;
        } else {
            if(devices.getPriority() != otherDevices.getPriority()) {
                return Float.compare(devices.getPriority(), otherDevices.getPriority());
            } else {
                String updateTS = devices.getUpdateTs() != null ? devices.getUpdateTs() : "";
                String otherUpdateTS = otherDevices.getUpdateTs() != null ? otherDevices.getUpdateTs() : "";
                // The timestamp difference is narrowed to int, so only its sign and magnitude
                // after the cast decide the order.
                return (int)(DateUtil.getDateTS(updateTS) - DateUtil.getDateTS(otherUpdateTS));
            }
        }
    };

    private MutableLiveData<EnchancedWanUpTimeModel> wanUpTimeModelMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<EnchancedWanUpTimeModel> HistoricalWanUpTimeMutableLiveData = new MutableLiveData<>();
    /**
     * The client and usage values come in pairs: the plain field holds the current period and the
     * matching Trend field holds the comparison period, chosen by the hasTrend flag of the
     * request.
     */
    private MutableLiveData<Double> totalNoOfClients = new MutableLiveData<>();
    private MutableLiveData<Double> averageClientsPerDay = new MutableLiveData<>();
    private MutableLiveData<Double> averageClientsPerDayTrend = new MutableLiveData<>();
    private MutableLiveData<Double> totalNoOfClientsTrend = new MutableLiveData<>();
    private MutableLiveData<Long> totalUsage = new MutableLiveData<>();
    private MutableLiveData<Long> totalUsageTrend = new MutableLiveData<>();

    private MutableLiveData<Double> averageUsagePerClient = new MutableLiveData<>();
    private MutableLiveData<Double> averageUsagePerClientTrend = new MutableLiveData<>();

    /**
     * Chart series keyed by network type with the first letter capitalised; each entry is a list
     * of [timestamp, total] pairs in date order.
     */
    private MutableLiveData<HashMap<String, ArrayList<Number[]>>> mChartData = new MutableLiveData<>();

    /**
     * perDay selects the average-clients and total-usage pair, otherwise the total-clients value;
     * hasTrend then picks the Trend or the plain field of that pair.
     */
    public synchronized void callTotalNoOfClients(String routerId, boolean perDay, boolean hasTrend, int offsetDays, ArrayList<String> filters) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().getLanClientMetrics(routerId, perDay, hasTrend, offsetDays, filters).subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResult -> {
                        JSONObject lanJSonObject = null;
                        if (apiResult.body() != null) {
                            // Without a body the JSON object stays null and is still passed on to
                            // the result wrapper along with the status code.
                            lanJSonObject = new JSONObject(apiResult.body().string());
                        }

                        DialogUtil.getInstance().showInfoDialog(apiResult.code());
                        LanClientMetricsApiResult lanClientMetricsApiResult = new LanClientMetricsApiResult(lanJSonObject, apiResult.code());
                        if (perDay) {
                            double resultPerDay = calculateAverageClientsPerDay(lanClientMetricsApiResult);
                            long resultTotalUsage = calculateTotalUsage(lanClientMetricsApiResult);
                            if (hasTrend) {
                                averageClientsPerDayTrend.setValue(resultPerDay);
                                totalUsageTrend.setValue(resultTotalUsage);
                            } else {
                                averageClientsPerDay.setValue(resultPerDay);
                                totalUsage.setValue(resultTotalUsage);
                            }
                        } else {
                            double result = processTotalClient(lanClientMetricsApiResult, hasTrend);
                            if (hasTrend) {
                                totalNoOfClientsTrend.setValue(result);
                            } else {
                                totalNoOfClients.setValue(result);
                            }
                        }
                    }, throwable -> {
                    });
        }
    }
    /**
     * Reads index 1 of the first datum's time series as the client total; with no data or fewer
     * than two elements it returns 0. The hasTrend flag does not affect the result.
     */
    private double processTotalClient(LanClientMetricsApiResult result, boolean hasTrend) {
        double total = 0;
        if (result.getLanClientMetricsModel().getData().size() > 0) {
            List timeSeries = (List) result.getLanClientMetricsModel().getData().get(0).getAttributes().getTimeSeries();
            if (timeSeries.size() >= 2) {
                total = (double) ((List) timeSeries).get(1);
            }

        }
        return total;
    }

    /**
     * Sums index 2 of every row that has more than two entries and divides by 7 days, rounding up.
     * For example, rows holding 10, 12 and 5 give 27 / 7.0 = 3.86, which becomes 4.0.
     */
    private double calculateAverageClientsPerDay(LanClientMetricsApiResult result) {
        double value = 0.0;
        if (result.getLanClientMetricsModel().getData().size() > 0) {
            List timeSeries = (List) result.getLanClientMetricsModel().getData().get(0).getAttributes().getTimeSeries();
            int totalClients = 0;
            for (int i = 0; i < ((List) timeSeries).size(); i++) {
                if (((List) ((List) timeSeries).get(i)).size() > 2) {
                    // The running sum is cast to int at each step, so the fractional part of each
                    // value is dropped as it is added.
                    totalClients = (int) (totalClients + (double) ((List) ((List) timeSeries).get(i)).get(2));
                }
            }
            value = (Math.ceil((totalClients / 7.0)));
        }
        return value;
    }

    /**
     * Sums index 1 of every row that has more than one entry. The compound assignment narrows each
     * step back to long, so fractions are dropped.
     */
    private long calculateTotalUsage(LanClientMetricsApiResult result) {
        long total = 0;
        if (result.getLanClientMetricsModel().getData().size() > 0) {
            Object timeSeries = result.getLanClientMetricsModel().getData().get(0).getAttributes().getTimeSeries();
            for (int i = 0; i < ((List) timeSeries).size(); i++) {
                if (((List) ((List) timeSeries).get(i)).size() > 1) {
                    total += (double) ((List) ((List) timeSeries).get(i)).get(1);
                }
            }
        }
        return total;
    }

    /**
     * Returns the relative change as a fraction rather than a percent: previous 200 and current
     * 250 give 0.25. A previous value of 0 returns 0.0 to avoid dividing by zero.
     */
    public double caluclateTrendValue(long previousValue, long currentValue) {
        if (previousValue != 0)
            return ((double) (currentValue - previousValue) / previousValue);
        return 0.0;

    }

    /**
     * Returns the first arrow character when the previous value is larger, the second when it is
     * smaller, and an empty string when the two are equal.
     */
    public String getArrowIcon(long previousValue, long currentValue) {
        if (previousValue > currentValue)
            return "\u2191";
        else if (previousValue < currentValue)
            return "\u2193";
        else
            return "";
    }

    /**
     * Fetches per-network usage for the duration and posts it as chart series; a failed request
     * posts an empty map so observers can clear the chart.
     */
    public synchronized void clientByUsage(int routerId, String duration, ArrayList<String> filters) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().getClientUsage(duration, routerId, filters).subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResult -> {
                        JSONObject performanceMetricsJSonObject = null;
                        if (apiResult.body() != null) {
                            performanceMetricsJSonObject = new JSONObject(apiResult.body().string());
                        }

                        DialogUtil.getInstance().showInfoDialog(apiResult.code());



                        LanClientMetricsApiResult lanClientMetricsApiResult = new LanClientMetricsApiResult(performanceMetricsJSonObject, apiResult.code());

                     HashMap<String, ArrayList<Number[]>> resuslt = processDataUsageChart(lanClientMetricsApiResult.getLanClientMetricsModel().getData());

                     mChartData.setValue(resuslt);

                    }, throwable -> {
                        mChartData.setValue(new HashMap<>());
                    });
        }
    }

    //Function to process data usage chart
    private HashMap<String, ArrayList<Number[]>> processDataUsageChart(List<LanClientMetricsModel.Datum> data) {
        // data initial hashamp so that each key data usage value is mapped accordingly

        HashMap<String, HashMap<String, Long>> map = new HashMap<>();

        // Builds network → (day key → summed usage). Rows on the same day are added together: 100
        // and 50 on one day give 150.
        for(int i = 0; i < data.size(); i++) {

            // each data usage value has several treeseries so getting them one by one

            List timeSeriesList = (List) data.get(i).getAttributes().getTimeSeries();
            HashMap<String, Long> tempMap = new HashMap<>();

            //looping over each data usage timeseries to process them
            for(int j = 0; j < timeSeriesList.size(); j++) {
                // Index 0 of a row is the timestamp, converted to a day key; index 1 is the usage
                // value.
                String key = DateUtil.parseDateWithDay(((Double) ((List) ((List) data.get(i).getAttributes().getTimeSeries()).get(j)).get(0)).longValue());
                Double value = (Double) ((List) ((List) data.get(i).getAttributes().getTimeSeries()).get(j)).get(1);

                // now pre processing each timeseries with new format and storing in temp map, which will be later added to map hashmap
                if(tempMap.containsKey(key)) {
                    long totalCount = tempMap.get(key);
                    tempMap.put(key, totalCount + value.longValue());
                } else {
                    tempMap.put(key, value.longValue());
                }
                String networkType = data.get(i).getAttributes().getNetworkType();
                // The network name is capitalised, so "ethernet" becomes "Ethernet". A later datum
                // with the same type replaces the earlier map, and a datum with an empty series
                // adds no key.
                map.put(networkType.substring(0, 1).toUpperCase() + networkType.substring(1), tempMap);
            }
        }

        // Replaces each network's map with a LinkedHashMap sorted by date, so the later iteration
        // yields the points in chronological order.
        for (String i : map.keySet()) {
            map.put(i, (HashMap<String, Long>) map.get(i).entrySet().stream()
                    .sorted(Map.Entry.comparingByKey(new Comparator<String>() {
                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");


                        @Override
                        public int compare(String o1, String o2) {
                            try {
                                // Keys are parsed as yyyy-MM-dd; a key that fails to parse
                                // compares as equal and keeps its relative position.
                                return f.parse(o1).compareTo(f.parse(o2));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            return 0;
                        }
                    })).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (k, v) -> k, LinkedHashMap::new)));
        }

        HashMap<String, ArrayList<Number[]>> resultMap = new HashMap<>();

        for (String network : map.keySet()) {
            ArrayList<Number[]> listTemp = new ArrayList<>();
            for (String date : map.get(network).keySet()) {
                // Converts each day key back to a timestamp with the same yyyy-MM-dd pattern,
                // pairing it with that day's total.
                listTemp.add(new Number[]{DateUtil.getDateToTimeStamp(date, "yyyy-MM-dd"), map.get(network).get(date)});
            }

            resultMap.put(network, listTemp);
        }

        return resultMap;
    }

    public synchronized void callDataUsage(String routerId, int offsetDays) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().getDataUsage(routerId, offsetDays).subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResult -> {
                        JSONObject performanceMetricsJSonObject = null;
                        if (apiResult.body() != null) {
                            performanceMetricsJSonObject = new JSONObject(apiResult.body().string());
                        }

                        DialogUtil.getInstance().showInfoDialog(apiResult.code());
                        DataUsageResult dataUsageResult = new DataUsageResult(performanceMetricsJSonObject, apiResult.code());

                        // Posts null data when the body is missing or parsing yields nothing.
                        // A thrown error also posts null.
                        mDataUsageLiveData.setValue(dataUsageResult.getData());
                    }, throwable -> {
                        mDataUsageLiveData.setValue(null);
                    });
        }
    }

    /**
     * hourlyDetailsNeeded sends the result to the historical LiveData; otherwise it goes to the
     * summary LiveData. On error both fields are set to null.
     */
    public synchronized void callWanUpTime(int offsetDays,boolean hourlyDetailsNeeded, boolean sortByImportance, String sortBy) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().getEnhancedWanUpTime(offsetDays, hourlyDetailsNeeded, sortByImportance, sortBy).subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResult -> {
                        JSONObject performanceMetricsJSonObject = null;
                        if (apiResult.body() != null) {
                            performanceMetricsJSonObject = new JSONObject(apiResult.body().string());
                        }

                        DialogUtil.getInstance().showInfoDialog(apiResult.code());
                        EnhancedWanUpTimeApiResult enhancedWanUpTimeApiResult = new EnhancedWanUpTimeApiResult(performanceMetricsJSonObject, apiResult.code());

                        if (!hourlyDetailsNeeded) {
                            wanUpTimeModelMutableLiveData.setValue(enhancedWanUpTimeApiResult.getWanUpTimeModel());
                        } else {
                            HistoricalWanUpTimeMutableLiveData.setValue(enhancedWanUpTimeApiResult.getWanUpTimeModel());
                        }

                    }, throwable -> {
                        wanUpTimeModelMutableLiveData.setValue(null);
                        HistoricalWanUpTimeMutableLiveData.setValue(null);
                    });
        }
    }

    /**
     * Uses only the first data point of the first datum, which needs at least one datum. Index 1
     * holds online seconds, index 2 holds offline seconds and index 3 holds a map of service
     * bucket to amount. Each bucket becomes its share of the online fraction as a percent, and
     * offline time becomes its own percent. For example, online 80, offline 20 and buckets {a:30,
     * b:10} give a = 30/40 × 0.8 × 100 = 60, b = 20 and offline = 20.
     */
    public Map<String, Double> prepareServiceBucket(List<EnchancedWanUpTimeModel.Datum> data) {

        List<List<Object>> dataPoints = data.get(0).getAttributes().getTimeSeries();

        if(dataPoints.size() == 0) {
            // An empty time series yields an empty map instead of reading index 0.
            return new HashMap<>();
        }

        dataPoints.size();
        List<Object> firstDataPoint = dataPoints.get(0);

        Double onlineSeconds = (Double) firstDataPoint.get(1);
        Double offlineSeconds = (Double) firstDataPoint.get(2);
        LinkedTreeMap<String, Double> serviceBuckets = (LinkedTreeMap<String, Double>)firstDataPoint.get(3);

        Double totalSeconds = onlineSeconds + offlineSeconds;
        Double total = 0.0;

        HashMap<String, Double> bucketsPercentage = new HashMap<>();

        for(Double value : serviceBuckets.values()) {
            total += value;
        }

        for(String bucketName: serviceBuckets.keySet()) {
            double bucketPercentage = (serviceBuckets.get(bucketName) / total) * (onlineSeconds / totalSeconds) * 100;
            // Buckets are re-keyed through NETWORK_TYPE_MAP, so several raw buckets can fold into
            // one display entry.
            bucketsPercentage = addorUpdateBucket(bucketsPercentage, bucketName, bucketPercentage);
        }

        double offlinePercentage = (Double) firstDataPoint.get(2);

        offlinePercentage = (offlinePercentage / totalSeconds) * 100;
        // The offline entry is keyed by the mapped "offline" name and put last, so it overwrites
        // any bucket that mapped to the same name.
        bucketsPercentage.put(AppConstants.NETWORK_TYPE_MAP.get("offline"), offlinePercentage);

        // Sort buckets by percentage, highest first
        return bucketsPercentage
                .entrySet()
                .stream()
                .sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue,
                        (first, second) -> first,
                        LinkedHashMap::new));
    }

    /**
     * Looks up the display name for the bucket, falling back to "unknown", and adds the percentage
     * to any value already stored under that name. It changes the passed map in place and returns
     * it; the copy is used only for the lookup.
     */
    public HashMap<String, Double> addorUpdateBucket(HashMap<String, Double> bucketsPercentage, String bucketName, double percentage) {
        Map<String, Double> tempBucketPercetage = new HashMap<>(bucketsPercentage);
        String networkType = "unknown";
        if(AppConstants.NETWORK_TYPE_MAP.get(bucketName) != null)  {
            networkType = AppConstants.NETWORK_TYPE_MAP.get(bucketName);
        }

        if(tempBucketPercetage.containsKey(networkType)) {
            double total = tempBucketPercetage.get(networkType);
            bucketsPercentage.put(networkType, total + percentage);
        } else {
            bucketsPercentage.put(networkType, percentage);
        }

        return bucketsPercentage;
    }

    /**
     * Returns uptime as a percent of all seconds summed over every data point (index 1 up, index 2
     * down). For example, 90 up and 10 down give 90.0. If both sums are zero the double division
     * gives NaN.
     */
    public double calculateUptime(List<EnchancedWanUpTimeModel.Datum> data) {

        List<List<Object>> dataPoints = data.get(0).getAttributes().getTimeSeries();

        double totalUptime = 0;
        double totalDowntime = 0;
        for(int i = 0; i < dataPoints.size(); i++) {
            List<Object> singleDataPoint = dataPoints.get(i);
            totalUptime += (Double) singleDataPoint.get(1);
            totalDowntime += (Double) singleDataPoint.get(2);
        }

        double uptime = totalUptime / (totalDowntime + totalUptime);
        return uptime * 100;
    }

    public boolean isConnectionStateAvailable(String connectionState) {
        if(connectionState != null && connectionState.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true as soon as any device is in wan mode with type wwan, ignoring case.
     */
    public boolean isWifiAsWanAvailible(ArrayList<NetDevices> netDevicesList) {
        ArrayList<NetDevices> filteredNetDevicesList = new ArrayList<>();
        for (NetDevices netDevices : netDevicesList) {
            if ("wan".equalsIgnoreCase(netDevices.getMode()) && "wwan".equalsIgnoreCase(netDevices.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps devices in wan mode that report a non-empty connection state and calls
     * setConnectionStatePriority on each of them before sorting. The event is posted even when no
     * device matches, with an empty list.
     */
    public void processNetDevicesList(List<NetDevices> netDevicesList) {
        ArrayList<NetDevices> filteredNetDevicesList = new ArrayList<>();
        for (NetDevices netDevices : netDevicesList) {
            if ("wan".equalsIgnoreCase(netDevices.getMode()) && isConnectionStateAvailable(netDevices.getConnectionState())) {
                netDevices.setConnectionStatePriority();
                filteredNetDevicesList.add(netDevices);
            }
        }

        if (!filteredNetDevicesList.isEmpty()) {
            filteredNetDevicesList.sort(mNetDeviceComparator);
        }

        mFilteredNetDevicesList.setValue(filteredNetDevicesList);
    }

    /**
     * Divides by the value currently held in totalNoOfClients, so that value must have been
     * delivered before this call.
     */
    public void processAverageUsagePerClient(long totalUsage) {
        double averageUsagePerClient = totalUsage / totalNoOfClients.getValue();
        this.averageUsagePerClient.setValue(averageUsagePerClient);
    }

    /**
     * Divides by the value currently held in totalNoOfClientsTrend, so that value must be set
     * before this call.
     */
    public void processAverageUsagePerClientTrend(long totalUsageTrend) {
        double averageUsagePerClientTrend = totalUsageTrend / totalNoOfClientsTrend.getValue();
        this.averageUsagePerClientTrend.setValue(averageUsagePerClientTrend);
    }

    public MutableLiveData<List<DataUsageModel.Datum>> getDataUsageLiveData() {
        return mDataUsageLiveData;
    }

    public MutableLiveData<EnchancedWanUpTimeModel> getWanUpTimeModelMutableLiveData() {
        return wanUpTimeModelMutableLiveData;
    }

    public MutableLiveData<Double> getAverageClientsPerDay() {
        return averageClientsPerDay;
    }

    public MutableLiveData<EnchancedWanUpTimeModel> getHistoricalWanUpTimeMutableLiveData() {
        return HistoricalWanUpTimeMutableLiveData;
    }

    public MutableLiveData<Double> getTotalNoOfClients() {
        return totalNoOfClients;
    }

    public MutableLiveData<Double> getAverageClientsPerDayTrend() {
        return averageClientsPerDayTrend;
    }

    public MutableLiveData<Double> getTotalNoOfClientsTrend() {
        return totalNoOfClientsTrend;
    }

    public MutableLiveData<Long> getTotalUsage() {
        return totalUsage;
    }

    public MutableLiveData<Long> getTotalUsageTrend() {
        return totalUsageTrend;
    }


    public MutableLiveData<HashMap<String, ArrayList<Number[]>>> getChartData() {
        return mChartData;
    }

    public MutableLiveData<Double> getAverageUsagePerClient() {
        return averageUsagePerClient;
    }

    public MutableLiveData<Double> getAverageUsagePerClientTrend() {
        return averageUsagePerClientTrend;
    }

    public SingleLiveEvent<ArrayList<NetDevices>> getFilteredNetDevicesList() {
        return mFilteredNetDevicesList;
    }
    /**
     * Returns one DataValue per device type, holding usage in the recent period and the trend
     * against the earlier period. The ethernet, mdm and wwan entries start at zero, so they are
     * present even when a datum for them is missing or has an empty series.
     */
    public HashMap<String, DataValue> processEthernet(List<DataUsageModel.Datum> dataUsage) {
        HashMap<String, DataValue> dataUsageMap = new HashMap<>();
        DataValue ethernetDataValue = new DataValue(0, 0);
        DataValue wanDataValue = new DataValue(0, 0);
        DataValue wifiDataValue = new DataValue(0, 0);

        dataUsageMap.put("ethernet", ethernetDataValue);
        dataUsageMap.put("mdm", wanDataValue);
        dataUsageMap.put("wwan", wifiDataValue);

        // The cutoff comes from DateUtil.startDate(7). Points on or after it count as current, and
        // earlier points count as previous.
        Date currentDate = DateUtil.startDate(7);

        new ArrayList<>();
        long totalCurrentTimeSeries = 0;
        long totalPreviousTimseries = 0;

        if(dataUsage.size() > 0) {
          for(int j = 0; j < dataUsage.size(); j++) {
              DataUsageModel.Attributes attributes = dataUsage.get(j).getAttributes();
              List<List<Double>> timeSeriesList = attributes.getTimeSeries();
              if (timeSeriesList.size() > 0) {
                  for (int i = 0; i < timeSeriesList.size(); i++) {
                      Date timestampDate = DateUtil.getDate(timeSeriesList.get(i).get(0));

                      if(timestampDate.compareTo(currentDate) >= 0) {
                          totalCurrentTimeSeries += timeSeriesList.get(i).get(1);
                      }

                      if (timestampDate.compareTo(currentDate) < 0) {
                          totalPreviousTimseries += timeSeriesList.get(i).get(1);
                      }
                  }

                  // Previous 100 and current 150 give a trend of 0.5. The entry for the datum's
                  // device type replaces the zero default.
                  double result = caluclateTrendValue(totalPreviousTimseries, totalCurrentTimeSeries);
                  dataUsageMap.put(attributes.getNetDeviceType(), new DataValue(totalCurrentTimeSeries, result));

                  // The totals are reset so that each datum's sums stay separate.
                  totalCurrentTimeSeries = 0;
                  totalPreviousTimseries = 0;
              }
          }
        }

        return dataUsageMap;
    }
}
