package com.tutk.IOTC;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * For tests: changes the hub stand-in's device state the way the world outside the app does (a hub
 * that stops answering, a setting changed at the camera). HubDevice keeps this state in private
 * fields.
 */
public final class HubStandIn {

    private HubStandIn() {
    }

    /** Takes the hub with this uid off the network (false) or back on it (true). */
    public static void setOnline(String hubUid, boolean online) throws Exception {
        field("online").setBoolean(HubDevice.byUid(hubUid), online);
    }

    /** Switches monitoring of the hub's camera with this mac, as a change made at the camera. */
    public static void setMonitoring(String hubUid, String cameraMac, boolean on) throws Exception {
        Object camera = cameras(hubUid).get(cameraMac);
        Field monitoring = camera.getClass().getDeclaredField("monitoring");
        monitoring.setAccessible(true);
        synchronized (HubDevice.byUid(hubUid)) {
            monitoring.setInt(camera, on ? 1 : 0);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cameras(String hubUid) throws Exception {
        return (Map<String, Object>) field("cameras").get(HubDevice.byUid(hubUid));
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = HubDevice.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
