/*
 * Identifies a hub by id; equals accepts another HubStatus or the id string itself, and is false
 * whenever either id is null.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public class HubStatus {
    private String id;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HubStatus && ((HubStatus) obj).id != null && ((HubStatus) obj).id.equals(id))
            return true;
        if (obj instanceof String && obj.equals(id))
            return true;
        return false;
    }
}
