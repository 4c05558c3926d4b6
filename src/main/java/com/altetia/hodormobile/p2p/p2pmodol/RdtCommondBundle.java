/*
 * Pairs a byte payload with a P2PProvider.RdtCallBack; both are final, and the array reference is
 * stored as passed, not copied.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.altetia.hodormobile.p2p.P2PProvider;

public class RdtCommondBundle {
    public final byte[] data;
    public final P2PProvider.RdtCallBack callback;

    public RdtCommondBundle(byte[] data, P2PProvider.RdtCallBack callback) {
        this.data = data;
        this.callback = callback;
    }
}
