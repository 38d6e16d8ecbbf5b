/*
 * Supplies a fixed string as the value of a ValueSource, and through runChecks builds a four-slot
 * result from reflective probes of a Context, the platform version and a looked-up property.
 * getValue reads pivotName through getIdentifier, and both update the static flowCounter and
 * flowParity pair, which runChecks also rewrites on each branch. runChecks gets class, method and
 * field names from decrypt and decodeName, and gets members from MethodResolver under numeric
 * cache keys. Each result holds an int[1] hash, an int[1] copy of code, a null slot and an int[1]
 * state. The state equals code unless a branch flips bits in it, and every hash ends with the
 * xorshift steps 13, 17 and 5.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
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
 * Holds one name per instance; every other field is static and shared by all instances and by the
 * static methods.
 */
public final class DeviceSignalCollector extends com.zalmeza.android.fpjs_pro_internal.ValueSource
{

    /**
     * Marked NotNull, but the constructor stores it without a check; getIdentifier returns it
     * unchanged.
     */
    @org.jetbrains.annotations.NotNull
    private final java.lang.String pivotName;

    /**
     * Passes null to the ValueSource constructor and keeps the given name.
     */
    public DeviceSignalCollector(@org.jetbrains.annotations.NotNull java.lang.String pivotName)
    {
        super(null);
        this.pivotName = pivotName;
    }

    @java.lang.Override
    public final java.lang.Object getValue()
    {
        int counter = flowCounter;
        // (x ^ 0x39) + ((x & 0x39) << 1) equals x + 57, because a sum splits into XOR plus twice
        // the AND. With flowCounter 0 the step is 57, which is odd, so the guarded branch is
        // skipped.
        int step = (counter ^ 0x39) + ((counter & 0x39) << 1);
        flowParity = step % 128;
        // An even step calls getIdentifier and then raises NullPointerException through throw
        // null.
        if (step % 2 == 0) {
            getIdentifier();
            throw null;
        }
        java.lang.String value = getIdentifier();
        int counterAfter = flowCounter;
        // flowParity becomes flowCounter + 73 mod 128; this method never changes flowCounter
        // itself.
        flowParity = ((counterAfter ^ 0x49) + ((counterAfter & 0x49) << 1)) % 128;
        return value;
    }

    @org.jetbrains.annotations.NotNull
    private final java.lang.String getIdentifier()
    {
        int counter = flowCounter;
        // (x & 0x23) + (x | 0x23) also equals x + 35, so with flowCounter 0 the step is 35, which
        // is odd, and pivotName is returned.
        int step = (counter & 0x23) + (counter | 0x23);
        flowParity = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.pivotName;
    }

    // Encoded name tables and the keys of the string cipher
    private static byte[] nameBytes = null;
    /**
     * Set to 206 by initNameBytes; runChecks derives a decodeName length from it.
     */
    private static int nameKey;
    private static byte[] shortNameBytes;
    private static int shortNameKey = 0;
    /**
     * decrypt alone updates decryptCounter and decryptParity; getValue, getIdentifier and
     * runChecks update flowCounter and flowParity.
     */
    private static int decryptCounter;
    private static int decryptParity;
    private static int flowCounter;
    private static int flowParity;
    /**
     * The first pair of keys feeds the update of pair[1] in decrypt and the second pair the update
     * of pair[0].
     */
    private static char secondRoundKey;
    private static char secondRoundShiftKey;
    private static char firstRoundKey;
    private static char firstRoundShiftKey;

    static {
        nameKey = 0;
        // The null assignment must come before initShortNameBytes; in the other order the table
        // would stay null and decodeShortName would take its null-table branch.
        shortNameBytes = null;
        initShortNameBytes();
        decryptCounter = 0;
        decryptParity = 1;
        initNameBytes();
        flowCounter = 0;
        flowParity = 1;
        // Only the low 16 bits of each key reach the cipher, since decrypt XORs the key with a
        // long constant and narrows the result to char.
        secondRoundKey = '\ub0c0';
        secondRoundShiftKey = '\u1c04';
        firstRoundKey = '\u2969';
        firstRoundShiftKey = '\u5205';
    }

    // Builds a short name from the shortNameBytes table
    private static String decodeShortName(short offset, short length, int base) {
        // Each unit of offset and length stands for four table positions. The array holds 1 -
        // 4*length bytes, so it is non-empty only for length 0 or below: length 0 gives one byte
        // and length -1 gives five.
        int index = 3 - offset * 4;
        byte[] table = shortNameBytes;
        // The first byte is 110 - 2*base, and each later byte subtracts the table entry read at
        // index.
        int value = 110 - base * 2;
        int span = length * 4;
        byte[] bytes = new byte[1 - span];
        int last = 0 - span;
        int pos = -1;
        // With no table the start value is lowered by index, which is 3 for offset 0.
        if (table == null) {
            value = -index + value;
            pos = -1;
        }
        // The loop stops when pos reaches last, so with length 0 the first store at pos 0 returns
        // before any table read.
        while (true) {
            pos++;
            bytes[pos] = (byte) value;
            index++;
            if (pos == last) {
                // String(byte[], int) builds each char from hibyte 0 and the low eight bits of one
                // byte, so every char lies in 0 to 255.
                return new String(bytes, 0);
            }
            value = -table[index] + value;
        }
    }

    // Builds a name from the nameBytes table
    private static void decodeName(short length, byte start, short base, Object[] out) {
        // Produces length + 1 chars. The first byte is 100 - base and each next byte adds
        // table[index] - 23, reading from start + 4 onward, so length 0 reads no entry.
        byte[] table = nameBytes;
        int size = length + 1;
        int index = start + 4;
        int value = 100 - base;
        byte[] bytes = new byte[size];
        int pos;
        // With no table the start value is raised by size - 23 and reading begins one entry later.
        if (table == null) {
            pos = 0;
            value = size + value - 23;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (++pos == size) {
                // The result goes back through out[0] rather than a return value, the same
                // convention decrypt uses.
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[index] - 23;
            index++;
        }
    }

    /**
     * Gives an empty table and key 206; the static initializer calls it after the short-name table
     * is set up.
     */
    static void initNameBytes() {
        nameBytes = new byte[] {};
        nameKey = 206;
    }

    static void initShortNameBytes() {
        shortNameBytes = new byte[] {};
        shortNameKey = 207;
    }

    // Builds a result of {hash, code, null, state} from checks on the context and the device
    public static java.lang.Object[] runChecks(android.content.Context context, int code, int options, int seed) {
        // The whole body sits in one try, so any Throwable, checked or not, leaves through rethrow
        // without a throws clause.
        try {
            int parity = flowParity;
            // t4 is flowParity + 73 mod 128 by the XOR/AND sum identity; the flow values stay in 0
            // to 127, so % never sees a negative operand.
            int t4 = ((parity ^ 0x49) + ((parity & 0x49) << 1)) % 128;
            flowCounter = t4;
            // A null context skips every probe: the state equals code and the hash depends only on
            // code and seed.
            if (context == null) {
                flowCounter = ((parity & 0x29) + (parity | 0x29)) % 128;
                Object[] result = new Object[4];
                // Each assignment stores a new int[1] in its slot and keeps a typed alias for
                // filling it.
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] stateSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                stateSlot[0] = code;
                result[2] = null;
                int t5 = ~code;
                int t6 = (~(t5 | 0xcc9c810c) | (~(0xc0bfd8bc | t5) | 0x33402643)) * -397 + 1495930291
                        + (0xf3dca64f | code) * 397;
                // (t6 << 1) - t6 is just t6, and -(-x) in the next lines is x; these steps change
                // no value.
                int t7 = (t6 << 1) - t6;
                int t8 = t7 * -743;
                int t9 = -(-(seed * -743));
                // (a & b) + (a | b) equals a + b, so t10 is t8 + t9.
                int t10 = (t8 & t9) + (t8 | t9);
                int t11 = t7 ^ seed | t7 & seed;
                int t12 = ~t11;
                int t13 = ~(t7 ^ code | t7 & code);
                int t14 = t12 & t13 | t12 ^ t13;
                int t15 = ~(seed ^ code | seed & code);
                int t16 = (t14 & t15 | t14 ^ t15) * -744;
                int t17 = ~t7;
                int t18 = ~seed;
                int t19 = (t10 ^ t16) + ((t16 & t10) << 1) + (~(t18 & t17 | t17 ^ t18) | ~code) * 744
                        - ~-(-((code | t11) * 744)) - 1;
                // This and the next three lines are the xorshift32 steps x ^= x << 13, x ^= x >>>
                // 17, x ^= x << 5, written with (a | b) & ~(a & b) for XOR; the unsigned shift
                // keeps the middle step from copying the sign bit.
                int t20 = t19 << 13 ^ t19;
                int t21 = t20 >>> 17;
                int t22 = (t20 | t21) & ~(t20 & t21);
                hashSlot[0] = t22 ^ t22 << 5;
                return result;
            }
            // Past the null check, flowParity becomes t4 + 109 mod 128.
            flowParity = (((t4 | 0x6d) << 1) - (t4 ^ 0x6d)) % 128;
            Object contextData;
            int invertedCode;
            try {
                // t6 is the negated touch slop shifted right by eight, so it is 0 for any slop
                // below 256; the following lines fold t6 and code into the decrypt length.
                int t6 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                int t7 = t6 * -167 - 3841;
                int t8 = ~t6;
                int t9 = ~(t8 & ~0x17 | t8 ^ 0xffffffe8);
                int t10 = ~(0xffffffe8 | code);
                int t11 = (t9 & t10 | t9 ^ t10) * 336;
                int t12 = (t7 & t11) + (t7 | t11);
                int t13 = ~(t6 ^ 0x17 | t6 & 0x17);
                int t14 = ~(t6 | code);
                int t15 = -(-((t13 & t14 | t13 ^ t14) * -168));
                int t16 = ((t12 | t15) << 1) - (t15 ^ t12);
                invertedCode = ~code;
                int t17 = ~(t6 | invertedCode);
                int t18 = -(-((t17 & ~0x17 | 0xffffffe8 ^ t17) * 168));
                Object[] className = new Object[1];
                decrypt("",
                        (t16 ^ t18) + ((t18 & t16) << 1), className);
                // The decrypted text is used as a class name; when Class.forName fails, the
                // exception is rethrown by the catch below and leaves runChecks.
                Class<?> contextClass = Class.forName((String) className[0]);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The length is 19 minus the sign of the timeout, so 18 for any positive timeout.
                int t19 = 19 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decrypt("",
                        t19, methodName);
                // getMethod with a null parameter list finds a public method with no parameters,
                // and invoke with null arguments calls it on context; the object it returns is
                // probed below.
                contextData = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                // Reflective calls wrap what the invoked code throws, so the cause, when present,
                // is thrown in place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // View.getDefaultSize(0, 0) and code together give the length of the next decrypted
            // class name.
            int defaultSize = View.getDefaultSize(0, 0);
            int t6 = defaultSize * -432;
            int t7 = (t6 & 0x39a4) + (t6 | 0x39a4);
            int t8 = ~defaultSize;
            int notCode = ~code;
            int t10 = -(-(~(t8 ^ notCode | t8 & notCode | 0x22) * 433));
            int t11 = ((t7 | t10) << 1) - (t10 ^ t7);
            int t12 = (~(0xffffffdd | code) | t8) * -433;
            int t13 = ~(t8 & code | t8 ^ code);
            int t14 = ~(defaultSize & 0x22 | defaultSize ^ 0x22);
            Object[] className = new Object[1];
            decrypt("",
                    ((t11 | t12) << 1) - (t11 ^ t12) + (t14 & t13 | t13 ^ t14) * 433, className);
            Class<?> dataClass = Class.forName((String) className[0]);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The length is 5 plus the sign of the fraction, so 5 when the call returns 0.0.
            int t15 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 5;
            Object[] fieldName = new Object[1];
            decrypt("", t15, fieldName);
            Object[] result;
            // Reads a public int field of the probed object and tests the bit with value 2; only
            // this branch changes the state before the check that follows the if-else.
            if ((dataClass.getField((String) fieldName[0]).getInt(contextData) & 2) != 0) {
                int parity2 = flowParity;
                int t17 = ((parity2 ^ 0x17) + ((parity2 & 0x17) << 1)) % 128;
                flowCounter = t17;
                flowParity = (((t17 | 0x1b) << 1) - (t17 ^ 0x1b)) % 128;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] stateSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                // code & ~1 | ~code & 1 equals code ^ 1, so for code 4 the state is 5; the state
                // check after the branch sees the difference and returns this result at once.
                stateSlot[0] = code & ~1 | notCode & 1;
                result[2] = null;
                // This hash depends only on code and seed: t18 folds code with constants, then the
                // xorshift steps finish it.
                int t18 = -1247632645 + ~(0xffb79fff | notCode) * 52
                        + (~(0x2e250a5c | notCode) | (~(0x2248620c | notCode) | 0xd19295a3)) * -52
                        + (~(0xd1daf5a3 | notCode) | 0x2200020c) * 52;
                int t19 = t18 * -69;
                int t20 = ~(~0x10 & t18 | 0xffffffef ^ t18);
                int t21 = ~(t18 ^ code | t18 & code);
                int t22 = t18 ^ 0x10 | t18 & 0x10;
                int t23 = (0x470 & t19) + (t19 | 0x470) + (t20 ^ t21 | t20 & t21) * -140
                        + ~(t22 & code | t22 ^ code) * 70;
                int t24 = ~(0xffffffef | t18);
                int t25 = ~t18;
                int t26 = ~(t25 & 0x10 | t25 ^ 0x10);
                int t27 = t24 & t26 | t24 ^ t26;
                int t28 = ~(code ^ 0x10 | code & 0x10);
                int t29 = (t27 & t28 | t27 ^ t28) * 70;
                // seed - ~y - 1 equals seed + y, because ~y is -y - 1.
                int t30 = seed - ~-(-((t23 ^ t29) + ((t29 & t23) << 1))) - 1;
                int t31 = t30 ^ t30 << 13;
                int t32 = t31 >>> 17;
                int t33 = (t31 | t32) & ~(t31 & t32);
                int t34 = t33 << 5;
                hashSlot[0] = (t33 | t34) & ~(t33 & t34);
            } else {
                // flowParity is flowCounter + 121 mod 128; the state keeps code, so processing
                // goes on past the state check.
                flowParity = (flowCounter + 121) % 128;
                result = new Object[4];
                result[0] = new int[1];
                int[] codeSlot = (int[]) (result[1] = new int[1]);
                int[] stateSlot = (int[]) (result[3] = new int[1]);
                codeSlot[0] = code;
                stateSlot[0] = code;
                result[2] = null;
                // The calling process uid and the mix value enter this hash, so it varies with the
                // uid even for equal code and seed.
                int myUid = android.os.Process.myUid();
                int t16 = ~myUid;
                int t17 = -1288818359 + (myUid | 0xa2a062a) * -50
                        + (~(t16 | 0xfe6f5ffa) | ~(0xffddfddf | myUid)) * 50
                        + (~(t16 | 0xa2a062a) | (~(0xfe4d5dda | t16) | 0x190a005)) * 50;
                int mix = ObfuscationSeed.value();
                int t18 = ~t17;
                // ~t17 | t17 is -1 for any t17, and t22 below is ~(~t18 | t18), which is 0 for the
                // same reason.
                int t19 = ~t17 | t17;
                int t20 = ~mix;
                int t21 = -(-(t17 * -493)) + t18 * -988 - ~-(-((t19 ^ t20 | t20 & t19) * 494)) - 1;
                int t22 = ~(0xffffffff ^ t18 | t18);
                int t23 = ~mix;
                int t24 = ~(t23 & t17 | t23 ^ t17);
                int t25 = t24 & t22 | t22 ^ t24;
                int t26 = ~t17;
                int t27 = (t25 & t26 | t25 ^ t26) * 494;
                // By the complement identity, t28 is seed + t21 + t27.
                int t28 = seed - ~((t21 ^ t27) + ((t27 & t21) << 1)) - 1;
                int t29 = t28 << 13;
                int t30 = ~t28 & t29 | ~t29 & t28;
                int t31 = t30 >>> 17;
                int t32 = ~t30 & t31 | ~t31 & t30;
                ((int[]) result[0])[0] = t32 ^ t32 << 5;
                flowParity = (flowCounter + 11) % 128;
            }
            // Only the bit-flag branch leaves a state different from code, so only its result
            // returns here, after a parity test on flowParity + 11.
            if (((int[]) result[3])[0] != code) {
                int t16 = flowParity + 11;
                flowCounter = t16 % 128;
                if (t16 % 2 != 0) {
                    throw null;
                }
                return result;
            }
            Set valueSet;
            try {
                // A member is first fetched under a numeric key; when that gives null,
                // lookupMethod gets arguments built from platform values and a name from
                // decodeName. The result is invoked as a static method with no parameters and its
                // value used as a Set.
                Object method = MethodResolver.cachedMethod(53694491);
                if (method == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int lookupBase = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    char lookupChar = (char) (40516 - (ViewConfiguration.getScrollBarSize() >> 8));
                    int lookupOffset = 5331 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    byte zero = (byte) 0;
                    Object[] name = new Object[1];
                    decodeName((byte) 9, zero, (byte) (zero + 1), name);
                    method = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset, 8058845, false,
                            (String) name[0], new Class[0]);
                }
                valueSet = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The second lookup passes a null parameter list, and its result is used as a Field
            // whose static value is tested for membership in the Set.
            Object field = MethodResolver.cachedMethod(61390848);
            if (field == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int lookupBase = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char lookupChar = (char) (40516 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int lookupOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 5331;
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeName((byte) 9, zero, (byte) (zero + 1), name);
                field = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset, 14772166, false,
                        (String) name[0], null);
            }
            // The version check below runs only when the Set holds the value of the first field or
            // of the second; when it holds neither, break checks skips to the options test.
            checks: {
                if (!valueSet.contains(((Field) field).get(null))) {
                    Object otherField = MethodResolver.cachedMethod(-205521176);
                    if (otherField == null) {
                        int lookupBase = 52 - View.resolveSizeAndState(0, 0, 0);
                        char lookupChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 40517);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int lookupOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 5332;
                        // 206 & 0x15 is 4, so this name is decoded with length 4, giving five
                        // chars, starting at 9.
                        byte length = (byte) (nameKey & 0x15);
                        byte base = (byte) nameBytes[10];
                        Object[] name = new Object[1];
                        decodeName(length, (byte) (length + 5), base, name);
                        otherField = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset, -252290770,
                                false, (String) name[0], null);
                    }
                    if (!valueSet.contains(((Field) otherField).get(null))) {
                        break checks;
                    }
                }
                // On SDK 30 with a matching value the state stays equal to code, but the hash is
                // built from code, seed and the mix value.
                if (Build.VERSION.SDK_INT == 30) {
                    flowCounter = (flowParity + 5) % 128;
                    Object[] flagged = new Object[4];
                    flagged[0] = new int[1];
                    int[] codeSlot = (int[]) (flagged[1] = new int[1]);
                    int[] stateSlot = (int[]) (flagged[3] = new int[1]);
                    codeSlot[0] = code;
                    stateSlot[0] = code;
                    flagged[2] = null;
                    int t16 = 818408061 + (~(0x112e1a64 | notCode) | ~(0xe2f53d4b | code)) * -370
                            + (~(code | 0x112e1a64) | ~(0xe2f53d4b | notCode) | 0x241840) * -370 + 875236480;
                    int mix = ObfuscationSeed.value();
                    int t17 = t16 * 319;
                    int t18 = seed * -317;
                    int t19 = (t17 & t18) + (t17 | t18);
                    int t20 = ~seed;
                    int t21 = ~t16;
                    int t22 = ~(t21 & mix | t21 ^ mix);
                    int t23 = -(-((t22 & t20 | t20 ^ t22) * -318));
                    int t24 = (t19 & t23) + (t23 | t19);
                    int t25 = ~(t20 & mix | t20 ^ mix);
                    int t26 = ~mix;
                    int t27 = t26 | t16;
                    int t28 = ~(t27 & seed | t27 ^ seed);
                    int t29 = -(-((t25 & t28 | t25 ^ t28) * 318));
                    int t30 = ((t24 | t29) << 1) - (t29 ^ t24);
                    int t31 = ~seed;
                    int t32 = t31 & t26 | t31 ^ t26;
                    int t33 = ~(t32 & t16 | t32 ^ t16);
                    int t34 = seed | t16;
                    int t35 = ~(mix & t34 | t34 ^ mix);
                    int t36 = -(-((t35 & t33 | t33 ^ t35) * 318));
                    int t37 = (t30 & t36) + (t36 | t30);
                    int t38 = t37 << 13;
                    int t39 = (t38 | t37) & ~(t37 & t38);
                    int t40 = t39 ^ t39 >>> 17;
                    int t41 = t40 << 5;
                    ((int[]) flagged[0])[0] = ~t40 & t41 | ~t41 & t40;
                    int counter = flowCounter;
                    // (counter & 0x49) + (counter | 0x49) is counter + 73; an odd sum returns the
                    // result and an even one reaches throw null.
                    int t42 = (counter & 0x49) + (counter | 0x49);
                    flowParity = t42 % 128;
                    if (t42 % 2 == 0) {
                        throw null;
                    }
                    return flagged;
                }
            }
            // Setting bit 0x20 of options skips the property test and leads straight to the plain
            // result.
            if ((options & 0x20) == 0) {
                boolean equals;
                // Three nested labels route the outcome: break matched carries a computed equals,
                // break failed drops the caught exception and sets equals to false, and break
                // newerSdk switches to the second lookup for SDK levels above 33.
                matched: {
                    failed: {
                        Exception failure;
                        newerSdk: {
                            String propertyName;
                            try {
                                if (Build.VERSION.SDK_INT > 33) {
                                    break newerSdk;
                                }
                                // Color.blue(0) is 0, so the name is decrypted with length 13.
                                int t16 = Color.blue(0) + 13;
                                Object[] decoded = new Object[1];
                                decrypt("",
                                        t16, decoded);
                                propertyName = (String) decoded[0];
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                            Object property;
                            try {
                                Object[] args = {propertyName};
                                // Resolves a static method that takes one String and calls it with
                                // the decoded name; its return value is compared with a second
                                // decoded string.
                                Object method = MethodResolver.cachedMethod(-1718610534);
                                if (method == null) {
                                    int lookupBase = View.resolveSize(0, 0) + 50;
                                    char lookupChar = (char) (17036 - View.combineMeasuredStates(0, 0));
                                    int lookupOffset = 6277 - View.resolveSize(0, 0);
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(zero, (byte) (zero | 0x10), zero, name);
                                    method = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset,
                                            -1697009060, false, (String) name[0], new Class[]{String.class});
                                }
                                property = ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // The nested try throws the cause and turns any Exception into
                                // failure; an Error raised there is not caught here and leaves
                                // through the outer rethrow.
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Exception inner) {
                                    failure = inner;
                                    break failed;
                                }
                            }
                            try {
                                // getPackedPositionGroup(0L) and the mix value give the length of
                                // the expected string.
                                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                int mix = ObfuscationSeed.value();
                                int t16 = packedPositionGroup * -518;
                                int t17 = (t16 & ~0x205) + (t16 | 0xfffffdfa);
                                int t18 = ~(~packedPositionGroup | ~mix);
                                int t19 = -(-((t18 & 1 | t18 ^ 1) * 519));
                                int t20 = (t17 ^ t19) + ((t19 & t17) << 1);
                                int t21 = ~packedPositionGroup;
                                int t22 = ~mix;
                                int t23 = ~(t21 & t22 | t21 ^ t22 | 1);
                                int t24 = packedPositionGroup ^ 1 | packedPositionGroup & 1;
                                int t25 = ~(t24 & mix | t24 ^ mix);
                                int t26 = -(-((t23 & t25 | t23 ^ t25) * -519));
                                int t27 = (t20 & t26) + (t26 | t20);
                                int t28 = ~(mix & 1 | mix ^ 1);
                                int t29 = (packedPositionGroup & t28 | packedPositionGroup ^ t28) * 519;
                                Object[] expected = new Object[1];
                                decrypt("", ((t27 | t29) << 1) - (t29 ^ t27), expected);
                                // A null return raises NullPointerException, which the catch turns
                                // into a false result; a value of another type or text compares
                                // unequal.
                                equals = property.equals((String) expected[0]);
                                break matched;
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                        }
                        // On newer SDK levels flowParity becomes flowCounter + 7 mod 128, and the
                        // name length comes from the timeout sign and code.
                        flowParity = (flowCounter + 7) % 128;
                        String propertyName;
                        try {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int t16 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                            int t17 = 0xffffffe4 | t16;
                            int t18 = ~t16;
                            int t19 = ~(t18 & notCode | t18 ^ notCode);
                            int t20 = ~(t16 & code | t16 ^ code);
                            int t21 = t20 & t19 | t19 ^ t20;
                            int t22 = ~(code | 0x1b);
                            Object[] decoded = new Object[1];
                            decrypt("",
                                    t16 * -830 + 22464
                                    + (~(0xffffffe4 ^ notCode | ~0x1b & notCode) | ~(t16 ^ 0x1b | t16 & 0x1b | code))
                                            * -831
                                    + ~(t17 & code | t17 ^ code) * -1662 + (t21 & t22 | t21 ^ t22) * 831, decoded);
                            propertyName = (String) decoded[0];
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            Object[] args = {propertyName};
                            // This lookup resolves a static method that takes a String and returns
                            // a boxed Long; unboxing a null return throws, and the catch then
                            // records a failure.
                            Object method = MethodResolver.cachedMethod(-1680578461);
                            if (method == null) {
                                int lookupBase = (android.os.Process.myTid() >> 22) + 52;
                                char lookupChar = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                int lookupOffset = 6120 - ExpandableListView.getPackedPositionChild(0L);
                                byte start = (byte) (nameBytes[9] - 1);
                                Object[] name = new Object[1];
                                decodeName((byte) 3, start, (byte) (start & 3), name);
                                method = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset,
                                        -1734488155, false, (String) name[0], new Class[]{String.class});
                            }
                            long longValue = (Long) ((Method) method).invoke(null, args);
                            long constant = 228542199;
                            long negFactor = -958;
                            long posFactor = 959;
                            long allOnes = -1;
                            // x ^ -1 is ~x, so these longs are complements of the returned value,
                            // of code and of the constant, combined in the expression below.
                            long notValue = longValue ^ allOnes;
                            long codeLong = code;
                            long notCodeLong = codeLong ^ allOnes;
                            long notConstant = constant ^ allOnes;
                            long mixed = negFactor * constant + negFactor * longValue
                                    + ((notValue | notCodeLong) ^ allOnes | (notConstant | codeLong) ^ allOnes
                                            | (notCodeLong | constant) ^ allOnes) * posFactor
                                    + -959 * ((longValue | constant) ^ allOnes)
                                    + posFactor * ((notConstant | notCodeLong) ^ allOnes | (notValue | codeLong) ^ allOnes
                                            | (constant | codeLong) ^ allOnes) + 1193214288;
                            // Because + binds tighter than &, the high word of mixed is ANDed with
                            // the whole constant sum, and the next line does the same for the low
                            // word.
                            int t16 = (int) (mixed >> 32) & 1676227826
                                    + (~(notCode | 0xc027ab44) | 0x2a585499 | ~(0x7ffd55bb | code)) * 717
                                    + (~(0xc027ab44 | code) | (~(0x7ffd55bb | notCode) | 0x2a585499)) * 717;
                            int t17 = (int) mixed & -2136992619 + (~(notCode | 0xadb87760) | 0x242880a) * -160
                                    + (0xadb87760 | ~(0x362cd0a | notCode)) * 160;
                            // t16 & t17 | t16 ^ t17 equals t16 | t17, so the test passes only when
                            // the two masked words OR to exactly 1.
                            equals = (t16 & t17 | t16 ^ t17) == 1;
                            break matched;
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Exception inner) {
                                failure = inner;
                            }
                        }
                    }
                    // Reached only through break failed, so any caught exception counts as no
                    // match.
                    equals = false;
                }
                if (equals) {
                    Object[] flagged = new Object[4];
                    flagged[0] = new int[1];
                    int[] codeSlot = (int[]) (flagged[1] = new int[1]);
                    int[] stateSlot = (int[]) (flagged[3] = new int[1]);
                    codeSlot[0] = code;
                    // The state becomes code ^ 0xa, so for code 4 it is 14.
                    stateSlot[0] = code & ~0xa | notCode & 0xa;
                    flagged[2] = null;
                    // nextInt gives a value in [0, 452386665) from a new unseeded Random, so this
                    // hash changes between calls even for equal code and seed.
                    int nextInt = new Random().nextInt(452386665);
                    int t16 = ~nextInt;
                    int t17 = seed - ~(1251339618 + (~(0xd2d1a35e | t16) | 0x2151b451) * -865
                            + ~(nextInt | 0x2d2e5ca1) * 865 + (~(0x2151b451 | t16) | ~(t16 | 0x2d2e5ca1)) * 865 + 16)
                            - 1;
                    int t18 = t17 << 13;
                    int t19 = ~t17 & t18 | ~t18 & t17;
                    int t20 = t19 >>> 17;
                    int t21 = ~t19 & t20 | ~t20 & t19;
                    int t22 = t21 << 5;
                    ((int[]) flagged[0])[0] = (t21 | t22) & ~(t21 & t22);
                    return flagged;
                }
            }
            // Returned when no check matched: the state equals code and the hash depends only on
            // code and seed.
            Object[] passed = new Object[4];
            int[] hashSlot = (int[]) (passed[0] = new int[1]);
            int[] codeSlot = (int[]) (passed[1] = new int[1]);
            int[] stateSlot = (int[]) (passed[3] = new int[1]);
            codeSlot[0] = code;
            stateSlot[0] = code;
            passed[2] = null;
            int t16 = 1861487483 + (code | 0xa02a086) * 988 + (~(notCode | 0xa23a0d6) | 0x1980729) * -1976
                    + (~(code | 0xfe46f886) | 0xa02a086 | ~(notCode | 0x1b90779)) * 988;
            int t17 = ~t16;
            int t18 = ~(t17 & notCode | t17 ^ notCode);
            // ~~t16 is t16; t23 and t24 below are both ~(~x | x), which is 0, so t25 is 0.
            int t19 = ~~t16;
            int t20 = t18 & t19 | t18 ^ t19;
            int t21 = ~notCode;
            int t22 = t16 * 53 + ~(invertedCode ^ t16 | invertedCode & t16) * 52 + (t20 & t21 | t20 ^ t21) * -52;
            int t23 = ~(0xffffffff ^ invertedCode | invertedCode);
            int t24 = ~(0xffffffff ^ t16 | t16);
            int t25 = (t23 & t24 | t23 ^ t24) * 52;
            int t26 = -(-((t22 & t25) + (t22 | t25)));
            // ((a | b) << 1) - (a ^ b) equals a + b, so t27 is seed + t26.
            int t27 = ((seed | t26) << 1) - (t26 ^ seed);
            int t28 = t27 << 13;
            int t29 = (t28 | t27) & ~(t27 & t28);
            int t30 = t29 ^ t29 >>> 17;
            int t31 = t30 << 5;
            hashSlot[0] = ~t30 & t31 | ~t31 & t30;
            return passed;
        } catch (Throwable thrown) {
            // Any Throwable from the probes leaves unchanged; rethrow only hides its checked type
            // from the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to type variable T is unchecked and erased, so the throw passes any Throwable as if
     * it were unchecked. It never returns; the RuntimeException return type lets callers write
     * throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decrypts pairs of chars with a 16-round block cipher whose round function is resolved reflectively
    private static void decrypt(java.lang.String encoded, int length, Object[] out) {
        try {
            // decryptCounter becomes decryptParity + 25 mod 128; a non-null input adds 59 more
            // before setting decryptParity.
            int step = (decryptParity + 25) % 128;
            decryptCounter = step;
            Object source;
            if (encoded != null) {
                step += 59;
                decryptParity = step % 128;
                source = encoded.toCharArray();
            } else {
                // A null encoded leaves source null, and input.length below then throws
                // NullPointerException.
                source = encoded;
            }
            char[] input = (char[]) source;
            // CipherState holds the read position and is shared with the reflective call at the
            // end of each block, which must move index forward for the outer loop to end.
            CipherState state = new CipherState();
            // Each decrypted pair goes back to the position it was read from, and out[0] takes the
            // first length chars, so length must not exceed the input length.
            char[] working = new char[input.length];
            state.index = 0;
            char[] pair = new char[2];
            decryptParity = (decryptCounter + 9) % 128;
            blocks: while (true) {
                int index = state.index;
                if (index >= input.length) {
                    break;
                }
                // Input is read two chars at a time, so with an odd length the read of pair[1]
                // past the end throws.
                pair[0] = input[index];
                index++;
                pair[1] = input[index];
                // 58224 equals 16 × 40503 mod 65536, and sum drops by 40503 each round, so after
                // the 16 rounds it is a multiple of 65536.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decryptCounter = (decryptParity + 57) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Since + binds tighter than ^, mixed is (left + sum) XOR ((left << 4) +
                        // key), where the key is the low 16 bits of firstRoundKey XOR the long
                        // constant.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x36f5f3f27ccac06aL);
                        int shifted = left >>> 5;
                        char shiftKey = firstRoundShiftKey;
                        Object[] args;
                        Object method;
                        try {
                            args = new Object[4];
                            // Arguments are boxed in the order right, mixed, shifted, shift key;
                            // the static method found takes four ints and returns a Character that
                            // becomes the new pair[1].
                            args[3] = (int) shiftKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            method = MethodResolver.cachedMethod(1873422872);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char charValue;
                        try {
                            if (method == null) {
                                // The lookup arguments come from platform calls on zero or empty
                                // input, plus a one-char name from decodeShortName.
                                int lookupBase = 51 - Color.alpha(0);
                                char lookupChar = (char) (-1 - MotionEvent.axisFromString(""));
                                int lookupOffset = 6070 - (android.os.Process.myTid() >> 22);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset, 1826852318,
                                        false, decodeShortName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // Unboxing a null Character would throw; any failure here stops the
                            // rounds and is rethrown after the loop.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        pair[1] = charValue;
                        char leftNow = pair[0];
                        // The second half mirrors the first with the new pair[1] as input and the
                        // second key pair, and its result replaces pair[0].
                        int mixedSecond = charValue + sum
                                ^ (charValue << 4) + (char) (int) (secondRoundKey ^ 0x36f5f3f27ccac06aL);
                        int shiftedSecond = charValue >>> 5;
                        char shiftKeySecond = secondRoundShiftKey;
                        char charValueSecond;
                        try {
                            Object[] argsSecond = new Object[4];
                            argsSecond[3] = (int) shiftKeySecond;
                            argsSecond[2] = shiftedSecond;
                            argsSecond[1] = mixedSecond;
                            argsSecond[0] = (int) leftNow;
                            // Uses the same cache key and the same four-int signature as the first
                            // half.
                            Object methodSecond = MethodResolver.cachedMethod(1873422872);
                            if (methodSecond == null) {
                                int lookupBase = AndroidCharacter.getMirror('0') + 3;
                                char lookupChar = (char) (TextUtils.indexOf("", '0') + 1);
                                int lookupOffset = 6070 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                methodSecond = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset,
                                        1826852318, false, decodeShortName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            charValueSecond = (Character) ((Method) methodSecond).invoke(null, argsSecond);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        pair[0] = charValueSecond;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After the 16 rounds the pair is written back at the position it was read
                    // from.
                    int position = state.index;
                    working[position] = pair[0];
                    working[position + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The advance call gets the same CipherState as both arguments; continue
                        // blocks then reads state.index again.
                        Object method = MethodResolver.cachedMethod(-1763771246);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // The lookup base is 51 plus the sign of the thread time compared with
                            // -1, so 52 for any time above -1.
                            int lookupBase = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 51;
                            long currentThreadTimeMillisAgain = SystemClock.currentThreadTimeMillis();
                            char lookupChar = (char) (57217
                                    - (currentThreadTimeMillisAgain < -1L ? -1
                                            : currentThreadTimeMillisAgain == -1L ? 0 : 1));
                            int lookupOffset = 6479 - Color.blue(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodResolver.lookupMethod(lookupBase, lookupChar, lookupOffset, -1785242796,
                                    false, decodeShortName(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reached only when a round call or the advance call failed; its cause is thrown
                // in place of the reflective wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The first length chars of working form the result, passed back through out[0].
            out[0] = new java.lang.String(working, 0, length);
        } catch (Throwable thrown) {
            // As in runChecks, checked exceptions from the reflective calls leave without a throws
            // clause.
            throw rethrow(thrown);
        }
    }
}
