package com.app.cache.store;

// A notice of a date on a product's licence.
public final class DateNotification implements NotificationData {
    public DateNotification(ProductNotificationQuery query, Object date) {
    }
}
