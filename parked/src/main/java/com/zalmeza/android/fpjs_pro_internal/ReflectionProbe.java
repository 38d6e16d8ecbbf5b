/*
 * Builds a four-element result for a caller's context and three ints by loading classes, methods
 * and fields whose names are rebuilt at run time, then calling them reflectively. collectProbe
 * drives the flow: it gets a value from the context, tests a bit of an int field of that value,
 * checks whether two static field values are in a Set, checks the platform SDK level and, unless
 * flags has bit 0x20, checks a string or long value fetched by a decoded key. Each returning
 * branch yields an array with an xorshift-mixed int in slot 0, maxLength in slot 1, null in slot
 * 2, and in slot 3 either maxLength or a bit-altered copy of it. Reflective targets come from
 * VirtualCallResolver.cached first and are resolved only on a miss. Names reach callers through
 * one-element out arrays filled by decodeChars and decodeBytes. The static counters flowState and
 * flowStateNext are shared across calls and advanced modulo 128 on each branch, and the static
 * initializer must fill both tables before any decoder runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Holds only static state and static methods, and every decoder reads the tables the static
 * initializer installs, so no instance is needed.
 */
public final class ReflectionProbe {
    /**
     * Byte table read by decodeBytes, one delta per output byte, starting at index offset + 4.
     * collectProbe also reads bytes 9 and 10 of it directly as decode arguments.
     */
    private static byte[] encodedBytes = null;
    /**
     * Its low five bits give a decodeBytes length in collectProbe. With the value 228 set at load,
     * 228 & 0x1f is 4.
     */
    private static int encodedBytesSeed;
    /**
     * Byte table read by decodeName, one delta per output byte, starting at index offset * 2 + 4.
     */
    private static byte[] encodedNames;
    private static int encodedNamesSeed = 0;
    /**
     * Set to (decodeStep + 115) % 128 at the start of decodeChars and again before reversing. With
     * decodeStep at 1 this gives 116.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * Shared counters that stay in 0 to 127. Each branch of collectProbe sets one of them from the
     * other plus a constant, modulo 128, so their values depend on the sequence of earlier calls.
     */
    private static int flowState;
    private static int flowStateNext;
    /**
     * Passed as the second argument, together with every char, to the resolved transform in
     * decodeChars.
     */
    private static int charKey;

    static {
        // Field initializers and this block run in source order, so the null and zero values
        // assigned above are replaced here: encodedBytesSeed ends at 228 and encodedNamesSeed at
        // 211.
        encodedBytesSeed = 0;
        encodedNames = null;
        // Must run before any decodeName call, because decodeName reads encodedNames without
        // initializing it.
        initEncodedNames();
        decodeCounter = 0;
        decodeStep = 1;
        // Must run before any decodeBytes call or direct read of encodedBytes in collectProbe.
        initEncodedBytes();
        flowState = 0;
        flowStateNext = 1;
        charKey = 996455977;
    }

    // Builds a string from the encoded name table as a running difference sequence.
    private static String decodeName(int offset, short length, short base) {
        // Output starts at 107 - 2 * base, and each later byte subtracts the next table byte. With
        // base 3 and deltas 2 then 5, the bytes are 101, 99, 94. The result has length * 2 + 1
        // bytes.
        int value = 107 - base * 2;
        // Reading skips the first four table bytes and moves two bytes per offset unit, so offset
        // 1 starts at index 6.
        int position = offset * 2 + 4;
        byte[] table = encodedNames;
        int size = length * 2 + 1;
        byte[] out = new byte[size];
        decode: {
            int delta;
            int count;
            // Without a table, the loop starts from the position value, uses the size as its step
            // and writes from slot 0. With a table, slot 0 takes the starting value first.
            if (table == null) {
                value = position;
                delta = size;
                count = 0;
            } else {
                int slot = 0;
                count = slot + 1;
                out[slot] = (byte) value;
                // A length of 0 gives size 1, so only the starting byte is produced and the table
                // is never read.
                if (count == size) {
                    break decode;
                }
                delta = table[position];
            }
            while (true) {
                position++;
                value += -delta;
                int slot = count;
                count = slot + 1;
                out[slot] = (byte) value;
                if (count == size) {
                    break;
                }
                delta = table[position];
            }
        }
        // The hibyte constructor maps each byte b to the char (b & 0xff), so every output char
        // lies in 0 to 255.
        return new String(out, 0);
    }

    /**
     * Returns a four-element array. A null context skips all reflection and returns at once. Every
     * step sits inside one try whose catch passes any failure to sneakyThrow, so checked
     * reflection exceptions reach the caller undeclared.
     */
    public static Object[] collectProbe(Context context, int maxLength, int flags, int extra) {
        try {
            if (context == null) {
                int state = flowState;
                // (s ^ 43) + ((s & 43) << 1) equals s + 43, because xor adds without carries and
                // the shifted and supplies the carries. flowState 100 gives 143 % 128 = 15.
                flowStateNext = ((state ^ 0x2b) + ((state & 0x2b) << 1)) % 128;
                Object[] result = new Object[4];
                // Slot 0 gets the mixed value, slots 1 and 3 both hold maxLength on this path, and
                // slot 2 stays null. Later in this method, slot 3 is compared with maxLength to
                // decide whether to return early.
                result[0] = new int[1];
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] outputSlot = (int[]) (result[3] = new int[1]);
                ((int[]) inputSlot)[0] = maxLength;
                ((int[]) outputSlot)[0] = maxLength;
                result[2] = null;
                int i3 = ~maxLength;
                // Depends only on maxLength and fixed masks, and each ~(a | b) term is the and of
                // both complements.
                int i4 = 1550015866 + ~(0xdf6d5bf5 | i3) * 433 + (~(0x24d6fc0a | maxLength) | 0xcf4c5ba5) * -433
                        + (~(0xcf4c5ba5 | maxLength) | 0x4445800) * 433;
                int i5 = OpaqueValues.next();
                int i6 = i4 * 253;
                int i7 = ~i4;
                int i8 = ~(0xffffffff ^ i7 | i7);
                int i9 = ~i5;
                int i10 = ~(i7 | i9);
                int i11 = i8 & i10 | i8 ^ i10;
                int i12 = ~(i4 ^ i5 | i4 & i5);
                int i13 = ~i4;
                int i14 = ~(i13 & i9 | i13 ^ i9);
                int i15 = ~(i5 | i4);
                // Terms of the form (a & b | a ^ b) equal a | b, and (x << 1) - x is just x. The
                // line is therefore a weighted sum of i4, i5 and their bitwise combinations.
                int i16 = (i6 << 1) - i6 + (i11 & i12 | i11 ^ i12) * -252 + i4 * -252 + (i14 & i15 | i14 ^ i15) * 252;
                int i17 = i16 * 569;
                int i18 = extra * 569;
                int i19 = ~i16;
                int i20 = ~extra;
                int i21 = ~(i19 & i20 | i19 ^ i20);
                int i22 = ~i16;
                int i23 = ~maxLength;
                int i24 = ~(i22 | i23);
                int i25 = i21 & i24 | i21 ^ i24;
                int i26 = ~extra;
                int i27 = ~(i26 | i23);
                int i28 = ~(i22 ^ maxLength | i22 & maxLength);
                int i29 = ~(i26 | maxLength);
                int i30 = i28 & i29 | i28 ^ i29;
                int i31 = i3 | i16;
                int i32 = ~(i31 & extra | i31 ^ extra);
                // (a ^ b) + ((a & b) << 1) is a + b, so i17 and i18 are added before the weighted
                // mask terms.
                int i33 = (i17 ^ i18) + ((i17 & i18) << 1) + (i25 & i27 | i25 ^ i27) * -1136
                        + (i30 & i32 | i30 ^ i32) * -568;
                int i34 = ~(extra & i23 | i23 ^ extra) | ~(i23 | i16);
                int i35 = i22 ^ i26 | i22 & i26;
                int i36 = ~(maxLength & i35 | i35 ^ maxLength);
                int i37 = (i36 & i34 | i34 ^ i36) * 568;
                // (a & b) + (a | b) also equals a + b, so i38 is i33 + i37.
                int i38 = (i33 & i37) + (i37 | i33);
                // These lines apply the xorshift steps x ^= x << 13, x ^= x >>> 17, x ^= x << 5,
                // where (a | b) & ~(a & b) is a ^ b. Input 1 becomes 8193, stays 8193 after the
                // 17-bit step, and ends as 8193 ^ 262176 = 270369.
                int i39 = i38 << 13;
                int i40 = (i39 | i38) & ~(i38 & i39);
                int i41 = i40 ^ i40 >>> 17;
                ((int[]) result[0])[0] = i41 ^ i41 << 5;
                return result;
            }
            OpaqueValues.next();
            OpaqueValues.next();
            Object contextValue;
            // Reflective failures arrive wrapped. The catch below rethrows the wrapped cause when
            // there is one, so the outer handler sees the target's own exception.
            try {
                // A right shift by 16 yields 0 for any value from 0 to 65535, so i5 is 0 whenever
                // the platform value is that small.
                int i5 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                int i6 = i5 * 284;
                int i7 = ~i5;
                int i8 = ~(i7 ^ 0x13 | i7 & 0x13);
                int i9 = ~(~i5 | maxLength);
                // x - ~y - 1 equals x + y because ~y is -y - 1, and -(-y) is y, so this line is a
                // plain sum of weighted terms.
                int i10 = ((i6 | 0xffffeb12) << 1) - (i6 ^ 0xffffeb12) - ~-(-((i8 & i9 | i8 ^ i9) * -283)) - 1;
                int i11 = -(-(~(i5 & ~0x13 | 0xffffffec ^ i5) * 283));
                int i12 = (i10 & i11) + (i11 | i10);
                int i13 = i7 ^ 0xffffffec | i7 & ~0x13;
                int i14 = ~(i13 & maxLength | i13 ^ maxLength) * 283;
                int i15 = -(-ExpandableListView.getPackedPositionGroup(0L));
                int i16 = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
                Object[] classNameOut = new Object[1];
                // Writes the class name into classNameOut[0]. The offset argument must not exceed
                // the length argument, or the rotation in decodeChars throws
                // IndexOutOfBoundsException.
                decodeChars(true, ((i12 | i14) << 1) - (i14 ^ i12), (i15 & 0xa4) + (i15 | 0xa4),
                        "",
                        ((i16 | 0x17) << 1) - (i16 ^ 0x17), classNameOut);
                // A decoded name that matches no class throws ClassNotFoundException. The catch
                // just below rethrows it, or its cause if it has one.
                Class<?> contextClass = Class.forName((String) classNameOut[0]);
                int i17 = 3 - ~(byte) KeyEvent.getModifierMetaStateMask();
                int i18 = -View.resolveSize(0, 0);
                int i19 = OpaqueValues.next();
                int i20 = i18 * 765;
                int i21 = (i20 ^ 0xfffc21d6) + ((i20 & ~0x3de29) << 1);
                int i22 = ~i19;
                int i23 = ~(i22 ^ i18 | i22 & i18);
                int i24 = -(-((i23 ^ 0xa6 | i23 & 0xa6) * 764));
                int i25 = ((i21 | i24) << 1) - (i21 ^ i24);
                int i26 = ~i18 | 0xa6;
                int i27 = ~i26;
                int i28 = ~(i22 ^ 0xa6 | i22 & 0xa6);
                int i29 = (i28 & i27 | i27 ^ i28) * -1528;
                int i30 = (i25 ^ i29) + ((i29 & i25) << 1);
                int i31 = ~i19;
                int i32 = -(-((~i26 | ~(~0xa6 & i18 | 0xffffff59 ^ i18) | ~(i31 & i18 | i31 ^ i18)) * 764));
                int i33 = -AndroidCharacter.getMirror('0');
                int i34 = OpaqueValues.next();
                int i35 = -(-(i33 * -963));
                int i36 = ~i33;
                int i37 = ~(0xffffffbd ^ i34 | ~0x42 & i34);
                int i38 = ((i35 | 0xfffffc3c) << 1) - (i35 ^ 0xfffffc3c) + 63690 - ~((i36 ^ i37 | i37 & i36) * -964) - 1;
                int i39 = ~i34;
                int i40 = ~(i39 & ~0x42 | 0xffffffbd ^ i39);
                int i41 = ~(0xffffffbd | i33);
                int i42 = -(-((i40 & i41 | i40 ^ i41) * -964));
                Object[] methodNameOut = new Object[1];
                decodeChars(false, i17, ((i30 | i32) << 1) - (i32 ^ i30),
                        "",
                        ((i38 | i42) << 1) - (i42 ^ i38), methodNameOut);
                // A null parameter-type array selects the public zero-argument method, and null
                // arguments invoke it with none. The returned value is kept for the field read
                // further down.
                contextValue = contextClass.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Color.rgb(0, 0, 0) is 0xff000000, so i5 is its negation, 0x01000000.
            int i5 = -Color.rgb(0, 0, 0);
            int i6 = i5 * 371 - 1929367226;
            int i7 = ~maxLength;
            int i8 = (~(0xffffdd & i7 | 0xffffdd ^ i7) | ~(~i5 | maxLength)) * -370;
            int i9 = ~i5;
            int i10 = ~maxLength;
            int i11 = i5 & ~0xffffdd | i5 ^ 0xff000022;
            int i12 = ((i6 | i8) << 1) - (i6 ^ i8)
                    + (~(i9 & i10 | i9 ^ i10) | ~(0xffffdd & maxLength | 0xffffdd ^ maxLength) | ~i11) * -370;
            int i13 = -(-(~i11 * 370));
            int i14 = -View.MeasureSpec.getMode(0);
            // Android thread priorities run from -20 to 19, so (p & 0x14) + (p | 0x14) is p + 20,
            // which falls between 0 and 39, and shifting it right by 6 gives 0. For priority 0,
            // the decode length is 34 - 0 = 34.
            int threadPriority = android.os.Process.getThreadPriority(0);
            Object[] valueClassNameOut = new Object[1];
            decodeChars(true, (i12 ^ i13) + ((i13 & i12) << 1), (i14 & 0xa2) + (i14 | 0xa2),
                    "",
                    34 - ((threadPriority & 0x14) + (threadPriority | 0x14) >> 6), valueClassNameOut);
            // Class that declares the int field read below from the value returned by the
            // reflective call above.
            Class<?> valueClass = Class.forName((String) valueClassNameOut[0]);
            int i15 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
            // (a ^ 3) | (a & 3) equals a | 3.
            int i16 = i15 ^ 3 | i15 & 3;
            int i17 = i15 * 503 + 1509 + i16 * -502;
            int i18 = ~i15;
            int i19 = ~(i18 ^ 0xfffffffc | i18 & ~3);
            int i20 = ~(i18 | i7);
            int i21 = i19 & i20 | i19 ^ i20;
            int i22 = ~(i16 ^ maxLength | i16 & maxLength);
            int i23 = -(-((i21 & i22 | i21 ^ i22) * -502));
            int i24 = ~(i18 & i10 | i18 ^ i10 | 3);
            int i25 = ~(i16 | maxLength);
            int i26 = (i17 ^ i23) + ((i17 & i23) << 1) - ~-(-((i24 & i25 | i24 ^ i25) * 502)) - 1;
            int i27 = -TextUtils.getCapsMode("", 0, 0);
            int i28 = i27 * -711;
            int i29 = (i28 ^ 0x1d3e8) + ((i28 & 0x1d3e8) << 1);
            int i30 = ~(0xffffff57 | i27);
            int i31 = ~(i7 | i27);
            int i32 = -(-((i30 ^ i31 | i30 & i31) * -712));
            int i33 = (i29 & i32) + (i32 | i29);
            int i34 = ~0xa8 & i7 | 0xffffff57 ^ i7;
            int i35 = i27 ^ 0xa8 | i27 & 0xa8;
            int i36 = (~(i34 & i27 | i34 ^ i27) | ~(i35 & maxLength | i35 ^ maxLength)) * -712;
            int i37 = ~(i27 & i7 | i7 ^ i27);
            int i38 = (i33 ^ i36) + ((i36 & i33) << 1) - ~((i37 & ~0xa8 | 0xffffff57 ^ i37) * 712) - 1;
            int i39 = -(android.os.Process.myTid() >> 22);
            int i40 = OpaqueValues.next();
            int i41 = i39 * 483;
            int i42 = ((i41 | 0x4ba) << 1) - (i41 ^ 0x4ba);
            int i43 = ~i39;
            int i44 = ~(i43 ^ 0xfffffffa | i43 & ~5);
            int i45 = ~i40;
            int i46 = ~(i43 ^ i45 | i43 & i45);
            int i47 = (i44 ^ i46 | i46 & i44) * -241;
            int i48 = ((i42 | i47) << 1) - (i47 ^ i42);
            int i49 = -(-((i39 ^ 5 | i39 & 5) * -482));
            Object[] fieldNameOut = new Object[1];
            decodeChars(true, i26, i38, "",
                    (i48 ^ i49) + ((i49 & i48) << 1)
                    - ~((~(~5 & i39 | 0xfffffffa ^ i39) | ~(i43 ^ i45 | i45 & i43 | 5)) * 241) - 1, fieldNameOut);
            Object[] result;
            // Reads a public int field, named by the decoded string, from contextValue. Unless the
            // field is static, contextValue must be an instance of valueClass. Only bit 1 (value
            // 2) of the field picks the branch.
            if ((valueClass.getField((String) fieldNameOut[0]).getInt(contextValue) & 2) != 0) {
                // Computes flowState + 29 modulo 128, so 120 gives 21.
                flowStateNext = (flowState + 29) % 128;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] outputSlot = (int[]) (result[3] = new int[1]);
                ((int[]) inputSlot)[0] = maxLength;
                ((int[]) outputSlot)[0] = maxLength & ~1 | i7 & 1;
                result[2] = null;
                int i50 = -192942611 + (0xdbfff6ff | i7) * -490 + (~(0x1a6fe0f1 | maxLength) | 0xc190160e) * 490 - 1316927572;
                // (a & 16) + (a | 16) is a + 16, and extra is added before the xorshift steps that
                // follow.
                int i51 = (i50 & 0x10) + (i50 | 0x10) + extra;
                int i52 = i51 ^ i51 << 13;
                int i53 = i52 >>> 17;
                int i54 = ~i52 & i53 | ~i53 & i52;
                int i55 = i54 << 5;
                ((int[]) hashSlot)[0] = (i54 | i55) & ~(i54 & i55);
            } else {
                int i50 = flowStateNext;
                // ((a | 49) << 1) - (a ^ 49) equals a + 49.
                flowState = (((i50 | 0x31) << 1) - (i50 ^ 0x31)) % 128;
                result = new Object[4];
                result[0] = new int[1];
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] outputSlot = (int[]) (result[3] = new int[1]);
                ((int[]) inputSlot)[0] = maxLength;
                ((int[]) outputSlot)[0] = maxLength;
                result[2] = null;
                int myTid = android.os.Process.myTid();
                // Seeds the mix from the calling thread's id, so slot 0 on this path depends on
                // which thread calls.
                int i51 = (~(myTid | 0x8f6e64) | 0xb4d39eb) * 56 + 150721415 + (~(~myTid | 0xb4d39eb) | 0x8f6e64) * 56;
                int i52 = i51 * -209 + extra * -209;
                int i53 = ~i51;
                int i54 = ~extra;
                int i55 = ~(i53 ^ i54 | i53 & i54) * 210;
                int i56 = (i52 ^ i55) + ((i52 & i55) << 1);
                int i57 = ~(i54 ^ i10 | i54 & i10);
                int i58 = ~(i53 ^ maxLength | i53 & maxLength);
                int i59 = -(-((i57 & i58 | i57 ^ i58) * 210));
                int i60 = i53 ^ i10 | i53 & i10;
                int i61 = ~(i60 & extra | i60 ^ extra);
                int i62 = i54 ^ i51 | i54 & i51;
                int i63 = ~(i62 & maxLength | i62 ^ maxLength);
                int i64 = (i56 & i59) + (i59 | i56) + (i61 & i63 | i61 ^ i63) * 210;
                int i65 = i64 << 13;
                int i66 = (i65 | i64) & ~(i64 & i65);
                int i67 = i66 ^ i66 >>> 17;
                int i68 = i67 << 5;
                ((int[]) result[0])[0] = (i67 | i68) & ~(i67 & i68);
            }
            // Only the field-bit branch changes slot 3, so this returns exactly in that case.
            // Every other path goes on to the set and SDK checks.
            if (((int[]) result[3])[0] != maxLength) {
                flowState = (flowStateNext + 89) % 128;
                return result;
            }
            Set set;
            try {
                // The cached lookup comes first. On a miss, the method is resolved with a name
                // from decodeBytes(1, 9, 0), which gives ten bytes, starting at 99, with deltas
                // read from index 4.
                Object setGetter = VirtualCallResolver.cached(53694491);
                if (setGetter == null) {
                    int i50 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52;
                    char c1 = (char) (40564 - AndroidCharacter.getMirror('0'));
                    int i51 = 5331 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    byte b = (byte) 1;
                    Object[] nameOut = new Object[1];
                    decodeBytes(b, (byte) (b | 8), (byte) 0, nameOut);
                    setGetter = VirtualCallResolver.resolve(i50, c1, i51, 8058845, false, (String) nameOut[0], new Class[0]);
                }
                // The resolved method is static and takes no arguments. It must return a Set, or
                // the cast throws ClassCastException.
                set = (Set) ((Method) setGetter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // decodeBytes receives the same arguments as for the Set getter, but the resolve key
            // differs, and the result is used as a static Field.
            Object member = VirtualCallResolver.cached(61390848);
            if (member == null) {
                int i50 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 52;
                char c1 = (char) (40516 - TextUtils.getOffsetBefore("", 0));
                int i51 = TextUtils.indexOf("", "", 0) + 5331;
                byte b = (byte) 1;
                Object[] nameOut = new Object[1];
                decodeBytes(b, (byte) (b | 8), (byte) 0, nameOut);
                member = VirtualCallResolver.resolve(i50, c1, i51, 14772166, false, (String) nameOut[0], null);
            }
            probe: {
                // get(null) reads a static field's value for the membership test. If that value is
                // absent, a second static field is tested, and control skips the SDK check only
                // when both values are absent.
                if (!set.contains(((Field) member).get(null))) {
                    int state = flowState;
                    // Computes state + 47, and its parity picks one of two lookup blocks for the
                    // second field. flowState 1 gives 48 (even), and flowState 0 gives 47 (odd).
                    int i50 = ((state | 0x2f) << 1) - (state ^ 0x2f);
                    flowStateNext = i50 % 128;
                    if (i50 % 2 == 0) {
                        Object otherMember = VirtualCallResolver.cached(-205521176);
                        if (otherMember == null) {
                            int i51 = 52 - TextUtils.indexOf("", "");
                            char c1 = (char) (Color.alpha(0) + 40516);
                            int i52 = 5330 - TextUtils.lastIndexOf("", '0', 0, 0);
                            byte b = (byte) encodedBytes[10];
                            // With seed 228, b1 is 4, so the name has five bytes. Its deltas start
                            // at index 9 + 4 = 13, and its base is table byte 10.
                            byte b1 = (byte) (encodedBytesSeed & 0x1f);
                            Object[] nameOut = new Object[1];
                            decodeBytes(b, b1, (byte) (b1 + 5), nameOut);
                            otherMember = VirtualCallResolver.resolve(i51, c1, i52, -252290770, false, (String) nameOut[0], null);
                        }
                        set.contains(((Field) otherMember).get(null));
                        throw null;
                    }
                    Object otherMember = VirtualCallResolver.cached(-205521176);
                    if (otherMember == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        // Subtracts the sign of the minimum volume, so the first resolve argument
                        // is 52 when that volume is 0.0.
                        int i51 = 52 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char c1 = (char) (Color.alpha(0) + 40516);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i52 = 5331 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        byte b = (byte) encodedBytes[10];
                        byte b1 = (byte) (encodedBytesSeed & 0x1f);
                        Object[] nameOut = new Object[1];
                        decodeBytes(b, b1, (byte) (b1 + 5), nameOut);
                        otherMember = VirtualCallResolver.resolve(i51, c1, i52, -252290770, false, (String) nameOut[0], null);
                    }
                    // The second value is absent from the set too, so the SDK check is skipped and
                    // flags is tested next.
                    if (!set.contains(((Field) otherMember).get(null))) {
                        break probe;
                    }
                }
                // Reached when either static field's value is in the set. API level 30 alone
                // returns here, with slot 3 equal to maxLength.
                if (Build.VERSION.SDK_INT == 30) {
                    int i50 = flowStateNext;
                    // Computes flowStateNext + 75 modulo 128 through the add identity.
                    flowState = ((i50 ^ 0x4b) + ((i50 & 0x4b) << 1)) % 128;
                    Object[] sdkResult = new Object[4];
                    sdkResult[0] = new int[1];
                    int[] inputSlot = (int[]) (sdkResult[1] = new int[1]);
                    int[] outputSlot = (int[]) (sdkResult[3] = new int[1]);
                    ((int[]) inputSlot)[0] = maxLength;
                    ((int[]) outputSlot)[0] = maxLength;
                    sdkResult[2] = null;
                    int i51 = ~(0xdea498b | i7);
                    int i52 = (0x8010b | i51) * -374 - 822590623 + (i51 | 0xde24880) * 374;
                    int i53 = OpaqueValues.next();
                    int i54 = i52 * -753;
                    int i55 = (~(0xffffffff ^ i53 | i53) | ~(i52 | i53)) * -754;
                    int i56 = (i54 ^ i55) + ((i54 & i55) << 1);
                    int i57 = 0xffffffff ^ i52 | i52;
                    int i58 = ~(i57 & i53 | i57 ^ i53);
                    int i59 = ~i53;
                    int i60 = ~(i52 & i59 | i59 ^ i52);
                    int i61 = -(-((i60 & i58 | i58 ^ i60) * -754));
                    int i62 = ~i53;
                    int i63 = ((i56 | i61) << 1) - (i61 ^ i56) + (i62 | 0xffffffff ^ i62) * 754;
                    int i64 = OpaqueValues.next();
                    // x - ~y - 1 is x + y, so this is i63 * 980 + extra * -978.
                    int i65 = i63 * 980 - ~(extra * -978) - 1;
                    int i66 = ~extra;
                    int i67 = ~i64;
                    int i68 = ~(i66 & i67 | i66 ^ i67) * 979;
                    int i69 = (i65 & i68) + (i65 | i68);
                    int i70 = -(-((i63 | i64) * -979));
                    int i71 = (i69 & i70) + (i70 | i69);
                    int i72 = ~extra;
                    int i73 = ~(i72 & i64 | i72 ^ i64);
                    int i74 = ~i64;
                    int i75 = ~(i74 & i63 | i74 ^ i63);
                    int i76 = -(-((i75 & i73 | i73 ^ i75) * 979));
                    int i77 = ((i71 | i76) << 1) - (i76 ^ i71);
                    int i78 = i77 << 13;
                    int i79 = i78 & ~i77 | ~i78 & i77;
                    int i80 = i79 ^ i79 >>> 17;
                    int i81 = i80 << 5;
                    ((int[]) sdkResult[0])[0] = (i80 | i81) & ~(i80 & i81);
                    int i82 = flowStateNext + 75;
                    flowState = i82 % 128;
                    if (i82 % 2 != 0) {
                        int i83 = 76 / 0;
                    }
                    return sdkResult;
                }
            }
            // Bit 0x20 of flags skips both value checks and goes straight to the default result.
            if ((flags & 0x20) == 0) {
                boolean equals;
                decided: {
                    fallback: {
                        Exception e;
                        try {
                            // API levels up to 33 compare a string value fetched by a decoded key.
                            // Higher levels fall out of this if without leaving the labelled block
                            // and take the long-value check below.
                            if (Build.VERSION.SDK_INT <= 33) {
                                int resolveSize = View.resolveSize(0, 0);
                                int i50 = ((resolveSize | 1) << 1) - (resolveSize ^ 1);
                                int i51 = -Color.blue(0);
                                int i52 = OpaqueValues.next();
                                int i53 = ~i51;
                                int i54 = i53 ^ 0xffffff5d | i53 & ~0xa2;
                                int i55 = ~i52;
                                int i56 = ~(i54 & i55 | i54 ^ i55);
                                int i57 = i51 ^ 0xa2 | i51 & 0xa2;
                                int i58 = ~(i57 & i52 | i57 ^ i52);
                                int i59 = i51 * 273 - 43902 + (i56 & i58 | i56 ^ i58) * -272;
                                int i60 = ~i51;
                                int i61 = -(-((~(i53 | 0xa2) | ~(i60 & i52 | i60 ^ i52)) * -272));
                                int i62 = ~(i51 & i52 | i51 ^ i52);
                                int i63 = -ImageFormat.getBitsPerPixel(0);
                                Object[] keyOut = new Object[1];
                                decodeChars(true, i50,
                                        ((i59 | i61) << 1) - (i59 ^ i61) - ~-(-((i62 & 0xa2 | i62 ^ 0xa2) * 272)) - 1,
                                        "",
                                        ((i63 | 0xc) << 1) - (i63 ^ 0xc), keyOut);
                                // Key passed as the only argument to a static getter with one
                                // String parameter, resolved below.
                                String s = (String) keyOut[0];
                                Object propertyValue;
                                try {
                                    Object[] args = {s};
                                    Object getter = VirtualCallResolver.cached(-1718610534);
                                    if (getter == null) {
                                        int i64 = 50 - Color.blue(0);
                                        char c1 = (char) (17036 - View.MeasureSpec.getSize(0));
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int i65 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6276;
                                        byte b = (byte) 0;
                                        byte b1 = (byte) b;
                                        Object[] nameOut = new Object[1];
                                        decodeBytes(b, b1, (byte) (b1 | 0x10), nameOut);
                                        getter = VirtualCallResolver.resolve(i64, c1, i65, -1697009060, false, (String) nameOut[0],
                                                new Class[]{String.class});
                                    }
                                    // Static call with the key. Its result is compared with a
                                    // second decoded string.
                                    propertyValue = ((Method) getter).invoke(null, args);
                                } catch (Throwable e1) {
                                    // An Exception rethrown here, unwrapped or not, sends control
                                    // to the fallback with equals false. An Error escapes the
                                    // Exception catch further out and reaches the outer Throwable
                                    // handler.
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                int i64 = -AndroidCharacter.getMirror('0');
                                int i65 = (i64 & 0x31) + (i64 | 0x31);
                                int i66 = -(-TextUtils.getCapsMode("", 0, 0));
                                int i67 = (i66 & 0x70) + (i66 | 0x70);
                                int i68 = -TextUtils.getTrimmedLength("");
                                int i69 = OpaqueValues.next();
                                int i70 = i68 * -515;
                                int i71 = ((i70 | 0x205) << 1) - (i70 ^ 0x205);
                                int i72 = ~i69;
                                int i73 = ~(i72 & 1 | i72 ^ 1);
                                int i74 = (~(~1 & i69 | 0xfffffffe ^ i69) | ~(i72 ^ i68 | i72 & i68) | i73) * -516;
                                int i75 = ~i68;
                                int i76 = i75 | 0xfffffffe;
                                int i77 = ~(i76 & i69 | i76 ^ i69);
                                int i78 = ~(~i69 | i75 | 1);
                                int i79 = (i71 ^ i74) + ((i74 & i71) << 1) + (i78 & i77 | i77 ^ i78) * 516;
                                int i80 = ~i68;
                                int i81 = (~(i80 & 1 | i80 ^ 1) | i73) * 516;
                                Object[] expectedOut = new Object[1];
                                decodeChars(false, i65, i67, "", (i79 ^ i81) + ((i81 & i79) << 1), expectedOut);
                                // A null value throws NullPointerException here, which is an
                                // Exception, so control goes to the fallback and equals is false.
                                equals = propertyValue.equals((String) expectedOut[0]);
                                break decided;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            break fallback;
                        }
                        // Computes flowStateNext + 51 modulo 128.
                        flowState = (flowStateNext + 51) % 128;
                        long l;
                        int i50;
                        long elapsedCpuTime;
                        try {
                            int alpha = Color.alpha(0);
                            int i51 = OpaqueValues.next();
                            int i52 = alpha * -112;
                            int i53 = (i52 & ~0xaef) + (i52 | 0xfffff510);
                            int i54 = ~i51;
                            int i55 = (~(~0x19 & i54 | 0xffffffe6 ^ i54) | alpha) * 226;
                            int i56 = ~alpha;
                            int i57 = ~(i56 ^ 0x19 | i56 & 0x19);
                            int i58 = ~(i56 & i51 | i56 ^ i51);
                            int i59 = i58 & i57 | i57 ^ i58;
                            int i60 = i54 & ~0x19 | 0xffffffe6 ^ i54;
                            int i61 = ~(alpha & i60 | i60 ^ alpha);
                            int i62 = -(-Color.red(0));
                            int i63 = -Color.alpha(0);
                            int i64 = -(-(i63 * 306));
                            int i65 = ~(i63 ^ 0x1c | i63 & 0x1c);
                            int i66 = ~(i63 ^ maxLength | i63 & maxLength);
                            int i67 = (i64 ^ 0x262) + ((i64 & 0x262) << 1) + 8568 - ~((i65 & i66 | i65 ^ i66) * 305) - 1;
                            int i68 = ~(i63 | i7);
                            int i69 = -(-((i68 & ~0x1c | 0xffffffe3 ^ i68) * 305));
                            Object[] keyOut = new Object[1];
                            decodeChars(false, (i53 & i55) + (i53 | i55) - ~-(-((i61 & i59 | i59 ^ i61) * -113)) - 1
                                    - ~-(-(~(0xffffffe6 ^ i51 | i51 & ~0x19) * 113)) - 1,
                                    ((i62 | 0x9d) << 1) - (i62 ^ 0x9d),
                                    "",
                                    (i67 ^ i69) + ((i69 & i67) << 1), keyOut);
                            String s = (String) keyOut[0];
                            long longValue;
                            try {
                                Object[] args = {s};
                                // Resolves a static getter that takes one String and returns a
                                // Long. Its name comes from decodeBytes with base 1, length 3 and
                                // offset encodedBytes[9] - 1.
                                Object getter = VirtualCallResolver.cached(-1680578461);
                                if (getter == null) {
                                    int i70 = (ViewConfiguration.getLongPressTimeout() >> 16) + 52;
                                    char c1 = (char) TextUtils.indexOf("", "", 0);
                                    int i71 = 6121 - View.getDefaultSize(0, 0);
                                    byte b = (byte) 1;
                                    byte b1 = (byte) (encodedBytes[9] - 1);
                                    Object[] nameOut = new Object[1];
                                    decodeBytes(b, (byte) (b + 2), b1, nameOut);
                                    getter = VirtualCallResolver.resolve(i70, c1, i71, -1734488155, false, (String) nameOut[0],
                                            new Class[]{String.class});
                                }
                                // Unboxes the Long, so a null result throws NullPointerException,
                                // which is caught as an Exception and leads to the fallback.
                                longValue = (Long) ((Method) getter).invoke(null, args);
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            long l1 = 1198145698;
                            int myUid = android.os.Process.myUid();
                            long l2 = -1;
                            long l3 = l1 ^ l2;
                            long l4 = 717;
                            long l5 = myUid;
                            long l6 = l5 ^ l2;
                            long l7 = (l1 | longValue) ^ l2;
                            long l8 = l3 | longValue ^ l2;
                            // Mixes a constant, the fetched long and the app's uid through
                            // weighted bitwise combinations. l2 is -1, so x ^ l2 is ~x.
                            l = -716 * l1 + 1435 * longValue + -1434 * (longValue | l3)
                                    + ((l6 | longValue) ^ l2 | l7 | (l8 | l5) ^ l2) * l4
                                    + l4 * (l2 ^ (longValue | l5) | ((l8 | l6) ^ l2 | l7)) + 223610789;
                            // Keeps the upper 32 bits of the mix. The lower 32 bits are used
                            // through (int) l below.
                            i50 = (int) (l >> 32);
                            elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        } catch (Exception e1) {
                            e = e1;
                            break fallback;
                        }
                        int i51 = ~(~(int) elapsedCpuTime | 0x887ffdc);
                        // Additive operators bind tighter than &, so i50 is masked by the whole
                        // weighted sum on the right, not just its first term. The same holds for
                        // (int) l on the next line.
                        int i52 = i50 & (0x85aa10 | i51) * -970 - 146301102 + (i51 | 0x80255cc) * 970;
                        int i53 = (int) l & -1240762417 + (~(0x70cef409 | maxLength) | ~(0x9f359fff | i7)) * -406
                                + ~(0x7beefe5f | i7) * -406 + (~(0xe4db61a0 | maxLength) | ~(0x8f310bf6 | i7)) * 406;
                        // (a & b | a ^ b) is a | b, so equals becomes true only when the two
                        // masked halves or together to exactly 1, for example i52 = 1 with i53 = 0
                        // or 1.
                        if ((i52 & i53 | i52 ^ i53) == 1) {
                            int i54 = flowStateNext;
                            flowState = ((i54 ^ 0x49) + ((i54 & 0x49) << 1)) % 128;
                            equals = true;
                            break decided;
                        }
                        // Computes flowState + 125 modulo 128. Falling through from here, or from
                        // either catch, sets equals to false.
                        flowStateNext = (flowState + 125) % 128;
                    }
                    equals = false;
                }
                // A match returns a result whose slot 3 differs from maxLength. A mismatch falls
                // through to the default result.
                if (equals) {
                    int i50 = flowStateNext;
                    flowState = (((i50 | 0x53) << 1) - (i50 ^ 0x53)) % 128;
                    Object[] matchResult = new Object[4];
                    int[] hashSlot = (int[]) (matchResult[0] = new int[1]);
                    int[] inputSlot = (int[]) (matchResult[1] = new int[1]);
                    int[] outputSlot = (int[]) (matchResult[3] = new int[1]);
                    ((int[]) inputSlot)[0] = maxLength;
                    ((int[]) outputSlot)[0] = ~(maxLength & 0xa) & (maxLength | 0xa);
                    matchResult[2] = null;
                    int i51 = 1825287631 + (~(0xcd3dd997 | i7) | ~(maxLength | 0xd91a81e7)) * 333
                            + (~(0xcd3dd997 | maxLength) | ~(i7 | 0xd91a81e7)) * 333;
                    int i52 = -(-(i51 * -115));
                    int i53 = (~0x72f & i52) + (i52 | 0xfffff8d0);
                    int i54 = i7 ^ 0x10 | i7 & 0x10;
                    int i55 = ~(i54 & i51 | i54 ^ i51) * -116;
                    int i56 = (i53 & i55) + (i55 | i53) + (maxLength ^ 0x10 | maxLength & 0x10) * 116;
                    int i57 = ~i51;
                    int i58 = -(-((~(i57 & maxLength | i57 ^ maxLength) | ~(~0x10 & i57 | 0xffffffef ^ i57)) * 116));
                    // extra is added to the mixed constant before the three xorshift steps below.
                    int i59 = extra + ((i56 ^ i58) + ((i58 & i56) << 1));
                    int i60 = i59 << 13;
                    int i61 = (i59 | i60) & ~(i59 & i60);
                    int i62 = i61 >>> 17;
                    int i63 = (i61 | i62) & ~(i61 & i62);
                    int i64 = i63 << 5;
                    ((int[]) hashSlot)[0] = (i63 | i64) & ~(i63 & i64);
                    return matchResult;
                }
            }
            // Default result. Slot 3 equals maxLength, and slot 0 is mixed from the runtime's free
            // memory and extra, so it depends on the heap state at the time of the call.
            Object[] defaultResult = new Object[4];
            defaultResult[0] = new int[1];
            int[] inputSlot = (int[]) (defaultResult[1] = new int[1]);
            int[] outputSlot = (int[]) (defaultResult[3] = new int[1]);
            ((int[]) inputSlot)[0] = maxLength;
            ((int[]) outputSlot)[0] = maxLength;
            defaultResult[2] = null;
            // The long free-memory count is cast to int, keeping only its low 32 bits.
            int i50 = (int) Runtime.getRuntime().freeMemory();
            int i51 = ~(~i50 | 0xfbd7ffbf);
            int i52 = extra - ~-(-(1953112239 + (~(0xf395063 | i50) | 0x1004a890 | i51) * -470
                    + (~(i50 | 0x1f3df8f3) | i51) * 470)) - 1;
            int i53 = i52 << 13;
            int i54 = (i52 | i53) & ~(i52 & i53);
            int i55 = i54 >>> 17;
            int i56 = ~i54 & i55 | ~i55 & i54;
            int i57 = i56 << 5;
            ((int[]) defaultResult[0])[0] = (i56 | i57) & ~(i56 & i57);
            return defaultResult;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, and the throw keyword only satisfies the
            // compiler. The original throwable, checked or not, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Shifts each char of the source, passes it through a resolved transform, then rotates and optionally reverses the result.
    private static void decodeChars(boolean reverse, int offset, int base, String source, int length, Object[] out) {
        // Writes the decoded string to out[0]. A failure in any reflective step breaks out of the
        // loop, is replaced by its cause if it has one, and is rethrown undeclared.
        try {
            decodeCounter = (decodeStep + 115) % 128;
            // A null source stays null here.
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            CharCursor cursor = new CharCursor();
            // length fixes the output size, and source must hold at least length chars because the
            // loop reads input[0] through input[length - 1].
            char[] chars = new char[length];
            cursor.index = 0;
            Throwable e;
            // The method never increments cursor.index itself. The loop relies on the resolved
            // advance call after each char to move it, and ends once the index reaches length.
            decode: while (true) {
                int position = cursor.index;
                if (position >= length) {
                    // Rotates left by offset: positions offset to length - 1 move to the front and
                    // 0 to offset - 1 to the back, so abcde with offset 2 becomes cdeab. offset
                    // must stay within 1 to length.
                    if (offset > 0) {
                        cursor.offset = offset;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int shift = cursor.offset;
                        System.arraycopy(copy, 0, chars, length - shift, shift);
                        int shift2 = cursor.offset;
                        System.arraycopy(copy, shift2, chars, 0, length - shift2);
                    }
                    // Optional reversal after the rotation, so cdeab becomes baedc. It again steps
                    // cursor.index through the resolved advance call.
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        decodeCounter = (decodeStep + 115) % 128;
                        while (true) {
                            int reversePosition = cursor.index;
                            if (reversePosition >= length) {
                                chars = reversed;
                                break;
                            }
                            reversed[reversePosition] = chars[length - reversePosition - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Uses the same cached key as the advance call in the main loop.
                                // On a miss, it is resolved with two Object parameter types and a
                                // name from decodeName(0, 0, 0), one byte long because length 0
                                // gives size 1.
                                Object advance = VirtualCallResolver.cached(-1182993469);
                                if (advance == null) {
                                    int i2 = 50 - View.resolveSizeAndState(0, 0, 0);
                                    char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                    int i3 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6686;
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    advance = VirtualCallResolver.resolve(i2, c, i3, -1170910203, false, decodeName(b, b1, (byte) b1),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                        }
                    }
                    // Assigned only on success. collectProbe reads out[0] and casts it to String.
                    out[0] = new String(chars);
                    return;
                }
                // Each char starts as base plus the source char, narrowed to char. The source char
                // is also stored in cursor.current before the transform runs.
                char c = chars[position] = (char) (base + (cursor.current = input[position]));
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) c;
                    // Static transform that takes the char as an int plus charKey and returns a
                    // Character, which replaces the provisional value. On a cache miss it is
                    // resolved with two int parameter types.
                    Object transform = VirtualCallResolver.cached(2117335465);
                    if (transform == null) {
                        int i2 = (android.os.Process.myTid() >> 22) + 69;
                        char c1 = (char) (18758 - View.MeasureSpec.getMode(0));
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i3 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1787;
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        transform = VirtualCallResolver.resolve(i2, c1, i3, 2105171567, false, "", types);
                    }
                    // The Character is unboxed, so a null return throws NullPointerException,
                    // which is caught and rethrown like any other failure.
                    charValue = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                chars[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object advance = VirtualCallResolver.cached(-1182993469);
                    if (advance == null) {
                        int i2 = 50 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char c1 = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int i3 = TextUtils.indexOf("", '0', 0) + 6687;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        advance = VirtualCallResolver.resolve(i2, c1, i3, -1170910203, false, decodeName(b, b1, (byte) b1),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // continue resumes the loop at whatever index the advance call left in the
                    // cursor.
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Reached only after a caught failure. An InvocationTargetException is replaced by the
            // target's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the encoded byte table as a running sum sequence.
    private static void decodeBytes(int base, short length, byte offset, Object[] out) {
        // Starts at 100 - base and adds each table byte minus 23, so base 1 with table bytes 30
        // and 20 yields 99, 106, 103. The output has length + 1 bytes, with deltas read from index
        // offset + 4.
        byte[] table = encodedBytes;
        int position = offset + 4;
        int size = length + 1;
        int value = 100 - base;
        byte[] bytes = new byte[size];
        decode: {
            int delta;
            int count;
            if (table == null) {
                delta = size;
                count = 0;
            } else {
                int slot = 0;
                count = slot + 1;
                bytes[slot] = (byte) value;
                // A length of 0 gives one byte and no table read.
                if (count == size) {
                    break decode;
                }
                delta = table[position];
            }
            while (true) {
                value = value + delta - 23;
                position++;
                int slot = count;
                count = slot + 1;
                bytes[slot] = (byte) value;
                if (count == size) {
                    break;
                }
                delta = table[position];
            }
        }
        // hibyte 0 maps each byte to a char between 0 and 255.
        out[0] = new String(bytes, 0);
    }

    /**
     * Sets the table read by decodeBytes and the seed whose low five bits collectProbe uses as a
     * length.
     */
    static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        encodedBytesSeed = 228;
    }

    /**
     * Sets the table read by decodeName and its seed.
     */
    static void initEncodedNames() {
        encodedNames = new byte[]{};
        encodedNamesSeed = 211;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is thrown as is. With T inferred as
        // RuntimeException at call sites, callers need no throws clause. The RuntimeException
        // return type lets them write throw sneakyThrow(x), so the compiler knows control ends
        // there.
        throw (T) thrown;
    }
}
