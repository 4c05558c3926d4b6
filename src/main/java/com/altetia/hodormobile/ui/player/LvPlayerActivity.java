/*
 * Shows a live camera stream in landscape, with controls for sound, screenshots, push-to-talk,
 * stream quality and camera settings. The camera UID and MAC come from the intent in onCreate,
 * which starts the stream at once. onPause stops the player, shows the play overlay and sends a
 * stop command through the injected CmdHelper; the play button starts live view again.
 * Push-to-talk runs on background threads that share speakingLock.
 */
package com.altetia.hodormobile.ui.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.util.ActivityStateEvent;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.widget.VideoPlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifImageView;

public class LvPlayerActivity extends BaseActivity implements HodorManager.ActivityStateChanged {

    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    @BindView(R.id.video_view)
    VideoPlayerView videoView;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.group_quality)
    LinearLayout groupQuality;
    @BindView(R.id.btn_viose)
    ImageView btnViose;
    @BindView(R.id.btn_screenshot)
    ImageView btnScreenshot;
    @BindView(R.id.fl_video_parent)
    FrameLayout flVideoParent;
    @BindView(R.id.btn_speaking)
    ImageView btnSpeaking;
    @BindView(R.id.gif_loading)
    GifImageView gifLoading;
    @BindView(R.id.speaking_view)
    ImageView speakingView;
    /**
     * tv3 shows the selected quality and tv1 and tv2 the others. selectQuality deals
     * qualityLabels, which are indexed by quality level, out to these views.
     */
    private TextView[] qualityViews;
    private int[] qualityLabels = {R.string.hd, R.string.sd, R.string.ld};
    String uid;
    private String camMac;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    HodorManager hodorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv_player);
        ButterKnife.bind(this);
        // tv3 becomes clickable only while group_quality has the list open, as handled in
        // clickQuals.
        tv3.setClickable(false);
        hodorManager.addActivityStateListener(this);
        qualityViews = new TextView[]{tv1, tv2, tv3};
        uid = getIntent().getStringExtra("uid");
        camMac = getIntent().getStringExtra("mac");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Every change to the speaker button's selected state takes the value that setMute
        // returns.
        btnViose.setSelected(videoView.setMute(false));

        selectQuality(1);

        videoView.start(null,0,uid,camMac);
        videoView.setCamMac(camMac);
        PermissUtil.requestRecordAudioPermission(this);


    }

    /**
     * Puts the label for quality into tv3 and the remaining labels, in order, into tv1 and tv2,
     * storing each index as the view's tag. For quality 1: tv1 gets hd with tag 0, tv3 gets sd
     * with tag 1, and tv2 gets ld with tag 2. For an out-of-range value nothing matches, so tv1,
     * tv2 and tv3 get hd, sd and ld.
     */
    public void selectQuality(int quality) {
        int labelIndex = 0;
        for (int i = 0; i < qualityLabels.length; i++) {
            if (quality == i) {
                tv3.setText(qualityLabels[i]);
                tv3.setTag(i);
            } else {
                qualityViews[labelIndex].setText(qualityLabels[i]);
                qualityViews[labelIndex].setTag(i);
                labelIndex++;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Shows the play overlay, stops local playback and tells the camera to stop live view.
        // retry(2L) resubscribes up to twice more if the stop command fails.
        flPlay.setVisibility(View.VISIBLE);
        videoView.stop();
        cmdHelper.stopLv(camMac,uid).retry(2L).subscribe();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().setSystemUiVisibility(0);
        try {
            // An error while removing the listener is only logged, so super.onDestroy still runs.
            hodorManager.removeActivityStateListener(this);
        } catch (Exception e) {
            Trace.logError(e);
        }

        super.onDestroy();
    }

    @OnClick
    public void setVoice() {
        // Requests the opposite of the button's current state on each press.
        btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
    }

    @OnClick
    public void clickScreenshot() {
        if (videoView.savePicture()) {
            Toast.makeText(this, R.string.save_pic_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.save_pic_error, Toast.LENGTH_SHORT).show();

        }

    }

    @OnTouch
    public boolean onTouchSpeaking(MotionEvent motionEvent) {
        Trace.logDebug("motionEvent...." + motionEvent.getAction());
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Trace.logDebug("motionEvent....." + motionEvent.getAction() + ((speakingThread != null) ? speakingThread.isAlive() + "" : ""));
            // A press within a second of the last release interrupts the pending stop thread,
            // which then returns without stopping anything. Talkback and the disabled speaker
            // button carry over, and the next release schedules a new stop.
            if (speakingThread != null && speakingThread.isAlive()) {
                speakingThread.interrupt();
            } else {
                // The tag records whether this press itself changed the sound setting. The speaker
                // button stays disabled until the release thread enables it again.
                btnViose.setTag(false);
                btnViose.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (speakingLock) {
                            // If the speaker button is not selected, sound is toggled and the tag
                            // set to true, so the release toggles it back.
                            if (!btnViose.isSelected()) {
                                btnViose.setTag(true);
                                btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
                            }
                            runOnUiThread(() -> {
                                videoView.startTalkback(camMac);
                                speakingView.setVisibility(View.VISIBLE);
                            });

                        }
                    }
                }).start();
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The one-second sleep holds speakingLock, so a new press's start thread waits until
            // this stop finishes or is interrupted.
            speakingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (speakingLock) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        runOnUiThread(() -> {
                            videoView.stopTalkback();
                            speakingView.setVisibility(View.GONE);
                        });
                        // Sound is restored only if the press changed it.
                        if ((boolean) btnViose.getTag()) {
                            btnViose.setTag(false);
                            btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
                        }
                        runOnUiThread(() -> {
                            btnViose.setEnabled(true);

                        });

                    }
                }
            });
            speakingThread.start();

        }
        return true;

    }

    final Object speakingLock = new Object();
    Thread speakingThread;


    @OnClick
    public void clickQuals(View v) {
        // tv3 and group_quality only open or close the list. group_quality shows tv1 and tv2 and
        // makes tv3 clickable; tv3 hides them again.
        switch (v.getId()) {
            case R.id.tv_3:
            case R.id.group_quality:
                if (v.getId() == R.id.group_quality) {
                    tv3.setClickable(true);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    tv3.setClickable(false);
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                }
                return;
        }
        // Any other view carries the quality index that selectQuality stored in its tag. The
        // labels are reassigned and the list closed only after queryMode succeeds.
        final int quality = (int)v.getTag();
        cmdHelper.queryMode(camMac, uid, quality).subscribe(s -> {
            selectQuality(quality);

            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);



        });
    }

    @OnClick
    void clickPlay(View v) {

        gifLoading.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        cmdHelper.startLv(camMac, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            aBoolean -> {
                flPlay.setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
                gifLoading.setVisibility(View.GONE);
                videoView.start(null,0,uid,camMac);
            },
            throwable -> {
                flPlay.setVisibility(View.VISIBLE);
                gifLoading.setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
            }
        );

    }

    @OnClick
    void clickSetting() {
        // Forwards this activity's own cam_info extra unchanged.
        Intent intent = new Intent(this, CamSettingActivity.class);
        intent.putExtra("cam_info", getIntent().getSerializableExtra("cam_info"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Trace.logDebug("requestCode:" + requestCode + "   permissions:" + Arrays.toString(permissions) + "    grantResults:" + Arrays.toString(grantResults));
        // Only request code 51 is handled. A grant does nothing, while a denial or an empty result
        // shows a toast asking for the record-audio permission.
        if (requestCode == 51) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, R.string.please_open_audio_record_permission, Toast.LENGTH_SHORT).show();

            }
        }

    }
    @OnClick
    public void clickBack() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        finish();
    }

    @OnClick
    void clickFlplay() {
    }

    @Override
    public void onActivityStateChanged(ActivityStateEvent activityStateEvent) {
    }
}
