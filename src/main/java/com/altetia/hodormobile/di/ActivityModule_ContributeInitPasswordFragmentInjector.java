/*
 * When an InitPasswordFragment is injected, the dispatching injector looks up its class and gets
 * the builder bound here. It seeds the builder with that fragment, builds a new subcomponent and
 * fills the fragment's @Inject members from the bindings of the component that installs this
 * module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.splash.InitPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeInitPasswordFragmentInjector(): the subcomponent that
 * injects one InitPasswordFragment, its builder bound in the fragment injector map under
 * InitPasswordFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeInitPasswordFragmentInjector {
  /**
   * Never instantiated: the module declares only an abstract binding, so Dagger needs no object of
   * it.
   */
  private ActivityModule_ContributeInitPasswordFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a second entry under the same key would
   * be a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(InitPasswordFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      InitPasswordFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface InitPasswordFragmentSubcomponent extends AndroidInjector<InitPasswordFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InitPasswordFragment> {}
  }
}
