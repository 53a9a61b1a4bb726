package com.app.ide.plugins;

import com.zenbevex.delay.Messages;

// The plug-ins screen's messages: a key formatted with its arguments.
public final class PluginBundle {
    private PluginBundle() {
    }

    public static String format(String key, Object... args) {
        return Messages.get(key, args);
    }
}
