/*
 * Builds REST query urls from stored account and tenant ids and wraps RouterApiService calls in
 * RxJava Observables. Most methods read "Account id" and "Tenant id" from PreferenceUtil, each
 * defaulting to "0", and assemble a url. They then return Observable.create, whose lambda passes
 * the url through resolveUrl, subscribes the Retrofit call on scheduler() and forwards its value
 * or error. resolveUrl and scheduler() share baseUrl: when the second constructor sets it, every
 * request goes to that url on the main thread, otherwise to the built url on the io pool. Request
 * bodies built with org.json are reparsed into Gson objects or OkHttp RequestBody before sending.
 */
package com.telretra.netcloud.manager.retrofit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.di.AppConstants;
import app.api.ApiUrls;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AlertApiResult;
import com.telretra.netcloud.manager.api.ActiveFailOverApiResult;
import com.telretra.netcloud.manager.api.CurrentRouterApiResults;
import com.telretra.netcloud.manager.api.DeviceFeatureBindingApiResult;
import com.telretra.netcloud.manager.api.FailOverApiResult;
import com.telretra.netcloud.manager.api.FeaturesApiResult;
import com.telretra.netcloud.manager.model.AccountCommerceTypeModel;
import com.telretra.netcloud.manager.model.BatteryInfo;
import com.telretra.netcloud.manager.model.BatteryProductsResponse;
import com.telretra.netcloud.manager.model.BatteryStatusResponse;
import com.telretra.netcloud.manager.model.CoverageApiResult;
import com.telretra.netcloud.manager.model.HealthChartDataResponse;
import com.telretra.netcloud.manager.model.MfaDataResponse;
import com.telretra.netcloud.manager.model.NetDevicesResponse;
import com.telretra.netcloud.manager.model.ShardData;
import com.telretra.netcloud.manager.api.AlertTypeSummaryApiResult;
import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.model.AccountUserData;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.AlertTypeData;
import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.BulkGroupNode;
import com.telretra.netcloud.manager.model.BulkRegradeGetModel;
import com.telretra.netcloud.manager.model.GeoViewLocationData;
import com.telretra.netcloud.manager.model.RebootData;
import com.telretra.netcloud.manager.model.RebootRequest;
import com.telretra.netcloud.manager.model.RequestRegradeModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.model.SettingUiSingleton;
import com.telretra.netcloud.manager.model.SpeedTestRequest;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Each public request method returns an Observable whose request starts only when it is
 * subscribed, and starts again on every further subscription, because the api call sits inside the
 * Observable.create lambda. Since requestUrl is written inside those lambdas, getRequestUrl
 * reflects the request most recently subscribed, not the one most recently built. Results are
 * Retrofit Response objects, so HTTP status codes reach the subscriber; only getAlertDetails and
 * getAlertTypeSummary pass the code to handleErrorCode.
 */
@SuppressWarnings("ALL")
public class NetCloudRepository {

    /**
     * Read only by handleErrorCode for the session-expired redirect and the error dialog; while it
     * is null, handleErrorCode returns at once and does nothing.
     */
    private BaseActivity activity;

    /**
     * Empty means no override. When the second constructor sets it, resolveUrl sends every request
     * to this url and scheduler() moves subscription to the Android main thread.
     */
    private String baseUrl = "";

    /**
     * Retrofit service used by every request method except getAppStatus, which goes through
     * secondaryApi() instead.
     */
    private RouterApiService api;
    /**
     * Written by resolveUrl before the baseUrl choice is made, so it keeps the url the method
     * built even when baseUrl replaces it; getRouters is the exception, since it substitutes
     * baseUrl before calling resolveUrl.
     */
    private String requestUrl;

    /**
     * Leaves baseUrl empty, so every request uses the url its method built and is subscribed on
     * the io scheduler.
     */
    public NetCloudRepository() {
        api = new NetcloudApiClient().getApiService();
    }

    /**
     * Binds the api service to baseUrl and stores it, which makes resolveUrl ignore every built
     * url and makes scheduler() return the main thread for all later requests of this instance.
     */
    public NetCloudRepository(String baseUrl) {
        api = new NetcloudApiClient().createApiService(baseUrl);
        this.baseUrl = baseUrl;
    }

    /**
     * Remembers the requested url and returns the fixed base url instead when one is set.
     */
    private String resolveUrl(String url) {
        // The assignment comes before the choice, so the built url is recorded even when baseUrl
        // is returned instead.
        this.requestUrl = url;
        return !TextUtils.isEmpty(baseUrl) ? baseUrl : this.requestUrl;
    }

    /**
     * Creates a new client on every call rather than reusing one; it is not bound to baseUrl,
     * although resolveUrl still substitutes baseUrl for the url it is given.
     */
    private RouterApiService secondaryApi() {
        return new NetcloudApiClient().getSecondaryApiService();
    }

    /**
     * Chooses where the Retrofit call is subscribed. No method here adds observeOn, so emitter
     * callbacks run on whatever thread the call delivers its result on.
     */
    private Scheduler scheduler() {
        return !TextUtils.isEmpty(baseUrl) ? AndroidSchedulers.mainThread() : Schedulers.io();
    }

    /**
     * Returns the url most recently passed to resolveUrl, or null if no request has been
     * subscribed yet on this instance.
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Builds an alert aggregation url covering days calendar days in UTC, ending at the end of
     * today, and returns an empty string when the stored account id is the default "0". count
     * selects a count query on the alert api with only a lower date bound. Otherwise a null
     * beforeUuid gives a full date range, and a non-null one pages backward from that uuid.
     * byAlertType decides whether the final aggregate key is alert_type or router_id.
     */
    public static String buildUsageUrl(int days, String beforeUuid, boolean byAlertType, boolean count) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        if (accountId.equalsIgnoreCase("0")) {
            return "";
        }
        // The calendar is in UTC, so the day boundaries below are UTC days; timeInMillis is taken
        // before the calendar is shifted and is sent as the _dc value.
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        long timeInMillis = calendar.getTimeInMillis();
        Locale locale = Locale.US;
        // Calendar months are zero-based, hence the +1; %02d with Locale.US pads single digits
        // with ASCII zeros, giving the yyyy-MM-dd form.
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23:59:59.999Z";
        // Moves back days - 1 days so that today counts as one of the days: days = 7 starts six
        // days before today at 00:00, and days = 1 starts today. With days = 0 the shift is +1, so
        // the start falls after the end.
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00:00:00.000Z";
        String url;
        // This branch uses bracketed filter keys and ends with aggregate[count]=, so the final
        // append yields aggregate[count]=alert_type or aggregate[count]=router_id.
        if (count) {
            url = ApiUrls.getAlertApiUrl() + "filter[parent_account]=" + accountId + "&filter[created_at][gte]="
                    + DateUtil.convertToUtcFormat(startDate) + "&aggregate[count]=";
        } else if (beforeUuid == null) {
            // Both bounds go through DateUtil.convertToUtcFormat before insertion; the url ends
            // with aggregate_by= so the return line can add the grouping key.
            url = ApiUrls.getAlertsUrl() + "?_dc=" + Long.toString(timeInMillis) + "&created_at__gte="
                    + DateUtil.convertToUtcFormat(startDate) + "&created_at__lte=" + DateUtil.convertToUtcFormat(endDate)
                    + "&parentAccount=" + accountId + "&aggregate_by=";
        } else {
            // Paging variant: created_at_timeuuid__lt keeps only alerts older than beforeUuid, and
            // only the lower date bound is sent.
            url = ApiUrls.getAlertsUrl() + "?_dc=" + Long.toString(timeInMillis) + "&created_at_timeuuid__lt="
                    + beforeUuid + "&created_at__gte=" + DateUtil.convertToUtcFormat(startDate) + "&parentAccount="
                    + accountId + "&aggregate_by=";
        }
        // Example: count false, beforeUuid null and byAlertType true end the url with
        // aggregate_by=alert_type.
        return byAlertType ? url + "alert_type" : url + "router_id";
    }

    /**
     * beforeUuid is always null here, so the paging branch is never taken; the second argument is
     * forwarded as byAlertType.
     */
    public static String buildUsageUrlForAll(int i, boolean isHealth, boolean count) {
        return buildUsageUrl(i, null, isHealth, count);
    }

    /**
     * Builds the JSON:API update document for an existing bulk regrade task. Operation, status,
     * creation date, eligibility flag and device count are copied from the fetched model, so
     * model, its data and its attributes must be non-null. Product name, tenant, the three id
     * lists and taskId come from the caller, and message is always sent as JSON null. A
     * JSONException is only printed, so the returned object may be partly filled.
     */
    private JSONObject buildBulkRegradeTaskUpdateBody(String tenantId, String productName, BulkRegradeGetModel model,
                                                     List accountIds, List groupIds, List macAddresses, String taskId) {
        JSONObject attributes = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            attributes.put("productName", productName);
            attributes.put("regradeOperation", model.getData().getAttributes().getRegradeOperation());
            attributes.put("status", model.getData().getAttributes().getStatus());
            attributes.put("message", JSONObject.NULL);
            attributes.put("tenantId", tenantId);
            attributes.put("createdDate", model.getData().getAttributes().getCreatedDate());
            attributes.put("eligibilityCheck", model.getData().getAttributes().getEligibilityCheck());
            attributes.put("totalDeviceCount", model.getData().getAttributes().getTotalDeviceCount());
            // Each list becomes a JSONArray of its elements; an empty list becomes [] rather than
            // null.
            attributes.put("ncmAccountList", new JSONArray(accountIds));
            attributes.put("groupList", new JSONArray(groupIds));
            attributes.put("includedMacList", new JSONArray(macAddresses));
            data.put("attributes", attributes);
            data.put("type", "bulkRegradeTasks");
            data.put("id", taskId);
            // data is attached to body last, after all its fields are set, giving
            // {"data":{"attributes":{...},"type":"bulkRegradeTasks","id":taskId}}.
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Builds the creation document for a new bulk regrade task. Only product, operation, tenant
     * and the account and group lists carry values. Status, message, createdDate and
     * totalDeviceCount are explicit JSON nulls, and eligibilityCheck is false. Unlike the update
     * body, no id and no includedMacList are set.
     */
    private JSONObject buildBulkRegradeTaskBody(String tenantId, String productName, String regradeOperation,
                                               List accountIds, List groupIds) {
        JSONObject attributes = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            attributes.put("productName", productName);
            attributes.put("regradeOperation", regradeOperation);
            // JSONObject.NULL is used because org.json's put with a plain Java null removes the
            // key instead of writing null.
            Object nullValue = JSONObject.NULL;
            attributes.put("status", nullValue);
            attributes.put("message", nullValue);
            attributes.put("tenantId", tenantId);
            attributes.put("createdDate", nullValue);
            attributes.put("eligibilityCheck", false);
            attributes.put("totalDeviceCount", nullValue);
            attributes.put("ncmAccountList", new JSONArray(accountIds));
            attributes.put("groupList", new JSONArray(groupIds));
            data.put("attributes", attributes);
            data.put("type", "bulkRegradeTasks");
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Wraps userId as data.attributes.userId with type resendInvitations; returns null if a
     * JSONException occurs.
     */
    private JSONObject buildResendInvitationBody(String userId) {
        JSONObject body = new JSONObject();
        try {
            JSONObject attributes = new JSONObject();
            attributes.put("userId", userId);
            JSONObject data = new JSONObject();
            data.put("attributes", attributes);
            data.put("type", "resendInvitations");
            body.put("data", data);
            return body;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds a regrade request with the task as primary data and the device and account as
     * included resources. A UUID generated per call serves both as the included device's id and in
     * the task's device relationship, which links the two. The account resource and its
     * relationship both use tenantId as id. Returns an empty string on JSONException.
     */
    private String buildRegradeTaskBody(String tenantId, String macAddress, String serialNumber, String regradeOperation) {
        try {
            String deviceId = UUID.randomUUID().toString();
            JSONArray included = new JSONArray();
            JSONObject device = new JSONObject();
            JSONObject deviceAttributes = new JSONObject();
            deviceAttributes.put("macAddress", macAddress);
            // An empty serial number becomes null, and org.json's put with null removes the key,
            // so serialNumber is left out rather than sent as "".
            deviceAttributes.put("serialNumber", TextUtils.isEmpty(serialNumber) ? null : serialNumber);
            device.put("id", deviceId);
            device.put("attributes", deviceAttributes);
            device.put("type", "devices");
            included.put(device);
            JSONObject accountAttributes = new JSONObject();
            accountAttributes.put("tenantId", tenantId);
            JSONObject account = new JSONObject();
            account.put("id", tenantId);
            account.put("attributes", accountAttributes);
            account.put("type", "accounts");
            included.put(account);
            JSONObject relationships = new JSONObject();
            JSONObject deviceRelation = new JSONObject();
            JSONObject deviceRelationData = new JSONObject();
            deviceRelationData.put("type", "devices");
            deviceRelationData.put("id", deviceId);
            deviceRelation.put("data", deviceRelationData);
            relationships.put("device", deviceRelation);
            JSONObject accountRelation = new JSONObject();
            JSONObject accountRelationData = new JSONObject();
            accountRelationData.put("type", "accounts");
            accountRelationData.put("id", tenantId);
            accountRelation.put("data", accountRelationData);
            relationships.put("account", accountRelation);
            JSONObject taskAttributes = new JSONObject();
            taskAttributes.put("regradeOperation", regradeOperation);
            JSONObject task = new JSONObject();
            task.put("attributes", taskAttributes);
            task.put("relationships", relationships);
            task.put("type", "regradeTasks");
            // The string round trip turns the org.json task and included array into Gson
            // JsonElements, which RequestRegradeModel takes; Gson then serializes the whole model.
            RequestRegradeModel model = new RequestRegradeModel(new JsonParser().parse(task.toString()),
                    new JsonParser().parse(included.toString()));
            return new Gson().toJson(model);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Connection history url for one router between two dates; %5B and %5D are the percent-encoded
     * square brackets of the filter keys. Both dates and the router id are inserted without
     * further encoding.
     */
    private String buildConnectionHistoryUrl(String routerId, String fromDate, String toDate) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        return ApiUrls.getFailOversSummaryUrl() + "filter%5Bparent_account%5D=" + accountId
                + "&filter%5Bended_at__gte%5D=" + fromDate + "&filter%5Bended_at__lte%5D=" + toDate
                + "&filter%5Brouter_id%5D=" + routerId;
    }

    /**
     * Lists the device tasks of a parent regrade task, up to 5000 sorted by deviceId. Unlike the
     * other request methods, it registers the inner subscription through setDisposable, so
     * disposing the returned stream also disposes the request. It also completes the emitter after
     * the one response.
     */
    public Observable<Response<ResponseBody>> getDeviceTasks(String parentTaskId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        // The tenant id fills accountId and the stored account id fills parentAccount; the same
        // pairing recurs in the other regrade and bulk regrade urls.
        String url = ApiUrls.getRegradeUrl() + "?accountId=" + tenantId + "&filter%5BparentTaskId%5D="
                + parentTaskId + "&page=0&parentAccount=" + accountId + "&size=5000&sort=deviceId";
        return Observable.create(emitter -> emitter.setDisposable(api.getRegradeTaskDevices(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(response -> {
                    emitter.onNext(response);
                    emitter.onComplete();
                }, emitter::onError)));
    }

    /**
     * Log events of one router with created_at after fromDate and at most toDate, requested as a
     * single page of up to 999999 rows; the dates are inserted as given.
     */
    public Observable<Response<ResponseBody>> getRouterEvents(String routerId, String fromDate, String toDate) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        accountId.equalsIgnoreCase("0");
        String url = ApiUrls.getLocationTrackingUrl() + "router=" + routerId + "&created_at__gt=" + fromDate
                + "&created_at__lte=" + toDate + "&parentAccount=" + accountId + "&page[limit]=999999";
        return Observable.create(emitter -> api.getRouterLogs(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The shard url is requested without any account or tenant parameters.
     */
    public Observable<Response<ShardData>> getShardData() {
        return Observable.create(emitter -> api.getShardData(resolveUrl(ApiUrls.getShardUrl()))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Signal samples for a list of net device ids between two epoch-millisecond times formatted by
     * DateUtil.getDateTime, capped at 9000 rows; netDeviceIds is inserted as given.
     */
    public Observable<Response<HealthChartDataResponse>> fetchHealthChartData(String netDeviceIds, long from, long to) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getSignalSamplesUrl() + "?created_at__gte=" + DateUtil.getDateTime(from)
                + "&created_at__lte=" + DateUtil.getDateTime(to) + "&limit=9000&net_device_id__in=" + netDeviceIds
                + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getHealthChartData(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The current UTC time in milliseconds is appended directly to the keep-alive url, so every
     * call produces a different url.
     */
    public Observable<Response<ResponseBody>> keepAlive() {
        String url = ApiUrls.getKeepAliveUrl() + new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        return Observable.create(emitter -> api.getStatus(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Composite QoE scores of one router from DateUtil.getStartDate(days) to
     * DateUtil.getEndDate(), asking only for the qoe_score field.
     */
    public Observable<Response<ResponseBody>> fetchQualityOfExperience(String routerId, int days) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String startDate = DateUtil.getStartDate(days);
        String endDate = DateUtil.getEndDate();
        String url = ApiUrls.getHealthQoeUrl() + "end_time=" + endDate + "&fields=qoe_score&filter%5Brouter_id%5D="
                + routerId + "&kind=composite&start_time=" + startDate + "&filter%5Bparent_account%5D=" + accountId;
        return Observable.create(emitter -> api.getQoeScores(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The url is read from SettingUiSingleton inside the lambda, so whatever it holds at
     * subscription time is used, not its value when this method was called.
     */
    public Observable<Response<ResponseBody>> getSettings() {
        return Observable.create(emitter -> api.getSettings(resolveUrl(SettingUiSingleton.getInstance().getSettingUrl()))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Net devices of one router ordered by name, expanding last firmware activity and 5G signal,
     * excluding type sdwan, up to 9999 rows.
     */
    public Observable<Response<ResponseBody>> getRouterInfo(String uuid) {
        String storedAccountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getNetDevicesUrl() + "?expand=last_fw_activity%2Csignal5g&order_by=name" +
                "&router__id=" + uuid + "&offset=0&limit=9999&type__nin=sdwan&parentAccount=" + storedAccountId;

        return Observable.create(emitter -> {
            api.getRouterNetDevices(resolveUrl(url))
                    .subscribeOn(scheduler())
                    .subscribe(
                            mainResponse -> emitter.onNext(mainResponse),
                            throwable -> emitter.onError(throwable));
        });
    }

    /**
     * The body is a JSON array holding only the device id of device, posted to the WiFi site
     * survey url.
     */
    public Observable<Response<ResponseBody>> getDevicesByIds(RouterDevice device) {
        JSONArray array = new JSONArray();
        array.put(device.getDeviceId());
        return Observable.create(emitter -> api.postDeviceAction(resolveUrl(ApiUrls.getWifiSiteSurveyUrl()), array.toString())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Coverage for the last seven days. Month and day are not zero-padded here, unlike the other
     * date builders. The fixed times, with %3A for the colons, make the window end at 18:29:59.999
     * UTC today and start at 18:30 UTC seven days earlier.
     */
    public Observable<Response<CoverageApiResult>> getCoverage() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        String endDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + "T18%3A29%3A59.999Z";
        // Calendar.add rolls month and year as needed: on the 3rd of a month the start falls in
        // the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        String startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + "T18%3A30%3A00.000Z";
        String url = ApiUrls.getCoverageUrl() + "filter%5Bcreated_at__gte%5D=" + startDate
                + "&filter%5Bcreated_at__lte%5D=" + endDate + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getCoverage(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Reads a ping result for id; the device clock in milliseconds follows ApiUrls.dcParam, so
     * repeated polls use different urls.
     */
    public Observable<Response<ResponseBody>> getPingResult(String id) {
        long timeInMillis = new GregorianCalendar().getTimeInMillis();
        String url = ApiUrls.getPingGetUrl() + id + ApiUrls.dcParam + Long.toString(timeInMillis);
        return Observable.create(emitter -> api.getConfig(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The caller supplies the complete url, which is requested unchanged apart from the baseUrl
     * substitution in resolveUrl.
     */
    public Observable<Response<CurrentRouterApiResults>> getCurrentRouterLocations(String url) {
        return Observable.create(emitter -> api.getCurrentRouter(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Starts a ping on device id; the org.json body is reparsed into a Gson JsonObject because
     * updateConfig takes Gson types.
     */
    public Observable<Response<ResponseBody>> startPing(String id, JSONObject object) {
        String url = ApiUrls.getPingStartUrl() + id;
        return Observable.create(emitter -> api.updateConfig(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Creates a bulk regrade task for the stored tenant. With a node, the ids of its selected
     * sub-accounts and selected groups become the body's account and group lists; with a null node
     * both lists are empty.
     */
    public Observable<Response<ResponseBody>> createBulkRegrade(String regradeOperation, String productName, BulkGroupNode node) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        ArrayList emptyAccounts = new ArrayList<>();
        ArrayList emptyGroups = new ArrayList<>();
        List groupIds;
        List accountIds;
        if (node != null) {
            accountIds = node.getAllSelectedSubAccounts().stream().map(BulkGroupNode::getId).collect(Collectors.toList());
            groupIds = node.getAllSelectedGroups().stream().map(BulkGroupNode::getId).collect(Collectors.toList());
        } else {
            accountIds = emptyAccounts;
            groupIds = emptyGroups;
        }
        JSONObject object = buildBulkRegradeTaskBody(tenantId, productName, regradeOperation, accountIds, groupIds);
        String url = ApiUrls.getBulkRegradeUrl() + "?parentAccount=" + accountId + "&accountId=" + tenantId;
        return Observable.create(emitter -> api.createBulkRegradeTask(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Pages devices of one device type, ordered by descending state with account, firmware, group
     * and product expanded. With a non-empty search, the term is matched case-insensitively
     * against many fields inside one _or clause, separated by |. deviceType and states must be
     * non-null, since toString and isEmpty are called on them.
     */
    public Observable<Response<ResponseBody>> getDevices(String limit, String offset, Integer deviceType, String search, ArrayList states, int i) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        long timeInMillis = new GregorianCalendar().getTimeInMillis();
        String url;
        if (search != null && !search.isEmpty()) {
            try {
                // URLEncoder turns spaces into + and reserved characters into %XX; if UTF-8
                // encoding threw, the raw term would be used.
                search = URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = ApiUrls.getRoutersUrl() + "/?_dc=" + Long.toString(timeInMillis) + "&product.device_type="
                    + deviceType.toString() + "&parentAccount=" + accountId + "&limit=" + limit + "&offset=" + offset
                    + "&order_by=-state&expand=account%2Cactual_firmware%2Cgroup%2Cproduct&_or=id__icontains=" + search
                    + "|name__icontains=" + search + "|desc__icontains=" + search + "|asset_id__icontains=" + search
                    + "|product.name__icontains=" + search + "|mac__icontains=" + search + "|ip_address__icontains="
                    + search + "|full_product_name__icontains=" + search + "|group.name__icontains=" + search
                    + "|actual_firmware.version__icontains=" + search + "|channels__icontains=" + search
                    + "|active_2gz_ssid_count__icontains=" + search + "|active_5gz_ssid_count__icontains=" + search
                    + "|account.name__icontains=" + search + "|custom1__icontains=" + search + "|custom2__icontains="
                    + search + "|serial_number__icontains=" + search + "|parent_router.name__icontains=" + search;
        } else {
            url = ApiUrls.getRoutersUrl() + "/?_dc=" + Long.toString(timeInMillis) + "&order_by=-state&product.device_type="
                    + deviceType.toString() + "&parentAccount=" + accountId + "&limit=" + limit + "&offset=" + offset
                    + "&expand=account%2Cactual_firmware%2Cgroup%2Cproduct";
        }
        // Builds &state__in= from the lower-cased states, skipping pending. A comma is added only
        // once something already follows the prefix, so a skipped entry leaves no stray comma:
        // [Online, Pending, Offline] gives &state__in=online,offline, while [Pending] alone leaves
        // just &state__in=.
        if (!states.isEmpty()) {
            StringBuilder builder = new StringBuilder("&state__in=");
            for (int index = 0; index < states.size(); index++) {
                String state = ((String) states.get(index)).toLowerCase();
                if (!state.equals("pending")) {
                    if (builder.length() > "&state__in=".length()) {
                        builder.append(",");
                    }
                    builder.append(state);
                }
            }
            url = url + builder.toString();
        }
        // The url is copied into a local that is never reassigned, because the lambda can capture
        // only effectively final variables; the same copy appears in the other methods that build
        // their url in steps.
        String finalUrl = url;
        return Observable.create(emitter -> api.getDevices(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Feature bindings for a list of router ids, expanding the feature, up to 99999 rows;
     * routerIds is inserted as given.
     */
    public Observable<Response<DeviceFeatureBindingApiResult>> getRouterFeatures(String routerIds) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getFeatureBindingUrl() + "expand=feature&limit=99999&routers__id__in=" + routerIds
                + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getDeviceFeatureBinding(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Sends the update body to the task's own url, which is the bulk regrade path followed by
     * /taskId, under the stored account and tenant.
     */
    public Observable<Response<ResponseBody>> updateBulkRegrade(String taskId, String productName, String targetProduct, BulkRegradeGetModel model,
                                            List accountIds, List groupIds, List macAddresses) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        JSONObject object = buildBulkRegradeTaskUpdateBody(tenantId, productName, model, accountIds, groupIds,
                macAddresses, taskId);
        String url = ApiUrls.getBulkRegradeUrl() + "/" + taskId + "?parentAccount=" + accountId + "&accountId="
                + tenantId;
        return Observable.create(emitter -> api.updateBulkRegradeTask(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Settings of the stored tenant, addressed by tenant id in the path, with the stored account
     * as parentAccount.
     */
    public Observable<Response<ResponseBody>> fetchAccountSettings() {
        String storedAccountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String storedTenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");

        String url = ApiUrls.getAccountSettingsUrl() + storedTenantId + "?parentAccount=" + storedAccountId;

        return Observable.create(emitter -> api.getAccount(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(
                        response -> {
                            emitter.onNext(response);
                        },

                        throwable -> {
                            emitter.onError(throwable);
                        }));
    }

    /**
     * All device checks of the stored account, up to 99999 from offset 0.
     */
    public Observable<Response<ResponseBody>> getDeviceChecks() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getDeviceChecksUrl() + "limit=99999&offset=0&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getDeviceChecks(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Wraps the two uris in a single RebootData entry of a RebootRequest and sends it with an
     * application/json content type.
     */
    public Observable<Response<ResponseBody>> rebootRouter(String accountUri, String routerUri) {
        RebootRequest request = new RebootRequest();
        request.getData().add(new RebootData(accountUri, routerUri));
        String url = ApiUrls.getRebootUrl();
        return Observable.create(emitter -> api.reboot("application/json", resolveUrl(url), request)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Uses the service from secondaryApi(), a client created for this call, instead of the shared
     * api field.
     */
    public Observable<Response<ResponseBody>> getAppStatus() {
        String url = ApiUrls.getAppStatusUrl();
        return Observable.create(emitter -> secondaryApi().getStatus(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Changes a collaborator authorization. REQUEST_PUT sends active true and the id through
     * putAuthorization. REQUEST_DELETE, and any other method value, send only the id through
     * deleteAuthorization.
     */
    public Observable<Response<ResponseBody>> sendCollaboratorUpdateRequest(String id, AppConstants.HttpMethod method) {
        String url = ApiUrls.getCollaboratorSendUrl() + id + "/?role__nexact=4&expand=account%2Crole";
        Map values = new ArrayMap<>();
        if (method == AppConstants.HttpMethod.REQUEST_PUT) {
            values.put("active", Boolean.TRUE);
            values.put("id", id);
            // new JSONObject(map) serializes the ArrayMap entries, so the body holds "active":true
            // and the id as a string.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(values).toString());
            return Observable.create(emitter -> api.putAuthorization(resolveUrl(url), body)
                    .subscribeOn(scheduler())
                    .subscribe(emitter::onNext, emitter::onError));
        }
        if (method == AppConstants.HttpMethod.REQUEST_DELETE) {
            values.put("id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(values).toString());
            return Observable.create(emitter -> api.deleteAuthorization(resolveUrl(url), body)
                    .subscribeOn(scheduler())
                    .subscribe(emitter::onNext, emitter::onError));
        }
        values.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(values).toString());
        return Observable.create(emitter -> api.deleteAuthorization(resolveUrl(url), body)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The stored tenant id is appended directly after the commerce type url.
     */
    public Observable<Response<AccountCommerceTypeModel>> fetchAccountCommerceType() {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        tenantId.equalsIgnoreCase("0");
        return Observable.create(emitter -> api.getAccountCommerceType(resolveUrl(ApiUrls.getAccountCommerceTypeUrl() + tenantId))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Firmwares for the given product id in the stored account.
     */
    public Observable<Response<ResponseBody>> getFirmwares(int productId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getFirmwaresUrl() + "?product__id=" + productId + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getFirmwares(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Updates a collaborator notification from json, after setting data.attributes.isActive to
     * true, and sends it as application/vnd.api+json. REQUEST_DELETE goes through
     * deleteUserAuthorization; REQUEST_PUT and any other method go through
     * updateUserAuthorization.
     */
    public Observable<Response<ResponseBody>> sendCollaboratorUpdateNotification(String id, String json, AppConstants.HttpMethod method) {
        String url = ApiUrls.getCollaboratorNotificationAcceptUrl() + id;
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        try {
            // A JSONException here, for example when data or attributes is missing, is ignored and
            // the parsed json is sent without isActive.
            object.getJSONObject("data").getJSONObject("attributes").put("isActive", true);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/vnd.api+json; charset=utf-8"), object.toString());
        if (method == AppConstants.HttpMethod.REQUEST_PUT) {
            return Observable.create(emitter -> api.updateUserAuthorization(resolveUrl(url), body)
                    .subscribeOn(scheduler())
                    .subscribe(emitter::onNext, emitter::onError));
        }
        if (method == AppConstants.HttpMethod.REQUEST_DELETE) {
            return Observable.create(emitter -> api.deleteUserAuthorization(resolveUrl(url), body)
                    .subscribeOn(scheduler())
                    .subscribe(emitter::onNext, emitter::onError));
        }
        return Observable.create(emitter -> api.updateUserAuthorization(resolveUrl(url), body)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Pages users authorized on the stored tenant, ordered by first name with authorizations
     * included. A null or empty status becomes all.
     */
    public Observable<Response<ResponseBody>> getUsers(int limit, int offset, String search, String status) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        tenantId.equalsIgnoreCase("0");
        String statusFilter = status == null || status.isEmpty() ? "all" : status;
        new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String url = ApiUrls.getAccountsUsersUrl() + "?filter%5Bauthorizations__account%5D=" + tenantId + "&limit=" + limit
                + "&offset=" + offset + "&include=authorizations&ordering=firstName&status=" + statusFilter;
        // search is url-encoded as UTF-8 and appended only when it is non-empty.
        if (search != null && !search.isEmpty()) {
            try {
                search = URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Example: search "a b" is encoded and appended as &search=a+b; a null or empty search
        // leaves the url without a search parameter.
        String finalUrl = search != null && !search.isEmpty() ? url + "&search=" + search : url;
        return Observable.create(emitter -> api.getUsers(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Loads the connection history of the current period and then of the period before it,
     * emitting both responses together.
     */
    public Observable<ArrayList<Response<FailOverApiResult>>> fetchFailOverSummary(String routerId, int days) {
        // The previous window ends where the current one starts: with days = 7, the current window
        // runs from getStartDate(7) to getEndDate() and the previous one from getStartDate(14) to
        // getStartDate(7).
        String previousStartDate = DateUtil.getStartDate(days * 2);
        String startDate = DateUtil.getStartDate(days);
        String url = buildConnectionHistoryUrl(routerId, startDate, DateUtil.getEndDate());
        return Observable.create(emitter -> {
            // The emitted list always has the current period at index 0 and the previous period at
            // index 1.
            ArrayList list = new ArrayList<>();
            api.getFailOver(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(response -> {
                    // The second request is made only after the first has succeeded, so an error
                    // in the first skips it; its resolveUrl call leaves requestUrl at the
                    // previous-period url.
                    String previousUrl = buildConnectionHistoryUrl(routerId, previousStartDate, startDate);
                    list.add(response);
                    api.getFailOver(resolveUrl(previousUrl))
                            .subscribeOn(scheduler())
                            .subscribe(previousResponse -> {
                                list.add(previousResponse);
                                emitter.onNext(list);
                            }, emitter::onError);
                }, emitter::onError);
        });
    }

    /**
     * Posts the body from buildResendInvitationBody with a JSON:API content type to the resend
     * invitation url.
     */
    public Observable<Response<ResponseBody>> resendInvitation(String userId) {
        String stoAuthenUrl = ApiUrls.getResendInviteUrl();
        JSONObject body = buildResendInvitationBody(userId);

        return Observable.create(emitter -> {
            api.resendInvitation("application/vnd.api+json", resolveUrl(stoAuthenUrl),
                            new JsonParser().parse(body.toString()).getAsJsonObject())
                    .subscribeOn(scheduler())
                    .subscribe(
                            response -> emitter.onNext(response),
                            throwable -> emitter.onError(throwable)
                    );
        });
    }

    /**
     * Requests a url built by the caller, unchanged apart from the baseUrl substitution in
     * resolveUrl.
     */
    public Observable<Response<ResponseBody>> getUsersFromUrl(String url) {
        return Observable.create(emitter -> api.getUsers(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Same RebootRequest shape as rebootRouter, sent through rebootNetDevice to the restore
     * defaults url.
     */
    public Observable<Response<ResponseBody>> rebootDeviceByUid(String accountUri, String routerUri) {
        RebootRequest request = new RebootRequest();
        request.getData().add(new RebootData(accountUri, routerUri));
        String url = ApiUrls.getRestoreDefaultsUrl();
        return Observable.create(emitter -> api.rebootNetDevice("application/json", resolveUrl(url), request)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Failover events of one router whose ended_at is null, up to 100 per page.
     */
    public Observable<Response<ActiveFailOverApiResult>> fetchActiveFailOverEvents(String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getFailOverUrl() + "filter%5Bended_at__isnull%5D=true&filter%5Brouter_id%5D="
                + routerId + "&page%5Blimit%5D=100&filter%5Bparent_account%5D=" + accountId;
        return Observable.create(emitter -> api.getActiveFailOver(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * MFA factors of the given user, passed as the userId query value.
     */
    public Observable<Response<MfaDataResponse>> getUserDetailsByUserId(String userId) {
        String url = ApiUrls.getFactorsUrl() + "?userId=" + userId;
        return Observable.create(emitter -> api.getMfaData(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Sums web activity over days UTC days. Without shiftPeriod the window ends today; with it,
     * the end moves back days days. With days = 7, the unshifted window covers the six days before
     * today plus today, while the shifted one runs from thirteen days ago to seven days ago, just
     * before it. allowed picks filter[reason]=0, otherwise filter[reason]=1.
     */
    public Observable<Response<ResponseBody>> fetchSecurityList(int days, boolean shiftPeriod, boolean allowed) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        if (shiftPeriod) {
            calendar.add(Calendar.DAY_OF_MONTH, -days);
        }
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59Z";
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
        String url = allowed
                ? ApiUrls.getSecurityBlockedThreatsUrl() + "parentAccount=" + accountId + "&operation=sum&start_time=" + startDate
                + "&end_time=" + endDate + "&filter%5Breason%5D=0"
                : ApiUrls.getSecurityBlockedThreatsUrl() + "parentAccount=" + accountId + "&operation=sum&start_time=" + startDate
                + "&end_time=" + endDate + "&filter%5Breason%5D=1";
        return Observable.create(emitter -> api.getWebActivitySummary(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The 25 most recent async tasks of the stored account, expanding account, group, firmware,
     * task type and schedule; the _dc value uses the device clock.
     */
    public Observable<Response<ResponseBody>> getFirmwareTasks() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        long timeInMillis = new GregorianCalendar().getTimeInMillis();
        String url = ApiUrls.getAsyncTasksUrl() + "/?_dc=" + Long.toString(timeInMillis) + "&offset=0&limit=25&parentAccount="
                + accountId + "&expand=account%2Cgroup%2Cfirmware%2Ctask_type%2Ctask_schedule";
        return Observable.create(emitter -> api.getRecentTasks(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * assetsOnly restricts the list to asset devices; otherwise sdwan devices are excluded
     * instead.
     */
    public Observable<Response<NetDevicesResponse>> fetchNetDevices(String routerId, boolean assetsOnly) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getNetDevicesUrl() + "?expand=signal5g&router.id=" + routerId + "&parentAccount=" + accountId
                + (assetsOnly ? "&is_asset=true" : "&type__nin=sdwan");
        return Observable.create(emitter -> api.getNetDevices(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Blocked web activity summed per category and sorted by visits. topOnly keeps four rows;
     * otherwise the grouping also splits by domain, and no page limit is sent.
     */
    public Observable<Response<ResponseBody>> fetchSecurityThreats(int days, boolean topOnly) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String endDate = DateUtil.getEndDate();
        String startDate = DateUtil.getStartDate(days);
        String url = topOnly
                ? ApiUrls.getSecurityBlockedThreatsUrl() + "parentAccount=" + accountId
                + "&operation=sum&sort=visits&direction=desc&group_by=category&start_time=" + startDate + "&end_time="
                + endDate + "&page%5Blimit%5D=4"
                : ApiUrls.getSecurityBlockedThreatsUrl() + "parentAccount=" + accountId
                + "&operation=sum&sort=visits&direction=desc&group_by=category%2Cdomain&start_time=" + startDate
                + "&end_time=" + endDate;
        return Observable.create(emitter -> api.getWebActivityCategories(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Distinct clients per day. End and start days come from DateUtil.getDateLTE and
     * DateUtil.getDateGTE on a UTC calendar, with fixed end-of-day and start-of-day times.
     */
    public Observable<Response<ResponseBody>> requestAverageClientsPerDay(int days) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.getTimeInMillis();
        String endDate = DateUtil.getDateLTE(calendar) + "T23%3A59%3A59Z";
        String startDate = DateUtil.getDateGTE(calendar, days) + "T00%3A00%3A00Z";
        String url = ApiUrls.getClientTrafficUrl()
                + "?page[offset]=0&page[limit]=9999&interval=day&count_distinct=client_id&start_time=" + startDate
                + "&end_time=" + endDate + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getDailyClientCounts(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Lists the bulk regrade tasks of the stored tenant, passing the tenant id as both accountId
     * and tenantId.
     */
    public Observable<Response<ResponseBody>> getAccountSettings() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getBulkRegradeUrl() + "?parentAccount=" + accountId + "&accountId=" + tenantId
                + "&tenantId=" + tenantId;
        return Observable.create(emitter -> api.getBulkRegradeTasks(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Pages audit log entries 25 at a time, newest first by action id. The day fields come from a
     * UTC calendar, but the times carry a fixed -07:00 offset. With beforeId, only entries with a
     * smaller action id and a timestamp after the start are requested, with no upper bound.
     */
    public Observable<Response<ResponseBody>> getAuditLogs(int days, String beforeId) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        tenantId.equalsIgnoreCase("0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59-07%3A00";
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00-07%3A00";
        String url = beforeId == null
                ? ApiUrls.getLogsUrl() + "?action.timestamp_gte=" + startDate + "&action.timestamp_lte=" + endDate
                + "&limit=25&object.tenantId=" + tenantId + "&ordering=-action.id"
                : ApiUrls.getLogsUrl() + "?action.id_lt=" + beforeId + "&action.timestamp_gte=" + startDate
                + "&limit=25&object.tenantId=" + tenantId + "&ordering=-action.id";
        return Observable.create(emitter -> api.getAuditLogs(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Battery status checks of the stored account, selected by the check name in the query.
     */
    public Observable<Response<BatteryStatusResponse>> getBatteryStatus() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getDeviceChecksUrl() + "name=BATTERY_STATUS_CHECK&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getBatteryStatus(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Counts router ids grouped by product name, product id and account id.
     */
    public Observable<Response<ResponseBody>> getDevicesGrouped() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getRoutersUrl() + "?group_by=product.name,product.id,account.id&count=id&parentAccount="
                + accountId;
        return Observable.create(emitter -> api.getProductCounts(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * buildUsageUrlForAll returns an empty string when no account id is stored, and that empty url
     * is still passed through resolveUrl to the api.
     */
    public Observable<Response<ResponseBody>> getAlertLogs(int days, boolean byAlertType, boolean count) {
        String url = buildUsageUrlForAll(days, byAlertType, count);
        return Observable.create(emitter -> api.getAlertAggregates(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Every uuid is followed by %2C, the encoded comma, including the last: [a, b] gives
     * uuid__in=a%2Cb%2C, and an empty list leaves the value empty.
     */
    public Observable<Response<BatteryProductsResponse>> getRoutersByUuids(List uuids) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        StringBuilder builder = new StringBuilder();
        for (String uuid : (List<String>) uuids) {
            builder.append(uuid);
            builder.append("%2C");
        }
        String url = ApiUrls.getProductsUrl() + "limit=9999&uuid__in=" + builder.toString() + "&parentAccount="
                + accountId;
        return Observable.create(emitter -> api.getBatteryProducts(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Regrade task devices of a parent task, sorted by status. Non-empty statuses are upper-cased
     * and joined with commas: [failed, completed] gives
     * &filter%5BregradeStatus%5D=FAILED,COMPLETED.
     */
    public Observable<Response<ResponseBody>> getRegradeTasks(String parentTaskId, ArrayList statuses) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getRegradeUrl() + "?accountId=" + tenantId + "&filter%5BparentTaskId%5D="
                + parentTaskId + "&page=0&parentAccount=" + accountId + "&size=5000&sort=regradeStatus";
        if (!statuses.isEmpty()) {
            StringBuilder builder = new StringBuilder("&filter%5BregradeStatus%5D=");
            for (int i = 0; i < statuses.size(); i++) {
                builder.append(((String) statuses.get(i)).toUpperCase());
                if (i < statuses.size() - 1) {
                    builder.append(",");
                }
            }
            url = url + builder.toString();
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getRegradeTaskDevicesByStatus(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Data plans of the stored account, first page of up to 999.
     */
    public Observable<Response<ResponseBody>> getDataPlan() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getPdpUrl() + "data_plans/?parentAccount=" + accountId
                + "&page%5Blimit%5D=999&page%5Boffset%5D=0";
        return Observable.create(emitter -> api.getDataPlans(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Settings page info with a _dc value from the device clock, so each request url differs.
     */
    public Observable<Response<ResponseBody>> getSettingUi() {

        String devicesURL = ApiUrls.getSettingUiUrl() + "/?_dc=" + new GregorianCalendar().getTimeInMillis();

        return Observable.create(emitter -> {
            api.getDevicesPageInfo(resolveUrl(devicesURL))
                    .subscribeOn(scheduler())
                    .subscribe(
                            response -> emitter.onNext(response),
                            throwable -> emitter.onError(throwable)
                    );
        });
    }

    /**
     * Hourly total usage of one router grouped by net device type, between DateUtil's start date
     * for days and its end date.
     */
    public Observable<Response<ResponseBody>> getDataUsage(String routerId, int days) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getDataUsageUrl() + "end_time=" + DateUtil.getEndDate()
                + "&fields=usage_total&filter%5Brouter_id%5D=" + routerId
                + "&group_by=net_device_type&interval=hour&start_time=" + DateUtil.getStartDate(days) + "&parentAccount="
                + accountId;
        return Observable.create(emitter -> api.getDataUsage(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The code from response.code() goes through handleErrorCode before the response is passed on. A
     * 412 or 500 therefore also triggers the UI handling when an activity is set.
     */
    public Observable<Response<ResponseBody>> getAlertDetails(AlertApiResult result) {
        // An empty url from buildAlertQuery is still passed to the api.
        String url = buildAlertQuery(result, false);
        return Observable.create(emitter -> api.getRoutersByIds(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(response -> {
                    handleErrorCode(response.code());
                    emitter.onNext(response);
                }, emitter::onError));
    }

    /**
     * Builds a routers query for the routers an alert result refers to. For an
     * AlertTypeSummaryApiResult the ids are the distinct non-empty bucket names from
     * getAlertData(alertProduct), and for an AlertApiResult the distinct non-empty router ids. Any
     * other type gives no ids. Returns an empty string when no account id is stored or no id was
     * found.
     */
    public String buildAlertQuery(BaseApiResult result, boolean alertProduct) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        boolean equalsIgnoreCase = accountId.equalsIgnoreCase("0");
        String empty = "";
        if (equalsIgnoreCase) {
            return "";
        }
        long timeInMillis = new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String ids;
        if (result instanceof AlertTypeSummaryApiResult) {
            List<AlertTypeData.Datum> alertData = ((AlertTypeSummaryApiResult) result).getAlertData(alertProduct);
            ArrayList seen = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            // seen keeps the first occurrence and its order: buckets [x, y, x] give x%2Cy once the
            // trailing separator is cut.
            for (AlertTypeData.Datum datum : alertData) {
                String bucketName = datum.getBucketName();
                if (bucketName != null && !bucketName.isEmpty() && !seen.contains(bucketName)) {
                    seen.add(bucketName);
                    builder.append(bucketName + "%2C");
                }
            }
            ids = builder.toString();
            // A separator follows every id, so cutting at the last %2C removes only the trailing
            // one; with no ids, lastIndexOf is -1 and nothing is cut.
            int lastIndexOf = ids.lastIndexOf("%2C");
            if (lastIndexOf >= 0) {
                ids = ids.substring(0, lastIndexOf);
            }
        } else if (result instanceof AlertApiResult) {
            ArrayList<AlertLogData> alertData = ((AlertApiResult) result).getAlertData();
            ArrayList seen = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (AlertLogData data : alertData) {
                String routerId = data.getRouterId();
                // Empty ids and repeats are skipped, keeping the order in which router ids first
                // appear.
                if (routerId.isEmpty() || seen.contains(routerId)) {
                    continue;
                }
                seen.add(routerId);
                builder.append(routerId + "%2C");
            }
            ids = builder.toString();
            int lastIndexOf = ids.lastIndexOf("%2C");
            if (lastIndexOf >= 0) {
                ids = ids.substring(0, lastIndexOf);
            }
        } else {
            ids = null;
        }
        // TextUtils.isEmpty covers both the null ids of an unknown result type and an empty join.
        return !TextUtils.isEmpty(ids)
                ? ApiUrls.getRoutersUrl() + "/?_dc=" + Long.toString(timeInMillis) + "&offset=0&limit=9999&id__in=" + ids
                + "&parentAccount=" + accountId + "&expand=account%2Cgroup%2Cproduct%2Cnet_devices" : empty;
    }

    /**
     * Uptime and downtime over days UTC days, for the whole account or, with forRouter, for
     * routerId only. previousPeriod shifts the window back by days, so it ends where the current
     * window begins.
     */
    public Observable<Response<ResponseBody>> getEnhancedWanUpTime(int days, boolean previousPeriod, boolean forRouter, String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        if (previousPeriod) {
            calendar.add(Calendar.DAY_OF_MONTH, -days);
        }
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDayString = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay;
        String endDate;
        // For the previous period, the end is midnight after the shifted day, used with
        // end_time__lt. With days = 7, the end day is seven days ago, so the bound is six days ago
        // at 00:00, exactly where the current window starts. The current period ends at 23:59:59
        // today.
        if (previousPeriod) {
            // The same SimpleDateFormat parses and formats in the default time zone, so adding one
            // day only advances the calendar date; if parsing threw, instance would keep the
            // current device time.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(format.parse(endDayString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            instance.add(Calendar.DAY_OF_MONTH, 1);
            endDate = format.format(instance.getTime()) + "T00%3A00%3A00Z";
        } else {
            endDate = endDayString + "T23%3A59%3A59Z";
        }
        // The start is counted back from the possibly shifted calendar: with days = 7 and
        // previousPeriod, it lands thirteen days ago at 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
        String url = ApiUrls.getWanUpTimeMetricsUrl() + "filter[end_time__lt]=" + endDate + "&filter[start_time__gte]=" + startDate
                + "&filter[parent_account]=" + accountId + "&fields=uptime,downtime";
        // service_type is added to fields only for the current period.
        if (!previousPeriod) {
            url = url + ",service_type";
        }
        String finalUrl = forRouter ? url + "&filter%5Brouter_id%5D=" + routerId : url;
        return Observable.create(emitter -> api.getUptime(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Same router lookup as getAlertDetails, with alertProduct choosing which alert data
     * buildAlertQuery reads; the status code also goes to handleErrorCode before the response is
     * passed on.
     */
    public Observable<Response<ResponseBody>> getAlertTypeSummary(AlertTypeSummaryApiResult result, boolean alertProduct) {
        String url = buildAlertQuery(result, alertProduct);
        return Observable.create(emitter -> api.getRoutersByIds(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(response -> {
                    handleErrorCode(response.code());
                    emitter.onNext(response);
                }, emitter::onError));
    }

    /**
     * Sends a GET through getAnnouncements to the logout url with the device time appended, and
     * forwards the response unchanged.
     */
    public Observable<Response<ResponseBody>> logout() {
        return Observable.create(emitter -> api.getAnnouncements(resolveUrl(ApiUrls.getLogoutUrl()
                        + new GregorianCalendar().getTimeInMillis()))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Colons in the MAC address become %3A before it is placed in the query; the tenant id fills
     * accountId.
     */
    public Observable<Response<ResponseBody>> getDeviceStatusByMac(String mac) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        mac = mac.replace(":", "%3A");
        String url = ApiUrls.getLicenseUrl() + "parentAccount=" + accountId + "&accountId=" + tenantId
                + "&macAddress=" + mac;
        return Observable.create(emitter -> api.getDeviceRegradeInfo(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * With url null, builds a forecast url from today 00:00 UTC to the end of the day months
     * ahead; a non-null url is used unchanged. Example: months = 3 ends on the same day of the
     * month three months later, and Calendar.add clamps it to the last day of a shorter month.
     */
    public Observable<Response<ResponseBody>> getModemUsageForecast(String url, int months) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        if (url == null) {
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            Locale locale = Locale.US;
            String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
            String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
            String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
            GregorianCalendar endCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            endCalendar.add(Calendar.MONTH, months);
            String endMonth = String.format(locale, "%02d", endCalendar.get(Calendar.MONTH) + 1);
            String endDay = String.format(locale, "%02d", endCalendar.get(Calendar.DAY_OF_MONTH));
            String endDate = endCalendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59Z";
            url = ApiUrls.getPdpUrl()
                    + "pdp/forecasts/?fields=usage_combined&group_by=carrier_name&interval=day&parentAccount="
                    + accountId + "&page%5Blimit%5D=500&page%5Boffset%5D=0&end_time=" + endDate + "&start_time="
                    + startDate;
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getDataUsageMetrics(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Fills a fixed JSON:API template with type passwordreset and the email, then sends it as
     * application/vnd.api+json; org.json escapes the email when serializing.
     */
    public Observable<Response<ResponseBody>> forgotPassword(String email) {
        String url = ApiUrls.getPasswordResetUrl();
        JSONObject object = null;
        try {
            object = new JSONObject("{\"data\":{\"attributes\":{\"email\":\"\"},\"type\":\"\"}}\n");
        } catch (JSONException e) {
        }
        try {
            JSONObject data = object.getJSONObject("data");
            data.put("type", "passwordreset");
            data.getJSONObject("attributes").put("email", email);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/vnd.api+json; charset=utf-8"), object.toString());
        return Observable.create(emitter -> api.resetPassword(resolveUrl(url), body)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Distinct LAN clients of one router, with the same window and previous-period handling as
     * getEnhancedWanUpTime. daily adds combined bytes per day. A non-empty networkTypes adds a
     * lower-cased comma list: [WiFi, LAN] gives &filter[network_type]=wifi,lan.
     */
    public Observable<Response<ResponseBody>> getLanClientMetrics(String routerId, boolean daily, boolean previousPeriod, int days,
                                           ArrayList networkTypes) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        if (previousPeriod) {
            calendar.add(Calendar.DAY_OF_MONTH, -days);
        }
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDayString = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay;
        String endDate;
        if (previousPeriod) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(format.parse(endDayString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            instance.add(Calendar.DAY_OF_MONTH, 1);
            endDate = format.format(instance.getTime()) + "T00%3A00%3A00Z";
        } else {
            endDate = endDayString + "T23%3A59%3A59Z";
        }
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
        String url = ApiUrls.getLanClientsUrl() + "?count_distinct=client_id&end_time=" + endDate
                + "&filter[router_id]=" + routerId + "&start_time=" + startDate + "&parentAccount=" + accountId;
        if (daily) {
            url = url + "&fields=bytes_combined&interval=day";
        }
        if (!networkTypes.isEmpty()) {
            StringBuilder builder = new StringBuilder("&filter[network_type]=");
            for (int i = 0; i < networkTypes.size(); i++) {
                builder.append(((String) networkTypes.get(i)).toLowerCase());
                if (i < networkTypes.size() - 1) {
                    builder.append(",");
                }
            }
            url = url + builder.toString();
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getRouterClientUsage(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Router details for id, appended directly to the GPS information url.
     */
    public Observable<Response<ResponseBody>> getUsageInfo(String id) {
        String url = ApiUrls.getGpsInformationUrl() + id;
        return Observable.create(emitter -> api.getRouterDetails(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Counts asset net devices attached to a router, grouped by cellular health category and home
     * carrier, excluding a null or unknown category and a null carrier.
     */
    public Observable<Response<ResponseBody>> fetchCalriLin() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getCalriLinUrl()
                + "count=id&group_by=health.cellular_health_category%2Chomecarrid&health__cellular_health_category__isnull=false&health__cellular_health_category__nin=unknown&homecarrid__isnull=false&is_asset=true&parentAccount="
                + accountId + "&router__isnull=false";
        return Observable.create(emitter -> api.getCalriLinSummary(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Looks back instead of forward: with url null, the window runs from months before today at
     * 00:00 UTC to the end of today, with interval inserted as given. A non-null url is used
     * unchanged.
     */
    public Observable<Response<ResponseBody>> getModemUsageInterval(String url, String interval, int months) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        if (url == null) {
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            Locale locale = Locale.US;
            String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
            String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
            String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59Z";
            GregorianCalendar startCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            startCalendar.add(Calendar.MONTH, -months);
            String startMonth = String.format(locale, "%02d", startCalendar.get(Calendar.MONTH) + 1);
            String startDay = String.format(locale, "%02d", startCalendar.get(Calendar.DAY_OF_MONTH));
            String startDate = startCalendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
            url = ApiUrls.getPdpUrl() + "net_device_metrics/?fields=usage_total&group_by=carrier_name&interval="
                    + interval + "&parentAccount=" + accountId
                    + "&page%5Blimit%5D=500&page%5Boffset%5D=0&end_time=" + endDate + "&start_time=" + startDate;
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getDataUsageMetrics(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    public Observable<Response<ResponseBody>> fetchCalriLinForAccount(String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        // Same counts as getCalriLinSummary, limited to one router.
        String url = ApiUrls.getCalriLinUrl()
                + "count=id&group_by=health.cellular_health_category%2Chomecarrid&health__cellular_health_category__isnull=false&health__cellular_health_category__nin=unknown&homecarrid__isnull=false&is_asset=true&parentAccount="
                + accountId + "&router__isnull=false&router.id=" + routerId;
        return Observable.create(emitter -> api.getCalriLinSummary(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Builds the body with device.buildJsonObject(o) and sends it to the router's own url,
     * addressed by device id under the stored account.
     */
    public Observable<Response<ResponseBody>> updateRouter(RouterDevice device, Object o) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getRoutersUrl() + "/" + device.getDeviceId() + "/?parentAccount=" + accountId;
        JSONObject object = device.buildJsonObject(o);
        return Observable.create(emitter -> api.updateRouter(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Asks for at most one record, because size=1, among the parent task's regrade entries in
     * COMPLETED or FAILED state.
     */
    public Observable<Response<ResponseBody>> getRegradeStatus(String parentTaskId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getRegradeUrl() + "?parentAccount=" + accountId + "&accountId=" + tenantId
                + "&filter%5BparentTaskId%5D=" + parentTaskId
                + "&filter%5BregradeStatus%5D=COMPLETED%2CFAILED&page=0&size=1";
        return Observable.create(emitter -> api.getRegradeTaskProgress(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Locations of one router in the stored account.
     */
    public Observable<Response<ResponseBody>> getRouterStatus(String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getLocationsUrl() + "?parentAccount=" + accountId + "&router_id=" + routerId;
        return Observable.create(emitter -> api.getRouterLocations(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Reads an entry under the factors url by id through getUserDetails.
     */
    public Observable<Response<ResponseBody>> getDeviceById(String id) {
        String url = ApiUrls.getFactorsUrl() + "/" + id;
        return Observable.create(emitter -> api.getUserDetails(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    public Observable<Response<ResponseBody>> updateRouterLocation(RouterDevice device, GeoViewLocationData data, double latitude, double longitude) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        JSONObject object = device.buildJsonObjectPatch(latitude, longitude, false, data);
        // data's id selects the location that is patched. device builds the patch from latitude and longitude.
        String url = ApiUrls.getLocationsUrl() + "/" + data.getId() + "?parentAccount=" + accountId;
        return Observable.create(emitter -> api.updateLocation(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Hourly combined bytes of one router grouped by network type, over days UTC days ending at
     * the end of today; networkTypes is filtered the same way as in getLanClientMetrics.
     */
    public Observable<Response<ResponseBody>> getClientUsage(String routerId, int days, ArrayList networkTypes) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59Z";
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00Z";
        String url = ApiUrls.getLanClientsUrl() + "?end_time=" + endDate + "&fields=bytes_combined&filter[router_id]="
                + routerId + "&group_by=network_type&interval=hour&start_time=" + startDate + "&parentAccount="
                + accountId;
        if (!networkTypes.isEmpty()) {
            StringBuilder builder = new StringBuilder("&filter[network_type]=");
            for (int i = 0; i < networkTypes.size(); i++) {
                builder.append(((String) networkTypes.get(i)).toLowerCase());
                if (i < networkTypes.size() - 1) {
                    builder.append(",");
                }
            }
            url = url + builder.toString();
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getRouterNetworkUsage(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Sends the body from device.buildJsonObject(latitude, longitude) through createLocation to
     * the locations collection url, with no location id, unlike updateRouterLocation.
     */
    public Observable<Response<ResponseBody>> updateDeviceLocation(RouterDevice device, double latitude, double longitude) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        JSONObject object = device.buildJsonObject(latitude, longitude);
        String url = ApiUrls.getLocationsUrl() + "?parentAccount=" + accountId;
        return Observable.create(emitter -> api.createLocation(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Distinct clients per network type over a window from DateUtil.getDateGTE(calendar, 7) to the
     * end of DateUtil.getDateLTE(calendar), first 25 groups.
     */
    public Observable<Response<ResponseBody>> requestClientSource() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.getTimeInMillis();
        String endDate = DateUtil.getDateLTE(calendar) + "T23%3A59%3A59Z";
        String startDate = DateUtil.getDateGTE(calendar, 7) + "T00%3A00%3A00Z";
        String url = ApiUrls.getClientTrafficUrl()
                + "?page[offset]=0&page[limit]=25&group_by=network_type&count_distinct=client_id&start_time=" + startDate
                + "&end_time=" + endDate + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getClientUsageByNetwork(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The url is built inside the lambda; a targetNetworkId of 0 or below requests the overlay
     * devices url without a query.
     */
    public Observable<Response<ResponseBody>> getOverlayDevices(int targetNetworkId) {
        return Observable.create(emitter -> {
            String url = ApiUrls.getOverlayDevicesUrl() + (targetNetworkId > 0 ? "?targetNetworkId=" + targetNetworkId : "");
            api.getTargetNetworks(resolveUrl(url))
                    .subscribeOn(scheduler())
                    .subscribe(emitter::onNext, emitter::onError);
        });
    }

    /**
     * Overlay networks are read through the same getTargetNetworks call as getOverlayDevices.
     */
    public Observable<Response<ResponseBody>> getOverlayNetworks() {
        String url = ApiUrls.getOverlayNetworksUrl();
        return Observable.create(emitter -> api.getTargetNetworks(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The caller's date strings are inserted exactly as formatted; the result gives daily distinct
     * client counts per network type.
     */
    public Observable<Response<ResponseBody>> requestClientsConnected(String endDate, String startDate, long timeInMillis) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getClientTrafficUrl()
                + "?page[offset]=0&page[limit]=9999&group_by=network_type&count_distinct=client_id&interval=day&start_time="
                + startDate + "&end_time=" + endDate + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getDailyClientUsageByNetwork(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Checks the login status of the stored tenant and forwards the response whatever its status
     * code.
     */
    public Observable<Response<ResponseBody>> romeLogin() {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getRomeLoginUrl() + "?tenantId=" + tenantId;
        return Observable.create(emitter -> api.getTenantStatus(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(response -> {
                    response.code();
                    emitter.onNext(response);
                }, emitter::onError));
    }

    /**
     * The collaborator request uri from preferences, empty by default, sits between the
     * collaborator base url and authorizations/; only inactive authorizations with role__nexact=4
     * are listed.
     */
    public Observable<Response<ResponseBody>> getCollaboratorRequests() {
        String collaboratorRequestUri = PreferenceUtil.getIns().getStoredString("collaborator_request_uri", "");
        String url = ApiUrls.getCollaboratorUrl() + collaboratorRequestUri
                + "authorizations/?role__nexact=4&offset=0&limit=99999&active=false&expand=account%2Crole";
        return Observable.create(emitter -> api.getPendingAuthorizations(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Active, future and expired subscriptions of the stored tenant; the tenant id fills both the
     * value after the base url and filter[accountId].
     */
    public Observable<Response<ResponseBody>> getSalesforceAccounts() {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        tenantId.equalsIgnoreCase("0");
        String url = ApiUrls.getSubscriptionsSkuUrl() + tenantId
                + "&filter[state]=ACTIVE,FUTURE,EXPIRED&filter[accountIdSource]=SALESFORCE&filter[accountId]="
                + tenantId + "&grid=true&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getSubscriptions(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Requests a coverage url built by the caller unchanged, typed as CoverageApiResult like
     * getCoverage.
     */
    public Observable<Response<CoverageApiResult>> getCoveragePage(String url) {
        return Observable.create(emitter -> api.getCoverage(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Non-compliant summary of the stored tenant, whose id is appended directly after the commerce
     * url.
     */
    public Observable<Response<ResponseBody>> getNonCompliantSubscriptions() {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        tenantId.equalsIgnoreCase("0");
        String url = ApiUrls.getSubscriptionCommerceUrl() + tenantId
                + "&accountIdSource=SALESFORCE&name=NON-COMPLIANT&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getComplianceSummary(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * SUBSCRIPTION_NON_COMPLIANT asks for entitlements with daysRemaining above 0; any other
     * status asks for daysRemaining of 0 or less. size sets the page size of page 0.
     */
    public Observable<Response<ResponseBody>> getSubscriptions(String s, AppConstants.SubscriptionAlertType status, int size) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        tenantId.equalsIgnoreCase("0");
        String url = status.equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT)
                ? ApiUrls.getSubscriptionEntitlementsUrl() + tenantId + "&filter[daysRemaining][gt]=0&page=0&parentAccount="
                + accountId + "&size=" + size
                : ApiUrls.getSubscriptionEntitlementsUrl() + tenantId + "&filter[daysRemaining][lte]=0&page=0&parentAccount="
                + accountId + "&size=" + size;
        return Observable.create(emitter -> api.getNonCompliantDevices(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Same locations list as getRouterStatus, with router_id placed before parentAccount.
     */
    public Observable<Response<ResponseBody>> getRouterDevices(String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getLocationsUrl() + "?router_id=" + routerId + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getLocationsForRouter(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * essentials true lists entitlements that have essentials, using size and sorting by
     * essentialsEndDate; false looks for advanced entitlements with the page size fixed at 1.
     */
    public Observable<Response<ResponseBody>> getEssentialsSubscriptions(boolean essentials, int size) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        tenantId.equalsIgnoreCase("0");
        String url = essentials
                ? ApiUrls.getSubscriptionEssentialsUrl() + tenantId + "&filter%5BhasEssentials%5D=true&page=0&parentAccount="
                + accountId + "&size=" + size + "&filter[accountId]=" + tenantId + "&sort=essentialsEndDate"
                : ApiUrls.getSubscriptionEssentialsUrl() + tenantId + "&filter%5BhasAdvanced%5D=true&page=0&parentAccount="
                + accountId + "&size=1&filter[accountId]=" + tenantId;
        return Observable.create(emitter -> api.getLicenseSummary(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Daily WAN byte sums of one net device after a start date days back, grouped by net device
     * type. This calendar uses the device's default time zone, not UTC, and month and day are not
     * padded; the time is fixed at 07:00 UTC.
     */
    public Observable<Response<ResponseBody>> getDayUsage(String netDevice, int days) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar();
        long timeInMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        int month = calendar.get(Calendar.MONTH) + 1;
        String startDate = calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DAY_OF_MONTH)
                + "T07%3A00%3A00.000Z";
        String url = ApiUrls.getDayUsageUrl() + "?_dc=" + Long.toString(timeInMillis)
                + "&sum=bytes_in%2Cbytes_out&net_device_mode=wan&net_device_type__nin=sdwan&day__gt=" + startDate
                + "&group_by=net_device_type&net_device=" + netDevice + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getDayUsage(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Lists subscriptions of the stored tenant, up to 5000, filtered by state, name and end date.
     * Empty states fall back to ACTIVE,FUTURE,EXPIRED.
     */
    public Observable<Response<ResponseBody>> getFilteredSubscriptions(ArrayList states, int days, ArrayList names) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        tenantId.equalsIgnoreCase("0");
        boolean empty = states.isEmpty();
        int nameIndex = 0;
        String stateFilter;
        if (!empty) {
            stateFilter = "";
            for (int i = 0; i < states.size(); i++) {
                String state = (String) states.get(i);
                // Pending Active maps to FUTURE and every other state is upper-cased: [Active,
                // Pending Active] gives ACTIVE,FUTURE.
                if (((String) states.get(i)).equals("Pending Active")) {
                    state = "FUTURE";
                }
                stateFilter = stateFilter + state.toUpperCase();
                if (i < states.size() - 1) {
                    stateFilter = stateFilter + ",";
                }
            }
        } else {
            stateFilter = "ACTIVE,FUTURE,EXPIRED";
        }
        String url = ApiUrls.getSubscriptionsSummaryUrl() + tenantId + "&filter[state]=" + stateFilter
                + "&filter[accountIdSource]=SALESFORCE&filter[accountId]=" + tenantId
                + "&grid=true&page=0&parentAccount=" + accountId + "&size=5000";
        // Names are joined with commas and inserted without encoding.
        if (names.size() > 0) {
            String nameFilter = "&filter[name]=";
            for (; nameIndex < names.size(); nameIndex++) {
                nameFilter = nameFilter + (String) names.get(nameIndex);
                if (nameIndex < names.size() - 1) {
                    nameFilter = nameFilter + ",";
                }
            }
            url = url + nameFilter;
        }
        // days of -1 means no end-date filter. Otherwise, endDate must fall between
        // DateUtil.getGteDateFromDayStart() and DateUtil.getLteDateTillDayEnd(days).
        if (days != -1) {
            StringBuilder builder = new StringBuilder("&filter[endDate][gte]=")
                    .append(DateUtil.getGteDateFromDayStart());
            StringBuilder builder1 = new StringBuilder("&filter[endDate][lte]=")
                    .append(DateUtil.getLteDateTillDayEnd(days));
            url = url + builder + builder1;
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getSubscriptionList(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * One location by id in the stored account.
     */
    public Observable<Response<ResponseBody>> getRouterById(String id) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getLocationsUrl() + "/" + id + "?parentAccount=" + accountId;
        return Observable.create(emitter -> api.getLocation(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    public Observable<Response<ResponseBody>> getFeatureEntitlement(String hardwareProductName, String featureKey) {
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getSubscriptionSummaryUrl() + accountId + "&accountId=" + tenantId
                + "&accountIdSource=SALESFORCE&featureKey=";
        String keyedUrl;
        // A null featureKey falls back to a fixed key value.
        if (featureKey == null) {
            keyedUrl = url + "ecf1a864-ef3b-4136-b2c5-e1b65528a0c5";
        } else {
            keyedUrl = url + featureKey;
        }
        // An empty hardwareProductName leaves the parameter out; otherwise it is inserted without
        // encoding.
        String finalUrl = !hardwareProductName.isEmpty() ? keyedUrl + "&hardwareProductName=" + hardwareProductName : keyedUrl;
        return Observable.create(emitter -> api.getFeatureEligibility(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * count_case counts router ids per state for the values online, offline and initialized.
     */
    public Observable<Response<ResponseBody>> getOnlineCountSummary() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getRoutersUrl()
                + "?count_case=state,online,state,offline,state,initialized&count=id&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getRouterStateCounts(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Clients ranked by descending combined bytes over the seven-day DateUtil window, with in, out
     * and combined byte fields, up to 9999 rows.
     */
    public Observable<Response<ResponseBody>> requestClientTraffic() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        String endDate = DateUtil.getDateLTE(calendar) + "T23%3A59%3A59Z";
        String startDate = DateUtil.getDateGTE(calendar, 7) + "T00%3A00%3A00Z";
        String url = ApiUrls.getClientTrafficUrl()
                + "?group_by=client_id,last_hostname&fields=bytes_in,bytes_out,bytes_combined&sort=-bytes_combined&parentAccount="
                + accountId + "&page%5Blimit%5D=9999&page%5Boffset%5D=0&start_time=" + startDate + "&end_time="
                + endDate;
        return Observable.create(emitter -> api.getTopClients(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Entitlement detail for a MAC address whose colons are replaced by %3A.
     */
    public Observable<Response<ResponseBody>> getDeviceDetail(String macAddress) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String encodedMac = macAddress.replace(":", "%3A");
        String url = ApiUrls.getEntitlementsUrl() + "macAddress=" + encodedMac + "&parentAccount=" + accountId
                + "&accountId=" + tenantId;
        return Observable.create(emitter -> api.getDeviceDetail(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Profile of the signed-in user from the user self url, with no account parameters.
     */
    public Observable<Response<ResponseBody>> getUserSelf() {
        return Observable.create(emitter -> api.getUserProfile(resolveUrl(ApiUrls.getUserSelfUrl()))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Regrade records for a MAC address under the stored account and tenant; colons become %3A.
     */
    public Observable<Response<ResponseBody>> getMacSubscription(String macAddress, String s1) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String encodedMac = macAddress.replace(":", "%3A");
        String url = ApiUrls.getLicenseRegradeUrl() + "parentAccount=" + accountId + "&accountId=" + tenantId
                + "&macAddress=" + encodedMac;
        return Observable.create(emitter -> api.getRegradeTasks(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Reacts to HTTP codes. 412 while logged in ends the session and opens LoginActivity as the
     * only task, and 500 posts a communication-error dialog. Other codes, and any code while no
     * activity is set, do nothing.
     */
    public void handleErrorCode(int code) {
        BaseActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (code == 412 && activity.isLoggedIn()) {
            this.activity.setLoggedIn("false");
            DialogUtil.showCustomToast(this.activity, "Session expired", 1);
            Intent intent = new Intent(this.activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing activity stack, so the login
            // screen becomes the root and back does not return to the expired screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(intent);
        } else if (code == 500) {
            // new Handler() binds to the looper of the calling thread, and posting defers the
            // dialog until that looper runs it. The finishing and destroyed check happens at that
            // point, so an activity closed in between gets no dialog.
            new Handler().post(() -> {
                Dialog dialog = DialogUtil.getInstance()
                        .alertErrorDialog(this.activity, code, "Communication Error",
                                "Example Console has experienced a communication error. Please try again.",
                                R.style.CustomDialogTheme);
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    dialog.show();
                }
            });
        }
    }

    /**
     * Single-device regrade. The body from buildRegradeTaskBody is parsed into a Gson JsonObject
     * now, when the method is called, not at subscription.
     */
    public Observable<Response<ResponseBody>> createRegradeTask(String macAddress, String serialNumber, String regradeOperation) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getLicenseRegradeUrl() + "parentAccount=" + accountId + "&accountId=" + tenantId;
        JsonObject body = new JsonParser()
                .parse(buildRegradeTaskBody(tenantId, macAddress, serialNumber, regradeOperation))
                .getAsJsonObject();
        return Observable.create(emitter -> api.createRegradeTask(resolveUrl(url), body)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Signal samples of net devices since a start date days back, ordered by created_at_timeuuid,
     * up to 50000 rows, with the time fixed at 07:00 UTC.
     */
    public Observable<Response<ResponseBody>> getNetDeviceSamples(String netDeviceIds, int days) {
        Math.abs(days);
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        long timeInMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // widen ranges shorter than three days by one more day
        if (timeInMillis - calendar.getTimeInMillis() < 259200000L) {
            // Example: days = 1 leaves a one-day gap, below the threshold, so the start moves to
            // two days ago; days = 7 is left unchanged.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        int month = calendar.get(Calendar.MONTH) + 1;
        String startDate = calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DAY_OF_MONTH)
                + "T07%3A00%3A00.000Z";
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getSignalSamplesUrl() + "?_dc=" + Long.toString(timeInMillis)
                + "&offset=0&limit=50000&order_by=created_at_timeuuid&created_at__gt=" + startDate
                + "&net_device_id__in=" + netDeviceIds + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getNetDeviceSamples(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * DOWNGRADE matches in any letter case and uses the downgrade status url; UPGRADE must match
     * exactly and uses the upgrade status url. Any other value yields an empty url.
     */
    public Observable<Response<ResponseBody>> getRegradeEligibility(String macAddress, String regradeOperation) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String encodedMac = macAddress.replace(":", "%3A");
        String url = "DOWNGRADE".equalsIgnoreCase(regradeOperation)
                ? ApiUrls.getLicenseDowngradeStatusUrl() + "macAddress=" + encodedMac + "&accountId=" + tenantId
                + "&parentAccount=" + accountId
                : "UPGRADE".equals(regradeOperation)
                ? ApiUrls.getLicenseUpgradeStatusUrl() + "macAddress=" + encodedMac + "&accountId=" + tenantId
                + "&parentAccount=" + accountId
                : "";
        return Observable.create(emitter -> api.getRegradeEligibility(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * One router by id with account, firmware, group, product, overlay binding, net devices and
     * their 5G signal expanded; _dc comes from the device clock.
     */
    public Observable<Response<ResponseBody>> getRouterDetailsByUuid(String id) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        long timeInMillis = new GregorianCalendar().getTimeInMillis();
        String url = ApiUrls.getRoutersUrl() + "/" + id + "/?_dc=" + Long.toString(timeInMillis) + "&parentAccount="
                + accountId
                + "&expand=account%2Cactual_firmware%2Cgroup%2Cproduct%2Coverlay_network_binding%2Cnet_devices%2Ctarget_firmware%2Cnet_devices.signal5g";
        return Observable.create(emitter -> api.getRouterDetail(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Sends data.buildJsonObject() as a JSON:API document to the user's own url under the accounts
     * users path.
     */
    public Observable<Response<ResponseBody>> updateUser(AccountUserData data) {
        String url = ApiUrls.getAccountsUsersUrl() + "/" + data.getUserId();
        JSONObject object = data.buildJsonObject();
        return Observable.create(emitter -> api.updateUser("application/vnd.api+json", resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The MAC is inserted as given, whereas getDeviceStatusByMac, getDeviceDetail,
     * getMacSubscription and getRegradeEligibility replace its colons with %3A.
     */
    public Observable<Response<ResponseBody>> getRouterMacDetails(String mac) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        new GregorianCalendar().getTimeInMillis();
        String url = ApiUrls.getRoutersUrl() + "/?mac=" + mac + "&parentAccount=" + accountId
                + "&expand=account%2Cactual_firmware%2Cgroup%2Cproduct%2Clast_known_location%2Coverlay_network_binding%2Cnet_devices%2Ctarget_firmware%2Cnet_devices.signal5g";
        return Observable.create(emitter -> api.getRouterByMac(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Feature bindings of the stored account with the feature expanded, up to 500.
     */
    public Observable<Response<ResponseBody>> fetchFeatureBinding() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getFeatureBindingUrl() + "parentAccount=" + accountId + "&expand=feature&limit=500";
        return Observable.create(emitter -> api.getFeatureBindings(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The url is used exactly as given; it already names the account.
     */
    public Observable<Response<ResponseBody>> fetchAccountPermissions(String url) {
        return Observable.create(emitter -> api.getPendingAuthorizations(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Netperf speed test state for id, with the UTC time as _dc so each poll url differs.
     */
    public Observable<Response<ResponseBody>> getSpeedTest(String id) {
        long timeInMillis = new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String url = ApiUrls.getSpeedTestControlNetperfUrl() + "?id=" + id + "&_dc=" + timeInMillis;
        return Observable.create(emitter -> api.getSpeedTest(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Battery info of one router, typed as BatteryInfo.
     */
    public Observable<Response<BatteryInfo>> getRouterTraffic(String routerId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getBatteriesUrl() + "parentAccount=" + accountId + "&router=" + routerId;
        return Observable.create(emitter -> api.getBatteryInfo(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Sends request to the netperf url for id; no _dc value is added, unlike getSpeedTest.
     */
    public Observable<Response<ResponseBody>> putSpeedTest(String id, SpeedTestRequest request) {
        new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String url = ApiUrls.getSpeedTestControlNetperfUrl() + "?id=" + id;
        return Observable.create(emitter -> api.startSpeedTest(resolveUrl(url), request)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The stored account id is read inside the lambda, so it is taken at subscription time rather
     * than when the method is called.
     */
    public Observable<Response<FeaturesApiResult>> getFeatures() {
        return Observable.create(emitter -> api.getFeatures(resolveUrl(ApiUrls.getFeaturesUrl() + "parentAccount=" + PreferenceUtil.getIns().getStoredString("Account id", "0")))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Speed test run counts for id, with a UTC _dc value.
     */
    public Observable<Response<ResponseBody>> getSpeedTestRunCount(String id) {
        long timeInMillis = new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String url = ApiUrls.getSpeedTestRunCountUrl() + "?id=" + id + "&_dc=" + timeInMillis;
        return Observable.create(emitter -> api.getSpeedTestResults(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Pages routers of the router device type from the grid url. A non-empty search is url-encoded
     * and matched against account, asset, description, group, name and firmware fields. Non-empty
     * states are lower-cased and comma-joined, and orderBy is translated through
     * RouterDevice.mTypeMap.
     */
    public Observable<Response<ResponseBody>> getRouters(String limit, String offset, String search, ArrayList states, String orderBy) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url;
        if (search != null && !search.isEmpty()) {
            try {
                search = URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = ApiUrls.getRouterGridUrl() + "/?_or=account_name__icontains=" + search + "|asset_id__icontains=" + search
                    + "|desc__icontains=" + search + "|group_name__icontains=" + search + "|name__icontains=" + search
                    + "|actual_firmware_version__icontains=" + search + "|target_firmware_version__icontains=" + search
                    + "&limit=" + limit + "&offset=" + offset + "&parentAccount=" + accountId + "&device_type="
                    + BaseDevice.DEVICE_TYPE_ROUTER;
        } else {
            url = ApiUrls.getRouterGridUrl() + "/?limit=" + limit + "&offset=" + offset + "&parentAccount=" + accountId
                    + "&device_type=" + BaseDevice.DEVICE_TYPE_ROUTER;
        }
        if (!states.isEmpty()) {
            StringBuilder builder = new StringBuilder("&router_state__in=");
            for (int i = 0; i < states.size(); i++) {
                builder.append(((String) states.get(i)).toLowerCase());
                if (i < states.size() - 1) {
                    builder.append(",");
                }
            }
            url = url + builder.toString();
        }
        String orderedUrl = orderBy != null ? url + "&order_by=" + RouterDevice.mTypeMap.get(orderBy) : url;
        // baseUrl is substituted here as well as in resolveUrl, so with a fixed baseUrl requestUrl
        // records baseUrl itself instead of the built grid url.
        String finalUrl = !TextUtils.isEmpty(baseUrl) ? baseUrl : orderedUrl;
        return Observable.create(emitter -> api.getRouters(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Posts the caller's RequestBody unchanged to the speed test start url under the stored
     * account.
     */
    public Observable<Response<ResponseBody>> createSpeedTest(String routerId, RequestBody body) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getSpeedTestStartUrl() + "?parentAccount=" + accountId;
        return Observable.create(emitter -> api.createSpeedTestTask(resolveUrl(url), body)
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Speed test task status for id, with a UTC _dc value.
     */
    public Observable<Response<ResponseBody>> getSpeedTestStatus(String id) {
        long timeInMillis = new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        String url = ApiUrls.getSpeedTestStatusUrl() + "?id=" + id + "&_dc=" + timeInMillis;
        return Observable.create(emitter -> api.getSpeedTestTask(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Child resources of id, up to 500 from offset 0.
     */
    public Observable<Response<ResponseBody>> getChildResources(String id) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String url = ApiUrls.getChildResourcesUrl() + id + "?offset=0&limit=500&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getChildResources(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Total distinct clients over the seven-day DateUtil window, without grouping or interval.
     */
    public Observable<Response<ResponseBody>> requestTotalClients() {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.getTimeInMillis();
        String endDate = DateUtil.getDateLTE(calendar) + "T23%3A59%3A59Z";
        String startDate = DateUtil.getDateGTE(calendar, 7) + "T00%3A00%3A00Z";
        String url = ApiUrls.getClientTrafficUrl() + "?page[offset]=0&page[limit]=9999&count_distinct=client_id&start_time="
                + startDate + "&end_time=" + endDate + "&parentAccount=" + accountId;
        return Observable.create(emitter -> api.getClientUsageTotals(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Accounts with their groups expanded, up to 99999.
     */
    public Observable<Response<ResponseBody>> getGroups() {
        String deviceBulkGroupUrl = ApiUrls.getAccountUrl() + "?limit=99999&offset=0&parentAccount=" +
                PreferenceUtil.getIns().getStoredString("Account id", "0") + "&expand=groups";
        return Observable.create(e -> {
            api.getDeviceBulkGroups(resolveUrl(deviceBulkGroupUrl))
                    .subscribeOn(scheduler())
                    .subscribe(
                            data -> e.onNext(data),
                            throwable -> e.onError(throwable)
                    );
        });
    }

    /**
     * The device groups of the given product in the stored account.
     */
    public Observable<Response<ResponseBody>> getProductById(int productId) {
        String url = ApiUrls.getGroupsUrl() + "?limit=99999&offset=0&parentAccount="
                + PreferenceUtil.getIns().getStoredString("Account id", "0") + "&product=" + productId;
        return Observable.create(emitter -> api.getDeviceBulkGroups(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Traceroute result for id, read through getGroupConfig with the device time after
     * ApiUrls.dcParam.
     */
    public Observable<Response<ResponseBody>> fetchTraceRoute(String id) {
        long timeInMillis = new GregorianCalendar().getTimeInMillis();
        String url = ApiUrls.getTracerouteGetUrl() + id + ApiUrls.dcParam + Long.toString(timeInMillis);
        return Observable.create(emitter -> api.getGroupConfig(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Pages alerts 25 at a time, newest first by created_at_timeuuid, over days UTC days. With
     * beforeUuid, only alerts older than it and after the start date are requested. A non-null
     * filter narrows the result by router id or alert type.
     */
    public Observable<Response<ResponseBody>> getAlerts(int days, String beforeUuid, String filter) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        Locale locale = Locale.US;
        String endMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String endDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String endDate = calendar.get(Calendar.YEAR) + "-" + endMonth + "-" + endDay + "T23%3A59%3A59.999Z";
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startMonth = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String startDay = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = calendar.get(Calendar.YEAR) + "-" + startMonth + "-" + startDay + "T00%3A00%3A00.000Z";
        String url;
        if (beforeUuid == null) {
            url = ApiUrls.getAlertApiUrl() + "sort=-created_at_timeuuid&filter[parent_account]=" + accountId
                    + "&page[limit]=25&&filter[created_at][lte]=" + endDate + "&filter[created_at][gte]=" + startDate;
        } else {
            url = ApiUrls.getAlertApiUrl() + "sort=-created_at_timeuuid&filter[parent_account]=" + accountId
                    + "&page[limit]=25&filter[created_at_timeuuid][lt]=" + beforeUuid + "&filter[created_at][gte]="
                    + startDate;
        }
        if (filter != null) {
            // a numeric filter that is not a known alert type is taken as a router id
            if (!AlertLogData.mTypeMap.containsKey(filter) && NumberUtils.isDigits(filter)) {
                url = url + "&filter[router_id]=" + filter;
            } else {
                // Any filter that is a key of AlertLogData.mTypeMap, or that is not all digits, is
                // sent as alert_type; 12345, when not a key, becomes router_id=12345.
                url = url + "&filter[alert_type]=" + filter;
            }
        }
        String finalUrl = url;
        return Observable.create(emitter -> api.getAlerts(resolveUrl(finalUrl))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Starts a traceroute on id; the org.json body is reparsed into a Gson JsonObject for
     * updateGroupConfig.
     */
    public Observable<Response<ResponseBody>> postTraceRoute(String id, JSONObject object) {
        String url = ApiUrls.getTracerouteStartUrl() + id;
        return Observable.create(emitter -> api.updateGroupConfig(resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * One bulk regrade task by taskId for the stored account and tenant.
     */
    public Observable<Response<ResponseBody>> getAccountDetails(String taskId) {
        String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "0");
        String url = ApiUrls.getBulkRegradeUrl() + "/" + taskId + "?parentAccount=" + accountId + "&accountId="
                + tenantId;
        return Observable.create(emitter -> api.getBulkRegradeTask(resolveUrl(url))
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Same url and body as updateUser, sent through updateUserProfile.
     */
    public Observable<Response<ResponseBody>> updateUserProfile(AccountUserData data) {
        String url = ApiUrls.getAccountsUsersUrl() + "/" + data.getUserId();
        JSONObject object = data.buildJsonObject();
        return Observable.create(emitter -> api.updateUserProfile("application/vnd.api+json", resolveUrl(url),
                        new JsonParser().parse(object.toString()).getAsJsonObject())
                .subscribeOn(scheduler())
                .subscribe(emitter::onNext, emitter::onError));
    }
}
