/*
 * Writes the login page's usage events to the IDE log as info lines, through one shared instance.
 * Each method logs a fixed text; linkClicked adds the place and the link but leaves the input
 * event out of the line.
 */
package com.app.plugin.core.usage;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Reports the login page's usage events to the log.
 */
public final class LicenseService {
    private static final LicenseService INSTANCE = new LicenseService();
    private static final Logger LOG = Logger.getInstance(LicenseService.class);

    public static LicenseService getInstance() {
        return INSTANCE;
    }

    public void tokenSubmitted() {
        LOG.info("token submitted");
    }

    public void loginCancelled() {
        LOG.info("login cancelled");
    }

    public void linkClicked(EventPlace place, String link, FusInputEvent event) {
        LOG.info("link clicked: " + place + " " + link);
    }
}
