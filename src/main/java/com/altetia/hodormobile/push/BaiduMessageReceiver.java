/*
 * Handles Baidu push callbacks: each one builds a description of its arguments, writes it to Log.d
 * and passes it to appendLog, which adds a timestamped line to the shared Utils.pushLog text. A
 * successful bind also stores the push userId and channelId in static fields of HodorPushReceiver
 * and announces this with an EventBaiduPushOnBind event on the default EventBus. The message and
 * notification callbacks additionally parse their custom content as JSON and read the "mykey"
 * entry when it is present.
 */
package com.altetia.hodormobile.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.altetia.hodormobile.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMessageReceiver extends PushMessageReceiver {
    public static final String TAG = "BaiduMessageReceiver";

    @Override
    public void onBind(Context context, int errorCode, String appId,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode
                + " appid=" + appId
                + " userId=" + userId
                + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG,responseString);

        // Only errorCode 0 counts as success; the ids are assigned before the event is posted, so
        // subscribers reading HodorPushReceiver see the new values.
        if (errorCode == 0) {
            HodorPushReceiver.pushUserId = userId;
            HodorPushReceiver.pushChannelId = channelId;
            EventBus.getDefault().post(new EventBaiduPushOnBind());
           Log.d(TAG,"绑定成功");
        }

        // The log line is appended whether or not the bind succeeded.
        appendLog(context,responseString);
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG,messageString);

        // Empty or null custom content skips parsing; malformed JSON only prints a stack trace,
        // and the log line is still appended.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                // isNull is true both for a missing key and for a JSON null, so getString is
                // reached only for a present, non-null value.
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        appendLog(context,messageString);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContent;
        Log.d(TAG,notifyString);
        // Same parsing as in onMessage.
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContent);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        appendLog(context,notifyString);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知点击 onNotificationClicked title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContent;
        Log.d(TAG,notifyString);

        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContent);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        appendLog(context,notifyString);
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // Tag results are only logged; the success and failure lists are printed through their
        // toString.
        String responseString = "onSetTags errorCode=" + errorCode
                + " successTags=" + sucessTags
                + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG,responseString);
        appendLog(context,responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " successTags=" + sucessTags
                + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG,responseString);

        appendLog(context,responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        // Unlike onSetTags, only the error code and the tag list are logged; requestId is left
        // out.
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG,responseString);

        appendLog(context,responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG,responseString);

        // Unbinding leaves the ids stored in HodorPushReceiver untouched.
        if (errorCode == 0) {

            Log.d(TAG,"解绑成功");
        }
        appendLog(context,responseString);
    }

    /**
     * Appends one line per call: the current Utils.pushLog, a newline if that was
     * non-empty, then time and message. Starting from "" the result is "14-05-09: onUnbind
     * errorCode=0 requestId = r1".
     */
    private void appendLog(Context context, String message) {
        Log.d(TAG,"updateContent");
        // The whole text is rebuilt and reassigned on each call, so pushLog grows by one line per
        // callback.
        String logText = "" + Utils.pushLog;

        if (!logText.equals("")) {
            logText += "\n";
        }

        // HH is the 24-hour clock; only the time of day is recorded, with hyphens as separators.
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logText += sdf.format(new Date());
        logText += ": ";

        logText += message;

        Utils.pushLog = logText;
    }

}
