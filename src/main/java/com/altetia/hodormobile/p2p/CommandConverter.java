/*
 * Builds a NetCommand from an argument list and a serial string.
 */
package com.altetia.hodormobile.p2p;

import java.util.List;

public interface CommandConverter {
    NetCommand convert(List<Object> list, String sn);
}
