// Stand-in for the IDE platform's Disposer: only the members this project calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

public final class Disposer {
    private Disposer() {
    }

    // Nothing here disposes a parent, so the child is not recorded.
    public static void register(Disposable parent, Disposable child) {
    }
}
