/*
 * Wraps android.os.AsyncTask so a unit of work runs on the shared AsyncTaskExecutor and its
 * outcome goes to an optional AsyncCallback on the main thread. doInBackground turns any throwable
 * into an Exception returned as the result, and onPostExecute routes Exceptions to onFailure and
 * everything else to onSuccess.
 */
package com.iap.android.mppclient.basic.async;

public abstract class AsyncTask extends android.os.AsyncTask<Void, Void, Object> {
    protected AsyncCallback callback;

    protected abstract Object run() throws Exception;

    public AsyncTask(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Object result;
        try {
            result = run();
        } catch (Throwable t) {
            // Non-Exception throwables such as Errors are wrapped so onPostExecute can tell
            // failure from success by type alone.
            result = t instanceof Exception ? t : new Exception(t);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object o) {
        if (callback != null) {
            // A Runner whose execute returns an Exception value is also reported as a failure.
            if (o instanceof Exception) {
                callback.onFailure((Exception) o);
            } else {
                callback.onSuccess(o);
            }
        }
    }

    public static <T> void asyncTask(final Runner<T> runner) {
        new AsyncTask(runner) {
            @Override
            protected Object run() throws Exception {
                return runner.execute();
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance().getExecutor());
    }

    public static void asyncTask(final Runnable runnable) {
        new AsyncTask((AsyncCallback) null) {
            @Override
            protected Object run() throws Exception {
                runnable.run();
                return null;
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance().getExecutor());
    }

    public interface Runner<T> extends AsyncCallback<T> {
        T execute() throws Exception;
    }
}
