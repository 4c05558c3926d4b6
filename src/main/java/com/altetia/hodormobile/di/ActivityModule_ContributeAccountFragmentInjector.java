/*
 * Dagger reads these annotations at compile time; nothing here runs as code. When an
 * AccountFragment asks for injection, the fragment injector map yields this Builder, which is
 * created anew, seeded with the fragment and built into a subcomponent that fills the fragment's
 * @Inject members.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.AccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeAccountFragmentInjector(): the subcomponent that
 * injects one AccountFragment, its builder bound in the fragment injector map under
 * AccountFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeAccountFragmentInjector {
  /**
   * Private, since only Dagger reads the class and it is never instantiated.
   */
  private ActivityModule_ContributeAccountFragmentInjector() {}

  /**
   * Needs no body: it makes the builder serve as the factory type the map holds, and a second
   * binding under the same key is rejected.
   */
  @Binds
  @IntoMap
  @FragmentKey(AccountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AccountFragmentSubcomponent.Builder builder);

  /**
   * No modules listed, so the fragment's members come only from the parent's bindings.
   */
  @Subcomponent
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    /**
     * create seeds the fragment into this builder, making the fragment itself a binding inside the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountFragment> {}
  }
}
