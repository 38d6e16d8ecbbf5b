/*
 * Extends ProbeBase, and its constructor passes along a value taken from
 * SlotRegistry.SingletonSlot12 together with the caller's value and key. storeValue packs two
 * longs into one and boxes it through a Long method whose name is built by invokeReflective. It
 * then fetches the map returned by MapProbe.INSTANCE.component5 and puts the boxed value into it,
 * with the key and the Map method name built the same way. invokeReflective rebuilds a string char
 * by char by calling methods that MethodResolver looks up, all sharing one
 * ReflectiveStringDecoder2 state object. On failure, the cause of a reflective exception is thrown
 * unchecked through rethrow.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectiveCaller extends ProbeBase {
    /**
     * Step table read by decodeString; initStatics replaces it with an empty array before any
     * static method runs.
     */
    private static byte[] byteTable = null;
    private static int tableSize = 0;
    private static int tempIndex = 0;
    private static int spareIndex = 1;
    private static int indexOffset = 0;
    private static int stepSize = 1;
    /**
     * Combined with a constant before masking each long returned by the per-char method in
     * invokeReflective.
     */
    private static long xorKey = 6643452891985695386L;

    static {
        initStatics();
    }

    public ReflectiveCaller(@Nullable Integer value, @NotNull ProbeBase.Key key) {
        super(SlotRegistry.SingletonSlot12.INSTANCE.decodeValue(), value, key);
    }

    // Decodes a string char by char through dynamically resolved methods
    private static void invokeReflective(String input, int length, Object[] holder) {
        try {
            Object source;
            // A null input leaves charArray null, so charArray.length throws, and the outer catch
            // passes that on through rethrow.
            if (input != null) {
                spareIndex = (tempIndex + 85) % 128;
                source = input.toCharArray();
            } else {
                source = input;
            }
            char[] charArray = (char[]) source;
            ReflectiveStringDecoder2 invoker_data = new ReflectiveStringDecoder2();
            // length only seeds the state object; the output always has as many chars as the
            // input.
            invoker_data.key = length;
            int charCount = charArray.length;
            long[] longArray = new long[charCount];
            invoker_data.index = 0;
            Throwable failure;
            while (true) {
                int index = invoker_data.index;
                // After every input char has been turned into a long, a second pass narrows each
                // long to a char and stores the new String in holder[0].
                if (index >= charArray.length) {
                    char[] decodedChars = new char[charCount];
                    invoker_data.index = 0;
                    spareIndex = (tempIndex + 31) % 128;
                    while (true) {
                        int outIndex = invoker_data.index;
                        if (outIndex >= charArray.length) {
                            holder[0] = new String(decodedChars);
                            return;
                        }
                        // The cast to char keeps only the low 16 bits of each long.
                        decodedChars[outIndex] = (char) (int) longArray[outIndex];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = invoker_data;
                            arguments[0] = invoker_data;
                            // Neither loop increments index itself, so each loop moves forward
                            // only through this resolved method, which receives the state object
                            // in both argument slots. It is looked up in the cache by id first and
                            // resolved only on a miss.
                            Object method = MethodResolver.findCached(1079404496);
                            if (method == null) {
                                method = MethodResolver.resolveMethod(TextUtils.getOffsetBefore("", 0) + 80,
                                        (char) View.combineMeasuredStates(0, 0), 479 - View.MeasureSpec.getSize(0),
                                        1126154262, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break;
                        }
                    }
                    break;
                }
                char currentChar = charArray[index];
                long decoded;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = invoker_data;
                    arguments[1] = invoker_data;
                    // The current char is passed as an int along with the shared state object, and
                    // the method's Long result is unboxed.
                    arguments[0] = (int) currentChar;
                    Object decoder = MethodResolver.findCached(1283412826);
                    if (decoder == null) {
                        int dispatch = Color.rgb(0, 0, 0) + 16777268;
                        char marker = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int sequence = TextUtils.lastIndexOf("", '0', 0, 0) + 3710;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        decoder = MethodResolver.resolveMethod(dispatch, marker, sequence, 1329001628, false,
                                decodeString(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    decoded = (Long) ((Method) decoder).invoke(null, arguments);
                } catch (Throwable ex) {
                    failure = ex;
                    break;
                }
                // Each result is XORed with xorKey combined with a fixed constant before it is
                // stored.
                longArray[index] = decoded ^ (xorKey ^ 0xffba01e7e72c427bL);
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = invoker_data;
                    arguments[0] = invoker_data;
                    Object method = MethodResolver.findCached(1079404496);
                    if (method == null) {
                        method = MethodResolver.resolveMethod(79 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (android.os.Process.myTid() >> 22),
                                479 - (ViewConfiguration.getEdgeSlop() >> 16), 1126154262, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, arguments);
                    // The loop continues only after a successful advance; each break below follows
                    // a caught failure.
                    continue;
                } catch (Throwable ex) {
                    failure = ex;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown when
            // there is one, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a short string from a start value advanced by the entries of byteTable
    private static String decodeString(short idOffset0, short idOffset1, byte idxOffset) {
        byte[] table = byteTable;
        // The output length is 1 - idxOffset * 4, so idxOffset 0 gives one byte, and the loop
        // returns before it reads the table at all.
        int opcode = 119 - idOffset1 * 2;
        int Ascii = 1 - idxOffset * 4;
        int position = 4 - idOffset0 * 3;
        byte[] opcodeBytes = new byte[Ascii];
        int index;
        // Without a table, the start value is shifted by the start position and the position moves
        // one step further.
        if (table == null) {
            int step = position;
            index = 0;
            position++;
            opcode += step;
        } else {
            index = 0;
        }
        while (true) {
            opcodeBytes[index] = (byte) opcode;
            if (++index == Ascii) {
                // The String(byte[], int) constructor uses each byte as the low half of a char,
                // with 0 as the high byte.
                return new String(opcodeBytes, 0);
            }
            byte delta = table[position];
            position++;
            opcode += delta;
        }
    }

    /**
     * Called from the static initializer, so these values are set before invokeReflective or
     * storeValue can run.
     */
    static void initStatics() {
        byteTable = new byte[]{};
        tableSize = 229;
    }

    // Boxes the combined value and puts it into MapProbe's map under a decoded key
    public static void storeValue(long ending, long start) {
        try {
            // The shift binds tighter than XOR, so start moves into the high 32 bits; ending 5 and
            // start 1 give 4294967301.
            long combined = ending ^ start << 32;
            FieldHolder.class.getField("").get(null);
            stepSize = (indexOffset + 105) % 128;
            Throwable failure;
            failed: {
                Object boxedValue;
                try {
                    Object[] arguments = {combined};
                    // Color.alpha(0) is 0, so methodKey is 52903.
                    int methodKey = 52903 - Color.alpha(0);
                    Object[] nameHolder = new Object[1];
                    invokeReflective("", methodKey, nameHolder);
                    String methodName = (String) nameHolder[0];
                    Class[] parameterTypes = {long.class};
                    // The looked-up method must be a static Long method that takes one long,
                    // because it is invoked with a null receiver.
                    Method method = Long.class.getMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    boxedValue = method.invoke(null, arguments);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                // The singleton is read from its INSTANCE field and passed as the receiver to
                // component5, whose result is the map that receives the value.
                Object probeInstance = MapProbe.class.getField("INSTANCE").get(null);
                Object targetMap;
                try {
                    Method method = MapProbe.class.getMethod("component5", null);
                    method.setAccessible(true);
                    targetMap = method.invoke(probeInstance, null);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign term is 0 and keyIndex is 50461.
                int keyIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 50461;
                Object[] keyHolder = new Object[1];
                invokeReflective("", keyIndex, keyHolder);
                String mapKey = (String) keyHolder[0];
                try {
                    Object[] entry = new Object[2];
                    entry[1] = boxedValue;
                    entry[0] = mapKey;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The sign of the zoom timeout (-1, 0 or 1) is added to 28642 to form the key
                    // for the method name.
                    int putKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 28642;
                    Object[] putNameHolder = new Object[1];
                    invokeReflective("", putKey, putNameHolder);
                    String putName = (String) putNameHolder[0];
                    Class[] parameterTypes = {Object.class, Object.class};
                    // The resolved method is looked up on Map with two Object parameters and is
                    // called on targetMap with the key first and the boxed value second.
                    Method putValueIntoMapMethod = Map.class.getMethod(putName, parameterTypes);
                    putValueIntoMapMethod.setAccessible(true);
                    putValueIntoMapMethod.invoke(targetMap, entry);
                    // This is the only normal exit; each failure leaves the labelled block and
                    // reaches the cause unwrapping below.
                    return;
                } catch (Throwable ex) {
                    failure = ex;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Because of type erasure the cast to T is never checked, so checked throwables pass through
     * undeclared, and the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
