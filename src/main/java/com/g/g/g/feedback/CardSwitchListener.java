package com.g.g.g.feedback;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Shows the card of the session's phase when the phase changes or a task is cancelled.
 */
final class CardSwitchListener implements AuthSession.Listener, AuthSession.StateListener {
    private final LoginPanel panel;
    private final CardLayout layout;
    private final JPanel cards;

    CardSwitchListener(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.panel = panel;
        this.layout = layout;
        this.cards = cards;
    }

    @Override
    public void stateChanged(Guard phase) {
        layout.show(cards, phase.name());
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        if (cancelled) {
            layout.show(cards, panel.loginService.getState().name());
        }
    }
}
