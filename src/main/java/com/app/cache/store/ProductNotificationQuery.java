package com.app.cache.store;

// Query to LicenseValidator for the notice to show about a product's licence.
public interface ProductNotificationQuery {
    String getCode();

    Object getDate();

    String getName();
}
