package com.y.activation.ui;

import com.y.J.U.feedback.AccountState;

import org.jetbrains.annotations.NotNull;

// Bound to the list's account state; its one caller hands it nothing else, so what it would filter cannot be told and it does nothing.
final class FilterListener implements AccountState.Listener {

    FilterListener(AccountState accountState) {
    }

    @Override
    public void accountChanged(@NotNull AccountState state) {
    }
}
