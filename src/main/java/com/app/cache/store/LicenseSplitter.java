package com.app.cache.store;

import java.lang.reflect.InvocationHandler;

// Handler of the Function proxy that splits licence data into its parts; the sources do not give the split rule.
final class LicenseSplitter {
    static final InvocationHandler HANDLER = (proxy, method, args) -> {
        throw new IllegalStateException("outside obfuscated code is not available");
    };

    private LicenseSplitter() {
    }
}
