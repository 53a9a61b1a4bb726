/*
 * The only target value usage events can log in TARGET_ID.
 */
package com.y.stats.events;

public enum EventId {
    LoginDialog
}
