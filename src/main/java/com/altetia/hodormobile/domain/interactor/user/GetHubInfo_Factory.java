/*
 * Dagger factory for GetHubInfo: create wraps the UserService provider, and get delegates to
 * createInstance.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHubInfo_Factory implements Factory<GetHubInfo> {
  private final Provider<UserService> serviceProvider;

  public GetHubInfo_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetHubInfo get() {
    return createInstance();
  }

  public GetHubInfo createInstance() {
    // Requests a service from the provider on each call and returns a new instance whose
    // forceRefresh starts false.
    return new GetHubInfo(serviceProvider.get());
  }

  public static GetHubInfo_Factory create(Provider<UserService> serviceProvider) {
    return new GetHubInfo_Factory(serviceProvider);
  }
}
