// Stand-in for the IDE platform's AllIcons: only the members this project calls.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {

    private AllIcons() {
    }

    public static final class General {
        public static final Icon SuccessLogin = blank();
        public static final Icon NotificationWarning = blank();

        private General() {
        }
    }

    public static final class Plugins {
        public static final Icon PluginLogo = blank();
        public static final Icon Disabled = blank();

        private Plugins() {
        }
    }

    // The platform's icon images are not part of this library: a blank icon of the usual size.
    private static Icon blank() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
