package com.g.g.g.license;

import com.plugin.ide.core.license.Failure;

import org.jetbrains.annotations.Nullable;

/**
 * One report of a job: still in progress, or done with a result or a failure.
 */
public final class Holder<T> {
    private final boolean inProgress;
    @Nullable private final T result;
    @Nullable private final Failure failure;

    private Holder(boolean inProgress, @Nullable T result, @Nullable Failure failure) {
        this.inProgress = inProgress;
        this.result = result;
        this.failure = failure;
    }

    public static <T> Holder<T> failed(Failure failure) {
        return new Holder<>(false, null, failure);
    }

    // The report of a job that stopped without a result (BackgroundTask.cancel finishes with it).
    public static <T> Holder<T> git_progress() {
        return new Holder<>(false, null, null);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Nullable
    public T getResult() {
        return result;
    }
}
