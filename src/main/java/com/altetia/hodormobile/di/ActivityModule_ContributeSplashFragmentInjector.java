/*
 * When a SplashFragment is injected, the dispatching injector looks up its class and gets the
 * builder bound here. It seeds the builder with that fragment, builds a new subcomponent and fills
 * the fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.splash.SplashFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeSplashFragmentInjector(): the subcomponent that
 * injects one SplashFragment, its builder bound in the fragment injector map under
 * SplashFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeSplashFragmentInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeSplashFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory for the support Fragment map.
   */
  @Binds
  @IntoMap
  @FragmentKey(SplashFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SplashFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashFragment> {}
  }
}
