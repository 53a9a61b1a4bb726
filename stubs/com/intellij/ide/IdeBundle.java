// Stand-in for the IDE platform's IdeBundle: only the members this project calls.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {

    private IdeBundle() {
    }

    public static String message(String key, Object... params) {
        return MessageFormat.format(key, params);
    }
}
