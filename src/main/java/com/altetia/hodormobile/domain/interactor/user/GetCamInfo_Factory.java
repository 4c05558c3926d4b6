package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCamInfo_Factory implements Factory<GetCamInfo> {
  private Provider<UserService> serviceProvider;

  @Override
  public GetCamInfo get() {
    return createInstance();
  }

  /**
   * Each call asks the provider for the service and builds a new GetCamInfo.
   */
  public GetCamInfo createInstance() {
    return new GetCamInfo(serviceProvider.get());
  }

  /**
   * Uses the given service directly.
   */
  public static GetCamInfo newInstance(UserService userService) {
    return new GetCamInfo(userService);
  }
}
