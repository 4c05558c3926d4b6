/*
 * Dagger MembersInjector for EditTimeZoneFragment, with one provider each for GetTimeZone,
 * GetAccountInfo and UpdateTimeZone. injectMembers takes a value from each provider in declaration
 * order and assigns it through the matching static setter.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTimeZoneFragment_MembersInjector implements MembersInjector<EditTimeZoneFragment> {
  private final Provider<GetTimeZone> timeZoneQueryProvider;
  private final Provider<GetAccountInfo> accountInfoProvider;
  private final Provider<UpdateTimeZone> timeZoneUpdaterProvider;

  public EditTimeZoneFragment_MembersInjector(
      Provider<GetTimeZone> timeZoneQueryProvider,
      Provider<GetAccountInfo> accountInfoProvider,
      Provider<UpdateTimeZone> timeZoneUpdaterProvider) {
    this.timeZoneQueryProvider = timeZoneQueryProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.timeZoneUpdaterProvider = timeZoneUpdaterProvider;
  }

  @Override
  public void injectMembers(EditTimeZoneFragment instance) {
    // All three fields must be set before onViewCreated, which uses accountInfo and timeZoneQuery
    // at once, and before the confirm button can use timeZoneUpdater.
    injectTimeZoneQuery(instance, timeZoneQueryProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
    injectTimeZoneUpdater(instance, timeZoneUpdaterProvider.get());
  }

  /**
   * Each static setter writes only its own package-visible field and can be called on its own.
   */
  public static void injectTimeZoneQuery(EditTimeZoneFragment instance, GetTimeZone timeZoneQuery) {
    instance.timeZoneQuery = timeZoneQuery;
  }

  public static void injectAccountInfo(EditTimeZoneFragment instance, GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  /**
   * Assigns the field the confirm listener uses to save the chosen zone.
   */
  public static void injectTimeZoneUpdater(EditTimeZoneFragment instance,UpdateTimeZone timeZoneUpdater) {
    instance.timeZoneUpdater = timeZoneUpdater;
  }
}
