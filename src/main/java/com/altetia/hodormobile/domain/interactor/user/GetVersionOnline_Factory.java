/*
 * Dagger factory for GetVersionOnline: get delegates to createInstance, which builds a new
 * instance from a UserService taken from the provider, and newInstance does the same with a
 * service passed in.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVersionOnline_Factory implements Factory<GetVersionOnline> {
  private final Provider<UserService> serviceProvider;

  public GetVersionOnline_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetVersionOnline get() {
    return createInstance();
  }

  public GetVersionOnline createInstance() {
    // New instances start with versionId null and mode MODE_CAM, so callers set both before
    // executing.
    return new GetVersionOnline(serviceProvider.get());
  }

  public static GetVersionOnline newInstance(UserService userService) {
    return new GetVersionOnline(userService);
  }

  public static GetVersionOnline_Factory create(Provider<UserService> serviceProvider) {
    return new GetVersionOnline_Factory(serviceProvider);
  }
}
