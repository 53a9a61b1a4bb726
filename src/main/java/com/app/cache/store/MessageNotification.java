package com.app.cache.store;

// A notice that is its text alone.
public final class MessageNotification implements NotificationData {
    public MessageNotification(String message) {
    }
}
