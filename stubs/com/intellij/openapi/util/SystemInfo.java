// Stand-in for the IDE platform's SystemInfo: only the members this project calls.
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfo {
    public static final boolean isWindows = System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");

    private SystemInfo() {
    }
}
