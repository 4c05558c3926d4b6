/*
 * Dagger factory for GetCamInfo: get delegates to createInstance, which takes a UserService from
 * the provider, and newInstance builds one from a service passed in.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCamInfo_Factory implements Factory<GetCamInfo> {
  private final Provider<UserService> serviceProvider;

  public GetCamInfo_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetCamInfo get() {
    return createInstance();
  }

  public GetCamInfo createInstance() {
    // Each new instance starts with forceRefresh false, whatever earlier instances were set to.
    return new GetCamInfo(serviceProvider.get());
  }

  public static GetCamInfo newInstance(UserService userService) {
    return new GetCamInfo(userService);
  }

  public static GetCamInfo_Factory create(Provider<UserService> serviceProvider) {
    return new GetCamInfo_Factory(serviceProvider);
  }
}
