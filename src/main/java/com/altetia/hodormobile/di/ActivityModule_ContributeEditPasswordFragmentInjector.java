/*
 * When an EditPasswordFragment is injected, the dispatching injector finds the builder bound here
 * by class. It seeds the builder with that fragment, builds a new subcomponent and fills the
 * fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeEditPasswordFragmentInjector(): the subcomponent that
 * injects one EditPasswordFragment, its builder bound in the fragment injector map under
 * EditPasswordFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeEditPasswordFragmentInjector {
  /**
   * Never instantiated: the module declares only an abstract binding, so Dagger needs no object of
   * it.
   */
  private ActivityModule_ContributeEditPasswordFragmentInjector() {}

  /**
   * The builder is handed out as an AndroidInjector.Factory; its create call seeds the instance
   * and then builds.
   */
  @Binds
  @IntoMap
  @FragmentKey(EditPasswordFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EditPasswordFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EditPasswordFragmentSubcomponent extends AndroidInjector<EditPasswordFragment> {
    /**
     * Each create call yields a separate subcomponent, so every fragment instance is injected on
     * its own.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditPasswordFragment> {}
  }
}
