/*
 * Gson target for one page of events, each DataBean naming its device by sn and alias with a type
 * code, time and media URLs. Values arrive and leave unchanged.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

/**
 * One page of GET events. at is the event time in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'".
 */
public class EventListResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String device_sn;
        private String device_alias;
        /**
         * A missing type reads as 0.
         */
        private int type;
        /**
         * Kept as text; because the Z in the pattern is a literal, the parser must be set to UTC
         * itself.
         */
        private String at;
        private String video_url;
        private String image_url;

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice_alias() {
            return device_alias;
        }

        public int getType() {
            return type;
        }

        public String getAt() {
            return at;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
