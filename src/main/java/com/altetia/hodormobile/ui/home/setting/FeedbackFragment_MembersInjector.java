package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;

import dagger.MembersInjector;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  /**
   * Assigns the field directly, so sendFeedBack must stay non-private.
   */
  public static void injectSendFeedBack(FeedbackFragment instance, SendFeedBack sendFeedBack) {
    instance.sendFeedBack = sendFeedBack;
  }
}
