/*
 * Dagger factory for UpdateTimeZone: create wraps the provider, get delegates to createInstance,
 * and newInstance builds from a service passed directly.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTimeZone_Factory implements Factory<UpdateTimeZone> {
  private final Provider<UserService> serviceProvider;

  public UpdateTimeZone_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateTimeZone get() {
    return createInstance();
  }

  public UpdateTimeZone createInstance() {
    // The provider is asked for a UserService on every call; the new instance's timeZone stays 0
    // until setTimeZone runs.
    return new UpdateTimeZone(serviceProvider.get());
  }

  public static UpdateTimeZone newInstance(UserService userService) {
    return new UpdateTimeZone(userService);
  }

  public static UpdateTimeZone_Factory create(Provider<UserService> serviceProvider) {
    return new UpdateTimeZone_Factory(serviceProvider);
  }
}
