/*
 * Seven GET calls whose whole address is the string passed as @Url, which takes the place of the
 * base URL. Each returns Retrofit's Response, so the caller checks the HTTP code and reads the
 * error body itself rather than catching an exception for a non-2xx reply.
 */
package app.network

import com.telretra.domain.model.serviceGateway.response.BandwidthGraphResponse
import com.telretra.domain.model.serviceGateway.response.InterfaceResponse
import com.telretra.domain.model.serviceGateway.response.MemoryUsageResponse
import com.telretra.domain.model.serviceGateway.response.NetworkConfigurationResponse
import com.telretra.domain.model.serviceGateway.response.RoutersApiResponse
import com.telretra.domain.model.serviceGateway.response.SiteStatusResponse
import com.telretra.domain.model.serviceGateway.response.cpuUsage.CpuUsageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Service-gateway calls of RemoteDataSource; each takes the full request URL.
 */
interface RemoteApi {
    /**
     * No path is given, so the url argument must be the complete request address.
     */
    @GET
    suspend fun getCpuUsage(@Url url: String): Response<CpuUsageResponse>

    /**
     * Each map entry is added as a header to this one request only.
     */
    @GET
    suspend fun getInterfaceState(@Url url: String, @HeaderMap headers: Map<String, String>): Response<InterfaceResponse>

    @GET
    suspend fun getNetworks(@Url url: String): Response<NetworkConfigurationResponse>

    @GET
    suspend fun getThroughput(@Url url: String): Response<BandwidthGraphResponse>

    @GET
    suspend fun getSiteStatus(@Url url: String): Response<SiteStatusResponse>

    @GET
    suspend fun getRouters(@Url url: String): Response<RoutersApiResponse>

    /**
     * Like getInterfaceState, the only other call here that takes per-call headers.
     */
    @GET
    suspend fun getMemoryUsage(@Url url: String, @HeaderMap headers: Map<String, String>): Response<MemoryUsageResponse>
}
