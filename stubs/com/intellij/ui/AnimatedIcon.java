// Stand-in for the IDE platform's AnimatedIcon: only the members this project calls.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

// The platform's spinner frames are not part of this library: an empty icon of the spinner's size.
public class AnimatedIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }

    public static final class Default extends AnimatedIcon {
        public static final AnimatedIcon INSTANCE = new Default();
    }
}
