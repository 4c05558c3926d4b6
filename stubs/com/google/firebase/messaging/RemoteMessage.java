package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging), which is not served here:
 * one message as FirebaseMessagingService hands it to the app, with its sender, addressee, data,
 * collapse key, id, type and, when it has a title or body, its notification.
 */
public class RemoteMessage {
    private final String from;
    private final String to;
    private final Map<String, String> data;
    private final String collapseKey;
    private final String messageId;
    private final String messageType;
    private final Notification notification;

    RemoteMessage(String from, String to, Map<String, String> data, String collapseKey, String messageId,
                  String messageType, Notification notification) {
        this.from = from;
        this.to = to;
        this.data = data;
        this.collapseKey = collapseKey;
        this.messageId = messageId;
        this.messageType = messageType;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
