package com.y.plugin.stats;

import org.jetbrains.annotations.Nullable;

// Flag holder read by the event logger.
public final class StatsSupport {

    private static volatile String token = "";

    private StatsSupport() {
    }

    @Nullable
    public static String getToken() {
        return token;
    }
}
