package com.y.J.U.feedback;

import org.jetbrains.annotations.Nullable;

public enum AccountStatus {
    LOGGED_IN,
    LOGGED_OUT;

    // Flag the login page's branches read; set through validate.
    private static volatile String token = "";

    @Nullable
    public static String currentToken() {
        return token;
    }

    public static void validate(@Nullable String value) {
        token = value;
    }
}
