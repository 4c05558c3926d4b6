/*
 * Shows the user's cameras in a pull-to-refresh list and plays one camera's live stream in an
 * overlay that sits over the tapped row in portrait and fills the screen in landscape. Cam and hub
 * lists are fetched together, then a status code per hub and per cam is kept in two maps that
 * drive row rendering, hub reconnects and per-cam info requests. EventBus events for hub connect
 * start and finish update the hub codes, spread them to the cams, and refresh the list. playCam
 * and stopPlayback own the single active stream through the playing* fields. The landscape
 * controls add quality selection, mute, screenshot, push-to-talk and a detour to the cam settings
 * screen whose stream can be resumed through the saved* fields.
 */
package com.altetia.hodormobile.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventCamStatusChanged;
import com.altetia.hodormobile.events.EventConnetComplete;
import com.altetia.hodormobile.events.EventConnetStart;
import com.altetia.hodormobile.events.EventHubStatusChanged;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventLvSteamSpeed;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.RdtHelper;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.altetia.hodormobile.util.ActivityStateEvent;
import com.altetia.hodormobile.util.DisplayUtils;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.util.Utils;
import com.altetia.hodormobile.util.WakeUtils;
import com.altetia.hodormobile.widget.VideoPlayerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class CamListFragment extends BaseFragment implements HodorManager.ActivityStateChanged {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_refreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_scan_hub)
    Button btnScanHub;
    @BindView(R.id.ll_no_hub)
    LinearLayout llNoHub;
    @BindView(R.id.ll_no_cam)
    LinearLayout llNoCam;
    @BindView(R.id.ll_no_devices)
    LinearLayout llNoDevices;
    /**
     * Set together with playingUid and playingView when playCam's first step runs and cleared
     * together by stopPlayback; while non-null, quality changes and talkback go to this cam.
     */
    String playingCamMac;
    String playingUid;
    @BindView(R.id.lv_parent)
    FrameLayout lvParent;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.loading_gif_img)
    GifImageView loadingGifImg;
    @BindView(R.id.speaking_view)
    ImageView speakingView;
    @BindView(R.id.btn_speaking)
    ImageView btnSpeaking;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.btn_screenshot)
    ImageView btnScreenshot;
    @Inject
    PathUtils pathUtils;
    @BindView(R.id.btn_viose)
    ImageView btnViose;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.group_quality)
    LinearLayout groupQuality;
    @BindView(R.id.port_controller)
    FrameLayout portController;
    @BindView(R.id.btn_stop)
    ImageView btnStop;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.full_screen_parent)
    FrameLayout fullScreenParent;
    @BindView(R.id.view_size_o)
    View viewSizeO;
    @BindView(R.id.btn_full_screen)
    ImageView btnFullScreen;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.land_controller)
    RelativeLayout landController;
    @BindView(R.id.land_controller_2)
    FrameLayout landController2;
    @BindView(R.id.container)
    ConstraintLayout container;


    @Inject
    HodorManager hodorManager;
    @Inject
    GetCamInfo camInfoInteractor;
    @Inject
    GetHubInfo hubInfoInteractor;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    RdtHelper rdtHelper;

    /**
     * The index into this array is the quality position: it is stored as the tag of tv1, tv2 and
     * tv3 and sent unchanged to cmdHelper.queryMode.
     */
    private int[] qualityLabels = {R.string.hd, R.string.sd, R.string.ld};
    /**
     * Holds tv1, tv2, tv3 in that order; updateQualityTabs writes only the first two, because the
     * selected label always goes straight to tv3.
     */
    private TextView qualityTexts[];

    /**
     * Built over camInfos and camStatuses by reference, so clearing and refilling those
     * collections followed by notifyDataSetChanged is all a reload needs.
     */
    CamlistAdapter camListAdapter;
    public final List<CamInfo> camInfos = new ArrayList<>();
    public final List<HubInfo> hubInfos = new ArrayList<>();
    /**
     * Cam SN to status: -2 cam unreachable, -1 hub offline, 0 hub connecting, 1 hub connected, 2
     * cam info pending, 3 cam info received. Every cam in camInfos must have an entry before the
     * adapter binds, because convert unboxes the value.
     */
    final HashMap<String, Integer> camStatuses = new HashMap<>();
    /**
     * Hub MAC to status: -1 not connected (the value requestHubConnections looks for), 0
     * connecting, 1 connected. Entries are only added or overwritten, never removed.
     */
    final HashMap<String, Integer> hubStatuses = new HashMap<>();
    /**
     * Subscription of the most recent playCam chain; stopPlayback disposes it so a stream that is
     * still starting does not finish after a stop.
     */
    Disposable playDisposable;
    /**
     * Cam MAC to the running info request started for a status-3 cam, so that repeated
     * updateCamConnections calls do not stack requests for the same cam.
     */
    Map<String, Disposable> camDisposables = new HashMap<>();


    /**
     * The null check covers calls made before the views are bound.
     */
    public void refreshRows() {
        if (recyclerview == null)
            return;
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * savedView, savedCamMac and savedUid remember the stream clickSetting stopped, so btn_play
     * can restart it after the settings screen; stop, back and a successful replay clear them.
     */
    View savedView;
    String savedCamMac;
    String savedUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Trace.logDebug("CamListFragment onCreate(Bundle savedInstanceState)");
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy so the manager keeps no reference to a destroyed
        // fragment.
        hodorManager.addActivityStateListener(this);
        Trace.logDebug("myTid()   main " + android.os.Process.myTid());
    }

    @Override
    public void onStart() {
        Trace.logDebug("CamListFragment onStart()");
        super.onStart();
    }

    @Override
    public void onStartView() {
        Trace.logDebug("CamListFragment onStartView()");
        super.onStartView();
    }

    @Override
    public void onResume() {
        Trace.logDebug("CamListFragment onResume()");
        super.onResume();
    }

    @Override
    public void onResumeView() {
        Trace.logDebug("CamListFragment onResumeView()");
        super.onResumeView();
    }

    @Override
    public void onPauseView() {
        Trace.logDebug("CamListFragment onPauseView()");
        super.onPauseView();
    }

    @Override
    public void onPause() {
        Trace.logDebug("CamListFragment onPause()");
        super.onPause();
    }

    @Override
    public void onStopView() {
        Trace.logDebug("CamListFragment onStopView()");
        super.onStopView();
    }

    @Override
    public void onStop() {
        Trace.logDebug("CamListFragment onStop()");
        try {
            // stopPlayback clears playingCamMac and playingUid whenever it gets past its
            // playingView check, so the extra stopLv below only fires when playingView was already
            // null while the cam fields were still set; retry(2) resubscribes up to twice on
            // error.
            stopPlayback();
            if (playingCamMac != null && playingUid != null) {
                cmdHelper.stopLv(playingCamMac, playingUid).retry(2L).subscribe();
            }
        } catch (Exception e) {
            Trace.logError(e);
        }
        super.onStop();
    }

    public void stopPlaybackLater() {
        try {
            // The work is posted 400 ms later on viewSizeO's message queue; it collapses the
            // overlay to the viewSizeO anchor first and then stops the stream, following the same
            // steps as onStop.
            viewSizeO.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateVideoLayout(viewSizeO);
                        stopPlayback();
                        if (playingCamMac != null && playingUid != null) {
                            cmdHelper.stopLv(playingCamMac, playingUid).retry(2L).subscribe();
                        }
                    } catch (Exception e) {
                        Trace.logError(e);
                    }
                }
            }, 400);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        Trace.logDebug("CamListFragment onDestroy()");
        hodorManager.removeActivityStateListener(this);
        super.onDestroy();
    }

    /**
     * Required by HodorManager.ActivityStateChanged; no activity state change affects this screen.
     */
    @Override
    public void onActivityStateChanged(ActivityStateEvent event) {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_camlist;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    public boolean isBackButtonVisible() {
        return false;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Trace.logDebug("CamListFragment onViewCreated(View view, Bundle savedInstanceState)");
        super.onViewCreated(view, savedInstanceState);
        // Must be built after view binding, since tv1, tv2 and tv3 are null before it.
        qualityTexts = new TextView[]{tv1, tv2, tv3};
        // A non-clickable tv3 marks the quality drop-down as closed; clickQuals and
        // setControlsEnabled toggle this together with the visibility of tv1 and tv2.
        tv3.setClickable(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.addOnScrollListener(scrollListener);
        camListAdapter = new CamlistAdapter(R.layout.item_camlist, camInfos, cmdHelper, camStatuses);
        recyclerview.setAdapter(camListAdapter);

        // The first load does not touch the refresh spinner; pull-to-refresh goes through
        // reloadData, which does.
        loadCamAndHubs();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_color));
        swipeRefreshLayout.setOnRefreshListener(() -> reloadData());
    }

    /**
     * Drops the entries of cams no longer listed and only fills in missing keys, so statuses from
     * earlier reloads survive a refresh. A new hub starts at -1 and a new cam inherits its hub's
     * current status.
     */
    private void syncCamStatusFromHubs() {
        // An explicit iterator is used because removing entries while looping over keySet any
        // other way throws ConcurrentModificationException; this drops cams that disappeared from
        // the fresh list.
        for (Iterator<String> it = camStatuses.keySet().iterator(); it.hasNext(); ) {
            if (getCamBySn(it.next()) == null) it.remove();
        }
        for (HubInfo hubInfo : hubInfos) {
            // Existing hub entries are kept, so a hub already known as connected or connecting is
            // not reset to -1 and reconnected on every reload.
            if (hubStatuses.containsKey(hubInfo.getHubMac())) continue;
            hubStatuses.put(hubInfo.getHubMac(), -1);
        }
        for (CamInfo camInfo : camInfos) {
            // The cam's hub SN is turned into a MAC because hubStatuses is keyed by MAC; the cam's
            // hub SN has to match a listed hub for the lookup and the unboxing below to yield a
            // status.
            if (camStatuses.containsKey(camInfo.getSn())) continue;
            String hubMac = getHubMacBySn(camInfo.getHubSn());
            int status = hubStatuses.get(hubMac);
            camStatuses.put(camInfo.getSn(), status);
        }
    }

    /**
     * Fetches cams and hubs with forced refresh, rebuilds both lists on the main thread (the
     * adapter and the status callbacks use them there), then starts hub connections and cam info
     * requests before the views are updated.
     */
    private void loadCamAndHubs() {
        // zip pairs the first list emitted by each interactor and waits for both, so the cam and
        // hub lists are always replaced together from one fetch.
        Observable.zip(
                camInfoInteractor.setForceRefresh(true).observeWithLogging().subscribeOn(Schedulers.io()),
                hubInfoInteractor.setForceRefresh(true).observeWithLogging().subscribeOn(Schedulers.io()),
                TwoBind::new
        ).observeOn(AndroidSchedulers.mainThread()).map(bind -> {
            List<CamInfo> cams = bind.a;
            List<HubInfo> hubs = bind.b;
            hubInfos.clear();
            hubInfos.addAll(hubs);
            camInfos.clear();
            camInfos.addAll(cams);
            // Order matters: statuses must exist for every listed cam and hub before
            // requestHubConnections reads the hub codes and updateCamConnections reads the cam
            // codes.
            syncCamStatusFromHubs();
            requestHubConnections();
            updateCamConnections();
            return bind;
        })
                .subscribeOn(Schedulers.io())
                .subscribe(bind -> {
                    // An empty hub list selects the "no hub" screen even when cams were returned.
                    updateListVisibility(bind.b.size() > 0);
                }, e -> {
                    Log.e("debug", Log.getStackTraceString(e));
                });
    }

    private void updateListVisibility(boolean hasHubs) {
        try {
            // Three screens: no hubs shows llNoDevices with the hub hint, hubs but no cams shows
            // llNoDevices with the cam hint, otherwise the list is shown and rebound.
            if (!hasHubs) {
                recyclerview.setVisibility(View.GONE);
                llNoDevices.setVisibility(View.VISIBLE);
                llNoHub.setVisibility(View.VISIBLE);
                llNoCam.setVisibility(View.GONE);
            } else if (camInfos.size() == 0) {
                llNoHub.setVisibility(View.GONE);
                llNoCam.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                llNoDevices.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                llNoDevices.setVisibility(View.GONE);
                recyclerview.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Trace.logError(e);
        }
    }

    /**
     * Same flow as loadCamAndHubs, started by pull-to-refresh or a hub list change; the spinner is
     * stopped on success and on error, so a failed fetch does not leave it spinning.
     */
    public void reloadData() {

        Observable.zip(
                camInfoInteractor.setForceRefresh(true).observeWithLogging().subscribeOn(Schedulers.io()),
                hubInfoInteractor.setForceRefresh(true).observeWithLogging().subscribeOn(Schedulers.io()),
                new BiFunction<List<CamInfo>, List<HubInfo>, TwoBind<List<CamInfo>, List<HubInfo>>>() {
                    @Override
                    public TwoBind<List<CamInfo>, List<HubInfo>> apply(List<CamInfo> camInfos, List<HubInfo> hubInfos) throws Exception {
                        return new TwoBind<>(camInfos, hubInfos);
                    }
                }

        ).observeOn(AndroidSchedulers.mainThread()).map(bind -> {
            List<CamInfo> cams = bind.a;
            List<HubInfo> hubs = bind.b;
            hubInfos.clear();
            hubInfos.addAll(hubs);
            camInfos.clear();
            camInfos.addAll(cams);
            syncCamStatusFromHubs();
            requestHubConnections();
            updateCamConnections();
            return bind;
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TwoBind<List<CamInfo>, List<HubInfo>>>() {
                    @Override
                    public void accept(TwoBind<List<CamInfo>, List<HubInfo>> bind) throws Exception {
                        updateListVisibility(bind.b.size() > 0);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("debug", Log.getStackTraceString(e));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Copies each hub's code onto all of its cams, then announces the row state: hub 0 posts cam
     * event 2, hub -1 posts cam event 0, and any other hub code posts nothing, which leaves those
     * cams to updateCamConnections. Example: hub at 1 with cams A and B sets both to 1, posts no
     * event, and the call below moves both to 2 and requests their info.
     */
    public void applyHubStatuses() {

        for (Map.Entry<String, Integer> entry : hubStatuses.entrySet()) {
            String hubMac = entry.getKey();
            int hubState = entry.getValue();
            String hubSn = getHubSnByMac(hubMac);
            List<String> camSns = getCamSnsByHubSn(hubSn);
            for (String camSn : camSns) {
                // The hub code is written as the cam code even for connected hubs;
                // updateCamConnections then treats cam code 1 as ready to query.
                camStatuses.put(camSn, hubState);
                int camState = -1;
                switch (hubState) {
                    case 0: {
                        camState = 2;
                        break;
                    }
                    case -1: {
                        camState = 0;
                        break;
                    }
                    default:
                        continue;
                }
                // The SN came from getCamSnsByHubSn over the same camInfos, so the lookup finds
                // the cam.
                String camMac = getCamBySn(camSn).getCamMac();
                EventBus.getDefault().post(new EventCamStatusChanged(camMac, camState));
            }
        }
        // Runs after the copy so cams of hubs that just reached 1 get their info requested in the
        // same pass.
        updateCamConnections();
        updateListVisibility(hubInfos.size() > 0);
    }

    /**
     * Linear search over hubInfos; returns null when no hub has this MAC, and getCamSnsByHubSn
     * then returns an empty list.
     */
    private String getHubSnByMac(String hubMac) {
        for (HubInfo hubInfo : hubInfos) {
            if (hubInfo.getHubMac().equals(hubMac)) return hubInfo.getSn();
        }
        return null;
    }

    private String getHubMacBySn(String hubSn) {
        for (HubInfo hubInfo : hubInfos) {
            if (hubInfo.getSn().equals(hubSn)) return hubInfo.getHubMac();
        }
        return null;
    }

    /**
     * Returns an empty list rather than null when the hub has no cams, so callers can loop without
     * a check.
     */
    private List<String> getCamSnsByHubSn(String hubSn) {
        ArrayList<String> list = new ArrayList<>();
        for (CamInfo camInfo : camInfos) {
            if (camInfo.getHubSn().equals(hubSn)) {
                list.add(camInfo.getSn());
            }
        }
        return list;
    }

    /**
     * Returns null when the SN is not in the current camInfos; syncCamStatusFromHubs relies on
     * that to spot stale entries.
     */
    private CamInfo getCamBySn(String camSn) {
        for (CamInfo camInfo : camInfos) {
            if (camInfo.getSn().equals(camSn)) {
                return camInfo;
            }
        }
        return null;
    }

    private HubInfo getHubByMac(String hubMac) {
        for (HubInfo hubInfo : hubInfos) {
            if (hubInfo.getHubMac().equals(hubMac)) {
                return hubInfo;
            }
        }
        return null;
    }

    //updateCamConnections 更新cam状态为在线，并尝试获取cam信息
    public void updateCamConnections() {
        for (Map.Entry<String, Integer> camPair : camStatuses.entrySet()) {

            String sn = camPair.getKey();
            int state = camPair.getValue();
            // Codes -2 (last info request failed) and 1 (hub just connected) both start a fresh
            // info request; the row is moved to 2 first so it shows "connecting" while the request
            // runs.
            if (state == -2 || state == 1) {
                CamInfo cam = getCamBySn(sn);
                EventBus.getDefault().post(new EventCamStatusChanged(cam.getCamMac(), 2));
                // put on a key that already exists only replaces the value, which does not disturb
                // the entrySet loop.
                camStatuses.put(sn, 2);
                updateListVisibility(true);
                // Success moves the cam to 3 and posts event 1; failure moves it to -2 and posts
                // event 0. Both callbacks run on the main thread, where camStatuses is otherwise
                // used.
                cmdHelper.getCamInfoDefault(cam.getCamMac(), cam.getTutkUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CamInfoP2p>() {
                    @Override
                    public void accept(CamInfoP2p camInfoP2p) throws Exception {
                        Trace.logDebug("cmdHelper.getCamInfo onNext");
                        EventBus.getDefault().post(new EventCamStatusChanged(cam.getCamMac(), 1));
                        camStatuses.put(sn, 3);
                        updateListVisibility(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new EventCamStatusChanged(cam.getCamMac(), 0));
                        camStatuses.put(sn, -2);
                        updateListVisibility(true);
                    }
                });

            } else if (state == 3) {
                final CamInfo cam = getCamBySn(sn);
                Disposable disposable = camDisposables.get(cam.getCamMac());
                // A stored subscription that has ended reports isDisposed, so only an active
                // request blocks a new one.
                if (disposable != null && !disposable.isDisposed()) continue;

                disposable = cmdHelper.getCamInfoDefault(cam.getCamMac(), cam.getTutkUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CamInfoP2p>() {
                            @Override
                            public void accept(CamInfoP2p camInfoP2p) throws Exception {
                                Trace.logDebug("cmdHelper.getCamInfo onNext");
                                EventBus.getDefault().post(new EventCamStatusChanged(cam.getCamMac(), 1));
                                camStatuses.put(sn, 3);
                                updateListVisibility(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                EventBus.getDefault().post(new EventCamStatusChanged(cam.getCamMac(), 0));
                                camStatuses.put(sn, -2);
                                updateListVisibility(true);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // Clears the slot when the request completes so the next pass can
                                // refresh this cam again.
                                camDisposables.remove(cam.getCamMac());
                            }
                        });
                camDisposables.put(cam.getCamMac(), disposable);

            }
        }
    }

    /**
     * Collects every hub still at -1 and hands the whole list to the manager on an io thread; the
     * list may be empty. getHubByMac returns null for a key that is not among the current
     * hubInfos.
     */
    public void requestHubConnections() {
        List<HubInfo> unconnecteds = new ArrayList<>();
        //获得需要重连的hub
        for (Map.Entry<String, Integer> pair : hubStatuses.entrySet()) {
            String mac = pair.getKey();
            int status = pair.getValue();
            if (status == -1) {
                unconnecteds.add(getHubByMac(mac));
            }
        }
        // connecting may wait on the network, so it runs off the main thread
        Schedulers.io().scheduleDirect(() -> hodorManager.connectHubs(unconnecteds));
    }

    @OnClick(R.id.btn_scan_hub)
    public void clickScanHub() {
        // Opens the hub scan screen; a hub added there comes back as EventHubsChanged, which
        // triggers reloadData.
        launch(new Intent(getContext(), HubScanFragment.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHubsChanged event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetComplete event) {
        Log.d("EventConnetComplete", event.getInfo().get("sn").toString() + "   " + (boolean) event.getInfo().get("connected"));
        try {
            // The info map must hold "sn" and "connected"; a missing key throws inside the try and
            // only logs. The posted event carries 1 or 0, while the stored hub code below is 1 or
            // -1.
            EventBus.getDefault().post(new EventHubStatusChanged(event.getInfo().get("sn").toString(), (boolean) event.getInfo().get("connected") ? 1 : 0));
            // A failed connection is stored as -1 rather than 0, so the next requestHubConnections
            // call, made on every reload, tries that hub again.
            hubStatuses.put(event.getInfo().get("sn").toString(), (boolean) event.getInfo().get("connected") ? 1 : -1);
            // Spreads the new hub code to its cams and, for code 1, starts the cam info requests.
            applyHubStatuses();
            updateListVisibility(true);

            // The hub version is requested after a successful connect; its result is not used
            // here.
            if (event.getInfo().get("connected") != null && (boolean) event.getInfo().get("connected")) {
                cmdHelper.getHubVersion(event.getInfo().get("sn").toString(), event.getInfo().get("uid").toString()).subscribe(new Consumer<DeviceVer>() {
                    @Override
                    public void accept(DeviceVer ver) throws Exception {
                    }
                });
            }
        } catch (Exception e) {
            Trace.logError(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetStart event) {
        // Code 0 makes applyHubStatuses show "connecting to hub" on the hub's cams and post cam
        // event 2 for them.
        hubStatuses.put(event.info.get("sn").toString(), 0);
        applyHubStatuses();
        updateListVisibility(true);
    }

    /**
     * Static, so the overlay offset and size measured from the first usable anchor are kept for
     * every instance of this fragment and are never reset.
     */
    static int viewLeftOffset;
    static int recordedHeight, recordedWidth;
    /**
     * Read by updateVideoLayout and the scroll listener; kept in step with the activity by
     * onConfigurationChanged.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling only matters in portrait while a row is playing, because only then is the
            // overlay pinned to a row.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || playingView == null) return;
            Boolean playingItemInVisibleArea = false;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                Trace.logDebug("rv item" + recyclerView.getChildAt(i));
                // RecyclerView children are only the attached row views, so finding playingView
                // among them means the playing row is still on screen.
                if (recyclerView.getChildAt(i).equals(playingView)) {
                    playingItemInVisibleArea = true;

                    // Re-anchoring on every scroll step keeps the overlay's top margin following
                    // the row's im_cam_bg.
                    updateVideoLayout(playingView.findViewById(R.id.im_cam_bg));
                    break;
                }
            }

            // Once the playing row scrolls off and is detached, the stream is stopped and the
            // overlay collapses to the viewSizeO anchor.
            if (!playingItemInVisibleArea) {
                stopPlayback();
                updateVideoLayout(viewSizeO);
            }
        }
    };

    /**
     * Sizes the video overlay and its four companion layers with one shared LayoutParams object,
     * so they always occupy the same rectangle. In landscape the anchor is not read, which is why
     * onConfigurationChanged can pass null.
     */
    private void updateVideoLayout(View anchor) {

        try {
            FrameLayout.LayoutParams lvParentLayoutParams = (FrameLayout.LayoutParams) lvParent.getLayoutParams();
            // Landscape fills the parent with no margins.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lvParentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lvParentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lvParentLayoutParams.leftMargin = 0;
                lvParentLayoutParams.rightMargin = 0;
                lvParentLayoutParams.topMargin = 0;
            } else {
                int[] anchorWindowPosition = new int[2];
                anchor.getLocationOnScreen(anchorWindowPosition);
                int[] fullScreenPosition = new int[2];
                fullScreenParent.getLocationOnScreen(fullScreenPosition);
                // Positions are taken on screen and subtracted, giving the anchor's offset inside
                // fullScreenParent. Example: anchor at (24, 500), fullScreenParent at (0, 200)
                // gives topDiff 300 and, on first record, viewLeftOffset 24.
                int topDiff = anchorWindowPosition[1] - fullScreenPosition[1];
                // The size and left offset are recorded only while any of them is still 0, so a
                // zero-size first anchor does not lock in a zero overlay.
                if (viewLeftOffset == 0 || recordedHeight == 0 || recordedWidth == 0) {
                    viewLeftOffset = anchorWindowPosition[0] - fullScreenPosition[0];
                    recordedHeight = anchor.getHeight();
                    recordedWidth = anchor.getWidth();
                    Trace.logDebug("record window size h w m:" + recordedHeight + " " + recordedWidth + " " + viewLeftOffset);
                }
                Trace.logDebug("ffccccc " + anchor.getHeight() + "    " + anchor.getWidth());
                // An anchor with zero width or height collapses the overlay to 0 in that
                // dimension; any other anchor gets the recorded size, not its own.
                lvParentLayoutParams.width = anchor.getWidth() == 0 ? 0 : recordedWidth;
                lvParentLayoutParams.height = anchor.getHeight() == 0 ? 0 : recordedHeight;
                // The same offset on both sides centres the overlay horizontally in the parent.
                lvParentLayoutParams.leftMargin = viewLeftOffset;
                lvParentLayoutParams.rightMargin = viewLeftOffset;
                lvParentLayoutParams.topMargin = topDiff;
            }
            // Every one of the five views receives the same instance, so later changes to
            // lvParentLayoutParams affect all of them.
            lvParent.setLayoutParams(lvParentLayoutParams);
            flLoading.setLayoutParams(lvParentLayoutParams);
            portController.setLayoutParams(lvParentLayoutParams);
            landController2.setLayoutParams(lvParentLayoutParams);
            landController.setLayoutParams(lvParentLayoutParams);
        } catch (Exception e) {
            Log.e("ffffffffffffffffffffff", e.toString());
            Trace.logError(e);
        }

    }

    /**
     * The row view the overlay is pinned to; compared by reference in the scroll listener and in
     * playCam.
     */
    View playingView;

    /**
     * Only one stream is shown at a time. The playingView/playingCamMac/playingUid fields
     * describe it, and stopPlayback clears them.
     */
    public synchronized Observable<Boolean> playCam(final String mac, final String uid, final View itemView) {
        // A stream already showing is either kept or stopped before the new one starts, so at most
        // one stream runs.
        if (playingView != null || playingUid != null || playingCamMac != null) {
            // Same cam and uid on a different row view means the playing item was rebound to
            // another recycled view; the overlay is just moved to it and true is emitted without
            // restarting the stream.
            if (uid.equals(playingUid) && mac.equals(playingCamMac) && !itemView.equals(playingView)) {
                ImageView bgView = itemView.findViewById(R.id.im_cam_bg);
                playingView = itemView;
                updateVideoLayout(bgView);
                return Observable.just(true);
            }
            // Any other case, including tapping the same row view again, stops the current stream
            // and starts over.
            stopPlayback();
        }
        // The first step runs on the main thread because it touches views; it records the playing
        // fields when it runs, before startLv answers.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                ImageView bgView = itemView.findViewById(R.id.im_cam_bg);
                updateVideoLayout(bgView);
                btnStop.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.GONE);

                Bitmap bitmap = FileUtils.loadBitmap(pathUtils.getBackgroundPicPath(mac));
                if (bitmap != null) {
                    lvParent.setBackground(new BitmapDrawable(getResources(), bitmap));
                } else {
                    lvParent.setBackgroundResource(R.drawable.img_default_normal);
                }
                flLoading.setVisibility(View.VISIBLE);
                loadingGifImg.setVisibility(View.VISIBLE);
                setControlsEnabled(false);
                imPlay.setVisibility(View.GONE);
                playingView = itemView;
                playingCamMac = mac;
                playingUid = uid;
                e.onNext(true);
                e.onComplete();
            }

        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(ready -> {
            return cmdHelper.startLv(mac, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean) throws Exception {
                            // A fresh player replaces whatever lvParent held, so getChildAt(0)
                            // elsewhere always reaches the current player.
                            VideoPlayerView videoPlayerView = new VideoPlayerView(getContext());
                            lvParent.removeAllViews();
                            lvParent.addView(videoPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            videoPlayerView.start("", 0, uid, mac);
                            return aBoolean;
                        }
                    }).observeOn(Schedulers.io()).flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<Long>>() {
                        @Override
                        public ObservableSource<Long> apply(Boolean aBoolean) throws Exception {
                            // Observable.timer emits once after 500 ms; the loading overlay stays
                            // up for that time after the player starts.
                            return Observable.timer(500, TimeUnit.MILLISECONDS);
                        }
                    }).map(new Function<Long, Boolean>() {
                        @Override
                        public Boolean apply(Long aLong) throws Exception {
                            return true;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            btnFullScreen.setVisibility(View.VISIBLE);
                            flLoading.setVisibility(View.GONE);
                            setControlsEnabled(true);
                            // Acquired only after the stream is up; stopPlayback releases it.
                            WakeUtils.acquireWakeLock(getContext());
                        }
                    });
        });
    }


    /**
     * Does nothing when no row is playing; otherwise cancels a pending start chain, stops the
     * player, puts the cam's saved picture on both the overlay and the row, tells the cam to stop,
     * and clears the playing fields.
     */
    public synchronized void stopPlayback() {
        if (playingView == null) return;
        if (playDisposable != null) {
            if (!playDisposable.isDisposed()) {
                playDisposable.dispose();
            }
            playDisposable = null;
        }

        // lvParent only ever receives VideoPlayerView children, added in playCam, so the cast
        // holds; null means the stream was still starting.
        VideoPlayerView videoPlayerView = (VideoPlayerView) lvParent.getChildAt(0);
        if (videoPlayerView != null) {
            videoPlayerView.stop();
            // The background file for this MAC is read again so the row shows the same picture the
            // overlay had; the default drawable is used when it cannot be loaded.
            Bitmap bitmap = FileUtils.loadBitmap(pathUtils.getBackgroundPicPath(playingCamMac));
            if (bitmap != null) {
                lvParent.setBackground(new BitmapDrawable(getResources(), bitmap));
                ((ImageView) playingView.findViewById(R.id.im_cam_bg)).setImageBitmap(bitmap);
            } else {
                lvParent.setBackgroundResource(R.drawable.img_default_normal);
                ((ImageView) playingView.findViewById(R.id.im_cam_bg)).setImageResource(R.drawable.img_default_normal);
            }
            lvParent.removeAllViews();
        }
        // take(2) ends the subscription after two values.
        cmdHelper.stopLv(playingCamMac, playingUid).take(2L).subscribe();
        WakeUtils.releaseWakeLock();
        // Cleared last because the stopLv call and the picture lookup above still need them.
        playingCamMac = null;
        playingUid = null;
        playingView = null;
    }

    @OnClick(R.id.btn_stop)
    public void clickBtnStop() {
        // Pressing stop also drops any stream remembered by clickSetting, so returning to portrait
        // is not held back by it.
        if (savedCamMac != null || savedUid != null || savedView != null) {
            savedView = null;
            savedCamMac = null;
            savedUid = null;
        }
        updateVideoLayout(viewSizeO);
        stopPlayback();
    }

    @OnClick(R.id.btn_full_screen)
    public void clickfullScreen() {
        // Rotation is requested only when the record-audio check returns true; the landscape
        // layout itself is applied in onConfigurationChanged.
        if (PermissUtil.requestRecordAudioPermission(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Set by clickSetting before it opens the settings screen; the next landscape configuration
     * then shows the play button instead of live controls, and the flag is reset there.
     */
    Boolean resumeLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Stored first so the updateVideoLayout calls below pick the right branch.
        orientation = newConfig.orientation;
        VideoPlayerView videoPlayerView = (VideoPlayerView) lvParent.getChildAt(0);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            swipeRefreshLayout.setEnabled(false);
            recyclerview.setEnabled(false);
            // null is fine here because the landscape branch of updateVideoLayout never reads the
            // anchor.
            updateVideoLayout(null);
            // Coming back from settings: the stream was stopped, so the overlay shows the play
            // button with controls disabled until clickBtnPlay restarts the saved cam.
            if (resumeLandscape) {
                imPlay.setVisibility(View.VISIBLE);
                loadingGifImg.setVisibility(View.GONE);
                flLoading.setVisibility(View.VISIBLE);
                setControlsEnabled(false);
            } else {
                // Otherwise the stream is still live: quality is reset to position 1 and the
                // player is muted, with the button showing the state setMute returns.
                imPlay.setVisibility(View.GONE);
                updateQualityTabs(1);
                btnViose.setSelected(videoPlayerView.setMute(true));
            }
            resumeLandscape = false;
            landController.setVisibility(View.VISIBLE);
            portController.setVisibility(View.GONE);
            landController.setVisibility(View.VISIBLE);
            // In landscape a tap on this layer shows or hides the controls.
            landController2.setOnClickListener(toggleClickListener);
            landController2.setVisibility(View.VISIBLE);
            // Update controls to initial visible state
            animateControlsIn();
        } else {
            landController2.setOnClickListener(null);
            // While a stream from clickSetting is remembered, the portrait layout is not restored.
            if (savedCamMac != null || savedUid != null || savedView != null) return;
            if (videoPlayerView != null) updateQualityTabs(1);
            if (videoPlayerView != null) {
                btnViose.setSelected(videoPlayerView.setMute(true));
            }
            landController.setVisibility(View.GONE);
            portController.setVisibility(View.VISIBLE);
            landController2.setVisibility(View.GONE);
            recyclerview.setEnabled(true);
            swipeRefreshLayout.setEnabled(true);
            if (playingView != null) {
                updateVideoLayout(playingView.findViewById(R.id.im_cam_bg));
            } else {
                updateVideoLayout(viewSizeO);
            }
        }
    }

    /**
     * selectedPosition must be 0, 1 or 2: the selected label goes to tv3 and the other two fill
     * tv1 and tv2 in order. Example: 1 gives tv3 = sd (tag 1), tv1 = hd (tag 0), tv2 = ld (tag 2).
     */
    public void updateQualityTabs(int selectedPosition) {
        int tvsIndex = 0;
        for (int i = 0; i < qualityLabels.length; i++) {
            if (selectedPosition == i) {
                tv3.setText(qualityLabels[i]);
                tv3.setTag(i);
            } else {
                qualityTexts[tvsIndex].setText(qualityLabels[i]);
                qualityTexts[tvsIndex].setTag(i);
                tvsIndex++;
            }
        }
    }

    /**
     * Changes only when a show or hide animation reaches its end, so toggleControls sees the state
     * the last finished animation left.
     */
    Boolean controlsHidden = false;
    AnimatorSet hideAnimator;
    AnimatorSet showAnimator;

    /**
     * Slides the five bottom controls down 80 dp and the back button up 90 dp together over 200
     * ms, then marks the controls hidden.
     */
    private void animateControlsOut() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(btnSetting, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(btnViose, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(btnSpeaking, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(btnScreenshot, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(groupQuality, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(imBack, "translationY", 0, DisplayUtils.dpToPx(-90));
        hideAnimator = new AnimatorSet();
        // Chained with() calls make all six animators start at the same moment.
        hideAnimator.play(animator1).with(animator4).with(animator3).with(animator5).with(animator6).with(animator2);
        hideAnimator.setDuration(200);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                controlsHidden = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
    }

    /**
     * Reverse of animateControlsOut: the same views return from the same offsets to 0 over 200 ms.
     */
    private void animateControlsIn() {
        showAnimator = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(btnSetting, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(btnViose, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(btnSpeaking, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(btnScreenshot, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(groupQuality, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(imBack, "translationY", DisplayUtils.dpToPx(-90), 0);
        showAnimator.play(animator1).with(animator4).with(animator3).with(animator5).with(animator6).with(animator2);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                controlsHidden = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.setDuration(200);
        showAnimator.start();
    }

    private void toggleControls() {
        // Taps during a running animation are ignored, so the two animations never fight over the
        // same views.
        Boolean animatorRunning = (hideAnimator != null && hideAnimator.isRunning()) || (showAnimator != null && showAnimator.isRunning());
        if (animatorRunning) return;
        if (controlsHidden) {
            animateControlsIn();
        } else {
            animateControlsOut();
        }
    }

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Trace.logDebug("animatorHideControl" + (hideAnimator == null ? "animatorHideControl==null" : hideAnimator.isRunning() + "" + "   " + hideAnimator.isStarted()));
            toggleControls();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeedEvent(EventLvSteamSpeed event) {
        showSpeed(event.getSpeed());
    }

    public void showSpeed(float speed) {
        // The speed from EventLvSteamSpeed is formatted into R.string.speed.
        tvSpeed.setText(getString(R.string.speed, speed));
    }

    @OnClick(R.id.btn_viose)
    public void setVoice() {
        try {
            // The button's selected state becomes whatever setMute returns, so it follows the
            // player's actual mute state.
            VideoPlayerView videoPlayerView = (VideoPlayerView) lvParent.getChildAt(0);
            if (videoPlayerView != null) {
                btnViose.setSelected(((VideoPlayerView) lvParent.getChildAt(0)).setMute(!btnViose.isSelected()));
            } else {
                // With no player the choice is only kept on the button; clickBtnPlay applies it to
                // the next player.
                btnViose.setSelected(!btnViose.isSelected());
            }
        } catch (Exception e) {
            Trace.logError(e);
        }
    }

    @OnClick(R.id.btn_screenshot)
    public void clickScreenshot() {
        try {
            // Any exception, including an empty lvParent, ends in the same error toast as a failed
            // save.
            boolean pictureSaved = ((VideoPlayerView) lvParent.getChildAt(0)).savePicture();
            if (pictureSaved) {
                Toast.makeText(getContext(), R.string.save_pic_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.save_pic_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.save_pic_error, Toast.LENGTH_SHORT).show();
            Trace.logError(e);
        }
    }

    /**
     * Held by both the press thread and the release thread, so a release cannot stop talkback
     * before the press thread has posted its start to the UI thread.
     */
    final Object talkLock = new Object();

    /**
     * Push-to-talk: press starts talkback, and release stops it after one second unless a new
     * press comes first; every event is consumed.
     */
    @OnTouch(R.id.btn_speaking)
    public boolean onTouchSpeaking(MotionEvent event) {
        VideoPlayerView videoPlayerView = (VideoPlayerView) lvParent.getChildAt(0);
        // Without a player there is nothing to talk through, and the touch is still consumed.
        if (videoPlayerView == null) {
            return true;
        }
        Trace.logDebug("motionEvent...." + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Trace.logDebug("motionEvent....." + event.getAction() + (talkThread != null ? talkThread.isAlive() + "" : ""));
            // A release thread still inside its one-second wait is interrupted, so talkback simply
            // continues instead of stopping and restarting.
            if (talkThread != null && talkThread.isAlive()) {
                talkThread.interrupt();
            } else {
                // The tag records whether this press toggled the speaker state; the voice button
                // stays disabled until the release thread finishes.
                btnViose.setTag(false);
                btnViose.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (talkLock) {
                            // Only a button that is not selected is toggled here, and the tag then
                            // tells the release thread to toggle it back.
                            if (!btnViose.isSelected()) {
                                btnViose.setTag(true);
                                btnViose.setSelected(((VideoPlayerView) lvParent.getChildAt(0)).setMute(!btnViose.isSelected()));
                            }
                            // Talkback and the speaking indicator are started on the UI thread
                            // while talkLock is still held.
                            getActivity().runOnUiThread(() -> {
                                ((VideoPlayerView) lvParent.getChildAt(0)).startTalkback(playingCamMac);
                                speakingView.setVisibility(View.VISIBLE);
                            });
                        }
                    }
                }).start();
            }
        }
        // Every release starts a new talkThread, replacing any earlier reference.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            talkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (talkLock) {
                        try {
                            // The one-second wait lets a quick new press cancel the stop through
                            // interrupt.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // When interrupted, none of the cleanup below runs, so talkback and
                            // the disabled voice button carry over to the new press.
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            ((VideoPlayerView) lvParent.getChildAt(0)).stopTalkback();
                            speakingView.setVisibility(View.GONE);
                        });
                        // Restores the speaker state only when this press changed it.
                        if ((Boolean) btnViose.getTag()) {
                            getActivity().runOnUiThread(() -> btnViose.setSelected(((VideoPlayerView) lvParent.getChildAt(0)).setMute(!btnViose.isSelected())));
                        }
                        btnViose.setTag(false);
                        getActivity().runOnUiThread(() -> btnViose.setEnabled(true));
                        // Cleared so the next press starts talkback directly instead of trying to
                        // interrupt.
                        talkThread = null;
                    }
                }
            });
            talkThread.start();
        }
        return true;
    }

    Thread talkThread;

    public class CamlistViewHolder extends BaseViewHolder {
        @Inject
        CmdHelper cmdHelper;
        private Disposable disposable;

        public CamlistViewHolder(View view, CmdHelper cmdHelper) {
            super(view);
            // The CmdHelper comes from the adapter through the constructor rather than through
            // injection.
            this.cmdHelper = cmdHelper;
        }

        /**
         * connecting true shows "connecting". Otherwise the row shows offline, and checkCam picks the
         * cam hint over the hub hint.
         */
        public void showUnconnected(boolean connecting, boolean checkCam) {
            setGone(R.id.fl_unconnected, true);
            setGone(R.id.fl_connected, false);
            setText(R.id.tv_desc_1, connecting ? R.string.connecting_device : R.string.devices_offline);
            setText(R.id.tv_desc_2, connecting ? R.string.string_null : checkCam ? R.string.please_check_cam : R.string.please_check_hub);
        }

        public void showHubConnecting() {
            setGone(R.id.fl_unconnected, true);
            setGone(R.id.fl_connected, false);
            setText(R.id.tv_desc_1, R.string.connecting_device_hub);
            setText(R.id.tv_desc_2, R.string.string_null);
        }


        /**
         * Reads the cached cam info synchronously on the calling thread; any failure shows the row
         * offline with the cam hint. Otherwise motion, battery and Wi-Fi icons are set from the
         * cached values, pirState 0 choosing the first motion icon.
         */
        public void bindCamStatus(String camMac, String tutkUID) {
            CamInfoP2p camInfoP2p = null;
            try {
                camInfoP2p = cmdHelper.getCachedCamInfo(camMac, tutkUID).blockingFirst();
            } catch (Exception e) {
                showUnconnected(false, true);
                return;
            }
            setGone(R.id.fl_unconnected, false);
            setGone(R.id.fl_connected, true);
            setImageResource(R.id.movement_status, camInfoP2p.pirState == 0 ? R.drawable.icon_move_list_01 : R.drawable.icon_move_list_02);
            setImageResource(R.id.power_status, Utils.getPowerIconRes(camInfoP2p.battery));
            setImageResource(R.id.rssi_status, Utils.getWifiIconRes(camInfoP2p.rssi));
        }

        /**
         * Disposes the holder's subscription only while it is still active; convert calls this
         * before rebinding a recycled holder.
         */
        public void releaseDisposable() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

    }

    @OnClick({R.id.group_quality, R.id.tv_3, R.id.tv_1, R.id.tv_2})
    public void clickQuals(View view) {
        int id = view.getId();
        // Tapping the group opens the drop-down: tv1 and tv2 appear and tv3 becomes clickable.
        if (id == R.id.group_quality) {
            tv3.setClickable(true);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            return;
        }
        // Tapping tv3, the current choice, just closes the drop-down.
        if (id == R.id.tv_3) {
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            return;
        }
        // tv1 and tv2 carry the quality index as their tag, set by updateQualityTabs.
        int position = (int) view.getTag();
        // With no stream playing, only the labels change and the choice is not sent anywhere.
        if (playingCamMac == null) {
            updateQualityTabs(position);
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            return;
        }
        // The result of the cam query is ignored; the labels change whether or not the cam accepts
        // the new quality.
        cmdHelper.queryMode(playingCamMac, playingUid, position).subscribe(result -> {
        });

        updateQualityTabs(position);
        tv3.setClickable(false);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
    }

    public void clearSavedState() {
        savedView = null;
        savedCamMac = null;
        savedUid = null;
    }

    /**
     * Restarts the stream remembered by clickSetting; the button shows the loading animation while
     * it starts and comes back if the start fails.
     */
    @OnClick(R.id.btn_play)
    public void clickBtnPlay() {
        imPlay.setVisibility(View.GONE);
        loadingGifImg.setVisibility(View.VISIBLE);

        playDisposable = playCam(savedCamMac, savedUid, savedView).subscribe(result -> {
            // Reapplies the quality shown in tv3 and the mute choice on the button to the new
            // player.
            updateQualityTabs((int) tv3.getTag());
            ((VideoPlayerView) lvParent.getChildAt(0)).setMute(btnViose.isSelected());
            // Cleared only after a successful start, so a failed replay can be retried with the
            // same values.
            clearSavedState();
        }, e -> {
            imPlay.setVisibility(View.VISIBLE);
            loadingGifImg.setVisibility(View.GONE);
        });

    }

    /**
     * Finds the cam being played, or the one remembered from an earlier trip to settings, and
     * passes it as "cam_info"; when neither matches a listed cam, a toast is shown and nothing
     * else happens.
     */
    @OnClick(R.id.btn_setting)
    void clickSetting() {
        Intent intent = new Intent(getContext(), CamDetailFragment.class);
        boolean nocam = true;
        for (CamInfo camInfo : camInfos) {
            if (camInfo.getCamMac().equals(playingCamMac) || camInfo.getCamMac().equals(savedCamMac)) {
                intent.putExtra("cam_info", camInfo);
                nocam = false;
                break;
            }
        }

        if (nocam) {
            Toast.makeText(getContext(), "发生了未知错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The playing stream is remembered before stopPlayback clears the playing fields.
        if (playingCamMac != null || playingUid != null || playingView != null) {
            savedCamMac = playingCamMac;
            savedUid = playingUid;
            savedView = playingView;
        }
        stopPlayback();
        // Tells the next landscape configuration to show the play button for the remembered
        // stream.
        resumeLandscape = true;
        launch(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forgets any remembered stream first, so the portrait branch of onConfigurationChanged
     * restores the portrait layout instead of returning early.
     */
    @OnClick(R.id.im_back)
    public void clickBack() {
        if (savedCamMac != null || savedUid != null || savedView != null) {
            savedView = null;
            savedCamMac = null;
            savedUid = null;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Disabling also closes an open quality drop-down, and tv3 is greyed to show the state.
     */
    private void setControlsEnabled(boolean enabled) {
        btnViose.setEnabled(enabled);
        btnSpeaking.setEnabled(enabled);
        btnScreenshot.setEnabled(enabled);
        groupQuality.setEnabled(enabled);
        if (tv3.isClickable()) {
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
        tv3.setTextColor(getResources().getColor(enabled ? R.color.c_white : R.color.cc0c0c0));
    }

    /**
     * Binds each CamInfo to a row according to its code in camStatuses and wires the row's play
     * button to playCam.
     */
    private class CamlistAdapter extends BaseQuickAdapter<CamInfo, CamlistViewHolder> {
        CmdHelper cmdHelper;
        private final Map<String, Integer> camStatuses;

        @Override
        protected CamlistViewHolder createBaseViewHolder(View view) {
            return createHolder(view);
        }

        public CamlistAdapter(int layoutResId, @Nullable List<CamInfo> data, CmdHelper cmdHelper, Map<String, Integer> camStatuses) {
            super(layoutResId, data);
            this.cmdHelper = cmdHelper;
            this.camStatuses = camStatuses;
        }


        /**
         * A row may show several looks over time, so each status sets the unconnected or connected
         * panel explicitly.
         */
        @Override
        protected void convert(CamlistViewHolder holder, CamInfo item) {
            holder.releaseDisposable();
            holder.setText(R.id.tv_name_unconnected, item.getName());
            // Unboxing requires an entry for this SN, which syncCamStatusFromHubs adds for every
            // listed cam before the list is refreshed.
            int status = camStatuses.get(item.getSn());
            // Negative codes show offline: -2 with the cam hint and -1 with the hub hint.
            if (status < 0) {
                holder.showUnconnected(false, status == -2);
            }
            if (status == 0) {
                holder.showHubConnecting();
            }
            // Codes 1 and 2 both show "connecting" with no hint.
            if (status == 1 || status == 2) {
                holder.showUnconnected(true, true);
            }
            // Only code 3 shows live icons, read from the info cached by the last successful
            // request.
            if (status == 3) {
                holder.bindCamStatus(item.getCamMac(), item.getTutkUid());
            }
            //首先加载本地图片
            Bitmap bitmap = FileUtils.loadBitmap(pathUtils.getBackgroundPicPath(item.getCamMac()));
            if (bitmap != null) {
                holder.setImageBitmap(R.id.im_cam_bg, bitmap);
            } else {
                holder.setImageResource(R.id.im_cam_bg, R.drawable.img_default_normal);
            }

            holder.setText(R.id.tv_name, item.getName());

            // The point reflects the status field of the CamInfo from the server list: 1 is green,
            // anything else the outline icon.
            int connectStatus = item.getStatus();
            int resId = connectStatus == 1 ? R.drawable.green_point : R.drawable.icon_outline;
            holder.setImageResource(R.id.connect_status, resId);
            holder.setOnClickListener(R.id.btn_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the fragment's playDisposable so stopPlayback can cancel a start
                    // in progress.
                    playDisposable = playCam(item.getCamMac(), item.getTutkUid(), holder.itemView)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {

                                }
                            }
                                    , new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // A failed start collapses the overlay back to the
                                            // viewSizeO anchor.
                                            updateVideoLayout(viewSizeO);
                                        }
                                    });
                }
            });
        }

        /**
         * Gives every holder the adapter's CmdHelper; createBaseViewHolder routes through here.
         */
        protected CamlistViewHolder createHolder(View view) {
            return new CamlistViewHolder(view, cmdHelper);
        }
    }
}
