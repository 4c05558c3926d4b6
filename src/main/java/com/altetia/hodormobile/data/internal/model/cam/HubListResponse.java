/*
 * Gson target for the hub list: each DataBean gives a hub's sn and a StatsBean with its P2P login
 * and status. All values stay strings as received.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

/**
 * The hubs of GET devices?type=1 with their P2P credentials.
 */
public class HubListResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private StatsBean stats;

        public String getSn() {
            return sn;
        }

        public StatsBean getStats() {
            return stats;
        }
    }

    public static class StatsBean {
        /**
         * The three tutk_ values go together; any one may be null if the server leaves it out.
         */
        private String tutk_uid;
        private String tutk_pwd;
        private String tutk_username;
        private String mac1;
        /**
         * Text, not a number or enum, so callers compare it as received.
         */
        private String status;

        public String getTutk_uid() {
            return tutk_uid;
        }

        public String getTutk_pwd() {
            return tutk_pwd;
        }

        public String getTutk_username() {
            return tutk_username;
        }

        public String getMac1() {
            return mac1;
        }

        public String getStatus() {
            return status;
        }
    }
}
