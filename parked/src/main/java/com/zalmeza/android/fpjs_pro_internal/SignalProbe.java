/*
 * Unpacks Result values: getOrNull, valueOr, getOrThrow and exceptionOrNull handle Success and
 * Failure and throw NoWhenBranchMatchedException for any other subtype, while stepping the shared
 * static counters cursor and resultIndex. The static initializer loads the encoded byte data and a
 * 1959-char table. Two private decoders build strings from these: decodeString works through
 * reflective helpers from ReflectionCache, and decodeBytes works as running differences over
 * encodedBytes. Each decoder writes its result into slot 0 of an array.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
            // Each pair of ISO-8859-1 bytes becomes one big-endian char, so the table takes 3918
            // bytes of the string.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1959);
            charTable = cs;
            pivot = 4813740074371863626L;
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Gets the value from this result if it is a Success or returns null if it is a Failure.
     */
    @Nullable
    public static final <V, E> V getOrNull(@NotNull Result<? extends V, ? extends E> result) {
        int base = cursor;
        int step = base + 9;
        // With cursor 0 the step is 9, which is odd, so resultIndex becomes 9 and the Result is
        // examined.
        resultIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        // A Success yields its value with no further counter update.
        if (result instanceof Success) {
            return (V) ((Success) result).value;
        }
        if (!(result instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        // For a Failure with cursor 0, base becomes 63, which is odd, and cursor ends at (63 + 97)
        // % 128 = 32 before null is returned.
        base += 63;
        int next = base % 128;
        resultIndex = next;
        if (base % 2 == 0) {
            throw null;
        }
        next += 97;
        cursor = next % 128;
        return null;
    }

    /**
     * Gets the value from this result if it is a Success or the default value if it is a Failure.
     */
    public static final <V, E> V valueOr(@NotNull Result<? extends V, ? extends E> result, V defaultValue) {
        // With cursor 0 the step is 83, which is odd, so resultIndex becomes 83 and the Success
        // value is returned.
        if (result instanceof Success) {
            int step = cursor + 83;
            resultIndex = step % 128;
            if (step % 2 == 0) {
                Object value = ((Success) result).value;
                throw null;
            }
            return (V) ((Success) result).value;
        }
        if (!(result instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        // The Failure path reads resultIndex rather than cursor. With resultIndex 1 the step is
        // 104, which is even, so cursor becomes 104 and defaultValue, which may itself be null, is
        // returned.
        int step = resultIndex + 103;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return defaultValue;
    }

    /**
     * Gets the value from this result if it is a Success or throws the exception if it is a
     * Failure.
     */
    public static final <V, E extends Throwable> V getOrThrow(@NotNull Result<? extends V, ? extends E> result) {
        try {
            // With cursor 0, next is 13, and it becomes 132 after the Success step. That is even,
            // so cursor becomes 4 and the value is returned.
            int next = (cursor + 13) % 128;
            resultIndex = next;

            if (result instanceof Success) {
                Object value = ((Success) result).value;
                next += 119;
                cursor = next % 128;
                if (next % 2 != 0) {
                    int trap = 80 / 0;
                }
                return (V) value;
            }
            if (result instanceof Failure) {
                // The Failure's error is thrown as it is, not wrapped, and the outer catch hands
                // it to rethrow and throws what rethrow returns.
                throw (Throwable) ((Failure) result).error;
            }
            throw new NoWhenBranchMatchedException();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Gets the error from this result if it is a Failure or returns null if it is a Success.
     */
    @Nullable
    public static final <V, E> E exceptionOrNull(@NotNull Result<? extends V, ? extends E> result) {
        // With resultIndex 1 the step is 32, which is even, so cursor becomes 32 and the Result is
        // checked.
        int base = resultIndex;
        int step = base + 31;
        int next = step % 128;
        cursor = next;
        if (step % 2 != 0) {
            throw null;
        }

        if (result instanceof Success) {
            // For a Success, next becomes 109, which is odd, so resultIndex is set to 109 and null
            // is returned.
            next += 77;
            resultIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        if (!(result instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        // For a Failure the step restarts from the saved base: 1 + 113 = 114, which is even, so
        // cursor becomes 114 and the error is returned, cast to E without a check.
        base += 113;
        cursor = base % 128;
        if (base % 2 != 0) {
            throw null;
        }
        return (E) ((Failure) result).error;
    }

    // Decodes a string from the char table; each step goes through reflectively loaded helpers,
    // which also advance the shared index.
    private static void decodeString(char key, int offset, int length, Object[] result) {
        // Works in two passes. The first maps each char of charTable from offset to a long through
        // two helpers, mixing in the position, tempValue and key. The second narrows each long to
        // its low 16 bits. Only the advance helper, which is called with indexHolder twice, moves
        // the index.
        try {
            IndexHolder indexHolder = new IndexHolder();
            long[] temp = new long[length];
            indexHolder.index = 0;

            while (indexHolder.index < length) {
                int position = indexHolder.index;
                char encoded = charTable[offset + position];

                Object charMethod = ReflectionCache.get(-1248070451);
                if (charMethod == null) {
                    charMethod = ReflectionCache.load(AndroidCharacter.getMirror('0') + 25,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            258 - TextUtils.indexOf("", ""), -1227730165, false, "", new Class[]{int.class});
                }
                long charValue = (Long) ((Method) charMethod).invoke(null, new Object[]{(int) encoded});

                Object mixMethod = ReflectionCache.get(-1408534498);
                if (mixMethod == null) {
                    mixMethod = ReflectionCache.load(TextUtils.indexOf("", "", 0) + 52,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 28660),
                            1302 - (ViewConfiguration.getLongPressTimeout() >> 16), -1354571816, false, "",
                            new Class[]{long.class, long.class, long.class, int.class});
                }
                long mixed = (Long) ((Method) mixMethod).invoke(null,
                        new Object[]{charValue, (long) position, tempValue, (int) key});
                temp[position] = mixed;

                Object advanceMethod = ReflectionCache.get(970641859);
                if (advanceMethod == null) {
                    advanceMethod = ReflectionCache.load(51 - Color.blue(0),
                            (char) (61325 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            2070 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 982742533, false, "",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advanceMethod).invoke(null, new Object[]{indexHolder, indexHolder});

                currentPhase = (nextPhase + 91) % 128;
            }

            char[] output = new char[length];
            indexHolder.index = 0;

            nextPhase = (currentPhase + 73) % 128;

            while (indexHolder.index < length) {
                int position = indexHolder.index;
                output[position] = (char) temp[position];

                Object advanceMethod = ReflectionCache.get(970641859);
                if (advanceMethod == null) {
                    advanceMethod = ReflectionCache.load(TextUtils.lastIndexOf("", '0', 0, 0) + 52,
                            (char) (Color.blue(0) + 61325),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2070, 982742533, false, "",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advanceMethod).invoke(null, new Object[]{indexHolder, indexHolder});
            }

            result[0] = new String(output);
        } catch (Throwable failure) {
            // Reflective calls wrap the real error; surface its cause instead
            Throwable cause = failure.getCause();
            throw rethrow(cause != null ? cause : failure);
        }
    }

    // Decodes a byte string from the encoded byte table
    private static void decodeBytes(short seed, int index, int offset, Object[] unconcealedByteString) {
        // Writes index * 3 + 1 bytes. The first is 97 + offset, and each later byte subtracts the
        // encodedBytes entry at the next position, starting from seed + 4, and adds 6. With index
        // 0 a single byte of 97 + offset is written and the table is never read.
        byte[] data = encodedBytes;
        int length = index * 3;
        int currentValue = 97 + offset;
        int position = seed + 3;
        byte[] decodedBytes = new byte[length + 1];
        int written = -1;

        if (data == null) {
            // With no table, the start value drops by length and gains 6.
            currentValue = currentValue + -length + 6;
        }

        while (true) {
            written++;
            decodedBytes[written] = (byte) currentValue;
            position++;
            if (written == length) {
                unconcealedByteString[0] = new String(decodedBytes, 0);
                return;
            }
            currentValue = currentValue + -data[position] + 6;
        }
    }

    static void initEncodedData() {
        // The static initializer calls this before the fields below are reached in textual order.
        encodedBytes = new byte[]{};

        encodedBlockSize = 64;
    }

    private static int currentPhase;
    private static int nextPhase = 1;

    private static int resultIndex = 1;

    private static long tempValue;

    /**
     * These fields have no initializers, so the values that initEncodedData writes during the
     * earlier static block are not reset.
     */
    private static byte[] encodedBytes;
    private static int encodedBlockSize;
}
