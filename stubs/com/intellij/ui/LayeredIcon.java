// Stand-in for the IDE platform's LayeredIcon: only the members this project calls.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.util.function.ToIntFunction;

import javax.swing.Icon;
import javax.swing.SwingConstants;

// Icons drawn one over another; each layer is placed by a SwingConstants position.
public class LayeredIcon implements Icon {
    private final Icon[] icons;
    private final int[] positions;

    public LayeredIcon(int layerCount) {
        icons = new Icon[layerCount];
        positions = new int[layerCount];
    }

    public void setIcon(Icon icon, int layer, int position) {
        icons[layer] = icon;
        positions[layer] = position;
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        int width = getIconWidth();
        int height = getIconHeight();
        for (int layer = 0; layer < icons.length; layer++) {
            Icon icon = icons[layer];
            if (icon == null) {
                continue;
            }
            int spareX = width - icon.getIconWidth();
            int spareY = height - icon.getIconHeight();
            int left = switch (positions[layer]) {
                case SwingConstants.WEST, SwingConstants.NORTH_WEST, SwingConstants.SOUTH_WEST -> 0;
                case SwingConstants.EAST, SwingConstants.NORTH_EAST, SwingConstants.SOUTH_EAST -> spareX;
                default -> spareX / 2;
            };
            int top = switch (positions[layer]) {
                case SwingConstants.NORTH, SwingConstants.NORTH_WEST, SwingConstants.NORTH_EAST -> 0;
                case SwingConstants.SOUTH, SwingConstants.SOUTH_WEST, SwingConstants.SOUTH_EAST -> spareY;
                default -> spareY / 2;
            };
            icon.paintIcon(component, graphics, x + left, y + top);
        }
    }

    @Override
    public int getIconWidth() {
        return largest(Icon::getIconWidth);
    }

    @Override
    public int getIconHeight() {
        return largest(Icon::getIconHeight);
    }

    private int largest(ToIntFunction<Icon> size) {
        int largest = 0;
        for (Icon icon : icons) {
            largest = icon == null ? largest : Math.max(largest, size.applyAsInt(icon));
        }
        return largest;
    }
}
