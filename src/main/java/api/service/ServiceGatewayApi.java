package api.service;

import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest;
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest;
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest;
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest;

import ga.d_2;

/**
 * Four calls share the component-usage request type and differ only in the result they ask for.
 * Each returns Object and takes a continuation last.
 */
public interface ServiceGatewayApi {

    Object getComponentUsage(NCXComponentUsageRequest request, d_2 continuation);

    Object getComponentUsageSummary(NCXComponentUsageRequest request, d_2 continuation);

    Object getNetworkConfiguration(NetworkConfigurationRequest request, d_2 continuation);

    Object getComponentUsageStats(NCXComponentUsageRequest request, d_2 continuation);

    Object getSiteStatus(SiteStatusRequest request, d_2 continuation);

    Object getRouters(RoutersApiRequest request, d_2 continuation);

    Object getComponentUsageReport(NCXComponentUsageRequest request, d_2 continuation);
}
