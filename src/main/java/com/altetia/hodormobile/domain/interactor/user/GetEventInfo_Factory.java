/*
 * Dagger factory for GetEventInfo; create wraps the provider, and each get runs createInstance,
 * building a new instance around a UserService taken from it.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventInfo_Factory implements Factory<GetEventInfo> {
  private final Provider<UserService> serviceProvider;

  public GetEventInfo_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetEventInfo get() {
    return createInstance();
  }

  public GetEventInfo createInstance() {
    return new GetEventInfo(serviceProvider.get());
  }

  public static GetEventInfo newInstance(UserService userService) {
    // Public and static, so callers outside the package can build one around a given service
    // despite the package-private constructor; startDate still has to be set.
    return new GetEventInfo(userService);
  }

  public static GetEventInfo_Factory create(Provider<UserService> serviceProvider) {
    return new GetEventInfo_Factory(serviceProvider);
  }
}
