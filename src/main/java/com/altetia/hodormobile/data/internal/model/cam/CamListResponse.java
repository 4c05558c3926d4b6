/*
 * Gson target for the camera list: data holds one DataBean per camera with its identity fields and
 * a nested StatsBean. Nothing here converts or validates; each getter returns what was parsed.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

/**
 * The cameras of GET devices?type=2. The stats values come as text or numbers and are read as
 * text.
 */
public class CamListResponse {
    /**
     * Null, not an empty list, when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String alias;
        private String parent_sn;
        /**
         * Null when the camera entry carries no stats object, so callers reach StatsBean fields
         * only after a check.
         */
        private StatsBean stats;

        public String getSn() {
            return sn;
        }

        public String getAlias() {
            return alias;
        }

        public String getParent_sn() {
            return parent_sn;
        }

        public StatsBean getStats() {
            return stats;
        }
    }

    public static class StatsBean {
        private String mac;
        private String monitoring;
        /**
         * Kept as text like every stat; a caller that needs battery or rssi as a number parses it
         * and must allow for null or non-numeric text.
         */
        private String battery;
        private String rssi;
        private String status;
        /**
         * Same key as HubListResponse.StatsBean.tutk_uid.
         */
        private String tutk_uid;

        public String getMac() {
            return mac;
        }

        public String getMonitoring() {
            return monitoring;
        }

        public String getBattery() {
            return battery;
        }

        public String getRssi() {
            return rssi;
        }

        public String getStatus() {
            return status;
        }

        public String getTutk_uid() {
            return tutk_uid;
        }
    }
}
