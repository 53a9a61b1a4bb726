package com.zenbevex.delay;

/**
 * Message texts of the package and the switch for {@link DelayedTask}'s wait.
 */
public final class Messages {
    // On unless switched off: DelayedTask waits only while it is on.
    private static boolean active = true;

    private Messages() {
    }

    public static boolean isActive() {
        return active;
    }
}
