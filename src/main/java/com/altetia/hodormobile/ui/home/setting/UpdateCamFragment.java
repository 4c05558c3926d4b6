/*
 * Shows a camera's installed firmware version next to the latest one offered online, and lets the
 * user install the newer build. The screen moves through three panels: the version panel
 * (llStep1), a progress panel with a spinning icon (rlStep2) and a result panel (rlStep3).
 * setupViews reads the CamInfo argument and calls reloadVersions, which asks the camera for its
 * version over CmdHelper, fetches the online record through GetVersionOnline, sets hasNewVer and
 * passes both to showVersionInfo. clickUpdate sends the URL kept in camVersion, so a load must
 * have finished first; the result panel's confirm button calls clickUpdateFinish to query again.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.util.RetryWithDelay;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.util.TwoBind;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UpdateCamFragment extends BaseFragment {
    @Inject
    GetVersionOnline versionOnline;
    @BindView(R.id.tv_version_1)
    TextView tvVersion1;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_version_2)
    TextView tvVersion2;
    @BindView(R.id.tv_desc)
    LinearLayout tvDesc;
    @BindView(R.id.ll_old)
    LinearLayout llOld;
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;

    @BindView(R.id.rl11)
    LinearLayout rl11;
    @BindView(R.id.im_loading)
    ImageView imLoading;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_step_2)
    RelativeLayout rlStep2;
    @BindView(R.id.tv_step3_title)
    TextView tvStep3Title;
    @BindView(R.id.tv_step3_sub_title)
    TextView tvStep3SubTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_step_3)
    ConstraintLayout rlStep3;
    @BindView(R.id.im_bg)
    ImageView imBg;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_desc_waring)
    TextView tvDescWaring;
    @BindView(R.id.tv_version_title)
    TextView tvVersionTitle;

    /**
     * Read from the "cam_info" argument in setupViews. It supplies the MAC and UID for every
     * CmdHelper call and holds the hasNewVer flag that hasNewVersion and bindVersionText read.
     */
    CamInfo camInfo;
    @Inject
    CmdHelper cmdHelper;
    AppCompatImageButton backButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button lives in the parent of contentContainer, not in the inflated content, so
        // it is looked up there. This must run before setupViews, because reloadVersions touches it.
        backButton = ((ViewGroup)contentContainer.getParent()).findViewById(R.id.btn_back);
        setupViews(view);
    }

    @Override
    protected int getTitleRes() {
        return R.string.update_device_software;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_update_hub;
    }

    protected void setupViews(View view) {
        tvDescWaring.setVisibility(View.GONE);
        // The argument bundle must hold a CamInfo under "cam_info"; with no arguments,
        // getArguments() returns null and this line throws.
        camInfo = (CamInfo) getArguments().get("cam_info");

        ImageView imageView = view.findViewById(R.id.im_bg);
        imageView.setImageResource(R.drawable.img_cam);

        // The flag is passed on to CmdHelper.getCamVersion; clickUpdateFinish passes true instead.
        reloadVersions(false);

        startLoadingAnimation();
    }

    /**
     * Online version record from the last successful reloadVersions, null until then. clickUpdate
     * reads the download URL and the new version from it.
     */
    CamVersionData camVersion;

    // Spins the loading icon and restarts the animation every four seconds.
    protected void startLoadingAnimation() {
        // Four one-second steps of 270 degrees turn the icon three full circles (0 to 1080) in
        // four seconds, so the 4000 ms timer below starts the next round as this one ends.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imLoading, "rotation", 0f, 270f).setDuration(1000);
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(imLoading, "rotation", 270f, 540f).setDuration(1000);
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(imLoading, "rotation", 540f, 810f).setDuration(1000);
        ObjectAnimator rotation3 = ObjectAnimator.ofFloat(imLoading, "rotation", 810f, 1080f).setDuration(1000);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rotation, rotation1, rotation2, rotation3);
        animatorSet.start();
        Trace.logDebug("fuccccccck 1");
        // compose(bindToLifecycle()) ties each round's timer to the fragment's lifecycle, so the
        // chain of restarts ends with it.
        Observable.timer(4000, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>(){
                    @Override
                    public void accept(Long tick) throws Exception {
                        Trace.logDebug("fuccccccck 2 nexy");
                        startLoadingAnimation();

                    }
                },new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logDebug("fuccccccck 2 error");
                        Trace.logError(throwable);

                    }
                });

    }

    /**
     * Resets to the version panel, then chains three steps on the io scheduler: the cached camera
     * info, the camera's own version (retried through RetryWithDelay(3, 1000)), and an online
     * lookup by the device name. The result is delivered on the main thread.
     */
    protected void reloadVersions(boolean isUpdate) {
        backButton.setVisibility(View.VISIBLE);
        llStep1.setVisibility(View.VISIBLE);
        rlStep2.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);

        cmdHelper.getCachedCamInfo(camInfo.getCamMac(),camInfo.getTutkUid())
                .flatMap((Function<CamInfoP2p, ObservableSource<DeviceVer>>) info -> {
                    return cmdHelper.getCamVersion(camInfo.getCamMac(), camInfo.getTutkUid(), isUpdate).retryWhen(new RetryWithDelay(3, 1000));
                })
                .map((Function<DeviceVer, TwoBind<DeviceVer, VersionData>>) deviceVer -> {
                    // execute() returns the VersionData directly, so this lookup blocks the io
                    // thread the chain runs on.
                    VersionData versionData = versionOnline.copy()
                            .setMode(GetVersionOnline.MODE_CAM)
                            .setVersionId(deviceVer.getName()).execute();
                    return new TwoBind(deviceVer, versionData);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TwoBind<DeviceVer, VersionData>>() {
                    @Override
                    public void accept(TwoBind<DeviceVer, VersionData> versions) throws Exception {
                        // Both versions are numeric strings compared as integers. For example,
                        // online "100124" against installed "100123" sets hasNewVer. When the
                        // online value is not greater, its camver is overwritten with the
                        // installed version, so both lines show the same number.
                        if (Integer.valueOf(((CamVersionData) versions.b).getCamver()) >
                                Integer.valueOf(versions.a.getVersion())) {
                            camInfo.setHasNewVer(true);
                        } else {
                            ((CamVersionData) versions.b).setCamver(versions.a.getVersion());
                            camInfo.setHasNewVer(false);
                        }
                        camVersion = (CamVersionData) versions.b;
                        Trace.logDebug(versions.a.getVersion() + "    " + ((CamVersionData) versions.b).getCamver());

                        showVersionInfo(camVersion, versions.a);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logError(throwable);
                        String message = throwable.getMessage();
                        // An error whose message holds this particular text only clears hasNewVer
                        // and leaves the panels as they are. Every other error, including one with
                        // a null message, shows the offline state.
                        if (message != null && message.contains("找不到硬件")) {
                            camInfo.setHasNewVer(false);
                        } else {
                            showOfflineState();
                        }
                    }
                });
    }

    /**
     * Both branches bind the same text. Only the choice between llOld and llNew depends on
     * hasNewVersion, which subclasses override to read their own device's flag.
     */
    public void showVersionInfo(VersionData version, DeviceVer deviceVer) {
        llStep1.setVisibility(View.VISIBLE);
        rlStep2.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);
        if (hasNewVersion()) {
            llOld.setVisibility(View.VISIBLE);
            llNew.setVisibility(View.GONE);
            bindVersionText(version,deviceVer);
        } else {
            llOld.setVisibility(View.GONE);
            llNew.setVisibility(View.VISIBLE);
            bindVersionText(version,deviceVer);
        }
    }

    protected boolean hasNewVersion() {
        return camInfo.isHasNewVer();
    }

    /**
     * Reuses the llNew layout, with its title and first version line replaced by the offline and
     * connect-to-network messages.
     */
    protected void showOfflineState() {
        llStep1.setVisibility(View.VISIBLE);
        rlStep2.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);
        llOld.setVisibility(View.GONE);
        llNew.setVisibility(View.VISIBLE);
        tvDescWaring.setVisibility(View.GONE);
        tvVersionTitle.setText(R.string.device_ready_offline);
        tvVersion1.setText(R.string.please_connect_to_network);
    }

    protected void bindVersionText(VersionData versionData, DeviceVer deviceVer) {

        // The warning line is visible only while a newer version exists.
        if (camInfo.isHasNewVer()) {
            tvDescWaring.setVisibility(View.VISIBLE);
        } else {
            tvDescWaring.setVisibility(View.GONE);
        }
        // Digits are read by position, so characters 3, 4 and 5 become the three numbers. For
        // example, "100123" shows 1, 2, 3. A string shorter than six characters throws. tvVersion1
        // shows the installed version and tvVersion2 the online one.
        tvVersion2.setText(getString(R.string.tv_version_2,
                Integer.valueOf(((CamVersionData) versionData).getCamver().substring(3, 4)),
                Integer.valueOf(((CamVersionData) versionData).getCamver().substring(4, 5)),
                Integer.valueOf(((CamVersionData) versionData).getCamver().substring(5, 6))));

        tvVersion1.setText(getString(R.string.tv_version_1,
                Integer.valueOf(deviceVer.getVersion().substring(3, 4)),
                Integer.valueOf(deviceVer.getVersion().substring(4, 5)),
                Integer.valueOf(deviceVer.getVersion().substring(5, 6))));
    }

    /**
     * Hides the back button and the version panel, shows progress, then sends camVersion's URL to
     * the camera. camVersion is null until a version load succeeds. Either outcome ends on the
     * result panel, with success or failure text.
     */
    @OnClick
    void clickUpdate() {
        backButton.setVisibility(View.GONE);
        llStep1.setVisibility(View.GONE);
        tvDescWaring.setVisibility(View.GONE);
        rlStep2.setVisibility(View.VISIBLE);
        cmdHelper.updateCamSoftware(camInfo.getCamMac(), camInfo.getTutkUid(), camVersion.getCamurl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ret) throws Exception {
                        // Stores the new version for this camera before the versions are queried
                        // again (clickUpdateFinish).
                        cmdHelper.setCamVersion(camInfo.getCamMac(),camVersion.getCamver());
                        rlStep3.setVisibility(View.VISIBLE);
                        rlStep2.setVisibility(View.GONE);
                        tvStep3Title.setText(R.string.update_success);
                        tvStep3SubTitle.setText(R.string.string_null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        rlStep3.setVisibility(View.VISIBLE);
                        rlStep2.setVisibility(View.GONE);
                        tvStep3Title.setText(R.string.update_fail);
                        tvStep3SubTitle.setText(R.string.update_fail_subtitle);

                    }
                });
    }

    @OnClick
    void clickUpdateFinish() {
        // Passing true resets the panels and shows the back button again, as at first load.
        reloadVersions(true);

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // This fragment takes no EventBus events; UpdateHubFragment returns true to receive
        // reconnect reports.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the version panel is hidden (progress or result showing), the back key is consumed
        // by returning true. Otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!(llStep1.getVisibility()==View.GONE)){
                return super.onKeyDown(keyCode, event);
            }else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
