/*
 * Turns device requests into RDT exchanges through HodorManager and maps the replies. A record
 * list reply is parsed into RdtRecordList. A thumbnail is returned from its cached path when the
 * file exists; otherwise it is downloaded, saved and its path emitted. A video thumbnail is saved
 * to a temporary file, converted to MP4 at the final path, and the temporary file is deleted.
 * getInstance returns the most recently constructed helper and is null before any is built.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.p2pmodol.DownloadThumbTimeRequestData;
import com.altetia.hodormobile.p2p.p2pmodol.GetRecodListRequestData;
import com.altetia.hodormobile.p2p.p2pmodol.RdtRecordList;
import com.altetia.hodormobile.util.VideoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RdtHelper {
    @Inject
    PathUtils pathUtils;
    private static RdtHelper instance;
    /**
     * Command codes passed to HodorManager.sendRdtData; each request data object is sent in its
     * toString form.
     */
    private final int recordListCmd = 2;
    private final int thumbTimeCmd = 5;
    private final int thumbCmd = 1;
    private final int videoThumbCmd = 3;

    @Inject
    RdtHelper() {
        instance = this;
    }

    public static RdtHelper getInstance() {
        return instance;
    }

    @Inject
    HodorManager hodorManager;

    public Observable<RdtRecordList> getRecordList(String deviceUid, String deviceId) {
        return hodorManager.sendRdtData(deviceUid, recordListCmd, new GetRecodListRequestData(deviceId).toString()).map(bs -> new RdtRecordList(bs));
    }

    public Observable<String> getThumbnail(String deviceUid, String deviceId, int secondOfDay) {
        String path = pathUtils.getEventPicPath(deviceId, secondOfDay);
        // The cache check runs when the method is called, not when the Observable is subscribed.
        if (new File(path).exists()) {
            return Observable.just(path);
        }
        return hodorManager.sendRdtData(deviceUid, thumbTimeCmd, new DownloadThumbTimeRequestData(deviceId, secondOfDay).toString()).flatMap(new Function<byte[], ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(byte[] bytes) throws Exception {
                // The save result is only logged; the path is emitted even if saving failed.
                Trace.logError("" + FileUtils.saveBytes(bytes, path));
                return Observable.just(path);
            }
        });
    }

    public Observable<String> getVideoThumbnail(String deviceUid, String deviceId, int secondOfDay) {
        String path = pathUtils.getEventPath(deviceId, secondOfDay);
        if (new File(path).exists()) {
            return Observable.just(path);
        }

        return hodorManager.sendRdtData(deviceUid, thumbCmd, new DownloadThumbTimeRequestData(deviceId, secondOfDay).toString()).flatMap(new Function<byte[], ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(byte[] bytes) throws Exception {
                // The temporary name is the final path with "264" appended and no separator.
                FileUtils.saveBytes(bytes, path + "264");
                return Observable.just(path + "264");
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String tempPath) throws Exception {
                File temp = new File(tempPath);
                // The conversion runs inside map, on whatever scheduler the chain runs on. The
                // temporary file is deleted afterwards, and the delete result is ignored.
                VideoUtils.convertToMp4(temp,new File(path));
                temp.delete();
                return path;
            }
        });
    }
}
