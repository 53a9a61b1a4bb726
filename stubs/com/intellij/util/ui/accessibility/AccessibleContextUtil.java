// Stand-in for the IDE platform's AccessibleContextUtil: only the members this project calls.
package com.intellij.util.ui.accessibility;

import org.jetbrains.annotations.Nullable;

public final class AccessibleContextUtil {

    private AccessibleContextUtil() {
    }

    // Joins the two strings with the separator, leaving out an empty one.
    public static String combineAccessibleStrings(@Nullable String first, String separator, @Nullable String second) {
        if (first == null || first.isEmpty()) {
            return second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        return first + separator + second;
    }
}
