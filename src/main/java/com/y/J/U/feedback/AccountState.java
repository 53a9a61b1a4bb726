/*
 * Keeps one account session's login status, its current token task and account checker, and two
 * groups of observers. notifyAccount derives the status from whether an account is given and tells
 * the status consumers only on a real change. Then, if asked, it tells every change listener, and
 * those listeners read the task, checker and status back through the getters. All the typed add
 * methods feed the same listener list.
 */
package com.y.J.U.feedback;

import com.g.g.g.feedback.AuthTask;
import com.g.g.g.feedback.BackgroundTask;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The account session behind the login page: its status and running tasks, and who is told of changes.
public class AccountState {

    // Told each time the session changes.
    public interface Listener {
        void accountChanged(@NotNull AccountState state);
    }

    /**
     * Copy-on-write lists let a listener be added while a notification iterates. Each add appends,
     * so a listener added twice is told twice.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<AccountStatus>> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a read from any thread sees the latest task or checker written.
     */
    protected volatile BackgroundTask task;
    protected volatile AuthTask checker;
    /**
     * A new session starts logged out.
     */
    private volatile AccountStatus status = AccountStatus.LOGGED_OUT;

    /**
     * The key is not read. The typed add methods below all end here, so every listener kind shares
     * one list and one notification order.
     */
    public void addListener(@NotNull Listener listener, long key) {
        listeners.add(listener);
    }

    public void addSessionListener(@NotNull SessionListener listener, long key) {
        addListener(listener, key);
    }

    public void addServiceListener(@NotNull ServiceListener listener, long key) {
        addListener(listener, key);
    }

    public void addContextListener(@NotNull ContextListener listener, long key) {
        addListener(listener, key);
    }

    public void addPanelSwitcher(@NotNull PanelSwitcher listener, long key) {
        addListener(listener, key);
    }

    public void addLinkVisibilityListener(@NotNull LinkVisibilityListener listener, long key) {
        addListener(listener, key);
    }

    public void addManualLoginListener(@NotNull ManualLoginListener listener, long key) {
        addListener(listener, key);
    }

    public void addFieldListener(@NotNull FieldListener listener, long key) {
        addListener(listener, key);
    }

    public void addProviderListener(@NotNull ProviderListener listener, long key) {
        addListener(listener, key);
    }

    /**
     * Status consumers have their own list and are told only when the status really changes, not
     * at every fireChanged.
     */
    public void onStateChange(long key, @NotNull Consumer<AccountStatus> listener) {
        statusListeners.add(listener);
    }

    /**
     * A PanelSwitcher is both kinds of listener; this call registers it only for status changes.
     */
    public void bindPanelSwitcher(long key, @NotNull PanelSwitcher switcher) {
        onStateChange(key, switcher);
    }

    @NotNull
    public AccountStatus getStatus() {
        return status;
    }

    @Nullable
    public BackgroundTask getTask() {
        return task;
    }

    @Nullable
    public AuthTask getChecker() {
        return checker;
    }

    // The login providers and the sign-in with one of them belong to the outside module of their type.
    @NotNull
    public CompletableFuture<?> pendingFuture() {
        throw new IllegalStateException("outside obfuscated code is not available");
    }

    public void selectProvider(byte keyPart, long key, @Nullable com.jetbrains.J.y.D provider) {
        throw new IllegalStateException("outside obfuscated code is not available");
    }

    // Sets the signed-in account (none: signed out); tells the status listeners of a new status, and the others when asked.
    public void notifyAccount(boolean notify, @Nullable Object account, long key) {
        // A non-null account maps to LOGGED_IN and null maps to LOGGED_OUT. For example, two
        // logins in a row fire the status consumers once, because the second call finds the same
        // status.
        AccountStatus next = account != null ? AccountStatus.LOGGED_IN : AccountStatus.LOGGED_OUT;
        if (next != status) {
            status = next;
            statusListeners.forEach(listener -> listener.accept(next));
        }
        // Change listeners are told whenever notify is set, even with no status change, and always
        // after the status consumers.
        if (notify) {
            fireChanged();
        }
    }

    private void fireChanged() {
        listeners.forEach(listener -> listener.accountChanged(this));
    }
}
