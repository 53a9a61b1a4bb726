package com.app.plugin.core;

/**
 * Holds the registered authentication service, if one is registered.
 */
public class AuthServiceHolder {
    private static AuthServiceHolder current;

    public static AuthServiceHolder current() {
        return current;
    }
}
