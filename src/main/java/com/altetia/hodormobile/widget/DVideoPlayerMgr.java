/*
 * Plays one camera event clip in an IjkVideoView and picks the source from the videoUrl passed to
 * play. An http or https URL is downloaded with FileDownloader, converted to mp4 and played. The
 * literal "-888" plays a cached file at the event path, or, when there is none, asks the hub over
 * P2P for the SD-card clip, which H264File delivers back through onVideoReady. Any other value is
 * parsed as an integer for RdtHelper, and the path it returns is played. Player states reach other
 * components as EventVeido posts on EventBus, and stop closes the P2P stream when one was opened.
 */
package com.altetia.hodormobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventVeido;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.H264File;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.altetia.hodormobile.p2p.RdtHelper;
import com.altetia.hodormobile.util.VideoUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.widget.media.AndroidMediaController;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DVideoPlayerMgr implements H264File.SDCardVideoDelegate {
    private Context context;
    private AndroidMediaController mediaController;
    private IjkVideoView videoView;
    private View loadingView;

    private int channelId;
    private String deviceId;
    private String camMac;
    private String videoUrl;
    private File cacheFile = null;

    private P2PProvider p2pProvider;
    private String hubSn;

    public DVideoPlayerMgr(Context context, View rootView) {

        this.context = context;

        mediaController = new AndroidMediaController(context, false);

        // The native player libraries are loaded here, before any setVideoPath call.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        this.videoView = rootView.findViewById(R.id.ijk_videoview);
        this.loadingView = rootView.findViewById(R.id.ijk_videoview);
        // The view's start and stop callbacks become topOnStart and topOnStop events. onLoading
        // posts nothing, because topOnLoading comes from play and from download progress.
        this.videoView.setMooboxVideoCallback(new IjkVideoView.MooboxVideoCallback() {

            @Override
            public void onStart() {
                postEvent("topOnStart");
            }

            @Override
            public void onStop() {
                postEvent("topOnStop");
                Trace.logError("点播播放结束.");
            }

            @Override
            public void onLoading() {
            }
        });
    }

    @Override
    public void onVideoReady(File videoFile) {
        // The converted file goes to the same event path that play checks, so a later "-888" play
        // for this camera and channel finds it and skips the P2P request.
        String path = PathUtils.getInstance().getEventPath(this.camMac, this.channelId);
        this.cacheFile = new File(path);
        // An existing file is deleted first so the converter writes a new one.
        if (this.cacheFile.exists()) {
            this.cacheFile.delete();
        }
        VideoUtils.convertToMp4(videoFile, this.cacheFile);
        // Playback is handed to playHandler, which runs it on the Looper of the thread that
        // created this object. The message code 1 is not inspected.
        playHandler.sendEmptyMessage(1);
    }

    @Override
    public void onVideoFailed() {
        // Failures from H264File reach the UI only as this topOnError event.
        postEvent("topOnError");
    }

    @SuppressLint("HandlerLeak")
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            videoView.setVideoPath(cacheFile.getAbsolutePath());
            videoView.start();
        }
    };

    public void play(String videoUrl, int channelId, String deviceId, String camMac) {

        // These fields are stored before the empty check, so stop sees this call's videoUrl even
        // when nothing starts.
        this.videoUrl = videoUrl;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.camMac = camMac;

        // A null or empty URL returns after logging, and no loading event is posted.
        if (TextUtils.isEmpty(videoUrl)) {
            Trace.logError("videoUrl is null.");
            return;
        }

        this.loadingView.setVisibility(View.GONE);
        this.videoView.setVisibility(View.VISIBLE);

        postEvent("topOnLoading");
        Trace.logError("start threadid=" + Thread.currentThread().getId() + "    " + videoUrl + "   " + deviceId + "   " + camMac);

        if (videoUrl.toLowerCase().startsWith("http")) {
            downloadVideo(videoUrl);
        } else if (videoUrl.equals("-888")) {
            String path = PathUtils.getInstance().getEventPath(this.camMac, this.channelId);
            this.cacheFile = new File(path);

            if (this.cacheFile.exists()) {
                this.videoView.setVideoPath(PathUtils.getInstance().getEventPath(this.camMac, this.channelId));
                this.videoView.start();
            } else {
                // The delegate is set before start so onVideoReady receives this stream.
                H264File.getInstance().setDelegate(this);

                this.p2pProvider = HodorManager.providers.get(deviceId);
                // If no provider is registered for deviceId, the method returns with the delegate
                // already set and nothing requested.
                if (p2pProvider == null)
                    return;

                hubSn = this.p2pProvider.getSn();

                CmdHelper.getInstance().playSdCard(hubSn, camMac, deviceId, channelId).subscribe();

                H264File.getInstance().start(this.p2pProvider, 0);
            }
        } else {
            // Any other value must be an integer. Integer.valueOf throws NumberFormatException for
            // a value such as "abc" on the caller's thread, before any subscription. For "12", the
            // request uses 12 and the returned path plays on the main thread. Errors are only
            // logged; no topOnError is posted.
            RdtHelper.getInstance().getVideoThumbnail(deviceId, camMac, Integer.valueOf(videoUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String videoPath) throws Exception {
                                    videoView.setVideoPath(videoPath);
                                    videoView.start();
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Trace.logError(throwable);
                                }
                            });
        }
    }

    public void stop() {
        // Only the "-888" path opened a P2P stream, so only it sends playSdCard2 and stops
        // H264File. videoUrl is null before any play.
        if ("-888".equals(videoUrl)) {
            CmdHelper.getInstance().playSdCard2(hubSn, camMac, deviceId, channelId).subscribe();
            H264File.getInstance().stop(p2pProvider);
        }

        // Stopping and releasing the view run for every source, including after an early return
        // from play.
        this.videoView.stopPlayback();
        this.videoView.release(true);
    }

    private void postEvent(String name) {
        EventBus.getDefault().post(new EventVeido(name));
    }

    private void downloadVideo(String url) {
        Trace.logError("begin download " + url);

        // FileDownloader must be set up before getImpl is used, so setup runs on every download.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("pending " + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("progress " + soFarBytes + "," + totalBytes);
                        // topOnLoading is posted again on each progress callback, so listeners
                        // receive repeated loading events during one download.
                        postEvent("topOnLoading");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Trace.logError("completed " + task.getTargetFilePath());
                        // The converted path is getTargetFilePath() with "mp4" appended. For example, "clip"
                        // becomes "clipmp4". An existing file at that path is played without
                        // converting again.
                        String mp4VideoPath = task.getTargetFilePath() + "mp4";
                        File videoFile = new File(mp4VideoPath);
                        if (!videoFile.exists()) {
                            VideoUtils.convertToMp4(new File(task.getTargetFilePath()), videoFile);
                        }
                        videoView.setVideoPath(mp4VideoPath);
                        videoView.start();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("paused " + soFarBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Trace.logError("error " + e.getMessage());
                        // Among the download callbacks, only this one reports topOnError; pending,
                        // paused and warn just log.
                        postEvent("topOnError");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Trace.logError("warn");
                    }
                })
                .start();
    }
}
