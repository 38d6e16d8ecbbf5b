package com.zalmeza.android.fpjs_pro_internal;
import java.nio.ByteBuffer;

public final class SignalCollector {
    private static final byte[] encodedBytes = null;
    private static final int encodedOffset = 0;
    private static int switchCounter = 0;
    private static int switchState = 1;
    private static int moveToNext = 0;
    private static int nextPosition = 1;
    private static char[] values;
    private static long valuesSeed;

    static {
        try {
            initTables();
            moveToNext = 0;
            nextPosition = 1;
            // Character table read from the byte string as UTF-16 chars
            char[] cArr = new char[1959];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1959);
            values = cArr;
            valuesSeed = -2017514943358807835L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

}
