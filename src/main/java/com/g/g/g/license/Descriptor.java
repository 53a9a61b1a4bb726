package com.g.g.g.license;

import com.plugin.ide.core.license.Failure;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes a job that gets a value from a text the user gave (such as a token).
 */
public interface Descriptor<T> {
    @Nullable
    String getText();

    boolean isReady();

    @NotNull
    Supplier<Holder<T>> createJob(@NotNull String input) throws Failure;
}
