package com.app.plugin.core;

import java.text.MessageFormat;

// The plug-in's messages: a key formatted with its arguments.
public final class MessageBundle {
    private MessageBundle() {
    }

    public static String message(String key, Object... params) {
        return MessageFormat.format(key, params);
    }
}
