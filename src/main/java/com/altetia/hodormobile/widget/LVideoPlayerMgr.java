/*
 * Plays a live H.264 stream in a TextureView that it creates inside the layout's texture
 * container, and also handles talkback audio, snapshots and a once-a-second throughput event. The
 * constructor registers this object as the NetWorkManager delegate, so incoming frames arrive in
 * onVideoData. There they are counted in byteCount and handed to an H264Decoder, which exists only
 * between the texture's available and destroyed callbacks. startLive starts a one-second ticker
 * that turns byteCount into KB/s posted on EventBus, then connects through the provider found by
 * device id. stop saves a snapshot, disposes the ticker, stops the connection and ends any
 * talkback encoder.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventLvSteamSpeed;
import com.altetia.hodormobile.p2p.H264Decoder;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.NetWorkManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.altetia.hodormobile.p2p.ThreadAudioEncoding;
import com.altetia.hodormobile.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LVideoPlayerMgr implements TextureView.SurfaceTextureListener, NetWorkManager.NetWorkManagerDelegate {
    private P2PProvider provider;
    private ThreadAudioEncoding audioEncoder;
    private Context context;
    private FrameLayout container;
    private View rootView;
    private TextureView textureView;
    /**
     * One-shot flag: set to true on construction and on each live connect, then cleared by the
     * first drawn frame so that loading and start are sent only once.
     */
    private boolean needStartEvents = true;
    /**
     * Starts true and is passed to connect, so a new connection begins muted unless setMute
     * changed it first.
     */
    private boolean muted = true;
    private SurfaceTexture surfaceTexture = null;
    private H264Decoder decoder = null;
    private int channel;
    /**
     * Key handed to PathUtils to build the snapshot file path; it is null until setSavePath is
     * called.
     */
    private String savePath;
    /**
     * Bytes received since the last tick: onVideoData adds to it, and both the ticker and stop
     * reset it to zero.
     */
    private Integer byteCount=0;
    private Disposable speedSubscription;
    /**
     * A single event object reused for every tick; only its speed value is overwritten before each
     * post.
     */
    private EventLvSteamSpeed speedEvent=new EventLvSteamSpeed();

    public LVideoPlayerMgr(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.container = this.rootView.findViewById(R.id.texture_rootview);
        initTextureView();
        NetWorkManager.getInstance().setDelegate(this);
    }

    private void initTextureView() {
        // Clearing the container first leaves exactly one TextureView in it, and the listener set
        // below is what later creates and releases the decoder.
        container.removeAllViews();
        textureView = new TextureView(context);
        container.addView(textureView);
        textureView.setSurfaceTextureListener(this);
        textureView.setVisibility(View.GONE);
        textureView.setVisibility(View.VISIBLE);
    }

    public void startLive(String sn, int channel, String devId) {
        // just(0) delayed by one second and repeated emits once per second; map reads and zeroes
        // byteCount, giving kilobytes over that second, e.g. 51200 bytes gives 51200/1024 = 50.0.
        speedSubscription=Observable.just(0).delay(1L, TimeUnit.SECONDS).repeat().map((Function<Integer, Float>) integer -> {
            float f = byteCount/1024f;
            byteCount =0 ;
            return f;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Float>() {
            @Override
            public void accept(Float speed) throws Exception {
                EventBus.getDefault().post(speedEvent.setSpeed(speed.floatValue()));
            }
        });
        container.setVisibility(View.VISIBLE);
        Trace.logError("直播 start");
        this.channel = channel;
        // Only an empty sn leads to a connection; otherwise only the ticker and the container's
        // visibility change. If no provider is registered for devId, the method returns without
        // connecting.
        if (TextUtils.isEmpty(sn)) {
            provider = HodorManager.providers.get(devId);
            if (provider == null) return;
            // Re-armed so the first frame drawn on this connection sends the loading and start
            // events again.
            needStartEvents = true;
            NetWorkManager.getInstance().connect(provider, muted);
        }
    }

    public void startTalkback(String savePath) {
        // Any running encoder is stopped first, so at most one talkback thread uses the provider.
        stopTalkbackEncoder();
        // Without a provider from startLive, no encoder is started, but the start event is still
        // sent.
        if (provider != null) {
            audioEncoder = new ThreadAudioEncoding(provider, savePath);
            audioEncoder.start();
        }
        sendEvent(VideoPlayerView.EVENT_ON_START_TALK_BACK);
    }

    public void stopTalkback() {
        stopTalkbackEncoder();
        sendEvent(VideoPlayerView.EVENT_ON_STOP_TALK_BACK);
    }

    public void stop() {
        Trace.logError("直播 stop");
        // The snapshot is taken first, while the texture still shows the stream; its exceptions
        // are only logged so the rest of stop still runs.
        try{
            saveSnapshot();
        }catch (Exception e){
            Trace.logError(e);
        }
        // The ticker is disposed only if it exists and is still live, and the counter is zeroed so
        // the next session's first reading starts clean.
        if (speedSubscription!=null&&!speedSubscription.isDisposed()) speedSubscription.dispose();
        byteCount =0 ;
        NetWorkManager.getInstance().stop(provider);
        stopTalkbackEncoder();
    }

    public void saveSnapshot() {
        // Samples 20 random pixels and saves the frame only if at least one differs from opaque
        // black; if all 20 samples are Color.BLACK, nothing is written.
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            Log.e("VideoPlayerView", "bitmap is null");
            return;
        }
        int checkSize = 20; //检查哪怕有一个像素不是黑色，就算是有画面
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Random random = new Random();
        boolean hasCap = false;
        for (int i = 0; i < checkSize; i++) {
            int color = bitmap.getPixel(random.nextInt(width), random.nextInt(height));
            if (color != Color.BLACK) {
                hasCap = true;
                break;
            }
        }

        if (hasCap) {
            // The target path comes from PathUtils, keyed by savePath.
            FileUtils.saveBitmap(bitmap, PathUtils.getInstance().getBackgroundPicPath(savePath));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Trace.verbose("onSurfaceTextureAvailable");
        // Frames received before this point are dropped, because onVideoData decodes only while
        // decoder is non-null.
        surfaceTexture = surface;
        // The decoder renders straight onto a Surface that wraps this texture.
        decoder = new H264Decoder(new Surface(surfaceTexture));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Trace.verbose("onSurfaceTextureDestroyed");
        // Nulling the decoder makes onVideoData stop decoding, and returning true tells
        // TextureView to release the SurfaceTexture itself.
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Trace.verbose("onSurfaceTextureUpdated");
        // Fires on the first frame drawn after construction or after startLive re-arms the flag,
        // sending loading and then start.
        if (needStartEvents) {
            needStartEvents = false;
            sendEvent(VideoPlayerView.EVENT_ON_LOADING);
            sendEvent(VideoPlayerView.EVENT_ON_START);
        }
    }

    @Override
    public void onVideoData(byte[] videoData, int length) {
        Log.e("TAG", "transferVideoData --> " + length);
        // The rate counter sums the frame lengths, and the ticker reads it.
        byteCount+=length;
        Trace.logDebug("speed avframe" + videoData.length + "    " + length);
        if (decoder != null) {
            decoder.decode(videoData, length);
        }

    }

    private void sendEvent(String eventName) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("error", null);

        switch (eventName) {
            case VideoPlayerView.EVENT_ON_STOP_TALK_BACK:

            default:

                break;
        }

    }

    /**
     * stopEncoding is called before interrupt; if either throws, the error is logged and the field
     * keeps the old encoder.
     */
    private void stopTalkbackEncoder() {
        try {
            if (audioEncoder != null) {
                audioEncoder.stopEncoding();
                audioEncoder.interrupt();
                audioEncoder = null;
            }
        } catch (Exception e) {
            Trace.logError("stopTalkbackEncoder exception:" + e.getMessage());
        }
    }

    public void setMute(boolean muted) {
        // The value is kept for the next connect and is also applied to the current connection at
        // once.
        this.muted = muted;
        NetWorkManager.getInstance().setMute(this.muted);
    }

    public boolean savePicture() {
        Log.e("VideoPlayerView", "savePicture");
        return saveBitmap(textureView);
    }

    /**
     * Writes the current frame as a timestamp-named PNG under Pictures in external storage, then
     * runs a media scan and sends the save event. It returns false if there is no bitmap or the
     * file cannot be opened or written; the quality value 90 has no effect on PNG output.
     */
    private boolean saveBitmap(TextureView view) {
        String path = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + Utils.currentTimestamp() + ".png";
        Bitmap bitmap = view.getBitmap();
        if (bitmap == null) {
            Log.e("VideoPlayerView", "bitmap is null");
            return false;
        }
        OutputStream fOut = null;
        File file = new File(path);
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
            Utils.scanMediaFile(context, file);
            sendEvent(VideoPlayerView.EVENT_ON_SAVE_PICTURE);
        } catch (FileNotFoundException e) {
            Log.e("VideoPlayerView", "FileNotFoundException");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Log.e("VideoPlayerView", "IOException");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void setSavePath(String path) {
        savePath = path;
    }
}
