package com.app.cache.store;

import com.app.licensing.core.Guard;

// Holds the guards of the validator's checks; none are set.
final class GuardHolder {
    private static Guard[] guards;

    private GuardHolder() {
    }

    static Guard[] get() {
        return guards;
    }
}
