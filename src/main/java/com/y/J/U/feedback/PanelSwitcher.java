/*
 * Switches a card layout to the card named after the account status, either on each session change
 * or when handed a status directly.
 */
package com.y.J.U.feedback;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

// Shows the card of the session's status.
final class PanelSwitcher implements AccountState.Listener, Consumer<AccountStatus> {

    private final CardLayout layout;
    private final JPanel cards;

    PanelSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.layout = layout;
        this.cards = cards;
    }

    public void accountChanged(@NotNull AccountState state) {
        accept(state.getStatus());
    }

    public void accept(AccountStatus status) {
        // Cards must be added under the names LOGGED_IN and LOGGED_OUT. CardLayout ignores an
        // unknown name and keeps the current card.
        layout.show(cards, status.name());
    }
}
