/*
 * Dagger factory for DeleteHub; get calls createInstance, which builds a new instance around a
 * UserService taken from the provider, and newInstance does so with a given service.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteHub_Factory implements Factory<DeleteHub> {
  private final Provider<UserService> serviceProvider;

  public DeleteHub_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeleteHub get() {
    return createInstance();
  }

  public DeleteHub createInstance() {
    // Because each instance is new, one caller's hubId never affects another's.
    return new DeleteHub(serviceProvider.get());
  }

  public static DeleteHub newInstance(UserService userService) {
    return new DeleteHub(userService);
  }

  public static DeleteHub_Factory create(Provider<UserService> serviceProvider) {
    return new DeleteHub_Factory(serviceProvider);
  }
}
