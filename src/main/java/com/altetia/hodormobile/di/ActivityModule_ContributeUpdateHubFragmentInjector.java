/*
 * When an UpdateHubFragment is injected, the dispatching injector looks up its class and gets the
 * builder bound here. It seeds the builder with that fragment, builds a new subcomponent and fills
 * the fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeUpdateHubFragmentInjector(): the subcomponent that
 * injects one UpdateHubFragment, its builder bound in the fragment injector map under
 * UpdateHubFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeUpdateHubFragmentInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeUpdateHubFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a second entry under the same key would
   * be a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(UpdateHubFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      UpdateHubFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface UpdateHubFragmentSubcomponent extends AndroidInjector<UpdateHubFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateHubFragment> {}
  }
}
