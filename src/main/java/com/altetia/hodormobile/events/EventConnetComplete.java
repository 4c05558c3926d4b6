/*
 * Wraps an info map passed to the constructor and hands that same reference back from getInfo.
 */
package com.altetia.hodormobile.events;

import java.util.Map;

public class EventConnetComplete {
    private Map<String, Object> info;

    public EventConnetComplete(Map<String, Object> info) {
        this.info = info;
    }

    public Map<String, Object> getInfo() {
        return info;
    }
}
