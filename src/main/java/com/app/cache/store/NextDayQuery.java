package com.app.cache.store;

// Query to LicenseValidator for the day after a date of the licence entry that holds the key.
public interface NextDayQuery {
    String getKey();
}
