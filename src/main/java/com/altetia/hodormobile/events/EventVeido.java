/*
 * Holds a video string given at construction, readable through getVideo.
 */
package com.altetia.hodormobile.events;

public class EventVeido {
    public String getVideo() {
        return video;
    }

    private String video;
    public EventVeido(String video) {
        this.video = video;
    }
}
