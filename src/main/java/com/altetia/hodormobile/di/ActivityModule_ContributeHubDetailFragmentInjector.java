/*
 * When a HubDetailFragment is injected, the dispatching injector looks up its class and gets the
 * builder bound here. It seeds the builder with that fragment, builds a new subcomponent and fills
 * the fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeHubDetailFragmentInjector(): the subcomponent that
 * injects one HubDetailFragment, its builder bound in the fragment injector map under
 * HubDetailFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeHubDetailFragmentInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeHubDetailFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a second entry under the same key would
   * be a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(HubDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HubDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HubDetailFragmentSubcomponent extends AndroidInjector<HubDetailFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HubDetailFragment> {}
  }
}
