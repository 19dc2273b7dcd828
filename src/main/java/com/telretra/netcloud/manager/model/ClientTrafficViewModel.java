/*
 * Fetches client traffic figures through the network data manager inherited from BaseViewModel and
 * publishes them in six LiveData holders, which the getters hand out. Each send method returns at
 * once when the network is unavailable and mIsMocked is false. Otherwise it runs the request on
 * getSchedulerThread and handles the response on the Android main thread, which setValue requires.
 * The body becomes a JSONObject wrapped in ClientConnectedResult, a dialog is shown for the status
 * code, and a private helper reduces the time series into the published value. Apart from the
 * average holder, a holder gets a computed value on success, an empty or zero value for a null
 * body, and null on error.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.ClientConnectedResult;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class ClientTrafficViewModel extends BaseViewModel {

    /**
     * Observable results, one holder per kind of request. Null means the last request errored, so
     * observers can tell a failure apart from an empty list, empty map or zero, which the handlers
     * set when the response body is null.
     */
    private MutableLiveData<List<ClientData>> mClientData;
    /**
     * Holds the model from the average-per-day request exactly as parsed; no reduction is applied
     * before publishing.
     */
    private MutableLiveData<ClientConnectedModel> mAverageClientData;
    /**
     * Maps each network type, plus a "total" key, to its points; each point is
     * {DateUtil.getDateTS(date), count} and points are in ascending date order.
     */
    private MutableLiveData<HashMap<String, ArrayList<Number[]>>> mChartData;
    private MutableLiveData<Double> mTotalClients;
    /**
     * Maps each network type to the value at index 1 of its time series.
     */
    private MutableLiveData<HashMap<String, Double>> mClientSourceData;
    /**
     * Sum over all clients of index 3 of each time series; 0 when there are no clients or no body.
     */
    private MutableLiveData<Long> mTotalClientUsage;

    public ClientTrafficViewModel() {
        mClientData = new MutableLiveData<>();
        mAverageClientData = new MutableLiveData<>();
        mChartData = new MutableLiveData<>();
        mTotalClients = new MutableLiveData<>();
        mClientSourceData = new MutableLiveData<>();
        mTotalClientUsage = new MutableLiveData<>();
    }

    /**
     * Reads each datum's time series as a flat list, where index 1 is the minimum and index 2 the
     * maximum client count, and pairs the two with the last host name. The series is typed Object
     * in the model, so it is cast to a raw List and each element is unboxed through a cast to
     * double. A value that is not a Double fails the cast, and longValue truncates, so 4.9 becomes
     * 4. With no data it returns an empty list.
     */
    private List<ClientData> calculateChartData(ClientConnectedModel clientModel) {
        List<ClientData> clientsDataList = new ArrayList<>();
        if (clientModel.getData().size() > 0) {
            for (int i = 0; i < clientModel.getData().size(); i++) {
                List timeSeriesList = (List) clientModel.getData().get(i).getAttributes().getTimeSeries();
                long minClients = Double.valueOf((double) timeSeriesList.get(1)).longValue();
                long maxCLients = Double.valueOf((double) timeSeriesList.get(2)).longValue();
                String deviceName =  clientModel.getData().get(i).getAttributes().getLastHostName();
                ClientData clientData = new ClientData(minClients, maxCLients, deviceName);
                clientsDataList.add(clientData);
            }
        }
        return clientsDataList;
    }


    /**
     * Sums the usage of all clients and exposes it.
     *
     * @param clientApiResult Result when data fetched from API
     */
    private void calculateTotalUsage(ClientConnectedResult clientApiResult) {
        long totalUsage = 0;
        if (clientApiResult.getClientConnectedModel().getData().size() > 0) {
            for (int i = 0; i < clientApiResult.getClientConnectedModel().getData().size(); i++) {
                List timeSeriesList = (List) clientApiResult.getClientConnectedModel().getData().get(i).getAttributes().getTimeSeries();
                // Index 3 of the flat series holds the usage. Each value is truncated before it is
                // added, so 2.7 and 3.6 sum to 5, not 6.
                long usageValue = Double.valueOf((double) timeSeriesList.get(3)).longValue();
                totalUsage = totalUsage + usageValue;
            }
            mTotalClientUsage.setValue(totalUsage);
        } else {
            // Sets 0 rather than leaving the holder unchanged, so an empty data list replaces any
            // earlier total.
            mTotalClientUsage.setValue((long) 0);
        }
    }


    /**
     * Initializing map dates.
     *
     * @param endDate   End date of the range
     * @param startDate Start date of the range
     * @return Initialized data
     */
    private HashMap<String, Long> initialiseDates(String endDate, String startDate) {
        // Seeds one zero counter per date that DateUtil.getDates returns, so days without points
        // still appear as 0 in the chart. This method takes the end date first but passes the
        // start date first to getDates.
        List<String> dates = DateUtil.getDates(startDate, endDate);
        HashMap<String, Long> calendarData = new HashMap<>();
        for (int i = 0; i < dates.size(); i++) {
            calendarData.put(dates.get(i), 0L);
        }
        return calendarData;
    }

    /**
     * Processing chart data for the client sources
     *
     * @param clientApiResult Client source data from API
     */
    private void processClientSourceChartData(ClientConnectedResult clientApiResult) {
        List<ClientConnectedModel.Datum> data = clientApiResult.getClientConnectedModel().getData();
        HashMap<String, Double> chartData = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            String networkType = data.get(i).getAttributes().getNetworkType();
            // Index 1 must be a Double or the cast fails. If a network type repeats, its later
            // value overwrites the earlier one in the map.
            Double timeSeries = (Double) ((List) data.get(i).getAttributes().getTimeSeries()).get(1);
            chartData.put(networkType, timeSeries);
        }
        mClientSourceData.setValue(chartData);
    }

    /**
     * @param clientApiResult From API
     * @param endDate         End date for chart
     * @param startDate       Start date for chart
     * @return Chart series per network type, including the totals
     */
    public HashMap<String, ArrayList<Number[]>> buildClientConnectedData
    (ClientConnectedResult clientApiResult, String endDate, String startDate) {

        // Initializing data
        HashMap<String, HashMap<String, Long>> allClientData = new HashMap<>();


        // Each datum is one network type, and its time series is a list of [timestamp, value]
        // pairs.
        List<ClientConnectedModel.Datum> clientConnectedData = clientApiResult.getClientConnectedModel().getData();

        for (int i = 0; i < clientConnectedData.size(); i++) {
            String networkType = clientConnectedData.get(i).getAttributes().getNetworkType();
            List clientData = (List) clientConnectedData.get(i).getAttributes().getTimeSeries();
            // Every network type starts from a fresh zero-filled date map. If the same type
            // appears in two data, the second one replaces the counts of the first.
            allClientData.put(networkType, initialiseDates(endDate, startDate));

            for (int j = 0; j < clientData.size(); j++) {
                // Index 0 is a timestamp that DateUtil.parseDateWithDay turns into a day. The
                // appended midnight +00:00 suffix must make the key identical to a key from
                // initialiseDates, because the next lines add to an existing entry and a missing
                // key would unbox null.
                long timeSeries = Double.valueOf((double) ((List) clientData.get(j)).get(0)).longValue();
                String tsValue = DateUtil.parseDateWithDay(timeSeries) + "T00:00:00+00:00";
                // Counts are rounded, not truncated: 4.6 adds 5 and 4.4 adds 4.
                long value = ((long) Math.round((double) ((List) clientData.get(j)).get(1)));
                // Points that fall on the same day add up, so values 3 and 5 on one date give 8.
                allClientData.get(networkType).put(tsValue, allClientData.get(networkType).get(tsValue) + (value));
            }
        }

        // Computing total clients per day
        HashMap<String, Long> clientTotalsPerDate = new HashMap<>();
        // Adds up every network type's count for each date. For example, wifi 3 and lte 5 on one
        // day give a total of 8.
        for (String clientName : allClientData.keySet()) {
            for (String datesSeries : allClientData.get(clientName).keySet()) {
                if (clientTotalsPerDate.containsKey(datesSeries)) {
                    clientTotalsPerDate.put(datesSeries, clientTotalsPerDate.get(datesSeries) + allClientData.get(clientName).get(datesSeries));
                } else {
                    // first value for this date
                    clientTotalsPerDate.put(datesSeries, allClientData.get(clientName).get(datesSeries));
                }
            }
        }

        // The total series is added only when at least one date exists. With no data or an empty
        // range, the result has no "total" key.
        if (clientTotalsPerDate.size() > 0)
            allClientData.put("total", clientTotalsPerDate);


        // Sorting each series by date in ascending order

        for (String clientname : allClientData.keySet()) {
            // Replacing the value of an existing key is not a structural change to the HashMap, so
            // the keySet loop keeps iterating safely. The sorted entries are collected into a
            // LinkedHashMap, which keeps their insertion order and, as a HashMap subclass, passes
            // the cast. The merge function never runs, because the keys are already unique.
            allClientData.put(clientname, (HashMap<String, Long>) allClientData.get(clientname).entrySet()
                    .stream()
                    .sorted(Map.Entry.comparingByKey(new Comparator<String>() {
                        // The pattern matches the date plus the T00:00:00+00:00 suffix built
                        // above, with XXX reading the +00:00 offset. Each sort creates its own
                        // format instance.
                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

                        @Override
                        public int compare(String o1, String o2) {
                            // A key that fails to parse prints its stack trace and compares as
                            // equal to the other key.
                            try {
                                return f.parse(o1).compareTo(f.parse(o2));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return 0;
                        }
                    }))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (u, v) -> u, LinkedHashMap::new)));
        }


        // Prepare Chart data
        HashMap<String, ArrayList<Number[]>> chartData = new HashMap<>();
        // The outer map is a plain HashMap, so the order of the series is arbitrary. Within each
        // series, points keep the ascending date order of its LinkedHashMap.
        for (String clientName : allClientData.keySet()) {
            ArrayList<Number[]> data = new ArrayList<>();
            for (String dateKey : allClientData.get(clientName).keySet()) {
                data.add(new Number[]{DateUtil.getDateTS(dateKey), allClientData.get(clientName).get(dateKey)});
            }
            chartData.put(clientName, data);
        }
        return chartData;
    }


    /**
     * @param timeSeriess; TimeSeries data structure from API Result
     * @return Average number of clients
     */
    public double calculateAverageCount(List<List<Double>> timeSeriess) {
        // Adds index 1 of every entry, divides by 7 whatever the list size, and rounds up. For
        // example, values summing to 30 give 30 / 7 = 4.29, which is returned as 5.0. An empty
        // list gives 0.0.
        double clientCount = 0;
        for (int i = 0; i < timeSeriess.size(); i++) {
            clientCount = clientCount + timeSeriess.get(i).get(1);
        }

        return Math.ceil(clientCount / 7);
    }


    public void processApiResult(BaseApiResult apiResult) {
        // Only a ClientConnectedResult updates the average holder; any other result type is
        // ignored.
        if (apiResult instanceof ClientConnectedResult) {
            mAverageClientData.setValue(((ClientConnectedResult) apiResult).getClientConnectedModel());
        }
    }

    public void sendAverageClientPerDayApiRequest(int weekDays) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;
        getNetworkDataManager().requestAverageClientsPerDay(weekDays)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Unlike the other handlers, a null body still builds a
                            // ClientConnectedResult, from a null JSONObject, and is published.
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                            DialogUtil.getInstance().showInfoDialog(response.code());
                            processApiResult(apiResult);
                        },
                        error -> {
                            mAverageClientData.setValue(null);
                        }
                );

    }


    public void sendClientApiRequest(int weekDays) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;
        getNetworkDataManager().requestClientTraffic()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            if (jsonObject != null) {
                                ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                                DialogUtil.getInstance().showInfoDialog(response.code());
                                // Reduces each client's series to its minimum and maximum counts
                                // together with its host name.
                                calculateChartData(apiResult.getClientConnectedModel());
                                mClientData.setValue(calculateChartData(apiResult.getClientConnectedModel()));
                            } else {
                                mClientData.setValue(new ArrayList<ClientData>());
                            }
                        },
                        error -> {
                            mClientData.setValue(null);
                        }
                );

    }

    public void sendClientSource() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;
        getNetworkDataManager().requestClientSource()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            if (jsonObject != null) {
                                ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                                DialogUtil.getInstance().showInfoDialog(response.code());
                                processClientSourceChartData(apiResult);
                            } else {
                                mClientSourceData.setValue(new HashMap<String, Double>());
                            }
                        },
                        error -> {
                            mClientSourceData.setValue(null);
                        });
    }

    /*
     *  Send API request for the clients connected during the last 7 days
     *
     */
    public void sendClientsConnected() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;
        // The range is computed in UTC. The time parts are already percent-encoded, with %3A
        // standing for ':'.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        long timeInMillis = calendar.getTimeInMillis();
        String endDate = DateUtil.getDateLTE(calendar) + "T23%3A59%3A59Z";
        String startDate = DateUtil.getDateGTE(calendar, 7) + "T00%3A00%3A00Z";
        // Mocked runs use a fixed seven-day range instead of one based on the current date.
        if (mIsMocked) {
            endDate = "2021-04-04T23%3A59%3A59Z";
            startDate = "2021-03-29T00%3A00%3A00Z";
        }
        // The copies are needed because endDate and startDate may be reassigned above, so the
        // lambda cannot capture them. The chart builder receives the same percent-encoded strings
        // that the request uses.
        String chartEndDate = endDate;
        String chartStartDate = startDate;
        getNetworkDataManager().requestClientsConnected(endDate, startDate, timeInMillis)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            if (jsonObject != null) {
                                ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                                DialogUtil.getInstance().showInfoDialog(response.code());
                                HashMap<String, ArrayList<Number[]>> chartData = buildClientConnectedData(apiResult, chartEndDate, chartStartDate);
                                mChartData.setValue(chartData);
                            } else {
                                mChartData.setValue(new HashMap<String, ArrayList<Number[]>>());
                            }
                        },
                        error -> {
                            mChartData.setValue(null);
                        });
    }

    /*
     *  Send API request for total number of clients
     *
     */
    public void sendTotalClient() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;

        getNetworkDataManager().requestTotalClients()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            if (jsonObject != null) {
                                ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                                DialogUtil.getInstance().showInfoDialog(response.code());
                                double clients = 0.0;
                                if (apiResult.getClientConnectedModel().getData().size() > 0) {
                                    // The total is index 1 of the first datum's series. Any later
                                    // data are ignored, and an empty data list publishes 0.0.
                                    clients = (double) ((List) apiResult.getClientConnectedModel().getData().get(0).getAttributes().getTimeSeries()).get(1);
                                }
                                mTotalClients.setValue(clients);
                            } else {
                                mTotalClients.setValue((double) 0);
                            }
                        },
                        error -> {
                            mTotalClients.setValue(null);
                        });
    }

    public void sendTotalClientUsage() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
            return;
        // Uses the same client traffic request as sendClientApiRequest, but reduces the response
        // to a single usage sum.
        getNetworkDataManager().requestClientTraffic()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject jsonObject = response.body() == null ? null : new JSONObject(response.body().string());
                            if (jsonObject != null) {
                                ClientConnectedResult apiResult = new ClientConnectedResult(jsonObject, response.code());
                                DialogUtil.getInstance().showInfoDialog(response.code());
                                calculateTotalUsage(apiResult);
                            } else {
                                mTotalClientUsage.setValue((long) 0);
                            }
                        },
                        error -> {
                            mTotalClientUsage.setValue(null);
                        }
                );
    }


    /**
     * The getters return the mutable holders themselves, so callers can both observe them and set
     * values on them.
     */
    public MutableLiveData<ClientConnectedModel> getMutableAverageClientData() {
        return mAverageClientData;
    }

    public MutableLiveData<HashMap<String, ArrayList<Number[]>>> getChartData() {
        return mChartData;
    }

    public MutableLiveData<List<ClientData>> getMutableClientData() {
        return mClientData;
    }

    public MutableLiveData<Double> getTotalClients() {
        return mTotalClients;
    }

    public MutableLiveData<HashMap<String, Double>> getClientSourceData() {
        return mClientSourceData;
    }

    public MutableLiveData<Long> getTotalClientUsage() {
        return mTotalClientUsage;
    }

}
