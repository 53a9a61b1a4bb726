package com.app.cache.store;

// Query to LicenseValidator, known by its type alone.
public class AttributeQuery {
}
