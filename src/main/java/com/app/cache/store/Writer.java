package com.app.cache.store;

// Query to LicenseValidator for a date of the licence entry that holds the key.
public interface Writer {
    String getKey();
}
