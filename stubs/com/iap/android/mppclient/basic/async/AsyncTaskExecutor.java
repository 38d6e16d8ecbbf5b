// Stand-in for the payment-network client's task executor (com.iap.android.mppclient.basic.async.AsyncTaskExecutor,
// outside code the tree lacks), written from AsyncTask, which runs its tasks on getExecutor().
package com.iap.android.mppclient.basic.async;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskExecutor {
    private static final AsyncTaskExecutor instance = new AsyncTaskExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AsyncTaskExecutor getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
