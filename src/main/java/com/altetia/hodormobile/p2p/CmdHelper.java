/*
 * Builds command lists for a device, sends each through HodorManager.sendCommand, and turns the
 * asynchronous reply into an RxJava Observable. Every command is a map holding a data list plus sn
 * and uid, and sometimes a timeout. Most methods treat a String reply as an error message and
 * anything else as a List whose entries are read by position. Version replies are cached per sn in
 * versionCache and camera info replies in camInfoList. The cached getters serve those entries
 * until a forced call, clearCache or unBindCam replaces or drops them. The command itself runs
 * when the Observable is subscribed, while the cache checks in getHubVersion and getCamVersion run
 * when the method is called.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.data.internal.util.Mapper;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.CamVersion;
import com.altetia.hodormobile.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.p2p.p2pmodol.HubVersion;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Every method reads and writes the same versionCache and camInfoList, so state left by one call
 * is what the next cached call sees.
 */
@Singleton
public class CmdHelper {
    /**
     * Holds the last CmdHelper constructed; getInstance returns null until a constructor has run.
     */
    private static CmdHelper instance;
    @Inject
    HodorManager hodorManager;
    /**
     * Holds version replies keyed by sn; one key holds either a HubVersion or a CamVersion, and
     * both cached getters return whatever was stored last for that sn.
     */
    Map<String, DeviceVer> versionCache = new ConcurrentHashMap<>();
    /**
     * Set to sn by startLv and reset to null by stopLv, each only after a non-String reply.
     */
    private String liveStreamMac;
    /**
     * Holds camera info from getCamInfo, looked up by sn through Mapper. Getters hand out copies,
     * while setMonitor edits entries in place and unBindCam removes them.
     */
    private List<CamInfoP2p> camInfoList = new ArrayList<>();

    @Inject
    public CmdHelper() {
        // The constructor runs before member injection, so hodorManager is still null here and
        // when getInstance is first read.
        instance = this;
    }

    public static CmdHelper getInstance() {
        return instance;
    }

    /**
     * Afterwards getCachedCamInfo fails with "no devices", and the other cached getters query the
     * device again.
     */
    public void clearCache() {
        camInfoList.clear();
        versionCache.clear();
    }

    /**
     * Asks the device for an event list; a null time is replaced by the current Unix time in
     * seconds.
     */
    public Observable<List<EventInfo>> getEventList(final String sn, final String uid, final Integer time) {
        return Observable.create(new ObservableOnSubscribe<List<EventInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EventInfo>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                // Sends the entries 0x9, 0x2, the time and 0xf, in that order.
                List list = new ArrayList();
                list.add(0x9);
                list.add(0x2);
                // Integer division drops the milliseconds: a currentTimeMillis of 1234567 gives
                // 1234.
                list.add(time == null ? (int) (System.currentTimeMillis() / 1000) : time);
                list.add(0xf);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                Trace.logDebug("getEventList  : start");
                // Nothing here sets schedulers, so the emission runs on whatever thread
                // HodorManager calls back on.
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        // A String reply is the failure message: it becomes the error and no
                        // parsing is attempted.
                        if (result instanceof String) {
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }
                        List<EventInfo> events = new ArrayList<>();
                        List list = (List) result;
                        // Entries 0 and 1 are skipped and the rest are read as (String, Integer)
                        // pairs. Example: a 7-entry reply gives cmdSize 3, so i takes the values 0
                        // and 1 and reads indices 2,3 and 4,5; the odd seventh entry is ignored.
                        int cmdSize = list.size() / 2;
                        for (int i = 0; i < cmdSize - 1; i++) {
                            // EventInfo gets the Integer at the odd index first and the String at
                            // the even index second, plus uid; any other types fail the casts
                            // inside the callback.
                            events.add(new EventInfo((Integer) list.get(2 * (i + 1) + 1),
                                    (String) list.get(2 * (i + 1)), uid));
                        }
                        Trace.logDebug("getEventList  : " + result.toString());
                        // Emits once and never completes, so operators that wait for completion do
                        // not finish on this stream.
                        emitter.onNext(events);
                    }
                });
            }
        });
    }

    /**
     * Sends 0x9, 0x3, camMac and timestamp. Any reply, including a String, is logged and reported
     * as true, and the stream never completes.
     */
    public Observable<Boolean> playSdCard(final String sn, final String camMac, final String uid, final Integer timestamp) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x9);
                list.add(0x3);
                list.add(camMac);
                list.add(timestamp);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("playSdCard  : " + result.toString());
                        emitter.onNext(true);
                    }
                });
            }
        });
    }

    /**
     * Builds the same command and handles the reply exactly as playSdCard does.
     */
    public Observable<Boolean> playSdCard2(final String sn, final String camMac, final String uid, final Integer timestamp) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x9);
                list.add(0x3);
                list.add(camMac);
                list.add(timestamp);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("playSdCard  : " + result.toString());
                        emitter.onNext(true);
                    }
                });
            }
        });
    }

    /**
     * The cache check happens at call time: with a cached value and isForce false, it returns that
     * value and no command is ever sent.
     */
    public Observable<DeviceVer> getHubVersion(final String sn, final String uid, boolean isForce) {
        if (versionCache.get(sn) != null && !isForce) {
            return Observable.just(versionCache.get(sn));
        }
        return Observable.create(new ObservableOnSubscribe<DeviceVer>() {
            @Override
            public void subscribe(final ObservableEmitter<DeviceVer> emitter) throws Exception {
                // Removed at subscription, so a failed refresh leaves nothing cached for sn.
                versionCache.remove(sn);
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x9);
                list.add(0x8);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("checkHubCmd  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }
                        // The reply needs at least 14 entries; entries 2 to 7 and 8 to 13 are each
                        // joined into one string.
                        List list = (List) result;
                        // Values are joined with no separator: entries 1, 2, 0, 0, 3, 4 give
                        // "120034", so a two-digit entry reads like two one-digit ones.
                        String currentVersion = list.get(2).toString() + list.get(3).toString()
                                + list.get(4).toString() + list.get(5).toString()
                                + list.get(6).toString() + list.get(7).toString();

                        String latestVersion = list.get(8).toString() + list.get(9).toString()
                                + list.get(10).toString() + list.get(11).toString()
                                + list.get(12).toString() + list.get(13).toString();
                        HubVersion hubVersion = new HubVersion(currentVersion, latestVersion);
                        // Cached before emitting, so a subscriber reacting in onNext already finds
                        // it in versionCache.
                        versionCache.put(sn, hubVersion);
                        emitter.onNext(hubVersion);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Sends a hub update carrying name and version; the reply only matters as far as whether it is
     * a String.
     */
    public Observable<Boolean> updateHubSoftware(final String sn, final String uid, final String name, final String version) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x9);
                list.add(0x9);
                list.add('\0');
                // name is padded with zeros to 64 entries, followed by the zero-terminated version
                for (int i = 0; i < 64; i++) {
                    if (i >= name.length()) {
                        // Padding is Integer 0 while name characters are Character, so the list
                        // mixes boxed types. Example: name "ab" adds 'a', 'b' and 62 zeros; a name
                        // longer than 64 characters is cut to its first 64.
                        list.add(0);
                    } else {
                        list.add(name.charAt(i));
                    }
                }
                for (int i = 0; i < version.length(); i++) {
                    list.add(version.charAt(i));
                }
                // Total length is 3 + 64 + version.length() + 1, which is 72 for a four-character
                // version.
                list.add('\0');
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateHubSoftware" + result.toString());
                        if (result instanceof String) {
                            // A String reply is reported as the fixed message "timeout", whatever
                            // text the reply carried.
                            emitter.onError(new Throwable("timeout"));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Serves the cached version when one is stored for sn.
     */
    public Observable<DeviceVer> getHubVersion(String sn, String uid) {
        return getHubVersion(sn, uid, false);
    }

    /**
     * Returns a copy, so callers cannot change the cached entry; without an entry it fails with
     * "no devices" and sends nothing.
     */
    public Observable<CamInfoP2p> getCachedCamInfo(String sn, String uid) {
        if (Mapper.contains(camInfoList, sn)) {
            CamInfoP2p p2p = camInfoList.get(Mapper.indexOf(camInfoList, sn));
            return Observable.just(p2p.copy());
        } else {
            return Observable.error(new Exception("no devices"));
        }
    }

    /**
     * isForce skips the cache; both paths pass a timeout of 0x2, as getCamInfoDefault does.
     */
    public Observable<CamInfoP2p> getCamInfo(String sn, String uid, boolean isForce) {
        if (isForce) {
            return getCamInfo(sn, uid, 0x2);
        } else {
            return getCamInfoWithCache(sn, uid, 0x2);
        }
    }

    public Observable<CamInfoP2p> getCamInfo(String sn, String uid, Integer timeout) {
        // The take(timeout) at the end caps how many items pass through, not how long to wait. The
        // body emits one item, so any value of 1 or more lets it through, while 0 completes
        // without emitting.
        return Observable.create(new ObservableOnSubscribe<CamInfoP2p>() {
            @Override
            public void subscribe(final ObservableEmitter<CamInfoP2p> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x3);
                list.add(0x3);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("getCamInfo  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new RuntimeException((String) result));
                            emitter.onComplete();
                            return;
                        }
                        List list = (List) result;
                        // Reads entries 2 to 7 as Byte, Byte, Integer, Byte, Byte and Short; other
                        // types, or a reply shorter than eight entries, throw inside the callback.
                        CamInfoP2p info = new CamInfoP2p(sn, ((Byte) list.get(2)).byteValue(),
                                ((Byte) list.get(3)).byteValue(), ((Integer) list.get(4)).intValue(),
                                ((Byte) list.get(5)).byteValue(), ((Byte) list.get(6)).byteValue(),
                                ((Short) list.get(7)).shortValue());
                        // An entry equal under CamInfoP2p.equals is removed first, so the fresh
                        // reply replaces it at the end of the list instead of adding a second one.
                        if (camInfoList.contains(info)) {
                            camInfoList.remove(camInfoList.indexOf(info));
                        }
                        camInfoList.add(info);
                        // Emits a copy, so subscribers cannot change the cached entry.
                        emitter.onNext(info.copy());
                        emitter.onComplete();
                    }
                });
            }
        }).take(timeout);
    }

    /**
     * Uses a timeout of 0x2, as getCamInfo(sn, uid, boolean) does.
     */
    public Observable<CamInfoP2p> getCamInfoDefault(String sn, String uid) {
        // Serves the cached copy when there is one, and otherwise queries the device.
        return getCamInfoWithCache(sn, uid, 0x2);
    }

    /**
     * Yields one item: the cached copy when camInfoList has sn, otherwise the device reply.
     */
    public Observable<CamInfoP2p> getCamInfoWithCache(String sn, String uid, Integer timeout) {
        Trace.logDebug("getCamInfo  " + sn + "   " + (Mapper.contains(camInfoList, sn) ?
                camInfoList.get(Mapper.indexOf(camInfoList, sn)) + "" : " "));

        Observable<CamInfoP2p> infoObservable = Mapper.contains(camInfoList, sn) ?
                Observable.just(camInfoList.get(Mapper.indexOf(camInfoList, sn)).copy())
                : Observable.empty();

        // concat subscribes to getCamInfo only after the cached source completes, and elementAt(0)
        // stops at the first item, so a cached entry means no command is sent. Without an entry, a
        // String reply surfaces as an error. Work is subscribed on the io scheduler and results
        // arrive on the Android main thread.
        return Observable.concat(infoObservable, getCamInfo(sn, uid, timeout))
                .elementAt(0L)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Expects versionCache to hold a CamVersion for sn, as getCamVersion stores. A missing entry
     * makes setVersion throw NullPointerException, and a cached HubVersion fails the cast.
     */
    public void setCamVersion(String sn, String version) {
        CamVersion camVersion = (CamVersion) versionCache.get(sn);
        camVersion.setVersion(version);
        // The object was changed in place, so this put re-stores the same reference.
        versionCache.put(sn, camVersion);
    }

    /**
     * Returns the cached version unless isForce is set or nothing is cached; the check reads the
     * cache at call time.
     */
    public Observable<DeviceVer> getCamVersion(String sn, String uid, boolean isForce) {
        if (versionCache.get(sn) != null && !isForce) {
            return Observable.just(versionCache.get(sn));
        }
        // Unlike getHubVersion, the old entry is removed when this method is called, before anyone
        // subscribes.
        versionCache.remove(sn);
        return Observable.create(new ObservableOnSubscribe<DeviceVer>() {
            @Override
            public void subscribe(final ObservableEmitter<DeviceVer> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x3);
                list.add(0);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object backData) {
                        if (backData instanceof String) {
                            emitter.onError(new Exception((String) backData));
                            emitter.onComplete();
                            return;
                        }
                        // The reply needs at least five entries; entries 3 and 4 are read through
                        // toString, so their boxed type does not matter.
                        List reply = (List) backData;
                        // Entry 3 is the hardware version and entry 4 the software version;
                        // CamVersion takes them in the reverse order.
                        String hardwareVersion = reply.get(3).toString();
                        String softwareVersion = reply.get(4).toString();
                        CamVersion version = new CamVersion(softwareVersion, hardwareVersion);

                        versionCache.put(sn, version);
                        Trace.logDebug("getInfoNetCmd  : " + backData.toString());
                        emitter.onNext(version);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Sends a camera update with a 60 timeout entry and reports true only for a reply that passes
     * the checks below.
     */
    public Observable<Boolean> updateCamSoftware(final String sn, final String uid, String version) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x1);
                list.add(0x6);
                list.add('\0');
                // version is padded with Integer zeros to 64 entries and cut if longer; unlike
                // updateHubSoftware, no trailing '\0' follows. Example: "1.2" adds '1', '.', '2'
                // and 61 zeros.
                for (int i = 0; i < 64; i++) {
                    if (i >= version.length()) {
                        list.add(0);
                    } else {
                        list.add(version.charAt(i));
                    }
                }
                // Goes to HodorManager with the command; startLv and unBindCam pass 3 and 20, and
                // the other commands add no timeout key.
                map.put("timeout", 60);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateCamSoftware back" + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        List list = (List) result;
                        // Only a reply of the success length has the entries read here.
                        if (list.size() == 0x5) {
                            Trace.logDebug("updateCamSoftware back" + (Integer.valueOf(list.get(2)
                                    .toString()) == 1) + ((((Byte) list.get(3)).byteValue() & 0xff) == 6));
                        }
                        // Entry 2 must be 1 both when parsed from its text and when cast to Byte.
                        // Entry 3 is made unsigned with & 0xff before comparing to 6, so a byte of
                        // -122 counts as 134, not 6.
                        if (list != null && list.size() == 0x5
                                && Integer.valueOf(list.get(2).toString()) == 1
                                && ((((Byte) list.get(3)).byteValue() & 0xff) == 6)
                                && ((((Byte) list.get(2)).byteValue() & 0xff) == 1)) {
                            emitter.onNext(true);
                        } else {
                            // Any other reply, including a five-entry one with different values,
                            // fails as "update fail".
                            emitter.onError(new Exception("update fail"));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Sends 0x1, 0x2, 0x6, 0x3, 0 with a timeout of 3, then records sn in liveStreamMac on
     * success. It emits true without ever completing and sets no schedulers.
     */
    public Observable<Boolean> startLv(final String sn, final String uid) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x1);
                list.add(0x2);
                list.add(0x6);
                list.add(0x3);
                list.add(0);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                map.put("timeout", 3);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        liveStreamMac = sn;
                        Trace.logDebug("startLvCmd  : " + result.toString());
                        emitter.onNext(true);
                    }
                });
            }
        });
    }

    /**
     * Sends 0x1, 0x3, clears liveStreamMac on success and emits true without completing. Unlike
     * startLv, it subscribes on the io scheduler and delivers on the Android main thread.
     */
    public Observable<Boolean> stopLv(String sn, String uid) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x1);
                list.add(0x3);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        liveStreamMac = null;
                        Trace.logDebug("stopLvCmd  : " + result.toString());
                        emitter.onNext(true);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends 0x2, 0x11 and then 1 or 0 for pirState.
     */
    public Observable<Boolean> setMonitor(final String sn, final String uid, final boolean pirState) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x2);
                list.add(0x11);
                list.add(pirState ? 1 : 0);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object backData) {
                        if (backData instanceof String) {
                            emitter.onError(new Exception((String) backData));
                            emitter.onComplete();
                            return;
                        }
                        // Edits the cached entry in place, so later cached reads copy the new
                        // pirState without another query; with no cached entry, only the device
                        // changes.
                        if (Mapper.contains(camInfoList, sn)) {
                            CamInfoP2p camInfoP2p = camInfoList.get(Mapper.indexOf(camInfoList, sn));
                            camInfoP2p.pirState = pirState ? 1 : 0;
                        }
                        // Completes before logging, so the log line runs after subscribers have
                        // handled the result.
                        emitter.onNext(true);
                        emitter.onComplete();
                        Trace.logDebug("setMonitor : " + backData.toString());
                    }
                });
            }
        });
    }

    /**
     * quality 0, 1 and 2 map to 0x3, 0x6 and 0x9; any other value falls back to 0x6, the same as 1.
     */
    public Observable<String> queryMode(String sn, String uid, int quality) {
        // The reply content is never read; success emits the same fixed string each time.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                // Sends 0x2, 0, the quality code, 0x3, 0. Example: quality 2 sends 0x2, 0, 0x9,
                // 0x3, 0.
                list.add(0x2);
                list.add(0);
                switch (quality) {
                    case 0:
                        list.add(0x3);
                        break;
                    case 1:
                        list.add(0x6);
                        break;
                    case 2:
                        list.add(0x9);
                        break;
                    default:
                        list.add(0x6);
                        break;
                }
                list.add(0x3);
                list.add(0);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object backData) {
                        if (backData instanceof String) {
                            emitter.onError(new Exception((String) backData));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext("123213");
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends 0x1, 0 and, like queryMode, emits a fixed string on success instead of parsing the
     * reply. The reply is logged before the String check, so failures are logged too.
     */
    public Observable<String> queryCamInfo(String sn, String uid) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x1);
                list.add(0);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object backData) {
                        Trace.logDebug("getCamInfo  : " + backData.toString());
                        if (backData instanceof String) {
                            emitter.onError(new Exception((String) backData));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext("123213");
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Sends 0x1, 0x7 with a timeout of 20. On success it drops sn from camInfoList, so
     * getCachedCamInfo fails and getCamInfoWithCache queries again; versionCache is left as it
     * was.
     */
    public Observable<String> unBindCam(final String sn, final String uid) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                List list = new ArrayList();
                list.add(0x1);
                list.add(0x7);
                map.put("data", list);
                map.put("sn", sn);
                map.put("uid", uid);
                map.put("timeout", 20);
                hodorManager.sendCommand(map, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object backData) {
                        Trace.logDebug("unBindCam(String cam_mac, String uid)  : " + backData.toString());
                        if (backData instanceof String) {
                            emitter.onError(new Exception((String) backData));
                            emitter.onComplete();
                            return;
                        }
                        if (Mapper.contains(camInfoList, sn)) {
                            camInfoList.remove(Mapper.indexOf(camInfoList, sn));
                        }
                        emitter.onNext("123213");
                        emitter.onComplete();
                    }
                });
            }
        });
    }

}
