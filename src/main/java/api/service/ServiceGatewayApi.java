package api.service;

import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest;
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest;
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest;
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest;

import kotlin.coroutines.Continuation;

/**
 * Four calls share the component-usage request type and differ only in the result they ask for.
 * Each returns Object and takes a continuation last.
 */
public interface ServiceGatewayApi {

    Object getComponentUsage(NCXComponentUsageRequest request, Continuation continuation);

    Object getComponentUsageSummary(NCXComponentUsageRequest request, Continuation continuation);

    Object getNetworkConfiguration(NetworkConfigurationRequest request, Continuation continuation);

    Object getComponentUsageStats(NCXComponentUsageRequest request, Continuation continuation);

    Object getSiteStatus(SiteStatusRequest request, Continuation continuation);

    Object getRouters(RoutersApiRequest request, Continuation continuation);

    Object getComponentUsageReport(NCXComponentUsageRequest request, Continuation continuation);
}
