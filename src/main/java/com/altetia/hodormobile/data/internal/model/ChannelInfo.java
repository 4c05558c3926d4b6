/*
 * Builds the app's endpoint settings from channel data read by WalleChannelReader: the channel
 * name, three base URLs from its extra info, and a list of server hosts. Without channel data it
 * falls back to fixed debug values. The device ID comes from OSUtils in both cases.
 */
package com.altetia.hodormobile.data.internal.model;

import android.content.Context;

import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.meituan.android.walle.WalleChannelReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelInfo {
  public final String channelName;
  public final String deviceId;
  public final String account_baseurl;
  public final String api_baseurl;
  public final String device_baseurl;
  public final List<String> tutkServers;

  public ChannelInfo(Context context) {

    com.meituan.android.walle.ChannelInfo walleChannelInfo =
        WalleChannelReader.getChannelInfo(context);
    // Every final field must be assigned on each path, so both branches set all of them except
    // deviceId, which is set once afterwards.
    if (walleChannelInfo != null) {
      this.channelName = walleChannelInfo.getChannel();
      // A key missing from the extra info leaves its URL null.
      this.account_baseurl = walleChannelInfo.getExtraInfo().get("account_baseurl");
      this.api_baseurl = walleChannelInfo.getExtraInfo().get("api_baseurl");
      this.device_baseurl = walleChannelInfo.getExtraInfo().get("device_baseurl");
      Trace.logError(this.toString());

      if (channelName.equals("googleplay")) {
        this.tutkServers = new ArrayList<>(
            Arrays.asList("p2.vendor.example", "p1.vendor.example", "p3.vendor.example", "p4.vendor.example"));
      } else {
        this.tutkServers = new ArrayList<>(
            Arrays.asList("p2.vendor.example", "p1.vendor.example", "p3.vendor.example", "p4.vendor.example"));
      }
    } else {
      //for debug use
      this.channelName = "debug";
      this.account_baseurl = "https://iot-cn.vendor.example/auth/";
      this.api_baseurl = "https://iot-cn.vendor.example/api/v4/";
      this.device_baseurl = "https://iot-cn.vendor.example/api/v4/";
      this.tutkServers = new ArrayList<>(
          Arrays.asList("p1.vendor.example", "p2.vendor.example", "p3.vendor.example", "p4.vendor.example"));
    }
    this.deviceId = OSUtils.getDeviceHash(context);
    Trace.logDebug("ChannelInfo:" + toString());
  }
}
