package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which is not served here.
 * The channel and its extras come from a settings file that ships with the app, the asset
 * walle_channel.json, read through Context.getAssets():
 * {"channel":"googleplay","extraInfo":{"account_baseurl":"...","api_baseurl":"...","device_baseurl":"..."}}
 * An app without that file (or with one that names no channel) has no channel, and
 * getChannelInfo returns null.
 */
public final class WalleChannelReader {
    static final String CHANNEL_FILE = "walle_channel.json";

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String text;
        try (InputStream in = context.getAssets().open(CHANNEL_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            text = out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(text);
            Map<String, String> extras = new HashMap<>();
            JSONObject extraInfo = root.optJSONObject("extraInfo");
            if (extraInfo != null) {
                Iterator<String> keys = extraInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extras.put(key, extraInfo.getString(key));
                }
            }
            return new ChannelInfo(root.getString("channel"), extras);
        } catch (JSONException e) {
            return null;
        }
    }
}
