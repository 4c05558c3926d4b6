/*
 * Hosts the home screen: it shows HomeFragment, asks for storage access, sends a push token to the
 * server through UpdateDeviceToken and watches for network changes. channelInfo.channelName picks
 * the token: "googleplay" sends the Firebase token as provider "fcm", and any other channel sends
 * the Baidu ids as provider "baidu" when the bind event arrives. Permission results are reposted
 * on EventBus and come back to this activity's own subscriber, which may start the network watcher
 * late. When the watcher sees a connection or a change it calls postActivityStates, which gives
 * HodorManager a true and then a false ActivityStateEvent.
 */
package com.altetia.hodormobile.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.push.EventBaiduPushOnBind;
import com.altetia.hodormobile.push.HodorPushReceiver;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.util.ActivityStateEvent;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.util.StatusBarUtils;
import com.altetia.hodormobile.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    @Inject
    UpdateDeviceToken updateDeviceToken;
    @Inject
    HodorManager hodorManager;
    @Inject
    ChannelInfo channelInfo;


    /**
     * Last wifi and mobile state seen by the checks below API 23; within this class it is written
     * only on the main thread, by checkNetworkChange's delayed step.
     */
    public boolean wifiConnected;
    public boolean mobileConnected;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Registered before the permission requests and the push start below, whose results come
        // back as EventBus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (saveInstanceState != null) {
            // On recreation every restored back-stack entry is popped, so HomeFragment is started
            // again on an empty stack.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        startFragment(new Intent(this, HomeFragment.class));
        requestStoragePermission();

        // Only the "googleplay" channel uses Firebase, and the token is sent only when the
        // instance-id task succeeds.
        if (channelInfo.channelName.equals("googleplay")) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            Trace.logDebug(" FirebaseInstanceId.getInstance().getInstanceId(): " + instanceIdResult.getToken());
                            // Fire-and-forget on the io scheduler; with no error consumer, a
                            // failure goes to RxJava's global error handler.
                            updateDeviceToken.setProvider("fcm")
                                    .setToken(instanceIdResult.getToken())
                                    .buildObservable().subscribeOn(Schedulers.io())
                                    .ignoreElements().subscribe();
                        }
                    });
        }
        // When this returns true the watcher starts now; otherwise it can still start later from
        // the EventPermissionsResult subscriber.
        if (PermissUtil.requestChangeNetworkStatePermission(this)) {
            registerNetworkCallback();
        }
        // Baidu push starts on every channel; onBaiduBinded, not this call, decides whether its
        // ids are sent.
        PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaDataString(this, "api_key"));
    }

    /**
     * Runs on the main thread. The ids come from HodorPushReceiver's static fields, not from the
     * event, so they must be set before the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaiduBinded(EventBaiduPushOnBind eventBaiduPushOnBind) {
        Trace.logDebug("onBaiduBinded(EventBaiduPushOnBind eventBaiduPushOnBind)   " + eventBaiduPushOnBind.toString());
        if (!channelInfo.channelName.equals("googleplay")) {

            updateDeviceToken.setProvider("baidu")
                    .setToken(HodorPushReceiver.pushChannelId)
                    .setBaiduUserId(HodorPushReceiver.pushUserId)
                    .buildObservable().subscribeOn(Schedulers.io())
                    .ignoreElements().subscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Trace.logDebug("onStop");
    }

    /**
     * Stores nothing and skips super, so the activity saves no state of its own, fragment state
     * included.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Gets every result relayed by the Android callback below. Only grantResults[0] is checked, so
     * the first permission listed decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult) {
        Trace.logError("onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult)");

        // Only code 67 registers the network callback. The storage request in requestStoragePermission uses
        // code 1 and never does.
        if (eventPermissionsResult.requestCode == 67
                && eventPermissionsResult.grantResults.length > 0
                && eventPermissionsResult.grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            registerNetworkCallback();
        }

    }

    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Asks only when WRITE_EXTERNAL_STORAGE is not granted, then requests read and write together
     * with code 1.
     */
    public void requestStoragePermission() {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    storagePermissions,
                    1
            );

        }
    }

    /**
     * Relays each result, whatever its request code, as an EventPermissionsResult on the default
     * EventBus, where this activity and any other registered subscriber receive it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Trace.logDebug("requestCode:" + requestCode + "   permissions:" + Arrays.toString(permissions) + "    grantResults:" + Arrays.toString(grantResults));
        EventBus.getDefault().post(new EventPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Window window = getWindow();
        View decorView = window.getDecorView();
        StatusBarUtils.adaptToConfiguration(newConfig, this);
    }


    /**
     * Read by the callback that registerNetworkCallback adds. The first onAvailable only sets up a
     * baseline and is not treated as a change.
     */
    Boolean firstNetworkCallback = true;

    /** The callback registerNetworkCallback registered, unregistered in onDestroy. */
    ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Starts the watcher. requestNetwork with a default request keeps the callback until onDestroy
     * unregisters it, and onAvailable is called on a ConnectivityManager thread, not the main
     * thread.
     */
    private void registerNetworkCallback() {
        // One callback per activity: a permission result that comes again adds none.
        if (networkCallback != null) {
            return;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The field is assigned while the arguments are evaluated, so it is set before
        // requestNetwork runs.
        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(final Network network) {
                super.onAvailable(network);
                // Below API 23 the wifi and mobile state is compared with the stored pair. The
                // flag is passed by value, so the first check still sees true after it is cleared
                // below.
                if (Build.VERSION.SDK_INT < 23) {

                    checkNetworkChange(connectivityManager,firstNetworkCallback);
                    if (firstNetworkCallback) {
                        firstNetworkCallback = false;
                    }
                } else {
                    // the first callback only reports the current network, not a change
                    if (firstNetworkCallback) {
                        firstNetworkCallback = false;
                        return;
                    }
                    checkConnectedNetworks(connectivityManager);
                }

            }
        });


    }


    /**
     * Looks for the first connected network. If one is found, it calls postActivityStates at once
     * on the callback thread and again one second later on the main thread, so one connection
     * gives two true/false pairs. With no network connected it only logs after the delay.
     */
    private void checkConnectedNetworks(ConnectivityManager connectivityManager) {
        Network[] allNetworks = connectivityManager.getAllNetworks();
        StringBuilder builder = new StringBuilder();
        boolean connected=false;
        for (Network allNetwork : allNetworks) {

            final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetwork);
            if (networkInfo == null || !networkInfo.isConnected()) {
            }else {
                postActivityStates();
                connected=true;
                break;
            }
        }

        boolean finalConnected = connected;
        Observable.just(Integer.valueOf(1))
                .delay(1000L,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (finalConnected) {
                            postActivityStates();
                        }else {
                            Trace.logDebug("checkStateWIFI\u5df2\u65ad\u5f00,\u79fb\u52a8\u6570\u636e\u5df2\u65ad\u5f00");
                        }     }
                });

        Trace.logDebug("checkState" + builder.toString());


    }

    /**
     * Reads wifi and mobile state now and judges it one second later on the main thread, against
     * the fields as they are at that time. With init true the reading becomes the baseline. If
     * both are down, the pair is stored and nothing is posted. A reading equal to the stored pair
     * does nothing. Any other pair calls postActivityStates and leaves the stored pair as it was.
     */
    private void checkNetworkChange(ConnectivityManager connectivityManager, Boolean init) {
        final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // a device may lack a wifi or mobile radio, in which case the info is null
        final Boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
        final  Boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();

        Observable.just(Integer.valueOf(1))
                .delay(1000L,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                        if (init) {
                            HomeActivity.this.wifiConnected = wifiConnected;
                            HomeActivity.this.mobileConnected =mobileConnected;
                            return;
                        }

                        // Example: stored wifi is true and mobile is false. A reading of
                        // false/true differs, so it posts and the fields stay true/false. A later
                        // false/false reading is stored, and the next connected reading differs
                        // from it and posts again.
                        if (wifiConnected == false && mobileConnected == false) {
                            Trace.logVerbose("checkState\u65ad\u7f51");
                            HomeActivity.this.wifiConnected = wifiConnected;
                            HomeActivity.this.mobileConnected =mobileConnected;
                        }
                        else if (HomeActivity.this.wifiConnected == wifiConnected && HomeActivity.this.mobileConnected ==mobileConnected) {
                            Trace.logVerbose("checkState\u7f51\u7edc\u72b6\u6001\u672a\u53d8\u5316");
                        }else {
                            Trace.logVerbose("checkState\u7f51\u7edc\u72b6\u6001\u53d1\u751f\u53d8\u5316");
                            postActivityStates();
                        }
                    }
                });

    }

    /**
     * Both unregistrations come before super, so EventBus and ConnectivityManager stop delivering
     * to this activity as it is destroyed.
     */
    @Override
    protected void onDestroy() {
        Trace.logDebug("HomeActivity onDestroy()");
        EventBus.getDefault().unregister(this);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }

        super.onDestroy();
    }

    /**
     * Always sends true and then false, from the caller's thread; within this class that is the
     * callback thread in checkConnectedNetworks' loop or the main thread in the delayed steps.
     */
    public void postActivityStates() {
        hodorManager.onActivityStateChanged(new ActivityStateEvent(true));
        hodorManager.onActivityStateChanged(new ActivityStateEvent(false));
    }
}
