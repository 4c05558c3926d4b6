/*
 * Request body for registering a Baidu push channel through postBaiduToken, which posts to the
 * same app-tokens path as the FCM body. channel is fixed to "baidu" and the device fields are
 * final. The Baidu channel and user IDs sit in a nested ext object, which is the only part that
 * can be replaced after construction.
 */
package com.altetia.hodormobile.data.internal.model.account;

public class BaiduTokenRequestBody {
    private final String channel;

    public BaiduTokenRequestBody(String channelID, String userID, String device, String language, String deviceID) {
        this.channel = "baidu";
        this.device = device;
        this.language = language;
        this.device_id = deviceID;

        ext = new ExtBean(channelID, userID);
    }


    private final String device;
    private final String language;
    private final String device_id;
    private ExtBean ext;

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public static class ExtBean {
        /**
         * Package-private, so outside code gets an ExtBean only through this body's constructor or
         * getExt.
         */
        ExtBean(String baidu_channelid, String baidu_userid) {
            this.baidu_channelid = baidu_channelid;
            this.baidu_userid = baidu_userid;
        }

        private String baidu_channelid;
        private String baidu_userid;

        public String getBaidu_channelid() {
            return baidu_channelid;
        }

        public void setBaidu_channelid(String baidu_channelid) {
            this.baidu_channelid = baidu_channelid;
        }

        public String getBaidu_userid() {
            return baidu_userid;
        }

        public void setBaidu_userid(String baidu_userid) {
            this.baidu_userid = baidu_userid;
        }
    }
}
