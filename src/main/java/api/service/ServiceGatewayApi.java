/*
 * Declares seven asynchronous gateway calls, each taking a request object plus a kotlin
 * Continuation that receives an app.error.Result. The Object return follows Kotlin's coroutine
 * convention: a call either returns its value directly or returns the suspension marker and
 * resumes the continuation later with the result.
 */
package api.service;

import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest;
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest;
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest;
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest;

import com.telretra.domain.model.serviceGateway.response.BandwidthGraphResponse;
import com.telretra.domain.model.serviceGateway.response.InterfaceResponse;
import com.telretra.domain.model.serviceGateway.response.MemoryUsageResponse;
import com.telretra.domain.model.serviceGateway.response.NetworkConfigurationResponse;
import com.telretra.domain.model.serviceGateway.response.RoutersApiResponse;
import com.telretra.domain.model.serviceGateway.response.SiteStatusResponse;
import com.telretra.domain.model.serviceGateway.response.cpuUsage.CpuUsageResponse;

import app.error.Result;
import kotlin.coroutines.Continuation;

public interface ServiceGatewayApi {

    /**
     * The CPU, interface-state, throughput and memory calls all take NCXComponentUsageRequest, so
     * one request value can feed all four; the other three calls each take their own request type.
     */
    Object getCpuUsage(NCXComponentUsageRequest request, Continuation<? super Result<CpuUsageResponse>> continuation);

    Object getInterfaceState(NCXComponentUsageRequest request, Continuation<? super Result<InterfaceResponse>> continuation);

    Object getNetworkConfiguration(NetworkConfigurationRequest request, Continuation<? super Result<NetworkConfigurationResponse>> continuation);

    Object getThroughput(NCXComponentUsageRequest request, Continuation<? super Result<BandwidthGraphResponse>> continuation);

    Object getSiteStatus(SiteStatusRequest request, Continuation<? super Result<SiteStatusResponse>> continuation);

    Object getRouters(RoutersApiRequest request, Continuation<? super Result<RoutersApiResponse>> continuation);

    Object getMemoryUsage(NCXComponentUsageRequest request, Continuation<? super Result<MemoryUsageResponse>> continuation);
}
