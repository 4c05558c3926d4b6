package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;

/**
 * Stand-in for ijkplayer's IjkVideoView (tv.danmaku.ijk.media.example.widget.media), which is not
 * served here. A plain renderer view: it keeps the path it is given, and start() opens that file
 * as an MP4 (the app plays the MP4 files that VideoUtils writes), reports onLoading, then onStart,
 * and onStop when the clip's duration has passed on the main thread, or earlier on
 * stopPlayback(). A file that cannot be opened as an MP4 reports onStop without onStart. Nothing
 * is drawn.
 */
public class IjkVideoView extends View {

    public interface MooboxVideoCallback {
        void onStart();

        void onStop();

        void onLoading();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endOfClip = new Runnable() {
        @Override
        public void run() {
            stopPlayback();
        }
    };
    private String path;
    private boolean playing;
    private MooboxVideoCallback callback;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMooboxVideoCallback(MooboxVideoCallback callback) {
        this.callback = callback;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        if (callback != null) {
            callback.onLoading();
        }
        long durationMs = readDurationMs(path);
        if (durationMs < 0) {
            if (callback != null) {
                callback.onStop();
            }
            return;
        }
        playing = true;
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(endOfClip, durationMs);
    }

    public void stopPlayback() {
        handler.removeCallbacks(endOfClip);
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    /**
     * Lets go of the clip without a callback; with clearTargetState the path is dropped too.
     */
    public void release(boolean clearTargetState) {
        handler.removeCallbacks(endOfClip);
        playing = false;
        if (clearTargetState) {
            path = null;
        }
    }

    /**
     * The movie header's duration in milliseconds, or -1 when the file is not a readable MP4.
     */
    private static long readDurationMs(String path) {
        try (IsoFile isoFile = new IsoFile(path)) {
            MovieBox movieBox = isoFile.getMovieBox();
            if (movieBox == null || movieBox.getMovieHeaderBox() == null) {
                return -1;
            }
            MovieHeaderBox header = movieBox.getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return -1;
        }
    }
}
