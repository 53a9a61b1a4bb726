package com.app.cache.store;

// A licence notice that LicenseValidator answers; no built code reads one, so the notices keep nothing.
public interface NotificationData {
}
