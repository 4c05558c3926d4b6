package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHubInfo_Factory implements Factory<GetHubInfo> {
  private Provider<UserService> serviceProvider;

  @Override
  public GetHubInfo get() {
    return createInstance();
  }

  /**
   * Every call builds a new GetHubInfo from the provider's service.
   */
  public GetHubInfo createInstance() {
    return new GetHubInfo(serviceProvider.get());
  }
}
