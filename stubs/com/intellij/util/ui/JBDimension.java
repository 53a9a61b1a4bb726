// Stand-in for the IDE platform's JBDimension: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {

    public JBDimension(int width, int height) {
        super(width, height);
    }
}
