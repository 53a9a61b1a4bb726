// Stand-in for the IDE platform's JBCheckBox: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {

    public JBCheckBox(String text) {
        super(text);
    }

    // The icon beside the text is not drawn by this stand-in.
    public void setTextIcon(Icon icon) {
    }
}
