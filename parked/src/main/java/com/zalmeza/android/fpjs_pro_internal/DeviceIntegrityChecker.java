/*
 * Runs a layered device probe and reports the outcome as a four-slot array: an int[] hash, an
 * int[] holding the first argument, an optional string, and an int[] tag. The tag is the first
 * argument XORed with a pattern that identifies the path taken, or the argument itself when no
 * step fired. probeIntegrity first invokes up to two boolean static methods found by reflection,
 * then a reflectively resolved long-returning method, then compares the first lines of up to three
 * files with expected text; the first step that settles the outcome returns its result. Every
 * class name, method name, path and expected line is produced at run time by decryptStringWithKey
 * or decryptStringA, and decryptStringWithKey resolves its per-character step methods through
 * ReflectionCache, naming them with decodeKeyString. The static initializer must fill the tables
 * and seeds before any of this runs, and each call advances the static counters as a side effect.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All probing happens in static methods that share the static fields below, so every call reads
 * and advances the same counters; an instance only carries the check identity handed to BaseCheck.
 */
public final class DeviceIntegrityChecker extends BaseCheck {
    /**
     * Byte table read by decryptStringA; assigned by initKeyA from the static initializer, so it
     * is in place before any static method of the class can run.
     */
    private static byte[] decryptKeyA = null;
    private static int decryptSeedB = 0;
    /**
     * Byte table read by decodeKeyString and, for its first byte, by decryptStringWithKey when it
     * builds step-method names; assigned by initKeyC first thing in the static initializer.
     */
    private static byte[] decryptKeyC = null;
    private static int decryptSeedD = 0;
    /**
     * Counter pair advanced in decryptStringWithKey: each update takes the other counter plus a
     * constant modulo 128, so from the non-negative starting values both stay within 0 to 127.
     */
    private static int decryptIndexA;
    private static int decryptIndexB;
    /**
     * Second counter pair, advanced on probeIntegrity's entry and exit paths with the same modulo
     * 128 scheme, starting from 1 and 0.
     */
    private static int stateCounter;
    private static int stateIndex;
    /**
     * Seed values mixed into every output character of decryptStringWithKey; each is XORed with
     * the same 64-bit constant there before use, so changing any of them changes every decoded
     * string.
     */
    private static long seedLong;
    private static int seedInt;
    private static char decryptMaskChar;

    static {
        // initKeyC runs before anything else so decryptKeyC is set before the counters and the
        // other table; none of the remaining assignments here reads a value set earlier.
        initKeyC();
        decryptIndexB = 0;
        decryptIndexA = 1;
        initKeyA();
        stateIndex = 0;
        stateCounter = 1;
        // The three seeds are plain constants assigned last; nothing in the initializer reads
        // them.
        seedLong = 705142603575092247L;
        seedInt = 723031541;
        decryptMaskChar = '\u95f5';
    }

    /**
     * Passes the DeviceIntegrity identifier from CheckIds, the nullable string and the options
     * straight to BaseCheck; no state of this class is touched.
     */
    public DeviceIntegrityChecker(@Nullable String str, @NotNull BaseCheck.Options component) {
        super(CheckIds.DeviceIntegrity.INSTANCE.getValue(), str, component);
    }

    /**
     * Resets decryptKeyA and decryptSeedB together; calling it again would replace the table that
     * decryptStringA reads on its next call.
     */
    static void initKeyA() {
        decryptKeyA = new byte[]{};
        decryptSeedB = 129;
    }

    /**
     * Counterpart of initKeyA for decryptKeyC and decryptSeedD, the table that decodeKeyString
     * walks.
     */
    static void initKeyC() {
        decryptKeyC = new byte[]{};
        decryptSeedD = 250;
    }

    // Decodes a string from the decryptKeyC table.
    private static String decodeKeyString(int i, byte b, short s) {
        // Derives the start value, output length and table offset from the arguments: the first
        // output byte is s + 114, the length is 1 - 3i, so i must be zero or negative (i = -1
        // gives 4 bytes, i = 0 gives 1), and table reading begins at index 3b + 4.
        int i1 = s + 114;
        int i2 = 1 - i * 3;
        int i3 = b * 3 + 4;
        byte[] bArr = decryptKeyC;
        byte[] bArr2 = new byte[i2];
        decode: {
            int i4;
            int i5;
            // Without a table the length itself is used as the first difference, so the first
            // stored byte is the start value minus the length.
            if (bArr == null) {
                i4 = i2;
                i5 = 0;
            } else {
                // With a table the start value is stored unchanged as byte 0, and a one-byte
                // result returns right here without reading the table.
                int i6 = 0;
                i5 = i6 + 1;
                bArr2[i6] = (byte) i1;
                if (i5 == i2) {
                    break decode;
                }
                i4 = bArr[i3];
            }
            // Each further byte is the previous one minus the next table entry, wrapped to a byte
            // by the cast; for start 114 and entries 2 and 3 the bytes are 114, 112, 109.
            while (true) {
                i3++;
                i1 += -i4;
                int i6 = i5;
                i5 = i6 + 1;
                bArr2[i6] = (byte) i1;
                if (i5 == i2) {
                    break;
                }
                i4 = bArr[i3];
            }
        }
        // The hibyte constructor turns each byte into the char with that low byte and a zero high
        // byte, so a byte of -1 becomes U+00FF instead of going through a charset.
        return new String(bArr2, 0);
    }

    // Decrypts str3 into objArr[0]; the cipher steps are resolved reflectively.
    private static void decryptStringWithKey(String str, int i, String str2, String str3, char c, Object[] objArr) {
        try {
            // str3 carries the input characters; its length alone decides how many output
            // characters are produced.
            char[] charArray = (char[]) (str3 != null ? str3.toCharArray() : str3);
            Object chars2;
            if (str2 != null) {
                // Advanced only when str2 is present; str2 becomes the key array cArr used below.
                decryptIndexB = (decryptIndexA + 23) % 128;
                chars2 = str2.toCharArray();
            } else {
                chars2 = str2;
            }
            char[] charArray2 = (char[]) chars2;
            Object chars3;
            // When str is present it becomes the state array cArr2, and decryptIndexA is advanced
            // from decryptIndexB.
            if (str != null) {
                int i1 = decryptIndexB + 15;
                decryptIndexA = i1 % 128;
                if (i1 % 2 == 0) {
                    chars3 = str.toCharArray();
                    int i2 = 87 / 0;
                } else {
                    chars3 = str.toCharArray();
                }
            } else {
                chars3 = str;
            }
            char[] charArray3 = (char[]) chars3;
            // The state object carries the position and the current key character between this
            // loop and the reflectively invoked step methods, which read and update it.
            CipherState state = new CipherState();
            int length = charArray2.length;
            char[] cArr = new char[length];
            int length1 = charArray3.length;
            char[] cArr2 = new char[length1];
            // cArr needs at least four characters and cArr2 at least three, because the rounds
            // index cArr with state.index % 4 and the setup below writes cArr2[2].
            System.arraycopy(charArray2, 0, cArr, 0, length);
            System.arraycopy(charArray3, 0, cArr2, 0, length1);
            // Folding c into the first key character and i into the third state character makes
            // the same strings yield different output for each (i, c) pair the callers compute.
            cArr[0] ^= c;
            cArr2[2] += (char) i;
            int length2 = charArray.length;
            char[] cArr3 = new char[length2];
            // One round per input character; the step methods see state.index, so it is set to 0
            // before the first round and advanced only at the end of each round.
            state.index = 0;
            while (state.index < length2) {
                Throwable e;
                failed: {
                    int intValue;
                    int intValue1;
                    try {
                        Object[] objArr1 = {state};
                        // The first two step methods take only the state and return indices,
                        // intValue into cArr2 and intValue1 into cArr; a cache miss is filled by
                        // resolveMethod, whose name comes from decodeKeyString seeded with the
                        // first byte of decryptKeyC.
                        Object method = ReflectionCache.findCachedMethod(-1187596406);
                        if (method == null) {
                            // These platform calls run on fixed arguments and supply
                            // resolveMethod's numeric parameters together with the cache key.
                            int i1 = 51 - View.getDefaultSize(0, 0);
                            char c1 = (char) TextUtils.indexOf("", "", 0, 0);
                            int i2 = TextUtils.getTrimmedLength("") + 5280;
                            byte b = (byte) decryptKeyC[0];
                            byte b1 = (byte) b;
                            method = ReflectionCache.resolveMethod(i1, c1, i2, -1166077876, false,
                                    decodeKeyString(b, b1, (byte) (b1 + 1)), new Class[]{Object.class});
                        }
                        // A null receiver means the resolved method is static; its Integer result
                        // is unboxed, so a null return throws inside the try and reaches the
                        // shared failure handling.
                        intValue = (Integer) ((Method) method).invoke(null, objArr1);
                        Object[] objArr2 = {state};
                        Object method2 = ReflectionCache.findCachedMethod(346534238);
                        if (method2 == null) {
                            int i1 = 52 - TextUtils.getTrimmedLength("");
                            char c1 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int i2 = 2689 - Color.blue(0);
                            byte b = (byte) decryptKeyC[0];
                            byte b1 = (byte) b;
                            method2 = ReflectionCache.resolveMethod(i1, c1, i2, 401479320, false,
                                    decodeKeyString(b, b1, (byte) b1), new Class[]{Object.class});
                        }
                        intValue1 = (Integer) ((Method) method2).invoke(null, objArr2);
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                    // The key factor cycles through the first four key characters: round 5 uses
                    // cArr[1], round 6 cArr[2], round 8 cArr[0] again.
                    int i1 = cArr[state.index % 4] * 32718;
                    char c1 = cArr2[intValue];
                    Object[] objArr1;
                    Object method;
                    try {
                        // The third step gets the state, the scaled key character and a state
                        // character; its return value is ignored, so its effect reaches this loop
                        // only through the state object, read back as state.keyChar below.
                        objArr1 = new Object[3];
                        objArr1[2] = (int) c1;
                        objArr1[1] = i1;
                        objArr1[0] = state;
                        method = ReflectionCache.findCachedMethod(-1939257028);
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                    Class<Integer> intClass = int.class;
                    try {
                        if (method == null) {
                            int i2 = TextUtils.getOffsetAfter("", 0) + 52;
                            char c3 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                            int i3 = 5228 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            byte b = (byte) decryptKeyC[0];
                            byte b1 = (byte) b;
                            method = ReflectionCache.resolveMethod(i2, c3, i3, -1893667078, false,
                                    decodeKeyString(b, b1, (byte) (b1 | 7)),
                                    new Class[]{Object.class, intClass, intClass});
                        }
                        ((Method) method).invoke(null, objArr1);
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                    // The fourth step returns a new character that replaces cArr2[intValue1], so
                    // the state characters change as input is processed and later rounds depend on
                    // earlier ones.
                    int i2 = cArr[intValue1] * 32718;
                    char c3 = cArr2[intValue];
                    char charValue;
                    try {
                        Object[] objArr2 = new Object[2];
                        objArr2[1] = (int) c3;
                        objArr2[0] = i2;
                        Object method2 = ReflectionCache.findCachedMethod(-940614507);
                        if (method2 == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // Each comparison chain turns a long into its sign, -1, 0 or 1, before
                            // it is added into resolveMethod's arguments.
                            int i3 = 53 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char c4 = (char) (TextUtils.getOffsetAfter("", 0) + 35162);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int i4 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 3349;
                            byte[] bArr = decryptKeyC;
                            byte b = (byte) bArr[0];
                            method2 = ReflectionCache.resolveMethod(i3, c4, i4, -995689645, false,
                                    decodeKeyString(b, (byte) b, (byte) bArr.length), new Class[]{intClass, intClass});
                        }
                        charValue = (Character) ((Method) method2).invoke(null, objArr2);
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                    cArr2[intValue1] = charValue;
                    // The key character the steps left in the state is stored back into cArr at
                    // intValue1 and also used as this round's mask.
                    char c4 = cArr[intValue1] = state.keyChar;
                    int index = state.index;
                    // The output character is the input character XORed with the key character and
                    // with the three seed fields, each first XORed with the same constant; the
                    // char cast keeps only the low 16 bits of the long result.
                    cArr3[index] = (char) (int) (c4 ^ charArray[index] ^ (seedLong ^ 0x69c2899c2b1895f5L)
                            ^ (int) (seedInt ^ 0x69c2899c2b1895f5L) ^ (char) (int) (decryptMaskChar ^ 0x69c2899c2b1895f5L));
                    // Advancing last keeps the index consistent with the round the step methods
                    // just handled.
                    state.index = index + 1;
                    continue;
                }
                // Reflective calls wrap a step's own exception in an InvocationTargetException;
                // its cause is thrown instead so callers see the original failure, or the wrapper
                // itself when there is no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The result goes back through the one-element array; callers read out[0] and cast it
            // to String.
            objArr[0] = new String(cArr3);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none, without wrapping
            // them.
            throw rethrow(undeclared);
        }
    }

    // Result layout: {int[] hash, int[] input, String value or null, int[] tag}.
    public static Object[] probeIntegrity(int i, int i1) {
        try {
            // On entry stateIndex becomes stateCounter + 93 modulo 128; the counters are read only
            // to pick branches and to update each other at the exits.
            stateIndex = (stateCounter + 93) % 128;
            Object[] result;
            computed: {
                fallback: {
                    int i2;
                    char c;
                    String[] methodNames;
                    try {
                        // Terms like ~-x equal x - 1 and -~x equals x + 1, so these values are
                        // offsets of platform results; the first decoded name goes to
                        // methodNames[0], and any exception in this block jumps to the fallback
                        // result with tag i ^ 2.
                        int i3 = -1597019331 - ~-TextUtils.lastIndexOf("", '0', 0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char c1 = (char) (56094 - ~-(convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        // Two method names, tried in order by the loop below.
                        methodNames = new String[2];
                        Object[] out = new Object[1];
                        decryptStringWithKey("", i3, "",
                                "",
                                c1, out);
                        methodNames[0] = (String) out[0];
                        i2 = KeyEvent.getMaxKeyCode() >> 16;
                        float length = PointF.length(0.0F, 0.0F);
                        int i4 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        // ((a | b) << 1) - (a ^ b) equals a + b, because a | b plus a & b is the
                        // sum and a ^ b is a | b minus a & b; for a = 5, b = 3 it gives 14 - 6 =
                        // 8, so c is i4 + 0x334a.
                        c = (char) (((i4 | 0x334a) << 1) - (i4 ^ 0x334a));
                    } catch (Exception e) {
                        break fallback;
                    }
                    try {
                        lookup: {
                            int i3;
                            Exception e;
                            try {
                                Object[] out = new Object[1];
                                // A failure decoding the second name leaves the loop unentered and
                                // also ends in the fallback result.
                                decryptStringWithKey("", i2, "",
                                        "",
                                        c, out);
                                methodNames[1] = (String) out[0];
                                i3 = 0;
                            } catch (Exception e1) {
                                e = e1;
                                break lookup;
                            }
                            // Tries each name in turn: a class name is decoded from keys derived
                            // from i, the class is loaded, and the named no-argument static method
                            // is invoked; the first true return builds the result with tag i ^ 1.
                            while (true) {
                                exhausted: {
                                    String methodName;
                                    int i4;
                                    int opaque;
                                    try {
                                        // Once both names returned false (i3 reaches 2), the
                                        // exhausted block builds a result whose tag equals i, the
                                        // only outcome of this stage that lets probing continue.
                                        if (i3 >= 2) {
                                            break exhausted;
                                        }
                                        methodName = methodNames[i3];
                                        i4 = -ExpandableListView.getPackedPositionChild(0L);
                                        opaque = OpaqueValues.Source.get();
                                    } catch (Exception e1) {
                                        e = e1;
                                        // An exception while fetching the next name or opaque
                                        // value leaves the loop and also ends in the fallback
                                        // result.
                                        break;
                                    }
                                    int i5 = ~i4;
                                    int i6 = ~~opaque;
                                    // Forms like a - ~b - 1 equal a + b, and a & b | a ^ b equals
                                    // a | b; the chain combines i4, the opaque value and i into
                                    // the key passed to the class-name decode.
                                    int i7 = i4 * -563 - 565 - ~((i5 ^ i6 | i6 & i5) * -564) - 1;
                                    int i8 = ~i4;
                                    int i9 = ~(0xffffffff ^ opaque | opaque) * 1128;
                                    int i10 = ~opaque;
                                    int i11 = ~(i8 & i10 | i8 ^ i10);
                                    int i12 = ~(i5 | i4);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int i13 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                                    int i14 = i13 * -963 + 59738326;
                                    int i15 = ~i13;
                                    int i16 = ~(0xffff0e2d | i);
                                    int i17 = (i15 ^ i16 | i15 & i16) * -964;
                                    int i18 = ((i14 | i17) << 1) - (i14 ^ i17);
                                    int i19 = ~i;
                                    int i20 = ~(0xffff0e2d ^ i19 | ~0xf1d2 & i19);
                                    int i21 = ~(0xffff0e2d ^ i13 | ~0xf1d2 & i13);
                                    int i22 = (i20 ^ i21 | i21 & i20) * -964;
                                    Object[] out = new Object[1];
                                    decryptStringWithKey("",
                                            ((i7 | i9) << 1) - (i9 ^ i7) - ~((i12 & i11 | i11 ^ i12) * 564) - 1,
                                            "",
                                            "",
                                            (char) ((i18 ^ i22) + ((i22 & i18) << 1)), out);
                                    // Class.forName and getMethod failures, a null return failing
                                    // to unbox and a non-Boolean return failing the cast all raise
                                    // exceptions caught below, which produce the fallback result;
                                    // the checkClass receiver is ignored for a static method.
                                    Class checkClass = Class.forName((String) out[0]);
                                    if ((Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
                                        result = new Object[4];
                                        result[0] = new int[1];
                                        int[] slot1 = (int[]) (result[1] = new int[1]);
                                        // The tag i & ~1 | ~i & 1 keeps every bit of i except bit
                                        // 0, which is flipped, so it equals i ^ 1: input 6 gives
                                        // 7.
                                        int[] slot3 = (int[]) (result[3] = new int[1]);
                                        ((int[]) slot1)[0] = i;
                                        ((int[]) slot3)[0] = i & ~1 | i19 & 1;
                                        result[2] = null;
                                        // The hash mixes the process uid with both arguments
                                        // through add-by-bitwise identities, then applies the
                                        // xorshift steps x ^= x << 13, x ^= x >>> 17, x ^= x << 5;
                                        // ~a & b | ~b & a at the middle step is a ^ b.
                                        int myUid = android.os.Process.myUid();
                                        int i23 = ~myUid;
                                        int i24 = ~(myUid | 0xf7d7e7cf);
                                        int i25 = 1294869327 + (~(0xc8bb3f30 | i23) | 0x1404c080 | i24) * -502
                                                + (i24 | ~(i23 | 0xdcbfffb0)) * 502;
                                        int i26 = (i25 & 0x10) + (i25 | 0x10);
                                        int i27 = i26 * 1773;
                                        int i28 = -(-(i1 * -885));
                                        int i29 = ~i26;
                                        int i30 = ~i1;
                                        int i31 = ~(i29 & i30 | i29 ^ i30);
                                        int i32 = ~i1;
                                        int i33 = ~(i32 & i | i32 ^ i);
                                        int i34 = i31 & i33 | i31 ^ i33;
                                        int i35 = i19 ^ i26 | i19 & i26;
                                        int i36 = ~(i35 & i1 | i35 ^ i1);
                                        int i37 = (i27 & i28) + (i27 | i28) + (i34 & i36 | i34 ^ i36) * 886;
                                        int i38 = ~(i19 ^ i1 | i19 & i1);
                                        int i39 = -(-((i38 & i26 | i26 ^ i38) * -1772));
                                        int i40 = ((i37 | i39) << 1) - (i39 ^ i37);
                                        int i41 = -(-(~(i26 & i19 | i19 ^ i26) * 886));
                                        int i42 = (i40 & i41) + (i41 | i40);
                                        int i43 = i42 << 13 ^ i42;
                                        int i44 = i43 >>> 17;
                                        int i45 = ~i43 & i44 | ~i44 & i43;
                                        ((int[]) result[0])[0] = i45 ^ i45 << 5;
                                        break computed;
                                    }
                                    i3++;
                                    continue;
                                }
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] slot1 = (int[]) (result[1] = new int[1]);
                                // This tag equals i, the value that lets probeIntegrity go on to
                                // the next stage.
                                int[] slot3 = (int[]) (result[3] = new int[1]);
                                ((int[]) slot1)[0] = i;
                                ((int[]) slot3)[0] = i;
                                result[2] = null;
                                // Here the hash is seeded from the runtime's total memory and two
                                // opaque values instead of the uid, then mixed with i1 and
                                // finished by the same three xorshift steps.
                                int i4 = (int) Runtime.getRuntime().totalMemory();
                                int i5 = 259904984 + (~(0xf4f0b5f0 | i4) | 0xd4a00) * 345
                                        + (~(0xf4f0b5f0 | ~i4) | 0xc01440) * 345 + ~(i4 | 0xfff2b5ff) * 345;
                                int opaque = OpaqueValues.Source.get();
                                int i6 = i5 * -1527;
                                int i7 = ~opaque;
                                int i8 = ~i7;
                                int i9 = -(-((i8 & i5 | i5 ^ i8) * 764));
                                int i10 = ~(0xffffffff ^ i5 | i5);
                                int i11 = ~opaque;
                                int i12 = ~(i11 & i5 | i11 ^ i5);
                                int i13 = (i6 ^ i9) + ((i6 & i9) << 1) - ~((i12 & i10 | i10 ^ i12) * -1528) - 1;
                                int i14 = ~(0xffffffff ^ i5 | i5);
                                int i15 = ~~i5;
                                int i16 = i14 & i15 | i14 ^ i15;
                                int i17 = ~i7;
                                int i18 = (i16 & i17 | i16 ^ i17) * 764;
                                int i19 = (i13 & i18) + (i18 | i13);
                                int opaque2 = OpaqueValues.Source.get();
                                int i20 = -965 - ~(i19 * -963);
                                int i21 = i1 * 965;
                                int i22 = ~i19;
                                int i23 = ~i1;
                                int i24 = ~(i23 ^ opaque2 | i23 & opaque2);
                                int i25 = (i20 ^ i21) + ((i20 & i21) << 1) + (i22 & i24 | i22 ^ i24) * -964;
                                int i26 = ~opaque2;
                                int i27 = ~(i26 & i23 | i23 ^ i26);
                                int i28 = ~i1;
                                int i29 = ~(i19 & i28 | i28 ^ i19);
                                int i30 = -(-((i27 & i29 | i27 ^ i29) * -964));
                                int i31 = ((i25 | i30) << 1) - (i30 ^ i25);
                                int i32 = i31 << 13;
                                int i33 = (i32 | i31) & ~(i31 & i32);
                                int i34 = i33 ^ i33 >>> 17;
                                int i35 = i34 << 5;
                                ((int[]) result[0])[0] = ~i34 & i35 | ~i35 & i34;
                                break computed;
                            }
                        }
                    } catch (Exception e) {}
                }
                // Fallback result for any exception in the first stage: tag i ^ 2, so input 5
                // gives 7 and input 2 gives 0.
                int i2 = i ^ 2;
                result = new Object[4];
                result[0] = new int[1];
                int[] slot1 = (int[]) (result[1] = new int[1]);
                int[] slot3 = (int[]) (result[3] = new int[1]);
                ((int[]) slot1)[0] = i;
                ((int[]) slot3)[0] = i2;
                result[2] = null;
                // The uptime in milliseconds, truncated to int, seeds this hash, which is combined
                // with both arguments and finished by xorshift; (a | b) & ~(a & b) is another
                // spelling of a ^ b.
                int i3 = (int) SystemClock.uptimeMillis();
                int i4 = (~(0x3fe76ad8 | i3) | 0xbc20288) * 449 - 500027944 + (~(~i3 | 0x3fe76ad8) | 0xbc20288) * 449;
                int i5 = 4368 + i4 * -271;
                int i6 = ~i4;
                int i7 = ~0x10 & i6 | 0xffffffef ^ i6;
                int i8 = ~i;
                int i9 = ~(i7 & i8 | i7 ^ i8);
                int i10 = i4 ^ 0x10 | i4 & 0x10;
                int i11 = ~(i10 & i | i10 ^ i);
                int i12 = (i9 & i11 | i9 ^ i11) * -272;
                int i13 = ((i5 | i12) << 1) - (i12 ^ i5);
                int i14 = ~(0xffffffef ^ i4 | ~0x10 & i4);
                int i15 = ~(0xffffffef ^ i | ~0x10 & i);
                int i16 = (i14 & i15 | i14 ^ i15) * -272;
                int i17 = (i13 ^ i16) + ((i16 & i13) << 1);
                int i18 = ~(i ^ 0x10 | i & 0x10);
                int i19 = -(-((i18 & i4 | i4 ^ i18) * 272));
                int i20 = (i17 ^ i19) + ((i19 & i17) << 1);
                int i21 = i20 * 465 + i1 * -463;
                int i22 = ~i1;
                int i23 = ~i1;
                int i24 = ~(i22 & i8 | i22 ^ i8) | ~(i23 ^ i20 | i23 & i20);
                int i25 = ~(i8 & i20 | i8 ^ i20);
                int i26 = -(-((i24 & i25 | i24 ^ i25) * 464));
                int i27 = (i21 ^ i26) + ((i21 & i26) << 1);
                int i28 = ~i20;
                int i29 = i28 & i | i ^ i28;
                int i30 = (i29 & i23 | i29 ^ i23) * -464;
                int i31 = (i27 ^ i30) + ((i30 & i27) << 1);
                int i32 = ~(i23 ^ i20 | i23 & i20);
                int i33 = ~(i20 | i);
                int i34 = (i32 & i33 | i32 ^ i33) * 464;
                int i35 = (i31 ^ i34) + ((i34 & i31) << 1);
                int i36 = i35 << 13;
                int i37 = (i36 | i35) & ~(i35 & i36);
                int i38 = i37 >>> 17;
                int i39 = (i37 | i38) & ~(i37 & i38);
                int i40 = i39 << 5;
                ((int[]) result[0])[0] = (i39 | i40) & ~(i39 & i40);
            }
            // A tag different from i means the first stage settled the outcome, because a method
            // returned true or the stage failed, so that result is returned; only the tag-equals-i
            // result moves on, and stateCounter is advanced from stateIndex on this exit.
            if (i != ((int[]) result[3])[0]) {
                int current = DeviceIntegrityChecker.stateIndex;
                int i2 = (current & 5) + (current | 5);
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return result;
            }
            long longValue;
            try {
                // Resolves a no-argument static method by its cache key, naming it with
                // decryptStringA on a cache miss, and takes its Long result.
                Object method = ReflectionCache.findCachedMethod(1610192618);
                if (method == null) {
                    int i2 = View.combineMeasuredStates(0, 0) + 49;
                    char c = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20936);
                    int i3 = View.combineMeasuredStates(0, 0) + 6430;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    Object[] out = new Object[1];
                    decryptStringA(b, b1, (byte) b1, out);
                    method = ReflectionCache.resolveMethod(i2, c, i3, 1555050796, false, (String) out[0], new Class[0]);
                }
                // Unlike the first stage, a failure here is not turned into a result: the cause is
                // rethrown and leaves probeIntegrity through the outer rethrow.
                longValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long l = 479441299;
            long l1 = 979;
            long l2 = -1;
            long l3 = longValue ^ l2;
            long l4 = i;
            long l5 = l4 ^ l2;
            // Mixes the long result with i through linear and bitwise terms; XOR with -1 is
            // bitwise NOT, so (l3 | l5) ^ l2 is longValue & i.
            long l6 = 980 * l + -978 * longValue + ((l3 | l5) ^ l2) * l1 + -979 * (l | l4)
                    + l1 * ((l3 | l4) ^ l2 | l2 ^ (l5 | l)) + -1243307466;
            int i2 = (int) Runtime.getRuntime().maxMemory();
            // Because & binds looser than + and *, the high word of l6 is ANDed with a whole sum
            // derived from the maximum heap size; the low word below is ANDed with a sum derived
            // from i.
            int i3 = (int) (l6 >> 32) & (~(0x235b6fb0 | i2) | 0x84a01004) * -283 - 224654826 + ~(i2 | 0xa7fb7fb4) * 283;
            int i4 = ~(0x1eeca225 | i);
            int i5 = ~i;
            int i6 = (int) l6 & -102359809 + (0x81010810 | i4) * -814 + (i4 | (~(0x7496f7cf | i5) | 0x1484a205)) * 407
                    + (~(0xe1135dda | i) | 0x1484a205 | ~(0x8b690830 | i)) * 407;
            Object[] result2;
            // a & b | a ^ b is a | b, so this branch runs when the two masked halves OR to exactly
            // 1.
            if ((i3 & i6 | i3 ^ i6) == 1) {
                int i7 = ~i;
                result2 = new Object[4];
                result2[0] = new int[1];
                int[] slot1 = (int[]) (result2[1] = new int[1]);
                // The tag i & ~0xa | ~i & 0xa flips bits 1 and 3, giving i ^ 0xa: input 0 gives
                // 10, input 10 gives 0.
                int[] slot3 = (int[]) (result2[3] = new int[1]);
                ((int[]) slot1)[0] = i;
                ((int[]) slot3)[0] = i & ~0xa | i5 & 0xa;
                result2[2] = null;
                // Seeded from free memory, combined with i and i1, and finished by the shared
                // xorshift steps.
                int i8 = ~((int) Runtime.getRuntime().freeMemory() | 0x1db4e5b4);
                int i9 = (0xf393272f | i8) * -658 + 811343575 + (i8 | 0xe203020b) * 658;
                int i10 = i9 * 382;
                int i11 = (~0x17bf & i10) + (i10 | 0xffffe840);
                int i12 = (i9 ^ i | i9 & i | 0xffffffef) * -381;
                int i13 = (i11 & i12) + (i12 | i11);
                int i14 = ~i9;
                int i15 = (~(i7 & i9 | i7 ^ i9) | ~(~0x10 & i14 | 0xffffffef ^ i14) | ~(i9 | 0x10)) * 381;
                int i16 = (i13 ^ i15) + ((i15 & i13) << 1);
                int i17 = ~(0xffffffef | i9) * 381;
                int i18 = -(-((i16 ^ i17) + ((i17 & i16) << 1)));
                int i19 = (i1 & i18) + (i18 | i1);
                int i20 = i19 << 13;
                int i21 = i20 & ~i19 | ~i20 & i19;
                int i22 = i21 >>> 17;
                int i23 = (i21 | i22) & ~(i21 & i22);
                int i24 = i23 << 5;
                ((int[]) result2[0])[0] = ~i23 & i24 | ~i24 & i23;
            } else {
                result2 = new Object[4];
                result2[0] = new int[1];
                int[] slot1 = (int[]) (result2[1] = new int[1]);
                int[] slot3 = (int[]) (result2[3] = new int[1]);
                ((int[]) slot1)[0] = i;
                ((int[]) slot3)[0] = i;
                // Tag equals i, so probing continues to the file checks.
                result2[2] = null;
                // Seeded from the uid and an opaque value, mixed with i1, then finished by the
                // xorshift steps.
                int myUid = android.os.Process.myUid();
                int i7 = ~myUid;
                int i8 = (~(0xa595590 | i7) | ~(myUid | 0x1635fde0)) * 959 + 80101469
                        + (~(myUid | 0xa595590) | ~(i7 | 0x1635fde0)) * 959;
                int opaque = OpaqueValues.Source.get();
                int i9 = ~i8;
                int i10 = ~i1;
                int i11 = ~(i9 & i10 | i9 ^ i10);
                int i12 = ~i1;
                int i13 = ~opaque;
                int i14 = ~(i13 & i12 | i12 ^ i13);
                int i15 = i8 * -445 + i1 * -445 - ~((i11 & i14 | i11 ^ i14) * 446) - 1;
                int i16 = ~i8;
                int i17 = ~(i16 ^ i1 | i16 & i1);
                int i18 = ~(opaque | (i8 & i10 | i10 ^ i8));
                int i19 = -(-((i18 & i17 | i17 ^ i18) * 446));
                int i20 = ((i15 | i19) << 1) - (i19 ^ i15);
                int i21 = -(-(~(i16 ^ i12 | i16 & i12) * 446));
                int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
                int i23 = i22 << 13;
                int i24 = (i23 | i22) & ~(i22 & i23);
                int i25 = i24 >>> 17;
                int i26 = (i24 | i25) & ~(i24 & i25);
                int i27 = i26 << 5;
                ((int[]) result2[0])[0] = (i26 | i27) & ~(i26 & i27);
            }
            // As after the first stage, a changed tag ends the probe here with result2.
            if (i != ((int[]) result2[3])[0]) {
                stateIndex = (stateCounter + 67) % 128;
                return result2;
            }
            String s;
            // First file stage: s keeps the file's first line only when the file is readable, the
            // line differs from the decoded expected text and both closes succeed; every other
            // case, including an empty file whose null line makes equals throw, ends with s =
            // null.
            firstRead: {
                noFirstLine: {
                    firstFailed: {
                        Exception e;
                        Reader fileReader;
                        BufferedReader bufferedReader;
                        try {
                            int mode = View.MeasureSpec.getMode(0);
                            char c = (char) (52156 - TextUtils.lastIndexOf("", '0'));
                            Object[] out = new Object[1];
                            decryptStringWithKey("", mode, "",
                                    "",
                                    c, out);
                            File file = new File((String) out[0]);
                            // An unreadable file is not an error here; it only means no line is
                            // kept.
                            if (!file.canRead()) {
                                break noFirstLine;
                            }
                            fileReader = new FileReader(file);
                            bufferedReader = new BufferedReader(fileReader);
                            boolean equals;
                            try {
                                s = bufferedReader.readLine();
                                int rgb = Color.rgb(0, 0, 0);
                                int i7 = ((0x71fe9017 & rgb) << 1) + (rgb ^ 0x71fe9017);
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                int i8 = trimmedLength ^ 0xfc01 | trimmedLength & 0xfc01;
                                int i9 = ~i;
                                int i10 = trimmedLength * 370 + 23869810 + (i8 ^ i9 | i9 & i8) * -369;
                                int i11 = ~(~trimmedLength | i5);
                                int i12 = (i11 & 0xfc01 | i11 ^ 0xfc01) * -369;
                                int i13 = (i10 & i12) + (i10 | i12);
                                int i14 = ~(~0xfc01 & trimmedLength | 0xffff03fe ^ trimmedLength);
                                int i15 = ~(trimmedLength | i);
                                int i16 = ~trimmedLength;
                                int i17 = i16 & i5 | i16 ^ i5;
                                int i18 = -(-((~(i17 & 0xfc01 | i17 ^ 0xfc01) | (i14 ^ i15 | i14 & i15)) * 369));
                                Object[] out2 = new Object[1];
                                // The expected text is decoded with a key computed from i and
                                // fixed platform values, just as the path was.
                                decryptStringWithKey("", i7, "", "",
                                        (char) ((i13 ^ i18) + ((i18 & i13) << 1)), out2);
                                equals = s.equals((String) out2[0]);
                            } catch (Throwable e1) {
                                // On any failure after opening, both readers are closed before the
                                // error reaches the outer handler, which discards s.
                                fileReader.close();
                                bufferedReader.close();
                                throw e1;
                            }
                            // A line equal to the expected text is treated like no line: the
                            // readers are closed and s becomes null.
                            if (equals) {
                                fileReader.close();
                                bufferedReader.close();
                                break noFirstLine;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            break firstFailed;
                        }
                        // Reaching here means the line differs; it stays in s once the readers
                        // close, and a failed close instead sends control to s = null.
                        int current = DeviceIntegrityChecker.stateIndex;
                        stateCounter = (((current | 0x75) << 1) - (current ^ 0x75)) % 128;
                        try {
                            fileReader.close();
                            bufferedReader.close();
                            break firstRead;
                        } catch (Exception e1) {
                            e = e1;
                        }
                    }
                }
                s = null;
            }
            boolean equals;
            // Second file stage: a readable file counts as a match only when its first line equals
            // the decoded text; an empty file or any exception gives false.
            secondDone: {
                secondFailed: {
                    try {
                        int i7 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                        char c = (char) (TextUtils.indexOf("", "", 0, 0) + 44813);
                        Object[] out = new Object[1];
                        decryptStringWithKey("", (i7 ^ 0x95853a59) + ((i7 & 0x95853a59) << 1),
                                "",
                                "",
                                c, out);
                        File file = new File((String) out[0]);
                        // When the file cannot be read, control drops past this block to the
                        // counter update below instead of reading.
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String s1 = bufferedReader.readLine();
                                int threadPriority = android.os.Process.getThreadPriority(0);
                                int opaque = OpaqueValues.Source.get();
                                int i8 = threadPriority * -864;
                                int i9 = (0x43a8 & i8) + (i8 | 0x43a8);
                                int i10 = ~threadPriority;
                                int i11 = ~opaque;
                                int i12 = ~(~0x14 & i11 | 0xffffffeb ^ i11);
                                int i13 = (i12 & i10 | i10 ^ i12) * -865;
                                int i14 = (i9 ^ i13) + ((i13 & i9) << 1) - ~(~(opaque | 0x14) * 865) - 1;
                                int i15 = ~(i10 & i11 | i10 ^ i11);
                                int i16 = ~opaque;
                                int i17 = ~(i16 & 0x14 | i16 ^ 0x14);
                                int i18 = (i15 & i17 | i15 ^ i17) * 865;
                                int i19 = -((i14 ^ i18) + ((i18 & i14) << 1) >> 6);
                                int opaque2 = OpaqueValues.Source.get();
                                int i20 = i19 * 934;
                                int i21 = (i20 & 0x2069ef70) + (i20 | 0x2069ef70);
                                int i22 = ~i19;
                                int i23 = ~opaque2;
                                int i24 = -(-((~(i22 & i23 | i22 ^ i23) | 0x644ad37b) * -933));
                                int i25 = ((i21 | i24) << 1) - (i24 ^ i21);
                                int i26 = ~(i23 | 0x644ad37b);
                                int i27 = ~(0x644ad37b & i19 | 0x644ad37b ^ i19);
                                int i28 = (i26 & i27 | i26 ^ i27) * 933;
                                int i29 = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int i30 = i29 * 69;
                                int i31 = ~(~i29 | 0xffff8937 | i5) | ~(i29 | 0x76c8);
                                int i32 = ~(i | 0x76c8);
                                int i33 = ((i30 | 0xffe0e9a8) << 1) - (i30 ^ 0xffe0e9a8)
                                        - ~-(-((i31 ^ i32 | i31 & i32) * -68)) - 1;
                                int i34 = ~i29;
                                int i35 = ~(i34 | i5 | 0x76c8) * -68;
                                int i36 = (i33 & i35) + (i35 | i33);
                                int i37 = ~(0xffff8937 ^ i5 | ~0x76c8 & i5);
                                int i38 = -(-((i34 & i37 | i34 ^ i37) * 68));
                                Object[] out2 = new Object[1];
                                decryptStringWithKey("",
                                        (i25 ^ i28) + ((i28 & i25) << 1) - ~-(-(~(i19 | 0x9bb52c84) * 933)) - 1,
                                        "", "", (char) ((i36 ^ i38) + ((i38 & i36) << 1)),
                                        out2);
                                equals = s1.equals((String) out2[0]);
                            } finally {
                                // Closing in finally releases the file whether the comparison
                                // succeeded or threw, before any error reaches the handler.
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break secondDone;
                        }
                    } catch (Exception e) {
                        break secondFailed;
                    }
                    // For an unreadable file the outcome depends on the parity of stateIndex + 37:
                    // an even sum counts as a match and an odd sum as no match, so stateIndex 1
                    // gives 38 and a match.
                    int i7 = stateIndex + 37;
                    stateCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        equals = true;
                        break secondDone;
                    }
                }
                equals = false;
            }
            // The third file is consulted only after the second stage reported a match.
            if (equals) {
                boolean equals1;
                thirdDone: {
                    thirdFailed: {
                        try {
                            // Its path and expected line are decoded the same way, and reading,
                            // closing and failure handling follow the second stage, except that an
                            // unreadable file always gives false.
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int i7 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                            char c = (char) Color.blue(0);
                            Object[] out = new Object[1];
                            decryptStringWithKey("", i7, "",
                                    "",
                                    c, out);
                            File file = new File((String) out[0]);
                            if (file.canRead()) {
                                Reader fileReader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(fileReader);
                                try {
                                    String s1 = bufferedReader.readLine();
                                    int i8 = -1682625405 - ~-Color.alpha(0);
                                    int defaultSize = View.getDefaultSize(0, 0);
                                    Object[] out2 = new Object[1];
                                    decryptStringWithKey("", i8, "", "",
                                            (char) (((defaultSize | 0x76c8) << 1) - (defaultSize ^ 0x76c8)), out2);
                                    equals1 = s1.equals((String) out2[0]);
                                } finally {
                                    fileReader.close();
                                    bufferedReader.close();
                                }
                                break thirdDone;
                            }
                        } catch (Exception e) {
                            break thirdFailed;
                        }
                        // Reached when the third file cannot be read; the opaque value is fetched
                        // and dropped before equals1 is set to false.
                        OpaqueValues.Source.get();
                    }
                    equals1 = false;
                }
                // Success needs both the third match and a first-file line kept in s; the result
                // carries that line in slot 2.
                if (equals1 && s != null) {
                    stateIndex = (stateCounter + 5) % 128;
                    Object[] result3 = new Object[4];
                    result3[0] = new int[1];
                    int[] slot1 = (int[]) (result3[1] = new int[1]);
                    // The tag i & ~0x14 | ~i & 0x14 flips bits 2 and 4, giving i ^ 0x14: input 0
                    // gives 20.
                    int[] slot3 = (int[]) (result3[3] = new int[1]);
                    ((int[]) slot1)[0] = i;
                    ((int[]) slot3)[0] = i & ~0x14 | i5 & 0x14;
                    result3[2] = s;
                    // This hash starts from a constant combined with i, mixes in an opaque value
                    // and i1, then applies the xorshift steps.
                    int i7 = -8163290 + (~(0xc9f60cdc | i5) | 0xd5d2b52c) * 519
                            + (~(0xddf6bdfc | i5) | ~(0xf7dbf72f | i)) * -519 + (~(i | 0xd5d2b52c) | 0x3609f323) * 519;
                    int opaque = OpaqueValues.Source.get();
                    int i8 = 14479 - ~-(-(i7 * -903));
                    int i9 = ~(0xffffffef | opaque);
                    int i10 = ~opaque;
                    int i11 = ~(i10 | i7);
                    int i12 = (i9 & i11 | i9 ^ i11) * -1808;
                    int i13 = (i8 & i12) + (i8 | i12);
                    int i14 = ~i7;
                    int i15 = ~(~0x10 & i14 | 0xffffffef ^ i14 | opaque);
                    int i16 = i10 | 0x10;
                    int i17 = ~(i16 & i7 | i16 ^ i7);
                    int i18 = (i15 & i17 | i15 ^ i17) * 904;
                    int i19 = (i13 ^ i18) + ((i18 & i13) << 1);
                    int i20 = ~(0xffffffef | i7);
                    int i21 = ~i7;
                    int i22 = ~(i21 & opaque | i21 ^ opaque);
                    int i23 = i20 & i22 | i20 ^ i22;
                    int i24 = ~opaque;
                    int i25 = ~(i24 & 0x10 | i24 ^ 0x10);
                    int i26 = -(-((i25 & i23 | i23 ^ i25) * 904));
                    int i27 = -(-(((i19 | i26) << 1) - (i26 ^ i19)));
                    int i28 = (i1 & i27) + (i27 | i1);
                    int i29 = i28 << 13 ^ i28;
                    int i30 = i29 >>> 17;
                    int i31 = ~i29 & i30 | ~i30 & i29;
                    ((int[]) result3[0])[0] = i31 ^ i31 << 5;
                    return result3;
                }
            }
            // Default result when neither the long check nor the file checks fired: tag equals i
            // and slot 2 is null, which tells the caller no step matched.
            Object[] result4 = new Object[4];
            int[] slot0 = (int[]) (result4[0] = new int[1]);
            int[] slot1 = (int[]) (result4[1] = new int[1]);
            int[] slot3 = (int[]) (result4[3] = new int[1]);
            ((int[]) slot1)[0] = i;
            ((int[]) slot3)[0] = i;
            result4[2] = null;
            // Hash from i and i1 only, with no platform input, so equal arguments always give the
            // same hash on this path.
            int i7 = -(-(-626305143 + (~(0xf34faab5 | i) | 0x90044a | ~(0xff2c5305 | i)) * -754
                    + (~(i | 0xff6ffbb5) | ~(0xffbc574f | i5)) * -754 + (0xf34faab5 | i5) * 754));
            int i8 = (i1 & i7) + (i7 | i1);
            int i9 = i8 << 13;
            int i10 = i9 & ~i8 | ~i9 & i8;
            int i11 = i10 >>> 17;
            int i12 = ~i10 & i11 | ~i11 & i10;
            int i13 = i12 << 5;
            ((int[]) slot0)[0] = (i12 | i13) & ~(i12 & i13);
            return result4;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the decryptKeyA table into objArr[0].
    private static void decryptStringA(int i, byte b, short s, Object[] objArr) {
        // Derives the start value 99 - 2s, the table offset 4b + 4 and the output length 4i + 4,
        // so i = 0 gives 4 bytes and i = 1 gives 8.
        int i1 = 99 - s * 2;
        byte[] bArr = decryptKeyA;
        int i2 = b * 4 + 4;
        int i3 = i * 4 + 4;
        byte[] bArr2 = new byte[i3];
        decode: {
            int i4;
            int i5;
            // Without a table the length stands in for the start value and the table offset for
            // the first difference.
            if (bArr == null) {
                i1 = i3;
                i4 = i2;
                i5 = 0;
            } else {
                // With a table the start value is stored as byte 0 before any table entry is read.
                int i6 = 0;
                i5 = i6 + 1;
                bArr2[i6] = (byte) i1;
                if (i5 == i3) {
                    break decode;
                }
                i4 = bArr[i2];
            }
            // Each further byte is the previous one plus the next table entry plus 6, wrapped to a
            // byte: start 99 with entries 1 and 2 gives 99, 106, 114.
            while (true) {
                i2++;
                i1 = i1 + i4 + 6;
                int i6 = i5;
                i5 = i6 + 1;
                bArr2[i6] = (byte) i1;
                if (i5 == i3) {
                    break;
                }
                i4 = bArr[i2];
            }
        }
        // Same zero-high-byte mapping as decodeKeyString, returned through the one-element array.
        objArr[0] = new String(bArr2, 0);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes unchanged; callers write
        // throw rethrow(e) so the compiler sees the branch end, though the method itself never
        // returns.
        throw (T) thrown;
    }
}
