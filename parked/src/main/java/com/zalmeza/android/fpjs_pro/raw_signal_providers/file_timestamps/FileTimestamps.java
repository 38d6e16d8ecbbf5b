/*
 * Holds three file timestamps as immutable longs, compared field by field in equals and mixed
 * together in hashCode. The accessors and object methods also step two shared static counters,
 * stepCounter and stepToggle, and the parity of each step picks the branch a call takes, so
 * results depend on the order of earlier calls across all instances. decodeString rebuilds text by
 * mapping source codes through a character table, with helper methods resolved through
 * ReflectionCache. storeValue uses that decoding to name the methods it calls: it packs two longs
 * into one, boxes it and files it in the map it gets from TimingRegistry.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro_internal.ReflectiveStringDecoder2;
import com.zalmeza.android.fpjs_pro_internal.DecodeState;
import com.zalmeza.android.fpjs_pro_internal.ReflectionCache;
import com.zalmeza.android.fpjs_pro_internal.TimingRegistry;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileTimestamps {
    /**
     * Read by decodeBytes from position 4 - index*4 onward, and only when count is above zero.
     */
    private static byte[] decodeTable = null;
    private static int decodeTableSeed = 0;
    /**
     * Updated during decoding as (decodeStep + k) % 128, which keeps it within 0..127.
     */
    private static int decodeCounter;
    private static int decodeStep;
    // Counters toggled on every call; their parity decides which branch runs.
    private static int stepCounter;
    private static int stepToggle;
    /**
     * Translation table for decodeString: each entry is first passed through a resolved
     * int-to-Character method, then indexed by a source code plus or minus shift.
     */
    private static char[] charTable;
    /**
     * Passed to a resolved method whose int result is subtracted from every decoded character.
     */
    private static int charOffset;
    /**
     * The byte branch of decodeString is tried first and ends only by returning or failing, so the
     * char branch runs only when decodeByteMode is false.
     */
    private static boolean decodeCharMode;
    private static boolean decodeByteMode;
    /**
     * Set once by the constructor; equals compares all three and hashCode mixes all three.
     */
    private final long birthTime;
    private final long modifyTime;
    private final long changeTime;

    static {
        // Fills decodeTable and decodeTableSeed before the counters are set.
        initDecodeTable();
        decodeCounter = 0;
        decodeStep = 1;
        stepCounter = 0;
        stepToggle = 1;
        charTable = new char[]{};
        charOffset = 99282516;
        decodeCharMode = true;
        decodeByteMode = true;
    }

    // Builds a string from running sums over the decode table.
    private static String decodeBytes(int index, short seed, int count) {
        // lastIndex is the final output slot, so the result holds count*4+1 bytes; for example,
        // count 2 gives lastIndex 8 and nine bytes.
        int lastIndex = count * 4;
        // position is incremented before each read, so the first table byte read is table[4 -
        // index*4].
        int position = 3 - index * 4;
        int value = seed + 66;
        byte[] table = decodeTable;
        byte[] out = new byte[lastIndex + 1];
        int outIndex;
        // With no table the start value is shifted by lastIndex; otherwise it stays seed + 66.
        if (table == null) {
            outIndex = 0;
            value = lastIndex + value;
        } else {
            outIndex = 0;
        }
        // Each pass stores the running value and then adds the next table byte; with count 0 the
        // loop stops after one byte and never reads the table.
        while (true) {
            out[outIndex] = (byte) value;
            position++;
            if (outIndex == lastIndex) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each char keeps
                // the byte's low eight bits.
                return new String(out, 0);
            }
            byte next = table[position];
            outIndex++;
            value += next;
        }
    }

    public FileTimestamps(long birthTime, long modifyTime, long changeTime) {
        this.birthTime = birthTime;
        this.modifyTime = modifyTime;
        this.changeTime = changeTime;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String chars, int shift, int[] codes, String bytes, Object[] result) {
        try {
            // ISO-8859-1 maps chars 0..255 to one byte each, so byte positions line up with
            // character positions.
            byte[] byteSource = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charSource = (char[]) (chars != null ? chars.toCharArray() : chars);
            // state carries index and length between this method and the resolved stepping method,
            // which receives it as both of its arguments.
            DecodeState state = new DecodeState();
            char[] table = FileTimestamps.charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Any failure inside the labeled block breaks out with failure set, and the code after
            // the block rethrows it.
            decode: {
                // Builds a new table by passing each charTable entry as an int to a resolved
                // static method and keeping the Character it returns; an empty table yields an
                // empty mapped array.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        char original = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            // A Method found by id is reused; on a miss, resolve gets values
                            // computed from platform calls plus a name produced by decodeBytes.
                            Object method = ReflectionCache.lookup(-1946459934);
                            if (method == null) {
                                int nameLength = 51 - TextUtils.lastIndexOf("", '0', 0, 0);
                                // getDoubleTapTimeout() >> 16 is 0 for any timeout below 65536 ms,
                                // which leaves the key at 7200.
                                char key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 7200);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                // Signum of the elapsed nanoseconds, so -1, 0 or 1 is added to
                                // 5811.
                                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5811;
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = ReflectionCache.resolve(nameLength, key, offset, -2001549532, false,
                                        decodeBytes(zero, one, (byte) (one - 1)), new Class[]{intType});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i] = charValue;
                    }
                    table = mapped;
                }
                // delta is subtracted from every output character in all three branches.
                int offsetSeed = FileTimestamps.charOffset;
                int delta;
                try {
                    Object[] args = {offsetSeed};
                    Object method = ReflectionCache.lookup(-934401891);
                    if (method == null) {
                        int nameLength = MotionEvent.axisFromString("") + 53;
                        char key = (char) (TextUtils.getTrimmedLength("") + 57216);
                        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6479;
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        method = ReflectionCache.resolve(nameLength, key, offset, -888696997, false,
                                decodeBytes(zero, same, (byte) same), new Class[]{intType});
                    }
                    delta = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (decodeByteMode) {
                    // Output length equals input length, and state is reset so stepping starts at
                    // the first slot.
                    char[] decoded = new char[state.length = byteSource.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int end = state.length;
                        if (index >= end) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decodeCounter = (decodeStep + 53) % 128;
                        end--;
                        // end has been decremented, so the source is read from the back: with
                        // length 3, slot 0 reads byteSource[2] and slot 2 reads byteSource[0];
                        // that byte plus shift then indexes the table.
                        decoded[index] = (char) (table[byteSource[end - index] + shift] - delta);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Nothing in this loop increments state.index; it moves only through
                            // this resolved method, so the loop relies on that call to advance it.
                            Object method = ReflectionCache.lookup(-697292904);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 51;
                                char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 5657;
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(nameLength, key, offset, -717651874, false,
                                        decodeBytes(zero, (byte) (zero | 6), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                if (decodeCharMode) {
                    // With decodeStep 1, step is 66 and even, so decoding starts at slot 0; an odd
                    // step would start at slot 1 and leave slot 0 as the zero char.
                    int step = decodeStep + 65;
                    decodeCounter = step % 128;
                    char[] decoded;
                    if (step % 2 != 0) {
                        decoded = new char[state.length = charSource.length];
                        state.index = 1;
                    } else {
                        decoded = new char[state.length = charSource.length];
                        state.index = 0;
                    }
                    while (true) {
                        int index = state.index;
                        int end = state.length;
                        if (index >= end) {
                            String text = new String(decoded);
                            decodeCounter = (decodeStep + 9) % 128;
                            result[0] = text;
                            return;
                        }
                        end--;
                        // Uses the same back-to-front read as the byte branch, but shift is
                        // subtracted from the source char before indexing.
                        decoded[index] = (char) (table[charSource[end - index] - shift] - delta);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.lookup(-697292904);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int nameLength = 50 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                char key = (char) Color.red(0);
                                int offset = 5657 - Color.green(0);
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(nameLength, key, offset, -717651874, false,
                                        decodeBytes(zero, (byte) (zero | 6), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Reads the int codes array and advances state.index directly, without the
                // resolved method.
                char[] decoded = new char[state.length = codes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int end = state.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    // With codes {a, b}, slot 0 reads codes[1] and slot 1 reads codes[0], each
                    // minus shift, as indexes into the table.
                    decoded[index] = (char) (table[codes[end - index] - shift] - delta);
                    index++;
                    state.index = index;
                }
                result[0] = new String(decoded);
                return;
            }
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // rethrown when present to surface the underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; replaces decodeTable with an empty array and sets
     * decodeTableSeed.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeTableSeed = 179;
    }

    /**
     * Sets stepToggle from stepCounter + 25 modulo 128, which changes the branch later calls take.
     */
    public final long getModifyTime() {
        int step = stepCounter + 25;
        stepToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return modifyTime;
    }

    /**
     * Identical references return true at once; otherwise the fields are compared in birth,
     * modify, change order and the first mismatch returns false.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            stepCounter = (stepToggle + 59) % 128;
            return true;
        }
        if (!(o instanceof FileTimestamps)) {
            int step = stepCounter + 37;
            stepToggle = step % 128;
            return step % 2 == 0;
        }
        FileTimestamps timestamps = (FileTimestamps) o;
        if (birthTime != timestamps.birthTime) {
            stepCounter = (stepToggle + 47) % 128;
            return false;
        }
        if (modifyTime != timestamps.modifyTime) {
            stepToggle = (stepCounter + 41) % 128;
            return false;
        }
        if (changeTime != timestamps.changeTime) {
            return false;
        }
        int step = stepCounter + 37;
        stepToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * The even-step branch is the usual 31-multiplier combination: for field hashes 1, 2 and 3 it
     * gives (1*31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        int step = stepToggle + 95;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            return (Long.hashCode(birthTime) + 48 >> Long.hashCode(modifyTime)) - 66 >>> Long.hashCode(changeTime);
        }
        return (Long.hashCode(birthTime) * 31 + Long.hashCode(modifyTime)) * 31 + Long.hashCode(changeTime);
    }

    /**
     * Sets stepCounter from stepToggle + 87 modulo 128 before changeTime is returned.
     */
    public final long getChangeTime() {
        int step = stepToggle + 87;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return changeTime;
    }

    /**
     * Steps both counters in turn: stepCounter becomes (stepToggle + 7) % 128, and stepToggle is
     * then computed from that new value.
     */
    @Override
    @NotNull
    public final String toString() {
        int step = (stepCounter = (stepToggle + 7) % 128) + 105;
        stepToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return "";
    }

    /**
     * Sets stepCounter from stepToggle + 19 modulo 128; the parity of that sum picks the return
     * path.
     */
    public final long getBirthTime() {
        int step = stepToggle + 19;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            long birthTime = this.birthTime;
            int ignored = 61 / 0;
            return birthTime;
        }
        return this.birthTime;
    }

    // Boxes the combined value and puts it into the map returned by TimingRegistry under a decoded key.
    public static void storeValue(long low, long high) {
        try {
            // Shift binds tighter than XOR, so this is low ^ (high << 32): low 5 and high 1 give
            // 4294967301, and any set upper bits of low are XORed into the high half.
            long combined = low ^ high << 32;
            ReflectiveStringDecoder2.class.getField("").get(null);
            stepCounter = (stepToggle + 65) % 128;
            Throwable failure;
            invoke: {
                Object boxed;
                try {
                    Object[] args = {combined};
                    // shift is 127 whenever the fading edge length is below 65536.
                    int shift = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] decoded = new Object[1];
                    // Only the byte source is given, so with decodeByteMode set the byte branch
                    // does the work; the text it returns names a static Long method that takes a
                    // long.
                    decodeString(null, shift, null, "", decoded);
                    String methodName = (String) decoded[0];
                    Class[] parameterTypes = {long.class};
                    Method method = Long.class.getMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break invoke;
                }
                // Reads the public static INSTANCE field of TimingRegistry; calling component5 on
                // that object supplies the map.
                Object registry = TimingRegistry.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = TimingRegistry.class.getMethod("component5", null);
                    method.setAccessible(true);
                    map = method.invoke(registry, null);
                } catch (Throwable e) {
                    failure = e;
                    break invoke;
                }
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume returns 0.0, so the sign term is 0 and shift is 127.
                int shift = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
                Object[] decoded = new Object[1];
                decodeString(null, shift, null, "", decoded);
                String key = (String) decoded[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    // The decoded key goes first and the boxed value second, matching the (Object,
                    // Object) parameter types looked up on Map.
                    args[0] = key;
                    int putShift = (ViewConfiguration.getTapTimeout() >> 16) + 127;
                    Object[] decodedName = new Object[1];
                    decodeString(null, putShift, null, "", decodedName);
                    String methodName = (String) decodedName[0];
                    Class[] parameterTypes = {Object.class, Object.class};
                    Method method = Map.class.getMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    method.invoke(map, args);
                    return;
                } catch (Throwable e) {
                    failure = e;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the throwable passes through unchanged with no checked
     * declaration; the RuntimeException return type lets callers write throw sneakyThrow(...) so
     * the path plainly ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
