package com.app.cache.store;

// A licence notice that LicenseValidator answers.
public interface NotificationData {
}
