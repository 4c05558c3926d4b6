/*
 * Gson target listing firmware builds: each DataBean pairs a model and hardware version with the
 * version text, its download url, description and md5.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

/**
 * The firmware versions online, one bean per model ("H" hub, "C" camera) and hardware version.
 */
public class VersionResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String model;
        /**
         * model and hver together pick the bean that fits a device.
         */
        private String hver;
        /**
         * Text, so comparing versions needs parsing: by string order "10" sorts before "9".
         */
        private String version;
        private String url;
        private String description;
        private String md5;

        public String getModel() {
            return model;
        }

        public String getHver() {
            return hver;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getMd5() {
            return md5;
        }
    }
}
