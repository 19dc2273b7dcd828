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
import net.jalvovia.ResponseBody;

import net.jalvovia.Response;

interface RouterApiService {

    /**
     * A RequestBody passes through Retrofit without conversion and keeps the media type it was
     * created with.
     */
    @PUT
    Observable<Response<ResponseBody>> putRequestBody(@Url String path, @Body RequestBody body);

    /**
     * A JsonObject body is serialised by the Gson converter factory that the client installs.
     */
    @PUT
    Observable<Response<ResponseBody>> putJson(@Url String path, @Body JsonObject jsonObject);

    /**
     * The numbered GETs differ only in name. The path passed in decides the endpoint.
     */
    @GET
    Observable<Response<ResponseBody>> getResource01(@Url String path);

    /**
     * These are JSON:API media types, and both headers are sent exactly as written on every call.
     */
    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @GET
    Observable<Response<ResponseBody>> getVndJsonResource(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource02(@Url String path);

    /**
     * The body is decoded into BatteryProductsResponse by the client's lenient Gson instance.
     */
    @GET
    Observable<Response<BatteryProductsResponse>> getBatteryProducts(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> deleteWithBody(@Url String path);

    /**
     * The caller's Content-Type replaces the media type the converter gives the body. It must
     * parse as a media type, or Retrofit throws while building the request.
     */
    @POST
    Observable<Response<ResponseBody>> postWithContentType(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getResource03(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource04(@Url String path);

    /**
     * Request objects go through the client's Gson settings, so their null fields are written as
     * explicit JSON nulls.
     */
    @PUT()
    Observable<Response<ResponseBody>> putSpeedTest(@Url String path, @Body SpeedTestRequest speedTestRequest);

    @GET
    Observable<Response<ResponseBody>> getResource05(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource06(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource07(@Url String path);

    /**
     * This static Content-Type overrides the media type the RequestBody was created with.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> postRequestBody(@Url String path, @Body RequestBody body);

    @GET
    Observable<Response<ResponseBody>> getResource08(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource09(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource10(@Url String path);

    /**
     * Follows the same header rule as postWithContentType: the passed value must be a valid media
     * type.
     */
    @PUT
    Observable<Response<ResponseBody>> putWithContentType(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @PUT
    Observable<Response<ResponseBody>> putWithContentType2(@Header(value = "Content-Type") String contentType, @Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getResource11(@Url String path);

    @PUT
    Observable<Response<ResponseBody>> putRequestBody2(@Url String path, @Body RequestBody body);

    @GET
    Observable<Response<ResponseBody>> getResource12(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> postJson(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<ResponseBody>> getResource13(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource14(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource15(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource16(@Url String path);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getVndJsonResource2(@Url String path);

    @PUT
    Observable<Response<ResponseBody>> putJson2(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<ResponseBody>> getResource17(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource18(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource19(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource20(@Url String path);

    @GET
    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    Observable<Response<ResponseBody>> getResource21(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource22(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource23(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource24(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource25(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource26(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource60(@Url String path);

    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @POST
    Observable<Response<ResponseBody>> postVndJson(@Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ShardData>> getShardData(@Url String path);

    @GET
    Observable<Response<DeviceFeatureBindingApiResult>> getDeviceFeatureBinding(@Url String path);

    /**
     * This value differs from the other vnd.api+json headers in its spacing and lowercase charset,
     * and it is sent verbatim.
     */
    @GET
    @Headers("Content-Type:application/vnd.api+json; charset=utf-8")
    Observable<Response<ResponseBody>> getVndJsonResource4(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource27(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource28(@Url String path);

    /**
     * The Content-Type comes from the caller and overrides the converter's type for the
     * RebootRequest body.
     */
    @POST
    Observable<Response<ResponseBody>> postReboot(@Header(value = "Content-Type") String contentType, @Url String path, @Body RebootRequest rebootRequest);

    @GET
    Observable<Response<CurrentRouterApiResults>> getCurrentRouter(@Url String path);

    /**
     * No built-in Retrofit converter handles a String body, so it goes through the Gson factory
     * and is written as a JSON string value.
     */
    @POST
    Observable<Response<ResponseBody>> postResource(@Url String path, @Body String imageString);

    @GET
    Observable<Response<ResponseBody>> getResource29(@Url String path);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getVndJsonResource5(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource30(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource31(@Url String path);

    @GET
    Observable<Response<NetDevicesResponse>> getNetDevices(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource32(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> deleteWithRequestBody(@Url String path, @Body RequestBody rb);

    @GET
    Observable<Response<ResponseBody>> getResource33(@Url String path);

    @GET
    Observable<Response<CoverageApiResult>> getCoverage(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource34(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource35(@Url String path);

    @GET
    Observable<Response<AccountCommerceTypeModel>> getAccountCommerceType(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource36(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource37(@Url String path);

    @Headers({"Content-Type:application/vnd.api+json;charset=UTF-8",
            "Accept:application/vnd.api+json"})
    @GET
    Observable<Response<ResponseBody>> getVndJsonResource6(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource38(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource39(@Url String path);

    @GET
    Observable<Response<ActiveFailOverApiResult>> getActiveFailOver(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource40(@Url String path);

    @GET
    Observable<Response<HealthChartDataResponse>> getHealthChartData(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource41(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @GET
    Observable<Response<ResponseBody>> getVndJsonResource7(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource42(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource43(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource44(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource45(@Url String path);

    @GET
    Observable<Response<FailOverApiResult>> getFailOver(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @PUT
    Observable<Response<ResponseBody>> putVndJson2(@Url String path, @Body JsonObject body);

    @GET
    Observable<Response<ResponseBody>> getResource46(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource47(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource48(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource49(@Url String path);

    @GET
    Observable<Response<FeaturesApiResult>> getFeatures(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource50(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource51(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @GET
    Observable<Response<ResponseBody>> getVndJsonResource8(@Url String path);

    @GET
    Observable<Response<BatteryStatusResponse>> getBatteryStatus(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource52(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> postJson2(@Url String path, @Body JsonObject jsonObject);

    @POST
    Observable<Response<ResponseBody>> postReboot2(@Header(value = "Content-Type") String contentType, @Url String path, @Body RebootRequest rebootRequest);

    //MFA
    @GET
    Observable<Response<MfaDataResponse>> getMfaData(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource53(@Url String path);

    @Headers("Content-Type:application/vnd.api+json")
    @POST
    Observable<Response<ResponseBody>> postVndRequestBody(@Url String path, @Body RequestBody body);

    @GET
    @Headers("Content-Type:application/vnd.api+json")
    Observable<Response<ResponseBody>> getVndJsonResource9(@Url String path);

    /**
     * This is a plain DELETE, and Retrofit allows no body to be attached here.
     */
    @DELETE
    Observable<Response<ResponseBody>> deleteResource(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource54(@Url String path);

    /**
     * This is a PATCH whose static JSON:API Content-Type overrides the type the converter gives
     * the JsonObject.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @PATCH
    Observable<Response<ResponseBody>> patchVndJson(@Url String path, @Body JsonObject body);

    @PUT
    Observable<Response<ResponseBody>> putJson3(@Url String path, @Body JsonObject jsonObject);

    @GET
    Observable<Response<BatteryInfo>> getBatteryInfo(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource55(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ResponseBody>> deleteWithRequestBody2(@Url String path, @Body RequestBody rb);

    @GET
    Observable<Response<ResponseBody>> getResource56(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource57(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource58(@Url String path);

    @GET
    Observable<Response<ResponseBody>> getResource59(@Url String path);

}
