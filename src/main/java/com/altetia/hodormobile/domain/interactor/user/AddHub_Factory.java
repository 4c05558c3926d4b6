/*
 * Dagger factory for AddHub; get goes through createInstance, taking a UserService from the
 * provider for each new instance, and newInstance builds one from a service given directly.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddHub_Factory implements Factory<AddHub> {
  private final Provider<UserService> serviceProvider;

  public AddHub_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AddHub get() {
    return createInstance();
  }

  public AddHub createInstance() {
    // Every call returns a new AddHub with hubId unset.
    return new AddHub(serviceProvider.get());
  }

  public static AddHub newInstance(UserService userService) {
    return new AddHub(userService);
  }

  public static AddHub_Factory create(Provider<UserService> serviceProvider) {
    return new AddHub_Factory(serviceProvider);
  }
}
