/*
 * Exposes the service gateway operations to use-case callers by handing each request object to the
 * injected ServiceGatewayApi and returning its result unchanged. There is no mapping, caching or
 * error handling here, and every method is suspend, so callers must run them inside a coroutine.
 */
package app.usecase

import api.service.ServiceGatewayApi
import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest

class ServiceGatewayFacade(private val serviceGatewayRepository: ServiceGatewayApi) {
    suspend fun loadNetworkConfiguration(req: NetworkConfigurationRequest) = serviceGatewayRepository.getNetworkConfiguration(req)

    suspend fun loadRouters(req: RoutersApiRequest) = serviceGatewayRepository.getRouters(req)

    /**
     * Throughput, CPU, memory and interface-state lookups all take the same
     * NCXComponentUsageRequest type, so one request value fits all four calls.
     */
    suspend fun loadThroughput(req: NCXComponentUsageRequest) = serviceGatewayRepository.getThroughput(req)

    suspend fun loadCpuUsage(req: NCXComponentUsageRequest) = serviceGatewayRepository.getCpuUsage(req)

    suspend fun loadMemoryUsage(req: NCXComponentUsageRequest) = serviceGatewayRepository.getMemoryUsage(req)

    suspend fun loadInterfaceState(req: NCXComponentUsageRequest) = serviceGatewayRepository.getInterfaceState(req)

    suspend fun loadSiteStatus(req: SiteStatusRequest) = serviceGatewayRepository.getSiteStatus(req)

}
