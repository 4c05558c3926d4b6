/*
 * Converts raw server list responses for cameras, hubs, time zones and events into domain model
 * lists. Each converter passes the response's data list and a per-item lambda to mapList. The
 * lambdas turn string stats into ints with toIntValue, scale battery readings with batteryPercent
 * and bucket signal strength with rssiLevel.
 */
package com.altetia.hodormobile.data.internal.util;

import android.text.TextUtils;

import com.altetia.hodormobile.data.internal.model.account.TimeZoneResponse;
import com.altetia.hodormobile.data.internal.model.cam.CamListResponse;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.HubListResponse;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.domain.util.Trace;

import java.util.ArrayList;
import java.util.List;

public class ResponseFactory {

    public interface Translator<T, W> {
        T translate(W w);
    }

    /**
     * Null input gives null, not an empty list. Otherwise each item is translated in input order
     * into a new list, and null results from the translator are kept.
     */
    public static <T, W> List<T> mapList(List<W> data, Translator<T, W> translator) {
        if (data == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (W t : data) {
            list.add(translator.translate(t));
        }
        return list;
    }

    public static List<CamInfo> toCamInfoList(CamListResponse response) {
        return ResponseFactory.mapList(response.getData(), report -> {
            return new CamInfo(report.getSn(),
                    report.getStats().getMac(),
                    report.getAlias(),
                    toIntValue(report.getStats().getMonitoring()),
                    batteryPercent(toIntValue(report.getStats().getBattery())),
                    rssiLevel(toIntValue(report.getStats().getRssi())),
                    toIntValue(report.getStats().getStatus()),
                    report.getParent_sn(),
                    report.getStats().getTutk_uid());
        });
    }

    /**
     * Readings of 4100 and above give 100. Readings from 3300 to 4099 give (battery - 3100) / 10
     * with integer division, so 3700 gives 60 and 3300 gives 20. Anything lower, including 0 from
     * a missing value, gives 1.
     */
    public static int batteryPercent(int battery) {
        int percent;
        //100% 电池电压大于等于4.1v
        if (battery >= 4100)
            return 100;
        //1~100%之间则为电池电压大于等于3.3小于4.1之间
        else if (battery < 4100 && battery >= 3300) {
            //参考计算公式：((4100mv-3100mv)/1000)* 100=100%
            percent = (battery - 3100) / 10;
        } else
            //1%接近没电的体现，所以设为1%
            percent = 1;
        return percent;
    }

    /**
     * Null or empty gives 0, "online" gives 1 and numeric text is parsed. Any other text, such as
     * "offline", is logged and gives 0.
     */
    public static int toIntValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (value.equals("online")) {
            return 1;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            Trace.logError(e);
            return 0;
        }
    }

    public static List<HubInfo> toHubInfoList(HubListResponse response) {
        return ResponseFactory.mapList(response.getData(), report -> {
            // The serial number fills both of HubInfo's first two arguments.
            return new HubInfo(report.getSn(), report.getSn(), report.getStats().getTutk_uid(),
                    report.getStats().getTutk_pwd(), report.getStats().getTutk_username(), report.getStats().getMac1(),
                    toIntValue(report.getStats().getStatus()));
        });
    }

    public static List<TimeZoneInfo> toTimeZoneInfoList(TimeZoneResponse response) {
        return ResponseFactory.mapList(response.getData(), report -> new TimeZoneInfo(report.getId(), report.getValue(), report.getTitle()));
    }

    public static List<EventInfo> toEventInfoList(EventListResponse response) {
        // Each timestamp is formatted and split on spaces twice. Part 1 goes to the fifth argument
        // and part 0 to the sixth, so the formatted text must contain a space or the index 1
        // access throws.
        return ResponseFactory.mapList(response.getData(), report -> new EventInfo(
                report.getDevice_sn(),
                report.getDevice_alias(),
                String.valueOf(report.getType()),
                report.getAt(),
                splitDateTime(DataTimeUtils.formatDateTime(report.getAt()))[1],
                splitDateTime(DataTimeUtils.formatDateTime(report.getAt()))[0],
                report.getVideo_url(),
                report.getImage_url()
        ));
    }

    private static String[] splitDateTime(String dateTime) {
        return dateTime.split(" ");
    }

    private static final int SIGNAL_5 = -60;
    private static final int SIGNAL_4 = -70;
    private static final int SIGNAL_3 = -80;

    /**
     * Values above -60 give 2, -60 down to -69 give 3, -70 down to -79 give 4, and -80 or lower
     * give 1. For example, -65 gives 3 and -85 gives 1.
     */
    public static int rssiLevel(int rssi) {
        // 数值越大越好
        return rssi > SIGNAL_5 ? 2 : (rssi <= SIGNAL_5 && rssi > SIGNAL_4) ? 3 : (rssi <= SIGNAL_4 && rssi > SIGNAL_3) ? 4 : 1;
    }
}
