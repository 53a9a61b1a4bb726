package com.app.cache.store;

// A notice of a level, the days left and a text.
public final class LevelNotification implements NotificationData {
    public LevelNotification(NotificationLevel level, int daysRemaining, String message) {
    }
}
