/*
 * Dagger factory for GetTimeZone; get goes through createInstance, asking the provider for a
 * UserService each time, while newInstance takes one directly.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimeZone_Factory implements Factory<GetTimeZone> {
  private final Provider<UserService> serviceProvider;

  public GetTimeZone_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetTimeZone get() {
    return createInstance();
  }

  public GetTimeZone createInstance() {
    return new GetTimeZone(serviceProvider.get());
  }

  public static GetTimeZone newInstance(UserService userService) {
    // Public and static, this builds the use case from outside the package, where its
    // package-private constructor cannot be reached.
    return new GetTimeZone(userService);
  }

  public static GetTimeZone_Factory create(Provider<UserService> serviceProvider) {
    return new GetTimeZone_Factory(serviceProvider);
  }
}
