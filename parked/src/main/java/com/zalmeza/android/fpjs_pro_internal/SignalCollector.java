/*
 * Builds strings from static tables. The static initializer fills byteTable through initTables,
 * reads a 1959-char table from a byte string into values, and sets the seeds. decodeChars turns a
 * run of encodedChars into a String through three helpers that MethodResolver finds by reflection.
 * decodeBytes builds a String from byteTable as running sums. Both return their result through a
 * one-element output array.
 */
package com.zalmeza.android.fpjs_pro_internal;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.lang.reflect.Method;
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
            // ISO-8859-1 maps each char of the string to one byte, and asCharBuffer reads byte
            // pairs as big-endian chars, so the 1959 chars come from the first 3918 bytes.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1959);
            values = cArr;
            valuesSeed = -2017514943358807835L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The running-sum table for decodeBytes, which initTables sets from the static initializer.
     */
    private static byte[] byteTable = null;

    private static int byteKey = 0;

    private static int cursor;

    private static int cursorNext = 1;

    private static char[] encodedChars;

    private static long seed;

    // Decodes `length` chars of encodedChars starting at `offset` through reflectively resolved helpers.
    private static void decodeChars(char key, int offset, int length, Object[] output) {
        try {
            IndexHolder indexHolder = new IndexHolder();
            long[] longs = new long[length];
            indexHolder.index = 0;
            // The work runs in two passes. The first turns each char into a long through two
            // helpers, and the second narrows those longs to chars. In both passes the index
            // advances only through the third helper, which receives indexHolder twice.
            while (indexHolder.index < length) {
                int idx = indexHolder.index;
                cursorNext = (cursor + 79) % 128;
                char chr = encodedChars[offset + idx];
                Long l;
                try {
                    Object[] args = new Object[]{(int) chr};
                    Object method = MethodResolver.resolveCached(-1248070451);
                    if (method == null) {
                        method = MethodResolver.findMethod(TextUtils.indexOf((CharSequence) "", '0', 0, 0) + 74, (char) (-1 - ImageFormat.getBitsPerPixel(0)), 258 - (ViewConfiguration.getTapTimeout() >> 16), -1227730165, false, "", new Class[]{int.class});
                    }
                    // The first helper maps the char's int code to a Long.
                    l = (Long) ((Method) method).invoke(null, args);
                    l.longValue();
                } catch (Throwable th) {
                    // Reflective calls wrap the helper's exception in InvocationTargetException,
                    // so throwing the cause, when there is one, surfaces the original exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long value;
                try {
                    // The second helper combines that Long with the position, the static seed and
                    // the key char into the value stored for this position.
                    Object[] args2 = new Object[]{l, (long) idx, seed, (int) key};
                    Object method2 = MethodResolver.resolveCached(-1408534498);
                    if (method2 == null) {
                        float pointLength = PointF.length(0.0f, 0.0f);
                        method2 = MethodResolver.findMethod(52 - Color.blue(0), (char) (28659 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1)), TextUtils.lastIndexOf((CharSequence) "", '0', 0, 0) + 1303, -1354571816, false, "", new Class[]{long.class, long.class, long.class, int.class});
                    }
                    value = (Long) ((Method) method2).invoke(null, args2);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                longs[idx] = value;
                try {
                    Object[] args3 = new Object[]{indexHolder, indexHolder};
                    Object method3 = MethodResolver.resolveCached(970641859);
                    if (method3 == null) {
                        method3 = MethodResolver.findMethod(51 - View.getDefaultSize(0, 0), (char) (61325 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0)), (byte) KeyEvent.getModifierMetaStateMask() + 2071, 982742533, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method3).invoke(null, args3);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
                cursor = (cursorNext + 9) % 128;
            }
            char[] chars = new char[length];
            indexHolder.index = 0;
            while (indexHolder.index < length) {
                int idx = indexHolder.index;
                cursorNext = (cursor + 13) % 128;
                // The cast keeps only the low 16 bits of each long, so 0x10041 becomes the char
                // 0x0041.
                chars[idx] = (char) ((int) longs[idx]);
                try {
                    Object[] args4 = new Object[]{indexHolder, indexHolder};
                    Object method4 = MethodResolver.resolveCached(970641859);
                    if (method4 == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        method4 = MethodResolver.findMethod(TextUtils.indexOf((CharSequence) "", '0', 0) + 52, (char) (61325 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1)), 2069 - TextUtils.indexOf((CharSequence) "", '0', 0, 0), 982742533, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method4).invoke(null, args4);
                } catch (Throwable th4) {
                    Throwable cause4 = th4.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw th4;
                }
            }
            // The result goes to output[0], so callers must pass an array with at least one
            // element.
            output[0] = new String(chars);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void decodeBytes(int count, int step, short base, Object[] output) {
        // Writes count * 3 + 1 bytes. The first is 100 - base, and each later byte adds the table
        // entry at the next index, starting from 4 - 2 * step, plus 6. With count 0, step 1 and
        // base 0, a single byte of value 100 is written and the table is never read.
        int value = 100 - base;
        int index = 3 - step * 2;
        byte[] table = byteTable;
        int last = count * 3;
        byte[] bytes = new byte[last + 1];
        int pos;
        if (table == null) {
            // With no table, the start value also gains index + 6, where index is still 3 - 2 *
            // step.
            value = value + index + 6;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            index++;
            int next = pos + 1;
            if (pos == last) {
                // The high byte is 0, so each byte becomes one char in 0..255.
                output[0] = new String(bytes, 0);
                return;
            }
            value = value + table[index] + 6;
            pos = next;
        }
    }

    /**
     * The static initializer calls this first, so byteTable is set before any decoding.
     */
    static void initTables() {
        byteTable = new byte[]{};
        byteKey = 218;
    }
}
