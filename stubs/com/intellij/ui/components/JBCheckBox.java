// Stand-in for the IDE platform's JBCheckBox: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
    // The icon beside the text: kept, not drawn by this stand-in.
    private Icon textIcon;

    public JBCheckBox(String text) {
        super(text);
    }

    public void setTextIcon(Icon icon) {
        this.textIcon = icon;
    }
}
