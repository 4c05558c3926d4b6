package com.altetia.hodormobile.events;

import com.altetia.hodormobile.domain.model.EventInfo;

import java.util.List;

/**
 * Posted when an event row's checkbox is toggled. items is the event list itself, not a copy, so
 * subscribers read the selection straight from the items.
 */
public class EventEventListItemSelectedChanged {
    public final List<EventInfo> items;

    public EventEventListItemSelectedChanged(List<EventInfo> items) {
        this.items = items;
    }
}
