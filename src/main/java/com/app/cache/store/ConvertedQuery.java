package com.app.cache.store;

// Query to LicenseValidator for a typed value of the licence entry that holds the key.
public interface ConvertedQuery {
    String getKey();
}
