package com.app.cache.store;

// A notice of the days left on a product's licence.
public final class DaysLeftNotification implements NotificationData {
    public DaysLeftNotification(ProductNotificationQuery query, int daysRemaining) {
    }
}
