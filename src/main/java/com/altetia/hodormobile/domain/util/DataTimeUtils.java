package com.altetia.hodormobile.domain.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataTimeUtils {

    /**
     * Turns an event's "at" value, e.g. "2024-05-03T18:40:00Z" (UTC), into local
     * "yyyy-MM-dd HH:mm:ss", date and time split by one space. A value in another form is returned
     * as it is.
     */
    public static String formatDateTime(String at) {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = server.parse(at);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        } catch (ParseException e) {
            Trace.logError(e);
            return at;
        }
    }

    /**
     * A time in milliseconds as the events query takes it: "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    public static String formatTimestamp(Long ms) {
        SimpleDateFormat query = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        query.setTimeZone(TimeZone.getTimeZone("UTC"));
        return query.format(new Date(ms));
    }
}
