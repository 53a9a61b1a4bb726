package com.app.ide.plugins.account;

import com.app.ide.plugins.util.Category;
import com.y.J.U.feedback.AccountState;

import org.jetbrains.annotations.Nullable;

// An account state that starts from the given account (none: signed out).
public final class DefaultAccountState extends AccountState {

    public DefaultAccountState(@Nullable Object account, Category category) {
        notifyAccount(false, account, 0L);
    }
}
