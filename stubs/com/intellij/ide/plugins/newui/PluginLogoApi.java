// Stand-in for the IDE platform's PluginLogoApi: only the members this project calls.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jetbrains.annotations.Nullable;

public final class PluginLogoApi {
    private PluginLogoApi() {
    }

    // Plug-in logo files are not read here: a blank icon of the asked size.
    public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, @Nullable Object logger) {
        return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }
}
