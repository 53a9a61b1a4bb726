package com.y.plugin.stats.reflect;

import java.lang.reflect.Method;

// Would turn a hidden member id into a method; ids are not decoded.
public final class MethodResolver {

    private MethodResolver() {
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Method resolve(long id, long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }
}
