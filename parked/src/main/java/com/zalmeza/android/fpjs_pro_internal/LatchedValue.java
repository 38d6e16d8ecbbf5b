/*
 * Hands one value from a producer to waiting readers: setValue stores it and opens a single-count
 * latch, and awaitValue blocks on that latch, with an optional timeout in milliseconds, before it
 * returns what was stored.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LatchedValue<T> implements ValueSink<T> {
    @NotNull
    private final CountDownLatch latch = new CountDownLatch(1);

    @Nullable
    private volatile T value = null;

    @NotNull
    private final LockState lock = new LockState();

    @Override
    public final void setValue(final T value) {
        // Once the latch is open, setValue returns without writing, so later values are dropped.
        if (latch.getCount() == 0L) {
            return;
        }

        // The volatile write comes before countDown, so a reader that the latch releases sees this
        // value.
        this.value = value;
        latch.countDown();
    }

    public final T awaitValue(@Nullable Long timeoutMillis) {
        try {
            if (timeoutMillis != null) {
                latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            } else {
                latch.await();
            }

            // A timed await also returns when setValue never ran, and the count that is still
            // positive then raises IllegalStateException instead of returning null.
            if (latch.getCount() != 0L) {
                throw new IllegalStateException("Check failed.");
            }

            return value;
        } catch (Throwable thrown) {
            // Any failure, including a checked InterruptedException from await, is thrown
            // unchanged, and the unchecked cast in sneakyThrow lets it leave a method that
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
