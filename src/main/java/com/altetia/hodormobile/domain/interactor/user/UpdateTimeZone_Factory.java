package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTimeZone_Factory implements Factory<UpdateTimeZone> {
  private Provider<UserService> serviceProvider;

  @Override
  public UpdateTimeZone get() {
    return createInstance();
  }

  /**
   * Each call draws the service from the provider and builds a new UpdateTimeZone.
   */
  public UpdateTimeZone createInstance() {
    return new UpdateTimeZone(serviceProvider.get());
  }

  /**
   * Uses the given service directly.
   */
  public static UpdateTimeZone newInstance(UserService userService) {
    return new UpdateTimeZone(userService);
  }
}
