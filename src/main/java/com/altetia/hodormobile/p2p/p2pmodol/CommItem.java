/*
 * Groups a channel, an index and an output stream; both numbers start at -1.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import java.io.FileOutputStream;

public class CommItem {
    public int channel = -1;
    public int index = -1;
    FileOutputStream outputStream = null;


}
