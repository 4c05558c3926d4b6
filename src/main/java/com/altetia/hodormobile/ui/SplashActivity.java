/*
 * Launch screen: it starts App Center with Analytics and Crashes for the whole application, sets
 * the window background colour, and then shows SplashFragment.
 */
package com.altetia.hodormobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.splash.SplashFragment;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started first, so both services are running before any of the fragment's code runs.
        AppCenter.start(this.getApplication(), "YOUR_APP_CENTER_SECRET",
                Analytics.class, Crashes.class);
        getWindow().setBackgroundDrawableResource(R.color.normal_bg);
        startFragmentWithOptions(new Intent(this, SplashFragment.class));
    }
}
