// Stand-in for the IDE platform's JBColor: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

import javax.swing.UIManager;

public class JBColor extends Color {

    public static final JBColor PINK = new JBColor(Color.pink, Color.pink);

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }

    public static Color background() {
        Color color = UIManager.getColor("Panel.background");
        return new JBColor(color != null ? color : Color.white, Color.darkGray);
    }

    public static Color border() {
        return new JBColor(Color.lightGray, Color.darkGray);
    }

    // A colour of the look and feel by its key, else the given default.
    public static JBColor namedColor(String key, Color defaultColor) {
        Color color = UIManager.getColor(key);
        Color chosen = color != null ? color : defaultColor;
        return new JBColor(chosen, chosen);
    }
}
