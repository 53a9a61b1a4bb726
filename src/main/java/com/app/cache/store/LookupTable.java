package com.app.cache.store;

import java.lang.reflect.Method;

// Packs call arguments and stands for the lookup of members by their numeric ids, which are not resolved.
public final class LookupTable {
    private LookupTable() {
    }

    public static Object[] packArgs(Object... values) {
        return values;
    }

    public static Object[] packNoArgs() {
        return new Object[0];
    }

    public static Method resolveMethod(long id, long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }
}
