package com.telretra.netcloud.manager.model;

import inject.InstanceProvider;

import app.usecase.ServiceGatewayFacade;

public final class CpuUsageViewModel_Factory implements InstanceProvider {
  private final InstanceProvider serviceGatewayUseCaseImplProvider;

  public CpuUsageViewModel_Factory(InstanceProvider serviceGatewayUseCaseImplProvider) {
    this.serviceGatewayUseCaseImplProvider = serviceGatewayUseCaseImplProvider;
  }

  @Override
  public CpuUsageViewModel get() {
    // Each call resolves the provider again, so every get() builds a new CpuUsageViewModel; the
    // cast fails if the provider yields another type.
    return newInstance((ServiceGatewayFacade) serviceGatewayUseCaseImplProvider.get());
  }

  public static CpuUsageViewModel_Factory create(
      InstanceProvider serviceGatewayUseCaseImplProvider) {
    return new CpuUsageViewModel_Factory(serviceGatewayUseCaseImplProvider);
  }

  public static CpuUsageViewModel newInstance(ServiceGatewayFacade serviceGatewayUseCaseImpl) {
    return new CpuUsageViewModel(serviceGatewayUseCaseImpl);
  }
}
