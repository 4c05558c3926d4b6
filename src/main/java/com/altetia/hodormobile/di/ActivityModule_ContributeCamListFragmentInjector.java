/*
 * Annotations read by Dagger at build time, nothing executed. A CamListFragment asking to be
 * injected is looked up by class in the fragment map, which gives this Builder; create seeds that
 * fragment and builds a subcomponent filling its @Inject members.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.CamListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeCamListFragmentInjector(): the subcomponent that
 * injects one CamListFragment, its builder bound in the fragment injector map under
 * CamListFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeCamListFragmentInjector {
  /**
   * Private so the class is never instantiated; Dagger only reads it.
   */
  private ActivityModule_ContributeCamListFragmentInjector() {}

  /**
   * No body: the builder is bound as the map's factory under CamListFragment.class, and only one
   * binding per key is allowed.
   */
  @Binds
  @IntoMap
  @FragmentKey(CamListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CamListFragmentSubcomponent.Builder builder);

  /**
   * Lists no modules, so every dependency comes from the parent component.
   */
  @Subcomponent
  public interface CamListFragmentSubcomponent extends AndroidInjector<CamListFragment> {
    /**
     * create seeds the fragment here, so it is itself a binding in the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CamListFragment> {}
  }
}
