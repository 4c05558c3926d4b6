/*
 * Keeps one P2PProvider per device uid in a shared static map and uses it for connecting,
 * reconnecting, sending commands and exchanging raw data. A connect posts an EventConnetStart at
 * once. It then creates or reuses the provider and connects it on an RxJava io thread, and posts
 * an EventConnetComplete holding uid, sn, the push ids when set, and the connected flag. Activity
 * state events run on one worker thread: going to the background disconnects every provider, and
 * coming back reconnects each one. Any NetStateEvent delivered by EventBus reconnects every
 * provider. The constructor must run before connects or commands, since it creates the map,
 * publishes the instance and supplies the server list each connect reads.
 */
package com.altetia.hodormobile.p2p;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventConnetComplete;
import com.altetia.hodormobile.events.EventConnetStart;
import com.altetia.hodormobile.p2p.p2pmodol.ConnectOptions;
import com.altetia.hodormobile.push.HodorPushReceiver;
import com.altetia.hodormobile.util.ActivityStateEvent;
import com.altetia.hodormobile.util.ByteConvert;
import com.altetia.hodormobile.util.NetStateEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HodorManager {
    /**
     * Set by the most recent constructor call, so getInstance returns null until one HodorManager
     * has been built.
     */
    public static HodorManager instance;
    /**
     * Read by index 0 to 3 on every connect, so it needs at least four entries. With fewer, the
     * map step throws, the error only reaches Trace.logError in connect, and no
     * EventConnetComplete follows that attempt's start event.
     */
    final List<String> providerConfig;
    /**
     * Called synchronously on the caller's thread in onActivityStateChanged, before the provider
     * work is queued.
     */
    List<ActivityStateChanged> activityStateLisstener = new ArrayList<>();
    // one thread, so the disconnect of a background event ends before a later foreground reconnect
    private final ExecutorService activityStateExecutor = Executors.newSingleThreadExecutor();
    // Connects add to it on worker threads while net and activity events walk it on others.
    public static Map<String, P2PProvider> providers;

    /**
     * Registering with EventBus is what delivers NetStateEvent to onNetStateEvent. Each
     * construction replaces the static map with a new empty one, so providers held by an earlier
     * instance drop out of it without being disconnected.
     */
    public HodorManager(Context context, List<String> providerConfig) {
        EventBus.getDefault().register(this);
        providers = new ConcurrentHashMap<>(6);
        instance = this;
        this.providerConfig = providerConfig;
    }

    public static HodorManager getInstance() {
        return instance;
    }

    public void addActivityStateListener(ActivityStateChanged activityStateChanged) {
        this.activityStateLisstener.add(activityStateChanged);
    }

    public void removeActivityStateListener(ActivityStateChanged activityStateChanged) {
        this.activityStateLisstener.remove(activityStateChanged);
    }

    //provider若非null,则建立连接
    private void notifyConnectResult(P2PProvider provider, String uid, String sn) {
        Map<String, Object> returnParams = new HashMap<>();
        returnParams.put("uid", uid);
        returnParams.put("sn", sn);

        if (!TextUtils.isEmpty(HodorPushReceiver.pushUserId)) {
            returnParams.put("pushUserId", HodorPushReceiver.pushUserId);
        }

        if (!TextUtils.isEmpty(HodorPushReceiver.pushChannelId)) {
            returnParams.put("pushChannelId", HodorPushReceiver.pushChannelId);
        }

        if (provider == null) {
            returnParams.put("connected", false);
            postConnectComplete(returnParams);
            return;
        }

        postConnectStart(sn);

        boolean connected = provider.connect();
        if (connected) {
            returnParams.put("connected", true);
            Trace.logError("p2p connect success  myTid()"
                + android.os.Process.myTid());
        } else {
            returnParams.put("connected", false);
            Trace.logError("p2p connect fail");
        }

        postConnectComplete(returnParams);
    }

    /**
     * Status 1 and the sn are the whole payload of the start event; uid and the push ids only
     * travel with the complete event.
     */
    private void postConnectStart(String sn) {
        Map<String, Object> returnParams = new HashMap<>();
        returnParams.put("status", 1);
        returnParams.put("sn", sn);
        EventBus.getDefault().post(new EventConnetStart(returnParams));
    }
    private void postConnectComplete( Map<String, Object> returnParams) {
        EventBus.getDefault().post(new EventConnetComplete(returnParams));
    }

    /**
     * A null options posts only a complete event, carrying connected false and no uid or sn.
     * Otherwise the start event is posted on the caller's thread before the connect is handed to
     * an io thread.
     */
    public void connect(ConnectOptions options) {
        Log.d("HodorManager", "Enter connect");

        if (options == null) {
            Map<String, Object> returnParams = new HashMap<>();
            returnParams.put("connected", false);
            EventBus.getDefault().post(new EventConnetComplete(returnParams));
            Trace.logError("p2p connect failed:options is null");
            return;
        }
        Log.e("HodorManager", "options is not null :" + options.toString());
        postConnectStart(options.getSn());
        Observable<Map<String, Object>> observable = createConnectObservable(options);
        // the result is posted from the connecting thread, as the start may be: EventBus then
        // hands both to the main thread in the order they were posted
        observable.subscribeOn(Schedulers.io())
            .subscribe(returnParams -> {
                    postConnectComplete(returnParams);
                },
                e -> Trace.logError(e));
    }

    /**
     * Unlike notifyConnectResult, this disconnects first and then connects, synchronously on the
     * caller's thread. That is the EventBus background thread for network events, or whoever calls
     * reconnectByUid.
     */
    private void reconnect(P2PProvider provider, String uid, String sn) {
        Trace.logError("reconnect...");
        Map<String, Object> returnParams = new HashMap<>();
        returnParams.put("uid", uid);
        returnParams.put("sn", sn);

        if (!TextUtils.isEmpty(HodorPushReceiver.pushUserId)) {
            returnParams.put("pushUserId", HodorPushReceiver.pushUserId);
        }

        if (!TextUtils.isEmpty(HodorPushReceiver.pushChannelId)) {
            returnParams.put("pushChannelId", HodorPushReceiver.pushChannelId);
        }

        if (provider == null) {
            returnParams.put("connected", false);
            postConnectComplete( returnParams);
            return;
        }


        provider.disconnect();
        postConnectStart(sn);
        boolean connected = provider.connect();
        if (connected) {
            returnParams.put("connected", true);
            Trace.logError("p2p connect success");
        } else {
            returnParams.put("connected", false);
            Trace.logError("p2p connect fail");
        }

        postConnectComplete(returnParams);
    }


    /**
     * Expects a "data" list of at least two elements, "sn", "uid" and an optional Integer
     * "timeout" that defaults to 10. Every rejection is reported as a string through
     * callback.onResult rather than thrown, and the provider must already be in the map from an
     * earlier connect and still connected.
     */
    public void sendCommand(Map<String, Object> options, HodorManagerCallback callback) {
        Log.d("HodorManager", "Enter sendCommand");

        if (options == null) {
            Log.e("HodorManager", "options is null ");
            callback.onResult("option is null");
            return;
        }
        Log.d("HodorManager", "options is not null :" + options.toString());

        List<Object> data = (List<Object>) options.get("data");
        String sn = (String) options.get("sn");
        String uid = (String) options.get("uid");
        int timeout = 10;
        if (options.containsKey("timeout")) {
            timeout = (Integer) options.get("timeout");
        }

        if (data.size() < 2) {
            Log.e("HodorManager", "Invalid command");
            callback.onResult("Invalid command");
            return;
        }

        P2PProvider provider = providers.get(uid);
        if (provider == null || !provider.isConnected()) {
            Log.e("HodorManager", "P2PProvider is null or disconnected");
            callback.onResult("P2PProvider is null or disconnected");
            return;
        }

        CmdTransfer.getInstance().send(provider, sn, timeout, data, callback);
    }

    /**
     * Lazy: nothing is sent until subscription. The request is a 4-byte little-endian msgID, a
     * 4-byte little-endian payload length, then the string's bytes in the default charset. For
     * example, msgID 5 with "ab" gives 05 00 00 00 02 00 00 00 61 62. An unknown uid leaves
     * provider null, and the resulting exception reaches subscribers as an error.
     */
    public Observable<byte[]> sendRdtData(final String uid, final int msgID, final String dataString) {

        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            P2PProvider provider = providers.get(uid);
            final byte[] msgType = ByteConvert.intToBytesLittleEndian(msgID);
            byte[] data = dataString.getBytes();
            byte[] dataLength = ByteConvert.intToBytesLittleEndian(data.length);
            Trace.logDebug(" emitter.toString() + " + emitter.toString());

            P2PProvider.RdtCallBack callBack = new P2PProvider.RdtCallBack() {
                @Override public void onData(byte[] sendBytes) {
                    Trace.logDebug("callback(byte[] sendBytes)" + sendBytes.length
                        + "   " + emitter.toString() + "   " + (sendBytes == null));
                    // The callback is single-shot: one value, then completion.
                    emitter.onNext(sendBytes);
                    emitter.onComplete();
                }

                @Override public void onError(Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            };
            byte[] sendRdtCommand = ByteConvert.concatBytes(new byte[][]{msgType, dataLength, data});
            provider.sendRdtData(sendRdtCommand, callBack);
        }).flatMap(new Function<byte[], ObservableSource<byte[]>>() {
            @Override
            public ObservableSource<byte[]> apply(byte[] buffer) throws Exception {
                return unwrapResponse(buffer);
            }

            // Bytes 0 to 3 of the response are not read here. Bytes 4 to 7 give the payload length
            // and bytes 8 to 11 a status code, both little-endian, and the payload starts at 12.
            // For example, 15 bytes with length 3 and code 0 yield bytes 12 to 14, while length 4
            // fails because only 3 bytes remain.
            private ObservableSource<byte[]> unwrapResponse(byte[] buffer) throws Exception {
                if (buffer == null || buffer.length < 4 + 8) {
                    return Observable.error(new Throwable("some error"));
                }
                int length = ByteConvert.readIntLittleEndian(buffer, 4);
                int code = ByteConvert.readIntLittleEndian(buffer, 8);
                // Checked before copying so a length from the device can't read past the buffer; a
                // nonzero code is still rejected after the copy.
                if (length < 0 || length > buffer.length - (4 + 8)) {
                    return Observable.error(new Throwable("some error"));
                }
                byte[] data = ByteConvert.copyBytesRange(buffer, 4 + 8, length);
                if (code != 0) {
                    return Observable.error(new Throwable("some error"));
                }
                return Observable.just(data);
            }
        });
    }

    /**
     * Clearing the map means a later connect for any uid builds a new provider.
     */
    public void disconnectAll() {
        for (Map.Entry<String, P2PProvider> entry : providers.entrySet()) {
            P2PProvider provider = entry.getValue();
            if (provider != null && provider.isConnected()) {
                provider.disconnect();
            }
        }
        providers.clear();
    }

    /**
     * Each provider found disconnected is disconnected once more and then reconnected through
     * notifyConnectResult. This all happens on the calling thread, and each one posts its own
     * start and complete events.
     */
    public void reconnectDisconnected() {
        List<P2PProvider> disconnectProviders = new ArrayList<>();
        for (Map.Entry<String, P2PProvider> entry : providers.entrySet()) {
            P2PProvider provider = entry.getValue();
            boolean connected = provider.isConnected();
            if (!connected) {
                disconnectProviders.add(provider);
                provider.disconnect();
            }
        }
        for (P2PProvider provider : disconnectProviders) {
            notifyConnectResult(provider, provider.getUid(), provider.getSn());
        }
    }

    /**
     * Existing disconnected providers are retried synchronously first. Only hubs whose uid is not
     * in the map get a new asynchronous connect with timeout 10.
     */
    public void connectHubs(List<HubInfo> hubs) {
        reconnectDisconnected();

        for (HubInfo hub : hubs) {
            if (providers.containsKey(hub.getTutkUid())) {
                continue;
            }
            ConnectOptions options = new ConnectOptions(hub.getTutkUid(), hub.getHubMac(),
                hub.getTutkPwd(), hub.getTutkUsername(), 10);
            connect(options);
        }
    }

    /**
     * Listeners run synchronously on the caller's thread. The provider work is queued so it runs
     * off that thread, in event order.
     */
    public void onActivityStateChanged(final ActivityStateEvent event) {
        for (ActivityStateChanged lister : activityStateLisstener) {
            lister.onActivityStateChanged(event);
        }

        activityStateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (event.inBackground) {
                    Trace.logDebug("App到了后台");
                    try {
                        // A failure while clearing the command cache is ignored so the disconnects
                        // below still run.
                        CmdHelper.getInstance().clearCache();
                    } catch (Exception e) {
                    }
                    // Providers stay in the map while disconnected, which is what lets the
                    // foreground branch reconnect each of them.
                    for (Map.Entry<String, P2PProvider> entry : providers.entrySet()) {
                        P2PProvider provider = entry.getValue();
                        provider.disconnect();
                    }
                } else {
                    Trace.logDebug("App到了前台");
                    for (Map.Entry<String, P2PProvider> entry : providers.entrySet()) {
                        P2PProvider provider = entry.getValue();
                        notifyConnectResult(provider, provider.getUid(), provider.getSn());
                    }
                }
            }
        });
    }

    /**
     * BACKGROUND mode delivers on an EventBus background thread when posted from the main thread,
     * otherwise on the posting thread. Every provider is reconnected whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetStateEvent(NetStateEvent event) {

        for (Map.Entry<String, P2PProvider> entry : providers.entrySet()) {
            P2PProvider provider = entry.getValue();
            Trace.logError("onNetStateEvent:" + provider.getUid() + provider.getSn());
            reconnect(provider, provider.getUid(), provider.getSn());
        }
    }

    /**
     * An unknown uid passes a null provider and null sn, so only a complete event with connected
     * false is posted.
     */
    public void reconnectByUid(String uid) {
        P2PProvider p2PProvider = providers.get(uid);
        reconnect(p2PProvider, uid, p2PProvider == null ? null : p2PProvider.getSn());
    }

    public interface ActivityStateChanged {
        void onActivityStateChanged(ActivityStateEvent event);
    }

    /**
     * Runs on an io thread. It copies the four server addresses into P2PProvider's static fields
     * before each connect. A new provider is put in the map before connecting, so it stays there
     * even when connect fails, and later foreground or reconnectDisconnected passes retry it.
     */
    public class ConnectOptionsFuntion implements Function<ConnectOptions, Map<String, Object>> {

        @Override
        public  Map<String, Object>  apply(ConnectOptions options) {
            String uid = options.getUid();
            String sn = options.getSn();
            String authkey = options.getAuthKey();
            String authName = options.getAuthName();

            Map<String, Object> returnParams = new HashMap<>();
            returnParams.put("uid", uid);
            returnParams.put("sn", sn);

            if (!TextUtils.isEmpty(HodorPushReceiver.pushUserId)) {
                returnParams.put("pushUserId", HodorPushReceiver.pushUserId);
            }

            if (!TextUtils.isEmpty(HodorPushReceiver.pushChannelId)) {
                returnParams.put("pushChannelId", HodorPushReceiver.pushChannelId);
            }
            P2PProvider.serverAddr1 = providerConfig.get(0);
            P2PProvider.serverAddr2 = providerConfig.get(1);
            P2PProvider.serverAddr3 = providerConfig.get(2);
            P2PProvider.serverAddr4 = providerConfig.get(3);

            P2PProvider provider;
            // A missing timeout in the options falls back to 10.
            int timeout = options.getTimeout() == null ? 10 : options.getTimeout();

            if (providers.containsKey(uid)) {
                provider = providers.get(uid);
            } else {
                provider = new P2PProvider(uid, authkey, sn, authName, timeout);
                providers.put(uid, provider);
            }

            boolean connected = provider.connect();
            returnParams.put("connected", connected);

            return returnParams;
        }
    }

    /**
     * observeOn(io) makes the map, and so the blocking connect, run on an io thread. Each
     * subscription connects again.
     */
    public Observable<Map<String, Object>> createConnectObservable(ConnectOptions options) {
        return Observable.just(options).observeOn(Schedulers.io())
            .map(new ConnectOptionsFuntion());
    }

}
