package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;

public final class SignalProbe {
    private static final byte[] byteTable = null;
    private static final int byteTableOffset = 0;
    private static int pendingCount;
    private static int pendingParity = 1;
    private static int cursor;
    private static int step;
    private static char[] charTable;
    private static long pivot;

    // Fills the character table from the encoded string data.
    static {
        try {
            initEncodedData();
            cursor = 0;
            step = 1;
            char[] cs = new char[1959];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1959);
            charTable = cs;
            pivot = 4813740074371863626L;
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }
}
