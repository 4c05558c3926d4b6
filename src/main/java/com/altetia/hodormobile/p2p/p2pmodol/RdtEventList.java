/*
 * EventInfo list ordered by descending timestamp.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.altetia.hodormobile.domain.model.EventInfo;

import java.util.ArrayList;

public class RdtEventList extends ArrayList<EventInfo> {
    @Override
    public boolean add(EventInfo eventInfo) {
        // Inserts before the first older entry, so [30,20,10] plus 25 gives [30,25,20,10]; equal
        // timestamps land after the existing ones.
        for (int i = 0; i < this.size(); i++) {
            if (this.get(i).getTimestamp() < eventInfo.getTimestamp()) {
                super.add(i, eventInfo);
                return true;
            }

        }


        return super.add(eventInfo);
    }


}
