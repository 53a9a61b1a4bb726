package com.g.g.g.feedback;

import com.jetbrains.J.J.gR;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

/**
 * The login session of a page. Its known accounts and their sign-in belong to outside code that is not available.
 */
public class Context extends AuthSession {
    @Override
    public CompletableFuture<List> fetchAccounts() {
        throw new IllegalStateException("outside obfuscated code is not available");
    }

    @Override
    public void select(@Nullable gR account, long key) {
        throw new IllegalStateException("outside obfuscated code is not available");
    }
}
