package com.app.cache.store;

// A notice that is its text alone.
public final class MessageNotification implements NotificationData {
    private final String message;

    public MessageNotification(String message) {
        this.message = message;
    }
}
