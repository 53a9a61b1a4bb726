package com.app.cache.store;

// A notice of the days left on a product's licence.
public final class DaysLeftNotification implements NotificationData {
    private final ProductNotificationQuery query;
    private final int daysRemaining;

    public DaysLeftNotification(ProductNotificationQuery query, int daysRemaining) {
        this.query = query;
        this.daysRemaining = daysRemaining;
    }
}
