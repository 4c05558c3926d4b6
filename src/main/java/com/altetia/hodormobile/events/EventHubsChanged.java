package com.altetia.hodormobile.events;

/**
 * Posted after a hub was bound or unbound, or a camera unbound; subscribers reload their device
 * lists.
 */
public class EventHubsChanged {
}
