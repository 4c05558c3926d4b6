/*
 * Implements the user-data calls on top of WebService. This singleton keeps the cam list, the hub
 * list and the version response in memory, and keeps the time zone list in the user cache
 * repository that CurrentAccountInfo exposes. The list getters refetch when forced or when their
 * cached list is empty, and addHub and removeHub force both lists to reload after the server call.
 * Calls that depend on the account read it from CurrentAccountInfo and notify listeners after
 * changing it, while logout clears only the cam and hub lists.
 */
package com.altetia.hodormobile.data;

import android.content.Context;
import android.text.TextUtils;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.account.ChangeNameRequestBody;
import com.altetia.hodormobile.data.internal.model.account.TimeZoneResponse;
import com.altetia.hodormobile.data.internal.model.account.UpdateTimeZoneRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.CamListResponse;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.FeedbackRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.HubListResponse;
import com.altetia.hodormobile.data.internal.model.cam.HubRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.VersionResponse;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.data.internal.util.ResponseFactory;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserServiceImpl implements UserService {

    /**
     * Replaced on each fetch and edited in place by renameCam. getCamList hands out copies, while
     * getHubList returns its list itself.
     */
    private List<CamInfo> cams = new ArrayList<>();
    private List<HubInfo> hubs = new ArrayList<>();
    /**
     * Holds the first VersionResponse fetched; both version lookups reuse it for the life of this
     * instance, and logout does not clear it.
     */
    private VersionResponse cachedVersion;
    private final WebService webService;
    private final CurrentAccountInfo currentAccountInfo;
    private final Context context;

     @Inject
     public UserServiceImpl(WebService webService, CurrentAccountInfo currentAccountInfo, Context context) {

        this.webService = webService;
        this.currentAccountInfo = currentAccountInfo;
        this.context = context;
    }

    @Override
    public Observable<List<CamInfo>> getCamList(boolean force) {
        Trace.logError("camListResponse0  " + cams.toString());
        // An empty cached list counts as not loaded, so an account with zero cams triggers a
        // server fetch on every call.
        if (cams.isEmpty() || force) {
            return webService.getCams(2).map((Function<CamListResponse, List<CamInfo>>) camListResponse -> {
                Trace.logError("camListResponse  " + camListResponse.getData().toString());
                return ResponseFactory.toCamInfoList(camListResponse);
            }).map((Function<List<CamInfo>, List<CamInfo>>) camInfos -> {
                     Trace.logError("caminfo  "+camInfos.toString());
                // Stores the server list and returns a copy, so callers cannot change the cache
                // through the returned list. The fetch runs on io and delivers on the Android main
                // thread, while the cached path emits on the subscribing thread.
                cams = camInfos;
                return new ArrayList<>(cams);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        Trace.logError("camListResponse4  " + cams.toString());
        return Observable.<List<CamInfo>>just(new ArrayList<>(cams));
    }

    @Override
    public Observable<List<HubInfo>> getHubList(boolean force) {
        if (force || hubs.size() == 0) {
            return webService.getHubs(1).map((Function<HubListResponse, List<HubInfo>>) hubListResponse -> {
                return ResponseFactory.toHubInfoList(hubListResponse);
            }).map((Function<List<HubInfo>, List<HubInfo>>) hubInfos -> {
                hubs = hubInfos;
                return hubInfos;
            });
        }
        // Unlike getCamList, this returns the cached list object itself, and the fetch branch
        // above sets no schedulers.
        return Observable.<List<HubInfo>>just(hubs);
    }

    @Override
    public Observable<List<TimeZoneInfo>> getTimeZoneList(boolean force) {
        // The key includes the locale tag, so each language has its own cached time zone list.
        final String cacheKey = "time_zone_info " + OSUtils.getLocaleTag();
        final String[] cacheKeys = new String[]{cacheKey};

        Observable<Account> accountObservable;
        //如果没有account，就请求个吧
        if (currentAccountInfo.getCurrentAccount().account.getUserID() == null) {
            accountObservable = loadAccount();
        } else {
            accountObservable = Observable.just(currentAccountInfo.getCurrentAccount().account);
        }

        if (force) {
            //强制刷新 就不需要Cache
            return accountObservable.flatMap((Function<Account, ObservableSource<List<TimeZoneInfo>>>) account -> fetchTimeZones(cacheKeys));
        } else {
            // concat subscribes to the cache read first, and elementAt(0) takes the first item, so
            // fetchTimeZones is subscribed only if the cache source completes without an item. For
            // example, a cached list is emitted at once and the network is never asked.
            return Observable.concat(
                    accountObservable.flatMap((Function<Account, ObservableSource<Object>>) account -> currentAccountInfo.getUserCacheRepo().getAsObject(cacheKeys))
                            .map((Function<Object, List<TimeZoneInfo>>) o -> ((List<TimeZoneInfo>) o)),
                    accountObservable.flatMap((Function<Account, ObservableSource<List<TimeZoneInfo>>>) account -> fetchTimeZones(cacheKeys)
                            .map((Function<List<TimeZoneInfo>, List<TimeZoneInfo>>) timeZones -> {
                                // The fetched list is stored twice under the same keys:
                                // fetchTimeZones puts it with 2592000, and this put writes it
                                // again with 86400.
                                currentAccountInfo.getUserCacheRepo().put((Serializable) timeZones, 60 * 60 * 24, cacheKeys);
                                return timeZones;
                            }))
            ).elementAt(0L).toObservable();
        }
    }


    /**
     * Reads the id token eagerly when called. At subscription it emits the account already held in
     * CurrentAccountInfo, writes it back and notifies listeners; no network request is made.
     */
    public Observable<Account> loadAccount() {
        final String idToken = currentAccountInfo.getCurrentAccount().getAccessToken().getId_token();
        return Observable.just(idToken).map((Function<String, Account>) s -> currentAccountInfo.getCurrentAccount().account)
                .doOnNext((Consumer<Account>) account -> {
                    currentAccountInfo.getCurrentAccount().account = account;
                    currentAccountInfo.notifyDataChanged();
                });
    }

    @Override
    public Observable<List<EventInfo>> getEventList(boolean force, String startDate) {


        // Always asks the server for events from startDate; the force flag plays no part.
        return webService.getEvents(startDate).map((Function<EventListResponse, List<EventInfo>>) eventListResponse -> {
            return ResponseFactory.toEventInfoList(eventListResponse);
        });
    }

    @Override
    public Observable<Boolean> renameCam(final String sn, final String name) {

        return webService.renameCam(sn, new ChangeNameRequestBody(sn, name))
                .map(new Function<BaseResponse, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse baseResponse) throws Exception {
                        return baseResponse.isSuccess();
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Cached cams are renamed only after the server reports success, and every
                        // cam whose serial equals sn gets the new name.
                        if (aBoolean) {
                            for (CamInfo cam : cams) {
                                if (cam.getSn().equals(sn)) {
                                    cam.setName(name);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the list for the current locale tag and stores it under cacheKeys before emitting
     * it.
     */
    private Observable<List<TimeZoneInfo>> fetchTimeZones(String[] cacheKeys) {
        return webService.getTimeZones(OSUtils.getLocaleTag()).map((Function<TimeZoneResponse, List<TimeZoneInfo>>) timeZoneResponse -> {
            List<TimeZoneInfo> timeZoneInfoList = ResponseFactory.toTimeZoneInfoList(timeZoneResponse);
            //放入缓存 30天
            currentAccountInfo.getUserCacheRepo().put((Serializable) timeZoneInfoList, 60 * 60 * 24 * 30, cacheKeys);
            return timeZoneInfoList;
        });
    }

    @Override
    public Observable<Boolean> removeHub(final String sn) {
        return webService.deleteDevice(sn).map((Function<Void, Boolean>) aVoid -> true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                       @Override
                       public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                           // zip waits for one forced cam list and one forced hub list, so both
                           // caches are refreshed before true is emitted. If either fetch fails,
                           // the result is an error even though the device was already deleted.
                           return Observable.zip(getCamList(true), getHubList(true), new BiFunction<List<CamInfo>, List<HubInfo>, Boolean>() {
                               @Override
                               public Boolean apply(List<CamInfo> camList, List<HubInfo> hubList) throws Exception {
                                   return true;
                               }
                           });
                       }

                   }
                );
    }

    @Override
    public Observable<Boolean> addHub(final String sn) {
        return webService.addHub(new HubRequestBody(sn)).map((Function<BaseResponse, Boolean>) BaseResponse::isSuccess)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                       @Override
                       public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                           // Both lists are reloaded whether or not the server reported success,
                           // and true is emitted either way rather than the isSuccess value.
                           return Observable.zip(getCamList(true), getHubList(true), (camList, hubList) -> true);
                       }

                   }
                );
    }


    @Override
    public Observable<VersionData> getHubVersion(String version) {
        // The server is asked only while no version response is cached.
        Observable<VersionResponse> versionResponseObservable = cachedVersion == null ? webService.getVersion(null, null) : Observable.just(cachedVersion);

        return versionResponseObservable.map((Function<VersionResponse, VersionData>) versionResponse -> {
            cachedVersion = versionResponse;

            List<VersionResponse.DataBean> data = versionResponse.getData();
            for (VersionResponse.DataBean bean : data) {

                // Returns the first entry whose model contains "H" and whose hver equals the
                // requested version as an integer, so "02" matches "2". A non-numeric string
                // throws NumberFormatException and fails the stream.
                if (bean.getModel().contains("H") && Integer.valueOf(version).equals(Integer.valueOf(bean.getHver()))) {
                    return new HubVersionData(bean.getVersion(),
                            bean.getUrl(), bean.getDescription(), bean.getMd5(), bean.getHver());
                }
            }
            // no matching hub firmware: fall back to a placeholder version
            VersionData versionData = new HubVersionData("000000", null, null, null, null);
            Trace.logDebug("找不到硬件  +hub " + version);
            return versionData;
        });
    }

    @Override
    public Observable<VersionData> getCamVersion(String minVersion) {
        Observable<VersionResponse> versionResponseObservable = cachedVersion == null ? webService.getVersion(null, null) : Observable.just(cachedVersion);

        return versionResponseObservable.map((Function<VersionResponse, VersionData>) versionResponse -> {
            cachedVersion = versionResponse;

            List<VersionResponse.DataBean> data = versionResponse.getData();
            for (VersionResponse.DataBean bean : data) {

                if (bean.getModel().contains("C")) {

                    String hver = bean.getHver();

                    // Cam entries with an empty hver are skipped, and an empty minVersion skips
                    // every entry, so it always ends in the fallback below.
                    if(TextUtils.isEmpty(minVersion) || TextUtils.isEmpty(hver)){
                        continue;
                    }

                    if(Integer.valueOf(minVersion).equals(Integer.valueOf(hver))){
                        return new CamVersionData(bean.getVersion(),
                                bean.getUrl(), bean.getDescription(), bean.getHver());
                    }
                }
            }
            // no matching cam firmware: fall back to a placeholder version
            VersionData versionData = new CamVersionData("000001", "", "", minVersion);
            Trace.logDebug("cant mactch camver:"+minVersion);
            return versionData;
        });
    }

    @Override
    public Observable<Boolean> setTimeZone(final int timezone) {
        // Sends the new offset together with the account email; the local account is updated and
        // listeners notified only after the server call succeeds.
        UpdateTimeZoneRequestBody body = new UpdateTimeZoneRequestBody(timezone, currentAccountInfo.getCurrentAccount().account.getEmail());
        return webService.updateUserTimeZone(currentAccountInfo.getCurrentAccount().account.getUserID(), body).map((Function<Void, Boolean>) aVoid -> {
            currentAccountInfo.getCurrentAccount().account.setTimezone(timezone);
            currentAccountInfo.notifyDataChanged();
            return true;
        });
    }

    @Override
    public Observable<Boolean> sendFeedback(String email, String content) {
        return webService.postFeedback(new FeedbackRequestBody(email, content)).map((Function<BaseResponse, Boolean>) BaseResponse::isSuccess);
    }

    @Override
    public Observable<Boolean> logout() {
        // Clears the cam and hub caches when subscribed; the cached version response and the
        // stored time zones remain.
        return Observable.just(1).map((Function<Integer, Boolean>) i -> {
            cams.clear();
            hubs.clear();
            return true;
        });
    }


}
