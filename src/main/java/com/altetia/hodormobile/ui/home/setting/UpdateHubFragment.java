/*
 * Reuses the camera update screen for a hub, changing where versions come from and how an update
 * completes. reloadVersions asks the hub for its version, then looks up the online hub record and
 * stores it in hubVersion for clickUpdate. A successful send does not end the update: after 30
 * seconds the app reconnects to the hub. onConnectStatusEvent, enabled by shouldRegisterEventBus,
 * then waits for a connected report for this hub while updating is true.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventConnetComplete;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateHubFragment extends UpdateCamFragment {
    @Inject
    GetVersionOnline hubVersionOnline;
    @Inject
    CmdHelper hubCmdHelper;
    /**
     * Read from the "hub_info" argument. Its MAC filters connection events and its flag drives
     * hasNewVersion.
     */
    HubInfo hubInfo;

    @Override
    protected void setupViews(View view) {
        hubInfo = (HubInfo) getArguments().get("hub_info");
        reloadVersions(false);
        startLoadingAnimation();
    }

    @Override
    protected void reloadVersions(boolean isUpdate) {
        backButton.setVisibility(View.VISIBLE);
        llStep1.setVisibility(View.VISIBLE);
        tvDescWaring.setVisibility(View.GONE);
        rlStep2.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);
        // The online lookup starts only after the hub reports its version, and a failure at either
        // step shows the offline state.
        hubCmdHelper.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid(), isUpdate).subscribe(new Consumer<DeviceVer>() {
            @Override
            public void accept(DeviceVer deviceVer) throws Exception {
                hubVersionOnline.copy().setMode(GetVersionOnline.MODE_HUB)
                        .setVersionId(deviceVer.getName()).subscribeWithError(new Consumer<VersionData>() {
                    @Override
                    public void accept(VersionData o) throws Exception {
                        HubVersionData versionData = (HubVersionData) o;
                        // clickUpdate reads the download URL and md5 from hubVersion.
                        hubVersion = versionData;
                        // Same numeric comparison as for the camera. For example, online "010204"
                        // against installed "010203" marks an update; otherwise the online hubver
                        // is replaced with the installed one.
                        if (Integer.valueOf(versionData.getHubver()) > Integer.valueOf(deviceVer.getVersion())) {
                            hubInfo.setHasNewVer(true);
                        } else {
                            versionData.setHubver(deviceVer.getVersion());
                            hubInfo.setHasNewVer(false);
                        }
                        showVersionInfo(versionData, deviceVer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logError(throwable);
                        showOfflineState();
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showOfflineState();
            }
        });
    }

    @Override
    protected boolean hasNewVersion() {
        return hubInfo.isHasNewVer();
    }

    HubVersionData hubVersion;

    @Override
    protected void showOfflineState() {
        // Swaps in the offline hub image before the shared offline text is set.
        imBg.setImageResource(R.drawable.img_hub_offline);
        super.showOfflineState();
    }

    @Override
    protected void bindVersionText(VersionData versionData, DeviceVer deviceVer) {
        // Splits the six digits into two-digit pairs, so "010203" shows 1, 2, 3; a string shorter
        // than six characters throws. tvDescWaring is not touched here, so it stays hidden as
        // reloadVersions left it.
        tvVersion2.setText(getString(R.string.tv_version_2, Integer.valueOf(((HubVersionData) versionData).getHubver().substring(0, 2)),
                Integer.valueOf(((HubVersionData) versionData).getHubver().substring(2, 4)),
                Integer.valueOf(((HubVersionData) versionData).getHubver().substring(4, 6)))
        );
        tvVersion1.setText(getString(R.string.tv_version_1, Integer.valueOf(deviceVer.getVersion().substring(0, 2)),
                Integer.valueOf(deviceVer.getVersion().substring(2, 4)), Integer.valueOf(deviceVer.getVersion().substring(4, 6)))
        );

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    @OnClick
    void clickUpdate() {
        llStep1.setVisibility(View.GONE);
        rlStep2.setVisibility(View.VISIBLE);
        updating = true;
        hubCmdHelper.updateHubSoftware(hubInfo.getHubMac(), hubInfo.getTutkUid(), hubVersion.getHuburl(), hubVersion.getHub_filemd5())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Resets the failure count for this install, then after 30000 ms asks
                        // HodorManager to reconnect. The outcome arrives as an
                        // EventConnetComplete.
                        retryCount = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HodorManager.getInstance().reconnectByUid(hubInfo.getTutkUid());
                            }
                        }, 30000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The hub did not take the update, so no reconnect is read as its outcome.
                        updating = false;
                        rlStep3.setVisibility(View.VISIBLE);
                        rlStep2.setVisibility(View.GONE);
                        tvStep3Title.setText(R.string.update_fail);
                        tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                    }
                });
    }

    /**
     * Set true in clickUpdate; set false by a connected report or a failed send. While it is
     * false, connection events are ignored.
     */
    public boolean updating = false;
    /**
     * Failed reconnect reports counted since the last successful send.
     */
    int retryCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetComplete complete) {
        // Events for other devices are skipped by comparing the "sn" entry with the hub MAC. The
        // map must hold "sn", and also "connected" while updating.
        if (!hubInfo.getHubMac().equals(complete.getInfo().get("sn").toString())) {
            return;
        }
        if (updating) {
            boolean status = (boolean) complete.getInfo().get("connected");
            if (status) {
                rlStep3.setVisibility(View.VISIBLE);
                rlStep2.setVisibility(View.GONE);
                tvStep3Title.setText(R.string.update_success);
                tvStep3SubTitle.setText(R.string.string_null);
                updating = false;
            } else {
                // Each failed report counts once. Reports 1 to 6 ask for another reconnect; the
                // seventh (retryCount 7 > 6) shows the failure panel and makes no further attempt.
                retryCount++;
                if (retryCount > 6) {
                    rlStep3.setVisibility(View.VISIBLE);
                    rlStep2.setVisibility(View.GONE);
                    tvStep3Title.setText(R.string.update_fail);
                    tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                    return;
                } else {
                    HodorManager.getInstance().reconnectByUid(hubInfo.getTutkUid());
                }
            }
        }
    }

    @OnClick
    @Override
    void clickUpdateFinish() {
        reloadVersions(true);

    }

    @Override
    protected int getTitleRes() {
        return R.string.update_device_software;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_update_hub;
    }

}
