package com.app.cache.store;

// Query to LicenseValidator for a named flag of the licence.
public interface FlagQuery {
    String getName();
}
