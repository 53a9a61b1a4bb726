package com.zenbevex.delay;

import java.text.MessageFormat;

/**
 * Message texts of the package and the switch for {@link DelayedTask}'s wait.
 */
public final class Messages {
    // On: DelayedTask waits only while it is on.
    private static boolean active = true;

    private Messages() {
    }

    public static boolean isActive() {
        return active;
    }

    // A message: the key formatted with the args.
    public static String get(String key, Object... args) {
        return format(key, args);
    }

    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
