package com.meituan.android.walle;

import java.util.Map;

/**
 * Stand-in for Walle's ChannelInfo (com.meituan.android.walle), which is not served here: the
 * channel name and the extra key/value pairs that come with it, as WalleChannelReader read them.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Never null: a channel without extras has an empty map.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
