/*
 * Fetches data plans, usage intervals and usage forecasts through the network data manager and
 * publishes each response in its own LiveData. Each send method skips the call when no network is
 * available and mocking is off. Otherwise it runs the request on getSchedulerThread(), handles the
 * result on the Android main thread, wraps the response body as JSON with the HTTP status code,
 * shows an info dialog for that code and sets the LiveData; a failed request sets null instead.
 * createCarrierList does not read the LiveData: it works only on the lists passed in, joining them
 * by carrier name for the account id stored in preferences, and returns rows sorted by share of
 * the plan used.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.DataPlanApiResult;
import com.telretra.netcloud.manager.api.ModemUsageIntervalApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;


/**
 * ViewModel class for Modem Usage
 */
public class ModemUsageViewModel extends BaseViewModel {

    /**
     * Latest data plan result, set on the main thread; null after a failed request.
     */
    private MutableLiveData<DataPlanApiResult> mDataPlanResult;
    private MutableLiveData<ModemUsageIntervalApiResult> mIntervalUsageResult;
    private MutableLiveData<ModemUsageIntervalApiResult> mForecastResult;

    // Comparator that sorts by usage percentage of the plan limit, highest first
    private static final Comparator<ModemUsageUIData> USAGE_COMPARATOR = new Comparator<ModemUsageUIData>() {
        // Entries with zero usage or zero plan limit are treated as zero percent
        @Override
        public int compare(ModemUsageUIData d1, ModemUsageUIData d2) {
            // Null entries sort after all non-null ones.
            if (d1 == null && d2 == null)
                return 0;
            if (d2 == null)
                return -1;
            if (d1 == null)
                return 1;

            // Percentage of the plan limit. Comparing p2 with p1 orders the highest first, so 2 GB
            // of an 8 GB plan (25.0) comes before 1 GB of a 10 GB plan (10.0).
            double p1 = (d1.getTotalDataUsedBytes() == 0 || d1.getPlanLimitBytes() == 0) ? 0 : (d1.getTotalDataUsedBytes().doubleValue() / d1.getPlanLimitBytes().doubleValue()) * 100;
            double p2 = (d2.getTotalDataUsedBytes() == 0 || d2.getPlanLimitBytes() == 0) ? 0 : (d2.getTotalDataUsedBytes().doubleValue() / d2.getPlanLimitBytes().doubleValue()) * 100;
            return Double.compare(p2, p1);
        }
    };

    /**
     * All three LiveData start without a value, so observers receive nothing until a request
     * finishes.
     */
    public ModemUsageViewModel() {
        mDataPlanResult = new MutableLiveData<>();
        mIntervalUsageResult = new MutableLiveData<>();
        mForecastResult = new MutableLiveData<>();
    }

    /**
     * Matches when the stored carrier name equals carrierName ignoring case, as the matching
     * in createCarrierList does.
     */
    private boolean contains(String carrierName, ArrayList<ModemUsageIntervalData> intervalUsageData) {
        for (int i = 0; i < intervalUsageData.size(); i++) {
            if (intervalUsageData.get(i).getCarrierName().equalsIgnoreCase(carrierName)) {
                return true;
            }
        }

        return false;
    }
    /**
     * Returns the first entry whose carrier name contains carrierName as a case-sensitive
     * substring, or null when none does. A stored "Carrier X" matches "Carrier", but "carrier x"
     * does not match "Carrier X".
     */
    private ModemUsageIntervalData getDataByCarrierName(String carrierName, ArrayList<ModemUsageIntervalData> intervalUsageData) {
        for (int i = 0; i < intervalUsageData.size(); i++) {
            if (intervalUsageData.get(i).getCarrierName().contains(carrierName)) {
                return intervalUsageData.get(i);
            }
        }

        return null;
    }

    /**
     * This method creates the ArrayList of modem usage for UI from Data plan list, modem interval usage list and forecast list
     * @param dataPlans
     * @param intervalUsageData
     * @param value
     * @param forecastData
     * @return
     */
    public ArrayList<ModemUsageUIData> createCarrierList(ArrayList<DataPlanData> dataPlans, ArrayList<ModemUsageIntervalData> intervalUsageData, Long value,
                                                         ArrayList<ModemUsageIntervalData> forecastData) {
        ArrayList<ModemUsageUIData> liftData = new ArrayList<>();
        ArrayList<ModemUsageUIData> filteredData = new ArrayList<>();

        // The account id comes from preferences with "0" as the default; only plans whose account
        // id equals it, ignoring case, produce rows.
        String currentId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        for (DataPlanData dataPlan : dataPlans) {
            if (currentId.equalsIgnoreCase(dataPlan.getAccountId())) {
                // For each usage list of the plan's carrier, one row is added per forecast list of
                // that carrier, or a single row without forecast when none matches. Duplicate
                // usage or forecast entries for a carrier therefore yield several rows.
                for (ModemUsageIntervalData data : intervalUsageData) {
                    if (data.getCarrierName().equalsIgnoreCase(dataPlan.getCarrierName())) {
                        boolean forecastFound = false;
                        for (ModemUsageIntervalData forecast : forecastData) {
                            if (forecast.getCarrierName().equalsIgnoreCase(dataPlan.getCarrierName())) {
                                liftData.add(new ModemUsageUIData(dataPlan, data, value, forecast));
                                forecastFound = true;
                            }
                        }
                        if (!forecastFound)
                            liftData.add(new ModemUsageUIData(dataPlan, data, value, (ModemUsageIntervalData) null));
                    }
                }
                // A plan with no usage list still gets a row, with null usage and the forecast
                // found by substring match, so a carrier that has only a forecast can still be
                // listed.
                if (!contains(dataPlan.getCarrierName(), intervalUsageData))
                    liftData.add(new ModemUsageUIData(dataPlan, null, value, getDataByCarrierName(dataPlan.getCarrierName(), forecastData)));
            }
        }

        // Carriers with neither forecast nor usage are not shown.
        for (ModemUsageUIData data : liftData) {
            if (!(data.getforecastBytes() == 0 && data.getTotalDataUsedBytes() == 0))
                filteredData.add(data);
        }

        // Collections.sort is stable, so rows with equal percentages keep the order in which they
        // were added.
        Collections.sort(filteredData, USAGE_COMPARATOR);
        return filteredData;
    }

    // call dataplan api
    public void sendDataPlanRequest() {
        // if network is unavailable and mock is not accessible, do not send request
        if (!(DialogUtil.getInstance().isNetworkAvailable() || mIsMocked))
            return;

        // The body is read once into a JSONObject, or null JSON is passed when there is no body.
        // The result keeps the status code, so an error status still reaches observers as a result
        // rather than null. In RxJava an exception while reading or parsing the body goes to the
        // error handler. The dialog is shown for every response code before the value is set.
        getNetworkDataManager().getDataPlan()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            JSONObject json = null;
                            if (data.body() != null)
                                json = new JSONObject(data.body().string());
                            DataPlanApiResult result = new DataPlanApiResult(json, data.code());
                            DialogUtil.getInstance().showInfoDialog(data.code());
                            mDataPlanResult.setValue(result);
                        },
                        throwable -> {
                            // Observers must treat null as a failed request; the same holds for
                            // the other two requests.
                            mDataPlanResult.setValue(null);
                        });
    }

    // call modem usage interval api
    public void sendIntervalUsageRequest(final String productTypeID, final String timePeriod, final int limit) {
        // if network is unavailable and mock is not accessible, do not send request
        if (!(DialogUtil.getInstance().isNetworkAvailable() || mIsMocked))
            return;

        // Handled like the data plan request; productTypeID, timePeriod and limit are passed to
        // the interval endpoint.
        getNetworkDataManager().getModemUsageInterval(productTypeID, timePeriod, limit)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            JSONObject json = null;
                            if (data.body() != null)
                                json = new JSONObject(data.body().string());
                            ModemUsageIntervalApiResult result = new ModemUsageIntervalApiResult(json, data.code());
                            DialogUtil.getInstance().showInfoDialog(data.code());
                            mIntervalUsageResult.setValue(result);
                        },
                        throwable -> {
                            mIntervalUsageResult.setValue(null);
                        });
    }

    // call forecast api
    public void sendForecastRequest(final String productTypeID, final int limit) {
        // if network is unavailable and mock is not accessible, do not send request
        if (!(DialogUtil.getInstance().isNetworkAvailable() || mIsMocked))
            return;

        // Handled like the data plan request, with productTypeID and limit for the forecast
        // endpoint. The result goes to its own LiveData, so forecast and recorded usage arrive and
        // are observed separately.
        getNetworkDataManager().getModemUsageForecast(productTypeID, limit)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            JSONObject json = null;
                            if (data.body() != null)
                                json = new JSONObject(data.body().string());
                            ModemUsageIntervalApiResult result = new ModemUsageIntervalApiResult(json, data.code());
                            DialogUtil.getInstance().showInfoDialog(data.code());
                            mForecastResult.setValue(result);
                        },
                        throwable -> {
                            mForecastResult.setValue(null);
                        });
    }

    // getters
    public MutableLiveData<DataPlanApiResult> getDataPlanResult() {
        // Returns the MutableLiveData itself, so callers can both observe it and set values on it;
        // the other two getters do the same.
        return mDataPlanResult;
    }

    public MutableLiveData<ModemUsageIntervalApiResult> getIntervalUsageResult() {
        return mIntervalUsageResult;
    }

    public MutableLiveData<ModemUsageIntervalApiResult> getForecastResult() {
        return mForecastResult;
    }
}
