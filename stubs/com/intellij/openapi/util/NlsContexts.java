// Stand-in for the IDE platform's NlsContexts: only the members this project calls.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {
    private NlsContexts() {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Label {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NotificationContent {
    }
}
