package com.g.g.g.license;

import java.lang.reflect.Method;

/**
 * Packs call arguments and stands for the lookup of members by their numeric ids, which are not resolved.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static Object[] args(Object... values) {
        return values;
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Method method(long id, long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }
}
