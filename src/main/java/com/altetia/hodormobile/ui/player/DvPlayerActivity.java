/*
 * Plays one recorded event full screen and lets the user replay, save, rotate or leave it. The
 * EventInfo read from the intent in onCreate drives startPlayback, which onStart calls each time
 * the screen becomes visible. onStop undoes it by stopping the player and showing the grey overlay
 * and play button. Playback state arrives as EventVeido messages on the main thread and switches
 * the loading GIF, overlay and play button. EventBus registration and a wake lock last from
 * onCreate until onDestroy.
 */
package com.altetia.hodormobile.ui.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.events.EventVeido;
import com.altetia.hodormobile.util.StatusBarUtils;
import com.altetia.hodormobile.util.StorageUtils;
import com.altetia.hodormobile.util.WakeUtils;
import com.altetia.hodormobile.widget.VideoPlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class DvPlayerActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoPlayerView videoView;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.im_download)
    ImageView imDownload;
    @BindView(R.id.im_change)
    ImageView imChange;
    @BindView(R.id.im_back)
    ImageView imBack;

    @BindView(R.id.fl_video_parent)
    FrameLayout flVideoParent;
    @BindView(R.id.view_gary)
    View viewGary;
    @BindView(R.id.loading_gif_img)
    GifImageView loadingGifImg;


    /**
     * The intent must carry an "eventInfo" extra, since startPlayback and clickDownload call its
     * getters without a null check.
     */
    EventInfo eventInfo ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        btnPlay.setVisibility(View.GONE);
        eventInfo  = (EventInfo) getIntent().getSerializableExtra("eventInfo");
        updateLayoutForOrientation(getResources().getConfiguration().orientation);
        // 保持唤醒状态
        WakeUtils.acquireWakeLock(this);
    }

    /**
     * Each known message string picks one visibility set, and unknown strings change nothing.
     * Start and loading both hide the overlay and play button; start also hides the GIF, while
     * loading shows it. Stop shows the overlay and button and leaves the GIF as it was. Error
     * hides the GIF and shows the other two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideo(EventVeido eventVideo) {
        if (eventVideo.getVideo().equals("topOnStart")) {
            loadingGifImg.setVisibility(View.GONE);
            viewGary.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
        }
        else if (eventVideo.getVideo().equals("topOnStop")) {
            viewGary.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);

        }
        else if (eventVideo.getVideo().equals("topOnError")) {

            loadingGifImg.setVisibility(View.GONE);
            viewGary.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);


        }
        else if (eventVideo.getVideo().equals("topOnLoading")) {

            loadingGifImg.setVisibility(View.VISIBLE);
            viewGary.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);

        }


    }

    /**
     * Replaces the player with a fresh instance rather than restarting the old one. The new view
     * is added before the old one is removed. videoView must be reassigned before startPlayback,
     * because that method starts whatever the field holds.
     */
    @OnClick
    public void clickPlay() {
        videoView.stop();
        VideoPlayerView oldVideoView = videoView;
        videoView = videoView.newInstance(this);
        flVideoParent.addView(videoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startPlayback();
        flVideoParent.removeView(oldVideoView);

    }

    /**
     * Picks the start call from the event type. For "-888" it passes the literal type, timestamp,
     * UID and MAC. For "-999" it passes the timestamp as a string, with 0 as the second argument.
     * Any other type plays the event URL under its local video name.
     */
    private void startPlayback() {
        if (eventInfo.getType().equals("-888")) {
            videoView.start("-888", eventInfo.getTimestamp(), eventInfo.getTutkUid(), eventInfo.getCam_mac());
        } else if (eventInfo.getType().equals("-999")) {
            videoView.start(String.valueOf(eventInfo.getTimestamp()), 0, eventInfo.getTutkUid(), eventInfo.getCam_mac());
        } else {
            videoView.start(eventInfo.getUrl(), 0, eventInfo.getVedioNameLocal());
        }

    }

    @OnClick
    public void clickBack() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        finish();
    }

    @OnClick
    void clickDownload() {

        // For "-888" the video is copied from the local event file, found by MAC and timestamp,
        // into media storage, and the result is reported at once. Other types are downloaded from
        // the URL, and the outcome toast is posted on the main thread.
        if (eventInfo .getType().equals("-888")) {
            File f = new File(PathUtils.getInstance().getEventPath(eventInfo.getCam_mac(), eventInfo.getTimestamp()));
            if (f.exists()) {
                StorageUtils.copyFileToMedia(f.getPath(), eventInfo.getVedioNameLocal(), this);
                Toast.makeText(this, R.string.save_video_success, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, R.string.something_error, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();

            StorageUtils.downloadVideo(eventInfo.getUrl(), this, eventInfo.getVedioNameLocal())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    Toast.makeText(DvPlayerActivity.this, R.string.save_video_success, Toast.LENGTH_SHORT).show();
                }, e -> {
                    Toast.makeText(DvPlayerActivity.this, R.string.download_error, Toast.LENGTH_SHORT).show();
                });

        }

    }

    /**
     * In landscape the change and download buttons move 80 dp apart horizontally and 70 dp down,
     * and take white or exit icons. Portrait resets every offset to 0. Any other orientation value
     * leaves the layout untouched.
     */
    private void updateLayoutForOrientation(int orientation) {
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imChange.setTranslationX(dpToPx(80));
            imChange.setTranslationY(dpToPx(70));
            imDownload.setTranslationX(-dpToPx(80));
            imDownload.setTranslationY(dpToPx(70));
            imDownload.setImageResource(R.drawable.btn_download_white);
            imChange.setImageResource(R.drawable.btn_exit_fullscreen);
            btnPlay.setImageResource(R.drawable.btn_play_list);
            //竖屏
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            imChange.setTranslationX(0);
            imChange.setTranslationY(0);
            imDownload.setTranslationX(0);
            imDownload.setTranslationY(0);
            imDownload.setImageResource(R.drawable.btn_download);
            imChange.setImageResource(R.drawable.btn_fullscreen);
            btnPlay.setImageResource(R.drawable.btn_play_list_2);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 80 dp gives
     * 160.5 and then 160. At density 1.5, 70 dp gives 105.5 and then 105.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startPlayback();

    }

    @OnClick
    public void clickchange() {
        // Requests the opposite of the current orientation, then lays out the buttons for it at
        // once, since onConfigurationChanged only updates the status bar. An undefined orientation
        // requests nothing and passes through unchanged.
        Configuration configuration = getResources().getConfiguration();
        int ori = configuration.orientation;
        //横屏
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
            ori = Configuration.ORIENTATION_PORTRAIT;
            //竖屏
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
            ori = Configuration.ORIENTATION_LANDSCAPE;
        }
        updateLayoutForOrientation(ori);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startPlayback in onStart. The overlay and play button stay visible until a
        // start or loading event hides them.
        videoView.stop();
        viewGary.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration and wake lock taken in onCreate, before the base
        // teardown.
        EventBus.getDefault().unregister(this);
        // 释放唤醒锁
        WakeUtils.releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StatusBarUtils.updateStatusBar(newConfig, this);
    }



}
