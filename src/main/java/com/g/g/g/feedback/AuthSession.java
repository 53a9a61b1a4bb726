package com.g.g.g.feedback;

import com.g.g.g.license.Holder;
import com.jetbrains.J.J.gR;
import com.plugin.ide.core.dialogs.Account;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A login session: its phase and the listeners that follow its tasks and its phase.
 */
public abstract class AuthSession implements BaseTask.ResultListener {
    // Told about the session's tasks: a new task, its progress and its end.
    public interface Listener {
        default void onTaskChanged(long key, BaseTask task) {
        }

        default void onProgress(Holder<Account> holder, int keyHigh, int keyMid, char keyLow) {
        }

        default void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        }
    }

    public interface StateListener {
        void stateChanged(Guard phase);
    }

    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private Guard state = Guard.LOGGED_OUT;

    public void addListener(@NotNull Listener listener, int keyHigh, int keyMid, char keyLow) {
        listeners.add(listener);
    }

    public void addStateListener(@NotNull StateListener listener, long key) {
        stateListeners.add(listener);
    }

    public Guard getState() {
        return state;
    }

    // Logs the given account in (null: logs out) and tells the state listeners when asked to.
    public void reset(boolean notify, long key, @Nullable Account account) {
        this.state = account != null ? Guard.LOGGED_IN : Guard.LOGGED_OUT;
        if (notify) {
            stateListeners.forEach(listener -> listener.stateChanged(state));
        }
    }

    @Override
    public void onResult(@Nullable Account account) {
        reset(true, 0, account);
    }

    public abstract CompletableFuture<List> fetchAccounts();

    public abstract void select(@Nullable gR account, long key);
}
