/*
 * Runs a router speed test and publishes every step through LiveData fields that the screen
 * observes. The status request with fetchInterfaceInfo set builds a sorted list of usable WANs and
 * loads the router's net devices. The three-argument startSpeedTestRequest then creates a test and
 * stores its id in mModelId. connectWebSocket streams progress messages through mObserver into
 * processSpeedTestData, which keeps only messages carrying that id. Another path starts a test
 * with a SpeedTestRequest and polls sendSpeedTestGetApiRequest until the test completes, fails or
 * is stopped. REST calls run on getSchedulerThread() and deliver on the Android main thread, where
 * LiveData values are set.
 */
package com.telretra.netcloud.manager.model;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.api.ApiUrls;
import app.di.AppConstants;
import app.util.NetworkHelper;

import com.telretra.netcloud.manager.api.SpeedTestApiRunCountResult;
import com.telretra.netcloud.manager.api.SpeedTestGetApiResult;
import com.telretra.netcloud.manager.api.SpeedTestPutApiResult;
import com.telretra.netcloud.manager.api.SpeedTestStatusApiResult;
import com.telretra.netcloud.manager.retrofit.SocketListener;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.telretra.netcloud.manager.util.SingleLiveEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;

import retrofit2.Response;

/**
 * getNetworkDataManager, getSchedulerThread and mIsMocked are inherited from BaseViewModel; every
 * request returns early when the network is unavailable unless mIsMocked is set.
 */
public class SpeedTestViewModel extends BaseViewModel {

    /**
     * Holds the SpeedTestModel parsed from the latest successful create response; each later
     * create overwrites it.
     */
    private SpeedTestModel model;
    private Context context;
    /**
     * Last router id given to the GET poll or run-count call; the poll loop sends it again on each
     * round.
     */
    private String routerId;
    /**
     * Filled by sendSpeedTestStatusRequest with fetchInterfaceInfo set, and read by getNetDeviceid
     * when a create payload is built.
     */
    private ArrayList<NetDevices> mNetDevices;
    private MutableLiveData<List<AppConstants.SpeedTestMetric>> mTestType = new MutableLiveData<>();
    private boolean isSpeedTestStatus = false;
    /**
     * While true, responses to the GET poll, the run-count call and the SpeedTestRequest start are
     * dropped; only that start method resets it, and a runCode of -1 sets it.
     */
    private boolean isStopButtonClicked = false;
    /**
     * Set through setStopSpeedTest; only the GET poll checks it, after it has shown the
     * status-code dialog.
     */
    private boolean mStopSpeedTest = false;

    private double testLatency = 0;
    private double testJitter = 0;

    /**
     * Raw WAN status map, published when the status request runs without fetchInterfaceInfo.
     */
    public MutableLiveData<Map<String, JSONObject>> mSpeedTestStatusData = new MutableLiveData<>();
    private MutableLiveData<Integer> mSpeedTestRunCount = new MutableLiveData<>();
    /**
     * One-shot error text, from a failed poll, start or status request or from a non-success start
     * code.
     */
    private SingleLiveEvent<String> mSpeedTestErrorResponse = new SingleLiveEvent<>();
    private SingleLiveEvent<SpeedTestStatus> mSpeedTestStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> mSpeedTestStopped = new SingleLiveEvent<>();
    private MutableLiveData<List<DeviceWanModel>> mWanDevices = new MutableLiveData<>();
    /**
     * Id of the test created by the three-argument startSpeedTestRequest; processSpeedTestData
     * drops socket messages whose id does not match it as a string.
     */
    private MutableLiveData<String> mModelId = new MutableLiveData<>();

    private SingleLiveEvent<SpeedTestTypeModel> speedTestTypeModelData = new SingleLiveEvent<>();
    private SingleLiveEvent<SpeedTestResultModel> speedTestResultModelData = new SingleLiveEvent<>();
    private SingleLiveEvent<SpeedTestErrorModel> speedTestErrorModelData = new SingleLiveEvent<>();
    /**
     * jitter and latency are set only when a ping message reports progress 1.
     */
    public SingleLiveEvent<Double> jitter = new SingleLiveEvent<>();
    public SingleLiveEvent<Double> latency = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mIntailseState = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> mStopState = new MutableLiveData<>();
    public SingleLiveEvent<SpeedTestErrorModel> mSpeedTestError = new SingleLiveEvent<>();
    /**
     * Receives the socket from listener event 1, so the screen can later pass it to closeSocket.
     */
    public MutableLiveData<WebSocket> webSocketMutableLiveData = new MutableLiveData<>();

    /**
     * Channel that SocketListener posts SocketData into; mObserver watches it from
     * connectWebSocket until onCleared.
     */
    private MutableLiveData<SocketData> socketDataMutableLiveData = new MediatorLiveData<>();
    /**
     * Dispatches on data.value: 1 hands the socket to the screen, 2 parses a message and 1001
     * closes the socket with that code; other values are ignored.
     */
    private Observer<SocketData> mObserver = data -> {
        if (data.value == 1) {
            webSocketMutableLiveData.postValue(data.webSocket);
        } else if (data.value == 2) {
            processSpeedTestData(data.webSocket, data.socketResponse);
        } else if (data.value == 1001) {
            data.webSocket.close(1001, "Disconnected by client");
        }


    };

    /**
     * Builds the create-test body from a JSON template by filling router_id, net_device_id and
     * args.iface under data.attributes, and type under data. The source argument stays as the
     * template gives it. A net device name that matches no loaded device yields an empty
     * net_device_id.
     */
    private RequestBody buildJsonPayLoad(String routerId, String interfaces, String netDeviceName) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{\"data\":{\"attributes\":{\"args\":{\"iface\":\"\",\"source\":\"mobility_ncm_android\"},\"router_id\":\"\",\"net_device_id\":\"\"},\"type\":\"\"}}\n");
        } catch (JSONException e) {
        }
        try {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject atrrObject = dataObject.getJSONObject("attributes");
            atrrObject.put("router_id", routerId);
            atrrObject.put("net_device_id", getNetDeviceid(netDeviceName));

            JSONObject argsObject = atrrObject.getJSONObject("args");
            argsObject.put("iface", interfaces);
            // type sits beside attributes under data, not inside attributes.
            dataObject.put("type", "SpeedTest");

        } catch (JSONException e) {

        }

        // The body is sent with the JSON:API media type "application/vnd.api+json".
        return RequestBody.create(MediaType.parse("application/vnd.api+json; charset=utf-8"), jsonObject.toString());

    }

    /**
     * Matches device names case-insensitively and returns the first match's id, or "" when none
     * match. It relies on mNetDevices having been loaded by the status request with
     * fetchInterfaceInfo set.
     */
    private String getNetDeviceid(String deviceName) {
        for (NetDevices netDevice : mNetDevices) {
            if (deviceName.equalsIgnoreCase(netDevice.getName())) {
                return netDevice.getId();
            }
        }
        return "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // observeForever is not tied to a lifecycle, so the observer has to be removed here;
        // otherwise the LiveData would keep calling into this view model after it is cleared.
        socketDataMutableLiveData.removeObserver(mObserver);
    }

    /**
     * Turns an interface name into a label by taking the first run of digits as an index into a
     * label list chosen by router model. For example "eth2" with a five-entry list gives entry 2.
     * A name with no digits uses index 0, and an index past the end of the list falls back to
     * entry 0.
     */
    protected String prettyPort(String ifaceName, String routerModel) {
        String[] ifaceNames = {"Blue", "Orange 1", "Orange 2", "Orange 3", "Orange 4"};
        String[] mbr95prettyNames = {"Blue", "Yellow 1", "Yellow 2", "Yellow 3", "Yellow 4"};
        String[] ibrPrettyNames = {"Ethernet 0", "Ethernet 1"};
        String[] car2100PrettyNames = {"Ethernet WAN", "Ethernet 1", "Ethernet 2", "Ethernet 3", "Ethernet 4"};
        String[] car3100PrettyNames = {"Ethernet WAN", "Ethernet 1", "Ethernet 2", "Ethernet 3", "Ethernet 4", "Ethernet 5", "Ethernet 6", "Ethernet 7", "Ethernet 8", "Ethernet 9", "Ethernet 10", "Ethernet 11", "Ethernet 12"};
        String[] car850PrettyNames = {"LAN 1", "LAN 2"};
        String[] defaultPrettyNames = {"Ethernet"};

        Pattern r = Pattern.compile("\\d+");
        Matcher m = r.matcher(ifaceName);
        int ifaceNumber = 0;
        if (m.find()) {
            // A digit run too large for an int makes Integer.valueOf throw NumberFormatException.
            ifaceNumber = Integer.valueOf(m.group(0));
        }
        if (routerModel != null) {
            switch (routerModel) {
                case "IBR600":
                case "IBR650":
                    ifaceNames = ibrPrettyNames;
                    break;
                case "MBR1400v2":
                case "MBR1400":
                    // These models keep the five-entry list that ifaceNames started with.
                    break;
                case "MBR95":
                case "MBR1200B":
                    ifaceNames = mbr95prettyNames;
                    break;
                case "AER2100":
                case "AER2150":
                case "2100":
                case "2150":
                    ifaceNames = car2100PrettyNames;
                    break;
                case "CBA850":
                    ifaceNames = car850PrettyNames;
                    break;
                case "AER3100":
                case "AER3150":
                case "3100":
                case "3150":
                    ifaceNames = car3100PrettyNames;
                    break;
                default:
                    // Unknown models and a null model get the single "Ethernet" label, so every
                    // port index returns "Ethernet".
                    ifaceNames = defaultPrettyNames;
            }
        } else {
            ifaceNames = defaultPrettyNames;
        }
        return (ifaceNames.length > ifaceNumber) ? ifaceNames[ifaceNumber] : ifaceNames[0];
    }


    /**
     * Each socket message parses to a data list of test id, event name and payload. Events update
     * different LiveData fields, and unknown events are ignored. Because it calls setValue, it
     * must run on the main thread; mObserver provides that when it forwards socket data.
     */
    public void processSpeedTestData(WebSocket webSocket, String socketResponse) {
        Gson gson = new GsonBuilder().registerTypeAdapter(SpeedTestDataModel.class, new NullCheckDeserializer<SpeedTestDataModel>()).create();
        SpeedTestDataModel model = gson.fromJson(socketResponse, new TypeToken<SpeedTestDataModel>() {
        }.getType());
        int value = 0;
        // Gson reads untyped JSON numbers as Double, so id 42 arrives as 42.0 and becomes "42" for
        // the compare. Missing or empty data compares "0". While mModelId is null, no message
        // matches.
        if (!String.valueOf(model.getData() != null && model.getData().size() > 0 ? ((Double) model.getData().get(0)).intValue() : value).equals(mModelId.getValue())) {
            return;
        }

        switch ((String) model.getData().get(1)) {
            case "speed_metric":
                JsonElement element = gson.toJsonTree(model.getData().get(2));
                JsonObject jsonObject = element.getAsJsonObject();
                SpeedTestTypeModel typeModel = new GsonBuilder().registerTypeAdapter(SpeedTestTypeModel.class, new NullCheckDeserializer<SpeedTestTypeModel>()).create()
                        .fromJson(jsonObject, new TypeToken<SpeedTestTypeModel>() {
                        }.getType());
                speedTestTypeModelData.setValue(typeModel);
                break;
            case "app_install":
                // Gson reads an untyped JSON object into a LinkedTreeMap, so the payload's fields
                // are read from the map directly.
                LinkedTreeMap<String, String> liveData = (LinkedTreeMap<String, String>) model.getData().get(2);
                if (liveData.get("status").equals("initializing")) {
                    mIntailseState.setValue(true);
                }
                break;
            case "speedtest_end":
                LinkedTreeMap<String, String> treeMap = (LinkedTreeMap<String, String>) model.getData().get(2);

                // speedtest_end carries a status: "initializing" raises the init flag, "success"
                // yields a result model and "exception" an error model; any other status publishes
                // nothing.
                if (treeMap.get("status").equals("initializing")) {
                    mIntailseState.setValue(true);
                } else if(treeMap.get("status").equals("success")){
                    JsonElement resultElement = gson.toJsonTree(model.getData().get(2));
                    JsonObject jsonObjResult = resultElement.getAsJsonObject();
                    SpeedTestResultModel resultModel = new GsonBuilder().registerTypeAdapter(SpeedTestResultModel.class, new NullCheckDeserializer<SpeedTestResultModel>()).create()
                            .fromJson(jsonObjResult, new TypeToken<SpeedTestResultModel>() {
                            }.getType());
                    speedTestResultModelData.setValue(resultModel);
                } else if(treeMap.get("status").equals("exception")){
                    JsonElement errorElement = gson.toJsonTree(model.getData().get(2));
                    JsonObject jsonObjError = errorElement.getAsJsonObject();
                    SpeedTestErrorModel resultModel = new GsonBuilder().registerTypeAdapter(SpeedTestErrorModel.class, new NullCheckDeserializer<SpeedTestErrorModel>()).create()
                            .fromJson(jsonObjError, new TypeToken<SpeedTestErrorModel>() {
                            }.getType());
                    speedTestErrorModelData.setValue(resultModel);
                }
                break;
            case "ping":
                JsonElement pingElement = gson.toJsonTree(model.getData().get(2));
                JsonObject jsonObj = pingElement.getAsJsonObject();
                SpeedTestTypeModel pingModel = new GsonBuilder().registerTypeAdapter(SpeedTestTypeModel.class, new NullCheckDeserializer<SpeedTestTypeModel>()).create()
                        .fromJson(jsonObj, new TypeToken<SpeedTestTypeModel>() {
                        }.getType());

                // Intermediate ping updates are skipped; values are published only once progress
                // equals 1.
                if (pingModel.getPing().getProgress() == 1) {
                    // Jitter is rounded down, so 3.7 shows as 3.0, while latency is passed through
                    // unrounded.
                    jitter.setValue(Math.floor(pingModel.getPing().getJitter()));
                    latency.setValue(pingModel.getPing().getLatency());
                }
                break;
            case "test_summary":
                JsonElement summaryElement = gson.toJsonTree(model.getData().get(2));
                JsonObject jsonObjSummary = summaryElement.getAsJsonObject();
                SpeedTestResultModel summaryModel = new GsonBuilder().registerTypeAdapter(SpeedTestResultModel.class, new NullCheckDeserializer<SpeedTestResultModel>()).create()
                        .fromJson(jsonObjSummary, new TypeToken<SpeedTestResultModel>() {
                        }.getType());
                // A test summary fills the same result LiveData as a successful speedtest_end.
                speedTestResultModelData.setValue(summaryModel);
                break;

        }

    }

    /**
     * Polls the test status. "connecting" and any unrecognised status publish the status and issue
     * another request. "error" publishes the error text, and "complete" hands off to the status
     * request without interface info. The loop ends on those outcomes, on either stop flag, or
     * when a request fails.
     */
    public void sendSpeedTestGetApiRequest(final String routerId, String routerModel) {
        context = context;
        this.routerId = routerId;
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getSpeedTest(routerId).subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkDataResponse -> {

                    // A stop pressed while the request was in flight discards this response before
                    // anything is shown.
                    if (isStopButtonClicked) return;

                    JSONObject response = networkDataResponse.body() == null ? null : new JSONObject(networkDataResponse.body().string());
                    final SpeedTestGetApiResult result = new SpeedTestGetApiResult(response,
                            networkDataResponse.code());
                    DialogUtil.getInstance().showInfoDialog(networkDataResponse.code());
                    // This flag is checked after the dialog, so the dialog for this response code
                    // still appears.
                    if (isStopSpeedTest()) return;
                    final SpeedTestStatus speedTestGetStatus = result.getSpeedTestGetStatus();
                    if (speedTestGetStatus.getStatus().equalsIgnoreCase("connecting")) {
                        mSpeedTestStatus.setValue(speedTestGetStatus);
                        sendSpeedTestGetApiRequest(this.routerId, routerModel);
                    } else if (speedTestGetStatus.getStatus().equalsIgnoreCase("error")) {
                        mSpeedTestErrorResponse.setValue(result.getSpeedTestGetErrorResponse());
                    } else if (speedTestGetStatus.getStatus().equalsIgnoreCase("complete")) {
                        // Passing false publishes the raw status map through mSpeedTestStatusData
                        // rather than rebuilding the WAN list.
                        sendSpeedTestStatusRequest(this.routerId, false, routerModel);
                    } else {
                        mSpeedTestStatus.setValue(speedTestGetStatus);
                        sendSpeedTestGetApiRequest(this.routerId, routerModel);
                    }
                }, throwable -> {
                    // A failed request or unreadable body ends the run on screen as a failure.
                    mSpeedTestErrorResponse.setValue(throwable.getMessage());
                });

    }

    /**
     * Fetches how many tests have run on the router and publishes the count; a failure leaves
     * mSpeedTestRunCount unchanged.
     */
    public void sendSpeedTestRunCountRequest(final String routerId) {
        context = context;
        this.routerId = routerId;
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getSpeedTestRunCount(routerId).subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkDataResponse -> {
                    if (isStopButtonClicked) return;

                    JSONObject response = networkDataResponse.body() == null ? null : new JSONObject(networkDataResponse.body().string());
                    final SpeedTestApiRunCountResult result = new SpeedTestApiRunCountResult(response,
                            networkDataResponse.code());
                    DialogUtil.getInstance().showInfoDialog(networkDataResponse.code());
                    mSpeedTestRunCount.setValue(result.getSpeedTestRunCount());
                }, throwable -> {

                });

    }

    /**
     * With fetchInterfaceInfo set, it builds the WAN list and then loads net devices before
     * publishing the list. Without it, it publishes the raw status map.
     */
    public void sendSpeedTestStatusRequest(final String routerId,
                                           final boolean fetchInterfaceInfo,
                                           final String routerModel) {

        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getSpeedTestStatus(routerId).subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkDataResponse -> {

                    JSONObject response = networkDataResponse.body() == null ? null : new JSONObject(networkDataResponse.body().string());
                    final SpeedTestStatusApiResult result = new SpeedTestStatusApiResult(response,
                            networkDataResponse.code());
                    DialogUtil.getInstance().showInfoDialog(networkDataResponse.code());

                    if (fetchInterfaceInfo) {
                        // Cleared first so that devices from an earlier router cannot match while
                        // the new fetch is pending.
                        mNetDevices = new ArrayList<>();
                        // pretty is true, so Ethernet WANs show a bare port label with no
                        // "Ethernet: " prefix.
                        final List<DeviceWanModel> wanModelList = statusDataChanged(result.getSpeedTestData(), routerModel, true);
                        getNetworkDataManager().fetchNetDevices(routerId, false).observeOn(AndroidSchedulers.mainThread()).subscribeOn(getSchedulerThread())
                                .subscribe(netDevicesResponse -> {
                                    if (netDevicesResponse.isSuccessful() && netDevicesResponse.body() != null) {
                                        // mNetDevices is replaced only on a successful response
                                        // with a body; otherwise it stays empty.
                                        mNetDevices = netDevicesResponse.body().netDevices;
                                    }
                                    // The list is published after mNetDevices is updated, and on
                                    // failure too, so a WAN chosen from it can be matched by
                                    // getNetDeviceid.
                                    mWanDevices.setValue(wanModelList);
                                }, throwable -> mWanDevices.setValue(wanModelList));

                    } else {
                        mSpeedTestStatusData.setValue(result.getSpeedTestData());
                    }

                }, throwable -> {
                    // Version 1 shows the error response and version 2 the error model.
                    mSpeedTestErrorResponse.setValue(throwable.getMessage());
                    mSpeedTestError.setValue(new SpeedTestErrorModel("0", "Speed Test Error", throwable.getMessage()));
                });

    }

    /**
     * Copies every metric into an ArrayList because Arrays.asList returns a fixed-size list;
     * observers get a list they can change.
     */
    public void setTestType() {
        List<AppConstants.SpeedTestMetric> metricList = Arrays.asList(AppConstants.SpeedTestMetric.values());
        List<AppConstants.SpeedTestMetric> list = new ArrayList<>(metricList);
        mTestType.setValue(list);
    }


    /**
     * Creates a test for the chosen interface. On success the new test id goes to mModelId, which
     * processSpeedTestData uses to filter socket messages. Failures become SpeedTestErrorModel
     * values in mSpeedTestError.
     */
    public void startSpeedTestRequest(String routerId, String interfaces, String netDeviceName) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().createSpeedTest(routerId, buildJsonPayLoad(routerId, interfaces, netDeviceName)).subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkDataResponse -> {

                    String testId = "";
                    JSONObject response = networkDataResponse.body() == null ? null : new JSONObject(networkDataResponse.body().string());

                    if (networkDataResponse.isSuccessful()) {
                        Gson gson = new GsonBuilder().registerTypeAdapter(SpeedTestModel.class, new NullCheckDeserializer<SpeedTestModel>()).create();
                        if (response != null) {
                            model = gson.fromJson(response.toString(), new TypeToken<SpeedTestModel>() {
                            }.getType());
                            // A response without data leaves mModelId unchanged.
                            if (model.getData() != null) {
                                testId = model.getData().getId();
                                mModelId.setValue(testId);
                            }
                        }
                    } else {
                        if (networkDataResponse.code() == 400) {
                            JSONObject jsonObject = null;
                            ResponseBody errorResponse = networkDataResponse.errorBody();
                            if (errorResponse != null)
                                jsonObject = new JSONObject(errorResponse.string());
                            // For a 400 the first entry of "errors" supplies the text: a body
                            // {"errors":[{"detail":"X"}]} gives code "400" and message "X".
                            JSONArray errorArray = jsonObject.getJSONArray("errors");
                            mSpeedTestError.setValue(new SpeedTestErrorModel(String.valueOf(networkDataResponse.code()), "Speed Test Error", errorArray.getJSONObject(0).getString("detail")));
                        } else
                            mSpeedTestError.setValue(new SpeedTestErrorModel(String.valueOf(networkDataResponse.code()), "Speed Test Error", "There was an error while running speed . If the problem persists, please contact Example Networks Support."));
                    }
                }, throwable -> {
                    // Failures with no HTTP response are reported with code "0".
                    mSpeedTestError.setValue(new SpeedTestErrorModel("0", "Speed Test Error", throwable.getMessage()));
                });

    }

    /**
     * Returns only WANs whose state is "connected" or "standby" and whose type is not "sdwan".
     * State, priority, carrier and iface reset for each entry.
     */
    public List<DeviceWanModel> statusDataChanged(
            Map<String, JSONObject> data, String routerModel, boolean pretty) {
        List<DeviceWanModel> deviceWan = new ArrayList<>();
        if (data != null) {
            // device and type keep the previous entry's value when their lookup fails
            String iface = "";
            String device = "";
            String type = "";
            for (String wanKey : data.keySet()) {
                JSONObject wanData = data.get(wanKey);
                String state = "";
                String priorityStr = "";
                String carrier = "";
                // iface is cleared for each entry, so a failed lookup leaves it empty rather than
                // carrying over.
                iface = "";
                try {
                    JSONObject config = wanData.getJSONObject("config");
                    if (config != null) {
                        // The priority is kept as a string; comparePriority decides how it sorts.
                        priorityStr = config.getString("priority");
                    }
                } catch (JSONException e) {
                }
                try {
                    JSONObject status = wanData.getJSONObject("status");
                    if (status != null) {
                        state = status.getString("connection_state");
                    }
                } catch (JSONException e) {
                }
                try {
                    JSONObject info = wanData.getJSONObject("info");
                    try {
                        try {
                            type = info.getString("type");
                            // The device label starts as the WAN type and is replaced below when a
                            // better name is found.
                            device = type;
                        } catch (JSONException e) {
                            type = "";
                        }
                        // If info has no "type", this second getString throws, and the catch below
                        // sets device to the "" left in type.
                        if (info.getString("type").equalsIgnoreCase("ethernet")) {
                            if (pretty) {
                                device = prettyPort(info.getString("port"), routerModel);
                            } else {
                                device = "Ethernet: " + prettyPort(info.getString("port"), routerModel);
                            }
                        } else if (info.has("product")) {
                            device = info.getString("product");
                        }
                        // Each of model, ssid and uid is tried in turn only while the label is
                        // still empty or "unset".
                        if (device.isEmpty() || device.equalsIgnoreCase("unset"))
                            if (info.has("model")) {
                                device = info.getString("model");
                            }
                        if (device.isEmpty() || device.equalsIgnoreCase("unset"))
                            if (info.has("ssid")) {
                                device = info.getString("ssid");
                            }
                        if (device.isEmpty() || device.equalsIgnoreCase("unset"))
                            if (info.has("uid")) {
                                device = info.getString("uid");
                            }
                    } catch (Exception e) {
                        device = type;
                    }
                    if (info != null) {
                        try {
                            iface = info.getString("iface");
                        } catch (JSONException e) {
                        }
                    }
                    // If diagnostics or HOMECARRID is missing, the JSONException is caught below
                    // and carrier stays "". If info is missing, the jump to that catch also skips
                    // iface and carrier.
                    JSONObject diagnostic = wanData.getJSONObject("diagnostics");
                    if (diagnostic != null) {
                        carrier = diagnostic.getString("HOMECARRID");
                        if (carrier != null && !carrier.isEmpty()) {
                            // Decodes HTML entities in the carrier name, so "&amp;" becomes "&".
                            carrier = StringEscapeUtils.unescapeHtml3(carrier);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DeviceWanModel deviceWanModel = new DeviceWanModel(wanKey, state, device, carrier, iface, priorityStr);
                // Entries of type sdwan, and entries in any state other than connected or standby,
                // are built but not returned.
                if (!type.equals("sdwan")) {
                    if (state.equals("connected") || state.equals("standby")) {
                        deviceWan.add(deviceWanModel);
                    }
                }
            }
            // Priorities are compared as numbers, and as strings when either does not parse.
            Collections.sort(deviceWan, new Comparator<DeviceWanModel>() {
                @Override
                public int compare(DeviceWanModel wanOne, DeviceWanModel wanTwo) {
                    return comparePriority(wanOne.getPriority(), wanTwo.getPriority());
                }
            });
        }
        return deviceWan;
    }

    /**
     * Priorities "2", "10" and "1.5" sort as 1.5, 2, 10 by number. If either value fails to parse,
     * as with "abc" against "2", the plain string order is used for that pair.
     */
    private int comparePriority(String first, String second) {
        try {
            return Double.compare(Double.parseDouble(first), Double.parseDouble(second));
        } catch (NumberFormatException e) {
            return first.compareTo(second);
        }
    }

    /**
     * Starts a test from a SpeedTestRequest and, on success, starts the GET poll. It clears
     * isStopButtonClicked first so that earlier stops do not discard the new run's responses.
     */
    public void startSpeedTestRequest(String routerId, SpeedTestRequest speedTestRequest, String routerModel) {

        isStopButtonClicked = false;
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().putSpeedTest(routerId, speedTestRequest).subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkDataResponse -> {
                    if (isStopButtonClicked) return;

                    JSONObject response = networkDataResponse.body() == null ? null : new JSONObject(networkDataResponse.body().string());

                    final SpeedTestPutApiResult result =
                            new SpeedTestPutApiResult(response, networkDataResponse.code());
                    DialogUtil.getInstance().showInfoDialog(networkDataResponse.code());
                    if (result.isSuccessful()) {
                        // A runCode of -1 publishes the stopped event and sets
                        // isStopButtonClicked, so responses still in flight from the poll and
                        // run-count calls are dropped.
                        if (result.getRunCode() == -1) {
                            mSpeedTestStopped.setValue(true);
                            isStopButtonClicked = true;
                            return;
                        }
                        sendSpeedTestGetApiRequest(routerId, routerModel);
                    } else {
                        // A non-success response publishes only the HTTP code as text, for example
                        // "500".
                        mSpeedTestErrorResponse.setValue(String.valueOf(networkDataResponse.code()));
                    }
                }, throwable -> {
                    mSpeedTestErrorResponse.setValue(throwable.getMessage());
                });
    }

    /**
     * Gives SocketListener the same LiveData that mObserver watches, so socket events reach
     * processSpeedTestData.
     */
    private MutableLiveData<SocketData> speedTestLiveDataCallBack() {
        return socketDataMutableLiveData;
    }

    public void closeSocket(WebSocket webSocket) {
        // 1001 is the WebSocket going-away close code; mObserver uses the same code and reason.
        webSocket.close(1001, "Disconnected by client");
    }

    /**
     * Opens the progress stream for a test. The URL is the configured base followed by
     * "/ws/speed-test/", the task id and the stored account id, for example
     * "/ws/speed-test/42?parentAccount=7". The account id defaults to "0" when none is stored.
     */
    public void connectWebSocket(String taskId) {
        String id = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String socketUrl = ApiUrls.getSpeedTestWebSocketUrl();
        // With no base URL configured, nothing connects and no observer is attached.
        if (socketUrl != null && socketUrl.trim().length() > 0) {
            socketUrl = socketUrl + "/ws/speed-test/" + taskId + "?parentAccount=" + id;
            // The observer is attached before connect so that events the listener posts reach
            // mObserver; onCleared removes it.
            socketDataMutableLiveData.observeForever(mObserver);
            SocketListener listener = new SocketListener(socketUrl, speedTestLiveDataCallBack(), NetworkHelper.INSTANCE.createOriginHeader(ApiUrls.getEpaUiUrl()));
            listener.connect();
        }

    }

    public SingleLiveEvent<Boolean> getIntailseState() {
        return mIntailseState;
    }

    public SingleLiveEvent<Double> getJitter() {
        return jitter;
    }

    public SingleLiveEvent<Double> getLatency() {
        return latency;
    }

    public MutableLiveData<String> getModelId() {
        return mModelId;
    }

    public SingleLiveEvent<SpeedTestErrorModel> getSpeedTestError() {
        return mSpeedTestError;
    }

    public SingleLiveEvent<SpeedTestErrorModel> getSpeedTestErrorModelData() {
        return speedTestErrorModelData;
    }

    public SingleLiveEvent<String> getSpeedTestErrorResponse() {
        return mSpeedTestErrorResponse;
    }

    public SingleLiveEvent<SpeedTestResultModel> getSpeedTestResultModelData() {
        return speedTestResultModelData;
    }

    public MutableLiveData<Integer> getSpeedTestRunCount() {
        return mSpeedTestRunCount;
    }

    public SingleLiveEvent<SpeedTestStatus> getSpeedTestStatus() {
        return mSpeedTestStatus;
    }

    public MutableLiveData<Map<String, JSONObject>> getSpeedTestStatusData() {
        return mSpeedTestStatusData;
    }

    public SingleLiveEvent<SpeedTestTypeModel> getSpeedTestTypeModelData() {
        return speedTestTypeModelData;
    }

    public MutableLiveData<Boolean> getStopState() {
        return mStopState;
    }

    public MutableLiveData<List<AppConstants.SpeedTestMetric>> getTestType() {
        return mTestType;
    }

    public MutableLiveData<List<DeviceWanModel>> getWanDevices() {
        return mWanDevices;
    }

    public MutableLiveData<WebSocket> getWebSocketMutableLiveData() {
        return webSocketMutableLiveData;
    }

    public SingleLiveEvent<Boolean> isSpeedTestStopped() {
        return mSpeedTestStopped;
    }

    /**
     * Read only by the GET poll, which stops issuing requests once this is true.
     */
    public boolean isStopSpeedTest() {
        return mStopSpeedTest;
    }

    public void setStopSpeedTest(boolean mStopSpeedTest) {
        this.mStopSpeedTest = mStopSpeedTest;
    }
}
