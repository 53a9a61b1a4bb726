package com.g.g.g.license;

import com.plugin.ide.core.license.Failure;

import org.jetbrains.annotations.Nullable;

/**
 * One report of a job: still in progress, or done with its result (none when it failed or stopped).
 */
public final class Holder<T> {
    private final boolean inProgress;
    @Nullable private final T result;

    private Holder(boolean inProgress, @Nullable T result) {
        this.inProgress = inProgress;
        this.result = result;
    }

    public static <T> Holder<T> failed(Failure failure) {
        return new Holder<>(false, null);
    }

    // The report of a job that stopped without a result (BackgroundTask.cancel finishes with it).
    public static <T> Holder<T> cancelled() {
        return new Holder<>(false, null);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Nullable
    public T getResult() {
        return result;
    }
}
