/*
 * An unchecked box labelled with the consent's name; commit stores the box's state for that
 * consent in EapFeedbackDialogs' shared choices, replacing any earlier choice.
 */
package com.g.g.g.feedback;

import com.intellij.ide.gdpr.Consent;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box for a consent; commit records the choice.
 */
public class ConsentPanel extends JPanel {
    private final Consent consent;
    private final JCheckBox checkBox;

    public ConsentPanel(Consent consent, long key) {
        super(new BorderLayout());
        this.consent = consent;
        this.checkBox = new JCheckBox(consent.getName());
        // Both are transparent so the page's background shows through.
        setOpaque(false);
        checkBox.setOpaque(false);
        add(checkBox, BorderLayout.CENTER);
    }

    public void commit(int keyHigh, int keyMid, char keyLow) {
        EapFeedbackDialogs.choices.put(consent, checkBox.isSelected());
    }
}
