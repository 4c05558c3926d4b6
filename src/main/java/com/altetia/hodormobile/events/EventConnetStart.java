/*
 * Holds an info map in a public field set by the constructor.
 */
package com.altetia.hodormobile.events;

import java.util.Map;

public class EventConnetStart {
   public Map<String, Object> info;

    public EventConnetStart(Map<String, Object> info) {
        this.info = info;
    }
}
