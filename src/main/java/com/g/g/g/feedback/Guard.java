package com.g.g.g.feedback;

/**
 * The login phase of a session; it also holds the shared guard flags as plain static fields.
 */
public enum Guard {
    LOGGED_IN,
    LOGGED_OUT;

    private static int state;
    private static int mode;

    public static int state() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }

    public static int mode() {
        return mode;
    }
}
