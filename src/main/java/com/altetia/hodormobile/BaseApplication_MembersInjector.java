package com.altetia.hodormobile;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  /**
   * Writes the field directly, so activityInjector must stay visible within this package.
   */
  public static void injectActivityInjector(BaseApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
