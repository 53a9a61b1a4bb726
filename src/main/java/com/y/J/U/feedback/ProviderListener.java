package com.y.J.U.feedback;

import com.g.g.g.feedback.AuthTask;

import javax.swing.Box;

import org.jetbrains.annotations.NotNull;

// Shows the progress line while the account checker started by a provider runs.
final class ProviderListener implements AccountState.Listener {

    private final Box progressLine;

    ProviderListener(LoginPanel panel, Box progressLine) {
        this.progressLine = progressLine;
    }

    public void accountChanged(@NotNull AccountState state) {
        AuthTask checker = state.getChecker();
        progressLine.setVisible(checker != null && !checker.isDone(0, 0, (char) 0));
    }
}
