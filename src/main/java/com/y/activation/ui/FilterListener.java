package com.y.activation.ui;

import com.y.J.U.feedback.AccountState;

import org.jetbrains.annotations.NotNull;

// Bound to the list's account state; it does nothing when the account changes.
final class FilterListener implements AccountState.Listener {

    FilterListener(AccountState accountState) {
    }

    @Override
    public void accountChanged(@NotNull AccountState state) {
    }
}
