/*
 * Fills the SendFeedBack field of a FeedbackFragment for Dagger, taking a value from the provider
 * on each injectMembers call.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<SendFeedBack> sendFeedBackProvider;

  public FeedbackFragment_MembersInjector(Provider<SendFeedBack> sendFeedBackProvider) {
    this.sendFeedBackProvider = sendFeedBackProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    injectSendFeedBack(instance, sendFeedBackProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must stay non-private; callers can
   * also use it alone with a chosen value.
   */
  public static void injectSendFeedBack(FeedbackFragment instance, SendFeedBack sendFeedBack) {
    instance.sendFeedBack = sendFeedBack;
  }
}
