package com.app.cache.store;

// A notice of a date on a product's licence.
public final class DateNotification implements NotificationData {
    private final ProductNotificationQuery query;
    private final Object date;

    public DateNotification(ProductNotificationQuery query, Object date) {
        this.query = query;
        this.date = date;
    }
}
