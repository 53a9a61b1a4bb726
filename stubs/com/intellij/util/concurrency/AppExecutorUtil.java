// Stand-in for the IDE platform's AppExecutorUtil: only the members this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {

    private static final ExecutorService APP_EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "pooled thread");
        thread.setDaemon(true);
        return thread;
    });

    private AppExecutorUtil() {
    }

    public static ExecutorService getAppExecutorService() {
        return APP_EXECUTOR;
    }
}
