package com.altetia.hodormobile.p2p.p2pmodol;

/**
 * What HodorManager needs to connect to one hub: its P2P uid, its serial (the hub MAC), the
 * credentials and the connect timeout.
 */
public class ConnectOptions {
    private final String uid;
    private final String sn;
    private final String authKey;
    private final String authName;
    private final Integer timeout;

    public ConnectOptions(String uid, String sn, String authKey, String authName, int timeout) {
        this.uid = uid;
        this.sn = sn;
        this.authKey = authKey;
        this.authName = authName;
        this.timeout = timeout;
    }

    public String getUid() {
        return uid;
    }

    public String getSn() {
        return sn;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getAuthName() {
        return authName;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
