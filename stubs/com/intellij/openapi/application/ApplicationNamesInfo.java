// Stand-in for the IDE platform's ApplicationNamesInfo: only the members this project calls.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
    private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

    private ApplicationNamesInfo() {
    }

    public static ApplicationNamesInfo getInstance() {
        return INSTANCE;
    }

    // Outside a host IDE there is no product name.
    public String getFullProductName() {
        return null;
    }
}
