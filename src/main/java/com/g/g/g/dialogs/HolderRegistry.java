package com.g.g.g.dialogs;

import com.app.plugin.core.AuthServiceHolder;

// A flag the renderer reads on each branch: a plain static field.
final class HolderRegistry {
    private static AuthServiceHolder[] holders;

    private HolderRegistry() {
    }

    static AuthServiceHolder[] getHolders() {
        return holders;
    }

    static void setHolders(AuthServiceHolder[] value) {
        holders = value;
    }
}
