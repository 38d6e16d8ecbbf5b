/*
 * Holds a long timestamp that getValue returns as a boxed Long. It also provides objectData, which
 * inspects the running environment through reflection and returns a four-slot result; slot 3
 * equals the caller's code unless a check fires. The class, method, field and property names that
 * objectData uses are rebuilt at run time. decodeString walks byteTable or shortTable through a
 * per-character method fetched from MethodResolver, while decodeFromTableA and decodeFromTableC
 * turn delta tables into short names passed to MethodResolver.resolve, which is called only when
 * MethodResolver.getCached misses for an integer id. The static counters flowCounter, flowState
 * and decodeCounter are rewritten as calls go through and several branches test their parity, so
 * the path taken depends on earlier calls. Many integer expressions are bitwise forms of plain
 * sums and xors; for example (x ^ k) + ((x & k) << 1), (x & k) + (x | k) and ((x | k) << 1) - (x ^
 * k) all equal x + k.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * ValueSource subclass whose value is the timestamp given to the constructor; all other members
 * are static helpers and shared counters.
 */
public final class TimestampHolder extends ValueSource {
    /**
     * Delta table read by decodeFromTableA, starting at index 20 - offset; objectData also indexes
     * it directly at 1 and 10 to derive decode arguments.
     */
    private static byte[] decodeTableA;
    /**
     * Masked with 0x78 in objectData to give a decodeFromTableA offset; after static
     * initialization it holds 148, and 148 & 0x78 is 16.
     */
    private static int decodeTableAKey;
    /**
     * Delta table read by decodeFromTableC, starting at index offset * 3 + 4.
     */
    private static byte[] decodeTableC;
    private static int decodeTableCKey;
    /**
     * Read by decodeString in place of byteTable whenever byteTable is null, both for the string
     * length and for each character after the first.
     */
    private static short[] shortTable;
    /**
     * Rewritten inside decodeString as (decodeState + k) % 128 for several constants k.
     */
    private static int decodeCounter;
    /**
     * Written only in the static initializer, where it is set to 1, so every parity test in
     * decodeString that adds a constant to it always takes the same branch.
     */
    private static int decodeState;
    /**
     * Shared with flowState across objectData, getValue and getBoxedTimestamp; each updates one
     * from the other, and the parity of the sum decides some branches.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * XORed with a long constant in decodeString to give the base index into byteTable or
     * shortTable, and passed as the second argument of the position lookup.
     */
    private static int indexKey;
    /**
     * Passed as the second argument of the length method in decodeString, and its low word XOR the
     * constant is added to a length read from a table.
     */
    private static int offsetKey;
    /**
     * Passed as the third argument of the per-character method in decodeString.
     */
    private static int decoderKey;
    /**
     * Source table for decodeString; when it is non-null, both the length lookup and every
     * character after the first read from it instead of shortTable.
     */
    private static byte[] byteTable;
    /**
     * The only instance state; getBoxedTimestamp boxes it for getValue.
     */
    private final long timestamp;

    static {
        // decodeTableAKey is zeroed here and then set to 148 by initDecodeTableA below, so 148 is
        // the value seen by objectData.
        decodeTableAKey = 0;
        decodeTableC = null;
        // decodeTableC is cleared and then filled, so decodeFromTableC finds a non-null table
        // after class initialization.
        initDecodeTableC();
        decodeCounter = 0;
        decodeState = 1;
        initDecodeTableA();
        flowCounter = 0;
        flowState = 1;
        indexKey = -1731460951;
        offsetKey = 1020520538;
        decoderKey = 1203580999;
        // An empty array is still non-null, so decodeString takes the byteTable branches rather
        // than the shortTable ones.
        byteTable = new byte[]{};
    }

    // Builds a string from the deltas stored in decodeTableC.
    private static String decodeFromTableC(short offset, int length, byte start) {
        // Worked case: offset 0 gives index 4 and length 0 gives scaled 0, so out holds one byte,
        // last is 0, and the loop returns after storing the seed byte without reading the table.
        // Length -1 gives five bytes and reads four deltas from table[4] to table[7]. Every caller
        // in this class passes length 0.
        int index = offset * 3 + 4;
        byte[] table = decodeTableC;
        int scaled = length * 4;
        int value = start * 3 + 102;
        // The array size is 1 - 4 * length, so only a length of zero or below gives a usable size.
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        // With a null table the seed byte is recomputed from the old index and last, and index
        // moves forward by one; with length 0 the loop still stops after that byte, so the table
        // is never read.
        if (table == null) {
            int next = index;
            next++;
            value = -index + last;
            index = next;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass stores the current value, stops once pos reaches last, and otherwise subtracts
        // the next table delta, so byte k is the seed minus the sum of the first k deltas.
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int hibyte) builds each char from a high byte of 0 and the array
                // byte's low eight bits, so every byte maps to a char from 0 to 255.
                return new String(out, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value = -delta + value;
        }
    }

    /**
     * Stores the timestamp that getBoxedTimestamp later boxes; the superclass constructor receives
     * null.
     */
    public TimestampHolder(long timestamp) {
        super(null);
        this.timestamp = timestamp;
    }

    // Decodes an obfuscated string; the result is stored in result[0].
    private static void decodeString(int key, byte mask, int lengthKey, int offset, short addend, Object[] result) {
        // Every failure inside the labelled block is stored in failure and leaves through break
        // decode; the code after the block unwraps and rethrows it, and the outer catch passes any
        // throwable to rethrow so checked ones need no declaration.
        try {
            // The state object is handed to the per-character method invoked below; after that
            // call its current field gives the first character, and index, position, current and
            // previous then drive the loop that builds the rest.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int offsetValue = TimestampHolder.offsetKey;
            Throwable failure;
            decode: {
                Object[] lengthArgs;
                Object lengthMethod;
                try {
                    // The length method takes (lengthKey, offsetKey) in that order; the id
                    // -231321594 is shared with the position lookups further down, which pass
                    // (offset, indexKey) through the same (int, int) signature.
                    lengthArgs = new Object[2];
                    lengthArgs[1] = offsetValue;
                    lengthArgs[0] = lengthKey;
                    lengthMethod = MethodResolver.getCached(-231321594);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                Class intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        // Resolve arguments come from platform calls with fixed inputs:
                        // complexToFraction(0, 0, 0) yields 0.0, so index is 6121, and myPid() >>
                        // 22 is 0 for any pid below 2^22, which makes slot 52.
                        int slot = 52 - (android.os.Process.myPid() >> 22);
                        char keyChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int index = 6121 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        byte tableOffset = (byte) 0;
                        byte tableLength = (byte) tableOffset;
                        lengthMethod = MethodResolver.resolve(slot, keyChar, index, -243271744, false,
                                decodeFromTableC(tableOffset, tableLength, (byte) tableLength),
                                new Class[]{intType, intType});
                    }
                    // invoke with a null receiver calls a static method; the boxed Integer result
                    // is unboxed into length, and an exception thrown inside arrives wrapped as
                    // InvocationTargetException, which the unwrapping after the block strips.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int fromTable;
                // A length of -1 means the real length must be read from byteTable or shortTable;
                // fromTable also shifts the starting read index by one further down.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // Each byte of byteTable passes through the method cached under -1594425658
                    // into a new array; the static array itself is not written.
                    byte[] table = TimestampHolder.byteTable;
                    if (table != null) {
                        decodeCounter = (decodeState + 69) % 128;
                        int count = table.length;
                        byte[] converted = new byte[count];
                        for (int j = 0; j < count; j++) {
                            byte raw = table[j];
                            byte value;
                            try {
                                Object[] byteArgs = {(int) raw};
                                Object byteMethod = MethodResolver.getCached(-1594425658);
                                if (byteMethod == null) {
                                    int slot = 52 - View.resolveSizeAndState(0, 0, 0);
                                    char keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int index = 5761
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    byte tableOffset = (byte) 0;
                                    byte tableLength = (byte) tableOffset;
                                    byteMethod = MethodResolver.resolve(slot, keyChar, index, -1547740928, false,
                                            decodeFromTableC(tableOffset, tableLength, (byte) (tableLength + 1)),
                                            new Class[]{intType});
                                }
                                value = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            converted[j] = value;
                        }
                        table = converted;
                    }
                    if (table != null) {
                        // decodeState stays at 1, so step is 114, which is even: decodeCounter
                        // becomes 114 and the xor branch is the one taken.
                        int step = decodeState + 113;
                        decodeCounter = step % 128;
                        long mixed;
                        if (step % 2 != 0) {
                            byte[] source = TimestampHolder.byteTable;
                            int indexValue = indexKey;
                            int position;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = indexValue;
                                indexArgs[0] = offset;
                                Object indexMethod = MethodResolver.getCached(-231321594);
                                if (indexMethod == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int slot = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 51;
                                    float minVolume = AudioTrack.getMinVolume();
                                    char keyChar = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    int index = 6120 - android.os.Process.getGidForName("");
                                    byte tableOffset = (byte) 0;
                                    byte tableLength = (byte) tableOffset;
                                    indexMethod = MethodResolver.resolve(slot, keyChar, index, -243271744, false,
                                            decodeFromTableC(tableOffset, tableLength, (byte) tableLength),
                                            new Class[]{intType, intType});
                                }
                                position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed = source[position] % -4356972861658503142L;
                        } else {
                            byte[] source = TimestampHolder.byteTable;
                            int indexValue = indexKey;
                            int position;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = indexValue;
                                indexArgs[0] = offset;
                                Object indexMethod = MethodResolver.getCached(-231321594);
                                if (indexMethod == null) {
                                    int slot = 52 - Color.alpha(0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    char keyChar = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                    int index = TextUtils.getOffsetAfter("", 0) + 6121;
                                    byte tableOffset = (byte) 0;
                                    byte tableLength = (byte) tableOffset;
                                    indexMethod = MethodResolver.resolve(slot, keyChar, index, -243271744, false,
                                            decodeFromTableC(tableOffset, tableLength, (byte) tableLength),
                                            new Class[]{intType, intType});
                                }
                                position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // The length byte is the table entry at the returned position xored
                            // with the long constant; only its low eight bits survive the byte
                            // cast below.
                            mixed = source[position] ^ 0xc388ec443cd3e81aL;
                        }
                        // (int)(offsetKey ^ 0xc388ec443cd3e81aL) keeps the low 32 bits, and with
                        // offsetKey 1020520538 these differ from the constant's low word only in
                        // bit 6, giving 64; the length is the signed table byte plus 64, narrowed
                        // back to a byte.
                        length = (byte) ((byte) (int) mixed + (int) (TimestampHolder.offsetKey ^ 0xc388ec443cd3e81aL));
                    } else {
                        // Without byteTable the length comes from shortTable at offset plus the
                        // low word of indexKey xor the constant; the entry is xored, raised by 64
                        // as above and narrowed to a short.
                        length = (short) ((short) (int) (shortTable[offset + (int) (indexKey ^ 0xc388ec443cd3e81aL)]
                                ^ 0xc388ec443cd3e81aL) + (int) (TimestampHolder.offsetKey ^ 0xc388ec443cd3e81aL));
                    }
                }
                // A length of zero or below skips all decoding, and result[0] receives an empty
                // string.
                if (length > 0) {
                    decodeCounter = (decodeState + 33) % 128;
                    // Reads start at the far end of the string's slot and count down: offset +
                    // length - 2, plus the base index from indexKey, plus one when the length
                    // itself came from the table.
                    state.index = offset + length - 2 + (int) (indexKey ^ 0xc388ec443cd3e81aL) + fromTable;
                    int decoderKeyValue = decoderKey;
                    Object first;
                    try {
                        // Arguments go in the order state, key, decoderKey, builder; the method
                        // returns a StringBuilder, and state.current is appended to it as the
                        // first character.
                        Object[] decodeArgs = new Object[4];
                        decodeArgs[3] = builder;
                        decodeArgs[2] = decoderKeyValue;
                        decodeArgs[1] = key;
                        decodeArgs[0] = state;
                        Object cached = MethodResolver.getCached(744981978);
                        first = ((Method) (cached == null
                                ? MethodResolver.resolve(51 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (4874 - MotionEvent.axisFromString("")),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9883, 791552540, false, "",
                                new Class[]{Object.class, intType, intType, Object.class}) : cached)).invoke(null, decodeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) first).append(state.current);
                    // previous seeds the running sum, because each later character is built as an
                    // increment on the one before it.
                    state.previous = state.current;
                    byte[] table = TimestampHolder.byteTable;
                    if (table != null) {
                        int count = table.length;
                        byte[] converted = new byte[count];
                        int j = 0;
                        while (j < count) {
                            // With decodeState at 1, step is 48, so each pass takes the xor branch
                            // below and advances j.
                            int step = decodeState + 47;
                            decodeCounter = step % 128;
                            if (step % 2 != 0) {
                                converted[j] = (byte) (int) (table[j] & 0xc388ec443cd3e81aL);
                                continue;
                            }
                            converted[j] = (byte) (int) (table[j] ^ 0xc388ec443cd3e81aL);
                            j++;
                        }
                        table = converted;
                    }
                    int next;
                    int hasTable;
                    // hasTable fixes the source of every later character, byteTable or else
                    // shortTable; next starts at 1 because position 0 was already produced through
                    // the per-character method.
                    if (table != null) {
                        decodeCounter = (decodeState + 59) % 128;
                        next = 1;
                        hasTable = 1;
                    } else {
                        next = 1;
                        hasTable = 0;
                    }
                    // Positions 1 to length - 1 are filled here, so the string ends with exactly
                    // length characters; for length 3 the loop handles positions 1 and 2 and stops
                    // when position reaches 3.
                    while (true) {
                        state.position = next;
                        if (state.position >= length) {
                            break;
                        }
                        if (hasTable != 0) {
                            // Reads the static byteTable rather than the converted copy built
                            // above; the post-decrement walks the index one step down per
                            // character.
                            byte raw = (byte) (int) (TimestampHolder.byteTable[state.index--] ^ 0xc388ec443cd3e81aL);
                            // The new character is the previous one plus ((raw + addend) ^ mask),
                            // truncated to a char; with mask 0 the xor leaves the sum unchanged.
                            state.current = (char) (state.previous + ((byte) (raw + addend) ^ mask));
                        } else {
                            short raw = (short) (int) (shortTable[state.index--] ^ 0xc388ec443cd3e81aL);
                            state.current = (char) (state.previous + ((short) (raw + addend) ^ mask));
                            decodeCounter = (decodeState + 101) % 128;
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        next = state.position + 1;
                    }
                }
                // The method returns void, so the decoded text goes back through result[0].
                result[0] = builder.toString();
                return;
            }
            // A reflectively invoked method's exception arrives wrapped, so its cause is rethrown
            // when there is one, and the wrapper itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string from the deltas stored in decodeTableA; the result is stored in result[0].
    private static void decodeFromTableA(int offset, int length, short start, Object[] result) {
        // value starts at 100 - start and index at 20 - offset, so offset 16 starts reading at
        // table[4]; out holds length + 1 bytes.
        int value = 100 - start;
        int index = 20 - offset;
        byte[] table = decodeTableA;
        byte[] out = new byte[length + 1];
        int pos = -1;
        // With a null table the first byte is recomputed and index steps forward, but a length of
        // 0 still returns before any table read.
        if (table == null) {
            index++;
            value = length + -value - 23;
            pos = -1;
        }
        // Each pass writes a byte and stops once pos equals length; otherwise the next byte is the
        // current one minus the next delta minus 23, so length 9 yields 10 bytes from 9 deltas.
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == length) {
                // As in decodeFromTableC, a high byte of 0 maps each byte to a char from 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value + -delta - 23;
        }
    }

    /**
     * Runs from the static initializer after initDecodeTableC; the key 148 masked with 0x78 gives
     * the offset 16 that objectData passes to decodeFromTableA.
     */
    static void initDecodeTableA() {
        decodeTableA = new byte[]{};
        decodeTableAKey = 148;
    }

    // Result layout: [0] derived value, [1] input code, [2] unused, [3] input code, altered when a check fires.
    public static Object[] objectData(Context context, int code, int flags, int seed) {
        // The whole body sits in one try, so any throwable, checked or not, leaves through
        // rethrow.
        try {
            int counter = TimestampHolder.flowCounter;
            // (x & k) + (x | k) equals x + k, so flowState becomes (flowCounter + 87) % 128; with
            // flowCounter 0 that is 87.
            int step = ((counter & 0x57) + (counter | 0x57)) % 128;
            TimestampHolder.flowState = step;
            // A null context skips every reflective check and returns at once with both code slots
            // equal to code.
            if (context == null) {
                step++;
                TimestampHolder.flowCounter = step % 128;
                Object[] result = new Object[4];
                result[0] = new int[1];
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                checkSlot[0] = code;
                result[2] = null;
                // maxMemory() is a long cut to its low 32 bits here, so slot 0 depends on the heap
                // limit of the running VM as well as on seed.
                int i4 = (int) Runtime.getRuntime().maxMemory();
                int i5 = ~i4;
                int i6 = ~(i4 | 0x35331314);
                int i7 = seed - ~-(-(76875655 + (~(0xebdeeeef | i5) | ~(0xd6a9953b | i4)) * 520
                        + (~(0x29566ac4 | i5) | i6) * -1040 + (i6 | (~(i5 | 0xcacceceb) | 0xc288842b)) * 520)) - 1;
                // Because (a | b) & ~(a & b) is a ^ b, these lines apply x ^= x << 13, then x ^= x
                // >>> 17, then x ^= x << 5, the xorshift32 step, to spread each input bit across
                // the word.
                int i8 = i7 << 13;
                int i9 = (i7 | i8) & ~(i7 & i8);
                int i10 = i9 >>> 17;
                int i11 = (i9 | i10) & ~(i9 & i10);
                ((int[]) result[0])[0] = i11 ^ i11 << 5;
                return result;
            }
            // Non-null path: flowState becomes (flowCounter + 15) % 128, for example 15 when the
            // counter is 0.
            counter += 15;
            TimestampHolder.flowState = counter % 128;
            int invertedCode;
            Object info;
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i5 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                int i6 = i5 * -167;
                int i7 = (i6 ^ 0x854ee564) + ((i6 & 0x854ee564) << 1);
                int i8 = ~i5;
                int i9 = ~(i8 ^ 0x7b6ed7fb | 0x7b6ed7fb & i8);
                // invertedCode is ~code and is reused in most later derivations, including those
                // that set scratch for the final results.
                invertedCode = ~code;
                int i10 = ~(0x7b6ed7fb ^ invertedCode | 0x7b6ed7fb & invertedCode);
                int i11 = (i9 ^ i10 | i10 & i9) * 168;
                int i12 = i8 ^ 0x7b6ed7fb | i8 & 0x7b6ed7fb;
                int i13 = ~i5;
                int i14 = ~(i13 & invertedCode | i13 ^ invertedCode);
                int i15 = ~(i8 | 0x84912804);
                int i16 = i15 & i14 | i14 ^ i15;
                int i17 = i5 & 0x7b6ed7fb | 0x7b6ed7fb ^ i5;
                int i18 = ~(i17 & code | i17 ^ code);
                // The key for the first decodeString call, mixing code with the sign of a platform
                // value through weighted bitwise terms.
                int i19 = (i7 & i11) + (i11 | i7) + ~(i12 & code | i12 ^ code) * 168 - ~-(-((i18 & i16 | i16 ^ i18) * 168))
                        - 1;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // complexToFraction(0, 0, 0) is 0.0, so this mask is 0 and the xor in each
                // decoding step leaves the value unchanged.
                byte mask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int i20 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                int opaque = IntSource.next();
                int i21 = i20 * -711;
                int i22 = ((i21 | 0xffff4af7) << 1) - (i21 ^ 0xffff4af7);
                int i23 = ~opaque;
                int i24 = -(-((~(0x40 | i20) | ~(i23 ^ i20 | i23 & i20)) * -712));
                int i25 = 0x40 ^ i23 | 0x40 & i23;
                int i26 = ~(i25 & i20 | i25 ^ i20);
                int i27 = i20 ^ 0xffffffbf | i20 & ~0x40;
                int i28 = ~(i27 ^ opaque | i27 & opaque);
                int i29 = (i22 & i24) + (i22 | i24) - ~((i26 ^ i28 | i26 & i28) * -712) - 1;
                int i30 = ~opaque;
                int i31 = -(-((~(i30 & i20 | i30 ^ i20) | 0x40) * 712));
                int i32 = 1541412684 - ~-TextUtils.getOffsetBefore("", 0);
                // TextUtils.indexOf("", "") is 0, so its complement is -1 and the addend is 26 + 1
                // = 27.
                short addend = (short) (26 - ~TextUtils.indexOf("", ""));
                Object[] decodedClass = new Object[1];
                // Decodes a class name; the second call below decodes a method name, and together
                // they select a no-argument method that is then invoked on context.
                decodeString(i19, mask, ((i29 | i31) << 1) - (i31 ^ i29), i32, addend, decodedClass);
                // Class.forName loads the class named by the decoded text; a lookup failure goes
                // to the catch below.
                Class<?> targetClass = Class.forName((String) decodedClass[0]);
                float maxVolume = AudioTrack.getMaxVolume();
                int i33 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int opaque2 = IntSource.next();
                int i34 = i33 * -317;
                int i35 = ~(~i33 | 0x7b6ed7f4 | opaque2);
                int i36 = ~opaque2;
                int i37 = i36 ^ i33 | i36 & i33;
                int i38 = ~(i37 ^ 0x8491280b | i37 & 0x8491280b);
                int i39 = ~(0x7b6ed7f4 & i33 | 0x7b6ed7f4 ^ i33);
                int i40 = ~(i33 | opaque2);
                int i41 = (i34 ^ 0x30e0e5b5) + ((i34 & 0x30e0e5b5) << 1) + (i35 ^ i38 | i35 & i38) * -318
                        - ~((i39 ^ i40 | i39 & i40) * -318) - 1;
                int i42 = ~i33;
                int i43 = -(-((0x7b6ed7f4 | ~(i42 & opaque2 | i42 ^ opaque2)) * 318));
                byte nameMask = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                int i44 = -65 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int i45 = -(-KeyEvent.getDeadChar(0, 0));
                int i46 = -(-TextUtils.indexOf("", "", 0, 0));
                Object[] decodedMethod = new Object[1];
                decodeString((i41 & i43) + (i43 | i41), nameMask, i44, (i45 ^ 0x5be01764) + ((i45 & 0x5be01764) << 1),
                        (short) (((i46 | 0xffffffa1) << 1) - (i46 ^ 0xffffffa1)), decodedMethod);
                // getMethod with null parameter types finds a public method taking no arguments,
                // and invoke with null arguments calls it on context; the returned object is the
                // one whose field is tested below.
                info = targetClass.getMethod((String) decodedMethod[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                // Reflective calls wrap exceptions, so the cause is rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            char mirror = AndroidCharacter.getMirror('0');
            int opaque = IntSource.next();
            int i5 = mirror * -183;
            int i6 = (i5 ^ 0x3c3c8774) + ((i5 & 0x3c3c8774) << 1);
            int i7 = ~mirror;
            int i8 = ~opaque;
            int i9 = -(-((~(i7 ^ i8 | i7 & i8 | 0x849127d4) | ~(0x7b6ed82b ^ i8 | 0x7b6ed82b & i8 | mirror)) * -184));
            int i10 = (i6 & i9) + (i9 | i6);
            int i11 = ~mirror;
            int i12 = ~(i11 ^ 0x7b6ed82b | i11 & 0x7b6ed82b);
            int i13 = ~opaque;
            int i14 = ~(i11 ^ i13 | i13 & i11);
            int i15 = -(-((i14 & i12 | i12 ^ i14 | ~(0x7b6ed82b ^ i8 | 0x7b6ed82b & i8)) * 184));
            int i16 = (i10 ^ i15) + ((i15 & i10) << 1) + (mirror & 0x849127d4 | mirror ^ 0x849127d4) * 184;
            byte classMask = (byte) KeyEvent.normalizeMetaState(0);
            int i17 = -66 - ~-(ViewConfiguration.getWindowTouchSlop() >> 8);
            int i18 = -(android.os.Process.myTid() >> 22);
            int i19 = i18 * -496;
            int i20 = (i19 & 0xfdd28b60) + (i19 | 0xfdd28b60);
            int i21 = ~i18;
            int i22 = -(-(~(i21 & 0xa41fe889 | i21 ^ 0xa41fe889) * 497));
            int i23 = ~i18;
            int i24 = i23 ^ 0xa41fe889 | i23 & 0xa41fe889;
            int i25 = ~(i24 ^ code | i24 & code);
            int i26 = 0xa41fe889 ^ invertedCode | 0xa41fe889 & invertedCode;
            int i27 = ~(i26 ^ i18 | i26 & i18);
            int i28 = ((i20 | i22) << 1) - (i22 ^ i20) + (i25 ^ i27 | i27 & i25) * 497;
            int i29 = ~(i23 ^ invertedCode | i23 & invertedCode);
            int i30 = ~(i23 | 0x5be01776);
            int i31 = 0xa41fe889 | i18;
            int i32 = -(-((~(i31 & code | i31 ^ code) | (i30 & i29 | i29 ^ i30)) * 497));
            int i33 = -(byte) KeyEvent.getModifierMetaStateMask();
            Object[] decodedClass = new Object[1];
            // Decodes the name of the class that declares the tested field; its addend is i33 +
            // 88, written in the (x ^ k) + ((x & k) << 1) form.
            decodeString(i16, classMask, i17, (i28 ^ i32) + ((i32 & i28) << 1), (short) ((i33 ^ 0x58) + ((i33 & 0x58) << 1)),
                    decodedClass);
            Class<?> infoClass = Class.forName((String) decodedClass[0]);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int i34 = makeMeasureSpec * 868;
            int i35 = ~makeMeasureSpec;
            int i36 = ~(i35 ^ invertedCode | i35 & invertedCode);
            int i37 = ~(0x7b6ed7f6 ^ invertedCode | 0x7b6ed7f6 & invertedCode);
            int i38 = ((i34 | 0x7c2bbe84) << 1) - (i34 ^ 0x7c2bbe84) - ~((i36 ^ i37 | i36 & i37) * -867) - 1;
            int i39 = ~makeMeasureSpec;
            int i40 = ~(i39 ^ 0x7b6ed7f6 | i39 & 0x7b6ed7f6);
            int i41 = ~(i39 ^ code | i39 & code);
            int i42 = -(-((i40 ^ i41 | i41 & i40 | ~(0x7b6ed7f6 | code)) * -1734));
            int i43 = (i38 & i42) + (i42 | i38);
            int i44 = i35 ^ 0x7b6ed7f6 | i35 & 0x7b6ed7f6;
            int i45 = ~(i44 & invertedCode | i44 ^ invertedCode);
            int i46 = ~(i35 ^ 0x84912809 | i35 & 0x84912809 | code);
            int i47 = i46 & i45 | i45 ^ i46;
            int i48 = 0x7b6ed7f6 & makeMeasureSpec | 0x7b6ed7f6 ^ makeMeasureSpec;
            int i49 = ~(i48 & code | i48 ^ code);
            int i50 = -(-((i49 & i47 | i47 ^ i49) * 867));
            int i51 = ((i43 | i50) << 1) - (i50 ^ i43);
            byte fieldMask = (byte) View.combineMeasuredStates(0, 0);
            int i52 = -View.MeasureSpec.getSize(0);
            int i53 = -ExpandableListView.getPackedPositionChild(0L);
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
            int opaque2 = IntSource.next();
            int i54 = lastIndexOf * 960 - 226206;
            int i55 = ~opaque2;
            int scratch = lastIndexOf ^ opaque2;
            int i57 = (~(0xffffff89 ^ i55 | ~0x76 & i55) | ~(scratch | lastIndexOf & opaque2)) * 959;
            int i58 = ((i54 | i57) << 1) - (i57 ^ i54);
            int i59 = ~(~0x76 & opaque2 | 0xffffff89 ^ opaque2);
            int i60 = ~(i55 ^ lastIndexOf | lastIndexOf & i55);
            Object[] decodedField = new Object[1];
            decodeString(i51, fieldMask, ((i52 | 0xffffffbf) << 1) - (i52 ^ 0xffffffbf),
                    (i53 ^ 0x5be01797) + ((i53 & 0x5be01797) << 1),
                    (short) ((i58 ^ 0x1bdc9) + ((0x1bdc9 & i58) << 1) + (i59 & i60 | i59 ^ i60) * 959), decodedField);
            Object[] result;
            // getField finds only public fields, and getInt reads the field from info; bit value 2
            // decides the branch: when set, slot 3 becomes code ^ 1, otherwise it stays equal to
            // code.
            if ((infoClass.getField((String) decodedField[0]).getInt(info) & 2) != 0) {
                int i61 = (TimestampHolder.flowState + 87) % 128;
                TimestampHolder.flowCounter = i61;
                TimestampHolder.flowState = ((i61 ^ 0x6b) + ((i61 & 0x6b) << 1)) % 128;
                result = new Object[4];
                result[0] = new int[1];
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                // For code 6 slot 3 becomes 7, so the comparison with code after this branch sees
                // a mismatch and the method returns this result early.
                checkSlot[0] = code ^ 1;
                result[2] = null;
                int i62 = (~(code | 0x30bad6b5) | 0xdb21d19a) * 56 - 2068903673
                        + (0x30bad6b5 | ~(0xdb21d19a | invertedCode)) * 56;
                int opaque3 = IntSource.next();
                int i63 = i62 * -520;
                int i64 = (0x20a0 ^ i63) + ((i63 & 0x20a0) << 1);
                int i65 = ~opaque3;
                int i66 = (~(i65 & i62 | i65 ^ i62) | 0x10) * -1042;
                int i67 = ~(0xffffffef | ~i62);
                int i68 = ~(~0x10 & opaque3 | 0xffffffef ^ opaque3);
                int i69 = i67 & i68 | i67 ^ i68;
                int i70 = ~opaque3;
                int i71 = ~(i70 & 0x10 | i70 ^ 0x10 | i62);
                int i72 = seed - ~(((i64 | i66) << 1) - (i66 ^ i64)
                        - ~((i62 ^ opaque3 | i62 & opaque3) * 521) - 1
                        - ~((i71 & i69 | i69 ^ i71) * 521) - 1) - 1;
                int i73 = i72 << 13;
                int i74 = (i72 | i73) & ~(i72 & i73);
                int i75 = i74 >>> 17;
                int i76 = (i74 | i75) & ~(i74 & i75);
                int i77 = i76 << 5;
                ((int[]) result[0])[0] = ~i76 & i77 | ~i77 & i76;
                TimestampHolder.flowState = (TimestampHolder.flowCounter + 49) % 128;
            } else {
                result = new Object[4];
                result[0] = new int[1];
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                checkSlot[0] = code;
                result[2] = null;
                int i61 = (int) Runtime.getRuntime().maxMemory();
                int i62 = ~i61;
                int i63 = ~(i61 | 0x1bf1a960);
                // maxMemory contributes again, here weighted together with seed before the
                // xorshift steps.
                int i64 = -1638763833 + (~(0xf41f579f | i62) | ~(0xefeafeef | i61)) * 520
                        + (~(0x10150110 | i62) | i63) * -1040 + (i63 | (~(i62 | 0xe40e569f) | 0xe40a568f)) * 520;
                int opaque3 = IntSource.next();
                int i65 = i64 * -665 - ~-(-(seed * 334)) - 1;
                int i66 = ~i64;
                int i67 = -(-(i66 * -333));
                int i68 = ((i65 | i67) << 1) - (i65 ^ i67);
                int i69 = ~opaque3;
                int i70 = -(-((~(i69 & i66 | i66 ^ i69) | ~(seed ^ opaque3 | seed & opaque3)) * 333));
                int i71 = ~(i66 | opaque3);
                int i72 = ~opaque3;
                int i73 = ~(i72 & seed | i72 ^ seed);
                int i74 = (i68 & i70) + (i70 | i68) + (i73 & i71 | i71 ^ i73) * 333;
                int i75 = i74 << 13;
                int i76 = i75 & ~i74 | ~i75 & i74;
                int i77 = i76 ^ i76 >>> 17;
                int i78 = i77 << 5;
                ((int[]) result[0])[0] = ~i77 & i78 | ~i78 & i77;
            }
            // At this point only the bit-2 branch can leave slot 3 different from code, so a set
            // bit ends the method here with that result.
            if (((int[]) result[3])[0] != code) {
                int i61 = TimestampHolder.flowState + 53;
                TimestampHolder.flowCounter = i61 % 128;
                if (i61 % 2 != 0) {
                    throw null;
                }
                return result;
            }
            Set set;
            try {
                // A no-argument static method cached under 53694491 supplies a Set; its name comes
                // from decodeTableA with offset 148 & 0x78 = 16, length 9 and start 9 & 7 = 1, so
                // ten bytes built from the deltas at table[4] onward.
                Object setGetter = MethodResolver.getCached(53694491);
                if (setGetter == null) {
                    int i61 = TextUtils.indexOf("", "") + 52;
                    char keyChar = (char) (View.getDefaultSize(0, 0) + 40516);
                    int i62 = Color.alpha(0) + 5331;
                    byte tableOffset = (byte) (decodeTableAKey & 0x78);
                    byte tableLength = (byte) 9;
                    Object[] decodedName = new Object[1];
                    decodeFromTableA(tableOffset, tableLength, (byte) (tableLength & 7), decodedName);
                    setGetter = MethodResolver.resolve(i61, keyChar, i62, 8058845, false, (String) decodedName[0],
                            new Class[0]);
                }
                // invoke(null, null) calls the static method with no arguments; the result is used
                // as a raw Set and only its contains method is called.
                set = (Set) ((Method) setGetter).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A static field resolved with null parameter types; Field.get(null) reads its static
            // value, which is then looked up in the set.
            Object constantField = MethodResolver.getCached(61390848);
            if (constantField == null) {
                int i61 = 52 - TextUtils.indexOf("", "", 0, 0);
                char keyChar = (char) (40516 - TextUtils.getTrimmedLength(""));
                int i62 = 5331 - (ViewConfiguration.getScrollBarSize() >> 8);
                byte tableOffset = (byte) (decodeTableAKey & 0x78);
                byte tableLength = (byte) 9;
                Object[] decodedName = new Object[1];
                decodeFromTableA(tableOffset, tableLength, (byte) (tableLength & 7), decodedName);
                constantField = MethodResolver.resolve(i61, keyChar, i62, 14772166, false, (String) decodedName[0], null);
            }
            platformCheck: {
                // The SDK test below is reached only when the set holds the first field's value
                // or, failing that, the second one; when it holds neither, platformCheck is left
                // and the flags test follows.
                if (!set.contains(((Field) constantField).get(null))) {
                    int opaque3 = IntSource.next();
                    int i61 = ~(0xd131d444 & opaque3 | 0xd131d444 ^ opaque3);
                    int i62 = (i61 & 0x26042b02 | 0x26042b02 ^ i61) * 345;
                    int i63 = (0xd8fdb6a8 & i62) + (i62 | 0xd8fdb6a8);
                    int i64 = ~opaque3;
                    int i65 = ~(i64 & 0xd131d444 | 0xd131d444 ^ i64);
                    int i66 = -(-((i65 & 0xc0210444 | i65 ^ 0xc0210444) * 345));
                    int opaque4 = IntSource.next();
                    int i67 = ~opaque4;
                    int i68 = (~(i67 & 0x25db0e45 | 0x25db0e45 ^ i67)
                            | ~(0xa5500b18 ^ opaque4 | 0xa5500b18 & opaque4)) * 210;
                    int i69 = ~opaque4;
                    int i70 = i69 & 0xa5500b18 | 0xa5500b18 ^ i69;
                    if (((i63 | i66) << 1) - (i66 ^ i63)
                            + ~(opaque3 & 0xd9fbd4fd | 0xd9fbd4fd ^ opaque3) * 345 > (0xd07d1b73 & i68)
                            + (i68 | 0xd07d1b73) + (~(opaque4 & 0x7ffffee7 | 0x7ffffee7 ^ opaque4)
                            | ~(i70 & 0xda24f1ba | i70 ^ 0xda24f1ba)) * 210) {
                        Object otherField = MethodResolver.getCached(-205521176);
                        if (otherField == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int i71 = 53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            char keyChar = (char) (Color.green(0) + 40516);
                            int i72 = TextUtils.getOffsetAfter("", 0) + 5331;
                            byte tableOffset = (byte) 7;
                            byte tableStart = (byte) -decodeTableA[10];
                            Object[] decodedName = new Object[1];
                            decodeFromTableA(tableOffset, (byte) (tableOffset - 3), tableStart, decodedName);
                            otherField = MethodResolver.resolve(i71, keyChar, i72, -252290770, false,
                                    (String) decodedName[0], null);
                        }
                        set.contains(((Field) otherField).get(null));
                        throw null;
                    }
                    Object otherField = MethodResolver.getCached(-205521176);
                    if (otherField == null) {
                        int i71 = (ViewConfiguration.getEdgeSlop() >> 16) + 52;
                        char keyChar = (char) (Drawable.resolveOpacity(0, 0) + 40516);
                        int i72 = 5330 - ExpandableListView.getPackedPositionChild(0L);
                        byte tableOffset = (byte) 7;
                        byte tableStart = (byte) -decodeTableA[10];
                        Object[] decodedName = new Object[1];
                        // Offset 7 gives a start index of 13 and length 7 - 3 = 4 gives five
                        // bytes; the start value is the negation of decodeTableA[10].
                        decodeFromTableA(tableOffset, (byte) (tableOffset - 3), tableStart, decodedName);
                        otherField = MethodResolver.resolve(i71, keyChar, i72, -252290770, false,
                                (String) decodedName[0], null);
                    }
                    if (!set.contains(((Field) otherField).get(null))) {
                        break platformCheck;
                    }
                }
                // On API level 30 the method returns with both code slots equal to code and slot 0
                // derived from code and seed; on other levels it falls through to the flags test.
                if (Build.VERSION.SDK_INT == 30) {
                    int currentState = TimestampHolder.flowState;
                    TimestampHolder.flowCounter = ((currentState ^ 0xb) + ((currentState & 0xb) << 1)) % 128;
                    Object[] sdkResult = new Object[4];
                    sdkResult[0] = new int[1];
                    int[] codeSlot = (int[]) (sdkResult[1] = new int[1]);
                    int[] checkSlot = (int[]) (sdkResult[3] = new int[1]);
                    codeSlot[0] = code;
                    checkSlot[0] = code;
                    sdkResult[2] = null;
                    int i61 = 1555102150 + (~(invertedCode | 0xd597e702) | 0x82818b0 | ~(0xebfb3eff | code)) * 717
                            + (~(code | 0xd597e702) | (~(0xebfb3eff | invertedCode) | 0x82818b0)) * 717;
                    // (x << 1) - x is x, so i62 equals i61.
                    int i62 = (i61 << 1) - i61;
                    int opaque3 = IntSource.next();
                    int i63 = i62 * -55;
                    int i64 = seed * -55;
                    int i65 = ~(i62 ^ opaque3 | i62 & opaque3);
                    int i66 = ((i63 | i64) << 1) - (i63 ^ i64) + (i65 & seed | seed ^ i65) * 56;
                    int i67 = -(-(~(i62 ^ seed | i62 & seed) * -56));
                    int i68 = ~opaque3;
                    int i69 = ~(seed & i68 | i68 ^ seed);
                    int i70 = ((i66 | i67) << 1) - (i67 ^ i66) - ~((i62 & i69 | i62 ^ i69) * 56) - 1;
                    int i71 = i70 << 13 ^ i70;
                    int i72 = i71 >>> 17;
                    int i73 = ~i71 & i72 | ~i72 & i71;
                    int i74 = i73 << 5;
                    ((int[]) sdkResult[0])[0] = (i73 | i74) & ~(i73 & i74);
                    return sdkResult;
                }
            }
            // Bit 0x20 of flags turns off both property checks; when it is set, the method goes
            // straight to the fallback result.
            if ((flags & 0x20) == 0) {
                int currentCounter = TimestampHolder.flowCounter;
                TimestampHolder.flowState = ((currentCounter & 0x37) + (currentCounter | 0x37)) % 128;
                boolean detected;
                decided: {
                    undetected: {
                        failed: {
                            Exception failure;
                            modern: {
                                String key;
                                Exception earlyFailure;
                                try {
                                    // Up to API level 33 the modern block is skipped and the
                                    // second check below runs; above 33 a decoded key is passed to
                                    // a static method that returns a long.
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        break modern;
                                    }
                                    int i61 = -(ViewConfiguration.getScrollBarSize() >> 8);
                                    int i62 = i61 * 46;
                                    int i63 = ~code;
                                    int i64 = ~(0x7b6ed82d ^ i63 | 0x7b6ed82d & i63);
                                    int i65 = ((i62 | 0xd21527bc) << 1) - (i62 ^ 0xd21527bc)
                                            + (i64 & i61 | i61 ^ i64) * -90
                                            - ~-(-((~(0x7b6ed82d | code) | ~(0x849127d2 & i61 | i61 ^ 0x849127d2)) * -45))
                                            - 1;
                                    int i66 = ~i61;
                                    int i67 = ~(i66 & code | i66 ^ code);
                                    int i68 = -(-((~(i61 & invertedCode | invertedCode ^ i61)
                                            | (0x7b6ed82d & i67 | 0x7b6ed82d ^ i67)) * 45));
                                    int i69 = ((i65 | i68) << 1) - (i68 ^ i65);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int i70 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    byte keyMask = (byte) ((i70 & 1) + (i70 | 1));
                                    int i71 = -66 - ~(ViewConfiguration.getTouchSlop() >> 8);
                                    int i72 = -(-Color.alpha(0));
                                    int i73 = ((i72 | 0x5be0179d) << 1) - (i72 ^ 0x5be0179d);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int i74 = -(convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                    int i75 = i74 * 69 + 2345;
                                    int i76 = ~i74;
                                    int i77 = i76 ^ 0x22 | i76 & 0x22;
                                    int i78 = ~(i63 & i77 | i77 ^ i63);
                                    int i79 = ~(i74 ^ 0xffffffdd | i74 & ~0x22);
                                    int i80 = i78 & i79 | i78 ^ i79;
                                    int i81 = ~(code | 0xffffffdd);
                                    int i82 = -(-((i80 & i81 | i80 ^ i81) * -68));
                                    int i83 = i76 ^ invertedCode | i76 & invertedCode;
                                    int i84 = ~i74;
                                    int i85 = ~(0x22 & invertedCode | 0x22 ^ invertedCode);
                                    Object[] decodedKey = new Object[1];
                                    decodeString(i69, keyMask, i71, i73,
                                            (short) ((i75 & i82) + (i82 | i75) + ~(i83 & ~0x22 | i83 ^ 0xffffffdd) * -68
                                            + (i84 & i85 | i84 ^ i85) * 68), decodedKey);
                                    key = (String) decodedKey[0];
                                } catch (Exception error) {
                                    earlyFailure = error;
                                    scratch = invertedCode;
                                    break undetected;
                                }
                                long propertyValue;
                                long constant;
                                try {
                                    Object[] propertyArgs = {key};
                                    Object propertyMethod = MethodResolver.getCached(-1680578461);
                                    if (propertyMethod == null) {
                                        int i61 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 52;
                                        char keyChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                        int i62 = 6121 - View.resolveSizeAndState(0, 0, 0);
                                        byte tableOffset = (byte) (decodeTableA[1] + 1);
                                        byte tableLength = (byte) tableOffset;
                                        Object[] decodedName = new Object[1];
                                        decodeFromTableA(tableOffset, tableLength, (byte) (tableLength - 2), decodedName);
                                        propertyMethod = MethodResolver.resolve(i61, keyChar, i62, -1734488155, false,
                                                (String) decodedName[0], new Class[]{String.class});
                                    }
                                    // The static method cached under -1680578461 takes the decoded
                                    // key and returns a boxed Long; its name comes from
                                    // decodeTableA at offset decodeTableA[1] + 1.
                                    propertyValue = (Long) ((Method) propertyMethod).invoke(null, propertyArgs);
                                    constant = -636992588;
                                } catch (Throwable error) {
                                    // Failures from the property call are unwrapped; an Exception
                                    // cause is caught and treated as not detected, while an Error
                                    // cause escapes to the outer rethrow.
                                    scratch = invertedCode;
                                    try {
                                        Throwable cause = error.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw error;
                                    } catch (Exception swallowed) {
                                        failure = swallowed;
                                        break failed;
                                    }
                                }
                                int randomInt;
                                long partial;
                                long factor;
                                try {
                                    // A fresh Random word enters the mixed value below alongside
                                    // the property value and the constant -636992588.
                                    randomInt = new Random().nextInt();
                                    long multiplier = -167;
                                    partial = multiplier * constant + multiplier * propertyValue;
                                    factor = 336;
                                    scratch = invertedCode;
                                } catch (Exception error) {
                                    earlyFailure = error;
                                    scratch = invertedCode;
                                    break undetected;
                                }
                                try {
                                    long allBits = -1;
                                    long invertedValue = propertyValue ^ allBits;
                                    long randomValue = randomInt;
                                    long mixed = partial
                                            + factor * ((constant ^ allBits | invertedValue) ^ allBits
                                            | (invertedValue | randomValue) ^ allBits)
                                            + -168 * ((propertyValue | constant) ^ allBits | (constant | randomValue) ^ allBits)
                                            + 168 * (invertedValue | allBits ^ (constant | randomValue ^ allBits)) + 2058749075;
                                    // Because + binds tighter than &, each half of mixed is anded
                                    // with the whole weighted sum that follows it; uptimeMillis
                                    // feeds the high-word sum, and code and scratch feed the
                                    // low-word sum.
                                    int i61 = (int) SystemClock.uptimeMillis();
                                    int i62 = ~i61;
                                    int i63 = ~(0xc47344ff | i62);
                                    int i64 = (int) (mixed >> 32) & -1694249222
                                            + (~(0x3b8cbb00 | i61) | ~(0x913710ab | i62) | i63) * -516
                                            + (~(i61 | 0x7fccff54) | ~(0xeefbefff | i62)) * 516
                                            + (0x11041000 | i63) * 516;
                                    int i65 = (int) mixed & 498333500 + (0xb89fdc5d | code) * -859
                                            + (~(scratch | 0xb89fdc5d) | ~(0x4f6a33a7 | code)) * 859
                                            + (~(0xe4a3207 | scratch) | 0x412001a0) * 859;
                                    // (a & b | a ^ b) is a | b, so detection needs the or of the
                                    // two masked halves to be exactly 1.
                                    if ((i64 & i65 | i64 ^ i65) == 1) {
                                        detected = true;
                                        break decided;
                                    }
                                } catch (Exception error) {
                                    failure = error;
                                    break failed;
                                }
                                // No match: flowState moves on and control reaches detected =
                                // false.
                                TimestampHolder.flowState = (TimestampHolder.flowCounter + 123) % 128;
                                break undetected;
                            }
                            // Up to API level 33, an argument string is decoded and passed to a
                            // static String method cached under -1718610534, and the result is
                            // compared by equals with a second decoded string.
                            try {
                                scratch = invertedCode;
                                // getMirror returns '0' itself because it has no mirror, so i61 is
                                // 48.
                                int i61 = -(-AndroidCharacter.getMirror('0'));
                                int i62 = (i61 & 0x849127e5) + (i61 | 0x849127e5);
                                byte valueMask = (byte) ExpandableListView.getPackedPositionGroup(0L);
                                int i63 = -TextUtils.indexOf("", "", 0, 0);
                                int opaque3 = IntSource.next();
                                int i64 = i63 * -495;
                                int i65 = ~i63;
                                int i66 = ~(i65 | 0x40);
                                int i67 = ~(i65 ^ opaque3 | i65 & opaque3);
                                int i68 = (i64 ^ 0x7daf) + ((i64 & 0x7daf) << 1) + (i66 & i67 | i66 ^ i67) * 992;
                                int i69 = ~i63;
                                int i70 = ~(i65 & 0x40 | i65 ^ 0x40)
                                        | ~(i69 & opaque3 | i69 ^ opaque3);
                                int i71 = ~opaque3;
                                int i72 = i63 & i71 | i71 ^ i63;
                                int i73 = ~(i72 & ~0x40 | i72 ^ 0xffffffbf);
                                int i74 = -(-((i73 & i70 | i70 ^ i73) * -496));
                                int i75 = (i68 ^ i74) + ((i74 & i68) << 1)
                                        + (opaque3 ^ 0xffffffbf | opaque3 & ~0x40) * 496;
                                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                int opaque4 = IntSource.next();
                                int i76 = packedPositionGroup * 758;
                                int i77 = (i76 ^ 0xae39f1ac) + ((i76 & 0xae39f1ac) << 1);
                                int i78 = ~opaque4;
                                int i79 = -(-((i78 & packedPositionGroup | packedPositionGroup ^ i78) * -757));
                                int i80 = 0xa41fe846 & packedPositionGroup | 0xa41fe846 ^ packedPositionGroup;
                                int i81 = (i77 & i79) + (i79 | i77)
                                        + ~(i80 & opaque4 | i80 ^ opaque4) * 1514;
                                int i82 = ~(~packedPositionGroup | 0xa41fe846);
                                int i83 = ~opaque4;
                                int i84 = ~(0xa41fe846 & i83 | 0xa41fe846 ^ i83);
                                int i85 = i82 & i84 | i82 ^ i84;
                                int i86 = ~(packedPositionGroup & 0x5be017b9 | packedPositionGroup ^ 0x5be017b9
                                        | opaque4);
                                int i87 = -(-((i86 & i85 | i85 ^ i86) * 757));
                                int i88 = (i81 ^ i87) + ((i87 & i81) << 1);
                                int i89 = -TextUtils.lastIndexOf("", '0');
                                int opaque5 = IntSource.next();
                                int i90 = ~opaque5;
                                int i91 = ~(i90 & 0x50 | 0x50 ^ i90) | ~(0x50 ^ i89 | 0x50 & i89);
                                int i92 = ~opaque5;
                                int i93 = i92 ^ i89 | i92 & i89;
                                int i94 = ~i93;
                                int i95 = i91 ^ i94 | i94 & i91;
                                int i96 = ~i89;
                                int i97 = i96 ^ 0xffffffaf | i96 & ~0x50;
                                int i98 = ~(i97 ^ opaque5 | opaque5 & i97);
                                int i99 = i89 * -589 - 47871 - ~-(-((i98 & i95 | i95 ^ i98) * 590)) - 1;
                                int i100 = ~(0x50 ^ i92 | 0x50 & i92);
                                int i101 = ~(0x50 ^ i89 | 0x50 & i89);
                                int i102 = i100 & i101 | i100 ^ i101;
                                int i103 = ~i93;
                                int i104 = -(-((i102 & i103 | i102 ^ i103) * -1180));
                                int i105 = ~i89;
                                Object[] decodedArgument = new Object[1];
                                decodeString(i62, valueMask, i75, i88,
                                        (short) ((i99 & i104) + (i104 | i99)
                                        + (~(i105 & i92 | i105 ^ i92) | ~(i92 ^ 0xffffffaf | i92 & ~0x50)) * 590),
                                        decodedArgument);
                                String argument = (String) decodedArgument[0];
                                Object value;
                                try {
                                    Object[] valueArgs = {argument};
                                    Object valueMethod = MethodResolver.getCached(-1718610534);
                                    if (valueMethod == null) {
                                        int i106 = TextUtils.indexOf("", '0', 0, 0) + 51;
                                        char keyChar = (char) (17036 - (android.os.Process.myPid() >> 22));
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int i107 = 6278 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1);
                                        byte tableOffset = (byte) 0;
                                        byte tableLength = (byte) tableOffset;
                                        Object[] decodedName = new Object[1];
                                        decodeFromTableA(tableOffset, tableLength, (byte) tableLength, decodedName);
                                        valueMethod = MethodResolver.resolve(i106, keyChar, i107, -1697009060, false,
                                                (String) decodedName[0], new Class[]{String.class});
                                    }
                                    value = ((Method) valueMethod).invoke(null, valueArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                int i106 = -(-Color.green(0));
                                int i107 = ((i106 | 0x849127d4) << 1) - (i106 ^ 0x849127d4);
                                byte expectedMask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int i108 = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                int opaque6 = IntSource.next();
                                int i109 = i108 * 71;
                                int i110 = (i109 ^ 0x1140) + ((i109 & 0x1140) << 1);
                                int i111 = ~i108;
                                int i112 = ~(i111 | 0xffffffc0);
                                int i113 = ~(opaque6 ^ 0xffffffc0 | opaque6 & ~0x3f);
                                int i114 = (i112 & i113 | i112 ^ i113) * -140;
                                int i115 = i108 ^ 0xffffffc0 | i108 & ~0x3f;
                                int i116 = (i110 & i114) + (i110 | i114)
                                        + ~(i115 & opaque6 | i115 ^ opaque6) * 70;
                                int i117 = ~(i111 & ~0x3f | i111 ^ 0xffffffc0);
                                int i118 = ~(0x3f & i108 | 0x3f ^ i108);
                                int i119 = i117 & i118 | i117 ^ i118;
                                int i120 = ~(i108 & opaque6 | i108 ^ opaque6);
                                int i121 = (i120 & i119 | i119 ^ i120) * 70;
                                int i122 = (i116 ^ i121) + ((i121 & i116) << 1);
                                int i123 = (ViewConfiguration.getTouchSlop() >> 8) + 1541412806;
                                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                int opaque7 = IntSource.next();
                                int i124 = resolveOpacity * -405;
                                int i125 = (i124 ^ 0x55da) + ((i124 & 0x55da) << 1);
                                int i126 = ~opaque7;
                                int i127 = i126 ^ resolveOpacity | i126 & resolveOpacity;
                                int i128 = (~(~0x36 & opaque7 | 0xffffffc9 ^ opaque7)
                                        | ~(i127 & 0x36 | i127 ^ 0x36)) * -406;
                                int i129 = 0xffffffc9 | i126;
                                int i130 = (i125 ^ i128) + ((i128 & i125) << 1)
                                        + ~(i129 & resolveOpacity | i129 ^ resolveOpacity) * -406;
                                int i131 = ~resolveOpacity;
                                int i132 = ~(i131 & opaque7 | i131 ^ opaque7);
                                int i133 = ~(i126 ^ 0x36 | i126 & 0x36);
                                int i134 = (i132 & i133 | i132 ^ i133) * 406;
                                Object[] decodedExpected = new Object[1];
                                decodeString(i107, expectedMask, i122, i123, (short) ((i130 & i134) + (i134 | i130)),
                                        decodedExpected);
                                // equals on the returned object decides detection; a null return
                                // raises NullPointerException, which the catch below counts as not
                                // detected.
                                detected = value.equals((String) decodedExpected[0]);
                                break decided;
                            } catch (Exception error) {
                                failure = error;
                            }
                        }
                    }
                    // Every not-detected and failed path ends here; break decided is the only way
                    // past this line, and it keeps the value set before the break.
                    detected = false;
                }
                if (detected) {
                    Object[] detectedResult = new Object[4];
                    detectedResult[0] = new int[1];
                    int[] codeSlot = (int[]) (detectedResult[1] = new int[1]);
                    int[] checkSlot = (int[]) (detectedResult[3] = new int[1]);
                    codeSlot[0] = code;
                    // ~(c & k) & (c | k) is c ^ k, so slot 3 becomes code ^ 0xa; for code 5 that
                    // is 15.
                    checkSlot[0] = ~(code & 0xa) & (code | 0xa);
                    detectedResult[2] = null;
                    int i61 = -1288906377 + (~(scratch | 0xd89cae97) | 0x4400040 | ~(0xefe3576f | code)) * 717
                            + (~(0xd89cae97 | code) | (~(0xefe3576f | scratch) | 0x4400040)) * 717;
                    int opaque3 = IntSource.next();
                    int i62 = -(-(i61 * -657));
                    int i63 = (0x2930 ^ i62) + ((i62 & 0x2930) << 1);
                    int i64 = ~(~0x10 & i61 | 0xffffffef ^ i61);
                    int i65 = ~i61;
                    int i66 = ~(i65 & 0x10 | i65 ^ 0x10);
                    int i67 = ~(opaque3 & 0x10 | opaque3 ^ 0x10);
                    int i68 = -(-((i64 & i66 | i64 ^ i66 | i67) * -658));
                    int i69 = ~i61;
                    int i70 = (i63 ^ i68) + ((i68 & i63) << 1) - ~(~(i69 & 0x10 | i69 ^ 0x10) * 658) - 1;
                    int i71 = -(-((i67 & i66 | i66 ^ i67) * 658));
                    int i72 = -(-((i70 ^ i71) + ((i71 & i70) << 1)));
                    int i73 = (seed & i72) + (i72 | seed);
                    int i74 = i73 << 13 ^ i73;
                    int i75 = i74 >>> 17;
                    int i76 = ~i74 & i75 | ~i75 & i74;
                    int i77 = i76 << 5;
                    ((int[]) detectedResult[0])[0] = ~i76 & i77 | ~i77 & i76;
                    int currentState = TimestampHolder.flowState;
                    TimestampHolder.flowCounter = ((currentState & 0x69) + (currentState | 0x69)) % 128;
                    return detectedResult;
                }
            } else {
                // With bit 0x20 set, scratch is set to ~code, matching the value it takes on the
                // other paths that assign it before the fallback.
                scratch = invertedCode;
            }
            // Result when no check fired: both code slots equal code, and slot 0 is a value mixed
            // from code, scratch and seed.
            Object[] fallback = new Object[4];
            fallback[0] = new int[1];
            int[] codeSlot = (int[]) (fallback[1] = new int[1]);
            int[] checkSlot = (int[]) (fallback[3] = new int[1]);
            codeSlot[0] = code;
            checkSlot[0] = code;
            fallback[2] = null;
            // scratch and code feed i62, which is then weighted with seed and an IntSource value
            // before the xorshift steps.
            int i61 = ~(scratch | 0x1e8fedc9);
            int i62 = 150345207 + (0xe1401206 | i61) * -712 + (~(code | 0xffcfffcf) | ~(scratch | 0x1ebfedf9)) * -712
                    + (0x12b34579 | i61) * 712;
            int opaque3 = IntSource.next();
            int i63 = i62 * -830;
            int i64 = -(-(seed * 832));
            int i65 = (i63 ^ i64) + ((i63 & i64) << 1);
            int i66 = ~seed;
            int i67 = ~opaque3;
            int i68 = ~(i67 & i66 | i66 ^ i67);
            int i69 = i62 ^ seed | i62 & seed;
            int i70 = ~(i69 & opaque3 | i69 ^ opaque3);
            int i71 = (i68 & i70 | i68 ^ i70) * -831;
            int i72 = i66 & i62 | i66 ^ i62;
            int i73 = ~i62;
            int i74 = ~opaque3;
            int i75 = ~(i73 & i74 | i73 ^ i74);
            int i76 = ~(i62 ^ opaque3 | i62 & opaque3);
            int i77 = i75 & i76 | i75 ^ i76;
            int i78 = ~(opaque3 & seed | seed ^ opaque3);
            int i79 = (i65 ^ i71) + ((i71 & i65) << 1) - ~(~(i72 & opaque3 | i72 ^ opaque3) * -1662)
                    - 1 + (i78 & i77 | i77 ^ i78) * 831;
            int i80 = i79 << 13;
            int i81 = i80 & ~i79 | ~i80 & i79;
            int i82 = i81 >>> 17;
            int i83 = ~i81 & i82 | ~i82 & i81;
            ((int[]) fallback[0])[0] = i83 ^ i83 << 5;
            int currentCounter = TimestampHolder.flowCounter;
            int i84 = (currentCounter & 0x4d) + (currentCounter | 0x4d);
            TimestampHolder.flowState = i84 % 128;
            if (i84 % 2 == 0) {
                int i85 = 5 / 0;
            }
            return fallback;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called first in the static initializer, right after decodeTableC is cleared, so
     * decodeFromTableC never sees the cleared table.
     */
    static void initDecodeTableC() {
        decodeTableC = new byte[]{};
        decodeTableCKey = 82;
    }

    /**
     * Boxes timestamp into a Long for getValue; it reads flowState, which getValue sets just
     * before the call.
     */
    @NotNull
    private Long getBoxedTimestamp() {
        // flowState + 5 becomes flowCounter, and its parity chooses the path; after getValue with
        // flowCounter 0, flowState is 93, so i is 98 and the even path continues.
        int i = flowState + 5;
        TimestampHolder.flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Autoboxing wraps timestamp through Long.valueOf.
        Long value = timestamp;
        int counter = TimestampHolder.flowCounter;
        // Same x + k identity: flowState becomes (flowCounter + 61) % 128; continuing the trace,
        // 98 + 61 = 159, which is odd, and flowState ends at 31.
        int i1 = (counter ^ 0x3d) + ((counter & 0x3d) << 1);
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 38 / 0;
        }
        return value;
    }

    /**
     * Override that hands the stored timestamp back as an Object, through getBoxedTimestamp.
     */
    @Override
    public final Object getValue() {
        // flowState is set before getBoxedTimestamp runs, so the parity test there depends on this
        // update; with flowCounter 0, i is 93, which is odd, and the direct return below is taken.
        int i = flowCounter + 93;
        flowState = i % 128;
        if (i % 2 == 0) {
            Long value = getBoxedTimestamp();
            int i1 = 32 / 0;
            return value;
        }
        return getBoxedTimestamp();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, so the original throwable,
        // checked or not, propagates unchanged; the RuntimeException return type only lets callers
        // write throw rethrow(x) so the compiler sees the path end.
        throw (T) thrown;
    }
}
