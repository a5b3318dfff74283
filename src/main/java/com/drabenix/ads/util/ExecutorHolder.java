package com.drabenix.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad library's background threads.
 */
public class ExecutorHolder {
    private static final ExecutorHolder instance = new ExecutorHolder();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
