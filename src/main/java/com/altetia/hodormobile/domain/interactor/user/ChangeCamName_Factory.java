/*
 * Dagger factory for ChangeCamName: create wraps the UserService provider, get delegates to
 * createInstance, and newInstance builds from a service passed directly.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCamName_Factory implements Factory<ChangeCamName> {
  private final Provider<UserService> serviceProvider;

  public ChangeCamName_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangeCamName get() {
    return createInstance();
  }

  public ChangeCamName createInstance() {
    // The provider is asked for a service on each call, and the returned instance has camId and
    // name unset.
    return new ChangeCamName(serviceProvider.get());
  }

  public static ChangeCamName newInstance(UserService userService) {
    return new ChangeCamName(userService);
  }

  public static ChangeCamName_Factory create(Provider<UserService> serviceProvider) {
    return new ChangeCamName_Factory(serviceProvider);
  }
}
