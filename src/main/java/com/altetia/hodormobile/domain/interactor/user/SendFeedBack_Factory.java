package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFeedBack_Factory implements Factory<SendFeedBack> {
  private Provider<UserService> serviceProvider;

  @Override
  public SendFeedBack get() {
    return createInstance();
  }

  /**
   * Each call takes the service from the provider and builds a new SendFeedBack.
   */
  public SendFeedBack createInstance() {
    return new SendFeedBack(serviceProvider.get());
  }

  /**
   * Uses the given service directly.
   */
  public static SendFeedBack newInstance(UserService userService) {
    return new SendFeedBack(userService);
  }
}
