/*
 * Holds static lookup tables, seeds and counters, and uses them to rebuild strings and to call
 * methods found by reflection. The string builders (decodeBytesTable, decodeFromTable,
 * decryptCharsFromLongs, decryptToString) each turn a table plus numeric arguments into a String;
 * the two larger ones write it into out[0] and look up helper methods through MethodCache, which
 * are invoked with a null receiver. putLongPair uses decryptToString to get method and key names,
 * then stores a boxed long in the map that ValueStore exposes. getBooleanOrNull and optStringValue
 * read a JSONObject and return null on any failure. The static block must fill the tables first,
 * and several methods update the shared counters, each kept in 0..127.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Has only static members, so all state is shared process-wide. The static initialiser sets it
 * before any method here can run.
 */
public final class JsonValueUtils {
    /**
     * Byte source for decodeBytesTable, assigned in initKeyTable.
     */
    private static byte[] keyTable;
    private static int tableSeedA;
    /**
     * Byte source for decodeFromTable. Its first byte, minus one, becomes the nameSeed used when
     * decryptToString resolves its helper methods.
     */
    private static byte[] tableBytesB;
    private static int tableSeedB;
    /**
     * Raw chars read by decryptCharsFromLongs, starting at the caller's offset.
     */
    private static char[] charTable;
    /**
     * Passed as the third argument of the four-argument mixing call, the same for every char
     * position.
     */
    private static long longKey;
    /**
     * decodeStepA and decodeStepB are reassigned from each other as (other + constant) % 128. The
     * parity of the intermediate sum picks the branch to take.
     */
    private static int decodeStepA;
    private static int decodeStepB;
    /**
     * Read only by the check at the end of the static block.
     */
    private static int slotIndex;
    private static int slotIndexAlt;
    /**
     * Counters updated by putLongPair and the JSON helpers, each as (other + constant) % 128.
     */
    private static int stepIndex;
    private static int lastIndex;
    /**
     * When non-null, decryptToString maps each entry through a resolved converter and indexes the
     * mapped copy. The field itself is not modified.
     */
    private static char[] pendingChars;
    /**
     * Argument to the resolved call whose integer result is subtracted from every looked-up table
     * entry in decryptToString.
     */
    private static int pivotValue;
    /**
     * initialized and useFallback pick the source that decryptToString reads. useFallback is
     * tested first, so when it is set, the seed bytes take precedence over the text chars.
     */
    private static boolean initialized;
    private static boolean useFallback;

    /**
     * Writes a string of 4 - 3*seed bytes to out[0]. seed 0 gives 4 bytes and seed 1 gives 1 byte.
     * The first byte is 100 - start, and each later byte adds table[srcIndex] + 6 to the previous
     * value.
     */
    private static void decodeBytesTable(int len, byte seed, int start, Object[] out) {
        byte[] table = keyTable;
        int srcIndex = len + 4;
        int offset = seed * 3;
        int value = 100 - start;
        byte[] buffer = new byte[4 - offset];
        int last = 3 - offset;
        int outIndex;
        if (table == null) {
            value = last + value + 6;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        // Writes the current value, then stops once the byte at index last has been written. The
        // table is read only for bytes after the first.
        while (true) {
            buffer[outIndex] = (byte) value;
            int next = outIndex + 1;
            if (outIndex == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into a
                // char in 0..255.
                out[0] = new String(buffer, 0);
                return;
            }
            // srcIndex is incremented before it is read, so the first table byte used is
            // keyTable[len + 5].
            srcIndex++;
            value = value + table[srcIndex] + 6;
            outIndex = next;
        }
    }

    /**
     * Builds a len-char string from charTable[offset .. offset+len-1] in two passes. The first
     * pass turns each raw char into a Long with a resolved one-int method, then mixes it with its
     * position, longKey and key through a resolved four-argument method. The second pass narrows
     * each mixed long to a char.
     */
    private static void decryptCharsFromLongs(int len, char key, int offset, Object[] out) {
        try {
            // The loop counter lives in state.index rather than a local, because the resolved step
            // method receives this state object.
            CharDecryptState state = new CharDecryptState();
            long[] encrypted = new long[len];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                // Once the first pass has reached len, the second pass begins with a fresh char
                // array and state.index reset to 0.
                if (index >= len) {
                    // All values are mixed; narrow them to chars.
                    char[] chars = new char[len];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= len) {
                            String result = new String(chars);
                            // decodeStepB is advanced before out[0] is published.
                            decodeStepB = (decodeStepA + 11) % 128;
                            out[0] = result;
                            return;
                        }
                        int step = decodeStepA + 101;
                        decodeStepB = step % 128;
                        if (step % 2 == 0) {
                            chars[charIndex] = (char) (int) encrypted[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The cache is queried by id first, and the method is resolved
                                // only when no entry is cached. The long argument list is passed
                                // through unchanged.
                                Object method = MethodCache.getCached(970641859);
                                if (method == null) {
                                    method = MethodCache.resolve(android.os.Process.getGidForName("") + 52,
                                            (char) (61325 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                            2070 - TextUtils.getCapsMode("", 0, 0), 982742533, false, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            int trap = 44 / 0;
                            continue;
                        }
                        // The cast keeps only the low 16 bits of the mixed long. For example,
                        // 0x10041 becomes 0x0041.
                        chars[charIndex] = (char) (int) encrypted[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.getCached(970641859);
                            if (method == null) {
                                method = MethodCache.resolve(View.getDefaultSize(0, 0) + 51,
                                        (char) (61325 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                        2070 - Gravity.getAbsoluteGravity(0, 0), 982742533, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // offset + len must not exceed charTable.length, or this read throws
                // ArrayIndexOutOfBoundsException, which goes through the outer catch.
                char raw = charTable[offset + index];
                Object[] args;
                Object method;
                try {
                    args = new Object[]{(int) raw};
                    method = MethodCache.getCached(-1248070451);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mixed;
                try {
                    if (method == null) {
                        method = MethodCache.resolve((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 73,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                257 - TextUtils.lastIndexOf("", '0', 0, 0), -1227730165, false, "",
                                new Class[]{intType});
                    }
                    // Calling longValue() unboxes the result, so a null return fails here instead
                    // of in the mixing call.
                    mixed = (Long) ((Method) method).invoke(null, args);
                    mixed.longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long position = index;
                long salt = longKey;
                long decrypted;
                try {
                    // Argument order is mixed value, char position, longKey, then key widened to
                    // int. This matches the long, long, long, int signature used on a cache miss.
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = salt;
                    mixArgs[1] = position;
                    mixArgs[0] = mixed;
                    Object mixMethod = MethodCache.getCached(-1408534498);
                    if (mixMethod == null) {
                        int resolveSize = (ViewConfiguration.getJumpTapTimeout() >> 16) + 52;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char resolveChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 28658);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int resolveBase = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1302;
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        mixMethod = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -1354571816, false, "", types);
                    }
                    decrypted = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The mixed value is stored at the same index, so the second pass can narrow it
                // position by position.
                encrypted[index] = decrypted;
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object stepMethod = MethodCache.getCached(970641859);
                    if (stepMethod == null) {
                        int resolveSize = 50 - ImageFormat.getBitsPerPixel(0);
                        float minVolume = AudioTrack.getMinVolume();
                        stepMethod = MethodCache.resolve(resolveSize,
                                (char) (61325 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                2070 - View.getDefaultSize(0, 0), 982742533, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    // Nothing in this method increments state.index, so the first pass moves
                    // forward only through this call on the shared state.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // A reflective invoke wraps a thrown exception in InvocationTargetException. Throwing
            // getCause() surfaces the underlying exception when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Every error leaves through the result of rethrow, so the method either writes out[0]
            // or throws.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes to out[0] a string built by reading a source sequence back to front. Each element,
     * offset by start, indexes a char table, and a mask is subtracted from the entry found. The
     * source is the seed's bytes when useFallback is set, else the text's chars when initialized
     * is set, else codes. Example with codes [5, 7] and start 2: output[0] is table[5] - mask and
     * output[1] is table[3] - mask.
     */
    private static void decryptToString(String text, int start, int[] codes, String seed, Object[] out) {
        try {
            Object seedData = seed;
            int step = decodeStepB + 25;
            decodeStepA = step % 128;
            if (step % 2 != 0) {
                int trap = 25 / 0;
                if (seed != null) {
                    // ISO-8859-1 gives one byte per char. Java bytes are signed, so chars above
                    // 127 become negative values and move the table index below start.
                    seedData = seed.getBytes("ISO-8859-1");
                    decodeStepA = (decodeStepB + 23) % 128;
                }
            } else if (seed != null) {
                seedData = seed.getBytes("ISO-8859-1");
                decodeStepA = (decodeStepB + 23) % 128;
            }
            // key stays null when seed is null, and it is used only on the useFallback path.
            byte[] key = (byte[]) seedData;
            Object textData;
            if (text != null) {
                int textStep = decodeStepA + 21;
                decodeStepB = textStep % 128;
                if (textStep % 2 == 0) {
                    textData = text.toCharArray();
                    int trap = 4 / 0;
                } else {
                    textData = text.toCharArray();
                }
            } else {
                textData = text;
            }
            char[] chars = (char[]) textData;
            // DecryptState carries length and index, which are shared with the resolved step
            // method used by the seed and text loops.
            DecryptState state = new DecryptState();
            char[] table = JsonValueUtils.pendingChars;
            Class<Integer> intType = int.class;
            Throwable error;
            decrypt: {
                if (table != null) {
                    // Map every table entry through the resolved converter first.
                    int tableStep = decodeStepA + 27;
                    decodeStepB = tableStep % 128;
                    int length;
                    char[] decoded;
                    int index;
                    if (tableStep % 2 == 0) {
                        length = table.length;
                        decoded = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        decoded = new char[length];
                        index = 0;
                    }
                    // decoded has the table's length, and each converted char goes to the same
                    // index, so positions line up with the original table.
                    while (index < length) {
                        int loopStep = decodeStepA + 15;
                        decodeStepB = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            char raw = table[index];
                            char converted;
                            try {
                                Object[] args = {(int) raw};
                                Object method = MethodCache.getCached(-1946459934);
                                if (method == null) {
                                    int resolveSize = Color.rgb(0, 0, 0) + 16777268;
                                    char resolveChar = (char) (7199 - TextUtils.lastIndexOf("", '0', 0));
                                    int resolveBase = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5812;
                                    byte nameSeed = (byte) (tableBytesB[0] - 1);
                                    byte nameStart = (byte) nameSeed;
                                    method = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -2001549532, false,
                                            decodeFromTable(nameSeed, nameStart, (byte) (nameStart + 5)),
                                            new Class[]{intType});
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decrypt;
                            }
                            decoded[index] = converted;
                            index /= 0;
                            continue;
                        }
                        char raw = table[index];
                        char converted;
                        try {
                            Object[] args = {(int) raw};
                            // Resolved only on a cache miss. The name argument is built by
                            // decodeFromTable from the first byte of tableBytesB.
                            Object method = MethodCache.getCached(-1946459934);
                            if (method == null) {
                                int resolveSize = TextUtils.getTrimmedLength("") + 52;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char resolveChar = (char) (7201
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int resolveBase = View.MeasureSpec.getSize(0) + 5812;
                                byte nameSeed = (byte) (tableBytesB[0] - 1);
                                byte nameStart = (byte) nameSeed;
                                method = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -2001549532, false,
                                        decodeFromTable(nameSeed, nameStart, (byte) (nameStart + 5)),
                                        new Class[]{intType});
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decrypt;
                        }
                        decoded[index] = converted;
                        index++;
                    }
                    // Every lookup below uses the converted copy, not pendingChars.
                    table = decoded;
                }
                // The mask is computed once per call and subtracted from every entry read,
                // whichever source is chosen.
                int pivot = pivotValue;
                int mask;
                try {
                    Object[] args = {pivot};
                    Object method = MethodCache.getCached(-934401891);
                    if (method == null) {
                        int resolveSize = TextUtils.indexOf("", "", 0) + 52;
                        char resolveChar = (char) (57216 - (ViewConfiguration.getTouchSlop() >> 8));
                        int resolveBase = 6479 - View.resolveSize(0, 0);
                        byte nameSeed = (byte) (tableBytesB[0] - 1);
                        byte nameStart = (byte) nameSeed;
                        method = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -888696997, false,
                                decodeFromTable(nameSeed, nameStart, (byte) (nameStart | 6)),
                                new Class[]{intType});
                    }
                    mask = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decrypt;
                }
                if (useFallback) {
                    // Decode from the seed bytes, read back to front.
                    int loopBase = decodeStepB;
                    decodeStepA = (loopBase + 51) % 128;
                    // The output length equals the number of seed bytes, and state.length carries
                    // that bound to the loop and the step call.
                    char[] decrypted = new char[state.length = key.length];
                    state.index = 0;
                    decodeStepA = (loopBase + 77) % 128;
                    while (true) {
                        int index = state.index;
                        int last = state.length;
                        if (index >= last) {
                            out[0] = new String(decrypted);
                            return;
                        }
                        last--;
                        // Output position index reads key[length - 1 - index]. The seed path adds
                        // start, whereas the text and codes paths subtract it.
                        decrypted[index] = (char) (table[key[last - index] + start] - mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // As in the other loops, state.index moves only through this resolved
                            // call on the shared state.
                            Object method = MethodCache.getCached(-697292904);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                int resolveSize = 52 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                char resolveChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int resolveBase = 5657 - Gravity.getAbsoluteGravity(0, 0);
                                byte nameSeed = (byte) (tableBytesB[0] - 1);
                                byte nameStart = (byte) nameSeed;
                                method = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -717651874, false,
                                        decodeFromTable(nameSeed, nameStart, (byte) nameStart),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decrypt;
                        }
                    }
                }
                if (initialized) {
                    // Decode from the text's chars, read back to front.
                    char[] decrypted = new char[state.length = chars.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int last = state.length;
                        if (index >= last) {
                            out[0] = new String(decrypted);
                            return;
                        }
                        decodeStepA = (decodeStepB + 3) % 128;
                        last--;
                        // For example, with chars "ab" and start 97, output[0] is table[98 - 97] -
                        // mask, which is table[1] - mask.
                        decrypted[index] = (char) (table[chars[last - index] - start] - mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.getCached(-697292904);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int resolveSize = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 52;
                                char resolveChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                int resolveBase = 5657 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                byte nameSeed = (byte) (tableBytesB[0] - 1);
                                byte nameStart = (byte) nameSeed;
                                method = MethodCache.resolve(resolveSize, resolveChar, resolveBase, -717651874, false,
                                        decodeFromTable(nameSeed, nameStart, (byte) nameStart),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decrypt;
                        }
                    }
                }
                // The codes path advances state.index locally, with no resolved step call.
                char[] decrypted = new char[state.length = codes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int last = state.length;
                    if (index >= last) {
                        break;
                    }
                    last--;
                    // With start 2 and codes [5, 7], position 0 reads codes[1] = 7 and looks up
                    // table[5].
                    decrypted[index] = (char) (table[codes[last - index] - start] - mask);
                    index++;
                    state.index = index;
                }
                out[0] = new String(decrypted);
                return;
            }
            // Unwraps the reflective wrapper in the same way as decryptCharsFromLongs.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the static block before decodeFromTable or decryptToString can read tableBytesB.
     */
    static void initDecodeTable() {
        tableBytesB = new byte[]{};
        tableSeedB = 99;
    }

    /**
     * Called from the static block so that keyTable is set before decodeBytesTable reads it.
     */
    static void initKeyTable() {
        keyTable = new byte[]{};
        tableSeedA = 252;
    }

    /**
     * Combines two longs into one, boxes it through a reflectively named static Long method, and
     * puts it into the map returned by ValueStore.INSTANCE.component5(). The method names and map
     * key come from decryptToString.
     */
    public static void putLongPair(long low, long high) {
        try {
            lastIndex = (stepIndex + 117) % 128;
            // The shift binds tighter than XOR, so this is low ^ (high << 32). low 5 and high 1
            // give 4294967301. A negative low is sign-extended, so its upper 32 bits flip high's
            // bits.
            long packed = low ^ high << 32;
            FieldHolder.class.getField("").get(null);
            stepIndex = (lastIndex + 37) % 128;
            Throwable error;
            store: {
                Object boxed;
                try {
                    Object[] args = {packed};
                    int decodeStart = (KeyEvent.getMaxKeyCode() >> 16) + 127;
                    Object[] nameOut = new Object[1];
                    decryptToString(null, decodeStart, null, "", nameOut);
                    String methodName = (String) nameOut[0];
                    Class[] types = {long.class};
                    // getMethod also finds static methods. It is invoked with a null receiver, so
                    // the resolved method must be static and take a single long.
                    Method method = Long.class.getMethod(methodName, types);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break store;
                }
                // Reads the INSTANCE field, through which ValueStore exposes its shared instance.
                Object valueStore = ValueStore.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    // Passing null for the parameter types selects a no-argument method. Its
                    // result is used as the target map.
                    Method method = ValueStore.class.getMethod("component5", null);
                    method.setAccessible(true);
                    map = method.invoke(valueStore, null);
                } catch (Throwable e) {
                    error = e;
                    break store;
                }
                int keyStart = KeyEvent.normalizeMetaState(0) + 127;
                Object[] keyOut = new Object[1];
                decryptToString(null, keyStart, null, "", keyOut);
                String mapKey = (String) keyOut[0];
                try {
                    Object[] putArgs = new Object[2];
                    putArgs[1] = boxed;
                    putArgs[0] = mapKey;
                    int putStart = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] putNameOut = new Object[1];
                    decryptToString(null, putStart, null, "", putNameOut);
                    String putName = (String) putNameOut[0];
                    Class[] putTypes = {Object.class, Object.class};
                    // Map.class.getMethod resolves the interface method, and invoking it on map
                    // dispatches to the map's own implementation.
                    Method method = Map.class.getMethod(putName, putTypes);
                    method.setAccessible(true);
                    method.invoke(map, putArgs);
                    // Returns only after the put has succeeded. Any failure in boxing, lookup or
                    // put reaches the unwrap below.
                    return;
                } catch (Throwable e) {
                    error = e;
                }
            }
            // Rethrows the underlying cause when the failure came through a reflective call.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        // The tables are filled before the counters and flags that decryptToString and the other
        // builders read.
        initDecodeTable();
        decodeStepA = 0;
        decodeStepB = 1;
        initKeyTable();
        slotIndex = 0;
        slotIndexAlt = 1;
        stepIndex = 0;
        lastIndex = 1;
        initCharTable();
        pendingChars = new char[]{};
        // Becomes the argument to the mask call in decryptToString.
        pivotValue = 99282588;
        // With both flags true, decryptToString takes the seed-byte path whenever it gets that
        // far.
        initialized = true;
        useFallback = true;
        // slotIndex is 0 here, so check is 49, slotIndexAlt becomes 49 % 128 = 49, and 49 % 2 is
        // 1, so the branch below is not taken.
        int check = slotIndex + 49;
        slotIndexAlt = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns a string of len*4 + 1 bytes. The first byte is 72 - seed, and each later byte
     * subtracts the next table byte, starting at tableBytesB[4 - 3*start]. For len 1 and start 0,
     * it writes 5 bytes and reads table[4] through table[7]. For len 0, it returns after writing a
     * single byte.
     */
    private static String decodeFromTable(short len, int start, byte seed) {
        int srcIndex = 4 - start * 3;
        int outLength = len * 4 + 1;
        byte[] table = tableBytesB;
        int value = 72 - seed;
        byte[] buffer = new byte[outLength];
        decode: {
            int delta;
            int outIndex;
            if (table == null) {
                delta = outLength;
                outIndex = 0;
            } else {
                int current = 0;
                outIndex = current + 1;
                // The first byte is written before any table read, so a one-byte result needs no
                // table access.
                buffer[current] = (byte) value;
                if (outIndex == outLength) {
                    break decode;
                }
                delta = table[srcIndex];
            }
            while (true) {
                // delta is subtracted before srcIndex advances, so each table byte affects the
                // byte written just after it is read.
                value += -delta;
                srcIndex++;
                int current = outIndex;
                outIndex = current + 1;
                buffer[current] = (byte) value;
                if (outIndex == outLength) {
                    break;
                }
                delta = table[srcIndex];
            }
        }
        // hibyte 0 maps each byte to a char in 0..255.
        return new String(buffer, 0);
    }

    /**
     * Returns the named value as a Boolean, or null if the read fails for any reason. The Kotlin
     * Result wrapper holds either the value or the caught Throwable.
     */
    @Nullable
    public static final Boolean getBooleanOrNull(@NotNull JSONObject json, @NotNull String name) {
        lastIndex = (stepIndex + 77) % 128;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // getBoolean accepts a Boolean or the strings "true" and "false" in any case. A
            // missing name or any other value throws JSONException, which the catch turns into a
            // failed Result.
            result = Result.constructor_impl(json.getBoolean(name));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        // Every failure becomes null, so callers cannot tell a missing name from a wrong type.
        if (Result.isFailure_impl(result)) {
            lastIndex = ((stepIndex = (lastIndex + 67) % 128) + 103) % 128;
            result = null;
        }
        return (Boolean) result;
    }

    /**
     * Returns the named value only when it is already a String. For example, {"a":"5"} gives "5",
     * while {"a":5}, a JSON null or a missing name all give null.
     */
    @Nullable
    public static final String optStringValue(@NotNull JSONObject json, @NotNull String name) {
        int step = lastIndex + 43;
        stepIndex = step % 128;
        int parity = step % 2;
        Object value = null;
        Object result;
        wrap: {
            Throwable error;
            failed: {
                String text;
                typed: {
                    try {
                        if (parity != 0) {
                            Result.Companion companion = Result.Companion;
                            json.get(name);
                            throw null;
                        }
                        Result.Companion companion = Result.Companion;
                        // get throws JSONException for a missing name. A JSON null comes back as
                        // JSONObject.NULL, which fails the String check.
                        Object raw = json.get(name);
                        if (raw instanceof String) {
                            text = (String) raw;
                            break typed;
                        }
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    // Present but not a string.
                    stepIndex = (lastIndex + 51) % 128;
                    text = null;
                }
                try {
                    // A successful read, including the null from a non-string value, is wrapped as
                    // a success.
                    result = Result.constructor_impl(text);
                    break wrap;
                } catch (Throwable e) {
                    error = e;
                }
            }
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(error));
        }
        // value stays null on failure, so a failed read and a present non-string both return null.
        if (Result.isFailure_impl(result)) {
            stepIndex = (lastIndex + 49) % 128;
        } else {
            value = result;
        }
        return (String) value;
    }
}
