package com.app.licensing.util;

import java.util.Map;

// Resources kept encoded under numeric keys, which are not resolved.
public final class EncodedResources {
    private EncodedResources() {
    }

    public static Map<Long, Object> forKey(long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }
}
