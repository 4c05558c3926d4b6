/*
 * Dagger factory for UserServiceImpl. It keeps one Provider per constructor argument, and each get
 * call resolves all three and constructs a new UserServiceImpl, with nothing cached in the
 * factory.
 */
package com.altetia.hodormobile.data;

import android.content.Context;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.web.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  private final Provider<Context> contextProvider;

  public UserServiceImpl_Factory(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountInfoProvider = currentAccountInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserServiceImpl get() {
    return newInstance();
  }

  public static UserServiceImpl_Factory create(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider) {
    return new UserServiceImpl_Factory(
        webServiceProvider, currentAccountInfoProvider, contextProvider);
  }

  /**
   * Resolves the providers in constructor order: web service, account info, context. An exception
   * from any of them stops construction.
   */
  public UserServiceImpl newInstance() {
    return new UserServiceImpl(
        webServiceProvider.get(), currentAccountInfoProvider.get(), contextProvider.get());
  }
}
