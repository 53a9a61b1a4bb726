// Stand-in for the IDE platform's JBUI: only the members this project calls.
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;
import java.awt.Insets;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {

    private JBUI() {
    }

    /**
     * Insets and empty borders keep the given numbers here; the platform scales them by the user
     * scale.
     */
    public static JBInsets insets(int top, int left, int bottom, int right) {
        return new JBInsets(top, left, bottom, right);
    }

    // No user scale is set outside the host: sizes stay as given.
    public static int scale(int value) {
        return value;
    }

    public static JBInsets insets(int topBottom, int leftRight) {
        return new JBInsets(topBottom, leftRight, topBottom, leftRight);
    }

    public static JBInsets insetsTop(int top) {
        return new JBInsets(top, 0, 0, 0);
    }

    public static JBInsets insetsBottom(int bottom) {
        return new JBInsets(0, 0, bottom, 0);
    }

    public static JBInsets emptyInsets() {
        return JBInsets.emptyInsets();
    }

    public static final class Borders {

        private Borders() {
        }

        public static Border empty() {
            return BorderFactory.createEmptyBorder();
        }

        public static Border empty(int offset) {
            return BorderFactory.createEmptyBorder(offset, offset, offset, offset);
        }

        public static Border empty(int top, int left, int bottom, int right) {
            return BorderFactory.createEmptyBorder(top, left, bottom, right);
        }

        public static Border empty(int topBottom, int leftRight) {
            return empty(topBottom, leftRight, topBottom, leftRight);
        }

        public static Border empty(Insets insets) {
            return empty(insets.top, insets.left, insets.bottom, insets.right);
        }

        public static Border emptyRight(int offset) {
            return empty(0, 0, 0, offset);
        }

        /**
         * The platform scales these line widths too; here they stay as given.
         */
        public static Border customLine(Color color, int top, int left, int bottom, int right) {
            return BorderFactory.createMatteBorder(top, left, bottom, right, color);
        }

        public static Border customLine(Color color) {
            return BorderFactory.createLineBorder(color);
        }
    }

    public static final class Panels {

        private Panels() {
        }

        public static BorderLayoutPanel simplePanel() {
            return new BorderLayoutPanel();
        }
    }

    public static final class CurrentTheme {

        private CurrentTheme() {
        }

        public static final class Popup {

            private Popup() {
            }

            public static final class Selection {
                /**
                 * The platform reads both from look-and-feel keys with 8 and 12 as defaults; here
                 * they are fixed.
                 */
                public static final Supplier<Integer> ARC = () -> scale(8);
                public static final Supplier<Integer> LEFT_RIGHT_INSET = () -> scale(12);

                private Selection() {
                }
            }
        }
    }
}
