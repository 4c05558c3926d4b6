package com.altetia.hodormobile.domain.event;

/**
 * Posted when the hub reports that it has finished sending an SD-card clip (reply 9/4 with
 * status 1).
 */
public class SDVideoPlayEvent {
}
