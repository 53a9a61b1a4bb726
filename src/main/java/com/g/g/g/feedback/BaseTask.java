package com.g.g.g.feedback;

import com.g.g.g.license.Holder;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.plugin.ide.core.dialogs.Account;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A task of a login session: it runs its jobs in the background and reports to the session's listeners.
 */
public abstract class BaseTask {
    public interface ResultListener {
        void onResult(@Nullable Account account);
    }

    final List<AuthSession.Listener> listeners;
    final List<ResultListener> resultListeners;

    protected BaseTask(@NotNull Context context) {
        this.listeners = context.listeners;
        this.resultListeners = List.of(context);
        // announce the task once it is fully built
        SwingUtilities.invokeLater(() -> notifyListeners(0));
    }

    protected abstract void run(@NotNull Holder<Account> holder);

    public abstract boolean isDone(int keyHigh, int keyMid, char keyLow);

    public abstract void cancel(long key);

    abstract void notifyListeners(long key);

    // Runs the job on a pooled thread and hands its report to run() on the event thread, unless the job was cancelled.
    Future<?> submit(long key, @NotNull Supplier<Holder<Account>> job) {
        CompletableFuture<Holder<Account>> future = CompletableFuture.supplyAsync(job, AppExecutorUtil.getAppExecutorService());
        future.thenAcceptAsync(this::run, SwingUtilities::invokeLater);
        return future;
    }
}
