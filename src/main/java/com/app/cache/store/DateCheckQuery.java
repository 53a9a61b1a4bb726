package com.app.cache.store;

// Query to LicenseValidator: is the date of the licence entry that holds the key past the reference date.
public interface DateCheckQuery {
    String getKey();

    Object getReference();
}
