/*
 * Declares, for each screen, that dagger-android should generate an injector; the abstract methods
 * are never implemented or called, and Dagger reads only their return types. Activities end up in
 * the activity injector map and fragments in the support fragment injector map, each under its own
 * class key. A screen left out here fails at runtime with no injector bound, and listing a type
 * twice is a duplicate map key error at compile time.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.altetia.hodormobile.ui.home.EventListFragment;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.ui.player.CamSettingActivity;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity;
import com.altetia.hodormobile.ui.splash.CheckEmailFragment;
import com.altetia.hodormobile.ui.splash.InitPasswordFragment;
import com.altetia.hodormobile.ui.splash.LoginFragment;
import com.altetia.hodormobile.ui.splash.RegisterFragment;
import com.altetia.hodormobile.ui.splash.SplashFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The activities and fragments that are injected through dagger-android. Each method stands for
 * the ActivityModule_Contribute...Injector module of the same name, which holds its subcomponent.
 */
@Module
public abstract class ActivityModule {

  /**
   * The generated module is named after the method, not the type, so this one is
   * ActivityModule_ContributeVideoPlayerActivityInjector though it injects DvPlayerActivity.
   */
  @ContributesAndroidInjector
  abstract DvPlayerActivity contributeVideoPlayerActivityInjector();

  @ContributesAndroidInjector
  abstract CamSettingActivity contributeCamSettingActivityInjector();

  /**
   * No modules are listed in any annotation here, so every subcomponent sees only the bindings of
   * the component that installs this module.
   */
  @ContributesAndroidInjector
  abstract SplashActivity contributeSplashActivityInjector();

  @ContributesAndroidInjector
  abstract HomeActivity contributeHomeActivityInjector();

  /**
   * Activity entries like this one are keyed with ActivityKey; the fragment ones below use the
   * support FragmentKey.
   */
  @ContributesAndroidInjector
  abstract LvPlayerActivity contributeLvPlayerActivityInjector();

  /**
   * Declaration order has no effect; each entry is looked up by its class alone.
   */
  @ContributesAndroidInjector
  abstract LoginFragment contributeLoginFragmentInjector();

  @ContributesAndroidInjector
  abstract RegisterFragment contributeRegisterFragmentInjector();

  @ContributesAndroidInjector
  abstract InitPasswordFragment contributeInitPasswordFragmentInjector();

  @ContributesAndroidInjector
  abstract CheckEmailFragment contributeCheckEmailFragmentInjector();

  @ContributesAndroidInjector
  abstract SplashFragment contributeSplashFragmentInjector();

  /**
   * Without a scope annotation each injection builds a fresh subcomponent, so two injections of
   * the same screen share nothing beyond the parent's scoped bindings.
   */
  @ContributesAndroidInjector
  abstract CamListFragment contributeCamListFragmentInjector();

  @ContributesAndroidInjector
  abstract EventListFragment contributeEventListFragmentInjector();

  @ContributesAndroidInjector
  abstract SettingFragment contributeSettingFragmentInjector();

  @ContributesAndroidInjector
  abstract HubScanFragment contributeHubScanFragmentInjector();

  /**
   * Fragments here are not children of their activity's subcomponent, so they cannot reach
   * bindings that exist only there.
   */
  @ContributesAndroidInjector
  abstract HomeFragment contributeHomeFragmentInjector();

  @ContributesAndroidInjector
  abstract AccountFragment contributeAccountFragmentInjector();

  @ContributesAndroidInjector
  abstract EditPasswordFragment contributeEditPasswordFragmentInjector();

  @ContributesAndroidInjector
  abstract EditTimeZoneFragment contributeEditTimeZoneFragmentInjector();

  @ContributesAndroidInjector
  abstract HubDetailFragment contributeHubDetailFragmentInjector();

  @ContributesAndroidInjector
  abstract CamDetailFragment contributeCamDetailFragmentInjector();

  /**
   * The generated module's name keeps the method's wording,
   * ActivityModule_ContributeChangeCamNameFragmentInjector.
   */
  @ContributesAndroidInjector
  abstract ChangeCamNameFragment contributeChangeCamNameFragmentInjector();

  @ContributesAndroidInjector
  abstract UpdateHubFragment contributeUpdateHubFragmentInjector();

  @ContributesAndroidInjector
  abstract WebViewFragment contributeWebViewFragmentInjector();

  @ContributesAndroidInjector
  abstract FeedbackFragment contributeFeedbackFragmentInjector();

  /**
   * A new screen needs its own entry here, with the matching generated module, before it can be
   * injected.
   */
  @ContributesAndroidInjector
  abstract UpdateCamFragment contributeUpdateCamFragmentInjector();
}
