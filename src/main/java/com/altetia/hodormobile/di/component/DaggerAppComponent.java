/*
 * Builds the app's object graph with Dagger's Android extension. One component holds cached
 * providers for the shared services and hands out short-lived subcomponents that fill the fields
 * of activities and support fragments. Construction goes through Builder, which requires the
 * BaseApplication seed and supplies a default AppModule; the constructor then runs initialize,
 * which creates every provider in dependency order. Injecting the application installs dispatching
 * injectors keyed by class. When a screen later asks to be injected, its dispatcher picks the
 * matching subcomponent builder and seeds it, and the subcomponent mixes cached singletons from
 * this component with interactor objects made new for that one injection.
 */
package com.altetia.hodormobile.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.altetia.hodormobile.BaseActivity_MembersInjector;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.BaseApplication_MembersInjector;
import com.altetia.hodormobile.BaseFragment_MembersInjector;
import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.data.AccountServiceImpl_Factory;
import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.data.UserServiceImpl_Factory;
import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo_Factory;
import com.altetia.hodormobile.data.cache.DiskCacheStore_Factory;
import com.altetia.hodormobile.data.cache.MemCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore_Factory;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient_Factory;
import com.altetia.hodormobile.di.ActivityModule_ContributeAccountFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamDetailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamListFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamSettingActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeChangeCamNameFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCheckEmailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEditPasswordFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEditTimeZoneFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEventListFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeFeedbackFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHomeActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHomeFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHubDetailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHubScanFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeInitPasswordFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeLoginFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeLvPlayerActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeRegisterFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSettingFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSplashActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSplashFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeUpdateCamFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeUpdateHubFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeVideoPlayerActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeWebViewFragmentInjector;
import com.altetia.hodormobile.di.module.AppModule;
import com.altetia.hodormobile.di.module.AppModule_ProvideAccountServiceFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideChannelInfoFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideContextFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideDiskDataStoreFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideHodorManagerFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideMemDataStoreFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideUserServiceFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideWebServiceFactory;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo_Factory;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword_Factory;
import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus_Factory;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken_Factory;
import com.altetia.hodormobile.domain.interactor.user.AddHub;
import com.altetia.hodormobile.domain.interactor.user.AddHub_Factory;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName_Factory;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline_Factory;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack_Factory;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone_Factory;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.PathUtils_Factory;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.CmdHelper_Factory;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.RdtHelper;
import com.altetia.hodormobile.p2p.RdtHelper_Factory;
import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.HomeActivity_MembersInjector;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.altetia.hodormobile.ui.home.CamListFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.EventListFragment;
import com.altetia.hodormobile.ui.home.EventListFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.HomeFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.SettingFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.ui.player.CamSettingActivity;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity_MembersInjector;
import com.altetia.hodormobile.ui.splash.CheckEmailFragment;
import com.altetia.hodormobile.ui.splash.InitPasswordFragment;
import com.altetia.hodormobile.ui.splash.InitPasswordFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.LoginFragment;
import com.altetia.hodormobile.ui.splash.LoginFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.RegisterFragment;
import com.altetia.hodormobile.ui.splash.RegisterFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.SplashFragment;
import com.altetia.hodormobile.ui.splash.SplashFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Sole implementation of AppComponent. Its provider fields are assigned once in initialize and
 * afterwards only read: by the dispatcher maps, and by the inner subcomponent classes through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The 25 builder-provider fields that follow each hand out a brand-new subcomponent builder on
   * every get(), so a builder and its seed belong to a single injection. The first five serve
   * activities and the remaining twenty serve support fragments.
   */
  private Provider<ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.Builder>
      dvPlayerActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.Builder>
      camSettingActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.Builder>
      lvPlayerActivitySubcomponentBuilder;

  /**
   * From here on the providers serve support fragments and feed supportFragmentInjectorFactories
   * rather than the activity map.
   */
  private Provider<ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Builder>
      loginFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent.Builder>
      registerFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.Builder>
      initPasswordFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.Builder>
      checkEmailFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Builder>
      splashFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Builder>
      camListFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent.Builder>
      eventListFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.Builder>
      settingFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.Builder>
      hubScanFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.Builder>
      accountFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.Builder>
      editPasswordFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.Builder>
      editTimeZoneFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.Builder>
      hubDetailFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.Builder>
      camDetailFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.Builder>
      changeCamNameFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.Builder>
      updateHubFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Builder>
      webViewFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent.Builder>
      feedbackFragmentSubcomponentBuilder;

  private Provider<ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent.Builder>
      updateCamFragmentSubcomponentBuilder;

  /**
   * Cached application Context from AppModule. The disk cache, CurrentAccountInfo, both service
   * implementations and PathUtils all take it.
   */
  private Provider<Context> contextProvider;

  /**
   * Kept as a plain, uncached factory, so each get() makes a new DiskCacheStore. Its only consumer
   * here is the cached provideDiskDataStoreProvider, which draws from it on first use and keeps
   * that result.
   */
  private DiskCacheStore_Factory diskCacheStoreProvider;

  /**
   * Publishes the disk store under the CacheStore interface. It is cached, so every consumer of
   * this binding shares one object.
   */
  private Provider<CacheStore> provideDiskDataStoreProvider;

  /**
   * Cached memory store with no graph inputs. The AppModule provider on the next field republishes
   * it as a CacheStore.
   */
  private Provider<MemCacheStore> memCacheStoreProvider;

  /**
   * A second CacheStore provider. The disk and memory bindings share one Java type, so they are
   * kept apart only by which field is passed. CurrentAccountInfo receives the disk one before the
   * memory one, and swapping the two arguments would still compile.
   */
  private Provider<CacheStore> provideMemDataStoreProvider;

  /**
   * Cached account holder built from the context and both stores. The web client and both service
   * implementations read this same instance.
   */
  private Provider<CurrentAccountInfo> currentAccountInfoProvider;

  /**
   * Cached ChannelInfo from AppModule with no graph inputs. It is injected directly into
   * HomeActivity and HomeFragment, and it is also fed to the web client and AccountServiceImpl.
   */
  private Provider<ChannelInfo> provideChannelInfoProvider;

  /**
   * Uncached, like diskCacheStoreProvider. Only the cached provideWebServiceProvider draws from
   * it, so in practice a single client object backs the WebService.
   */
  private WebServiceClient_Factory webServiceClientProvider;

  /**
   * Cached WebService interface over the client. AccountServiceImpl and UserServiceImpl both take
   * it.
   */
  private Provider<WebService> provideWebServiceProvider;

  /**
   * Cached concrete account service. Screens never receive it directly, only through
   * provideAccountServiceProvider.
   */
  private Provider<AccountServiceImpl> accountServiceImplProvider;

  /**
   * The AccountService from which every account interactor is built. It is also an input to the
   * UserService binding, which ties the two services together.
   */
  private Provider<AccountService> provideAccountServiceProvider;

  /**
   * Cached HodorManager from AppModule with no graph inputs. CmdHelper and RdtHelper wrap this
   * same instance, and HomeActivity, LvPlayerActivity, CamListFragment and HomeFragment also get
   * it directly.
   */
  private Provider<HodorManager> provideHodorManagerProvider;

  /**
   * Cached command helper built on the shared HodorManager. It goes to LvPlayerActivity and to
   * most fragments, so all of them issue commands through one object.
   */
  private Provider<CmdHelper> cmdHelperProvider;

  /**
   * Cached concrete user service built from the web service, the account holder and the context.
   * It does not take AccountService itself; that dependency joins only at the AppModule binding
   * below.
   */
  private Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * The UserService behind every camera, hub, event, time-zone, version and feedback interactor.
   */
  private Provider<UserService> provideUserServiceProvider;

  /**
   * Cached PathUtils built from the context. It is injected into CamListFragment and also consumed
   * by RdtHelper.
   */
  private Provider<PathUtils> pathUtilsProvider;

  /**
   * Cached helper built from the shared HodorManager and PathUtils. It is injected into
   * CamListFragment and EventListFragment.
   */
  private Provider<RdtHelper> rdtHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the seed. All
   * wiring happens in initialize before the constructor returns, so no caller ever sees an
   * unassigned provider field.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. Each call returns a fresh Builder, so separate builds produce
   * independent graphs, each with its own set of cached singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the five injectable activity classes to the provider of its subcomponent builder.
   * The map is rebuilt on every call, but it always points at the same provider fields.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorFactories() {
    // The raw Provider casts get around Java's generic invariance. A Provider of one specific
    // subcomponent builder is not a Provider of AndroidInjector.Factory to the type checker, even
    // though the builder is used as that factory. ImmutableMap.of throws on duplicate keys, so
    // listing one class twice fails as soon as the map is built.
    return ImmutableMap
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(
            DvPlayerActivity.class, (Provider) dvPlayerActivitySubcomponentBuilder,
            CamSettingActivity.class, (Provider) camSettingActivitySubcomponentBuilder,
            SplashActivity.class, (Provider) splashActivitySubcomponentBuilder,
            HomeActivity.class, (Provider) homeActivitySubcomponentBuilder,
            LvPlayerActivity.class, (Provider) lvPlayerActivitySubcomponentBuilder);
  }

  /**
   * Wraps the activity map in a DispatchingAndroidInjector. That injector looks up the class of
   * the activity it is handed, so an activity class with no key here cannot be injected through
   * it.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorFactories());
  }

  /**
   * A dispatcher over an empty map. No BroadcastReceiver class has a subcomponent, so any receiver
   * routed through it finds no factory.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of());
  }

  /**
   * Covers the framework android.app.Fragment, which is a different type from the support Fragment
   * handled further down. Its map is empty, so in this graph only support fragments can be
   * injected.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  /**
   * An empty map for services, built on each call just like the others. No Service class can be
   * injected through it.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of());
  }

  /**
   * An empty map for content providers, with the same result as the service dispatcher: no
   * ContentProvider class has an injector.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  /**
   * Lists the twenty support-fragment classes that have subcomponents. It uses
   * ImmutableMap.builder because twenty pairs exceed what ImmutableMap.of accepts, and build()
   * throws IllegalArgumentException if a key appears twice.
   */
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      supportFragmentInjectorFactories() {
    // A fragment class missing from this chain reaches the dispatcher with no key, so injecting it
    // fails at run time and not at compile time. Adding a fragment means adding a provider field,
    // an assignment in initialize and a put here.
    return ImmutableMap
        .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
            builder()
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilder)
        .put(RegisterFragment.class, (Provider) registerFragmentSubcomponentBuilder)
        .put(InitPasswordFragment.class, (Provider) initPasswordFragmentSubcomponentBuilder)
        .put(CheckEmailFragment.class, (Provider) checkEmailFragmentSubcomponentBuilder)
        .put(SplashFragment.class, (Provider) splashFragmentSubcomponentBuilder)
        .put(CamListFragment.class, (Provider) camListFragmentSubcomponentBuilder)
        .put(EventListFragment.class, (Provider) eventListFragmentSubcomponentBuilder)
        .put(SettingFragment.class, (Provider) settingFragmentSubcomponentBuilder)
        .put(HubScanFragment.class, (Provider) hubScanFragmentSubcomponentBuilder)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilder)
        .put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilder)
        .put(EditPasswordFragment.class, (Provider) editPasswordFragmentSubcomponentBuilder)
        .put(EditTimeZoneFragment.class, (Provider) editTimeZoneFragmentSubcomponentBuilder)
        .put(HubDetailFragment.class, (Provider) hubDetailFragmentSubcomponentBuilder)
        .put(CamDetailFragment.class, (Provider) camDetailFragmentSubcomponentBuilder)
        .put(ChangeCamNameFragment.class, (Provider) changeCamNameFragmentSubcomponentBuilder)
        .put(UpdateHubFragment.class, (Provider) updateHubFragmentSubcomponentBuilder)
        .put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentBuilder)
        .put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentBuilder)
        .put(UpdateCamFragment.class, (Provider) updateCamFragmentSubcomponentBuilder)
        .build();
  }

  /**
   * Called once for the application and once for every activity and fragment injection, so each
   * caller holds its own dispatcher object. They all read the same provider fields, so they route
   * fragments identically.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      supportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        supportFragmentInjectorFactories());
  }

  /**
   * Assigns every provider field. Order matters: each create call reads the field values as they
   * stand at that moment, so a provider must be assigned before any line that passes it on.
   * Otherwise the dependent factory would capture null and fail only when first asked for a value.
   */
  private void initialize(final Builder builder) {
    // The 25 anonymous providers need no other fields, so they can safely come first. Each get()
    // returns a new builder, which keeps one screen's seed from ever reaching another screen's
    // injection.
    this.dvPlayerActivitySubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent
                  .Builder
              get() {
            // A DvPlayerActivity lookup in the activity dispatcher ends here, with a builder that
            // the dispatcher then seeds and builds.
            return new DvPlayerActivitySubcomponentBuilder();
          }
        };
    this.camSettingActivitySubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent
                  .Builder
              get() {
            return new CamSettingActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent
                  .Builder
              get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.homeActivitySubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder
              get() {
            return new HomeActivitySubcomponentBuilder();
          }
        };
    this.lvPlayerActivitySubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent
                  .Builder
              get() {
            // LvPlayerActivity is the only activity whose subcomponent injects helpers beyond the
            // base fragment dispatcher and HomeActivity's three fields.
            return new LvPlayerActivitySubcomponentBuilder();
          }
        };
    // Fragment providers start here. Their builders are reached through
    // supportFragmentInjectorFactories, never through the activity map.
    this.loginFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Builder
              get() {
            return new LoginFragmentSubcomponentBuilder();
          }
        };
    this.registerFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent
                  .Builder
              get() {
            return new RegisterFragmentSubcomponentBuilder();
          }
        };
    this.initPasswordFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent
                  .Builder
              get() {
            return new InitPasswordFragmentSubcomponentBuilder();
          }
        };
    this.checkEmailFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent
                  .Builder
              get() {
            return new CheckEmailFragmentSubcomponentBuilder();
          }
        };
    this.splashFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent
                  .Builder
              get() {
            return new SplashFragmentSubcomponentBuilder();
          }
        };
    this.camListFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent
                  .Builder
              get() {
            return new CamListFragmentSubcomponentBuilder();
          }
        };
    this.eventListFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent
                  .Builder
              get() {
            return new EventListFragmentSubcomponentBuilder();
          }
        };
    this.settingFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent
                  .Builder
              get() {
            return new SettingFragmentSubcomponentBuilder();
          }
        };
    this.hubScanFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent
                  .Builder
              get() {
            return new HubScanFragmentSubcomponentBuilder();
          }
        };
    this.homeFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Builder
              get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.accountFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent
                  .Builder
              get() {
            return new AccountFragmentSubcomponentBuilder();
          }
        };
    this.editPasswordFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent
                  .Builder
              get() {
            return new EditPasswordFragmentSubcomponentBuilder();
          }
        };
    this.editTimeZoneFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent
                  .Builder
              get() {
            return new EditTimeZoneFragmentSubcomponentBuilder();
          }
        };
    this.hubDetailFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent
                  .Builder
              get() {
            return new HubDetailFragmentSubcomponentBuilder();
          }
        };
    this.camDetailFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent
                  .Builder
              get() {
            return new CamDetailFragmentSubcomponentBuilder();
          }
        };
    this.changeCamNameFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent
                  .Builder
              get() {
            return new ChangeCamNameFragmentSubcomponentBuilder();
          }
        };
    this.updateHubFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent
                  .Builder
              get() {
            return new UpdateHubFragmentSubcomponentBuilder();
          }
        };
    this.webViewFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent
                  .Builder
              get() {
            return new WebViewFragmentSubcomponentBuilder();
          }
        };
    this.feedbackFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent
                  .Builder
              get() {
            return new FeedbackFragmentSubcomponentBuilder();
          }
        };
    this.updateCamFragmentSubcomponentBuilder =
        new Provider<
            ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent
                  .Builder
              get() {
            // This is the last subcomponent provider. Everything after it builds the shared
            // services in dependency order.
            return new UpdateCamFragmentSubcomponentBuilder();
          }
        };
    // The Context is assigned first because the disk cache, CurrentAccountInfo, both service
    // implementations and PathUtils take it. DoubleCheck calls AppModule on the first successful
    // get() and returns that same Context ever after.
    this.contextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Left as a plain factory, because caching happens one level up in
    // provideDiskDataStoreProvider.
    this.diskCacheStoreProvider = DiskCacheStore_Factory.create(contextProvider);
    // Caches the AppModule result rather than the raw store, so every consumer of the disk
    // CacheStore shares one object.
    this.provideDiskDataStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideDiskDataStoreFactory.create(
                builder.appModule, (Provider) diskCacheStoreProvider));
    // The memory store has no graph inputs, so its only ordering rule is that it must be assigned
    // before the CacheStore line that wraps it.
    this.memCacheStoreProvider = DoubleCheck.provider(MemCacheStore_Factory.create());
    // Like the disk binding, the memory store is republished through AppModule and cached at that
    // level too.
    this.provideMemDataStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideMemDataStoreFactory.create(
                builder.appModule, (Provider) memCacheStoreProvider));
    // Both store providers must already be assigned here. After the first successful get(), every
    // consumer receives the same CurrentAccountInfo, so account data held in it is visible to all
    // screens and services.
    this.currentAccountInfoProvider =
        DoubleCheck.provider(
            CurrentAccountInfo_Factory.create(
                contextProvider,
                (Provider) provideDiskDataStoreProvider,
                (Provider) provideMemDataStoreProvider));
    // ChannelInfo needs only the module. It must still precede the web client and
    // AccountServiceImpl, which both capture this provider.
    this.provideChannelInfoProvider =
        DoubleCheck.provider(AppModule_ProvideChannelInfoFactory.create(builder.appModule));
    // The web client captures the account holder and ChannelInfo. Because this factory is
    // uncached, the wrapping WebService provider below is what limits it to one live client.
    this.webServiceClientProvider =
        WebServiceClient_Factory.create(
            (Provider) currentAccountInfoProvider, (Provider) provideChannelInfoProvider);
    // A cached WebService. Both service implementations depend on it, so it must come before them.
    this.provideWebServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideWebServiceFactory.create(
                builder.appModule, (Provider) webServiceClientProvider));
    // The account service takes four inputs: the web service, the account holder, the context and
    // ChannelInfo. All four are assigned above this line.
    this.accountServiceImplProvider =
        DoubleCheck.provider(
            AccountServiceImpl_Factory.create(
                (Provider) provideWebServiceProvider,
                (Provider) currentAccountInfoProvider,
                contextProvider,
                (Provider) provideChannelInfoProvider));
    // Must come before provideUserServiceProvider, which takes this provider as one of its
    // arguments.
    this.provideAccountServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountServiceFactory.create(
                builder.appModule, (Provider) accountServiceImplProvider));
    // HodorManager has no graph inputs, yet it must come before cmdHelperProvider and
    // rdtHelperProvider, which capture it.
    this.provideHodorManagerProvider =
        DoubleCheck.provider(AppModule_ProvideHodorManagerFactory.create(builder.appModule));
    // Cached, so a CmdHelper is built on the first request and then reused by every screen that
    // receives one.
    this.cmdHelperProvider =
        DoubleCheck.provider(CmdHelper_Factory.create(provideHodorManagerProvider));
    // The user service implementation reuses the web service, the account holder and the context
    // that were set up for the account side.
    this.userServiceImplProvider =
        DoubleCheck.provider(
            UserServiceImpl_Factory.create(
                (Provider) provideWebServiceProvider,
                (Provider) currentAccountInfoProvider,
                contextProvider));
    // Combines the user implementation with the account service. A first request for UserService
    // can therefore set off creation of the whole account chain: web service, account holder,
    // context and ChannelInfo.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserServiceFactory.create(
                builder.appModule,
                (Provider) userServiceImplProvider,
                (Provider) provideAccountServiceProvider));
    // Depends only on the context. It must still come before rdtHelperProvider, the last line.
    this.pathUtilsProvider = DoubleCheck.provider(PathUtils_Factory.create(contextProvider));
    // Last, because it needs both the HodorManager and PathUtils providers. Example: the first
    // request from CamListFragment builds one RdtHelper, and a later EventListFragment receives
    // that same object.
    this.rdtHelperProvider =
        DoubleCheck.provider(
            RdtHelper_Factory.create(provideHodorManagerProvider, pathUtilsProvider));
  }

  /**
   * Called with the application itself. It delegates to injectApplication and ignores the returned
   * instance.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    injectApplication(baseApplication);
  }

  /**
   * Fills the dagger.android fields of the application, then the application's own field, and
   * returns the same instance. Each dispatcher passed in is a new object built from the provider
   * fields, so this relies on initialize having run, which the constructor ensures.
   */
  @CanIgnoreReturnValue
  private BaseApplication injectApplication(BaseApplication instance) {
    // Only the activity dispatcher has entries. The receiver, framework-fragment, service and
    // content-provider dispatchers set on the next four lines all wrap empty maps.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // Flags the application as already injected. DaggerApplication checks this flag so that it
    // does not inject itself a second time.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library DaggerApplication has its own field for the support-fragment dispatcher.
    // It is set through a members injector that shares a simple name with the one above, which is
    // why the package is written out in full.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjector());
    // BaseApplication keeps an activity injector field of its own. It receives a second dispatcher
    // object built from the same five-entry map, so both fields route activities identically.
    BaseApplication_MembersInjector.injectActivityInjector(
        instance, activityInjector());
    return instance;
  }

  /**
   * Per-injection builder for DvPlayerActivity, handed out by dvPlayerActivitySubcomponentBuilder.
   * The dispatcher passes in the activity through seedInstance and then calls build.
   */
  private final class DvPlayerActivitySubcomponentBuilder
      extends ActivityModule_ContributeVideoPlayerActivityInjector
          .DvPlayerActivitySubcomponent
          .Builder {
    /**
     * Null until the dispatcher seeds it. Each builder object is used for a single injection, so
     * this field never holds two activities over its lifetime.
     */
    private DvPlayerActivity seedInstance;

    @Override
    public ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent build() {
      // Refuses to build without a seed. The exception message is the activity's canonical class
      // name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(
            DvPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new DvPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DvPlayerActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, which stops a
      // null at seeding time, before build's own check.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for DvPlayerActivity. The activity receives only the base-class fragment injector
   * from this graph.
   */
  private final class DvPlayerActivitySubcomponentImpl
      implements ActivityModule_ContributeVideoPlayerActivityInjector
          .DvPlayerActivitySubcomponent {
    private DvPlayerActivitySubcomponentImpl(DvPlayerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DvPlayerActivity activity) {
      injectDvPlayerActivity(activity);
    }

    @CanIgnoreReturnValue
    private DvPlayerActivity injectDvPlayerActivity(
        DvPlayerActivity instance) {
      // Reads a fresh support-fragment dispatcher from the enclosing component, so fragments
      // hosted by this activity can be looked up among all twenty fragment entries.
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for CamSettingActivity. It follows the same seed-then-build sequence as the
   * DvPlayerActivity builder.
   */
  private final class CamSettingActivitySubcomponentBuilder
      extends ActivityModule_ContributeCamSettingActivityInjector
          .CamSettingActivitySubcomponent
          .Builder {
    private CamSettingActivity seedInstance;

    @Override
    public ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent build() {
      // A build without a seed names CamSettingActivity in its IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(
            CamSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new CamSettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CamSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * CamSettingActivity gets only the base fragment dispatcher; it receives no services or helpers
   * here.
   */
  private final class CamSettingActivitySubcomponentImpl
      implements ActivityModule_ContributeCamSettingActivityInjector
          .CamSettingActivitySubcomponent {
    private CamSettingActivitySubcomponentImpl(CamSettingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CamSettingActivity activity) {
      injectCamSettingActivity(activity);
    }

    @CanIgnoreReturnValue
    private CamSettingActivity injectCamSettingActivity(
        CamSettingActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity. The splash flow's own dependencies reach SplashFragment and the
   * login fragments through their subcomponents, not through this activity.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent
          .Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SplashActivity, like the player activities, receives only the base-class fragment dispatcher.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for HomeActivity, whose subcomponent does more than most activity subcomponents here.
   */
  private final class HomeActivitySubcomponentBuilder
      extends ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fills four fields on HomeActivity. The device-token interactor is made new for each injection,
   * while HodorManager and ChannelInfo are the component-wide cached instances shared with the
   * fragments.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // A new UpdateDeviceToken per injection, so two HomeActivity instances never share one, even
      // though both wrap the same cached AccountService.
      HomeActivity_MembersInjector.injectUpdateDeviceToken(
          instance, updateDeviceToken());
      // The same HodorManager that CmdHelper and RdtHelper wrap, so the activity and the helpers
      // act on one manager.
      HomeActivity_MembersInjector.injectHodorManager(
          instance, DaggerAppComponent.this.provideHodorManagerProvider.get());
      HomeActivity_MembersInjector.injectChannelInfo(
          instance, DaggerAppComponent.this.provideChannelInfoProvider.get());
      return instance;
    }

    /**
     * Builds the interactor through its factory's newInstance from the cached AccountService.
     * Calling it twice would give two objects around one service.
     */
    private UpdateDeviceToken updateDeviceToken() {
      return UpdateDeviceToken_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for LvPlayerActivity, seeded and built in the same order as the other activity
   * builders.
   */
  private final class LvPlayerActivitySubcomponentBuilder
      extends ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent
          .Builder {
    private LvPlayerActivity seedInstance;

    @Override
    public ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LvPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new LvPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LvPlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for LvPlayerActivity. Besides the fragment dispatcher it supplies two p2p
   * objects, both cached at component level.
   */
  private final class LvPlayerActivitySubcomponentImpl
      implements ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent {
    private LvPlayerActivitySubcomponentImpl(LvPlayerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LvPlayerActivity activity) {
      injectLvPlayerActivity(activity);
    }

    @CanIgnoreReturnValue
    private LvPlayerActivity injectLvPlayerActivity(LvPlayerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The CmdHelper injected here wraps the same HodorManager that the next line injects
      // directly, so the activity sees one manager through two paths.
      LvPlayerActivity_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      LvPlayerActivity_MembersInjector.injectHodorManager(
          instance, DaggerAppComponent.this.provideHodorManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoginFragment. It is reached through the support-fragment map, never through the
   * activity dispatcher.
   */
  private final class LoginFragmentSubcomponentBuilder
      extends ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Builder {
    private LoginFragment seedInstance;

    @Override
    public ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for LoginFragment. Each injection gets its own login interactor over the shared
   * account service.
   */
  private final class LoginFragmentSubcomponentImpl
      implements ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // Every fragment subcomponent begins with the base fragment dispatcher, which lets a
      // fragment's child fragments be looked up in the same twenty-entry map.
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      LoginFragment_MembersInjector.injectLoginWithUsername(
          instance, loginWithUsername());
      return instance;
    }

    /**
     * Uses the constructor directly rather than a factory method. Either way each call yields a
     * new LoginWithUsername around the one cached AccountService.
     */
    private LoginWithUsername loginWithUsername() {
      return new LoginWithUsername(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for RegisterFragment, reached through the support-fragment map.
   */
  private final class RegisterFragmentSubcomponentBuilder
      extends ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent
          .Builder {
    private RegisterFragment seedInstance;

    @Override
    public ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for RegisterFragment. Each injection gets a fresh sign-up interactor.
   */
  private final class RegisterFragmentSubcomponentImpl
      implements ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent {
    private RegisterFragmentSubcomponentImpl(RegisterFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      RegisterFragment_MembersInjector.injectSignUpWithUsername(
          instance, signUpWithUsername());
      return instance;
    }

    /**
     * Constructs a new SignUpWithUsername from the cached AccountService on every injection.
     */
    private SignUpWithUsername signUpWithUsername() {
      return new SignUpWithUsername(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for InitPasswordFragment. Its build check names that class if no seed was given.
   */
  private final class InitPasswordFragmentSubcomponentBuilder
      extends ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent
          .Builder {
    private InitPasswordFragment seedInstance;

    @Override
    public ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InitPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new InitPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InitPasswordFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for InitPasswordFragment. The reset-password interactor it injects is the same
   * type that EditPasswordFragment also receives.
   */
  private final class InitPasswordFragmentSubcomponentImpl
      implements ActivityModule_ContributeInitPasswordFragmentInjector
          .InitPasswordFragmentSubcomponent {
    private InitPasswordFragmentSubcomponentImpl(InitPasswordFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(InitPasswordFragment fragment) {
      injectInitPasswordFragment(fragment);
    }

    @CanIgnoreReturnValue
    private InitPasswordFragment injectInitPasswordFragment(
        InitPasswordFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      InitPasswordFragment_MembersInjector.injectResetPassword(
          instance, resetPassword());
      return instance;
    }

    /**
     * A new ResetPassword per injection, created through ResetPassword_Factory.newInstance and
     * bound to the shared AccountService.
     */
    private ResetPassword resetPassword() {
      return ResetPassword_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for CheckEmailFragment, following the same seed-then-build sequence.
   */
  private final class CheckEmailFragmentSubcomponentBuilder
      extends ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent
          .Builder {
    private CheckEmailFragment seedInstance;

    @Override
    public ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CheckEmailFragment.class.getCanonicalName() + " must be set");
      }
      return new CheckEmailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckEmailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * CheckEmailFragment receives only the base fragment dispatcher; no service or interactor
   * reaches it from this graph.
   */
  private final class CheckEmailFragmentSubcomponentImpl
      implements ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent {
    private CheckEmailFragmentSubcomponentImpl(CheckEmailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CheckEmailFragment fragment) {
      injectCheckEmailFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CheckEmailFragment injectCheckEmailFragment(CheckEmailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for SplashFragment.
   */
  private final class SplashFragmentSubcomponentBuilder
      extends ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Builder {
    private SplashFragment seedInstance;

    @Override
    public ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashFragment.class.getCanonicalName() + " must be set");
      }
      return new SplashFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for SplashFragment. It injects a status interactor that asks the account service,
   * for example when the splash screen decides what to show next.
   */
  private final class SplashFragmentSubcomponentImpl
      implements ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent {
    private SplashFragmentSubcomponentImpl(SplashFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The field is filled from tryGetAccountStatus, which creates a new interactor on each call.
      SplashFragment_MembersInjector.injectAccountStatusUseCase(
          instance, tryGetAccountStatus());
      return instance;
    }

    /**
     * Wraps the cached AccountService. Two SplashFragment injections get two interactors over one
     * service.
     */
    private TryGetAccountStatus tryGetAccountStatus() {
      return TryGetAccountStatus_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for CamListFragment, the fragment that receives the most objects in this graph.
   */
  private final class CamListFragmentSubcomponentBuilder
      extends ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Builder {
    private CamListFragment seedInstance;

    @Override
    public ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CamListFragment.class.getCanonicalName() + " must be set");
      }
      return new CamListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CamListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fills six fields besides the dispatcher. Four are cached component objects (HodorManager,
   * CmdHelper, PathUtils, RdtHelper) and two are interactors made new for this injection. Example:
   * a CamListFragment lookup gets a new builder, seeds it, builds this object and runs seven
   * member injections in a row.
   */
  private final class CamListFragmentSubcomponentImpl
      implements ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent {
    private CamListFragmentSubcomponentImpl(CamListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CamListFragment fragment) {
      injectCamListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CamListFragment injectCamListFragment(CamListFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      CamListFragment_MembersInjector.injectHodorManager(
          instance, DaggerAppComponent.this.provideHodorManagerProvider.get());
      CamListFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      // The camera-info interactor comes from getCamInfo, so each fragment instance holds its own
      // GetCamInfo around the shared UserService.
      CamListFragment_MembersInjector.injectCamInfoInteractor(instance, getCamInfo());
      CamListFragment_MembersInjector.injectPathUtils(
          instance, DaggerAppComponent.this.pathUtilsProvider.get());
      // The RdtHelper and the HodorManager injected two lines above are tied together: the helper
      // was built from that same manager.
      CamListFragment_MembersInjector.injectRdtHelper(
          instance, DaggerAppComponent.this.rdtHelperProvider.get());
      CamListFragment_MembersInjector.injectHubInfoInteractor(instance, getHubInfo());
      return instance;
    }

    /**
     * Creates a GetCamInfo through its factory from the cached UserService. The first UserService
     * request here can trigger building the account chain as well.
     */
    private GetCamInfo getCamInfo() {
      return GetCamInfo_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    /**
     * GetHubInfo is built with its constructor, not a factory method; the result is still a new
     * object for each injection.
     */
    private GetHubInfo getHubInfo() {
      return new GetHubInfo(DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for EventListFragment.
   */
  private final class EventListFragmentSubcomponentBuilder
      extends ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent
          .Builder {
    private EventListFragment seedInstance;

    @Override
    public ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EventListFragment.class.getCanonicalName() + " must be set");
      }
      return new EventListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EventListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for EventListFragment. Three interactors are built fresh for this injection,
   * while CmdHelper and RdtHelper are the cached shared instances.
   */
  private final class EventListFragmentSubcomponentImpl
      implements ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent {
    private EventListFragmentSubcomponentImpl(EventListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EventListFragment fragment) {
      injectEventListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EventListFragment injectEventListFragment(EventListFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The event, hub and camera interactors on these three lines are three separate objects, all
      // backed by the same cached UserService.
      EventListFragment_MembersInjector.injectEventInfo(instance, getEventInfo());
      EventListFragment_MembersInjector.injectHubInfo(instance, getHubInfo());
      EventListFragment_MembersInjector.injectCamInfo(instance, getCamInfo());
      EventListFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      EventListFragment_MembersInjector.injectRdtHelper(
          instance, DaggerAppComponent.this.rdtHelperProvider.get());
      return instance;
    }

    /**
     * A new GetEventInfo per call, made through GetEventInfo_Factory.newInstance.
     */
    private GetEventInfo getEventInfo() {
      return GetEventInfo_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    /**
     * Duplicates CamListFragment's helper because each subcomponent class carries its own private
     * builders for unscoped objects.
     */
    private GetHubInfo getHubInfo() {
      return new GetHubInfo(DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetCamInfo getCamInfo() {
      return GetCamInfo_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for SettingFragment.
   */
  private final class SettingFragmentSubcomponentBuilder
      extends ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent
          .Builder {
    private SettingFragment seedInstance;

    @Override
    public ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for SettingFragment. It combines account data from AccountService with camera,
   * hub and version data from UserService, plus the shared CmdHelper.
   */
  private final class SettingFragmentSubcomponentImpl
      implements ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent {
    private SettingFragmentSubcomponentImpl(SettingFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SettingFragment fragment) {
      injectSettingFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SettingFragment injectSettingFragment(SettingFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // GetAccountInfo reads through AccountService, while the three interactors that follow go
      // through UserService.
      SettingFragment_MembersInjector.injectGetAccountInfo(
          instance, getAccountInfo());
      SettingFragment_MembersInjector.injectGetCamInfo(instance, getCamInfo());
      SettingFragment_MembersInjector.injectGetHubInfo(instance, getHubInfo());
      SettingFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      SettingFragment_MembersInjector.injectGetVersionOnline(
          instance, getVersionOnline());
      return instance;
    }

    /**
     * Builds a new GetAccountInfo around the cached AccountService on each call.
     */
    private GetAccountInfo getAccountInfo() {
      return GetAccountInfo_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }

    private GetCamInfo getCamInfo() {
      return GetCamInfo_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetHubInfo getHubInfo() {
      return new GetHubInfo(DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    /**
     * Each version interactor is new per injection. SettingFragment, HubDetailFragment,
     * CamDetailFragment, UpdateCamFragment and UpdateHubFragment each build their own.
     */
    private GetVersionOnline getVersionOnline() {
      return GetVersionOnline_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for HubScanFragment.
   */
  private final class HubScanFragmentSubcomponentBuilder
      extends ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent
          .Builder {
    private HubScanFragment seedInstance;

    @Override
    public ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HubScanFragment.class.getCanonicalName() + " must be set");
      }
      return new HubScanFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HubScanFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for HubScanFragment. Its only extra field is the add-hub interactor.
   */
  private final class HubScanFragmentSubcomponentImpl
      implements ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent {
    private HubScanFragmentSubcomponentImpl(HubScanFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HubScanFragment fragment) {
      injectHubScanFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HubScanFragment injectHubScanFragment(HubScanFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      HubScanFragment_MembersInjector.injectAddHub(instance, addHub());
      return instance;
    }

    /**
     * A new AddHub per injection over the cached UserService.
     */
    private AddHub addHub() {
      return AddHub_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for HomeFragment.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    @Override
    public ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for HomeFragment. It receives the same ChannelInfo and HodorManager objects as
   * HomeActivity, so the two share that state.
   */
  private final class HomeFragmentSubcomponentImpl
      implements ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // ChannelInfo comes from the cached provider, so the value HomeFragment holds is the very
      // object HomeActivity received.
      HomeFragment_MembersInjector.injectChannelInfo(
          instance, DaggerAppComponent.this.provideChannelInfoProvider.get());
      HomeFragment_MembersInjector.injectHodorManager(
          instance, DaggerAppComponent.this.provideHodorManagerProvider.get());
      HomeFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      HomeFragment_MembersInjector.injectGetHubInfo(instance, getHubInfo());
      return instance;
    }

    /**
     * A new GetHubInfo for this fragment, built over the shared UserService.
     */
    private GetHubInfo getHubInfo() {
      return new GetHubInfo(DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for AccountFragment.
   */
  private final class AccountFragmentSubcomponentBuilder
      extends ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent
          .Builder {
    private AccountFragment seedInstance;

    @Override
    public ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for AccountFragment. It mixes two account interactors, one user interactor and
   * the shared CmdHelper.
   */
  private final class AccountFragmentSubcomponentImpl
      implements ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // LoginOut is built with its constructor, and GetTimeZone and GetAccountInfo through
      // factories; all three are new for each injection.
      AccountFragment_MembersInjector.injectLoginOut(instance, loginOut());
      AccountFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      AccountFragment_MembersInjector.injectGetTimeZone(instance, getTimeZone());
      AccountFragment_MembersInjector.injectGetAccountInfo(
          instance, getAccountInfo());
      return instance;
    }

    /**
     * Constructs a LoginOut directly around the cached AccountService.
     */
    private LoginOut loginOut() {
      return new LoginOut(DaggerAppComponent.this.provideAccountServiceProvider.get());
    }

    /**
     * Time-zone reading goes through UserService, not AccountService.
     */
    private GetTimeZone getTimeZone() {
      return GetTimeZone_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetAccountInfo getAccountInfo() {
      return GetAccountInfo_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for EditPasswordFragment.
   */
  private final class EditPasswordFragmentSubcomponentBuilder
      extends ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent
          .Builder {
    private EditPasswordFragment seedInstance;

    @Override
    public ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EditPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new EditPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditPasswordFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for EditPasswordFragment. Both of its interactors are built from the same cached
   * AccountService.
   */
  private final class EditPasswordFragmentSubcomponentImpl
      implements ActivityModule_ContributeEditPasswordFragmentInjector
          .EditPasswordFragmentSubcomponent {
    private EditPasswordFragmentSubcomponentImpl(EditPasswordFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EditPasswordFragment fragment) {
      injectEditPasswordFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EditPasswordFragment injectEditPasswordFragment(
        EditPasswordFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      EditPasswordFragment_MembersInjector.injectAccountInfo(
          instance, getAccountInfo());
      EditPasswordFragment_MembersInjector.injectResetPassword(
          instance, resetPassword());
      return instance;
    }

    private GetAccountInfo getAccountInfo() {
      return GetAccountInfo_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }

    /**
     * The same construction as InitPasswordFragment's resetPassword, but in a separate class, so
     * the two fragments never share an interactor object.
     */
    private ResetPassword resetPassword() {
      return ResetPassword_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }
  }

  /**
   * Builder for EditTimeZoneFragment.
   */
  private final class EditTimeZoneFragmentSubcomponentBuilder
      extends ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent
          .Builder {
    private EditTimeZoneFragment seedInstance;

    @Override
    public ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EditTimeZoneFragment.class.getCanonicalName() + " must be set");
      }
      return new EditTimeZoneFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditTimeZoneFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for EditTimeZoneFragment. The query and the updater go through UserService, and
   * the account info goes through AccountService.
   */
  private final class EditTimeZoneFragmentSubcomponentImpl
      implements ActivityModule_ContributeEditTimeZoneFragmentInjector
          .EditTimeZoneFragmentSubcomponent {
    private EditTimeZoneFragmentSubcomponentImpl(EditTimeZoneFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EditTimeZoneFragment fragment) {
      injectEditTimeZoneFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EditTimeZoneFragment injectEditTimeZoneFragment(
        EditTimeZoneFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The time-zone query, the account info and the updater injected here are three distinct new
      // objects.
      EditTimeZoneFragment_MembersInjector.injectTimeZoneQuery(
          instance, getTimeZone());
      EditTimeZoneFragment_MembersInjector.injectAccountInfo(
          instance, getAccountInfo());
      EditTimeZoneFragment_MembersInjector.injectTimeZoneUpdater(
          instance, updateTimeZone());
      return instance;
    }

    private GetTimeZone getTimeZone() {
      return GetTimeZone_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetAccountInfo getAccountInfo() {
      return GetAccountInfo_Factory.newInstance(
          DaggerAppComponent.this.provideAccountServiceProvider.get());
    }

    /**
     * A new UpdateTimeZone built through UpdateTimeZone_Factory.newInstance from the cached
     * UserService.
     */
    private UpdateTimeZone updateTimeZone() {
      return UpdateTimeZone_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for HubDetailFragment.
   */
  private final class HubDetailFragmentSubcomponentBuilder
      extends ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent
          .Builder {
    private HubDetailFragment seedInstance;

    @Override
    public ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HubDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new HubDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HubDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for HubDetailFragment. It injects a hub deletion interactor, the shared CmdHelper
   * and a version interactor.
   */
  private final class HubDetailFragmentSubcomponentImpl
      implements ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent {
    private HubDetailFragmentSubcomponentImpl(HubDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HubDetailFragment fragment) {
      injectHubDetailFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HubDetailFragment injectHubDetailFragment(HubDetailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      HubDetailFragment_MembersInjector.injectDeleteHub(instance, deleteHub());
      HubDetailFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      HubDetailFragment_MembersInjector.injectGetVersionOnline(
          instance, getVersionOnline());
      return instance;
    }

    /**
     * A new DeleteHub per injection over the cached UserService.
     */
    private DeleteHub deleteHub() {
      return DeleteHub_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetVersionOnline getVersionOnline() {
      return GetVersionOnline_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for CamDetailFragment.
   */
  private final class CamDetailFragmentSubcomponentBuilder
      extends ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent
          .Builder {
    private CamDetailFragment seedInstance;

    @Override
    public ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CamDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new CamDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CamDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CamDetailFragment. It injects version and camera interactors, both new, plus
   * the shared CmdHelper.
   */
  private final class CamDetailFragmentSubcomponentImpl
      implements ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent {
    private CamDetailFragmentSubcomponentImpl(CamDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CamDetailFragment fragment) {
      injectCamDetailFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CamDetailFragment injectCamDetailFragment(CamDetailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The version interactor is filled before the camera one; each member injector call sets one
      // independent field.
      CamDetailFragment_MembersInjector.injectVersionOnline(
          instance, getVersionOnline());
      CamDetailFragment_MembersInjector.injectCamInfo(instance, getCamInfo());
      CamDetailFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      return instance;
    }

    private GetVersionOnline getVersionOnline() {
      return GetVersionOnline_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }

    private GetCamInfo getCamInfo() {
      return GetCamInfo_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for ChangeCamNameFragment.
   */
  private final class ChangeCamNameFragmentSubcomponentBuilder
      extends ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent
          .Builder {
    private ChangeCamNameFragment seedInstance;

    @Override
    public ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChangeCamNameFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangeCamNameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeCamNameFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for ChangeCamNameFragment. Its one extra field is the rename interactor.
   */
  private final class ChangeCamNameFragmentSubcomponentImpl
      implements ActivityModule_ContributeChangeCamNameFragmentInjector
          .ChangeCamNameFragmentSubcomponent {
    private ChangeCamNameFragmentSubcomponentImpl(
        ChangeCamNameFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ChangeCamNameFragment fragment) {
      injectChangeCamNameFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ChangeCamNameFragment injectChangeCamNameFragment(
        ChangeCamNameFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      ChangeCamNameFragment_MembersInjector.injectChangeCamName(
          instance, changeCamName());
      return instance;
    }

    /**
     * A new ChangeCamName per injection, bound to the cached UserService.
     */
    private ChangeCamName changeCamName() {
      return ChangeCamName_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for UpdateHubFragment.
   */
  private final class UpdateHubFragmentSubcomponentBuilder
      extends ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent
          .Builder {
    private UpdateHubFragment seedInstance;

    @Override
    public ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateHubFragment.class.getCanonicalName() + " must be set");
      }
      return new UpdateHubFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateHubFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for UpdateHubFragment. It fills fields through both UpdateCamFragment's and
   * UpdateHubFragment's members injectors.
   */
  private final class UpdateHubFragmentSubcomponentImpl
      implements ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent {
    private UpdateHubFragmentSubcomponentImpl(UpdateHubFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateHubFragment fragment) {
      injectUpdateHubFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UpdateHubFragment injectUpdateHubFragment(UpdateHubFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // Four injections follow. The two CmdHelper calls pass the same cached object, while the two
      // getVersionOnline calls yield two separate GetVersionOnline objects.
      UpdateCamFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      UpdateCamFragment_MembersInjector.injectVersionOnline(
          instance, getVersionOnline());
      UpdateHubFragment_MembersInjector.injectHubCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      UpdateHubFragment_MembersInjector.injectHubVersionOnline(
          instance, getVersionOnline());
      return instance;
    }

    /**
     * Called twice per injection above, so each call builds its own interactor over the same
     * UserService.
     */
    private GetVersionOnline getVersionOnline() {
      return GetVersionOnline_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for WebViewFragment.
   */
  private final class WebViewFragmentSubcomponentBuilder
      extends ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent
          .Builder {
    private WebViewFragment seedInstance;

    @Override
    public ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WebViewFragment.class.getCanonicalName() + " must be set");
      }
      return new WebViewFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * WebViewFragment receives only the base fragment dispatcher from this graph.
   */
  private final class WebViewFragmentSubcomponentImpl
      implements ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent {
    private WebViewFragmentSubcomponentImpl(WebViewFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for FeedbackFragment.
   */
  private final class FeedbackFragmentSubcomponentBuilder
      extends ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent
          .Builder {
    private FeedbackFragment seedInstance;

    @Override
    public ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FeedbackFragment.class.getCanonicalName() + " must be set");
      }
      return new FeedbackFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedbackFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for FeedbackFragment. Its one extra field is the feedback-sending interactor.
   */
  private final class FeedbackFragmentSubcomponentImpl
      implements ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent {
    private FeedbackFragmentSubcomponentImpl(FeedbackFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      FeedbackFragment_MembersInjector.injectSendFeedBack(
          instance, sendFeedBack());
      return instance;
    }

    /**
     * A new SendFeedBack per injection over the cached UserService.
     */
    private SendFeedBack sendFeedBack() {
      return SendFeedBack_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for UpdateCamFragment, the last fragment entry in the support map.
   */
  private final class UpdateCamFragmentSubcomponentBuilder
      extends ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent
          .Builder {
    private UpdateCamFragment seedInstance;

    @Override
    public ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateCamFragment.class.getCanonicalName() + " must be set");
      }
      return new UpdateCamFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateCamFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for UpdateCamFragment. It injects the shared CmdHelper and a fresh version
   * interactor.
   */
  private final class UpdateCamFragmentSubcomponentImpl
      implements ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent {
    private UpdateCamFragmentSubcomponentImpl(UpdateCamFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateCamFragment fragment) {
      injectUpdateCamFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UpdateCamFragment injectUpdateCamFragment(UpdateCamFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(
          instance, DaggerAppComponent.this.supportFragmentInjector());
      // The same two members-injector calls that UpdateHubFragment's subcomponent makes before its
      // own two.
      UpdateCamFragment_MembersInjector.injectCmdHelper(
          instance, DaggerAppComponent.this.cmdHelperProvider.get());
      UpdateCamFragment_MembersInjector.injectVersionOnline(
          instance, getVersionOnline());
      return instance;
    }

    private GetVersionOnline getVersionOnline() {
      return GetVersionOnline_Factory.newInstance(
          DaggerAppComponent.this.provideUserServiceProvider.get());
    }
  }

  /**
   * Builder for the top-level component. It collects the AppModule and the BaseApplication seed
   * before construction.
   */
  private static final class Builder extends AppComponent.Builder {
    /**
     * If this is null when build runs, build replaces it with a new AppModule, so initialize
     * always receives a module.
     */
    private AppModule appModule;

    /**
     * The required seed. build throws while it is null.
     */
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // Defaulting the module happens before the seed check, so a build that then fails on a
      // missing application has still filled this field.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Without a seeded application, build throws IllegalStateException with BaseApplication's
      // canonical name followed by " must be set".
      if (application == null) {
        throw new IllegalStateException(
            BaseApplication.class.getCanonicalName() + " must be set");
      }
      // Hands this builder to the private constructor, which reads appModule during initialize.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(BaseApplication instance) {
      // A null application is rejected here with NullPointerException, earlier than build's own
      // check.
      this.application = Preconditions.checkNotNull(instance);
    }
  }
}
