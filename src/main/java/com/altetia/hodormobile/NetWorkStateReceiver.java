/*
 * On each connectivity broadcast, finds the Wi-Fi and mobile NetworkInfo (per-type lookup below
 * API 21, otherwise a scan of all networks). updateNetworkState compares the connected flags with
 * static values from the previous broadcast. When at least one network is connected and either
 * flag changed, a NetStateEvent(false) is posted to EventBus 5000 ms later; a further change
 * within that time restarts the delay.
 */
package com.altetia.hodormobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.NetStateEvent;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
   /**
    * Static, so the previous state outlives each receiver instance; both flags start false.
    */
   private static boolean wifiConnected;
   private static boolean dataConnected;
    @Override
    public void onReceive(Context context, Intent intent) {
        Trace.logDebug("API level 小于21");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Trace.logDebug("API level 小于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            updateNetworkState(context, wifiNetInfo, dataNetInfo);
        } else {
            Trace.logDebug("API level 大于21");
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networkList = connectivityManager.getAllNetworks();
            StringBuilder sbDebug = new StringBuilder();
            NetworkInfo wifiNetInfo=null,dataNetInfo=null;
            // If several networks share a type, the last one listed is used.
            for (Network network : networkList) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                // null for a network that went away after getAllNetworks listed it
                if (networkInfo == null) {
                    continue;
                }
                sbDebug.append(networkInfo.getTypeName())
                        .append(" connect is ")
                        .append(networkInfo.isConnected());
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiNetInfo = networkInfo;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    dataNetInfo = networkInfo;
                }
            }
            updateNetworkState(context, wifiNetInfo, dataNetInfo);
        }
    }

    /**
     * Only message code 1 is sent; handleMessage ignores the message contents.
     */
    Handler reconnectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Trace.logDebug("发送重连消息");
           EventBus.getDefault().post(new NetStateEvent(false));
        }
    };
    private void updateNetworkState(Context context, NetworkInfo wifiNetInfo, NetworkInfo dataNetInfo) {
        // Counts as connected only if the info is non-null, available and connected.
        boolean isWifiConnected=wifiNetInfo!=null&&wifiNetInfo.isAvailable()&&wifiNetInfo.isConnected();
        boolean isDataConnected=dataNetInfo!=null&&dataNetInfo.isAvailable()&&dataNetInfo.isConnected();
        Trace.logDebug("网络状态改变,isWifiConnected=" + isWifiConnected + "|isDataConnected=" + isDataConnected);
        Trace.logDebug("网络状态改变,old_isWifiConnected=" + wifiConnected + "|old_isDataConnected=" + dataConnected);
        // Example: old Wi-Fi true and data false, new Wi-Fi false and data true: changed and
        // connected, so a post is scheduled. If both are now false, nothing is scheduled, but the
        // stored flags become false, so the next connection counts as a change.
        if ((isWifiConnected || isDataConnected)) {
            if (isWifiConnected!= NetWorkStateReceiver.wifiConnected
                    ||isDataConnected!= dataConnected){
                // Removing pending code-1 messages collapses changes within 5000 ms into one post.
                reconnectHandler.removeMessages(1);
                reconnectHandler.sendEmptyMessageDelayed(1,5000);
            }
        }
        // Stored on every broadcast, even when nothing is connected.
        NetWorkStateReceiver.wifiConnected =isWifiConnected;
        NetWorkStateReceiver.dataConnected =isDataConnected;
    }
}
