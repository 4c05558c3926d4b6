/*
 * Shows one camera's status and offers its actions. The status covers the name, signal level,
 * battery, motion-detection switch and new-firmware badge. The actions are rename, restart, unbind
 * and firmware update. The CamInfo comes from the "cam_info" argument and is handed on to the
 * rename and update screens. On view creation, once the cached camera info emits, a live info
 * query and a version query run merged. Pull-to-refresh runs the same pair with true flags.
 * Replies reach the main thread and update the views, and completion or an error stops the refresh
 * spinner. A landscape screen is locked to portrait until onDestroy.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventNameChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.util.TwoBind;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CamDetailFragment extends BaseFragment {
    @BindView(R.id.tv_cam_name)
    TextView tvCamName;
    @BindView(R.id.fl_cam_name)
    FrameLayout flCamName;
    @BindView(R.id.tv_cam_network_status)
    TextView tvCamNetworkStatus;
    @BindView(R.id.im_hub_network_status)
    ImageView imHubNetworkStatus;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.fl_warning)
    LinearLayout flWarning;
    @BindView(R.id.tv_cam_power)
    TextView tvCamPower;
    @BindView(R.id.fl_update)
    FrameLayout flUpdate;
    @BindView(R.id.im_hasNewVer)
    ImageView imHasNewVer;
    @BindView(R.id.btn_restart_cam)
    Button btnRestartCam;
    @BindView(R.id.btn_unbind_cam)
    Button btnUnbindCam;
    @BindView(R.id.switch_monitor)
    Switch switchMonitor;

    @BindView(R.id.swipe_refreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject GetVersionOnline getVersionOnline;
    @Inject GetCamInfo getCamInfo;
    /**
     * Read from the arguments in onViewCreated. Nearly every handler dereferences it, so it must
     * be present. Its hasNewVer flag is updated by the version comparison.
     */
    private CamInfo camInfo;
    @Inject CmdHelper cmdHelper;
    /**
     * The activity's requested orientation, read in onViewCreated only for landscape or portrait
     * configurations; otherwise it keeps its default value. onDestroy passes it back to the
     * activity.
     */
    int originalOrientation;

    @Override protected int getContentLayoutRes() {
        return R.layout.fragment_cam_detail;
    }

    @Override protected int getTitleRes() {
        return 0;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a CamInfo under "cam_info"; otherwise the cast fails.
        camInfo = (CamInfo) getArguments().get("cam_info");
        Configuration configuration = getResources().getConfiguration();
        int ori = configuration.orientation;
        // Lock to portrait while shown; onDestroy restores the activity's earlier request
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            originalOrientation = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            originalOrientation = getActivity().getRequestedOrientation();
        }
        mSwipeRefreshLayout.setOnRefreshListener(createRefreshListener());
        // The switch stays hidden until the first CamInfoP2p reply arrives.
        switchMonitor.setVisibility(View.GONE);
        subscribeCamStatus();
        updateTitle();
    }

    /**
     * The two queries are only built here. They start each time getCachedCamInfo emits, through
     * flatMap. merge delivers their replies in arrival order, which is why the subscriber checks
     * each reply's type.
     */
    private void subscribeCamStatus() {
        Observable<CamInfoP2p> camInfoQuery =
            cmdHelper.getCamInfoDefault(camInfo.getCamMac(), camInfo.getTutkUid());
        Observable<TwoBind<DeviceVer, VersionData>> camVersionQuery =
            cmdHelper.getCamVersion(camInfo.getCamMac(), camInfo.getTutkUid(), false)
                .map(new Function<DeviceVer, TwoBind<DeviceVer, VersionData>>() {
                    @Override
                    public TwoBind<DeviceVer, VersionData> apply(DeviceVer deviceVer)
                            throws Exception {
                        // execute returns VersionData directly, so the online lookup blocks inside
                        // map on the worker thread. It is paired with the DeviceVer so the
                        // comparison later sees both values together.
                        VersionData versionData = getVersionOnline.copy()
                                .setMode(GetVersionOnline.MODE_CAM)
                                .setVersionId(deviceVer.getName())
                                .execute();
                        return new TwoBind<>(deviceVer, versionData);
                    }
                });
        cmdHelper.getCachedCamInfo(camInfo.getCamMac(), camInfo.getTutkUid())
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<CamInfoP2p, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(CamInfoP2p camInfoP2p) throws Exception {
                    // The cached CamInfoP2p itself is ignored. Its emission only decides when the
                    // live queries begin.
                    return Observable.merge(camInfoQuery, camVersionQuery);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object reply) throws Exception {
                    if (reply instanceof CamInfoP2p) {
                        switchMonitor.setVisibility(View.VISIBLE);
                        // The switch is on only for pirState 1; every other value turns it off.
                        switchMonitor.setChecked(((CamInfoP2p) reply).pirState == 1);
                        tvCamPower.setText(
                            getContext().getString(R.string.battery_present, ((CamInfoP2p) reply).battery));
                        // rssi 1 shows offline. Values 2, 3 and 4 all show good, with icons 02, 04
                        // and 03 respectively. Any other value leaves the previous text and icon
                        // unchanged.
                        switch (((CamInfoP2p) reply).rssi) {
                            case 1:
                                tvCamNetworkStatus.setText(R.string.offline);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                                break;
                            case 2:
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_02);
                                break;
                            case 3:
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_04);
                                break;
                            case 4://good
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_03);
                                break;
                        }
                    }

                    if (reply instanceof TwoBind) {
                        if (((TwoBind) reply).a instanceof DeviceVer
                            && ((TwoBind) reply).b instanceof VersionData) {
                            // The online version and the camera's version are both parsed as
                            // decimal integers. For example, online "105" against device "103"
                            // gives 105 > 103, which sets the badge. An equal or lower online
                            // version clears the flag but leaves the image as it was. A
                            // non-numeric string throws here, and RxJava sends that exception to
                            // the error consumer, which shows offline.
                            int camVer =
                                Integer.valueOf(((CamVersionData) ((TwoBind) reply).b).getCamver());
                            int currentVer =
                                Integer.valueOf(((DeviceVer) ((TwoBind) reply).a).getVersion());
                            if (camVer > currentVer) {
                                camInfo.setHasNewVer(true);
                                // The flag was set to true on the line above, so this always shows
                                // icon_new.
                                imHasNewVer.setImageResource(
                                    camInfo.isHasNewVer() ? R.drawable.icon_new : 0);
                            } else {
                                camInfo.setHasNewVer(false);
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // Any failure in the cached query, the live queries or the handlers above shows
                // offline and stops the spinner.
                @Override public void accept(Throwable throwable) throws Exception {
                    Trace.logError(throwable);
                    tvCamNetworkStatus.setText(R.string.offline);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                    stopRefreshing();
                }
            }, new Action() {
                // Completion comes only after both merged queries have finished.
                @Override public void run() throws Exception {
                    stopRefreshing();
                }
            });
    }

    private void updateTitle() {
        // The title falls back to the hub string when camInfo is null. The name label is always
        // written from camInfo.
        setTitle(camInfo != null ? camInfo.getName() : getContext().getString(R.string.hub));
        tvCamName.setText(camInfo.getName());
    }

    @Override protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Keeps the label and the title in step after a rename elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onNameChanged(EventNameChanged eventNameChanged) {
        tvCamName.setText(eventNameChanged.getName());
        setTitle(eventNameChanged.getName());
    }

    @OnClick public void clickCamName() {
        Intent intent = new Intent(getContext(), ChangeCamNameFragment.class);
        intent.putExtra("cam_info", camInfo);
        launch(intent);
    }

    /**
     * By the time this click runs, the switch has already toggled, so its new state is sent as the
     * requested monitor setting. On failure the switch is flipped back, and the toast shows the
     * timeout text followed by the restored state, for example "...false".
     */
    @OnClick public void clickSwitch() {
        showProgress();
        cmdHelper.setMonitor(camInfo.getCamMac(), camInfo.getTutkUid(), switchMonitor.isChecked())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<Boolean>() {
                @Override public void accept(Boolean ok) throws Exception {
                    hideProgress();
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    hideProgress();
                    switchMonitor.setChecked(!switchMonitor.isChecked());
                    Toast.makeText(getContext(),
                        getString(R.string.request_timeout) + switchMonitor.isChecked(),
                        Toast.LENGTH_SHORT).show();
                }
            });
    }

    @OnClick void clickRestartCam() {
        // Confirming waits for the cached info and then runs queryCamInfo. Any emitted string
        // shows the restarted toast. Any error, including one from the cached step, shows the
        // offline toast.
        MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.setTitle(R.string.restart_devices)
            .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    cmdHelper.getCachedCamInfo(camInfo.getCamMac(), camInfo.getTutkUid())
                        .flatMap(new Function<CamInfoP2p, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(CamInfoP2p camInfoP2p) throws Exception {
                                return cmdHelper.queryCamInfo(camInfo.getCamMac(),
                                    camInfo.getTutkUid());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override public void accept(String s) throws Exception {
                                Toast.makeText(getContext(), R.string.device_restarted,
                                    Toast.LENGTH_SHORT).show();
                            }
                        }, new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(getContext(), R.string.device_is_offline,
                                    Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            })
            .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * On success, EventHubsChanged is posted so that subscribers can reload their device lists,
     * and then the screen goes back. On error, only the progress indicator is hidden.
     */
    @OnClick void clickUnbindCam() {
        MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.setTitle(R.string.unbind)
            .setMessage(R.string.unbind_cam_desc)
            .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    showProgress();
                    cmdHelper.unBindCam(camInfo.getCamMac(), camInfo.getTutkUid())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override public void accept(String s) throws Exception {
                                hideProgress();
                                EventBus.getDefault().post(new EventHubsChanged());
                                pressBack();
                            }
                        }, new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                            }
                        });
                }
            })
            .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    @OnClick void clickUpdate() {
        Intent intent = new Intent(getContext(), UpdateCamFragment.class);
        intent.putExtra("cam_info", camInfo);
        launch(intent);
    }

    /**
     * Public so that a caller can attach the same refresh behaviour. Each pull runs refreshStatus.
     */
    public SwipeRefreshLayout.OnRefreshListener createRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refreshStatus();
            }
        };
    }

    /**
     * Repeats the initial load with true passed to getCamInfo and getCamVersion, and without
     * waiting for the cached info. The reply handling is identical, so the rssi mapping and the
     * version comparison must be kept in step with subscribeCamStatus.
     */
    private void refreshStatus() {
        Observable.merge(
            cmdHelper.getCamInfo(camInfo.getCamMac(), camInfo.getTutkUid(), true),
            cmdHelper.getCamVersion(camInfo.getCamMac(), camInfo.getTutkUid(), true)
                .map(new Function<DeviceVer, TwoBind<DeviceVer, VersionData>>() {
                    @Override
                    public TwoBind<DeviceVer, VersionData> apply(DeviceVer deviceVer)
                            throws Exception {
                        VersionData versionData = getVersionOnline.copy()
                                .setMode(GetVersionOnline.MODE_CAM)
                                .setVersionId(deviceVer.getName())
                                .execute();
                        return new TwoBind<>(deviceVer, versionData);
                    }
                }))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object reply) throws Exception {
                    if (reply instanceof CamInfoP2p) {
                        switchMonitor.setVisibility(View.VISIBLE);
                        switchMonitor.setChecked(((CamInfoP2p) reply).pirState == 1);
                        tvCamPower.setText(
                            getContext().getString(R.string.battery_present, ((CamInfoP2p) reply).battery));
                        switch (((CamInfoP2p) reply).rssi) {
                            case 1:
                                tvCamNetworkStatus.setText(R.string.offline);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                                break;
                            case 2:
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_02);
                                break;
                            case 3:
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_04);
                                break;
                            case 4:
                                tvCamNetworkStatus.setText(R.string.net_good);
                                imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_03);
                                break;
                        }
                    }

                    if (reply instanceof TwoBind) {
                        if (((TwoBind) reply).a instanceof DeviceVer
                            && ((TwoBind) reply).b instanceof VersionData) {
                            int camVer =
                                Integer.valueOf(((CamVersionData) ((TwoBind) reply).b).getCamver());
                            int currentVer =
                                Integer.valueOf(((DeviceVer) ((TwoBind) reply).a).getVersion());
                            if (camVer > currentVer) {
                                camInfo.setHasNewVer(true);
                                imHasNewVer.setImageResource(
                                    camInfo.isHasNewVer() ? R.drawable.icon_new : 0);
                            } else {
                                camInfo.setHasNewVer(false);
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    Trace.logError(throwable);
                    tvCamNetworkStatus.setText(R.string.offline);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                    stopRefreshing();
                }
            }, new Action() {
                @Override public void run() throws Exception {
                    stopRefreshing();
                }
            });
    }

    @Override public void onDestroy() {
        // The saved request is restored before super.onDestroy, while getActivity is still
        // attached. A configuration that was neither landscape nor portrait restores the field's
        // default of 0.
        getActivity().setRequestedOrientation(originalOrientation);
        super.onDestroy();
    }

    /**
     * Called from both the error path and the completion path, so the spinner stops whichever way
     * a load ends.
     */
    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
