// Stand-in for the IDE platform's DarculaColors: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
    public static final Color RED = new Color(190, 60, 60);

    private DarculaColors() {
    }
}
