package com.brabelio.client.core;

import java.text.MessageFormat;

// Message texts of the licence client: a key is formatted with its parameters.
public final class MessageBundle {
    private MessageBundle() {
    }

    public static String message(String key, Object... params) {
        return MessageFormat.format(key, params);
    }
}
