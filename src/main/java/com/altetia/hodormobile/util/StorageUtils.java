/*
 * Places event videos under a camstore/eventVideos folder on external storage, each named by its
 * video id plus .mp4, and fills them by download and conversion. downloadVideo and downloadVideos
 * return cold Observables: on subscribe they clear old targets and start FileDownloader tasks, and
 * each completed download goes to convertInThread, which converts it to MP4 on a new thread,
 * registers it with MediaStore and emits true. An AtomicInteger shared by those threads counts
 * conversions left; the one that drops it to zero completes the stream. copyFileToMedia copies and
 * registers synchronously, and saveFile appends bytes to the external cache.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StorageUtils {

    /**
     * Returns the camstore folder under the external storage root, creating it when missing; a
     * plain file with that name is deleted first so mkdir can make the folder.
     */
    public static File getAppDir(){
         File appDir = new File(Environment.getExternalStorageDirectory(),"camstore");
        if (appDir.exists()) {
            if (appDir.isDirectory())
                return appDir;
            else
                appDir.delete();
        }
        appDir.mkdir();
        return appDir;
    }

    /**
     * Null or empty videoid returns null; otherwise the eventVideos folder is created if missing
     * and "abc" maps to camstore/eventVideos/abc.mp4, a file not created here.
     */
    public static File getEventVideoFile(String videoid) {
        File ret = null;
        if ( !TextUtils.isEmpty(videoid)) {
            File videofolder = new File(getAppDir(), "eventVideos");
            if (!videofolder.exists()) {
                videofolder.mkdir();
            }
            ret = new File(videofolder, videoid + ".mp4");
        }
        return ret;
    }


    /**
     * The stream opens in append mode, so two calls with the same key leave both payloads in the
     * file. Empty key or null data does nothing, and failures are only logged.
     */
    public static void saveFile(String key, byte[] res) {
        if (!TextUtils.isEmpty(key) && res != null) {
            File cacheDir = BaseApplication.getInstance().getExternalCacheDir();
            File file = new File(cacheDir, key);
            try {
                FileOutputStream out = new FileOutputStream(file, true);
                BufferedOutputStream bos = new BufferedOutputStream(out);
                bos.write(res);
                // The flush moves buffered bytes into out before out is closed directly; closing
                // out alone would lose them.
                bos.flush();
                out.close();

                Trace.logError("saveFile success " + key + ",dataLength:" + res.length);
            } catch (Exception e) {
                Trace.logError("saveFile exception " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * One conversion, so a counter of 1 lets that one finish complete the emitter.
     */
    private static void convertAndNotify(File src,File dst,Context context,ObservableEmitter<Boolean>emitter ){
        convertInThread(src,dst,context,emitter,new AtomicInteger(1));
    }


    /**
     * Runs conversion and the MediaStore insert on a new thread. left counts the conversions still
     * to finish; the one that brings it to 0 completes the emitter.
     */
    private static void convertInThread(final File src, final File dst, final Context context, final ObservableEmitter<Boolean> emitter
            , final AtomicInteger left) {
        // Runs off the caller's thread, so the download listener returns at once and later
        // downloads can proceed while this one converts.
        new Thread() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void run() {
                super.run();
                try {
                    VideoUtils.convertToMp4(src, dst);
                    Utils.insertVideoToMediaStore(context, dst);
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    emitter.onNext(true);
                    if (left.decrementAndGet() == 0) {
                        emitter.onComplete();
                    }
                }
            }
        }.start();
    }

    /**
     * Synchronous counterpart to the download path; dstname must be non-empty, since
     * getEventVideoFile returns null otherwise. The old file is deleted so the copy starts fresh,
     * then the result is registered with MediaStore.
     */
    public static void copyFileToMedia(String src,String dstname, Context context) {
        File dst = getEventVideoFile(dstname);
        if (dst.exists()) {
            dst.delete();
        }

        FileUtils.copyFile(src, dst);
        Utils.insertVideoToMediaStore(context,dst);
    }

    /**
     * Nothing starts until subscription, and each subscription starts a new download for the same
     * destination. The stream emits one true after conversion and then completes, or ends with
     * onError when the download fails; paused and warn are only logged and do not end it.
     */
    public static Observable<Boolean> downloadVideo(final String downLoadUrl, final Context context, final String videoId) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                final File dst = getEventVideoFile(videoId);
                if (dst.exists()) {
                    dst.delete();
                }

                Trace.logError("begin download " + downLoadUrl);
                // setup must run before getImpl hands out the downloader.
                FileDownloader.setup(context);
                FileDownloader.getImpl().create(downLoadUrl)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                Trace.logError("pending " + soFarBytes + "," + totalBytes);
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                Trace.logError("progress " + soFarBytes + "," + totalBytes);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                Trace.logError("completed " + task.getTargetFilePath());
                                // The raw download sits at the library's own target path; only the
                                // converted copy lands in dst.
                                File src = new File(task.getTargetFilePath());
                                convertAndNotify(src,dst,context,emitter);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                Trace.logError("paused " + soFarBytes);
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                Trace.logError("error " + e.getMessage());
                                emitter.onError(e);
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                Trace.logError("warn");
                            }
                        }).start();
            }
        });
    }

    /**
     * downloadArray and idArray are parallel lists: the URL at index i is saved as the video for
     * idArray at i, so idArray needs at least as many entries as downloadArray. Emits one true per
     * conversion attempt and completes after the last; with an empty downloadArray no task runs
     * and nothing completes the stream.
     */
    public static Observable<Boolean> downloadVideos(final List<String> downloadArray, final Context context, final List<String> idArray) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final ObservableEmitter<Boolean> source) throws Exception {
                // Serialized, since the conversions emit from threads of their own.
                final ObservableEmitter<Boolean> emitter = source.serialize();
                // Destinations are resolved and cleared by index before any download can complete.
                final List<File> dstArray = new ArrayList<>();
                for (String videoId : idArray) {
                    final File dst = getEventVideoFile(videoId);
                    if (dst.exists()) {
                        dst.delete();
                    }
                    dstArray.add(dst);
                }

                FileDownloader.setup(context);
                FileDownloadListener listener = new FileDownloadListener() {

                    // Counts the conversions still to finish across the whole queue. The last one
                    // to finish is the one that completes the stream.
                    final AtomicInteger left = new AtomicInteger(downloadArray.size());

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("pending " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("progress " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Trace.logError("completed " + task);
                        File src = new File(task.getTargetFilePath());
                        // the tag holds the task's index in the download list
                        int id = (int) task.getTag();
                        File dst = dstArray.get(id);
                        // Each conversion runs on its own thread; the last to finish completes the
                        // stream.
                        StorageUtils.convertInThread(src, dst, context, emitter, left);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("paused " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Trace.logError("error " + task + Log.getStackTraceString(e));
                        // A failure of any one task ends the whole stream with onError.
                        emitter.onError(e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Trace.logError("warn " + task);
                    }

                };
                FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                List<BaseDownloadTask> tasks = new ArrayList<>();
                for (int i = 0; i < downloadArray.size(); i++) {
                    BaseDownloadTask downloadTask = FileDownloader.getImpl().create(downloadArray.get(i));
                    // The Integer tag ties the completed callback back to the task's list index.
                    downloadTask.setTag(i);
                    tasks.add(downloadTask);
                }
                // Turns off progress callbacks for these tasks.
                queueSet.disableCallbackProgressTimes();
                // Each task gets one automatic retry before error is reported.
                queueSet.setAutoRetryTimes(1);
                // Downloads run one after another in list order; conversions can still overlap
                // with later downloads because each runs on its own thread.
                queueSet.downloadSequentially(tasks);
                queueSet.start();
            }
        });
    }
}
