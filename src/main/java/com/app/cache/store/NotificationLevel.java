/*
 * The two levels a LevelNotification can carry: informational or warning.
 */
package com.app.cache.store;

public enum NotificationLevel {
    INFO,
    WARN
}
