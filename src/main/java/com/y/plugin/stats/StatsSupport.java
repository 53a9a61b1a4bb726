package com.y.plugin.stats;

import org.jetbrains.annotations.Nullable;

// Holds the token the event logger reads.
public final class StatsSupport {

    private static volatile String token = "";

    private StatsSupport() {
    }

    @Nullable
    public static String getToken() {
        return token;
    }
}
