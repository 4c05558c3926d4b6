/*
 * Fills HomeActivity's three injected fields from Dagger providers. injectMembers calls get() on
 * each provider in field order and assigns the package-private fields directly. The static inject
 * methods each set one field from a value the caller passes, with no provider involved.
 */
package com.altetia.hodormobile.ui;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.p2p.HodorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<UpdateDeviceToken> updateDeviceTokenProvider;
  private final Provider<HodorManager> hodorManagerProvider;
  private final Provider<ChannelInfo> channelInfoProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers runs, which must happen
   * before HomeActivity.onCreate reads the fields.
   */
  public HomeActivity_MembersInjector(
      Provider<UpdateDeviceToken> updateDeviceTokenProvider,
      Provider<HodorManager> hodorManagerProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    this.updateDeviceTokenProvider = updateDeviceTokenProvider;
    this.hodorManagerProvider = hodorManagerProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectUpdateDeviceToken(instance, updateDeviceTokenProvider.get());
    injectHodorManager(instance, hodorManagerProvider.get());
    injectChannelInfo(instance, channelInfoProvider.get());
  }

  public static void injectUpdateDeviceToken(HomeActivity instance,
      UpdateDeviceToken updateDeviceToken) {
    instance.updateDeviceToken = updateDeviceToken;
  }

  public static void injectHodorManager(HomeActivity instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectChannelInfo(HomeActivity instance, ChannelInfo channelInfo) {
    instance.channelInfo = channelInfo;
  }
}
