/*
 * Sets BaseFragment's package-private fragmentInjector field. injectMembers takes a fresh value
 * from the provider on each call and hands it to the static injectFragmentInjector, which assigns
 * it.
 */
package com.altetia.hodormobile;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  @Override
  public void injectMembers(BaseFragment instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static void injectFragmentInjector(
      BaseFragment instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
