/*
 * Builds CpuUsageViewModel instances for dependency injection. Each get() call pulls a fresh value
 * from the stored provider, casts it to ServiceGatewayFacade and passes it to newInstance, while
 * create only wraps a provider without calling it.
 */
package com.telretra.netcloud.manager.model;

import javax.inject.Provider;

import app.usecase.ServiceGatewayFacade;

public final class CpuUsageViewModel_Factory implements Provider {
  private final Provider serviceGatewayUseCaseImplProvider;

  public CpuUsageViewModel_Factory(Provider serviceGatewayUseCaseImplProvider) {
    this.serviceGatewayUseCaseImplProvider = serviceGatewayUseCaseImplProvider;
  }

  @Override
  public CpuUsageViewModel get() {
    // The raw Provider yields an Object, so a provider that returns anything other than a
    // ServiceGatewayFacade fails here with ClassCastException.
    return newInstance((ServiceGatewayFacade) serviceGatewayUseCaseImplProvider.get());
  }

  public static CpuUsageViewModel_Factory create(
      Provider serviceGatewayUseCaseImplProvider) {
    return new CpuUsageViewModel_Factory(serviceGatewayUseCaseImplProvider);
  }

  public static CpuUsageViewModel newInstance(ServiceGatewayFacade serviceGatewayUseCaseImpl) {
    return new CpuUsageViewModel(serviceGatewayUseCaseImpl);
  }
}
