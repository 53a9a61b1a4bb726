package com.y.J.U.feedback;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JCheckBox;

// A check box for one consent; update gives the box's choice as the answer.
final class ConsentWidget extends JCheckBox {

    private final Consent consent;

    ConsentWidget(Consent consent, long key) {
        super(consent.getName());
        this.consent = consent;
        setOpaque(false);
    }

    void update(long key) {
        ConsentStore.answer(consent, isSelected());
    }
}
