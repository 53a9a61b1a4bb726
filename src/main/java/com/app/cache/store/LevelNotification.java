package com.app.cache.store;

// A notice with its level, the days left and its text.
public final class LevelNotification implements NotificationData {
    private final NotificationLevel level;
    private final int daysRemaining;
    private final String message;

    public LevelNotification(NotificationLevel level, int daysRemaining, String message) {
        this.level = level;
        this.daysRemaining = daysRemaining;
        this.message = message;
    }
}
