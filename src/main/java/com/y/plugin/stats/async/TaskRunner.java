package com.y.plugin.stats.async;

import java.util.concurrent.CompletableFuture;

// Runs statistics work off the calling thread.
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void runAsync(Runnable task, long key) {
        CompletableFuture.runAsync(task);
    }
}
