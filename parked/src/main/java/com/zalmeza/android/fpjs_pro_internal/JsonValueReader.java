/*
 * Reads optional numeric values from a JSONObject: each getter wraps the typed lookup in a Kotlin
 * Result, turns any thrown exception into a failure, and returns null instead of throwing. The
 * getters also write (offset + constant) % 128 into the shared static lastIndex, which never
 * changes what they return. initStatics separately fills charTable and longKey.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class JsonValueReader {

    private static int lastIndex;
    private static int offset;
    private static int pivot;
    private static char[] charTable;
    private static boolean initialized;
    private static long longKey;

    @Nullable
    public static final Integer getIntOrNull(@NotNull JSONObject $this$intOrNull, @NotNull String key) {
        int i3 = offset + 29;
        lastIndex = i3 % 128;
        // The parity of offset + 29 picks a branch; both branches make the same getInt call.
        boolean z3 = i3 % 2 != 0;
        Object result;
        try {
            if (z3) {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl($this$intOrNull.getInt(key));
            } else {
                Result.Companion companion3 = Result.Companion;
                result = Result.constructor_impl($this$intOrNull.getInt(key));
            }
        } catch (Throwable exception) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(exception));
        }
        // A failed Result holds an exception object rather than an Integer, so it is replaced by
        // null before the cast below.
        if (Result.isFailure_impl(result)) {
            lastIndex = (offset + 85) % 128;
            result = null;
        }
        return (Integer) result;
    }

    @Nullable
    public static final Long getLongOrNull(@NotNull JSONObject $this$longOrNull, @NotNull String key) {
        lastIndex = (offset + 7) % 128;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl($this$longOrNull.getLong(key));
        } catch (Throwable exception) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(exception));
        }
        if (Result.isFailure_impl(result)) {
            int i = offset + 83;
            lastIndex = i % 128;
            result = null;
        }
        return (Long) result;
    }

    /**
     * Reads 1959 chars from a ByteBuffer of name's ISO-8859-1 bytes, taking each pair of bytes as
     * one char, and stores them with the long constant.
     */
    static void initStatics() {
        long j = -3318694429885598620L;
        String name = "";
        try {
            byte[] bytes = name.getBytes("ISO-8859-1");
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            char[] array = new char[1959];
            CharBuffer asCharBuffer = buffer.asCharBuffer();
            asCharBuffer.get(array, 0, array.length);
            // charTable and longKey are set only after the read succeeds, so a failed read leaves
            // both unchanged.
            charTable = array;
            longKey = j;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
