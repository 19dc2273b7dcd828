/*
 * Implements ServiceGatewayApi by building a query path from each request object, prefixing a base
 * URL read from AppConfig by key, and passing the full URL to the matching RemoteApi call inside
 * safeApiCall with CommonErrorResponse as the error type. The CPU, memory, throughput and
 * interface-state calls share buildMetricsUrl and differ only in metric name and whether a
 * content-type header is sent. The network, site-status and router calls build their own paths.
 * AppConfig is read again on every call, and the injected service is the only state held.
 */
package app.remote

import app.network.RemoteApi
import app.util.AppConfig
import app.util.NetworkHelper
import com.telretra.data.responsemodels.errorrresponse.CommonErrorResponse
import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest
import api.service.ServiceGatewayApi

class RemoteDataSource (
    private val service: RemoteApi
) :  SafeApiCall(),ServiceGatewayApi {
    // Builds the metrics query path for the given metric name and request filters.
    private fun buildMetricsUrl(request: NCXComponentUsageRequest, metricName: String): String {
        // Values are inserted with %s and are not URL-encoded, so a null field appears as the text
        // "null" in the query.
        var url = String.format(
            "/api/internal/v1/metrics?filter[metric_name]=%s&filter[network_id]=%s&filter[router_id]=%s&filter[timestamp][gte]=%s&filter[timestamp][lte]=%s",
            metricName,
            request.networkId,
            request.routerId,
            request.timeStampGte,
            request.timeStampLte
        )
        // The page[after] cursor is added only when request.after is non-null, so a first-page
        // request omits it.
        request.after?.let { url += "&page[after]=$it" }
        // The page size is fixed at 1024, and parentAccount and tenantId always come after the
        // optional cursor.
        url += String.format(
            "&page[size]=1024&parentAccount=%s&tenantId=%s",
            request.parentId,
            request.tenantId
        )
        return url
    }

    /**
     * The run block's last expression, the safeApiCall result, becomes the method's return value.
     */
    override suspend fun getCpuUsage(request: NCXComponentUsageRequest) = run {
        val baseUrl = AppConfig.getValue("VISIBILITY_API_URL")
        val path = buildMetricsUrl(request, "system_cpu_usage")
        // The path starts with "/" and is joined to baseUrl by plain concatenation, with no
        // separator handling.
        safeApiCall(CommonErrorResponse::class) { service.getCpuUsage(baseUrl + path) }
    }

    override suspend fun getInterfaceState(request: NCXComponentUsageRequest) = run {
        val baseUrl = AppConfig.getValue("VISIBILITY_API_URL")
        val path = buildMetricsUrl(request, "network_nic_interface_state")
        // The interface-state and memory calls send this header, while the CPU and throughput
        // calls send none.
        val headers = NetworkHelper.createContentTypeHeader()
        safeApiCall(CommonErrorResponse::class) { service.getInterfaceState(baseUrl + path, headers) }
    }

    override suspend fun getNetworkConfiguration(request: NetworkConfigurationRequest) = run {
        val baseUrl = AppConfig.getValue("NCX_CONNECTIVITY_API_URL")
        val url = String.format(
            "/api/internal/v1/networks?parentAccount=%s&tenantId=%s",
            request.parentId,
            request.tenantId
        )
        safeApiCall(CommonErrorResponse::class) { service.getNetworks(baseUrl + url) }
    }

    override suspend fun getThroughput(request: NCXComponentUsageRequest) = run {
        val baseUrl = AppConfig.getValue("VISIBILITY_API_URL")
        val path = buildMetricsUrl(request, "network_throughput")
        safeApiCall(CommonErrorResponse::class) { service.getThroughput(baseUrl + path) }
    }

    override suspend fun getSiteStatus(request: SiteStatusRequest) = run {
        // Site status uses its own base URL key and a v2 path filtered by name and tenantId.
        val baseUrl = AppConfig.getValue("SOCKEYE_API_URL")
        val url = String.format(
            "/api/internal/v2/networks?filter[name]=%s&filter[tenantId]=%s",
            request.name,
            request.tenantId
        )
        safeApiCall(CommonErrorResponse::class) { service.getSiteStatus(baseUrl + url) }
    }

    override suspend fun getRouters(request: RoutersApiRequest) = run {
        val baseUrl = AppConfig.getValue("API_BASE_URL")
        var routerIds = ""
        // Builds a list with a trailing comma: routers [5, 9] gives "5,9,", and a null or empty
        // list gives "".
        request.routers?.forEach { id -> routerIds += "$id," }
        // The limit is the router count but never below 2: three ids give 3, one id gives 2, and
        // null gives 2.
        val url = String.format(
            "/api/v1/routers/?id__in=%s&limit=%s&parentAccount=%s",
            routerIds,
            maxOf(request.routers?.count() ?: 0, 2),
            request.parentAccount
        )
        safeApiCall(CommonErrorResponse::class) { service.getRouters(baseUrl + url) }
    }

    override suspend fun getMemoryUsage(request: NCXComponentUsageRequest) = run {
        val baseUrl = AppConfig.getValue("VISIBILITY_API_URL")
        val path = buildMetricsUrl(request, "system_memory")
        val headers = NetworkHelper.createContentTypeHeader()
        safeApiCall(CommonErrorResponse::class) { service.getMemoryUsage(baseUrl + path, headers) }
    }
}
