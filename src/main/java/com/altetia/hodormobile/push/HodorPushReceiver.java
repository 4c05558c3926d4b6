package com.altetia.hodormobile.push;

/**
 * Ids of the push binding, kept for the hub connection parameters. They stay null until push
 * has bound.
 */
public class HodorPushReceiver {
    public static String pushUserId;
    public static String pushChannelId;
}
