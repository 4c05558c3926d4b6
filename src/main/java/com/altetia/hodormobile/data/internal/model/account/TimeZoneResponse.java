/*
 * The time zone list, one DataBean per zone; the id is what UpdateTimeZoneRequestBody sends. data
 * is null when the JSON has no data key.
 */
package com.altetia.hodormobile.data.internal.model.account;

import java.util.List;

public class TimeZoneResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String value;
        private String title;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }
}
