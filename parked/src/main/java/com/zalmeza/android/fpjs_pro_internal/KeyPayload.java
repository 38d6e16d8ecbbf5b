/*
 * Holds a string as a ValueSource and carries a reflective string decoder plus a helper that turns
 * a long into a map entry. value() returns the stored string through getValue(), while
 * invokeLongMethod() gets its method names from xorDecode(). xorDecode() resolves its mixing steps
 * through MethodRegistry and names them with decodeString() over the static decodeKey table.
 * Static counters shared by all methods pick between returning and throwing.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class KeyPayload extends ValueSource {
    @NotNull
    private final String value;

    static {
        // Runs before the field initializers below, in textual order; decodeKey and decodeSeed
        // have no initializers, so the values set here are kept while the counters get their own
        // starting values.
        initTables();
    }

    public KeyPayload(@NotNull String str) {
        super(null);
        this.value = str;
    }

    private static byte[] decodeKey;
    private static int decodeSeed;
    // Counters that only steer the decoder's control flow.
    private static int cycleCount = 0;
    private static int cycleStep = 1;
    private static int branchCounter = 0;
    /**
     * Private and never written in this class, so it stays 1 and every parity test built on it
     * sees an even sum: 30, 60, 20 and 102.
     */
    private static int getAndOtherValue = 1;
    /**
     * These three are never reassigned, so xorDecode applies the same mask at every position.
     */
    private static long otherLong = -605248430067970917L;
    private static int otherInt = 723031541;
    private static char otherChar = '\u95f5';

    // Builds a string from the bytes of the decode table.
    private static String decodeString(int base, int offset, byte size) {
        // length is 1 - size*4, so size 0 gives a one-byte result and the loop returns before
        // reading decodeKey; base 6 makes current start at 115.
        int current = 121 - base;
        int position = 3 - offset * 2;
        int length = 1 - size * 4;
        byte[] key = decodeKey;
        byte[] out = new byte[length];
        int index;
        // Only a null table folds the starting position into the first byte; initTables leaves
        // decodeKey non-null, so the else path runs.
        if (key == null) {
            current += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            // Each later byte is the previous one plus the next table byte, read from position 4
            // onward when offset is 0.
            out[index] = (byte) current;
            if (++index == length) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value.
                return new String(out, 0);
            }
            current = key[position] + current;
        }
    }

    // Combines both halves, converts them through a Long method and hands the result to the probe's map.
    public static void invokeLongMethod(long j, long j2) {
        try {
            // Shift binds tighter than XOR, so j2 fills the high word: j=5, j2=1 gives
            // 0x100000005, and any high bits of j mix into it.
            long combined = j ^ j2 << 32;
            // Reads a static field reflectively and drops the value; a failure here reaches the
            // outer catch without the cause unwrapping below.
            ReflectiveStringDecoder2.class.getField("").get(null);
            branchCounter = (getAndOtherValue + 67) % 128;
            Throwable error;
            // Each reflective step that fails leaves this block with its throwable, so later steps
            // never run on a missing result.
            failed:
            {
                Object result;
                try {
                    Object[] args = {combined};
                    char seed = (char) (android.os.Process.getGidForName("") + 1);
                    int shift = Color.rgb(0, 0, 0) - 177414250;
                    String name = xorDecode("", seed, shift, "", "");
                    Method method = Long.class.getMethod(name, long.class);
                    method.setAccessible(true);
                    result = method.invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break failed;
                }
                Object probe = MapProbe.class.getField("").get(null);
                Object inputMaps;
                try {
                    Method method = MapProbe.class.getMethod("", null);
                    method.setAccessible(true);
                    inputMaps = method.invoke(probe, null);
                } catch (Throwable th) {
                    error = th;
                    break failed;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                // A positive uptime makes the sign term 1, giving 37187; packed position 0 is a
                // group, so getPackedPositionChild returns -1 and keyShift is 3223087.
                char keySeed = (char) (37188 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                int keyShift = ExpandableListView.getPackedPositionChild(0L) + 3223088;
                String xorDecode = xorDecode("", keySeed, keyShift, "", "");
                try {
                    // The decoded string is passed first and the Long method's result second.
                    Object[] mapArgs = new Object[2];
                    mapArgs[1] = result;
                    mapArgs[0] = xorDecode;
                    char mapSeed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 62747);
                    int mapShift = 134893786 - KeyEvent.normalizeMetaState(0);
                    String mapMethodName = xorDecode("", mapSeed, mapShift, "", "");
                    Method method = Map.class.getMethod(mapMethodName, Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(inputMaps, mapArgs);
                } catch (Throwable th) {
                    error = th;
                    break failed;
                }
                int next = getAndOtherValue + 29;
                branchCounter = next % 128;
                // With getAndOtherValue fixed at 1, next is 30, so the method returns normally.
                if (next % 2 != 0) {
                    throw null;
                }
                return;
            }
            // Reflection wraps a target's exception in InvocationTargetException, so its cause is
            // thrown in its place when present; lookup failures without a cause are thrown as is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable T) {
            throw sneakyThrow(T);
        }
    }

    // Decodes the input with the key and table, resolving the mixing steps reflectively.
    private static String xorDecode(String input, char seed, int shift, String table, String key) {
        try {
            char[] keyChars;
            // All three strings must be non-null, the table must hold at least three chars and the
            // key enough for index % 4, since their arrays are dereferenced below.
            if (key != null) {
                keyChars = key.toCharArray();
                cycleCount = (cycleStep + 37) % 128;
            } else {
                keyChars = null;
            }
            char[] tableChars;
            if (table != null) {
                tableChars = table.toCharArray();
                cycleStep = (cycleCount + 97) % 128;
            } else {
                tableChars = null;
            }
            char[] inputChars = input != null ? input.toCharArray() : null;
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Compound assignments narrow back to char, so the table add wraps mod 65536: a shift
            // of 70000 adds 4464.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) shift;
            int length = inputChars.length;
            char[] output = new char[length];
            state.index = 0;
            // state.index is the loop counter shared with the reflective helpers; only the end of
            // each pass advances it.
            while (state.index < length) {
                cycleStep = (cycleCount + 77) % 128;
                Throwable error;
                failed:
                {
                    int readIndex;
                    int writeIndex;
                    try {
                        Object[] firstArgs = {state};
                        // A registry hit is used as is; on a miss the Method is built by
                        // MethodRegistry.resolve with a name from decodeString and the parameter
                        // types given.
                        Object firstIndexMethod = MethodRegistry.lookup(-1187596406);
                        if (firstIndexMethod == null) {
                            int base = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 51;
                            char tag = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int span = KeyEvent.keyCodeFromString("") + 5280;
                            byte zero = 0;
                            firstIndexMethod = MethodRegistry.resolve(base, tag, span, -1166077876, false,
                                    decodeString((byte) 6, zero, zero), new Class[]{Object.class});
                        }
                        // readIndex picks the table slot read this pass and writeIndex the key and
                        // table slots written back below.
                        readIndex = (Integer) ((Method) firstIndexMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondIndexMethod = MethodRegistry.lookup(346534238);
                        if (secondIndexMethod == null) {
                            int base = Gravity.getAbsoluteGravity(0, 0) + 52;
                            char tag = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int span = View.combineMeasuredStates(0, 0) + 2689;
                            byte zero = 0;
                            secondIndexMethod = MethodRegistry.resolve(base, tag, span, 401479320, false,
                                    decodeString((byte) 7, zero, zero), new Class[]{Object.class});
                        }
                        writeIndex = (Integer) ((Method) secondIndexMethod).invoke(null, secondArgs);
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    // Key slots repeat with period four, so index 5 reads keyCopy[1]; array reads
                    // here sit outside the try blocks, so a bad index skips the cause unwrapping.
                    int keyValue = keyCopy[state.index % 4] * 32718;
                    char tableValue = tableCopy[readIndex];
                    Object[] updateArgs;
                    Object updateMethod;
                    try {
                        updateArgs = new Object[3];
                        updateArgs[2] = (int) tableValue;
                        updateArgs[1] = keyValue;
                        updateArgs[0] = state;
                        updateMethod = MethodRegistry.lookup(-1939257028);
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (updateMethod == null) {
                            int base = 52 - (ViewConfiguration.getTouchSlop() >> 8);
                            char tag = (char) ExpandableListView.getPackedPositionType(0L);
                            int span = Color.red(0) + 5228;
                            byte zero = 0;
                            updateMethod = MethodRegistry.resolve(base, tag, span, -1893667078, false,
                                    decodeString(zero, zero, zero), new Class[]{Object.class, intType, intType});
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    int swapKey = keyCopy[writeIndex] * 32718;
                    char swapValue = tableCopy[readIndex];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) swapValue;
                        charArgs[0] = swapKey;
                        Object charMethod = MethodRegistry.lookup(-940614507);
                        if (charMethod == null) {
                            int base = View.resolveSizeAndState(0, 0, 0) + 52;
                            char tag = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 35162);
                            int span = View.resolveSizeAndState(0, 0, 0) + 3348;
                            byte three = 3;
                            byte zero = (byte) (three - 3);
                            charMethod = MethodRegistry.resolve(base, tag, span, -995689645, false,
                                    decodeString(three, zero, zero), new Class[]{intType, intType});
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable th) {
                        error = th;
                        break failed;
                    }
                    // The returned char replaces the table entry, so later passes read the updated
                    // table.
                    tableCopy[writeIndex] = charValue;
                    // state.result as it stands after the reflective calls becomes both the new
                    // key slot and the mixing value for this position.
                    char mixed = keyCopy[writeIndex] = state.result;
                    int index = state.index;
                    // The long XOR is cast to int and then char, keeping only its low 16 bits.
                    output[index] = (char) (int) (mixed ^ inputChars[index] ^ (otherLong ^ 0x69c2899c2b1895f5L)
                            ^ (int) (otherInt ^ 0x69c2899c2b1895f5L)
                            ^ (char) (int) (otherChar ^ 0x69c2899c2b1895f5L));
                    state.index = index + 1;
                    continue;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            return new String(output);
        } catch (Throwable T) {
            throw sneakyThrow(T);
        }
    }

    static void initTables() {
        decodeKey = new byte[]{};
        decodeSeed = 168;
    }

    @NotNull
    private String getValue() {
        // Returns the stored string; getAndOtherValue stays 1, so the sum is 60 and the throw is
        // never reached.
        int seed = getAndOtherValue;
        String result = value;
        int next = seed + 59;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final Object value() {
        // 1+19 and 1+101 are both even, so the else path runs, neither division by zero executes
        // and the constructor's string is returned.
        int next = getAndOtherValue + 19;
        branchCounter = next % 128;
        String result;
        if (next % 2 != 0) {
            result = getValue();
            int trap = 97 / 0;
        } else {
            result = getValue();
        }
        int after = getAndOtherValue + 101;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 27 / 0;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
