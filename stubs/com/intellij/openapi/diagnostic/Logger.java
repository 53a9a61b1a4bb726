// Stand-in for the IDE platform's Logger: only the members this project calls.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger delegate;

    private Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    /**
     * Uses the plain class name as category; the platform prefixes "#".
     */
    public static Logger getInstance(Class<?> owner) {
        return new Logger(java.util.logging.Logger.getLogger(owner.getName()));
    }

    public void info(String message) {
        delegate.info(message);
    }

    public void warn(String message, Throwable thrown) {
        delegate.log(Level.WARNING, message, thrown);
    }

    public void error(String message, Throwable thrown) {
        delegate.log(Level.SEVERE, message, thrown);
    }
}
