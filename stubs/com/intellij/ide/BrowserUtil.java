// Stand-in for the IDE platform's BrowserUtil: only the members this project calls.
package com.intellij.ide;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BrowserUtil {

    private BrowserUtil() {
    }

    /**
     * Unlike the platform, this stub does nothing without desktop browsing.
     */
    public static void browse(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(URI.create(url));
            }
        } catch (IOException e) {
            Logger.getLogger(BrowserUtil.class.getName()).log(Level.WARNING, url, e);
        }
    }
}
