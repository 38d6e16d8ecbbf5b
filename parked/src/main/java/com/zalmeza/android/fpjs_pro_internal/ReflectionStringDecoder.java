/*
 * Decodes strings from a static char table through methods looked up with ReflectionCache, and
 * stores boxed longs into the shared MapHolder map. reflectiveDecode maps each char in a slice of
 * encodedChars through an expand call and a mix call into a long, advancing a shared cursor
 * reflectively, then narrows every long to a char. bridge_init packs two longs, boxes the result
 * through a Long method with a decoded name, and stores it in the map under a decoded key, in the
 * same steps as FileTimestampsProvider.invokeLongBridge. Instances only pass a slot counter, a
 * string and a spec to StringSourceBase.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectionStringDecoder extends StringSourceBase {
    private static int stateCounterE;
    private static int stateCounterF = 1;
    private static int stateIndexA = 1;
    private static int stateIndexB;
    /**
     * Read at offset + index, so offset + length must stay inside the array or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars = {};
    /**
     * Passed as the third argument of every mix call, so each decoded char depends on it.
     */
    private static long keyConstant = -2780591976523143777L;

    public ReflectionStringDecoder(@Nullable String string, @NotNull StringSourceBase.Spec spec) {
        // The first superclass argument is the current state counter of
        // SlotRegistry.SingletonSlot21, read once when the instance is constructed.
        super(SlotRegistry.SingletonSlot21.INSTANCE.getStateCounter(), string, spec);
    }

    // Decodes a run of encoded characters through reflectively resolved transforms.
    private static void reflectiveDecode(char key, int length, int offset, Object[] out) {
        try {
            // The index moves forward only through the reflective advance call, which gets the
            // cursor as both of its arguments; both passes rely on it.
            CharCursor_IndexHolder cursor = new CharCursor_IndexHolder();
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int index = cursor.index;
                if (index < length) {
                    char encodedChar = encodedChars[offset + index];
                    Object[] args;
                    Object expand;
                    try {
                        args = new Object[]{(int) encodedChar};
                        expand = ReflectionCache.getCached(-1248070451);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    Class<Integer> intType = int.class;
                    Long expanded;
                    try {
                        if (expand == null) {
                            // Each platform duration shifted right by 16 is 0 for values below
                            // 65536 ms, which gives 73, 0 and 258.
                            expand = ReflectionCache.resolve(73 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 258, -1227730165, false, "",
                                    new Class[]{intType});
                        }
                        expanded = (Long) ((Method) expand).invoke(null, args);
                        expanded.longValue();
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    long position = index;
                    long constant = ReflectionStringDecoder.keyConstant;
                    long longValue;
                    try {
                        // The mix arguments are (expanded char, position, keyConstant, key): three
                        // longs and then an int, matching the parameter types resolved below.
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = constant;
                        mixArgs[1] = position;
                        mixArgs[0] = expanded;
                        Object mix = ReflectionCache.getCached(-1408534498);
                        if (mix == null) {
                            int nameLength = 52 - Color.red(0);
                            char nameKey = (char) (28659 - KeyEvent.keyCodeFromString(""));
                            int nameOffset = 1301 - ImageFormat.getBitsPerPixel(0);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = intType;
                            mix = ReflectionCache.resolve(nameLength, nameKey, nameOffset, -1354571816, false, "", types);
                        }
                        longValue = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    // All the longs are collected first, and only the second pass turns them into
                    // chars.
                    values[index] = longValue;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object advance = ReflectionCache.getCached(970641859);
                        if (advance == null) {
                            advance = ReflectionCache.resolve(51 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (ExpandableListView.getPackedPositionType(0L) + 61325),
                                    2070 - (ViewConfiguration.getTouchSlop() >> 8), 982742533, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    stateCounterF = (stateCounterE + 115) % 128;
                    continue;
                }
                // The second pass narrows each long with (char) (int), keeping the low 16 bits, so
                // 0x10041 becomes 0x0041.
                char[] chars = new char[length];
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    if (position >= length) {
                        out[0] = new String(chars);
                        return;
                    }
                    // The parity of stateCounterE + 43 chooses the branch; both branches narrow
                    // the value the same way and then advance the cursor.
                    int state = stateCounterE + 43;
                    stateCounterF = state % 128;
                    if (state % 2 == 0) {
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // This branch and the one below resolve the same advance method id,
                            // 970641859, as the first pass, each with its own set of platform
                            // expressions.
                            Object advance = ReflectionCache.getCached(970641859);
                            ((Method) (advance == null
                                    ? ReflectionCache.resolve((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51,
                                    (char) (View.MeasureSpec.getMode(0) + 61325),
                                    2069 - TextUtils.lastIndexOf("", '0', 0, 0), 982742533, false, "",
                                    new Class[]{Object.class, Object.class}) : advance)).invoke(null, advanceArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        throw null;
                    }
                    chars[position] = (char) (int) values[position];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object advance = ReflectionCache.getCached(970641859);
                        if (advance == null) {
                            int nameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 51;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            advance = ReflectionCache.resolve(nameLength,
                                    (char) (61325 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                    View.resolveSize(0, 0) + 2070, 982742533, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                }
                break;
            }
            // The cause is unwrapped as in the other decoders, so callers see the exception raised
            // inside the invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Combines the two halves into a long and stores it, boxed, in the shared map.
    public static void bridge_init(long high, long low) {
        try {
            // The counters move as (other + constant) % 128, both here and at the end.
            stateIndexA = (stateIndexB + 59) % 128;
            // Computed as high ^ (low << 32) because of operator precedence, the same packing as
            // in FileTimestampsProvider.
            long bits = high ^ low << 32;
            BridgeRegistry.class.getField("").get(null);
            stateIndexB = (stateIndexA + 23) % 128;
            Throwable failure;
            register: {
                Object boxed;
                try {
                    Object[] args = {bits};
                    char nameKey = (char) (16468 - (ViewConfiguration.getEdgeSlop() >> 16));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int nameLength = 8 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    int nameOffset = android.os.Process.getGidForName("") + 1;
                    Object[] decodedText = new Object[1];
                    // Decodes the name of a static Long method that takes a long, which then boxes
                    // bits.
                    reflectiveDecode(nameKey, nameLength, nameOffset, decodedText);
                    String longMethodName = (String) decodedText[0];
                    Class[] types = {long.class};
                    Method method = Long.class.getMethod(longMethodName, types);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break register;
                }
                // Reads the MapHolder singleton and then component5 to get the map that receives
                // the entry.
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
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char nameKey = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 3;
                int nameOffset = 7 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] decodedText = new Object[1];
                // The key and the Map method name are decoded with different keys, lengths and
                // offsets; the method is then looked up with (Object, Object) parameters and
                // called as (key, boxed).
                reflectiveDecode(nameKey, nameLength, nameOffset, decodedText);
                String name = (String) decodedText[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = name;
                    char methodKey = (char) Drawable.resolveOpacity(0, 0);
                    int methodNameLength = 2 - TextUtils.indexOf("", '0', 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 9;
                    Object[] decodedMethod = new Object[1];
                    reflectiveDecode(methodKey, methodNameLength, methodOffset, decodedMethod);
                    String mapMethodName = (String) decodedMethod[0];
                    Class[] types = {Object.class, Object.class};
                    Method method = Map.class.getMethod(mapMethodName, types);
                    method.setAccessible(true);
                    method.invoke(map, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break register;
                }
                stateIndexB = (stateIndexA + 45) % 128;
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

    /**
     * Rethrows the original throwable, with the checked type erased by the inferred T.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
