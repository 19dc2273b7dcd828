/*
 * Fetches security statistics over the network and publishes them to LiveData for the UI. The
 * summary path chains four requests through sendSecurityListRequest: current blocked web threats,
 * historical blocked web threats, current policy violations, then historical policy violations.
 * Each request is started from the previous one's success callback. After each historical count
 * arrives the matching percent change is computed, and after the last one generateUiData posts two
 * summary rows. sendSecurityThreatsRequest is a separate single request that posts a per-category
 * or per-policy threat list, which generatePolicyViolationsUIData can trim into UI items.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.SecurityListApiResult;
import com.telretra.netcloud.manager.api.SecurityThreatsApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * SecurityViewModel loads the blocked web threat and policy violation statistics for display.
 */
public class SecurityViewModel extends BaseViewModel {

    /**
     * Holds the two summary rows posted to mutableSecurityListData. generateUiData replaces it
     * with a new list each time it runs.
     */
    List<SecurityListData> securityListData = new ArrayList<>();
    /**
     * Receives the two-row summary once the whole four-request chain succeeds, or null if any
     * request in it reaches the error callback.
     */
    MutableLiveData<List<SecurityListData>> mutableSecurityListData = new MutableLiveData<>();
    MutableLiveData<List<SecurityThreatData>> mutableWebThreatsDataByCategoryList = new MutableLiveData<>();
    MutableLiveData<List<SecurityThreatData>> mutableWebThreatsDataByPolicyList = new MutableLiveData<>();
    /**
     * Counts stored by the chained summary requests; each current count is compared with its
     * historical count to derive the percent changes.
     */
    long mCurrentBlockedWebThreatsCount, mCurrentPolicyViolationsCount, mHistoricalBlockedWebThreatsCount, mHistoricalPolicyViolationsCount;
    /**
     * Flags recorded when a summary request is sent; the response handler reads the historical
     * flags to decide whether a result is a current or a historical count, so starting another
     * summary request before a response arrives changes how that response is stored.
     */
    boolean mIsBlockedWebThreats, mIsBlockedWebThreatsHistorical, mIsPolicyViolationHistorical, mIsPercentageIncreaseBlockedWebThreats, mIsPercentageIncreasePolicyViolations;
    /**
     * Percent magnitudes; the direction of the change is carried by the mIsPercentageIncrease
     * flags, not by the sign.
     */
    float mPercentageDifferenceBlockedWebThreats, mPercentageDifferencePolicyViolations;

    private MutableLiveData<SecurityListApiResult> blockedWebThreatsApiResult = new MutableLiveData<>();
    /**
     * Receives the unsuccessful result of whichever request in the summary chain failed.
     */
    private MutableLiveData<SecurityListApiResult> errorApiResult = new MutableLiveData<>();
    /**
     * Error LiveData for the by-category and by-policy threat requests; each is set only from its
     * matching branch.
     */
    private MutableLiveData<SecurityThreatsApiResult> webThreatByCategoryErrorApiResult = new MutableLiveData<>();
    private MutableLiveData<SecurityThreatsApiResult> webThreatByPolicyErrorApiResult = new MutableLiveData<>();

    private MutableLiveData<SecurityListApiResult> blockedPolicyApiResult = new MutableLiveData<>();
    private MutableLiveData<SecurityThreatsApiResult> securityThreatsApiResult = new MutableLiveData<>();


    /**
     * Called only from the main-thread success callback, which is why setValue is usable here; the
     * counts and percentages it reads must already be filled in by the earlier requests in the
     * chain. A new list is built on each run.
     */
    private void generateUiData() {
        securityListData = new ArrayList<>();

        SecurityListData blockedWebThreatsData = new SecurityListData();
        blockedWebThreatsData.setVisits(mCurrentBlockedWebThreatsCount);
        blockedWebThreatsData.setPercentChange(mPercentageDifferenceBlockedWebThreats);
        blockedWebThreatsData.setIncreaseInPercent(mIsPercentageIncreaseBlockedWebThreats);
        blockedWebThreatsData.setTitle("Blocked Web Threats");

        // The label is fixed at 7 days, matching the range that every follow-up request in the
        // chain asks for, whatever range the first request used.
        blockedWebThreatsData.setPastDays(String.format(Locale.US,"Last %d days", 7));
        securityListData.add(blockedWebThreatsData);

        SecurityListData blockedPolicyViolationsData = new SecurityListData();
        blockedPolicyViolationsData.setVisits(mCurrentPolicyViolationsCount);
        blockedPolicyViolationsData.setPercentChange(mPercentageDifferencePolicyViolations);
        blockedPolicyViolationsData.setIncreaseInPercent(mIsPercentageIncreasePolicyViolations);
        blockedPolicyViolationsData.setTitle("Blocked Policy Violations");
        blockedPolicyViolationsData.setPastDays(String.format(Locale.US,"Last %d days", 7));
        securityListData.add(blockedPolicyViolationsData);
        mutableSecurityListData.setValue(securityListData);
    }



    /**
     * Converts up to pageLimit entries, in list order, into UI items. The break runs after the
     * item is added, so pageLimit 3 with five entries gives three items. A pageLimit of zero or
     * less never matches the check, so every entry is converted, and an empty list gives an empty
     * result.
     */
    public List<WebThreatUiData> generatePolicyViolationsUIData(List<SecurityThreatData> securityThreatDataList, int pageLimit) {

        List<WebThreatUiData> objUiDataSummary = new ArrayList<>();

        for (int incCount = 0; incCount < securityThreatDataList.size(); incCount++) {
            // Visits passes through its string form into a long, so it must print as a whole
            // number or parseLong throws.
            WebThreatUiData webThreatUiData = new WebThreatUiData(Long.parseLong(String.valueOf(securityThreatDataList.get(incCount).getVisits())), securityThreatDataList.get(incCount).getDomain());
            objUiDataSummary.add(webThreatUiData);

            if (incCount == pageLimit - 1) {
                break;
            }
        }
        return objUiDataSummary;
    }



    /**
     * Sends one summary request and, on success, starts the next step of the chain from its
     * callback. Only this first call uses the caller's mTimeRange; every follow-up request passes
     * 7.
     */
    public void sendSecurityListRequest(int mTimeRange, boolean blockedWebThreatHistorical, boolean isBlockedWebThreat) {


        // The historical argument is stored under the web-threat flag or the policy-violation
        // flag, depending on which count is requested; the other flag keeps its value.
        if (isBlockedWebThreat) {
            mIsBlockedWebThreats = true;
            mIsBlockedWebThreatsHistorical = blockedWebThreatHistorical;
        }
        if (!isBlockedWebThreat) {
            mIsBlockedWebThreats = false;
            mIsPolicyViolationHistorical = blockedWebThreatHistorical;
        }

        // With no network and no mock mode nothing is sent and no LiveData is updated, so
        // observers get no callback at all.
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {

            // The request runs on the scheduler from getSchedulerThread and results are handled on
            // the Android main thread, so the setValue calls below run on the main thread.
            getNetworkDataManager().fetchSecurityList(mTimeRange, blockedWebThreatHistorical, isBlockedWebThreat).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {


                        // A missing body yields a null JSONObject, which is still passed to the
                        // result wrapper together with the status code.
                        JSONObject jsonObject = response.body() == null ? null :
                                new JSONObject(response.body().string());
                        SecurityListApiResult objSecurityListResult = new SecurityListApiResult(jsonObject, response.code());

                        // The dialog call is made for every response code, before success is
                        // checked.
                        DialogUtil.getInstance().showInfoDialog(response.code());

                        if (objSecurityListResult.isSuccessful()) {

                            // Each count is fetched for the current period first, then for the historical one.
                            if (isBlockedWebThreat) {
                                // Reads the field set when the request was sent rather than the
                                // lambda argument; the two agree while the requests in the chain
                                // run one at a time.
                                if (!mIsBlockedWebThreatsHistorical) {
                                    mCurrentBlockedWebThreatsCount = objSecurityListResult.getSecurityListData();
                                    sendSecurityListRequest(7, true, true);

                                } else {
                                    mHistoricalBlockedWebThreatsCount = objSecurityListResult.getSecurityListData();
                                    calculatePercentChangeInThreats();
                                    sendSecurityListRequest(7, false, false);


                                }
                            } else {
                                if (!mIsPolicyViolationHistorical) {
                                    mCurrentPolicyViolationsCount = objSecurityListResult.getSecurityListData();
                                    sendSecurityListRequest(7, true, false);

                                } else {
                                    mHistoricalPolicyViolationsCount = objSecurityListResult.getSecurityListData();
                                    calculatePercentChangeInViolations();
                                    // Final step of the chain: both percent changes are known by
                                    // now, so the summary rows can be built.
                                    generateUiData();
                                }
                            }
                        } else {
                            // The chain stops here, so no later step is requested and
                            // generateUiData does not run.
                            errorApiResult.setValue(objSecurityListResult);
                        }
                    },
                    throwable -> {
                        // Any error delivered to this callback clears the summary to null,
                        // whichever step of the chain it came from.
                        mutableSecurityListData.setValue(null);
                    });
        }
    }



    /**
     * Sends a single threat-list request; byCategory chooses which list and which error LiveData
     * receive the outcome. Unlike the summary path, it starts no follow-up request.
     */
    public void sendSecurityThreatsRequest(int timeRange, boolean byCategory) {


        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().fetchSecurityThreats(timeRange, byCategory).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

                        JSONObject jsonObject = response.body() == null ? null :
                                new JSONObject(response.body().string());


                        SecurityThreatsApiResult objSecurityThreatsApiResult = new SecurityThreatsApiResult(jsonObject, response.code());

                        DialogUtil.getInstance().showInfoDialog(response.code());
                        if (byCategory) {
                            if (objSecurityThreatsApiResult.isSuccessful()) {
                                List<SecurityThreatData> securityThreatDataList = objSecurityThreatsApiResult.getSecurityThreatsData();
                                mutableWebThreatsDataByCategoryList.setValue(securityThreatDataList);

                            } else {
                                webThreatByCategoryErrorApiResult.setValue(objSecurityThreatsApiResult);

                            }
                        } else {
                            if (objSecurityThreatsApiResult.isSuccessful()) {
                                List<SecurityThreatData> securityThreatDataList = objSecurityThreatsApiResult.getSecurityThreatsData();
                                mutableWebThreatsDataByPolicyList.setValue(securityThreatDataList);

                            } else {
                                webThreatByPolicyErrorApiResult.setValue(objSecurityThreatsApiResult);

                            }
                        }

                    },
                    throwable -> {
                        // The error callback does not know which kind of list was requested, so it
                        // clears both.
                        mutableWebThreatsDataByPolicyList.setValue(null);
                        mutableWebThreatsDataByCategoryList.setValue(null);
                    });
        }
    }

    /**
     * This function will calculate the percentage change for Blocked web threats
     */
    private void calculatePercentChangeInThreats(){
        // If the historical count is zero, the result is 0% flagged as an increase, which avoids
        // dividing by it. Otherwise the change is relative to the historical count: 150 against
        // 100 gives 50% up, 80 against 100 gives 20% down, and 0 against 100 gives 100% down.
        // Equal counts land in the else branch as 0% with the increase flag false.
        if(mHistoricalBlockedWebThreatsCount!=0) {
            if (mCurrentBlockedWebThreatsCount > mHistoricalBlockedWebThreatsCount) {
                float value = mCurrentBlockedWebThreatsCount - mHistoricalBlockedWebThreatsCount;
                mPercentageDifferenceBlockedWebThreats = (value / mHistoricalBlockedWebThreatsCount) * 100;
                mIsPercentageIncreaseBlockedWebThreats = true;
            } else {
                float value = (mHistoricalBlockedWebThreatsCount - mCurrentBlockedWebThreatsCount);
                mPercentageDifferenceBlockedWebThreats = (value / mHistoricalBlockedWebThreatsCount) * 100;
                mIsPercentageIncreaseBlockedWebThreats = false;
            }
        }else {
            mPercentageDifferenceBlockedWebThreats=0;
            mIsPercentageIncreaseBlockedWebThreats=true;
        }
    }

    /**
     * This function will calculate the percentage change for Policy violations
     */
    private void calculatePercentChangeInViolations() {
        // Same rule as for web threats: 30 current against 20 historical gives 10/20*100 = 50% up.
        // With both counts zero, the zero check sends it to the else branch, which gives 0%
        // flagged as an increase.
        if (mHistoricalPolicyViolationsCount != 0) {
            if (mCurrentPolicyViolationsCount > mHistoricalPolicyViolationsCount) {
                // The difference is computed in long arithmetic and then widened to float, so the
                // division keeps fractions: 5 against 4 gives 1/4*100 = 25, not 0.
                float value = mCurrentPolicyViolationsCount - mHistoricalPolicyViolationsCount;
                mPercentageDifferencePolicyViolations = (value / mHistoricalPolicyViolationsCount) * 100;
                mIsPercentageIncreasePolicyViolations = true;
            } else {
                float value = (mHistoricalPolicyViolationsCount - mCurrentPolicyViolationsCount);
                mPercentageDifferencePolicyViolations = (value / mHistoricalPolicyViolationsCount) * 100;
                mIsPercentageIncreasePolicyViolations = false;
            }
        } else {
            mPercentageDifferencePolicyViolations=0;
            mIsPercentageIncreasePolicyViolations=true;
        }
    }

    /******Getters Start*******/
    public MutableLiveData<SecurityListApiResult> getErrorApiResult() {
        return errorApiResult;
    }

    /**
     * Emits the two summary rows after a fully successful chain, or null after an error callback.
     */
    public MutableLiveData<List<SecurityListData>> getMutableSecurityListData() {
        return mutableSecurityListData;
    }

    public MutableLiveData<SecurityThreatsApiResult> getSecurityThreatByCategoryApiError() {
        return webThreatByCategoryErrorApiResult;
    }

    public MutableLiveData<SecurityThreatsApiResult> getSecurityThreatByPolicyApiError() {
        return webThreatByPolicyErrorApiResult;
    }

    public MutableLiveData<List<SecurityThreatData>> getSecurityThreatsByCategoryList() {
        return mutableWebThreatsDataByCategoryList;
    }

    public MutableLiveData<List<SecurityThreatData>> getSecurityThreatsByPolicyList() {
        return mutableWebThreatsDataByPolicyList;
    }

    /******Getters END*******/
}
