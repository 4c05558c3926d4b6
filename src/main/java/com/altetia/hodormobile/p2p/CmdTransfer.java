/*
 * Sends commands to a device and matches each reply to its callback by a 16-bit sequence number.
 * send builds a NetCommand through the converter that buildCommand picks, stamps it with the next
 * sequence number and transmits it. It then files the callback, send time and timeout under that
 * number. handleResponse parses a reply, decodes a few known type/subtype pairs, hands the result
 * to the waiting callback and drops the entry. A main-thread timer expires overdue entries every 3
 * seconds, so a reply that arrives after expiry finds no entry and is ignored.
 */
package com.altetia.hodormobile.p2p;

import android.os.Handler;
import android.os.Looper;

import com.altetia.hodormobile.domain.event.SDVideoPlayEvent;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.ByteConvert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class CmdTransfer {
    /**
     * Source of sequence numbers; nextSequence keeps it in 0..32767, so every number fits a
     * non-negative short.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Requests awaiting a reply, keyed by sequence number. Each value holds the keys callback,
     * timestamp (a Long) and timeout (an Integer), and checkTimeouts reads them back with exactly
     * those casts.
     */
    private ConcurrentMap<Short, Map<String, Object>> pendingRequests = new ConcurrentHashMap();

    public static CmdTransfer getInstance() {
        return CmdTransfer.Holder.INSTANCE;
    }

    /**
     * Runs once, lazily, through Holder. The Runnable re-posts itself, so the check repeats every
     * 3000 ms and nothing here stops it; a timeout can therefore fire up to about 3 seconds late.
     */
    private CmdTransfer() {
        int interval = 3000;
        Handler handler = new Handler(Looper.getMainLooper());
        // Periodically expire requests that got no response in time
        handler.postDelayed(new Runnable() {
            public void run() {
                CmdTransfer.this.checkTimeouts();
                handler.postDelayed(this, interval);
            }
        }, interval);
    }

    public void send(P2PProvider p2pProvider, String sn, int timeoutSeconds, List<Object> list, HodorManagerCallback callback) {
        NetCommand netCommand = this.buildCommand(list, sn);
        Trace.logDebug(netCommand.toString());
        // The number is set before toBytes so that it travels in the serialized command and can
        // key the pending entry.
        netCommand.seqNo = this.nextSequence();
        byte[] cmd = netCommand.toBytes();
        p2pProvider.sendCommand(cmd);
        Map<String, Object> map = new HashMap();
        map.put("callback", callback);
        map.put("timestamp", System.currentTimeMillis());
        // Seconds are converted to milliseconds, so timeoutSeconds = 5 is stored as 5000.
        map.put("timeout", timeoutSeconds * 1000);
        this.pendingRequests.put(netCommand.seqNo, map);
    }

    public void handleResponse(byte[] response) {
        NetCommand cmdResponse = new NetCommand(response);
        short seqNo = cmdResponse.seqNo;
        // nextSequence never issues a negative number, so such a reply cannot match a request and
        // is skipped.
        if (seqNo < 0) {
            return;
        }

        Map<String, Object> map = this.pendingRequests.get(seqNo);
        if (map == null) {
            return;
        }

        HodorManagerCallback callback = (HodorManagerCallback)map.get("callback");
        if (callback == null) {
            return;
        }

        // outList starts with the reply's type and subtype. The rest is either decoded fields
        // (type 3 with subtype 3 or 0) or dataLength raw payload bytes.
        List<Object> outList = new ArrayList();
        outList.add(cmdResponse.cmdType);
        outList.add(cmdResponse.subType);
        if (cmdResponse.cmdType == 3 && cmdResponse.subType == 3) {
            NetCommandGetData netCommandGetData = new NetCommandGetData(cmdResponse.payload);
            outList.add(netCommandGetData.commandType);
            outList.add(netCommandGetData.subCommandType);
            outList.add(netCommandGetData.sequence);
            outList.add(netCommandGetData.flags);
            outList.add(netCommandGetData.status);
            outList.add(netCommandGetData.length);
            outList.add(netCommandGetData.crc);
        } else if (cmdResponse.cmdType == 3 && cmdResponse.subType == 0) {
            NetCommandGetInfo netCommandGetInfo = new NetCommandGetInfo(cmdResponse.payload);
            outList.add(netCommandGetInfo.modelId);
            outList.add(netCommandGetInfo.hardwareVersion);
            outList.add(netCommandGetInfo.softwareVersion);
            outList.add(netCommandGetInfo.reservedFlagA);
            outList.add(netCommandGetInfo.reservedFlagB);
        } else {
            for (int i = 0; i < cmdResponse.dataLength; ++i) {
                outList.add(cmdResponse.payload[i]);
            }
        }

        this.logRequest(outList);
        List<Object> resultList = new ArrayList();
        // Type 9/1: payload bytes 0..3 and 4..7 are each reversed into big-endian order, then read
        // at offsets 0 and 4 as total and free. Both go to the callback as ints after the 9, 1
        // header.
        if (toUnsignedByte((Byte)outList.get(0)) == 9 && toUnsignedByte((Byte)outList.get(1)) == 1) {
            resultList.add(9);
            resultList.add(1);
            byte[] totalByte = new byte[]{(Byte)outList.get(5), (Byte)outList.get(4), (Byte)outList.get(3), (Byte)outList.get(2), (Byte)outList.get(9), (Byte)outList.get(8), (Byte)outList.get(7), (Byte)outList.get(6)};
            long total = ByteConvert.readLongBigEndian(totalByte, 0);
            long free = ByteConvert.readLongBigEndian(totalByte, 4);
            resultList.add((int)total);
            resultList.add((int)free);
            callback.onResult(resultList);
            this.pendingRequests.remove(seqNo);
        } else if (toUnsignedByte((Byte)outList.get(0)) == 9 && toUnsignedByte((Byte)outList.get(1)) == 2) {
            resultList.add(9);
            resultList.add(2);
            // Each entry is 10 bytes: a 6-byte MAC followed by a 4-byte value
            int count = (outList.size() - 2) / 10;

            for (int i = 0; i < count; ++i) {
                // Prints the six MAC bytes as unsigned uppercase hex with no separators; a byte of
                // -85 becomes 171 and prints as AB.
                String macDisplay = String.format("%02X%02X%02X%02X%02X%02X", toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 0 + 2))), toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 1 + 2))), toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 2 + 2))), toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 3 + 2))), toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 4 + 2))), toUnsignedInt(toUnsignedByte((Byte)outList.get(i * 10 + 5 + 2))));
                // The four value bytes arrive least significant first and are reversed before the
                // big-endian read.
                byte[] aData = new byte[]{0, 0, 0, 0};
                aData[3] = (Byte)outList.get(i * 10 + 6 + 2 + 0);
                aData[2] = (Byte)outList.get(i * 10 + 6 + 2 + 1);
                aData[1] = (Byte)outList.get(i * 10 + 6 + 2 + 2);
                aData[0] = (Byte)outList.get(i * 10 + 6 + 2 + 3);
                long timestamp = ByteConvert.bytesToLongBigEndian(aData);
                resultList.add(macDisplay);
                resultList.add((int)timestamp);
            }

            callback.onResult(resultList);
            this.pendingRequests.remove(seqNo);
        } else if (toUnsignedByte((Byte)outList.get(0)) == 144 && (Byte)outList.get(1) == 0) {
            if ((Byte)outList.get(2) == 9 && (Byte)outList.get(3) == 4 && (Byte)outList.get(4) == 1) {
                EventBus.getDefault().post(new SDVideoPlayEvent());
            }

            callback.onResult(outList);
            this.pendingRequests.remove(seqNo);
        } else {
            callback.onResult(outList);
            this.pendingRequests.remove(seqNo);
        }

    }

    private NetCommand buildCommand(List<Object> list, String sn) {
        // The first two list items must be Integers. They pick the converter: 9/4 goes to
        // PlayCommandConverter, and an unlisted pair such as 2/0 goes to CommonCommandConverter.
        int cmdType = (Integer)list.get(0);
        int cmdSubType = (Integer)list.get(1);
        CommandConverter commandConverter;
        if (cmdType == 1 && cmdSubType == 6 || cmdType == 9 && cmdSubType == 9) {
            commandConverter = new CharCommandConverter();
        } else if (cmdType == 9 && cmdSubType == 2) {
            commandConverter = new EventCommandConverter();
        } else if (cmdType == 9 && (cmdSubType == 3 || cmdSubType == 4 || cmdSubType == 5)) {
            commandConverter = new PlayCommandConverter();
        } else if (cmdType == 9 && cmdSubType == 6) {
            commandConverter = new CleanCommandConverter();
        } else if (cmdType == 5 && cmdSubType == 1) {
            commandConverter = new ShiftBitCommandConverter();
        } else {
            commandConverter = new CommonCommandConverter();
        }

        return commandConverter.convert(list, sn);
    }

    private short nextSequence() {
        // At 32767 the counter returns that value and resets to 0, so numbers run 0, 1, ...,
        // 32767, 0 again.
        if (this.sequence.get() >= 32767) {
            return (short)this.sequence.getAndSet(0);
        } else {
            return (short)this.sequence.getAndIncrement();
        }
    }

    /**
     * Each pass removes at most one entry, since the loop breaks after any removal, so several
     * overdue requests expire over successive ticks.
     */
    private void checkTimeouts() {
        if (this.pendingRequests.size() == 0) {
            return;
        }

        Iterator<Short> iterator = this.pendingRequests.keySet().iterator();

        while(iterator.hasNext()) {
            short key = iterator.next();
            Map<String, Object> map = this.pendingRequests.get(key);
            HodorManagerCallback callback = (HodorManagerCallback)map.get("callback");
            long lastSendTime = (Long)map.get("timestamp");
            int timeOutMillisecond = (Integer)map.get("timeout");
            if (callback == null) {
                this.pendingRequests.remove(key);
                break;
            }

            if (System.currentTimeMillis() > lastSendTime + timeOutMillisecond) {
                // The callback gets the string timeout instead of a result list.
                callback.onResult("timeout");
                this.pendingRequests.remove(key);
                break;
            }
        }

    }

    private void logRequest(List<Object> list) {
        Trace.logDebug("reqArray   " + list.toString());
    }

    /**
     * Masks to 0..255, so -1 becomes 255.
     */
    public static int toUnsignedByte(byte b) {
        return b & 255;
    }

    /**
     * Maps -256..-1 onto 0..255 by adding 256 and returns other values as they are.
     */
    private static int toUnsignedInt(int value) {
        return value >= 0 ? value : 256 + value;
    }

    /**
     * INSTANCE is built on the first getInstance call, under the JVM's class-initialization
     * locking.
     */
    private static class Holder {
        private static final CmdTransfer INSTANCE = new CmdTransfer();

        private Holder() {
        }
    }
}
