// Stand-in for the IDE platform's AppUIUtil: only the members this project calls.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public final class AppUIUtil {

    private AppUIUtil() {
    }

    // No host application runs here, so there is no application icon.
    @Nullable
    public static Icon loadApplicationIcon(ScaleContext context, int size) {
        return null;
    }
}
