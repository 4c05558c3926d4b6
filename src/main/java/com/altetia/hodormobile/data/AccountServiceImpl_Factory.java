/*
 * Dagger factory for AccountServiceImpl. It holds one Provider per constructor argument, and each
 * get call pulls a value from every provider and builds a new instance. The factory itself caches
 * nothing, so keeping a single instance, as the @Singleton on the class asks, must happen outside
 * it.
 */
package com.altetia.hodormobile.data;

import android.content.Context;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountServiceImpl_Factory implements Factory<AccountServiceImpl> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  public AccountServiceImpl_Factory(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountInfoProvider = currentAccountInfoProvider;
    this.contextProvider = contextProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  @Override
  public AccountServiceImpl get() {
    return newInstance();
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get or
   * newInstance is called.
   */
  public static AccountServiceImpl_Factory create(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    return new AccountServiceImpl_Factory(
        webServiceProvider, currentAccountInfoProvider, contextProvider, channelInfoProvider);
  }

  /**
   * Calls each Provider.get in constructor order (web service, account info, context, channel
   * info); if any provider throws, no instance is built.
   */
  public AccountServiceImpl newInstance() {
    return new AccountServiceImpl(
        webServiceProvider.get(),
        currentAccountInfoProvider.get(),
        contextProvider.get(),
        channelInfoProvider.get());
  }
}
