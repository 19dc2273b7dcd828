/*
 * Backs the subscription screens by fetching account, device and license data and turning it into
 * display values. Each request method checks the network (unless mIsMocked is set), runs one
 * repository call on getSchedulerThread(), parses the response body into a JSONObject on the main
 * thread, wraps it with the HTTP code in a result object, and posts that to one of the
 * MutableLiveData fields, which callers observe through the getters. Most requests post null on
 * error. The regrade post starts a second call only when the first answers 202. The synchronous
 * helpers build lists of devices and licenses from parsed data, deriving status, days left, seats
 * and quantity from the SKU name and dates.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import app.di.AppConstants;

import com.telretra.netcloud.manager.api.DeviceLicenseApiResult;
import com.telretra.netcloud.manager.api.DeviceLicenseRegradeApiResult;
import com.telretra.netcloud.manager.api.SkuApiResult;
import com.telretra.netcloud.manager.api.SubscriptionCommerceApiResult;
import com.telretra.netcloud.manager.api.SubscriptionEntitlementsApiResult;
import com.telretra.netcloud.manager.api.SubscriptionEssentialsApiResult;
import com.telretra.netcloud.manager.api.SubscriptionLicenseGetResult;
import com.telretra.netcloud.manager.api.SubscriptionSummaryApiResult;
import com.telretra.netcloud.manager.retrofit.NetCloudRepository;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field below holds the latest result of one request and is returned as-is by its getter. A
 * request posts to its field with setValue on the main thread, so a screen sees only the newest
 * value. The Essentials and Advanced streams share one result type and are told apart only by the
 * flag passed to the repository.
 */
public class SubscriptionViewModel extends BaseViewModel {
    private MutableLiveData<SubscriptionSummaryApiResult> mSubscriptionSummaryApiResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionEssentialsApiResult> mSubscriptionEssentialsApiResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionEssentialsApiResult> mSubscriptionAdvancedApiResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionCommerceApiResult> mSubscriptionCommerceApiResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionEntitlementsApiResult> mSubscriptionEntitlementsApiResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionEntitlementsApiResult> mSubscriptionNonCompliantApiResult = new MutableLiveData<>();
    private MutableLiveData<DeviceLicenseRegradeApiResult> mLicenseRegradeResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionLicenseGetResult> mSubscriptionLicenseResult = new MutableLiveData<>();
    private MutableLiveData<SkuApiResult> mSkuResult = new MutableLiveData<>();
    private MutableLiveData<Integer> mLicenseCount = new MutableLiveData<>();
    private MutableLiveData<Boolean> mStatus = new MutableLiveData<>();
    // Maps hardware series keys to their model and renewal package names.
    private  String modelJson = "{\"01d65514-1c05-4d6f-a807-167e485e4825\":{\"model\":\"IBR900-FIPS\",\"package\":\"Renewal NetCloud Essentials for FIPS Mobile Routers\"},\"042c1f89-812d-44ac-9291-0fbea706be48\":{\"model\":\"IBR650B\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"0661e7cd-8c28-4085-9e03-63b4c500aad4\":{\"model\":\"Unknown\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"0dfd0d5b-d9a2-492b-93d2-8f71bf34b4ad\":{\"model\":\"MBR900\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"13e91049-a09e-40c5-b01f-f4765ba45801\":{\"model\":\"IBR600RB\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"19abe593-87db-49b5-9d3f-462f986130a5\":{\"model\":\"CX111\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"206412c4-0d40-46ee-bb43-9281cdfd0947\":{\"model\":\"AER1650\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"3b50ea19-6c34-4e1e-a7f2-28e8400e1fab\":{\"model\":\"MBR800\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"42875282-b70a-4068-92c9-6bf77cfa0550\":{\"model\":\"AER3150\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"43202ee3-6c3c-431e-9c9e-28d62bb181c2\":{\"model\":\"CBA750\",\"package\":\"Renewal NetCloud Essentials for LTE Adapters\"},\"4d1b6ead-006f-4724-9197-e63ff49f316d\":{\"model\":\"IBR200\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"4eedc8c1-642d-4f9b-88b0-a0e3357ff155\":{\"model\":\"MBR1400v2\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"59707aa2-b553-49a3-94c8-f31e133ad01f\":{\"model\":\"IBR1100\",\"package\":\"Renewal NetCloud Essentials for Mobile\"},\"5b06f1b5-72ef-459b-b29c-cdce72ef5af1\":{\"model\":\"CTR500\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"698875d1-a0a1-4b04-9906-035b5248bf68\":{\"model\":\"CBA750B\",\"package\":\"Renewal NetCloud Essentials for LTE Adapters\"},\"6b49b8c0-ae10-4c28-9b5f-4c23f1ad2ac6\":{\"model\":\"MBR1200B\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"764663f7-6a41-4d12-9ce2-41ac55b9fc6f\":{\"model\":\"IBR600C\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"7de8cd44-737b-45fb-b3aa-4a10420cfb29\":{\"model\":\"CBR450\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"81b7187e-c0d3-419f-953d-8449680fe16e\":{\"model\":\"IBR1150\",\"package\":\"Renewal NetCloud Essentials for Mobile\"},\"96846ba8-7da2-4099-97fa-8fd9a37a4526\":{\"model\":\"CBA550\",\"package\":\"Renewal NetCloud Essentials for LTE Adapters\"},\"a44dd05a-950d-4b99-992e-eb4682d9c237\":{\"model\":\"CBA850\",\"package\":\"Renewal NetCloud Essentials for LTE Adapters\"},\"a4961d49-2d0c-40db-83be-b2116548157c\":{\"model\":\"AER3100\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"a5bd4cf5-c5dd-407a-a55d-2a2e0474e5cf\":{\"model\":\"CVR\",\"package\":\"Renewal NetCloud Essentials for Acme Virtual Router\"},\"a99b719b-7d1f-4ffc-93f9-f80cf07d1b2f\":{\"model\":\"IBR650C\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"b1be9204-2e06-4eb9-a3d6-840882a3a212\":{\"model\":\"IBR350\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"b31f42a6-ec61-47c8-b674-3df391448081\":{\"model\":\"CBA250\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"bd93784b-548e-494c-857c-aa1230d81a5f\":{\"model\":\"IBR600\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"c775194b-9976-49f0-8a48-0e477ea05531\":{\"model\":\"AER1600\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"c82071ab-96ca-4b3d-97ea-5b42520959a6\":{\"model\":\"IBR1700-FIPS\",\"package\":\"Renewal NetCloud Essentials for FIPS Mobile Routers\"},\"cc31605f-6db6-4e7d-9e9b-1133c1f45f1c\":{\"model\":\"IBR650\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"cf037fe6-a80f-47fb-8431-342dcb7086bb\":{\"model\":\"CR4250\",\"package\":\"Renewal NetCloud Essentials for Branch Performance Routers\"},\"d986353f-2a3b-4973-aedb-5b51d67e2576\":{\"model\":\"IBR900\",\"package\":\"Renewal NetCloud Essentials for Mobile\"},\"e5496328-dae4-48d1-bd13-11b828653e1f\":{\"model\":\"MBR1400\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"eda1d837-4fd1-4f3c-9dc0-1e6cd7ac3415\":{\"model\":\"IBR600B\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"ee285903-312a-4835-abfe-6ca98d5de9fa\":{\"model\":\"AER2200-FIPS\",\"package\":\"Renewal NetCloud Essentials for FIPS Branch Routers\"},\"f0c530ee-d201-46c4-a5ea-07c5a2526a62\":{\"model\":\"CBR400\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"f22811ce-3fff-11e7-9ccb-80ee73a6a7b3\":{\"model\":\"IBR1700\",\"package\":\"Renewal NetCloud Essentials for Mobile\"},\"f42d57a3-cdcb-412c-9062-08dc5d015a75\":{\"model\":\"IBR650RB\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"fb9718d6-3fff-11e7-9ccb-80ee73a6a7b3\":{\"model\":\"AER2200\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"fd667034-1786-4b51-be7e-931c50261705\":{\"model\":\"MBR1000\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"23e1d592-830b-472c-8248-cc0cbe333c6c\":{\"model\":\"AER2100\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"043da5fe-4000-11e7-9ccb-80ee73a6a7b3\":{\"model\":\"AER2250\",\"package\":\"Renewal NetCloud Essentials for Branch Routers\"},\"0fc264ec-516c-42a1-8664-674a4bd1fbdf\":{\"model\":\"IBR950\",\"package\":\"Renewal NetCloud Essentials for Mobile\"},\"c8d28471-815e-4fd9-aaa0-58eaf7169205\":{\"model\":\"IBR950-FIPS\",\"package\":\"Renewal NetCloud Essentials for FIPS Mobile Routers\"},\"1a48917d-05e4-48a3-b0de-8402c664519e\":{\"model\":\"3200v\",\"package\":\"Renewal NetCloud Essentials for Acme Virtual Router\"},\"3372f4b1-7ed5-41ec-86d9-041a4ed24be6\":{\"model\":\"MBR1200\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"a2dae34b-a3e6-465d-a2a3-b269dd569521\":{\"model\":\"CBR450RB\",\"package\":\"Renewal NetCloud Essentials for IoT\"},\"81cd5f9b-8d5c-4f1a-918d-3875436722a7\":{\"model\":\"AP22\",\"package\":\"Renewal NetCloud Essentials for Branch Access Points\"}}";

    /**
     * Builds one UnLicensedData per entry, in input order, with MAC, model, serial number and date
     * added. The model is looked up in modelJson by hardware series key. When parseModel returns
     * null (the key is absent, so the JSON lookup throws), the raw hardware series from the
     * attributes is used instead.
     */
    public List<UnLicensedData> getDevicesList(EssentialData result) {
        List<UnLicensedData> deviceData = new ArrayList<>();
        for (int i = 0; i < result.getData().size(); i++) {
            EssentialData.Datum datum = result.getData().get(i);

            // parseModel runs twice for each entry, and each run parses the whole modelJson string
            // again.
            deviceData.add(new UnLicensedData(datum.getAttributes().getMacAddress(), parseModel(datum.getAttributes().getHardwareSeriesKey()) != null ? parseModel(datum.getAttributes().getHardwareSeriesKey()) : datum.getAttributes().getHardwareSeries(), datum.getAttributes().getSerialNumber(), datum.getAttributes().getDateAdded()));
        }
        return deviceData;
    }

    /**
     * For each entry, streams the full list again and keeps entries whose id equals the entry's
     * id. It then combines the matching entry's MAC, series and serial with the outer entry's
     * Essentials end date and Advanced/Essentials flags. With distinct ids, each entry matches
     * only itself and yields one item. Two entries sharing an id give four items, since each
     * matches both. An empty list gives an empty result.
     */
    public List<UnLicensedData> getDevicesList(EssentialAdvancedData result) {
        List<UnLicensedData> list =
                result.getData().stream().flatMap(datum -> result.getData().stream().filter(match -> datum.getId().equals(match.getId()))
                        .map(match -> new UnLicensedData(match.getAttributes().getMacAddress(), match.getAttributes().getHardwareSeries(), match.getAttributes().getSerialNumber(), datum.getAttributes().getEssentialsEndDate(), datum.getAttributes().getHasAdvanced(), datum.getAttributes().getHasEssentials()))
                ).collect(Collectors.toList());

        return list;
    }

    /**
     * Takes the commerce id from the first entry only, ignoring any later ones. The result is ""
     * when the data list is empty.
     */
    public String getSubscriptionCommerceID( CommerceData result) {
        String commerceId = "";
        if(result.getData().size() > 0) {
            commerceId = result.getData().get(0).getAttributes().getCommerceId();
        }
        return commerceId;
    }

    /**
     * Turns a subscription response into display rows. Nothing is built when getData() is empty,
     * even if included entries exist. Otherwise it first indexes the included product entries by
     * id, then resolves each subscription's product relationship id through that index. Every
     * product id referenced by a subscription is expected to be among the included entries.
     */
    public List<SubscriptionLicenseModel> getSubscriptionList(SubscriptionData result) {
        List<SubscriptionLicenseModel> list = new ArrayList<>();
        if(result.getData().size() > 0) {
            // Maps included id to a SkuModel of feature-list name and SKU. A later included entry
            // with the same id replaces an earlier one.
            HashMap<String, SkuModel> skuMap = new HashMap();

            for (int i = 0; i < result.getIncluded().size(); i++) {

                String skuName = result.getIncluded().get(i).getAttributes().getFeatureListName();
                String skuId = result.getIncluded().get(i).getAttributes().getSku();

                skuMap.put(result.getIncluded().get(i).getId(), new SkuModel(skuName, skuId));
            }

            for (int i = 0; i < result.getData().size(); i++) {

                SubscriptionData.Attributes datum = result.getData().get(i).getAttributes();

                SubscriptionLicenseModel model = new SubscriptionLicenseModel();
                // The feature-list name, with null replaced by "-", is the key for every
                // name-based rule below. The status, days, seats and quantity rules all match on
                // substrings of it.
                String skuName = licenseName(skuMap.get(result.getData().get(i).getRelationships().getProduct().getData().getId()).getName());

                model.setName(skuName);
                // Dates are parsed twice: these Date values drive the status and day calculations,
                // and parseLicenseDate below produces the values stored for display.
                Date startDate = DateUtil.parseDateFromString(datum.getStartDate());
                Date endDate = DateUtil.parseDateFromString(datum.getEndDate());

                // A missing start or end date makes the status NON_COMPLIANT. The getters for days
                // and seats then return -1 because the end date is null.
                AppConstants.LicenseStatus licenseStatus = getLicenseStatus(skuName, startDate, endDate);

                model.setStatus(licenseStatus.toString());
                model.setStartDate(DateUtil.parseLicenseDate(datum.getStartDate()));
                model.setEndDate(DateUtil.parseLicenseDate(datum.getEndDate()));
                model.setDaysRemaining(getDateRemaining(skuName, endDate));
                model.setLicensed(getAssignedSeats(skuName, endDate, datum.getAssignedSeats()));
                model.setQuantity(getQuantity(skuName, datum.getQuantity()));
                model.setSku(skuMap.get(result.getData().get(i).getRelationships().getProduct().getData().getId()).getSkuName());

                list.add(model);
            }
        }
        return list;
    }

    /**
     * Gives "-" for a null name, so the lowercase and contains checks in the helpers never receive
     * null.
     */
    private String licenseName(String name) {
        return name == null ? "-" : name;
    }

    /**
     * Days from now until the end date, via DateUtil.daysBetween. A null end date gives -1. A past
     * end date gives 0, except for names containing "ncm api", "router sdk" or "non-compliant",
     * which give -1. For example, an expired "Router SDK" license gives -1, while an expired
     * license with another name gives 0.
     */
    private int getDateRemaining(String skuName, Date endTime) {
        if(endTime == null) return -1;

        Date now = new Date();

        int daysRemaining = 0;
        if(endTime.after(now)) {
            daysRemaining = DateUtil.daysBetween(now, endTime);
        } else {
            // Each contains check lowercases the name again. The matching is case-insensitive on
            // the name but uses the lowercase literals as written.
            if(skuName.toLowerCase().contains("ncm api") || skuName.toLowerCase().contains("router sdk") || skuName.toLowerCase().contains("non-compliant")) {
                daysRemaining = -1;
            }
        }

        return daysRemaining;
    }

    /**
     * Hides the quantity as -1 for the same three name kinds that getDateRemaining treats
     * specially. Every other name returns the API quantity unchanged, including 0.
     */
    private int getQuantity(String skuName, int quantity) {
        skuName = skuName.toLowerCase();

        if(skuName.contains("ncm api") || skuName.contains("router sdk") || skuName.contains("non-compliant"))
            return -1;

        return quantity;
    }

    /**
     * Returns the assigned seat count unless a rule gives -1. The rules are: a null end date; a
     * "non-compliant" name whose end date has passed; or a name containing one of the client,
     * perimeter, "ncm api" or "router sdk" phrases. A non-compliant license still within its dates
     * keeps its seat count.
     */
    private int getAssignedSeats(String skuName, Date endTime, int seats) {
        if(endTime == null) return -1;

        skuName = skuName.toLowerCase();

        Date now = new Date();
        // Uses strict before(), so an end time exactly equal to now is not treated as expired
        // here.
        if(skuName.contains("non-compliant") && endTime.before(now)) return -1;

        if(skuName.contains("cradlecare netcloud perimeter client") || skuName.contains("netcloud client standard") || skuName.contains("netcloud perimeter client") || skuName.contains("ncm api") || skuName.contains("router sdk")) {
            return -1;
        }

        return seats;
    }

    /**
     * Checks in a fixed order, and the first match wins. Missing dates give NON_COMPLIANT. A
     * "non-compliant" name gives NON_COMPLIANT regardless of dates. A start after now gives
     * PENDING_ACTIVE. An end before now gives EXPIRED. Anything else is ACTIVE.
     */
    private AppConstants.LicenseStatus getLicenseStatus(String skuName, Date startTime, Date endTime) {
        if(startTime == null || endTime == null) return AppConstants.LicenseStatus.NON_COMPLIANT;

        AppConstants.LicenseStatus status = AppConstants.LicenseStatus.ACTIVE;

        Date now = new Date();

        if(skuName.toLowerCase().contains("non-compliant")) {
            status = AppConstants.LicenseStatus.NON_COMPLIANT;
        } else if(startTime.after(now)) {
            status = AppConstants.LicenseStatus.PENDING_ACTIVE;
        } else if(endTime.before(now)) {
            status = AppConstants.LicenseStatus.EXPIRED;
        }

        return status;
    }

    /**
     * Publishes on mStatus whether no entry in the account settings is still RUNNING or PENDING.
     * It publishes false when isSuccessful() is false. Errors are swallowed and leave mStatus unchanged.
     */
    public void getParentTaskId() {
        // With no network and no mock flag, the method returns without posting, so mStatus keeps
        // its previous value.
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getAccountSettings()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenApiResult -> {
                    if (tokenApiResult.isSuccessful()) {
                        boolean status;

                        JSONObject rootJson = tokenApiResult.body() == null ? null : new JSONObject(tokenApiResult.body().string());
                        JSONArray dataJson = rootJson.getJSONArray("data");

                        // The array under "data" is scanned by getStatusFromResult. An empty array
                        // yields true.
                        status = getStatusFromResult(dataJson);

                        mStatus.setValue(status);
                    } else {
                        mStatus.setValue(false);
                    }
                }, throwable -> {

                });
    }

    /**
     * Collects each entry's attributes.status string. An entry lacking "attributes" or "status",
     * or not a JSONObject-compatible value, prints its stack trace and is skipped. Returns true
     * only when no collected status equals "RUNNING" or "PENDING" exactly (case-sensitive). For
     * example, statuses [COMPLETE, RUNNING] give false, and [COMPLETE] gives true.
     */
    private boolean getStatusFromResult(JSONArray dataJson ) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dataJson.length(); i++) {
            try {
                items.add(((JSONObject) dataJson.get(i)).getJSONObject("attributes").getString("status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return !items.contains("RUNNING") && !items.contains("PENDING");
    }

    /**
     * Looks up a device by MAC address and posts the number of data entries in the response to
     * mLicenseCount. An info dialog keyed on the HTTP code is shown before posting. On error, null
     * is posted so observers can tell a failure from a count.
     */
    public void sendLicenseGetRegradeRequest(String macAddress) {
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager()
                .getDeviceStatusByMac(macAddress)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenApiResult -> {

                    JSONObject rootJson = tokenApiResult.body() == null ? null : new JSONObject(tokenApiResult.body().string());

                    // The HTTP code is kept with the parsed body, so the result object carries
                    // both even when the body is null.
                    DeviceLicenseApiResult result = new DeviceLicenseApiResult(rootJson, tokenApiResult.code());

                    DialogUtil.getInstance().showInfoDialog(tokenApiResult.code());

                    mLicenseCount.setValue(result.getDataCount());

                }, throwable -> {
                    mLicenseCount.setValue(null);
                });

    }

    /**
     * Two-step flow. The follow-up subscription fetch starts only when code() equals 202 for the
     * created task. Any other value publishes nothing. An error in the first step publishes null,
     * and an error in the second step is ignored.
     */
    public void sendLicensePostRegradeRequest(String router_id, String payload, String consumerId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // The repository is kept in a local variable so the nested follow-up call in the success
        // handler uses the same instance.
        NetCloudRepository networkDataManager = getNetworkDataManager();
        networkDataManager
                .createRegradeTask(router_id, payload, consumerId)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenApiResult -> {
                    // Only status 202 starts the follow-up subscription fetch for this router and
                    // consumer. Any other code ends the flow without posting anything.
                    if (tokenApiResult.code() == 202) {
                        networkDataManager
                                .getMacSubscription (router_id,consumerId)
                                .subscribeOn(getSchedulerThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(licenseApiResult -> {
                                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());
                                    DialogUtil.getInstance().showInfoDialog(licenseApiResult.code());
                                    DeviceLicenseRegradeApiResult result = new DeviceLicenseRegradeApiResult(rootJson, consumerId, licenseApiResult.code());
                                    // Both branches post the same result to the same stream. A
                                    // consumerId matching neither "LICENSE" nor "UNLICENSE"
                                    // (ignoring case) posts nothing.
                                    if (consumerId.equalsIgnoreCase("LICENSE")) {
                                        mLicenseRegradeResult.setValue(result);
                                    } else if (consumerId.equalsIgnoreCase("UNLICENSE")) {
                                        mLicenseRegradeResult.setValue(result);
                                    }
                                }, throwable -> {

                                });

                    }
                }, throwable -> {
                    // An error creating the task posts null only for the two recognised consumerId
                    // values. The match is case-insensitive, as in the success path.
                    if (consumerId.equalsIgnoreCase("LICENSE")) {
                        mLicenseRegradeResult.setValue(null);
                    } else if (consumerId.equalsIgnoreCase("UNLICENSE")) {
                        mLicenseRegradeResult.setValue(null);
                    }
                });

    }

    /**
     * Fetches the account list and posts it, wrapped as an SkuApiResult with its HTTP code, to
     * mSkuResult. Unlike most requests here, success shows no info dialog.
     */
    public void sendSkuGetRequest() {
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getSalesforceAccounts()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(licenseApiResult -> {
                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());

                    SkuApiResult result = new SkuApiResult(rootJson, licenseApiResult.code());

                    mSkuResult.setValue(result);
                }, throwable -> {
                    mSubscriptionLicenseResult.setValue(null);
                });
    }

    /**
     * Requests the account's subscriptions with the flag set to false and marks the result with
     * the same false flag. The result goes to the Advanced stream rather than the Essentials one.
     * The info dialog for the HTTP code is shown before posting.
     */
    public void sendSubscriptionAdvancedRequest(int accountId){
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getEssentialsSubscriptions(false,accountId)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(licenseApiResult -> {
                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());
                    DialogUtil.getInstance().showInfoDialog(licenseApiResult.code());

                    SubscriptionEssentialsApiResult result = new SubscriptionEssentialsApiResult(rootJson, false, licenseApiResult.code());

                    mSubscriptionAdvancedApiResult.setValue(result);
                }, throwable -> {
                    mSubscriptionAdvancedApiResult.setValue(null);
                });
    }

    /**
     * Calls the repository's non-compliant subscriptions endpoint, wraps the response as a
     * SubscriptionCommerceApiResult, and posts it to the commerce stream.
     * getSubscriptionCommerceID reads the commerce id from data of that shape.
     */
    public void sendSubscriptionCommerceRequest(){
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getNonCompliantSubscriptions()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(licenseApiResult -> {
                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());
                    DialogUtil.getInstance().showInfoDialog(licenseApiResult.code());

                    SubscriptionCommerceApiResult result = new SubscriptionCommerceApiResult(rootJson, licenseApiResult.code());

                    mSubscriptionCommerceApiResult.setValue(result);
                }, throwable -> {
                    mSubscriptionCommerceApiResult.setValue(null);
                });
    }

    /**
     * Same endpoint as sendSubscriptionAdvancedRequest, but the flag is true both in the call and
     * in the result, and the result goes to the Essentials stream.
     */
    public void sendSubscriptionEssentialsRequest(int accountId){
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getEssentialsSubscriptions(true,accountId)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(licenseApiResult -> {
                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());
                    DialogUtil.getInstance().showInfoDialog(licenseApiResult.code());
                    SubscriptionEssentialsApiResult  result = new SubscriptionEssentialsApiResult(rootJson,true,licenseApiResult.code());
                    mSubscriptionEssentialsApiResult.setValue(result);
                }, throwable -> {
                    mSubscriptionEssentialsApiResult.setValue(null);
                });
    }

    /**
     * Fetches subscriptions filtered by the given product and subscription id lists for one
     * account. The result goes to mSubscriptionLicenseResult. No info dialog is shown for this
     * request.
     */
    public void sendSubscriptionLicenseGetRequest(ArrayList<String> productIds, int accountId, ArrayList<String> subscriptionIds) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getFilteredSubscriptions(productIds, accountId, subscriptionIds)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(licenseApiResult -> {
                    JSONObject rootJson = licenseApiResult.body() == null ? null : new JSONObject(licenseApiResult.body().string());
                    SubscriptionLicenseGetResult result = new SubscriptionLicenseGetResult(rootJson, licenseApiResult.code());
                    mSubscriptionLicenseResult.setValue(result);
                }, throwable -> {
                    mSubscriptionLicenseResult.setValue(null);
                });
    }

    /**
     * Requests feature entitlements for the account, passing null as the second filter argument.
     * The result is built before the info dialog appears, and posted after it.
     */
    public void sendSubscriptionSummaryRequest(String accountId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager()
                .getFeatureEntitlement(accountId, null)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenApiResult -> {
                    JSONObject rootJson = tokenApiResult.body() == null ? null : new JSONObject(tokenApiResult.body().string());
                    SubscriptionSummaryApiResult result = new SubscriptionSummaryApiResult(rootJson,  tokenApiResult.code());

                    DialogUtil.getInstance().showInfoDialog(tokenApiResult.code());

                    mSubscriptionSummaryApiResult.setValue(result);

                }, throwable -> {
                    mSubscriptionSummaryApiResult.setValue(null);
                });
    }

    /**
     * Fetches subscriptions for the given alert type and account type. On success, the target
     * stream is chosen by the type the result reports through isNonCompliant(). On error, it is
     * chosen by the type passed in. SUBSCRIPTION_NON_COMPLIANT goes to the non-compliant stream,
     * and every other type to the entitlements stream.
     */
    public void sendSubscriptionUnlicensedRequest(String accountId, AppConstants.SubscriptionAlertType nonCompliant, int accountType) {
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager()
                .getSubscriptions(accountId, nonCompliant, accountType)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenApiResult -> {
                    JSONObject rootJson = tokenApiResult.body() == null ? null : new JSONObject(tokenApiResult.body().string());
                    DialogUtil.getInstance().showInfoDialog(tokenApiResult.code());
                    SubscriptionEntitlementsApiResult result = new SubscriptionEntitlementsApiResult(rootJson, nonCompliant, tokenApiResult.code());

                    if(result.isNonCompliant().equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT)) {
                        mSubscriptionNonCompliantApiResult.setValue(result);
                    } else {
                        mSubscriptionEntitlementsApiResult.setValue(result);
                    }
                }, throwable -> {
                    if(nonCompliant.equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT)) {
                        mSubscriptionNonCompliantApiResult.setValue(null);
                    } else {
                        mSubscriptionEntitlementsApiResult.setValue(null);
                    }
                });
    }

    /**
     * Returns the "model" value for a hardware series key from modelJson, or null when the key is
     * absent or its entry lacks "model". The JSONException is printed and swallowed. The string is
     * parsed anew on every call.
     */
    private String parseModel(String s) {
        String model = null;
        try {
            JSONObject jsonObject = new JSONObject( modelJson);
            model = jsonObject.getJSONObject(s).getString("model");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * This and the getters below return the live fields themselves, not copies, so a caller can
     * also post to them with setValue.
     */
    public MutableLiveData<SubscriptionSummaryApiResult> getSubscriptionSummaryApiResult() {
        return mSubscriptionSummaryApiResult;
    }

    public MutableLiveData<DeviceLicenseRegradeApiResult> getLicenseRegradeResult() {
        return mLicenseRegradeResult;
    }


    public MutableLiveData<SubscriptionLicenseGetResult> getSubscriptionLicenseResult() {
        return mSubscriptionLicenseResult;
    }

    public MutableLiveData<SkuApiResult> getSkuResult() {
        return mSkuResult;
    }

    public MutableLiveData<SubscriptionEssentialsApiResult> getSubscriptionEssentialsApiResult() {
        return mSubscriptionEssentialsApiResult;
    }

    public MutableLiveData<SubscriptionEssentialsApiResult> getSubscriptionAdvancedApiResult() {
        return mSubscriptionAdvancedApiResult;
    }

    public MutableLiveData<SubscriptionCommerceApiResult> getSubscriptionCommerceApiResult() {
        return mSubscriptionCommerceApiResult;
    }

    public MutableLiveData<SubscriptionEntitlementsApiResult> getSubscriptionEntitlementsApiResult() {
        return mSubscriptionEntitlementsApiResult;
    }

    public MutableLiveData<SubscriptionEntitlementsApiResult> getSubscriptionNonCompliantApiResult() {
        return mSubscriptionNonCompliantApiResult;
    }

    /**
     * Holds the data count from the last MAC lookup, or null after a failed one.
     */
    public MutableLiveData<Integer> getLicenseCount() {
        return mLicenseCount;
    }
    /**
     * True when no account settings entry is RUNNING or PENDING, and false when the settings call
     * was not successful.
     */
    public MutableLiveData<Boolean> getStatus() {
        return mStatus;
    }
}
