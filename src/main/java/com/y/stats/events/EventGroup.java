/*
 * The only group value usage events can carry in GROUP.
 */
package com.y.stats.events;

public enum EventGroup {
    LoginDialog
}
