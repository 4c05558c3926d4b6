package com.altetia.hodormobile.domain.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One event row. Cloud events carry the server's type, "at" time and file URLs; events listed
 * from a hub's SD card have type "-888" and RDT record events type "-999", both with a timestamp
 * in seconds and the camera's MAC instead of URLs.
 */
public class EventInfo extends Selectable implements Serializable {
    private String sn;
    private String name;
    private String type;
    private String datetime;
    private String time;
    private String date;
    private String url;
    private String imageUrl;
    private int timestamp;
    private String cam_mac;
    private String tutkUid;

    /**
     * A cloud event. datetime is the server's "at" value; time and date are its local display
     * parts.
     */
    public EventInfo(String sn, String name, String type, String datetime, String time, String date, String url, String imageUrl) {
        this.sn = sn;
        this.name = name;
        this.type = type;
        this.datetime = datetime;
        this.time = time;
        this.date = date;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /**
     * An event from a hub's SD card, for the camera with MAC camMac.
     */
    public EventInfo(Integer timestamp, String camMac, String tutkUid) {
        this("-888", camMac, timestamp, camMac, tutkUid, null);
    }

    /**
     * A record of the camera read over RDT.
     */
    public EventInfo(String name, int timestamp, String camMac, String tutkUid, String sn) {
        this("-999", name, timestamp, camMac, tutkUid, sn);
    }

    private EventInfo(String type, String name, int timestamp, String camMac, String tutkUid, String sn) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.cam_mac = camMac;
        this.tutkUid = tutkUid;
        this.sn = sn;
        // Same display format as the cloud events: "yyyy-MM-dd" and "HH:mm:ss" in local time.
        String[] dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(timestamp * 1000L)).split(" ");
        this.date = dateTime[0];
        this.time = dateTime[1];
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * Seconds; 0 for cloud events.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public String getCam_mac() {
        return cam_mac;
    }

    public String getTutkUid() {
        return tutkUid;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * File name (without extension) for the saved clip: the camera and the event time, letters,
     * digits and '_' only.
     */
    public String getVedioNameLocal() {
        String local = cam_mac != null ? cam_mac + "_" + timestamp : sn + "_" + datetime;
        return local.replaceAll("[^0-9A-Za-z_]", "");
    }

    /**
     * The same event: same type, device and time. Selection is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EventInfo)) {
            return false;
        }
        EventInfo other = (EventInfo) obj;
        return timestamp == other.timestamp && same(type, other.type) && same(sn, other.sn)
                && same(cam_mac, other.cam_mac) && same(datetime, other.datetime);
    }

    @Override
    public int hashCode() {
        return 31 * timestamp + (datetime == null ? 0 : datetime.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
