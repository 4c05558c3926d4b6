package com.altetia.hodormobile.data.internal.util;

import java.util.List;

/**
 * Finds a device in a list of CamInfo or CamInfoP2p by its id. The elements' own equals matches
 * a String id (CamInfo by camera MAC, CamInfoP2p by deviceId).
 */
public class Mapper {

    public static boolean contains(List<?> list, String sn) {
        return indexOf(list, sn) >= 0;
    }

    /**
     * The first matching index, or -1.
     */
    public static int indexOf(List<?> list, String sn) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(sn)) {
                return i;
            }
        }
        return -1;
    }
}
