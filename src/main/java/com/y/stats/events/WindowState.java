/*
 * Declares an enum with no constants, so it has no values.
 */
package com.y.stats.events;

public enum WindowState {
}
