/*
 * Reads a response payload as a sequence of little-endian 32-bit integers.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public class RdtRecordList extends RdtResponse {

    /**
     * No initializer here: one would run after the super constructor's setData call and erase the
     * bytes.
     */
    private byte[] data;

    public RdtRecordList(byte[] data) {
        super(data);
    }

    @Override
    void setData(byte[] data) {
        this.data = data;
    }

    public int count(){
        return data.length / 4;
    }

    public Integer getValue(int i) {
        return readInt(i * 4);
    }

    /**
     * Bytes 01 02 00 00 give 0x0201, which is 513.
     */
    public int readInt(int index) {
        return data[index++] & 0xff |
                (data[index++] & 0xff) << 8 |
                ((data[index++] & 0xff) << 16 |
                        ((data[index] & 0xff) << 24));
    }

}
