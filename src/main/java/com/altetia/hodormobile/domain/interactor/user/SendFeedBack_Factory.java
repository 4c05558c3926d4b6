/*
 * Dagger factory for SendFeedBack; get delegates to createInstance, which takes a UserService from
 * the provider each time, and newInstance builds one from a given service.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFeedBack_Factory implements Factory<SendFeedBack> {
  private final Provider<UserService> serviceProvider;

  public SendFeedBack_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SendFeedBack get() {
    return createInstance();
  }

  public SendFeedBack createInstance() {
    // Each instance is new, so contact and content set on one never reach another.
    return new SendFeedBack(serviceProvider.get());
  }

  public static SendFeedBack newInstance(UserService userService) {
    return new SendFeedBack(userService);
  }

  public static SendFeedBack_Factory create(Provider<UserService> serviceProvider) {
    return new SendFeedBack_Factory(serviceProvider);
  }
}
