/*
 * Dagger factory for ChannelInfo. It calls AppModule.provideChannelInfo on each get and refuses a
 * null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final AppModule module;

  public AppModule_ProvideChannelInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo();
  }

  public ChannelInfo provideChannelInfo() {
    // A null channel info, for example if the application has not set it yet, ends in a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChannelInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideChannelInfoFactory create(AppModule module) {
    return new AppModule_ProvideChannelInfoFactory(module);
  }
}
