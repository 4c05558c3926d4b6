/*
 * Holds a float speed; setSpeed stores it, logs it through Trace at debug level, and returns this
 * for chaining.
 */
package com.altetia.hodormobile.events;

import com.altetia.hodormobile.domain.util.Trace;

public class EventLvSteamSpeed {
    float speed;

    public float getSpeed() {
        return speed;
    }

    public  EventLvSteamSpeed setSpeed(float speed) {
        this.speed = speed;
        Trace.logDebug("speed" + speed);
        return this;
    }
}
