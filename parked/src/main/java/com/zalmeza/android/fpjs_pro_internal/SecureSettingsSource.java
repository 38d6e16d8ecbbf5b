/*
 * Provides a SettingsStorage built for the Secure settings type, plus a static routine, verify,
 * that checks objects read from a Context against two expected objects and reports the outcome in
 * a four-slot array. verify gets every class and member name it needs from decodeChars and
 * decodeStream. Those two turn a string and a key into text by calling helper methods fetched
 * through ReflectionCache, and decodeName supplies helper names when a cache lookup misses. The
 * static initializer must run initTables before the decoders touch nameTable. The masks and
 * counters are static state that both decoders read or update, and checked exceptions from
 * reflective calls leave the decoders unchecked through rethrow$.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SecureSettingsSource extends SettingsStorage {
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * cycleLeft and cycleRight are counters that the decoders advance modulo 128. Each update adds
     * a positive constant to a value already in 0..127 and then takes the remainder, so both stay
     * in 0..127.
     */
    private static int cycleLeft;
    private static int cycleRight;
    /**
     * Used only in decodeChars, where it is XORed with a fixed constant to form the mask applied
     * to every helper result.
     */
    private static long charKeyMask;
    /**
     * streamMask, intMask and charMask are each XORed with the same constant in decodeStream, and
     * the three results are folded into every output character.
     */
    private static long streamMask;
    private static int intMask;
    private static char charMask;

    static {
        // The static block runs after the field initializers above, which set nameTable to null.
        // Calling initTables here, rather than earlier, keeps its table from being reset back to
        // null.
        initTables();
        cycleLeft = 0;
        cycleRight = 1;
        charKeyMask = -4243337036771153234L;
        streamMask = 2287687612721087961L;
        intMask = 723031541;
        charMask = '\u95f5';
    }

    // Builds a name from the byte table, walking it from the given offset.
    private static String decodeName(short count, byte base, byte offset) {
        byte[] table = nameTable;
        // The result holds 1 - count*4 bytes, so count must be zero or negative. A positive count
        // gives a negative array size and throws NegativeArraySizeException.
        int i = count * 4;
        int i1 = base + 114;
        int i2 = offset * 2 + 4;
        byte[] bs1 = new byte[1 - i];
        int i3 = 0 - i;
        int i4;
        // The null branch only moves the start offset and the running value. Any table read that
        // follows would still fail on a null table, but with count 0 no read happens.
        if (table == null) {
            int i5 = i2;
            i5++;
            i1 += -i2;
            i2 = i5;
            i4 = 0;
        } else {
            i4 = 0;
        }
        // Each pass stores the running value, then subtracts the next table byte from it. With
        // count 0, i3 is 0, so the first pass returns at once and the result is a single
        // character.
        while (true) {
            bs1[i4] = (byte) i1;
            if (i4 == i3) {
                // The deprecated String(byte[], int) constructor builds each char as (hibyte << 8)
                // | (b & 0xff). With hibyte 0, every byte maps to a char in 0..255.
                return new String(bs1, 0);
            }
            i4++;
            byte b2 = table[i2];
            i2++;
            i1 += -b2;
        }
    }

    /**
     * Passes the Secure settings type's name, the optional string and the component straight to
     * SettingsStorage. This class adds no state of its own per instance.
     */
    public SecureSettingsSource(@Nullable String s, @NotNull SettingsStorage.Encodable component) {
        super(SettingsType.Secure.INSTANCE.getName(), s, component);
    }

    // Decodes a string char by char through reflectively loaded helpers.
    private static void decodeChars(String encoded, int key, Object[] out) {
        try {
            // The counter update does not affect the decoded text. The characters depend only on
            // the input, the key and the helpers.
            cycleRight = (cycleLeft + 75) % 128;
            // A null input gets past this cast but fails at chars.length with a
            // NullPointerException, which the outer catch rethrows unchecked.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The state object carries the key and the current index. It is handed to both
            // helpers, and they read and change it between characters.
            IntPair state = new IntPair();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable e;
            // Nothing in this method increments state.index in either pass. The loops end only
            // because the helper fetched with id 1079404496 changes the index on each call.
            while (true) {
                int index = state.index;
                if (index < chars.length) {
                    char c = chars[index];
                    long longValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = state;
                        os1[1] = state;
                        os1[0] = (int) c;
                        // A cache hit skips the load. On a miss, ReflectionCache.load is given
                        // arguments built from framework calls with fixed inputs, plus a helper
                        // name from decodeName, and it returns the Method to call.
                        Object o = ReflectionCache.get(1283412826);
                        if (o == null) {
                            int i = Drawable.resolveOpacity(0, 0) + 52;
                            char c1 = (char) KeyEvent.normalizeMetaState(0);
                            int i1 = KeyEvent.keyCodeFromString("") + 3709;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 5);
                            o = ReflectionCache.load(i, c1, i1, 1329001628, false, decodeName(b, b1, (byte) (b1 - 5)),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // The helper is static (invoked with a null receiver) and gets the
                        // character as an int plus the shared state twice. Its long result becomes
                        // that position's value.
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    // Each stored value is the helper's long XORed with charKeyMask ^
                    // 0xffba01e7e72c427bL. The same mask applies at every position.
                    values[index] = longValue ^ (SecureSettingsSource.charKeyMask ^ 0xffba01e7e72c427bL);
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = state;
                        os1[0] = state;
                        // The helper cached under 1079404496 takes the state twice and returns
                        // nothing. The second pass uses it for the same purpose.
                        Object o = ReflectionCache.get(1079404496);
                        if (o == null) {
                            o = ReflectionCache.load(80 - View.resolveSize(0, 0),
                                    (char) (android.os.Process.myPid() >> 22), 478 - TextUtils.lastIndexOf("", '0', 0),
                                    1126154262, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    cycleLeft = (cycleRight + 1) % 128;
                    continue;
                }
                // The second pass restarts the index at 0 and turns each stored long into a char
                // by keeping its low 16 bits.
                char[] result = new char[length];
                state.index = 0;
                while (true) {
                    int index1 = state.index;
                    if (index1 >= chars.length) {
                        // Success writes the text into out[0]. On any failure, out is left
                        // untouched and the exception propagates.
                        out[0] = new String(result);
                        return;
                    }
                    cycleRight = (cycleLeft + 89) % 128;
                    result[index1] = (char) (int) values[index1];
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = state;
                        os1[0] = state;
                        Object o = ReflectionCache.get(1079404496);
                        if (o == null) {
                            o = ReflectionCache.load(Color.green(0) + 80, (char) KeyEvent.normalizeMetaState(0),
                                    479 - (ViewConfiguration.getFadingEdgeLength() >> 16), 1126154262, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                }
                // This line is reached only after the second pass broke out with e set. The outer
                // break then leads to the rethrow below.
                break;
            }
            // Reflective calls wrap helper exceptions in InvocationTargetException. Throwing the
            // cause surfaces the helper's own exception, and the wrapper itself is thrown only
            // when it has no cause.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked exceptions, such as those from Method.invoke, leave a method
            // that declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Decodes a string with a key and a substitution table through reflectively loaded helpers.
    private static void decodeStream(String table, char seed, String key, String data, int shift, Object[] out) {
        try {
            char[] cs = (char[]) (data != null ? data.toCharArray() : data);
            Object o;
            if (key != null) {
                int i1 = cycleLeft + 47;
                cycleRight = i1 % 128;
                if (i1 % 2 == 0) {
                    key.toCharArray();
                    throw null;
                }
                o = key.toCharArray();
            } else {
                o = key;
            }
            char[] cs1 = (char[]) o;
            char[] cs2 = (char[]) (table != null ? table.toCharArray() : table);
            CipherState state = new CipherState();
            int length = cs1.length;
            char[] cs3 = new char[length];
            int length1 = cs2.length;
            char[] cs4 = new char[length1];
            // The key and table are copied so the per-call changes below act on private arrays.
            System.arraycopy(cs1, 0, cs3, 0, length);
            System.arraycopy(cs2, 0, cs4, 0, length1);
            // The seed is mixed into the first key char and the shift into the third table char.
            // This means the key needs at least one char and the table at least three, or these
            // lines throw ArrayIndexOutOfBoundsException.
            cs3[0] ^= seed;
            cs4[2] += (char) shift;
            int length2 = cs.length;
            char[] cs5 = new char[length2];
            state.index = 0;
            while (state.index < length2) {
                Throwable e;
                l2: {
                    int intValue;
                    int intValue1;
                    try {
                        Object[] os1 = {state};
                        Object o1 = ReflectionCache.get(-1187596406);
                        if (o1 == null) {
                            int i1 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51;
                            char c1 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            int i2 = ImageFormat.getBitsPerPixel(0) + 5281;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 1);
                            o1 = ReflectionCache.load(i1, c1, i2, -1166077876, false, decodeName(b, b1, (byte) (b1 - 1)),
                                    new Class[]{Object.class});
                        }
                        // Two single-argument helpers read the state and return two ints. These
                        // are used as indexes into the table copy (intValue) and the key copy
                        // (intValue1), so they must fall within those arrays.
                        intValue = (Integer) ((Method) o1).invoke(null, os1);
                        Object[] os2 = {state};
                        Object o2 = ReflectionCache.get(346534238);
                        if (o2 == null) {
                            int i1 = 52 - View.getDefaultSize(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char c1 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int i2 = 2689 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o2 = ReflectionCache.load(i1, c1, i2, 401479320, false, decodeName(b, b1, (byte) b1),
                                    new Class[]{Object.class});
                        }
                        intValue1 = (Integer) ((Method) o2).invoke(null, os2);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    // The key slot is index % 4, so once the data has four or more chars, the key
                    // must have at least four. Each slot is scaled by 32718 before going to the
                    // helper.
                    int i1 = cs3[state.index % 4] * 32718;
                    char c1 = cs4[intValue];
                    Object[] os1;
                    Object o1;
                    try {
                        os1 = new Object[3];
                        os1[2] = (int) c1;
                        os1[1] = i1;
                        os1[0] = state;
                        o1 = ReflectionCache.get(-1939257028);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    Class<Integer> c2 = int.class;
                    try {
                        if (o1 == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int i2 = 52 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            char c3 = (char) (-1 - TextUtils.indexOf("", '0'));
                            int i3 = View.combineMeasuredStates(0, 0) + 5228;
                            byte b = (byte) 0;
                            o1 = ReflectionCache.load(i2, c3, i3, -1893667078, false, decodeName(b, (byte) (b | 7), b),
                                    new Class[]{Object.class, c2, c2});
                        }
                        ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    // This helper's result overwrites the table entry at intValue1, and the
                    // state's output overwrites the key entry at the same index. Later positions
                    // therefore see a changed key and table.
                    int i2 = cs3[intValue1] * 32718;
                    char c3 = cs4[intValue];
                    char charValue;
                    try {
                        Object[] os2 = new Object[2];
                        os2[1] = (int) c3;
                        os2[0] = i2;
                        Object o2 = ReflectionCache.get(-940614507);
                        if (o2 == null) {
                            int i3 = 52 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            char c4 = (char) ((android.os.Process.myTid() >> 22) + 35162);
                            int i4 = 3348 - View.MeasureSpec.getSize(0);
                            byte b = (byte) nameTable.length;
                            o2 = ReflectionCache.load(i3, c4, i4, -995689645, false, decodeName((byte) 0, b, (byte) (b - 4)),
                                    new Class[]{c2, c2});
                        }
                        charValue = (Character) ((Method) o2).invoke(null, os2);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    cs4[intValue1] = charValue;
                    char c4 = cs3[intValue1] = state.output;
                    int position = state.index;
                    // The output char combines state.output, the data char and three masks. The
                    // mixed expression is long, and the casts keep its low 16 bits.
                    cs5[position] = (char) (int) (c4 ^ cs[position] ^ (streamMask ^ 0x69c2899c2b1895f5L)
                            ^ (int) (intMask ^ 0x69c2899c2b1895f5L) ^ (char) (int) (charMask ^ 0x69c2899c2b1895f5L));
                    state.index = position + 1;
                    cycleLeft = (cycleRight + 83) % 128;
                    continue;
                }
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // out[0] is set only once every position has been produced. A failure leaves out
            // untouched.
            out[0] = new String(cs5);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This runs from the static block and leaves nameSeed at 119 and nameTable empty.
     */
    static void initTables() {
        nameTable = new byte[]{};
        nameSeed = 119;
    }

    // Compares the app's package signatures with the expected values and returns a mixed state array.
    public static Object[] verify(Context context, int i, int i1) {
        // A null Context skips all lookups and returns a failure-shaped result: slots 1 and 3 hold
        // i, slot 2 is null, and slot 0 holds a mixed value.
        if (context == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] is = (int[]) (result[1] = new int[1]);
            int[] is1 = (int[]) (result[3] = new int[1]);
            ((int[]) is)[0] = i;
            ((int[]) is1)[0] = i;
            result[2] = null;
            int myTid = android.os.Process.myTid();
            // The thread id is folded with fixed masks into i2. On the next line, (i2 << 1) - i2
            // simply equals i2.
            int i2 = -2029773851 + (0xefdf3fff | ~myTid) * -490 + (~(myTid | 0x24c637b7) | 0xcb190848) * 490 - 398511952;
            int i3 = (i2 << 1) - i2;
            int i4 = ~i3;
            int i5 = ~i1;
            // Expressions of the form a & b | a ^ b equal a | b. The chain below merges i3, i, i1
            // and their complements through weighted sums.
            int i6 = i4 ^ i5 | i4 & i5;
            int i7 = ~(i6 ^ i | i6 & i);
            int i8 = ~i1;
            int i9 = ~i;
            int i10 = i8 | i9;
            int i11 = ~(i10 & i3 | i10 ^ i3);
            int i12 = ~i3;
            int i13 = ~i;
            int i14 = ~(i6 ^ i9 | i6 & i9);
            int i15 = i1 & i12 | i12 ^ i1;
            int i16 = ~(i15 & i | i15 ^ i);
            int i17 = i16 & i14 | i14 ^ i16;
            int i18 = i3 & i8 | i8 ^ i3;
            int i19 = ~(i & i18 | i18 ^ i);
            int i20 = i3 * -919 + i1 * -919 + (i7 & i11 | i7 ^ i11) * 920
                    + (~(i4 & i13 | i4 ^ i13) | ~(i5 & i12 | i12 ^ i5)) * 920 + (i19 & i17 | i17 ^ i19) * 920;
            // These lines apply the xorshift steps x ^= x << 13, x ^= x >>> 17 and x ^= x << 5,
            // written here with | and & in place of ^ on the first step.
            int i21 = i20 << 13;
            int i22 = (i21 | i20) & ~(i20 & i21);
            int i23 = i22 ^ i22 >>> 17;
            ((int[]) result[0])[0] = i23 ^ i23 << 5;
            return result;
        }
        l1: {
            Object[] expected;
            char c;
            int combineMeasuredStates;
            int i2;
            try {
                int i3 = -KeyEvent.keyCodeFromString("");
                Object[] os1 = new Object[1];
                // ((a | b) << 1) - (a ^ b) equals a + b, so the key is i3 + 0x3b59. For example,
                // i3 = 0 gives 0x3b59.
                decodeChars("",
                        ((i3 | 0x3b59) << 1) - (i3 ^ 0x3b59), os1);
                // This creates a two-element array whose component type is the class named by the
                // decoded text. Its two slots receive the objects built next, and every later
                // value is compared with both.
                expected = (Object[]) Array.newInstance(Class.forName((String) os1[0]), 2);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // ~-x equals x - 1, so c is 45669 minus the sign of the packed position. A packed
                // position of 0 gives 45669.
                c = (char) (45668 - ~-(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                combineMeasuredStates = View.combineMeasuredStates(0, 0);
                i2 = (combineMeasuredStates | 0x66f60937) << 1;
            } catch (Throwable e) {
                break l1;
            }
            try {
                Object[] os1 = new Object[1];
                decodeStream("", c, "",
                        "",
                        i2 - (combineMeasuredStates ^ 0x66f60937), os1);
                String s = (String) os1[0];
                Object o;
                try {
                    Object[] os2 = {s};
                    int i3 = -KeyEvent.keyCodeFromString("");
                    // SeedSource.value() feeds this key, so the decoded class name depends on
                    // whatever that method returns.
                    int seedValue = SeedSource.value();
                    int i4 = i3 * -716 + 21801955;
                    int i5 = ~i3;
                    int i6 = (i5 ^ 0x3b59 | i5 & 0x3b59) * -1434;
                    int i7 = ~(~seedValue | 0x3b59);
                    int i8 = ~(i3 & 0x3b59 | i3 ^ 0x3b59);
                    int i9 = i7 & i8 | i7 ^ i8;
                    int i10 = i5 & ~0x3b59 | i5 ^ 0xffffc4a6;
                    int i11 = ~(i10 & seedValue | i10 ^ seedValue);
                    int i12 = (i4 & i6) + (i6 | i4) + (i11 & i9 | i9 ^ i11) * 717;
                    int i13 = ~i3;
                    int i14 = i13 & ~0x3b59 | i13 ^ 0xffffc4a6;
                    int i15 = ~seedValue;
                    int i16 = ~(i14 & i15 | i14 ^ i15);
                    int i17 = i16 & i8 | i16 ^ i8;
                    int i18 = ~(seedValue ^ 0x3b59 | seedValue & 0x3b59);
                    int i19 = (i17 & i18 | i17 ^ i18) * 717;
                    Object[] os3 = new Object[1];
                    decodeChars("",
                            (i12 ^ i19) + ((i19 & i12) << 1), os3);
                    // Passing os2 as the varargs array makes s the single argument to a String
                    // constructor of the named class. The new instance becomes expected[0].
                    o = Class.forName((String) os3[0]).getDeclaredConstructor(String.class).newInstance(os2);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[0] = o;
                // i3 through i13 combine the touch slop, i and fixed masks into the seed char
                // passed to decodeStream.
                int i3 = -(ViewConfiguration.getTouchSlop() >> 8);
                int i4 = ~i;
                int i5 = ~(0xffff8e7e ^ i4 | ~0x7181 & i4);
                int i6 = ~(0xffff8e7e | i3);
                int i7 = ~i3;
                int i8 = ~(i4 & i7 | i7 ^ i4) | 0xffff8e7e;
                int i9 = ~(i3 ^ i | i3 & i);
                int i10 = i3 * 50 - 2818529 + (i5 & i6 | i5 ^ i6) * 98 + (i8 & i9 | i8 ^ i9) * -49;
                int i11 = ~(0xffff8e7e ^ i | ~0x7181 & i);
                int i12 = ~(i3 & 0x7181 | i3 ^ 0x7181);
                int i13 = -(-((i12 & i11 | i11 ^ i12) * 49));
                int i14 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] os2 = new Object[1];
                decodeStream("", (char) ((i10 ^ i13) + ((i13 & i10) << 1)), "",
                        "",
                        (i14 ^ 0x3ffa9286) + ((i14 & 0x3ffa9286) << 1), os2);
                String s1 = (String) os2[0];
                int i15;
                Object o1;
                try {
                    Object[] os3 = {s1};
                    byte b = (byte) KeyEvent.getModifierMetaStateMask();
                    int i16 = b * 755;
                    int i17 = (i16 & ~0xae93b9) + (i16 | 0xff516c46);
                    int i18 = ~b;
                    int i19 = i18 | 0x3b5a;
                    int i20 = ~i19;
                    int i21 = ~b;
                    int i22 = ~(i21 & i | i21 ^ i);
                    int i23 = (i20 & i22 | i20 ^ i22 | ~(i ^ 0x3b5a | i & 0x3b5a)) * -754;
                    int i24 = (i17 ^ i23) + ((i17 & i23) << 1);
                    int i25 = ~(i19 & i | i19 ^ i);
                    i15 = ~i;
                    int i26 = ~(b & i15 | i15 ^ b | 0x3b5a);
                    int i27 = -(-((i26 & i25 | i25 ^ i26) * -754));
                    Object[] os4 = new Object[1];
                    decodeChars("",
                            (i24 & i27) + (i27 | i24) + (i18 ^ i15 | i18 & i15) * 754, os4);
                    // This builds the second expected object in the same way as the first, from s1
                    // through a String constructor.
                    o1 = Class.forName((String) os4[0]).getDeclaredConstructor(String.class).newInstance(os3);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = o1;
                Object manager;
                try {
                    int i16 = -View.resolveSizeAndState(0, 0, 0);
                    int seedValue = SeedSource.value();
                    int i17 = i16 * -375;
                    int i18 = ~i16;
                    int i19 = ~(i18 ^ 0xffff938c | i18 & ~0x6c73) | seedValue;
                    int i20 = ~(i16 | 0x6c73);
                    int i21 = ((i17 | 0xff61238b) << 1) - (i17 ^ 0xff61238b) - ~-(-((i19 & i20 | i19 ^ i20) * 376)) - 1;
                    int i22 = ~seedValue;
                    int i23 = ~(i22 & i16 | i22 ^ i16);
                    int i24 = ~(i16 & 0x6c73 | i16 ^ 0x6c73);
                    int i25 = -(-((i24 & i23 | i23 ^ i24) * -376));
                    int i26 = ((i21 | i25) << 1) - (i25 ^ i21);
                    int i27 = ~(i18 ^ seedValue | seedValue & i18);
                    int i28 = -(-((i27 & 0x6c73 | i27 ^ 0x6c73) * 376));
                    Object[] os3 = new Object[1];
                    decodeChars("",
                            (i26 & i28) + (i28 | i26), os3);
                    Class<?> c1 = Class.forName((String) os3[0]);
                    int i29 = -(-TextUtils.indexOf("", "", 0, 0));
                    Object[] os4 = new Object[1];
                    decodeChars("",
                            (i29 & 0xa723) + (i29 | 0xa723), os4);
                    // A null parameter-type array means a method with no parameters, and a null
                    // argument array passes no arguments. Both the manager and the name are read
                    // from the Context this way.
                    manager = c1.getMethod((String) os4[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object name;
                try {
                    int i16 = -View.MeasureSpec.getSize(0);
                    Object[] os3 = new Object[1];
                    decodeChars("",
                            (i16 ^ 0x6c73) + ((i16 & 0x6c73) << 1), os3);
                    Class<?> c1 = Class.forName((String) os3[0]);
                    int i17 = -View.MeasureSpec.getSize(0);
                    Object[] os4 = new Object[1];
                    decodeChars("",
                            (i17 & 0x70ff) + (i17 | 0x70ff), os4);
                    name = c1.getMethod((String) os4[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object info;
                try {
                    Object[] os3 = new Object[2];
                    // The lookup gets the name as its String argument and 64 as its int argument.
                    // The int is boxed in the array and unboxed by Method.invoke.
                    os3[1] = 64;
                    os3[0] = name;
                    int i16 = -(ViewConfiguration.getScrollBarSize() >> 8);
                    int seedValue = SeedSource.value();
                    int i17 = i16 * 483 + 4084718;
                    int i18 = ~i16;
                    int i19 = ~(i18 | 0xffffbe10);
                    int i20 = ~seedValue;
                    int i21 = ~(i18 ^ i20 | i18 & i20);
                    int i22 = -(-((i19 ^ i21 | i19 & i21) * -241));
                    int i23 = (i17 & i22) + (i17 | i22);
                    int i24 = (i16 ^ 0x41ef | i16 & 0x41ef) * -482;
                    int i25 = i20 & i18 | i18 ^ i20;
                    Object[] os4 = new Object[1];
                    decodeChars("",
                            ((i23 | i24) << 1) - (i24 ^ i23)
                            + (~(i16 | 0xffffbe10) | ~(i25 & 0x41ef | i25 ^ 0x41ef)) * 241, os4);
                    Class<?> c1 = Class.forName((String) os4[0]);
                    // Subtracting fadeDuration >> 16 leaves 61703 whenever the fade duration is
                    // below 65536.
                    int i26 = 61703 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] os5 = new Object[1];
                    decodeChars("", i26, os5);
                    info = c1.getMethod((String) os5[0], String.class, int.class).invoke(manager, os3);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                // ~-(-s) equals -s - 1, so the key is 31062 plus the sign of the maximum volume. A
                // positive volume gives 31063.
                int i16 = 31061 - ~-(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                Object[] os3 = new Object[1];
                decodeChars("",
                        i16, os3);
                Class<?> c1 = Class.forName((String) os3[0]);
                char c2 = (char) TextUtils.getOffsetBefore("", 0);
                int i17 = -Color.rgb(0, 0, 0);
                int i18 = i15 ^ i17 | i15 & i17;
                int i19 = ~(0xffffff | i15);
                int i20 = ~(0xffffff & i17 | 0xffffff ^ i17);
                int i21 = i20 & i19 | i19 ^ i20;
                int i22 = ~(i15 ^ i17 | i15 & i17);
                int i23 = i17 * -51 - 889192448 + ~(i18 & ~0xffffff | i18 ^ 0xff000000) * 52
                        - ~-(-((i21 & i22 | i21 ^ i22) * -52)) - 1;
                int i24 = ~i17;
                int i25 = ~i17;
                int i26 = -(-((~(i25 & ~0xffffff | i25 ^ 0xff000000) | ~(i24 & i15 | i24 ^ i15)) * 52));
                Object[] os4 = new Object[1];
                decodeStream("", c2, "",
                        "",
                        (i23 ^ i26) + ((i26 & i23) << 1), os4);
                Object[] entries = (Object[]) c1.getField((String) os4[0]).get(info);
                int length = entries.length;
                // 0xffffffb3 is -77, so the update is i27 - 77 + 78, which means each entry is
                // visited once, in order. An empty array skips straight to the failure result.
                for (int i27 = 0; i27 < length; i27 = ((i27 | 0xffffffb3) << 1) - (i27 ^ 0xffffffb3) + 78) {
                    Object entry = entries[i27];
                    int i28 = -Color.red(0);
                    int seedValue = SeedSource.value();
                    int i29 = i28 * 141;
                    int i30 = (i29 ^ 0xff985fa2) + ((i29 & ~0x67a05d) << 1);
                    int i31 = ~i28;
                    int i32 = ~(i31 ^ 0xbeda | i31 & 0xbeda);
                    int i33 = i31 ^ seedValue | i31 & seedValue;
                    int i34 = ~i33;
                    int i35 = (i32 ^ i34 | i34 & i32) * -280;
                    int i36 = (i30 ^ i35) + ((i35 & i30) << 1);
                    int i37 = ~i33;
                    int i38 = ~(0xffff4125 ^ seedValue | ~0xbeda & seedValue);
                    int i39 = (i37 ^ i38 | i37 & i38) * 140;
                    int i40 = ((i36 | i39) << 1) - (i39 ^ i36);
                    int i41 = ~i28;
                    int i42 = 0xffff4125 | i41;
                    int i43 = ~(i42 ^ seedValue | i42 & seedValue);
                    int i44 = ~seedValue;
                    int i45 = i41 ^ i44 | i41 & i44;
                    int i46 = ~(i45 & 0xbeda | i45 ^ 0xbeda);
                    int i47 = i46 & i43 | i43 ^ i46;
                    int i48 = 0xffff4125 | ~seedValue;
                    int i49 = ~(i28 & i48 | i48 ^ i28);
                    int i50 = -(-((i49 & i47 | i47 ^ i49) * 140));
                    int i51 = (byte) KeyEvent.getModifierMetaStateMask() + 1990798342;
                    Object[] os6 = new Object[1];
                    decodeStream("", (char) ((i40 ^ i50) + ((i50 & i40) << 1)), "",
                            "", i51, os6);
                    String s2 = (String) os6[0];
                    Object factory;
                    try {
                        Object[] os7 = {s2};
                        char c3 = (char) TextUtils.indexOf("", "");
                        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                        Object[] os8 = new Object[1];
                        decodeStream("", c3, "",
                                "",
                                (resolveSizeAndState & 0xa58b72ca) + (resolveSizeAndState | 0xa58b72ca), os8);
                        Class<?> c4 = Class.forName((String) os8[0]);
                        int i52 = ViewConfiguration.getScrollBarSize() >> 8;
                        int i53 = ~(i15 ^ 0xb173 | i15 & 0xb173);
                        int i54 = ~(i52 ^ 0xb173 | i52 & 0xb173);
                        int i55 = i53 ^ i54 | i53 & i54;
                        int i56 = ~i52;
                        int i57 = i56 ^ 0xffff4e8c | i56 & ~0xb173;
                        int i58 = ~(i57 ^ i | i57 & i);
                        int i59 = ~0xb173 & i56 | i56 ^ 0xffff4e8c;
                        int i60 = ~(i59 & i15 | i59 ^ i15) | i54;
                        int i61 = ~(i ^ 0xb173 | i & 0xb173);
                        Object[] os9 = new Object[1];
                        decodeChars("",
                                i52 * -716 + 65187745 + (~i52 | 0xb173) * -1434 + (i55 ^ i58 | i58 & i55) * 717
                                + (i60 & i61 | i60 ^ i61) * 717, os9);
                        // A static method taking one String, named by decoded text, returns the
                        // factory used to turn each entry's bytes into a comparable object.
                        factory = c4.getMethod((String) os9[0], String.class).invoke(null, os7);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Only the sign of the elapsed CPU time enters the seed char: -1, 0 or 1.
                        int i52 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                        int seedValue1 = SeedSource.value();
                        int i53 = -(-(i52 * 306));
                        int i54 = ((i53 | 0x262) << 1) - (i53 ^ 0x262) + 924732;
                        int i55 = ~(i52 ^ 0xbce | i52 & 0xbce);
                        int i56 = ~(i52 ^ seedValue1 | i52 & seedValue1);
                        int i57 = (i55 ^ i56 | i55 & i56) * 305;
                        int i58 = ~(i52 | ~seedValue1);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // A positive scroll friction makes this shift 0.
                        int i59 = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] os7 = new Object[1];
                        decodeStream("",
                                (char) ((i54 ^ i57) + ((i57 & i54) << 1) + (i58 & ~0xbce | 0xfffff431 ^ i58) * 305),
                                "",
                                "",
                                i59, os7);
                        Class<?> c3 = Class.forName((String) os7[0]);
                        char c4 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int i60 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        int i61 = i60 * -55;
                        int i62 = ~(i60 ^ i | i60 & i);
                        int i63 = ((i61 | 0xed76ce8c) << 1) - (i61 ^ 0xed76ce8c)
                                + (i62 ^ 0x179c182c | i62 & 0x179c182c) * 56;
                        int i64 = ~(i60 | 0x179c182c) * -56;
                        int i65 = ~(i15 | 0x179c182c);
                        Object[] os8 = new Object[1];
                        decodeStream("", c4, "",
                                "",
                                (i63 & i64) + (i63 | i64) + (i60 & i65 | i60 ^ i65) * 56, os8);
                        // A no-argument method on the entry returns its bytes. These are wrapped
                        // in a stream and passed to the factory's InputStream method, and the
                        // resulting object is what gets compared.
                        encoded = (byte[]) c3.getMethod((String) os8[0], null).invoke(entry, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object certificate;
                    int i52;
                    try {
                        Object[] os7 = {stream};
                        char c3 = (char) KeyEvent.keyCodeFromString("");
                        int i53 = KeyEvent.getMaxKeyCode() >> 16;
                        int i54 = i53 * -391;
                        int i55 = ~(0x5a748d35 & i53 | 0x5a748d35 ^ i53);
                        int i56 = ~(i ^ 0xa58b72ca | i & 0xa58b72ca);
                        int i57 = ~(~i53 | 0x5a748d35);
                        int i58 = ~(i | 0xa58b72ca);
                        Object[] os8 = new Object[1];
                        decodeStream("", c3, "",
                                "",
                                (i54 & 0xe6c79022) + (i54 | 0xe6c79022) - ~((i55 ^ i56 | i55 & i56) * -196) - 1
                                - ~((i53 ^ 0xa58b72ca | i53 & 0xa58b72ca) * 392) - 1 + (i57 & i58 | i57 ^ i58) * 196,
                                os8);
                        Class<?> c4 = Class.forName((String) os8[0]);
                        int i59 = -(-View.resolveSize(0, 0));
                        Object[] os9 = new Object[1];
                        decodeChars("",
                                (i59 & 0xcd97) + (i59 | 0xcd97), os9);
                        certificate = c4.getMethod((String) os9[0], InputStream.class).invoke(factory, os7);
                        // i52 is set to 0 only after the factory call succeeds. It then serves as
                        // the index over the two expected objects.
                        i52 = 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // ((x & 1) << 1) + (x ^ 1) equals x + 1, so the loop checks expected[0] and
                    // then expected[1].
                    for (; i52 < 2; i52 = ((i52 & 1) << 1) + (i52 ^ 1)) {
                        Object candidate = expected[i52];
                        Object actual;
                        try {
                            char c3 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            Object[] os7 = new Object[1];
                            decodeStream("", c3, "",
                                    "",
                                    packedPositionType, os7);
                            Class<?> c4 = Class.forName((String) os7[0]);
                            char c5 = (char) View.resolveSizeAndState(0, 0, 0);
                            int i53 = -(-TextUtils.getCapsMode("", 0, 0));
                            Object[] os8 = new Object[1];
                            decodeStream("", c5, "",
                                    "",
                                    (i53 & 0x9fb6fed4) + (i53 | 0x9fb6fed4), os8);
                            // For every candidate, the same no-argument method is called again on
                            // the certificate, and its result is what the candidate must equal.
                            actual = c4.getMethod((String) os8[0], null).invoke(certificate, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Equality follows the expected object's own equals method. The first
                        // match in any entry returns at once, and later entries are not examined.
                        if (candidate.equals(actual)) {
                            // On success, slot 1 keeps i and slot 3 holds ~(i & 1) & (i | 1),
                            // which equals i ^ 1. For example, i = 6 gives 7. Failure paths store
                            // i unchanged, so slot 3 tells the outcomes apart.
                            Object[] result = new Object[4];
                            int[] is = (int[]) (result[0] = new int[1]);
                            int[] is1 = (int[]) (result[1] = new int[1]);
                            int[] is2 = (int[]) (result[3] = new int[1]);
                            ((int[]) is1)[0] = i;
                            ((int[]) is2)[0] = ~(i & 1) & (i | 1);
                            result[2] = null;
                            // The success value mixes i, ~i (i15) and i1 through weighted sums,
                            // then applies the same 13, 17 and 5 xorshift steps as the other
                            // paths.
                            int i53 = (~(0xfae936d6 | i) | 0x3d3160f) * 262 + 451259099
                                    + (~(0xfae936d6 | i15) | 0x3d3160f) * 262;
                            int i54 = 10768 + i53 * -1343;
                            int i55 = ~(i | 0x10);
                            int i56 = (i55 & i53 | i53 ^ i55) * 672;
                            int i57 = (i54 & i56) + (i56 | i54);
                            int i58 = ~(~0x10 & i15 | 0xffffffef ^ i15);
                            int i59 = ~(i53 | i);
                            int i60 = -(-((i58 & i59 | i58 ^ i59) * -672));
                            int i61 = ~i53;
                            int i62 = ~(i61 & i15 | i61 ^ i15);
                            int i63 = ~(~i53 | 0x10);
                            int i64 = ((i57 | i60) << 1) - (i60 ^ i57) - ~-(-((i62 & i63 | i62 ^ i63) * 672)) - 1;
                            int i65 = ~i64;
                            int i66 = ~i64;
                            int i67 = ~i1;
                            int i68 = i66 & i67 | i66 ^ i67;
                            int i69 = ~(i68 & i15 | i68 ^ i15);
                            int i70 = ~(i64 & i1 | i64 ^ i1);
                            int i71 = i65 | i;
                            int i72 = i64 * 592 + i1 * -590 + ~(i65 ^ i1 | i65 & i1) * -1182
                                    + (i70 & i69 | i69 ^ i70) * -591 - ~((i71 & i67 | i71 ^ i67) * 591) - 1;
                            int i73 = i72 << 13;
                            // (~a & b) | (~b & a) is a ^ b, so this line performs the x ^= x << 13
                            // step.
                            int i74 = ~i72 & i73 | ~i73 & i72;
                            int i75 = i74 ^ i74 >>> 17;
                            int i76 = i75 << 5;
                            ((int[]) is)[0] = (i75 | i76) & ~(i75 & i76);
                            return result;
                        }
                    }
                }
            } catch (Throwable e) {}
        }
        // This is reached after a failed lookup, an exception swallowed inside the checks, or a
        // pass over all entries with no match. Slots 1 and 3 both hold i.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] is = (int[]) (result[1] = new int[1]);
        int[] is1 = (int[]) (result[3] = new int[1]);
        ((int[]) is)[0] = i;
        ((int[]) is1)[0] = i;
        result[2] = null;
        // The process uid, folded with fixed masks, seeds the failure value, in place of the
        // thread id used on the null-Context path.
        int myUid = android.os.Process.myUid();
        int i2 = 1526446188 + (~(0xf3e336df | myUid) | ~(0xffbfdf2f | myUid)) * 69
                + (~(myUid | 0xed3ddf2b) | (~(0xe16136db | myUid) | 0x12820004)) * -69 - 1377111817;
        // (i2 << 1) - i2 equals i2. The chain below blends it with i1 and SeedSource.value()
        // through weighted sums.
        int i3 = (i2 << 1) - i2;
        int seedValue = SeedSource.value();
        int i4 = i3 * -661;
        int i5 = i1 * -661;
        int i6 = (i4 & i5) + (i4 | i5);
        int i7 = ~seedValue;
        int i8 = ~i3;
        int i9 = ~i1;
        int i10 = ~(i9 & i8 | i8 ^ i9);
        int i11 = -(-((i7 & i10 | i7 ^ i10) * 1324));
        int i12 = ~(i3 | seedValue);
        int i13 = ~(seedValue & i1 | i1 ^ seedValue);
        int i14 = (i6 ^ i11) + ((i11 & i6) << 1) - ~((i13 & i12 | i12 ^ i13) * -1324) - 1;
        int i15 = ~(i8 | i1);
        int i16 = ~(i3 | ~i1);
        int i17 = -(-((i16 & i15 | i15 ^ i16) * 662));
        int i18 = (i14 ^ i17) + ((i17 & i14) << 1);
        // Shift binds tighter than ^, so this computes (i18 << 13) ^ i18, the first xorshift step.
        // The next two lines finish the >>> 17 step as an XOR.
        int i19 = i18 << 13 ^ i18;
        int i20 = i19 >>> 17;
        int i21 = (i19 | i20) & ~(i19 & i20);
        ((int[]) result[0])[0] = i21 ^ i21 << 5;
        return result;
    }

    /**
     * The unchecked cast to the type variable is erased, so any Throwable, including a checked
     * one, is thrown as is. The method never returns, and its RuntimeException return type only
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
