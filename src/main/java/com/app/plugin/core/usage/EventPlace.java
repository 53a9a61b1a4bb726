package com.app.plugin.core.usage;

/**
 * Where a reported usage event happened.
 */
public enum EventPlace {
    LoginDialog
}
