/*
 * Shows the settings screen: the account name, a list of hubs and a list of cameras, each row with
 * a status icon for offline, connecting or newer firmware. loadData starts three independent
 * subscriptions for the account, the cameras and the hubs. The two list callbacks refill the
 * shared cams and hubs lists in place, redraw the RecyclerViews, and then run a version check per
 * device that reads its firmware version and compares it with the online one. EventBus handlers
 * update device statuses and remember them by MAC in hubStatuses and camStatuses, so reloads and
 * failed checks can restore them, while pendingLoads ties a pull-to-refresh to these callbacks
 * through onLoadStepDone.
 */
package com.altetia.hodormobile.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BasePullToRefreshFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.util.Mapper;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventCamStatusChanged;
import com.altetia.hodormobile.events.EventConnetStart;
import com.altetia.hodormobile.events.EventHubStatusChanged;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventNameChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.util.Utils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BasePullToRefreshFragment {

    /**
     * Camera rows shown by CamsAdapter. The same list object is handed to the adapter in
     * initAdapters, so loads clear and refill it instead of assigning a new list.
     */
    List<CamInfo> cams = new ArrayList<>();

    /**
     * Hub rows shown by HubsAdapter, kept and refilled the same way as cams.
     */
    List<HubInfo> hubs = new ArrayList<>();

    @Inject
    GetAccountInfo getAccountInfo;
    @Inject
    GetCamInfo getCamInfo;

    @Inject
    GetHubInfo getHubInfo;

    @Inject
    CmdHelper cmdHelper;

    @Inject
    GetVersionOnline getVersionOnline;

    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    @BindView(R.id.rv_net_gates)
    RecyclerView rvNetGates;

    @BindView(R.id.rv_cams)
    RecyclerView rvCams;

    @BindView(R.id.tv_net_gate_title)
    TextView tvNetGateTitle;

    @BindView(R.id.tv_cam_title)
    TextView tvCamTitle;

    @BindView(R.id.version)
    TextView tvVersion;

    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView releases it, which nulls
     * the bound view fields and drops the account click listener.
     */
    Unbinder unbinder2;

    /**
     * Last status each EventHubStatusChanged reported, keyed by hub MAC. Entries outlive list
     * reloads, so a hub in a new list gets its last known status, and a hub with no entry defaults
     * to 1.
     */
    private HashMap<String, Integer> hubStatuses = new HashMap();
    /**
     * Last status from EventCamStatusChanged, keyed by camera MAC. It is read only when a camera's
     * version check fails, and 0 (offline) is used when no event was seen.
     */
    private HashMap<String, Integer> camStatuses = new HashMap();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists are still empty here, so the two section titles start hidden until data
        // arrives.
        updateTitleVisibility();
        // Adapters must be attached before loadData, because its callbacks call
        // getAdapter().notifyDataSetChanged() and would otherwise meet a null adapter.
        initAdapters();
        // pendingLoads is still -1 here, so onLoadStepDone ignores the steps of this first load.
        loadData(false);
        // Fills the version string resource with the app's version name.
        tvVersion.setText(getString(R.string.version, Utils.getAppVersionName(getContext())));
    }

    private void initAdapters() {
        rvNetGates.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCams.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        HubsAdapter hubsAdapter = new HubsAdapter(R.layout.item_hardware_in_setting, hubs);
        rvNetGates.setAdapter(hubsAdapter);
        rvCams.setAdapter(new CamsAdapter(R.layout.item_hardware_in_setting, cams));
    }

    /**
     * Hides each section title while its list is empty and shows it otherwise; it runs again after
     * each list reload.
     */
    private void updateTitleVisibility() {
        if (cams.isEmpty()) {
            tvCamTitle.setVisibility(View.GONE);
        } else {
            tvCamTitle.setVisibility(View.VISIBLE);
        }
        if (hubs.isEmpty()) {
            tvNetGateTitle.setVisibility(View.GONE);
        } else {
            tvNetGateTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
        // Setting 0 arms the counter in onLoadStepDone, so the callbacks of this load can count up
        // and end the refresh.
        pendingLoads = 0;
        loadData(false);
    }

    /**
     * Binds a hub to a row: its name, a tap that opens hub details, and a status icon.
     */
    public class HubsAdapter extends BaseQuickAdapter<HubInfo, BaseViewHolder> {

        public HubsAdapter(int layoutResId, @Nullable List<HubInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HubInfo hub) {
            helper.setText(R.id.tv_name, hub.getName());
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setVisible(R.id.line, false);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens hub details with the hub as the "hub_info" extra and request code 39.
                    Intent intent = new Intent(getContext(), HubDetailFragment.class);
                    intent.putExtra("hub_info", hub);
                    launchForResult(intent, 39);
                }
            });

            // Icons are chosen by priority: offline first, then connecting, then the
            // newer-firmware flag. For example, status 1 with hasNewVer true gives icon_new, and
            // status 0 with hasNewVer true still gives icon_outline. An online hub with no update
            // keeps 0, which is no icon resource.
            int statusIcon = 0;

            // 0: offline, 2: connecting
            if (hub.getStatus() == 0) {
                statusIcon = R.drawable.icon_outline;
            } else if (hub.getStatus() == 2) {
                // A connecting hub cannot be opened, because the listener set above is removed for
                // this row.
                helper.itemView.setOnClickListener(null);
                statusIcon = R.drawable.icon_connecting;
            } else if (hub.isHasNewVer()) {
                statusIcon = R.drawable.icon_new;
            }

            helper.setImageResource(R.id.im_status, statusIcon);
        }
    }

    /**
     * Same row binding as HubsAdapter, but for cameras. Tapping launches camera details with
     * launch rather than launchForResult, so no request code is used.
     */
    public class CamsAdapter extends BaseQuickAdapter<CamInfo, BaseViewHolder> {

        public CamsAdapter(int layoutResId, @Nullable List<CamInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CamInfo cam) {
            helper.setText(R.id.tv_name, cam.getName());
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setVisible(R.id.line, false);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(self.getContext(), CamDetailFragment.class);
                    intent.putExtra("cam_info", cam);
                    launch(intent);
                }
            });
            // Same icon priority as for hubs, and connecting cameras also lose their click
            // listener.
            int statusIcon = 0;
            // 0: offline, 2: connecting
            if (cam.getStatus() == 0) {
                statusIcon = R.drawable.icon_outline;
            } else if (cam.getStatus() == 2) {
                helper.itemView.setOnClickListener(null);
                statusIcon = R.drawable.icon_connecting;
            } else if (cam.isHasNewVer()) {
                statusIcon = R.drawable.icon_new;
            }

            helper.setImageResource(R.id.im_status, statusIcon);
        }
    }

    /**
     * Refresh step counter: -1 means no pull-to-refresh is armed, and 0 to 2 count the steps
     * finished since refreshData.
     */
    int pendingLoads = -1;


    /**
     * forceRefresh reaches only the camera and hub interactors; the account query takes no such
     * flag. The three subscriptions run independently and may finish in any order.
     */
    public void loadData(boolean forceRefresh) {
        getAccountInfo.subscribe(new Consumer<Account>() {
            @Override
            public void accept(Account account) throws Exception {
                // Counts as one step toward ending a pull-to-refresh.
                tvAccountName.setText(account.getName());
                onLoadStepDone();
            }
        });

        getCamInfo.setForceRefresh(forceRefresh)
                .subscribe(new Consumer<List<CamInfo>>() {
                    @Override
                    public void accept(List<CamInfo> camList) throws Exception {
                        // Statuses are not restored here, unlike hubs below, so cameras keep what
                        // the interactor delivered until checkCamVersions or an event changes
                        // them.
                        cams.clear();
                        cams.addAll(camList);
                        rvCams.getAdapter().notifyDataSetChanged();
                        updateTitleVisibility();
                        // Starts one version check for each camera now in cams.
                        checkCamVersions();
                        onLoadStepDone();
                    }
                });

        getHubInfo.setForceRefresh(forceRefresh)
                .subscribe(new Consumer<List<HubInfo>>() {
                    @Override
                    public void accept(List<HubInfo> hubList) throws Exception {
                        hubs.clear();
                        hubs.addAll(hubList);
                        for (HubInfo hubInfo : hubList) {
                            // Re-applies the last event status for this hub MAC, or 1 when none
                            // was recorded. For example, a hub reported as 2 before this reload
                            // stays connecting.
                            Integer status = hubStatuses.get(hubInfo.getHubMac());
                            hubInfo.setStatus(status == null ? 1 : status);
                        }
                        rvNetGates.getAdapter().notifyDataSetChanged();
                        updateTitleVisibility();
                        checkHubVersions();
                        onLoadStepDone();
                    }
                });

    }

    // Counts finished loads during a pull-to-refresh; the refresh ends after the third one.
    public synchronized void onLoadStepDone() {
        // No refresh is armed, so steps from ordinary loads and event-driven reloads are dropped.
        if (pendingLoads == -1) {
            return;
        }
        // Any three calls count, from whichever callbacks finish first. These include the account,
        // camera list and hub list callbacks, as well as each camera version reply, each hub
        // online-version reply and each failed device check. For example, after refreshData the
        // account, the camera list and one hub failure bring the count to 3.
        pendingLoads++;
        if (pendingLoads == 3) {
            finishRefresh();
            // Disarms the counter, so steps that arrive later from version checks are ignored
            // until refreshData arms it again.
            pendingLoads = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetStart event) {
        // Turns the start of a connection into hub status 2 (connecting), using the "sn" entry of
        // the event's info map as the hub id. It then runs this through the same handler as a real
        // status event.
        onEvent(new EventHubStatusChanged(event.info.get("sn").toString(), 2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHubStatusChanged event) {
        Trace.logDebug("SettingFragment EventHubStatusChanged" + event.getStatus() + "    " + event.getHubId());
        // Stored before the search, so the status is kept even when no listed hub matches yet, and
        // loadData applies it later.
        hubStatuses.put(event.getHubId(), event.getStatus());
        for (HubInfo hubInfo : hubs) {
            // Only the first hub with this MAC is updated.
            if (hubInfo.getHubMac().equals(event.getHubId())) {
                hubInfo.setStatus(event.getStatus());
                break;
            }
        }
        rvNetGates.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCamStatusChanged event) {
        Trace.logDebug("SettingFragment EventCamStatusChanged" + event.getStatus() + "    " + event.getCamId());
        // Stored for the failure path of checkCamVersions; cameras loaded later do not pick it up
        // on load.
        camStatuses.put(event.getCamId(), event.getStatus());
        for (CamInfo camInfo : cams) {
            Trace.logDebug("SettingFragment EventCamStatusChanged" + camInfo.getCamMac() + "    " + camInfo.getSn());
            // Matches on the camera MAC; the serial number is only logged.
            if (camInfo.getCamMac().equals(event.getCamId())) {
                camInfo.setStatus(event.getStatus());
                break;
            }
        }
        rvCams.getAdapter().notifyDataSetChanged();
    }

    /**
     * For each camera, first asks the device for its info through the cached call, and on success
     * marks it online (1) with no update flag. It then asks for its firmware version and compares
     * it with the online version.
     */
    private void checkCamVersions() {
        for (final CamInfo cam : cams) {
            cmdHelper.getCamInfoWithCache(cam.getCamMac(), cam.getTutkUid(), 0x2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(p2p -> {
                        cam.setStatus(1);
                        cam.setHasNewVer(false);
                        rvCams.getAdapter().notifyDataSetChanged();
                        return p2p;
                    })
                    .observeOn(Schedulers.io())
                    .flatMap((Function<? super CamInfoP2p, ? extends ObservableSource<? extends DeviceVer>>) p2p -> {
                        return cmdHelper.getCamVersion(cam.getCamMac(), cam.getTutkUid(), false);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DeviceVer>() {
                        @Override
                        public void accept(DeviceVer ver) throws Exception {
                            // Counted as soon as the device version arrives, before the online
                            // lookup; hubs count only after the online reply.
                            onLoadStepDone();
                            getVersionOnline.copy().setMode(GetVersionOnline.MODE_CAM).setVersionId(ver.getName()).subscribe(new Consumer<VersionData>() {
                                @Override
                                public void accept(VersionData versionData) throws Exception {
                                    String localVersion = ver.getVersion();
                                    CamVersionData camVersionData = (CamVersionData) versionData;
                                    Trace.logDebug("compare cam ver ..."+"local:"+localVersion +"....online:"+camVersionData.getCamver());
                                    // Both versions are parsed as integers, and the flag is set
                                    // only when the online one is strictly greater. For example,
                                    // online "105" and local "104" set it, while "104" and "104"
                                    // clear it.
                                    if (Integer.valueOf(camVersionData.getCamver())>Integer.valueOf(ver.getVersion())){
                                        cam.setHasNewVer(true);
                                        rvCams.getAdapter().notifyDataSetChanged();
                                    }else{
                                        cam.setHasNewVer(false);
                                        rvCams.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure in either the info request or the version request lands
                            // here once and still counts a refresh step.
                            onLoadStepDone();
                            throwable.printStackTrace();
                            Integer status = camStatuses.get(cam.getCamMac());
                            // Falls back to the last event status for this MAC, or to 0 (offline)
                            // when none was seen.
                            cam.setStatus(status == null ? 0 : status);
                            cam.setHasNewVer(false);
                            rvCams.getAdapter().notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * For each hub, asks the device for its firmware version directly, with no cached info step
     * and no scheduler switch here. It then compares that version with the online hub version.
     */
    private void checkHubVersions() {
        for (final HubInfo hub : hubs) {
            cmdHelper.getHubVersion(hub.getHubMac(), hub.getTutkUid())
                    .subscribe(new Consumer<DeviceVer>() {
                        @Override
                        public void accept(DeviceVer ver) throws Exception {
                            getVersionOnline.copy().setMode(GetVersionOnline.MODE_HUB).setVersionId(ver.getName()).subscribe(new Consumer<VersionData>() {
                                @Override
                                public void accept(VersionData versionData) throws Exception {
                                    // A hub's refresh step is counted only once the online version
                                    // reply arrives.
                                    onLoadStepDone();
                                    HubVersionData hubVersionData = (HubVersionData)versionData;
                                    // Same integer comparison as for cameras: only a strictly
                                    // higher online version sets the flag.
                                    if (Integer.valueOf(hubVersionData.getHubver())>Integer.valueOf(ver.getVersion())){
                                        hub.setHasNewVer(true);
                                        rvNetGates.getAdapter().notifyDataSetChanged();
                                    }else{
                                        hub.setHasNewVer(false);
                                        rvNetGates.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Restores the last event status recorded for this hub MAC, if any.
                            Integer status = hubStatuses.get(hub.getHubMac());
                            // Unlike cameras, a hub with no recorded event keeps its current
                            // status instead of being set offline.
                            hub.setStatus(status == null ? hub.getStatus() : status);
                            onLoadStepDone();
                            rvNetGates.getAdapter().notifyDataSetChanged();
                        }
                    });
        }
    }

    @OnClick({R.id.ll_account,})
    void clickAccount() {
        // Opens the account screen.
        launch(new Intent(getContext(), AccountFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the account-row click to the view the base class
        // inflated.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings after the base class has torn the view down.
        unbinder2.unbind();
    }

    @Override
    protected int getTitleRes() {
        // 0 gives no title resource, in line with hasTitleBar returning false.
        return 0;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Registration is needed for the @Subscribe handlers in this class to receive events.
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHubsChanged event) {
        // A changed hub set reloads everything with forceRefresh true, passed on to the camera and
        // hub interactors.
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNameChanged(EventNameChanged event) {
        // Only cameras are searched for the device id; hub names, and ids not listed, change
        // nothing here.
        int index = Mapper.indexOf(cams, event.getDeviceId());
        if (index >= 0) {
            cams.get(index).setName(event.getName());
        }
        // The camera list is redrawn even when no camera matched.
        rvCams.getAdapter().notifyDataSetChanged();
    }
}
