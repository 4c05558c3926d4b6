/*
 * Application entry point that builds the Dagger component, keeps a static handle to itself, and
 * creates the ChannelInfo and the HodorManager that uses its server list. It counts started
 * activities through lifecycle callbacks, so HodorManager hears once when the app moves to the
 * foreground and once when it moves to the background. It also installs a global RxJava error
 * handler that sorts errors no subscriber could receive.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.di.component.DaggerAppComponent;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.util.ActivityStateEvent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerApplication;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

public class BaseApplication extends DaggerApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    static BaseApplication instance;
    public static Application getInstance() {
        return instance;
    }

    HodorManager hodorManager;
    ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    // number of started activities; 0 means the app is in the background
    public int activeActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, where DaggerApplication performs its injection.
        instance = this ;
        // ChannelInfo must be built first because HodorManager takes its tutkServers.
        channelInfo = new ChannelInfo(this);
        hodorManager = new HodorManager(this, channelInfo.tutkServers);
        initRxJavaErrorHandler();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                Trace.logDebug("jdoe"+activity+"onActivityStarted");
                // The event goes out before the count rises, and only on the step from 0 to 1.
                // When one activity opens another, the new one starts before the old one stops, so
                // the count goes 1, 2, 1 and no event fires.
                if(activeActivityCount == 0){
                    hodorManager.onActivityStateChanged(new ActivityStateEvent(false));
                    Trace.logDebug("jdoe>>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                }
                activeActivityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Trace.logDebug("jdoe"+activity+"onActivityStopped");
                activeActivityCount--;
                // Only the step from 1 to 0 reports the background state.
                if(activeActivityCount == 0){
                    hodorManager.onActivityStateChanged(new ActivityStateEvent(true));
                    Trace.logDebug("jdoe>>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    private void initRxJavaErrorHandler() {
        // In lockdown, setErrorHandler would throw, so the current handler is left as it is.
        if (RxJavaPlugins.isLockdown()) return;
        // Network errors and interruptions end here; a bug goes on to the thread's uncaught
        // exception handler, as it would with no handler set; anything else is logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // Errors wrapped because no subscriber could take them are judged by their cause. If
            // there is no cause, the value becomes null and falls through to logging.
            if (throwable instanceof UndeliverableException) throwable = throwable.getCause();
            if (throwable instanceof IOException || throwable instanceof SocketException) {
                // network errors are ignored
                return;
            }
            if (throwable instanceof InterruptedException) {
                // interruptions are ignored
                return;
            }
            if (throwable instanceof NullPointerException || throwable instanceof IllegalArgumentException
                    || throwable instanceof IllegalStateException) {
                // a bug in the app or in an operator
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }
            Trace.logError(throwable);
        });
    }

    /**
     * DaggerApplication calls this to get the component it injects the application with.
     */
    @Override protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }
}
