/*
 * Declares the REST calls that NetcloudApiClient turns into Retrofit proxies. Each method takes
 * its endpoint as a @Url string, resolved against the Retrofit base URL, so an absolute URL
 * replaces the base and a relative one extends it. Every method returns an Observable of a
 * retrofit2 Response, so a non-2xx status arrives as a normal emission that callers must check
 * with isSuccessful, and only network or conversion failures reach onError. Methods typed
 * ResponseBody hand back the raw body for the caller to parse, while model-typed ones are decoded
 * by the converter registered in NetcloudApiClient.
 */
package com.telretra.netcloud.manager.retrofit;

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
import com.telretra.netcloud.manager.model.RebootRequest;
import com.telretra.netcloud.manager.model.ShardData;
import com.telretra.netcloud.manager.model.SpeedTestRequest;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Package-private, so only classes in this package can reference it. With
 * RxJava2CallAdapterFactory.create() each call executes synchronously on the subscribing thread,
 * so callers need subscribeOn with a background scheduler.
 */
interface RouterApiService {

    /**
     * A RequestBody parameter is sent exactly as the caller built it, with its own media type, and
     * never passes through the Gson converter.
     */
    @PUT
    Observable<Response<ResponseBody>> putAuthorization(@Url String path, @Body RequestBody body);

    /**
     * The JsonObject is serialized by the registered converter, and no header here overrides the
     * media type that converter assigns.
     */
    @PUT
    Observable<Response<ResponseBody>> updateConfig(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<ResponseBody>> getRouterLogs(@Url String path);

    /**
     * Accept asks the server for JSON:API documents; Content-Type goes out as a plain header,
     * because a GET carries no body for it to describe.
     */
    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @GET
    Observable<Response<ResponseBody>> getUsers(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getStatus(@Url String path);

    /**
     * Only a 2xx body is decoded into BatteryProductsResponse; error bodies stay raw in errorBody,
     * and a 2xx body that fails decoding reaches onError.
     */
    @GET
    Observable<Response<BatteryProductsResponse>> getBatteryProducts(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> getUserDetails(@Url String path);

    /**
     * The contentType argument replaces the media type the converter puts on the JsonObject body;
     * passing null omits the header and keeps the converter's type.
     */
    @POST
    Observable<Response<ResponseBody>> resendInvitation(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getQoeScores(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getSettings(@Url String path);

    @PUT()
    Observable<Response<ResponseBody>> startSpeedTest(@Url String path, @Body SpeedTestRequest speedTestRequest);

    @GET
    Observable<Response<ResponseBody>> getRouterNetDevices(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getConfig(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDevices(@Url String path);

    /**
     * This Content-Type replaces the media type of the caller's RequestBody, so the body goes out
     * labelled as JSON:API whatever it was built with.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> resetPassword(@Url String path, @Body RequestBody body);

    @GET
    Observable<Response<ResponseBody>> getDeviceChecks(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getFirmwares(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getWebActivitySummary(@Url String path);

    /**
     * The contentType argument overrides the converter's media type for the JsonObject, and
     * updateUserProfile is declared the same way.
     */
    @PUT
    Observable<Response<ResponseBody>> updateUser(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @PUT
    Observable<Response<ResponseBody>> updateUserProfile(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getRecentTasks(@Url String path);

    @PUT
    Observable<Response<ResponseBody>> updateUserAuthorization(@Url String path, @Body RequestBody body);

    @GET
    Observable<Response<ResponseBody>> getWebActivityCategories(@Url String path);

    /**
     * The annotated Content-Type overrides the media type the converter gives the JsonObject body.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> createLocation(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<ResponseBody>> getDailyClientCounts(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getBulkRegradeTasks(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getAuditLogs(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getProductCounts(@Url String path);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getUserProfile(@Url String path);

    @PUT
    Observable<Response<ResponseBody>> updateBulkRegradeTask(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<ResponseBody>> getAlertAggregates(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRegradeTaskDevicesByStatus(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDataPlans(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDevicesPageInfo(@Url String path);

    @GET
    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    Observable<Response<ResponseBody>> getRegradeTaskDevices(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDataUsage(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRoutersByIds(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getUptime(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getAnnouncements(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDeviceRegradeInfo(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDataUsageMetrics(@Url String path);

    /**
     * Both headers are sent, and this Content-Type with explicit UTF-8 wins over the one the
     * converter sets on the JsonObject.
     */
    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @POST
    Observable<Response<ResponseBody>> createBulkRegradeTask(@Url String path, @Body JsonObject body);

    /**
     * Each subscription runs a new HTTP call, so subscribing twice fetches the shard data twice.
     */
    @GET
    Observable<Response<ShardData>> getShardData(@Url String path);

    @GET
    Observable<Response<DeviceFeatureBindingApiResult>> getDeviceFeatureBinding(@Url String path);

    @GET
    @Headers("Content-Type:application/vnd.api+json; charset=utf-8")
    Observable<Response<ResponseBody>> getAccount(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterClientUsage(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterDetails(@Url String path);

    /**
     * RebootRequest is serialized by the converter, then the contentType argument replaces that
     * body's media type; rebootNetDevice is declared the same way.
     */
    @POST
    Observable<Response<ResponseBody>> reboot(@Header(value = "Content-Type") String contentType, @Url String path, @Body RebootRequest rebootRequest);

    @GET
    Observable<Response<CurrentRouterApiResults>> getCurrentRouter(@Url String path);

    /**
     * A String body is not a RequestBody, so it goes through the registered converter rather than
     * being sent as raw text.
     */
    @POST
    Observable<Response<ResponseBody>> postDeviceAction(@Url String path, @Body String imageString);

    @GET
    Observable<Response<ResponseBody>> getCalriLinSummary(@Url String path);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getPendingAuthorizations(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRegradeTaskProgress(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterLocations(@Url String path);

    @GET
    Observable<Response<NetDevicesResponse>> getNetDevices(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterNetworkUsage(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> deleteAuthorization(@Url String path, @Body RequestBody rb);

    @GET
    Observable<Response<ResponseBody>> getClientUsageByNetwork(@Url String path);

    /**
     * Decoded into CoverageApiResult only when the status is 2xx; otherwise the Response carries a
     * null body and a populated errorBody.
     */
    @GET
    Observable<Response<CoverageApiResult>> getCoverage(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getTargetNetworks(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDailyClientUsageByNetwork(@Url String path);

    @GET
    Observable<Response<AccountCommerceTypeModel>> getAccountCommerceType(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getTenantStatus(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getSubscriptions(@Url String path);

    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @GET
    Observable<Response<ResponseBody>> getAlerts(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getComplianceSummary(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getLocationsForRouter(@Url String path);

    @GET
    Observable<Response<ActiveFailOverApiResult>> getActiveFailOver(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDayUsage(@Url String path);

    @GET
    Observable<Response<HealthChartDataResponse>> getHealthChartData(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getFeatureEligibility(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @GET
    Observable<Response<ResponseBody>> getSubscriptionList(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterStateCounts(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getTopClients(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDeviceDetail(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRegradeTasks(@Url String path);

    @GET
    Observable<Response<FailOverApiResult>> getFailOver(@Url String path);

    /**
     * PUT whose JsonObject body is relabelled with the JSON:API media type by the annotation.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @PUT
    Observable<Response<ResponseBody>> updateGroupConfig(@Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getNetDeviceSamples(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRegradeEligibility(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterDetail(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouterByMac(@Url String path);

    @GET
    Observable<Response<FeaturesApiResult>> getFeatures(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getFeatureBindings(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getSpeedTest(@Url String path);

    /**
     * Content-Type is sent as a plain header on this bodyless GET.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @GET
    Observable<Response<ResponseBody>> getLicenseSummary(@Url String path);

    @GET
    Observable<Response<BatteryStatusResponse>> getBatteryStatus(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getSpeedTestResults(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> createRegradeTask(@Url String path, @Body JsonObject jsonObject);

    @POST
    Observable<Response<ResponseBody>> rebootNetDevice(@Header(value = "Content-Type") String contentType, @Url String path, @Body RebootRequest rebootRequest);

    //MFA
    @GET
    Observable<Response<MfaDataResponse>> getMfaData(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getRouters(@Url String path);

    /**
     * The annotation's Content-Type replaces whatever media type the caller gave the RequestBody.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> createSpeedTestTask(@Url String path, @Body RequestBody body);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getNonCompliantDevices(@Url String path);

    /**
     * Issues an HTTP DELETE without a body, and each subscription sends a new request.
     */
    @DELETE
    Observable<Response<ResponseBody>> getLocation(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getSpeedTestTask(@Url String path);

    /**
     * PATCH sends just the members present in the JsonObject, labelled as JSON:API by the
     * annotation.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @PATCH
    Observable<Response<ResponseBody>> updateLocation(@Url String path, @Body JsonObject body);

    /**
     * PUT with a JsonObject body whose media type comes from the converter, since no header
     * overrides it.
     */
    @PUT
    Observable<Response<ResponseBody>> updateRouter(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<BatteryInfo>> getBatteryInfo(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getChildResources(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> deleteUserAuthorization(@Url String path, @Body RequestBody rb);

    @GET
    Observable<Response<ResponseBody>> getClientUsageTotals(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getDeviceBulkGroups(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getGroupConfig(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getBulkRegradeTask(@Url String path);

}
