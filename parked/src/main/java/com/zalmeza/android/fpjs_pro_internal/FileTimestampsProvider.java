/*
 * Runs a command for one path and turns its output into a FileTimestamps result, and also provides
 * static helpers that build strings and store values through reflection. loadTimestamps sends a
 * value from SlotRegistry.Quartz and the path to ShellCommandKt.runCommand, then gives successful
 * output to the TimestampSource. reflectiveDecode turns an encoded string into text through
 * methods looked up with ReflectionCache. invokeLongBridge packs two longs into one, boxes it, and
 * puts it into the map held by MapHolder under a decoded key. Every method updates the static
 * counters modulo 128, so all instances and threads share that state.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import java.lang.reflect.Method;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class FileTimestampsProvider {
    /**
     * Byte table read by decodeName; the static initializer fills it through initDecodeTable
     * before any method can run, so decodeName never sees it before initialization.
     */
    private static byte[] xorKeyBytes = null;
    private static int decodeSeed;
    /**
     * The four counters are only ever set to (another counter + constant) % 128, so they stay in
     * 0..127 while they are non-negative.
     */
    private static int stateCounterA;
    private static int stateCounterB;
    private static int stateCounterC;
    private static int stateCounterD;
    /**
     * Passed as the second int argument to the per-character transform in reflectiveDecode, so
     * changing it changes every decoded character.
     */
    private static int keyValue;
    /**
     * Set once by the constructor; loadTimestamps uses it to parse the command output.
     */
    @NotNull
    private final TimestampSource timestampSource;

    static {
        // Runs first, so the byte table is assigned before any static decode can read it.
        initDecodeTable();
        stateCounterA = 0;
        stateCounterB = 1;
        stateCounterC = 0;
        stateCounterD = 1;
        keyValue = 996455949;
    }

    // Builds a method name from the byte table by successive subtraction.
    private static String decodeName(int offset, byte base, byte length) {
        // The running value starts at 107 - 4 * base, and each later output byte is that value
        // minus the next table byte, so every byte depends on all the bytes before it.
        int current = 107 - base * 4;
        int scaledLength = length * 4;
        byte[] table = xorKeyBytes;
        int position = offset * 4 + 4;
        // The array size is 1 - 4 * length, so only zero or negative lengths give a valid array,
        // and last is its final index; with length 0 only the seed byte is written.
        byte[] out = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        decode: {
            int step;
            int index;
            int cursor;
            // Without a table, the seed is used as the first step and subtraction starts from the
            // scaled offset, with no seed byte written first.
            if (table == null) {
                step = current;
                index = 0;
                cursor = position;
            } else {
                int slot = 0;
                // With a table, the seed becomes the first byte; position then holds the running
                // value and cursor walks the table.
                out[slot] = (byte) current;
                index = slot + 1;
                if (slot == last) {
                    break decode;
                }
                step = table[position];
                cursor = position;
                position = current;
            }
            // Each pass moves one table slot forward, subtracts the current step, and writes one
            // byte; the loop stops right after writing index last.
            while (true) {
                cursor++;
                position += -step;
                int slot = index;
                out[slot] = (byte) position;
                index = slot + 1;
                if (slot == last) {
                    break;
                }
                step = table[cursor];
            }
        }
        // The hibyte constructor makes each char (0 << 8) | (b & 0xff), so each byte becomes one
        // char in 0..255 with no charset decoding.
        return new String(out, 0);
    }

    public FileTimestampsProvider(@NotNull TimestampSource timestampSource) {
        this.timestampSource = timestampSource;
    }

    // Decodes a string character by character through a reflectively resolved transform,
    // then rotates and optionally reverses the result.
    private static void reflectiveDecode(String encoded, int length, int rotation, boolean reverse, int offset, Object[] out) {
        try {
            int state = (stateCounterB + 5) % 128;
            stateCounterA = state;
            Object source;
            if (encoded != null) {
                state += 109;
                stateCounterB = state % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // Nothing in this method increments cursor.index, so the loop can only move on through
            // the reflective advance call, which gets the cursor as both of its arguments.
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[length];
            cursor.index = 0;
            Throwable failure;
            decode: while (true) {
                int index = cursor.index;
                if (index >= length) {
                    // Rotates left by the shift: with length 5 and shift 2, copy[0..1] goes to
                    // decoded[3..4] and copy[2..4] goes to decoded[0..2], so "abcde" becomes
                    // "cdeab". A shift larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        stateCounterB = (stateCounterA + 73) % 128;
                        cursor.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int shift = cursor.shift;
                        System.arraycopy(copy, 0, decoded, length - shift, shift);
                        int shiftAgain = cursor.shift;
                        System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
                    }
                    if (reverse) {
                        // Fills reversed[p] from decoded[length - 1 - p]; for length 3 the source
                        // indexes are 2, 1, 0.
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            stateCounterB = (stateCounterA + 67) % 128;
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // The cached method is looked up by its int id, and only a miss
                                // builds the lookup arguments from platform calls.
                                Object advance = ReflectionCache.getCached(-1182993469);
                                if (advance == null) {
                                    // For thread ids below 2^22 the shift gives 0, and
                                    // Color.rgb(0, 0, 0) is 0xFF000000, which cancels the added
                                    // 16777216, so these work out to 50 and 0.
                                    int nameLength = (android.os.Process.myTid() >> 22) + 50;
                                    char nameKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    int nameOffset = 6686 - ExpandableListView.getPackedPositionType(0L);
                                    byte zero = (byte) 0;
                                    byte zeroByte = (byte) zero;
                                    advance = ReflectionCache.resolve(nameLength, nameKey, nameOffset, -1170910203, false,
                                            decodeName(zero, zeroByte, (byte) zeroByte),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable caught) {
                                // Every reflective failure goes to the shared unwrap below instead
                                // of returning a partial string.
                                failure = caught;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Stores the raw input char in cursor.current and offset plus that char in
                // decoded[index]; the transform result then overwrites that slot.
                char encodedChar = decoded[index] = (char) (offset + (cursor.current = input[index]));
                int key = FileTimestampsProvider.keyValue;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) encodedChar;
                    // The transform gets (shifted char, keyValue) as two ints, and its result is
                    // unboxed as a Character.
                    Object transform = ReflectionCache.getCached(2117335465);
                    if (transform == null) {
                        int nameLength = 68 - (byte) KeyEvent.getModifierMetaStateMask();
                        char nameKey = (char) (18758 - View.getDefaultSize(0, 0));
                        // For long-press timeouts below 65536 ms the shift gives 0.
                        int nameOffset = 1787 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        transform = ReflectionCache.resolve(nameLength, nameKey, nameOffset, 2105171567, false, "", types);
                    }
                    charValue = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object advance = ReflectionCache.getCached(-1182993469);
                    if (advance == null) {
                        // Uptime is positive after boot, so the sign term is 1. Together with
                        // getPackedPositionChild(0L) + 1 this gives the same 50 and 0 as the
                        // lookup used during reversal.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int nameLength = 51 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char nameKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                        int nameOffset = TextUtils.indexOf("", '0', 0, 0) + 6687;
                        byte zero = (byte) 0;
                        byte zeroByte = (byte) zero;
                        advance = ReflectionCache.resolve(nameLength, nameKey, nameOffset, -1170910203, false,
                                decodeName(zero, zeroByte, (byte) zeroByte),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    continue;
                } catch (Throwable caught) {
                    failure = caught;
                }
                break;
            }
            // Reflective calls wrap exceptions, so the cause is rethrown when there is one and the
            // caught throwable is rethrown otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, so checked exceptions pass through a
            // method that declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    static void initDecodeTable() {
        xorKeyBytes = new byte[]{};
        decodeSeed = 103;
    }

    // Combines the two halves into a long and stores it, boxed, in the shared map.
    public static void invokeLongBridge(long high, long low) {
        try {
            // Shift binds tighter than XOR, so this is high ^ (low << 32): high = 0x5 and low =
            // 0x1 give 0x100000005, and low's lower 32 bits are XORed into high's upper half.
            long bits = high ^ low << 32;
            BridgeRegistry.class.getField("").get(null);
            stateCounterD = (stateCounterC + 7) % 128;
            Throwable failure;
            register: {
                Object boxed;
                try {
                    Object[] args = {bits};
                    // The method name is decoded with reversal enabled; the static Long method
                    // found with one long parameter then boxes bits.
                    int nameLength = 6 - TextUtils.indexOf("", '0', 0);
                    int rotation = 1 - KeyEvent.getDeadChar(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int charOffset = 131 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] decodedText = new Object[1];
                    reflectiveDecode("", nameLength, rotation, true, charOffset, decodedText);
                    String longMethodName = (String) decodedText[0];
                    Class[] types = {long.class};
                    Method method = Long.class.getMethod(longMethodName, types);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break register;
                }
                // Reads the MapHolder singleton and then its component5 to get the target map;
                // either failure skips the store.
                Object holder = MapHolder.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = MapHolder.class.getMethod("component5", null);
                    method.setAccessible(true);
                    map = method.invoke(holder, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break register;
                }
                // The key and a two-Object Map method name are decoded separately, and the method
                // is then called on the map as (key, boxed).
                int nameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 3;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int rotation = 3 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int charOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 77;
                Object[] decodedText = new Object[1];
                reflectiveDecode("", nameLength, rotation, false, charOffset, decodedText);
                String name = (String) decodedText[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = name;
                    int methodNameLength = 3 - TextUtils.indexOf("", "");
                    int methodRotation = TextUtils.lastIndexOf("", '0', 0, 0) + 3;
                    int methodOffset = 142 - TextUtils.getOffsetBefore("", 0);
                    Object[] decodedMethod = new Object[1];
                    reflectiveDecode("", methodNameLength, methodRotation, false, methodOffset, decodedMethod);
                    String mapMethodName = (String) decodedMethod[0];
                    Class[] types = {Object.class, Object.class};
                    Method method = Map.class.getMethod(mapMethodName, types);
                    method.setAccessible(true);
                    method.invoke(map, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break register;
                }
                int next = stateCounterD + 79;
                stateCounterC = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @NotNull
    public final ProbeResult<FileTimestamps, Throwable> loadTimestamps(@NotNull String path) {
        ProbeResult result = ShellCommandKt.runCommand(CollectionsKt.listOf(new String[]{SlotRegistry.Quartz.INSTANCE.decodeValue(), path}));
        if (result instanceof SuccessResult) {
            String output = (String) ((SuccessResult) result).value;
            ProbeResult<FileTimestamps, Throwable> timestamps = timestampSource.fetch(output);
            stateCounterC = (stateCounterD + 87) % 128;
            return timestamps;
        }
        if (!(result instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        stateCounterD = (stateCounterC + 121) % 128;
        return result;
    }

    /**
     * T is inferred as an unchecked type at each call site, so the compiler needs no throws clause
     * while the real throwable is thrown. The RuntimeException return type only lets callers write
     * throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
