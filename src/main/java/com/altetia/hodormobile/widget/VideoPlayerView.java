/*
 * A FrameLayout that inflates the player layout and owns two managers: DVideoPlayerMgr plays from
 * a path, and LVideoPlayerMgr plays live streams. start picks one by whether the path is empty and
 * records the choice in isLiveVideo, which stop reads to decide which manager to stop. Talkback,
 * mute and picture saving always go to the live manager. The class also defines the event names
 * that the live manager passes to its sendEvent.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.altetia.hodormobile.R;

import java.io.Serializable;

public class VideoPlayerView extends FrameLayout implements Serializable {

    /**
     * Defaults to true, so stop before any start goes to the live manager; setLiveVideo can
     * override it.
     */
    private boolean isLiveVideo = true;

    private Context mContext = null;
    private DVideoPlayerMgr mDVideoPlayerMgr = null;
    private LVideoPlayerMgr mLVideoPlayerMgr = null;


    /**
     * Builds and returns a separate view with its own pair of managers; this view's state is not
     * shared with it.
     */
    public VideoPlayerView newInstance(Context context) {
        return new VideoPlayerView(context);
    }

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        View view = inflate(context, R.layout.ijk_viedoview, this);
        // Both managers share the same inflated view; building the live manager adds its
        // TextureView and makes it the NetWorkManager delegate.
        mDVideoPlayerMgr = new DVideoPlayerMgr(mContext,view);
        mLVideoPlayerMgr = new LVideoPlayerMgr(mContext,view);
    }

    public void setLiveVideo(boolean liveVideo) {
        isLiveVideo = liveVideo;
    }

    /**
     * With an empty path, this goes live with an empty sn, which takes the connect branch using
     * tag as the device id. The save path then comes from camMac, which is whatever setCamMac last
     * stored, or null.
     */
    public void start(String path ,int channel,String tag) {
        if (!TextUtils.isEmpty(path)) {
            isLiveVideo = false;
            mDVideoPlayerMgr.play(path, channel, tag,null);
        } else {
            isLiveVideo = true;
            mLVideoPlayerMgr.startLive("", channel, tag);
            mLVideoPlayerMgr.setSavePath(camMac);
        }
    }

private String camMac;
    /**
     * Same choice as the three-argument start, but on the live branch mac also becomes camMac and
     * the snapshot save path.
     */
    public void start(String path ,int channel,String tag, String mac) {
        if (!TextUtils.isEmpty(path)) {
            isLiveVideo = false;
            mDVideoPlayerMgr.play(path, channel, tag,mac);
        } else {
            isLiveVideo = true;
            mLVideoPlayerMgr.startLive("", channel, tag);
            setCamMac(mac);
            mLVideoPlayerMgr.setSavePath(mac);
        }
    }

    public void startTalkback(String savePath) {
        mLVideoPlayerMgr.startTalkback(savePath);
    }

    public void stopTalkback() {
        mLVideoPlayerMgr.stopTalkback();
    }



    public void stop() {
        // Relies on isLiveVideo as set by the last start or setLiveVideo call.
        if (isLiveVideo){
            mLVideoPlayerMgr.stop();
        }else {
            mDVideoPlayerMgr.stop();
        }
    }
    /**
     * The argument goes to the live manager's setMute unchanged and is returned as given.
     */
    public boolean setMute(boolean mute) {
        mLVideoPlayerMgr.setMute(mute);
        return mute;
    }

    /**
     * Names used by the live manager for talkback start and stop, picture saving, loading and
     * start.
     */
    public final static String EVENT_ON_START_TALK_BACK = "topOnStartTalkback";
    public final static String EVENT_ON_STOP_TALK_BACK = "topOnStopTalkback";
    public final static String EVENT_ON_SAVE_PICTURE = "topOnSavePicture";
    public final static String EVENT_ON_LOADING = "topOnLoading";
    public final static String EVENT_ON_START = "topOnStart";
    public final static String EVENT_ON_STOP = "topOnStop";
    public final static String EVENT_ON_ERROR = "topOnError";

    public boolean savePicture() {
        return mLVideoPlayerMgr.savePicture();
    }

    public void setCamMac(String camMac) {
        this.camMac = camMac;
    }
}
