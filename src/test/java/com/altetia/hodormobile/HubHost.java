package com.altetia.hodormobile;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.tutk.IOTC.IOTCAPIs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the tests of the hub and live-view jobs: what a device and a fresh app
 * process give the app that Robolectric does not, and the hub stand-in's device state (HubDevice
 * keeps it in private fields): a look at it, and changes made to it as the world outside the app
 * makes them (a hub that stops answering, a setting changed at the camera).
 */
public final class HubHost {
    /** The seed's bound hub (C2D3E401). */
    public static final String HUB_UID = "HUBUID00000000000001";
    /** The IOTC stand-in's session ids run from 0 to 15. */
    private static final int SESSIONS = 16;

    private HubHost() {
    }

    /**
     * A new app process starts with no P2P sessions: ends the sessions (and their AV clients) that
     * the apps of earlier tests in this JVM left open. Call before the app connects.
     */
    public static void endEarlierSessions() {
        for (int sid = 0; sid < SESSIONS; sid++) {
            IOTCAPIs.IOTC_Session_Close(sid);
        }
    }

    /** The seed's bound hub is connected to the app (P2P), as its SD-card events need. */
    public static boolean hubConnected() {
        P2PProvider hub = HodorManager.providers.get(HUB_UID);
        return hub != null && hub.isConnected();
    }

    /** Registers the host's H.264 decoder again, counting the frames it decodes. */
    public static AtomicInteger countDecodedFrames() {
        AtomicInteger decoded = new AtomicInteger();
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
            new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
                decoded.incrementAndGet();
                out.put(in);
            }));
        return decoded;
    }

    /** The mac of the camera the hub stand-in streams live, or null. */
    public static String liveCamera(String hubUid) {
        Object hub = hub(hubUid);
        synchronized (hub) {
            Object camera = ReflectionHelpers.getField(hub, "liveCamera");
            return camera == null ? null : ReflectionHelpers.getField(camera, "mac");
        }
    }

    /** A field of the hub stand-in's state for one of its cameras (e.g. quality, talkbackFrames). */
    public static Object cameraState(String hubUid, String cameraMac, String field) {
        Object hub = hub(hubUid);
        synchronized (hub) {
            return ReflectionHelpers.getField(camera(hub, cameraMac), field);
        }
    }

    /** Switches monitoring of the hub's camera with this mac, as a change made at the camera. */
    public static void setMonitoring(String hubUid, String cameraMac, boolean on) {
        Object hub = hub(hubUid);
        synchronized (hub) {
            ReflectionHelpers.setField(camera(hub, cameraMac), "monitoring", on ? 1 : 0);
        }
    }

    /** Takes the hub with this uid off the network (false) or back on it (true). */
    public static void setOnline(String hubUid, boolean online) {
        ReflectionHelpers.setField(hub(hubUid), "online", online);
    }

    private static Object hub(String uid) {
        return ReflectionHelpers.callStaticMethod(HubHost.class.getClassLoader(), "com.tutk.IOTC.HubDevice", "byUid",
            ReflectionHelpers.ClassParameter.from(String.class, uid));
    }

    private static Object camera(Object hub, String mac) {
        return ((Map<?, ?>) ReflectionHelpers.getField(hub, "cameras")).get(mac);
    }

    /**
     * What a device's renderer does when it first draws a TextureView: gives it its SurfaceTexture
     * and tells the listener. Robolectric draws no TextureView.
     */
    public static void giveSurface(TextureView view) throws Exception {
        SurfaceTexture texture = new SurfaceTexture(false);
        Field surface = TextureView.class.getDeclaredField("mSurface");
        surface.setAccessible(true);
        surface.set(view, texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    /** The first TextureView under the view, or null. */
    public static TextureView textureView(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = textureView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Turns the screen to the orientation the activity asked for; the activity handles the change
     * itself (its manifest entry lists orientation).
     */
    public static void turn(Activity activity) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
    }

    /** A finger pressing the view, moving it down by dy pixels and lifting. */
    public static void drag(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x,
                y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Runs the view animations under the view to their end, as a device's frames would; Robolectric
     * draws no frames, so a view animation never ends by itself.
     */
    public static void endAnimations(View view) throws Exception {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            Transformation out = new Transformation();
            animation.getTransformation(now, out);
            animation.getTransformation(now + animation.getStartOffset() + animation.getDuration() + 1, out);
            // what the parent does when it draws the view's last frame
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            ended.invoke(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger pressing the view (down) or lifting off it (up). */
    public static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** The fragment of this type shown in the activity, at any depth, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
