/*
 * Dagger factory that builds a WebServiceClient from the current account info and channel info.
 * Each get() goes through createClient, so every call builds a new client and reads both providers
 * at that moment, not when the factory is made. The static create is a shortcut to the constructor
 * for wiring.
 */
package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServiceClient_Factory implements Factory<WebServiceClient> {
  private final Provider<CurrentAccountInfo> accountInfoProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  public WebServiceClient_Factory(
      Provider<CurrentAccountInfo> accountInfoProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    this.accountInfoProvider = accountInfoProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  @Override
  public WebServiceClient get() {
    return createClient();
  }

  public WebServiceClient createClient() {
    return new WebServiceClient(
        accountInfoProvider.get(), channelInfoProvider.get());
  }

  public static WebServiceClient_Factory create(
      Provider<CurrentAccountInfo> accountInfoProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    return new WebServiceClient_Factory(accountInfoProvider, channelInfoProvider);
  }
}
