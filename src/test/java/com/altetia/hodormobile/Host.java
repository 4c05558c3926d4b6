package com.altetia.hodormobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.media.MediaFormat;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetia.cloudstub.CloudStub;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric, for the start command and the tests: brings up what the app
 * needs from stubs/, starts activities the way Android starts them, and runs the main looper while
 * the app works on other threads.
 */
public final class Host {
    /** The seed's user (stubs/stub-data.json). */
    public static final String USER_EMAIL = "demo@example.com";
    public static final String USER_PASSWORD = "demo1234";

    /** The hub links of the app of the test that runs now, ended when the next test begins. */
    private static Map<String, P2PProvider> earlierProviders;

    private Host() {
    }

    /**
     * The cloud replacement on the port the Walle settings name and the hubs behind the P2P
     * stand-in, both as the seed has them, an H.264 decoder for MediaCodec, and what a new app
     * process starts with: the hub links of the app of the test before ended (their read loops
     * stop) and no P2P sessions left open by the apps of earlier tests in this JVM, an
     * event bus that holds only what this app registered on start (its HodorManager), and
     * ButterKnife's clicks enabled (a test that ends right after a click leaves them off, as the
     * main looper that would enable them again is emptied).
     */
    public static void bringUpStubs() throws Exception {
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object earlier : new ArrayList<>(subscribers.keySet())) {
            if (earlier != HodorManager.getInstance()) {
                EventBus.getDefault().unregister(earlier);
            }
        }
        if (earlierProviders != null) {
            for (P2PProvider provider : new ArrayList<>(earlierProviders.values())) {
                provider.disconnect();
            }
        }
        earlierProviders = HodorManager.providers;
        HubHost.endEarlierSessions();
        ReflectionHelpers.setStaticField(Class.forName("com.tutk.IOTC.HubDevice"), "devices", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        CloudStub.stop();
        try {
            CloudStub.start();
        } catch (BindException alreadyServedByAnotherSandbox) {
            // a test class in another Robolectric sandbox of this JVM started it
        }
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
            new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    /**
     * Gives the app another Walle channel, as the APK made for that channel carries it: the
     * shipped walle_channel.json with only its channel changed, read through the app's own
     * ChannelInfo. Call before launch(); the screens take the channel when they are first injected.
     */
    public static void useChannel(String channel) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        JSONObject settings;
        try (Scanner shipped = new Scanner(app.getAssets().open("walle_channel.json"), "UTF-8")) {
            settings = new JSONObject(shipped.useDelimiter("\\A").next()).put("channel", channel);
        }
        File apk = File.createTempFile("channel-" + channel, ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/walle_channel.json"));
            zip.write(settings.toString().getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        app.channelInfo = new ChannelInfo(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
    }

    /**
     * The binding a phone gives FileDownloader (its service, declared in the library's manifest):
     * bindService on that service connects to the service's own binder, created here. Here the
     * service's process is this one: creating the service takes over FileDownloader's message
     * flow, which the app's side gets back, to receive the service's messages directly. A binding
     * an earlier test left in FileDownloader's statics is let go first, and the save folder it
     * remembered (in that test's app) is forgotten, as in a new process.
     */
    public static void provideFileDownloadService() {
        if (FileDownloadHelper.getAppContext() != null) {
            FileDownloader.getImpl().unBindService();
        }
        ReflectionHelpers.setStaticField(FileDownloadUtils.class, "defaultSaveRootPath", null);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
            .create().get().onBind(intent);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Resolves the launcher activity from the manifest and starts it. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
            .queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
            (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Launches the app and logs in through the Login screen with the seed's user; returns the
     * Home activity the login leads to.
     */
    public static Activity logIn() throws Exception {
        Activity splash = launch();
        if (!waitFor(() -> splash.findViewById(R.id.btn_login) != null, 15000)) {
            throw new AssertionError("no Login screen");
        }
        ((TextView) splash.findViewById(R.id.account)).setText(USER_EMAIL);
        ((TextView) splash.findViewById(R.id.password)).setText(USER_PASSWORD);
        splash.findViewById(R.id.btn_login).performClick();
        if (!waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000)) {
            throw new AssertionError("login did not lead on");
        }
        return next(splash);
    }

    /** Runs the main looper, with its clock, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    public static void settle(long millis) throws InterruptedException {
        waitFor(() -> false, millis);
    }

    /** The texts (or, for empty fields, the hints) of the shown text views, top to bottom. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
