// Stand-in for the IDE platform's Disposer: only the members this project calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Disposer {
    // The disposal tree: children by parent.
    private static final Map<Disposable, List<Disposable>> CHILDREN = new WeakHashMap<>();

    private Disposer() {
    }

    public static synchronized void register(Disposable parent, Disposable child) {
        CHILDREN.computeIfAbsent(parent, key -> new ArrayList<>()).add(child);
    }
}
