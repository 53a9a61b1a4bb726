// Stand-in for the IDE platform's ApplicationManager: only the members this project calls.
package com.intellij.openapi.application;

public final class ApplicationManager {
    private static final Application APPLICATION = new Application();

    private ApplicationManager() {
    }

    public static Application getApplication() {
        return APPLICATION;
    }
}
