// Stand-in for the IDE platform's ScaleContext: only the members this project calls.
package com.intellij.ui.scale;

public final class ScaleContext {

    private ScaleContext() {
    }

    public static ScaleContext create() {
        return new ScaleContext();
    }
}
