/*
 * Loads permission entries from a probe run and decodes strings from a static char table for
 * reflective calls. load runs the permissions probe through ShellCommandKt.runProbes and gives a
 * successful text result to the injected PermissionParser; a failure becomes
 * PermissionParser.fail. buildString turns a slice of the encoded table into a String in two
 * passes, calling methods obtained from MethodCache for each character. storeValues packs two
 * longs into one, boxes the result and stores it in a map held by ValueRegistry, using buildString
 * for the key and for each method name it calls by reflection.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StringDecoder {
    /**
     * buildString updates decodeCounter and decodeState as it runs, and each new value is reduced
     * modulo 128.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * load and storeValues advance loadCounter and loadState in the same modulo 128 way.
     */
    private static int loadCounter;
    private static int loadState = 1;
    /**
     * Source table for buildString, which reads the indices from start through start + len - 1.
     */
    private static char[] encoded = {};
    /**
     * Passed unchanged as the third argument of the per-character key method for every character
     * buildString decodes.
     */
    private static long decodeKey = -1196683533106184069L;

    /**
     * Turns the text of a successful probe run into permission entries; set once by the
     * constructor.
     */
    @NotNull
    private final PermissionParser parser;

    public StringDecoder(@NotNull PermissionParser parser) {
        this.parser = parser;
    }

    /**
     * Returns a Failure built from the probe's error text when the probe fails, and otherwise the
     * parser's result. A Result that is neither Success nor Failure throws
     * NoWhenBranchMatchedException.
     */
    @NotNull
    public final Result<List<PermissionEntry>, Throwable> load() {
        // The probe list holds a single entry, the permissions slot value.
        Result dump = ShellCommandKt.runProbes(CollectionsKt.listOf(Slots.PermissionsSlot.INSTANCE.getSlotValue()));
        if (dump instanceof Failure) {
            // The failure's error field is cast to String, so the error reported here must be
            // text.
            return PermissionParser.fail((String) ((Failure) dump).error);
        }
        if (!(dump instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        // Counter steps before parsing. For example, with loadState 1, step is 4 and loadCounter
        // becomes 4; state then becomes 122, which is even, so the division is skipped. An odd
        // step would throw a NullPointerException.
        int state = StringDecoder.loadState;
        int step = state + 3;
        loadCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        state += 121;
        loadCounter = state % 128;
        if (state % 2 != 0) {
            int unused = 78 / 0;
        }
        // The success value is cast to String before parsing.
        return parser.parse((String) ((Success) dump).value);
    }

    /**
     * Decodes {@code len} characters of the encoded table starting at {@code start} into {@code out[0]}.
     */
    private static void buildString(char first, int len, int start, Object[] out) {
        // Any failure during decoding is caught at the end and rethrown unchecked through
        // sneakyThrow.
        try {
            // The shared index is kept in an IndexHolder so the reflectively invoked method can
            // change it. Neither loop changes index itself, so each one ends only once that method
            // has moved index to len.
            IndexHolder indexHolder = new IndexHolder();
            // The first pass stores one long per character, and the second pass narrows each long
            // to a char.
            long[] both = new long[len];
            indexHolder.index = 0;
            decodeState = (decodeCounter + 81) % 128;
            Throwable error;
            // Every exit from this loop other than the final return first stores the failure in
            // error.
            while (true) {
                int index = indexHolder.index;
                if (index >= len) {
                    // Second pass: index is reset to 0 so the same holder drives the narrowing
                    // loop.
                    char[] result = new char[len];
                    indexHolder.index = 0;
                    while (true) {
                        int position = indexHolder.index;
                        if (position >= len) {
                            // The decoded text is handed back through out[0] because the method
                            // returns nothing.
                            String joined = new String(result);
                            int step = decodeCounter + 21;
                            decodeState = step % 128;
                            if (step % 2 == 0) {
                                int unused = 56 / 0;
                                out[0] = joined;
                                return;
                            }
                            out[0] = joined;
                            return;
                        }
                        int step = decodeCounter + 27;
                        decodeState = step % 128;
                        if (step % 2 == 0) {
                            result[position] = (char) (int) both[position];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = indexHolder;
                                advanceArgs[0] = indexHolder;
                                Object advance = MethodCache.lookup(970641859);
                                ((Method) (advance == null
                                        ? MethodCache.resolve(51 - Color.alpha(0), (char) (Color.rgb(0, 0, 0) + 16838541),
                                        2070 - TextUtils.getTrimmedLength(""), 982742533, false, "",
                                        new Class[]{Object.class, Object.class}) : advance)).invoke(null, advanceArgs);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            throw null;
                        }
                        // The narrowing cast keeps only the low 16 bits of each stored long.
                        result[position] = (char) (int) both[position];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = indexHolder;
                            advanceArgs[0] = indexHolder;
                            Object advance = MethodCache.lookup(970641859);
                            // lookup is tried first, and resolve is called only when lookup
                            // returns null.
                            if (advance == null) {
                                advance = MethodCache.resolve(Color.alpha(0) + 51,
                                        (char) (61325 - (KeyEvent.getMaxKeyCode() >> 16)),
                                        2070 - Drawable.resolveOpacity(0, 0), 982742533, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // First pass: reads the encoded char at start + index. If start + len exceeds the
                // table length, this throws ArrayIndexOutOfBoundsException.
                char orig = encoded[start + index];
                Object[] charArgs;
                Object charMethod;
                try {
                    // The char is passed as a boxed int, and the method's result is taken as a
                    // Long.
                    charArgs = new Object[]{(int) orig};
                    charMethod = MethodCache.lookup(-1248070451);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long decoded;
                try {
                    if (charMethod == null) {
                        int cacheSlot = Color.argb(0, 0, 0, 0) + 73;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        charMethod = MethodCache.resolve(cacheSlot,
                                (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                257 - TextUtils.lastIndexOf("", '0', 0), -1227730165, false, "", new Class[]{intType});
                    }
                    decoded = (Long) ((Method) charMethod).invoke(null, charArgs);
                    decoded.longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The key method receives the converted value, the character's position, decodeKey
                // and first in that order, matching its parameter types long, long, long and int.
                long offsetIndex = index;
                long key = decodeKey;
                long value;
                try {
                    Object[] keyArgs = new Object[4];
                    keyArgs[3] = (int) first;
                    keyArgs[2] = key;
                    keyArgs[1] = offsetIndex;
                    keyArgs[0] = decoded;
                    Object keyMethod = MethodCache.lookup(-1408534498);
                    if (keyMethod == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int cacheSlot = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 52;
                        char cacheChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 28660);
                        int cacheOffset = 1302 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        keyMethod = MethodCache.resolve(cacheSlot, cacheChar, cacheOffset, -1354571816, false, "", types);
                    }
                    value = (Long) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // Stored at the same index, so the second pass reads the values in order.
                both[index] = value;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = indexHolder;
                    advanceArgs[0] = indexHolder;
                    Object advance = MethodCache.lookup(970641859);
                    if (advance == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        advance = MethodCache.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 50,
                                (char) (61325 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2070, 982742533, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // A failure raised inside a reflective call arrives wrapped, so its cause is rethrown
            // when present and the error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Packs a into the low half and b into the upper half by XOR, boxes the result through a Long
     * method and puts it into ValueRegistry's map under a decoded key. For example, a = 5 and b =
     * 1 give 5 ^ (1 << 32) = 4294967301. Any upper 32 bits of a survive the XOR and mix with b's
     * bits.
     */
    public static void storeValues(long a, long b) {
        try {
            loadState = (loadCounter + 81) % 128;
            long mixed = a ^ (b << 32);
            FieldAnchor.class.getField("").get(null);
            loadCounter = (loadState + 1) % 128;
            Throwable error;
            store: {
                Object boxed;
                // Boxing goes through a static Long method that takes one long; its name is
                // decoded at run time.
                try {
                    Object[] boxArgs = {mixed};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char boxSeed = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 38065);
                    int boxLength = KeyEvent.normalizeMetaState(0) + 7;
                    int boxOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
                    Object[] boxOut = new Object[1];
                    buildString(boxSeed, boxLength, boxOffset, boxOut);
                    String boxMethodName = (String) boxOut[0];
                    Class[] boxTypes = {long.class};
                    Method boxMethod = Long.class.getMethod(boxMethodName, boxTypes);
                    boxMethod.setAccessible(true);
                    boxed = boxMethod.invoke(null, boxArgs);
                } catch (Throwable e) {
                    error = e;
                    break store;
                }
                // The map comes from ValueRegistry's singleton, read through its component5
                // accessor.
                Object registry = ValueRegistry.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method mapGetter = ValueRegistry.class.getMethod("component5", null);
                    mapGetter.setAccessible(true);
                    map = mapGetter.invoke(registry, null);
                } catch (Throwable e) {
                    error = e;
                    break store;
                }
                char keySeed = (char) (35638 - TextUtils.getOffsetBefore("", 0));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int keyLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3;
                int keyOffset = Drawable.resolveOpacity(0, 0) + 7;
                Object[] keyOut = new Object[1];
                // The key is decoded the same way as the method names, from another slice of the
                // table.
                buildString(keySeed, keyLength, keyOffset, keyOut);
                String key = (String) keyOut[0];
                try {
                    Object[] entryArgs = new Object[2];
                    entryArgs[1] = boxed;
                    entryArgs[0] = key;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char mapSeed = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 23797);
                    int mapLength = 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int mapOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10;
                    Object[] mapOut = new Object[1];
                    buildString(mapSeed, mapLength, mapOffset, mapOut);
                    String mapMethodName = (String) mapOut[0];
                    Class[] mapTypes = {Object.class, Object.class};
                    // The map method is looked up by its decoded name with two Object parameters,
                    // then called with the key first and the boxed value second.
                    Method mapMethod = Map.class.getMethod(mapMethodName, mapTypes);
                    mapMethod.setAccessible(true);
                    mapMethod.invoke(map, entryArgs);
                    // Returns here on success. break store is taken only after error is set, so
                    // the code after the block always has a failure to rethrow.
                    return;
                } catch (Throwable e) {
                    error = e;
                }
            }
            // Unwraps the cause of a reflective failure the same way as buildString.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure lets the unchecked cast to T pass, so any Throwable, checked or not, is thrown as it
     * is. The method never returns normally; the RuntimeException return type only lets callers
     * write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
