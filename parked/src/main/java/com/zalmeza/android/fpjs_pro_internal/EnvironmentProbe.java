/*
 * Computes a four-slot result for a probe. probeEnvironment inspects the given Context and process
 * state through reflection, sorts the state into one of several cases, and for each case builds an
 * Object[4] holding a mixed hash, the caller's key, a null slot and a marker int. The class,
 * method and field names it reflects on come from decryptString, decodeName and decodeLiteral,
 * which rebuild text from the static tables and charTable that the static initializer fills when
 * the class loads. Reflective members are fetched by int key from MemberCache and resolved on a
 * miss. The static counters are shared by every call and stepped modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The instance side only forwards constructor arguments to BaseProbe; all probing work is static
 * and shares the class-level tables and counters below.
 */
public final class EnvironmentProbe extends BaseProbe {
    private static int tableBSeed;
    /**
     * Step counters kept in 0..127 by % 128; probeEnvironment sets one from the other plus a
     * constant at nearly every branch and tests the parity of some derived values.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Second pair of step counters, used the same way by decryptString; cursorB is only read after
     * class load, so each update writes cursorA from cursorB plus a constant.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * Byte table read by decodeName: after the first output byte, each table byte is subtracted,
     * together with 23, from the running value.
     */
    private static byte[] tableA = null;

    /**
     * Added to small constants to form the seeds that decryptString passes to decodeLiteral.
     */
    private static int tableCSeed;
    /**
     * Byte table read by decodeLiteral, whose bytes are added to the running value.
     */
    private static byte[] tableC = null;
    /**
     * Source characters for decryptString; each one is remapped through a resolved method before a
     * slice is copied out.
     */
    private static char[] charTable;

    /**
     * Called from the static initializer, so decodeLiteral sees a non-null table once the class
     * has loaded.
     */
    static void initTableC() {
        tableC = new byte[]{};
        tableCSeed = 16;
    }

    /**
     * Called from the static initializer, so decodeName sees a non-null table once the class has
     * loaded.
     */
    static void initTableA() {
        tableA = new byte[]{};
        tableBSeed = 238;
    }

    static {
        // The JVM runs this block once, during class initialization and before any static method
        // here can run, so the tables and charTable are in place before any decoder reads them.
        tableCSeed = 0;
        initTableC();
        cursorA = 0;
        cursorB = 1;
        initTableA();
        counterA = 0;
        counterB = 1;
        String str = "";
        // charTable is built from a string literal and is the dictionary that decryptString remaps
        // whenever it is non-null.
        char[] charTable =
                str.toCharArray();
        EnvironmentProbe.charTable = charTable;
    }

    /**
     * Builds a string of 1 - 2 * offset bytes. The first byte is 122 - 3 * seed, and each later
     * byte adds the next tableC byte, reading from index 4 * count + 4 onward. Every call in this
     * class passes offset 0, so the length is 1 and the method returns after the first write
     * without reading tableC. The String(byte[], int) constructor sets each char's high byte to 0
     * and its low byte to the stored byte. An offset above 0 gives a negative length, and new
     * byte[] throws.
     */
    private static String decodeLiteral(byte seed, int offset, int count) {
        int len = 1 - 2 * offset;
        int base = 122 - 3 * seed;
        byte[] table =
                EnvironmentProbe.tableC;
        int idx = 4 * count + 4;
        byte[] result = new byte[len];
        int i;
        // Without a table, the start value becomes the length plus the start index, and the index
        // moves one ahead.
        if (table == null) {
            int prevIdx = idx;
            i = 0;
            idx++;
            base = len + prevIdx;
        } else {
            i = 0;
        }
        // The length check comes after the write and before the read, so a string of length n
        // reads exactly n - 1 table bytes.
        while (true) {
            result[i] =
                    (byte) base;
            if (++i == len) {
                return new String(
                        result,
                        0);
            }
            byte val =
                    table[idx];
            idx++;
            base =
                    base + val;
        }
    }

    /**
     * Writes into out[0] a string of size + 1 bytes. The first byte is 100 - bias, and each later
     * byte is the previous value minus the next tableA byte minus 23, reading from index 20 -
     * seed. For example, the call with seed 16, size 9 and bias 9 & 7 = 1 yields 10 bytes,
     * starting at 99 and reading tableA[4] through tableA[12]. The result goes through an out
     * array, the same way decryptString reports its result.
     */
    private static void decodeName(int seed, byte size, byte bias, Object[] out) {
        int base = 100 - bias;
        int len = size + 1;
        byte[] table =
                EnvironmentProbe.tableA;
        int idx = 20 - seed;
        byte[] result = new byte[len];
        int i;
        // Without a table, the start value becomes len - idx - 23, and the index moves one ahead.
        if (table == null) {
            int skipped = len + -idx;
            idx++;
            base = skipped - 23;
            i = 0;
        } else {
            i = 0;
        }
        // As in decodeLiteral, the final byte is written before the exit check, so size + 1 bytes
        // need only size table reads.
        while (true) {
            int next = i + 1;
            result[i] =
                    (byte) base;
            if (next == len) {
                out[0] =
                        new String(
                                result,
                                0);
                return;
            }
            byte val =
                    table[idx];
            idx++;
            base =
                    base + -val - 23;
            i = next;
        }
    }

    /**
     * Passes a value taken from Slots.ENTRIES.INSTANCE, the optional string and the inputs
     * provider up to BaseProbe; no static state of this class is touched.
     */
    public EnvironmentProbe(
            @Nullable String str, @NotNull BaseProbe.InputsProvider inputsProvider) {
        super(Slots.ENTRIES.INSTANCE.decodeValue(), str, inputsProvider);
    }

    /**
     * Returns {value, key, null, marker}; the marker differs from the key when one of the checks matched.
     */
    public static Object[] probeEnvironment(Context context, int key, int cursorIndex, int salt) {
        // Every Throwable, checked or not, is routed to rethrow at the end, so the method needs no
        // throws clause.
        try {
            // The result stays in 0..127 because every assignment to counterA or counterB is a
            // non-negative sum taken modulo 128.
            int tick = (counterA + 87) % 128;
            counterB = tick;
            // With no Context there is nothing to reflect on. The method returns a result whose
            // marker equals the key, with a hash derived from key and salt alone.
            if (context == null) {
                Object[] nullContextResult = new Object[4];
                // Each numeric slot is a one-element int array; the assignment inside the cast
                // stores the array in the result and also keeps a typed handle for filling it.
                int[] hashSlot = (int[]) (nullContextResult[0] = new int[1]);
                int[] keySlot = (int[]) (nullContextResult[1] = new int[1]);
                int[] checkSlot = (int[]) (nullContextResult[3] = new int[1]);
                keySlot[0] = key;
                checkSlot[0] = key;
                nullContextResult[2] = null;
                int mix4 = ~key;
                // mix5 mixes key with fixed constants. The following lines reduce through
                // identities such as (a & b | a ^ b) == (a | b) and (x - ~y - 1) == (x + y), so
                // the value depends only on key until salt enters at mix16.
                int mix5 = -361792420 + (~(0xfd7a52fe | mix4) | ~(0xbd7ff4f | key)) * -831 + ~(0xfd7efbfe | key) * -1662
                        + (~(0xf6a904b1 | mix4) | ~(0x956fb4e | key) | ~(0x285ad01 | key)) * 831;
                int mix6 = ~mix5;
                int mix7 = ~(mix4 & mix6 | mix6 ^ mix4);
                int mix8 = ~mix5;
                int mix9 = ~mix8;
                int mix10 = mix5 * -97 - ~-(-((mix7 & mix9 | mix7 ^ mix9) * 98)) - 1;
                int mix11 = ~key;
                int mix12 = (mix11 & mix8 | mix8 ^ mix11) * -49;
                int mix13 = ~(key & mix6 | mix6 ^ key);
                int mix14 = ~mix5;
                int mix15 = (mix10 & mix12) + (mix12 | mix10) + (mix13 & mix14 | mix13 ^ mix14) * 49;
                // ((a | b) << 1) - (a ^ b) equals a + b, so mix16 is salt + mix15 with ordinary
                // int wraparound.
                int mix16 = ((salt | mix15) << 1) - (salt ^ mix15);
                // The next steps are the 13, 17, 5 shift xorshift (x ^= x << 13, x ^= x >>> 17, x
                // ^= x << 5), written with (a | b) & ~(a & b) and ~a & b | ~b & a, both of which
                // equal a ^ b.
                int mix17 = mix16 << 13;
                int mix18 = (mix16 | mix17) & ~(mix16 & mix17);
                int mix19 = mix18 >>> 17;
                int mix20 = ~mix18 & mix19 | ~mix19 & mix18;
                hashSlot[0] = mix20 ^ mix20 << 5;
                tick += 79;
                counterA = tick % 128;
                if (tick % 2 != 0) {
                    throw null;
                }
                return nullContextResult;
            }
            // (t ^ 0xd) + ((t & 0xd) << 1) equals t + 13, so this sets counterA to (tick + 13) %
            // 128.
            counterA = ((tick ^ 0xd) + ((tick & 0xd) << 1)) % 128;
            Object target;
            // Resolves a class and a no-argument method whose names come from decryptString, then
            // calls the method on the Context. Its return value is the object whose int field is
            // tested below.
            try {
                int[] classKey = {};
                Object[] className = new Object[1];
                decryptString("", classKey,
                        true, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                int[] methodKey = {};
                Object[] methodName = new Object[1];
                decryptString("", methodKey, false, methodName);
                target = targetClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A second decrypted class name and field name select a public int field, which is
            // read from the target object; the bit with value 2 decides the branch.
            int[] ownerKey = {};
            Object[] ownerName = new Object[1];
            decryptString("",
                    ownerKey, true, ownerName);
            Class<?> fieldOwner = Class.forName((String) ownerName[0]);
            int[] fieldKey = {};
            Object[] fieldName = new Object[1];
            decryptString("", fieldKey, false, fieldName);
            Object[] result;
            if ((fieldOwner.getField((String) fieldName[0]).getInt(target) & 2) != 0) {
                counterB = (counterA + 107) % 128;
                result = new Object[4];
                result[0] = new int[1];
                int[] keySlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                keySlot[0] = key;
                // ~(key & 1) & (key | 1) is key ^ 1, so the marker differs from the key in its
                // lowest bit and the early return below fires.
                checkSlot[0] = ~(key & 1) & (key | 1);
                result[2] = null;
                // In this branch the hash starts from a fresh Random value, so it can differ
                // between calls even for the same key and salt.
                int mix4 = ~new Random().nextInt();
                int mix5 = -2059161721 + (~(mix4 | 0x2cafaa7b) | ~(0xdf73fdf4 | mix4)) * -184
                        + (0xc002860 | ~(0xd373d594 | mix4) | ~(0x20af821b | mix4)) * 184 - 428084280;
                // (m & 0x10) + (m | 0x10) equals m + 16.
                int mix6 = (mix5 & 0x10) + (mix5 | 0x10);
                int mix7 = mix6 * 302;
                int mix8 = salt * 603;
                int mix9 = ~mix6;
                int mix10 = ~key;
                int mix11 = ~(mix9 ^ mix10 | mix9 & mix10);
                int mix12 = ~mix6;
                int mix13 = ~salt;
                int mix14 = mix6 & mix10 | mix10 ^ mix6;
                int mix15 = ~key;
                int mix16 = (mix7 & mix8) + (mix7 | mix8) - ~-(-((salt ^ mix11 | mix11 & salt) * -602)) - 1
                        - ~-(-((~(mix14 & salt | mix14 ^ salt) | (~(mix12 ^ mix13 | mix13 & mix12) | ~(mix12 ^ key | mix12 & key))) * -301)) - 1
                        - ~-(-(~(mix15 & salt | mix15 ^ salt) * 301)) - 1;
                // Same 13, 17, 5 xorshift finish as the other branches, here written with plain ^.
                int mix17 = mix16 << 13 ^ mix16;
                int mix18 = mix17 ^ mix17 >>> 17;
                int mix19 = mix18 << 5;
                ((int[]) result[0])[0] = ~mix18 & mix19 | ~mix19 & mix18;
                counterB = (counterA + 59) % 128;
            } else {
                // When the bit is clear, the marker stays equal to the key, and the hash starts
                // from Runtime.maxMemory truncated to int.
                int current = counterA;
                // (c ^ 0x63) + ((c & 0x63) << 1) is c + 99.
                counterB = ((current ^ 0x63) + ((current & 0x63) << 1)) % 128;
                result = new Object[4];
                result[0] = new int[1];
                int[] keySlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                keySlot[0] = key;
                checkSlot[0] = key;
                result[2] = null;
                int mix4 = (int) Runtime.getRuntime().maxMemory();
                int mix5 = ~mix4;
                int mix6 = -(-(-711299636 + (~(0x284fa1b6 | mix5) | ~(0xf7bc5e4f | mix4)) * -831 + ~(0x3c6febb6 | mix4) * -1662
                        + (~(mix4 | 0xd7b05e49) | (~(mix5 | 0xcbd3b5f9) | ~(0x342c4a06 | mix4))) * 831));
                // (salt & m) + (m | salt) is salt + m.
                int mix7 = (salt & mix6) + (mix6 | salt);
                int mix8 = mix7 << 13;
                int mix9 = (mix8 | mix7) & ~(mix7 & mix8);
                int mix10 = mix9 >>> 17;
                int mix11 = ~mix9 & mix10 | ~mix10 & mix9;
                int mix12 = mix11 << 5;
                ((int[]) result[0])[0] = (mix11 | mix12) & ~(mix11 & mix12);
            }
            // Only the flag branch changes the marker, so only that branch returns here; in every
            // other case the checks continue.
            if (((int[]) result[3])[0] != key) {
                int currentB = counterB;
                // (b & 0x19) + (b | 0x19) is b + 25.
                counterA = ((currentB & 0x19) + (currentB | 0x19)) % 128;
                return result;
            }
            // A static no-argument method, found by key 53694491 or resolved from a name built by
            // decodeName, supplies the Set that the two field values are checked against.
            Set valueSet;
            try {
                Object member = MemberCache.lookup(53694491);
                if (member == null) {
                    int mix4 = Gravity.getAbsoluteGravity(0, 0) + 52;
                    char tag = (char) (40516 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // (x < 0 ? -1 : x == 0 ? 0 : 1) is the sign of x, so mix5 is 5329, 5330 or
                    // 5331.
                    int mix5 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5330;
                    byte sizeByte = (byte) 9;
                    Object[] decoded = new Object[1];
                    // Size 9 and bias 9 & 7 = 1 make decodeName produce a 10-byte name.
                    decodeName((byte) 16, sizeByte, (byte) (sizeByte & 7), decoded);
                    member = MemberCache.resolve(mix4, tag, mix5, 8058845, false, (String) decoded[0], new Class[0]);
                }
                // invoke with a null receiver calls the method statically; the cast requires the
                // result to be a Set.
                valueSet = (Set) ((Method) member).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The first static field is resolved the same way under key 61390848, and its value is
            // tested against the Set.
            Object fieldMember = MemberCache.lookup(61390848);
            if (fieldMember == null) {
                int mix4 = 52 - KeyEvent.getDeadChar(0, 0);
                char tag = (char) (TextUtils.lastIndexOf("", '0', 0) + 40517);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int mix5 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5330;
                byte sizeByte = (byte) 9;
                Object[] decoded = new Object[1];
                decodeName((byte) 16, sizeByte, (byte) (sizeByte & 7), decoded);
                fieldMember = MemberCache.resolve(mix4, tag, mix5, 14772166, false, (String) decoded[0], null);
            }
            // The labelled block runs the API-level test when either field value is in the Set. A
            // miss on the first field falls through to the second, and only a second miss breaks
            // out past the test.
            checkFields: {
                if (!valueSet.contains(((Field) fieldMember).get(null))) {
                    Object otherField = MemberCache.lookup(-205521176);
                    if (otherField == null) {
                        int mix4 = (ViewConfiguration.getTouchSlop() >> 8) + 52;
                        char tag = (char) (TextUtils.lastIndexOf("", '0', 0) + 40517);
                        int mix5 = 5331 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        byte seedByte = (byte) 7;
                        byte biasByte = (byte) -tableA[10];
                        Object[] decoded = new Object[1];
                        // Seed 7 and size 4 make decodeName build a 5-byte name from tableA,
                        // starting at index 13.
                        decodeName(seedByte, (byte) (seedByte - 3), biasByte, decoded);
                        otherField = MemberCache.resolve(mix4, tag, mix5, -252290770, false, (String) decoded[0], null);
                    }
                    if (!valueSet.contains(((Field) otherField).get(null))) {
                        break checkFields;
                    }
                }
                // On API level 30, with a field value in the Set, the method returns at once. The
                // marker equals the key, and the hash is seeded from Runtime.totalMemory and
                // Slots.Noise.
                if (Build.VERSION.SDK_INT == 30) {
                    int current = counterA;
                    // (c & 0x6d) + (c | 0x6d) is c + 109.
                    counterB = ((current & 0x6d) + (current | 0x6d)) % 128;
                    Object[] sdkResult = new Object[4];
                    sdkResult[0] = new int[1];
                    int[] keySlot = (int[]) (sdkResult[1] = new int[1]);
                    int[] checkSlot = (int[]) (sdkResult[3] = new int[1]);
                    keySlot[0] = key;
                    checkSlot[0] = key;
                    sdkResult[2] = null;
                    int mix4 = ~((int) Runtime.getRuntime().totalMemory() | 0xec516c85);
                    int mix5 = 151361705 + (0xe074c435 | mix4) * -220 + (mix4 | 0x248030) * 220 - 942570510;
                    int noise = Slots.Noise.value();
                    int mix6 = -1 - ~(mix5 * -448);
                    int mix7 = ~(0xffffffff ^ mix5 | mix5);
                    int mix8 = ~mix5;
                    int mix9 = ~(mix8 ^ noise | mix8 & noise);
                    int mix10 = -(-((mix9 & mix7 | mix7 ^ mix9) * 449));
                    // (a ^ b) + ((a & b) << 1) is a + b; mix14 uses the same identity, so it
                    // equals salt + mix11 + mix13.
                    int mix11 = (mix6 ^ mix10) + ((mix6 & mix10) << 1) - ~(~(0xffffffff ^ mix5 | mix5) * -1347) - 1;
                    int mix12 = ~noise;
                    int mix13 = -(-((~(mix12 & mix8 | mix8 ^ mix12) | mix7) * 449));
                    int mix14 = salt + ((mix11 ^ mix13) + ((mix13 & mix11) << 1));
                    int mix15 = mix14 << 13;
                    int mix16 = (mix14 | mix15) & ~(mix14 & mix15);
                    int mix17 = mix16 >>> 17;
                    int mix18 = (mix16 | mix17) & ~(mix16 & mix17);
                    int mix19 = mix18 << 5;
                    ((int[]) sdkResult[0])[0] = (mix18 | mix19) & ~(mix18 & mix19);
                    int latest = counterA;
                    int mix20 = (latest ^ 0x63) + ((latest & 0x63) << 1);
                    counterB = mix20 % 128;
                    if (mix20 % 2 == 0) {
                        int trap = 88 / 0;
                    }
                    return sdkResult;
                }
            }
            // Bit 0x20 of cursorIndex turns the equality check off; when that bit is set, the
            // method goes straight to the default result.
            if ((cursorIndex & 0x20) == 0) {
                int current = counterA;
                counterB = ((current ^ 0x4d) + ((current & 0x4d) << 1)) % 128;
                boolean equals;
                // Three labelled blocks steer the outcome. Breaking decided keeps the value
                // already in equals, breaking failed sets equals to false, and breaking useLong
                // moves from the API-level choice to the long-valued check.
                decided: {
                    failed: {
                        String lookupName;
                        Exception failure;
                        useLong: {
                            try {
                                // Above API level 33, the check reads a long through a static
                                // method taking a String. At 33 or below, it compares a String
                                // returned by another static method with a decrypted expected
                                // value.
                                if (Build.VERSION.SDK_INT > 33) {
                                    int[] nameKey = {};
                                    Object[] decodedName = new Object[1];
                                    decryptString("",
                                            nameKey, false, decodedName);
                                    lookupName = (String) decodedName[0];
                                    // lookupName carries the decrypted argument into the
                                    // long-valued lookup after the block.
                                    break useLong;
                                }
                                int[] nameKey = {};
                                Object[] decodedName = new Object[1];
                                decryptString("", nameKey, true, decodedName);
                                String queryName = (String) decodedName[0];
                                Object queried;
                                try {
                                    Object[] args = {queryName};
                                    Object getter = MemberCache.lookup(-1718610534);
                                    if (getter == null) {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int mix4 = 51 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        char tag = (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 17035);
                                        int mix5 = Color.green(0) + 6277;
                                        byte seedByte = (byte) 0;
                                        byte sizeByte = seedByte;
                                        Object[] decoded = new Object[1];
                                        decodeName(seedByte, sizeByte, sizeByte, decoded);
                                        getter = MemberCache.resolve(mix4, tag, mix5, -1697009060, false, (String) decoded[0],
                                                new Class[]{String.class});
                                    }
                                    // The decrypted name is passed as the single String argument.
                                    queried = ((Method) getter).invoke(null, args);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                int[] expectedKey = {};
                                Object[] expected = new Object[1];
                                decryptString("", expectedKey, true, expected);
                                // equals comes straight from String.equals. An Exception here,
                                // including the one a null query result raises, makes the outcome
                                // false through the failed block.
                                equals = queried.equals((String) expected[0]);
                            } catch (Exception caught) {
                                failure = caught;
                                break failed;
                            }
                            int latest = counterA;
                            // (l & 0xd) + (l | 0xd) is l + 13.
                            counterB = ((latest & 0xd) + (latest | 0xd)) % 128;
                            break decided;
                        }
                        // The long path resolves a static method taking one String, by key
                        // -1680578461, and unboxes its result as a Long.
                        long longValue;
                        try {
                            Object[] args = {lookupName};
                            Object getter = MemberCache.lookup(-1680578461);
                            if (getter == null) {
                                int mix4 = 52 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                char tag = (char) View.resolveSizeAndState(0, 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                // Sign of the elapsed CPU time, so mix5 is 6119, 6120 or 6121.
                                int mix5 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6120;
                                byte seedByte = (byte) 3;
                                byte sizeByte = seedByte;
                                Object[] decoded = new Object[1];
                                decodeName(seedByte, sizeByte, (byte) (sizeByte - 2), decoded);
                                getter = MemberCache.resolve(mix4, tag, mix5, -1734488155, false, (String) decoded[0],
                                        new Class[]{String.class});
                            }
                            longValue = (Long) ((Method) getter).invoke(null, args);
                        } catch (Throwable caught) {
                            // The nested try turns an Exception cause into the false outcome. A
                            // cause that is an Error is not caught here and leaves through the
                            // outer handler to rethrow.
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Exception rethrown) {
                                failure = rethrown;
                                break failed;
                            }
                        }
                        try {
                            long base = 594274522;
                            long allOnes = -1;
                            long notValue = longValue ^ allOnes;
                            long keyLong = key;
                            long factor = 318;
                            long notKey = keyLong ^ allOnes;
                            // mixed folds longValue and key with fixed constants in 64-bit
                            // arithmetic; x ^ allOnes is ~x.
                            long mixed = 319 * base + -317 * longValue + -318 * (notValue | (base ^ allOnes | keyLong) ^ allOnes)
                                    + ((notValue | keyLong) ^ allOnes | (notKey | base | longValue) ^ allOnes) * factor
                                    + factor * ((notValue | notKey | base) ^ allOnes | allOnes ^ (keyLong | (base | longValue))) + 827481965;
                            int mix4 = (int) SystemClock.uptimeMillis();
                            int mix5 = ~mix4;
                            // Because & binds more loosely than +, mix6 is the high 32 bits of
                            // mixed ANDed with the whole sum that follows, and that sum depends on
                            // uptimeMillis.
                            int mix6 = (int) (mixed >> 32) & 501358106 + (~(0xe372c1d1 | mix5) | 0x180d162c) * 168
                                    + ~(0xe7f2e9d3 | mix4) * 168
                                    + (~(mix4 | 0xfb7fd7fd) | (~(mix5 | 0xc6e2e883) | 0x21100150)) * 168;
                            int mix7 = ~(~(int) SystemClock.uptimeMillis() | 0x264edc8c);
                            // In the same way, mix8 is the low 32 bits of mixed ANDed with a sum
                            // built from uptimeMillis.
                            int mix8 = (int) mixed & (0x22481004 | mix7) * -374 - 575782531 + (mix7 | 0x406cc88) * 374;
                            // (a & b | a ^ b) is a | b, so the long check passes only when the OR
                            // of the two masked halves is exactly 1.
                            if ((mix6 & mix8 | mix6 ^ mix8) == 1) {
                                equals = true;
                                break decided;
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        int latest = counterA;
                        // (l ^ 0x65) + ((l & 0x65) << 1) is l + 101, taken modulo 128.
                        counterB = ((latest ^ 0x65) + ((latest & 0x65) << 1)) % 128;
                        equals = false;
                        break decided;
                    }
                    // Reached only by breaking failed, so a caught failure in either check counts
                    // as not equal.
                    equals = false;
                }
                // A positive check returns a result whose marker is key ^ 0xa, which always
                // differs from the key.
                if (equals) {
                    int currentB = counterB;
                    // ((b | 7) << 1) - (b ^ 7) is b + 7.
                    counterA = (((currentB | 7) << 1) - (currentB ^ 7)) % 128;
                    Object[] matchResult = new Object[4];
                    matchResult[0] = new int[1];
                    int[] keySlot = (int[]) (matchResult[1] = new int[1]);
                    int[] checkSlot = (int[]) (matchResult[3] = new int[1]);
                    keySlot[0] = key;
                    // ~(key & 0xa) & (key | 0xa) is key ^ 0xa; for key 5, the marker is 15.
                    checkSlot[0] = ~(key & 0xa) & (key | 0xa);
                    matchResult[2] = null;
                    int mix4 = ~key;
                    // mix5 through mix39 mix key, salt and Slots.Noise with constants. Sums appear
                    // as (a ^ b) + ((a & b) << 1) and ((a | b) << 1) - (a ^ b), both of which
                    // equal a + b.
                    int mix5 = 818408061 + (~(0x6202a03 | mix4) | ~(0xee032dac | key)) * -370
                            + (~(0x6202a03 | key) | ~(0xee032dac | mix4) | 0x6002800) * -370 - 1405497344;
                    int noise = Slots.Noise.value();
                    int mix6 = mix5 * 46;
                    int mix7 = ~mix5;
                    int mix8 = ~noise;
                    int mix9 = ((0x2e0 | mix6) << 1) - (mix6 ^ 0x2e0) + (~(mix8 & mix7 | mix7 ^ mix8) | 0x10) * -90;
                    int mix10 = ~(mix7 & noise | mix7 ^ noise);
                    int mix11 = ~(mix5 ^ 0x10 | mix5 & 0x10);
                    int mix12 = (mix10 & mix11 | mix10 ^ mix11) * -45;
                    int mix13 = (mix9 ^ mix12) + ((mix12 & mix9) << 1);
                    int mix14 = ~mix5;
                    int mix15 = ~(~0x10 & noise | 0xffffffef ^ noise);
                    int mix16 = mix14 & mix15 | mix14 ^ mix15;
                    int mix17 = ~noise;
                    int mix18 = ~(mix17 & 0x10 | mix17 ^ 0x10);
                    int mix19 = -(-((mix18 & mix16 | mix16 ^ mix18) * 45));
                    int mix20 = (mix13 ^ mix19) + ((mix19 & mix13) << 1);
                    int mix21 = ~mix20;
                    int mix22 = ~(mix21 ^ key | mix21 & key);
                    int mix23 = ~key;
                    int mix24 = ~(mix23 ^ salt | mix23 & salt);
                    int mix25 = mix20 * 905 - ~(salt * -903) - 1 + (mix22 & mix24 | mix22 ^ mix24) * -1808;
                    int mix26 = ~salt;
                    int mix27 = mix26 & mix21 | mix21 ^ mix26;
                    int mix28 = ~(mix27 & key | mix27 ^ key);
                    int mix29 = mix4 & mix20 | mix4 ^ mix20;
                    int mix30 = ~(mix29 & salt | mix29 ^ salt);
                    int mix31 = (mix30 & mix28 | mix28 ^ mix30) * 904;
                    int mix32 = ((mix25 | mix31) << 1) - (mix31 ^ mix25);
                    int mix33 = ~(mix21 ^ salt | mix21 & salt);
                    int mix34 = ~salt;
                    int mix35 = ~(key & mix34 | mix34 ^ key);
                    int mix36 = mix33 & mix35 | mix33 ^ mix35;
                    int mix37 = ~(mix23 ^ mix20 | mix23 & mix20);
                    int mix38 = -(-((mix36 & mix37 | mix36 ^ mix37) * 904));
                    int mix39 = ((mix32 | mix38) << 1) - (mix38 ^ mix32);
                    // The 13, 17, 5 xorshift finish produces the stored hash.
                    int mix40 = mix39 << 13;
                    int mix41 = (mix40 | mix39) & ~(mix39 & mix40);
                    int mix42 = mix41 >>> 17;
                    int mix43 = ~mix41 & mix42 | ~mix42 & mix41;
                    int mix44 = mix43 << 5;
                    ((int[]) matchResult[0])[0] = ~mix43 & mix44 | ~mix44 & mix43;
                    counterA = (counterB + 93) % 128;
                    return matchResult;
                }
            }
            // Default outcome: no check matched, so the marker equals the key, and the hash is
            // seeded from Runtime.freeMemory and Slots.Noise.
            Object[] defaultResult = new Object[4];
            defaultResult[0] = new int[1];
            int[] keySlot = (int[]) (defaultResult[1] = new int[1]);
            int[] checkSlot = (int[]) (defaultResult[3] = new int[1]);
            keySlot[0] = key;
            checkSlot[0] = key;
            defaultResult[2] = null;
            int mix4 = (int) Runtime.getRuntime().freeMemory();
            int mix5 = ~mix4;
            int mix6 = 1306699857 + (~(0xb729a14 | mix5) | 0x8042b) * -108
                    + (~(mix5 | 0x6a0e3b) | (~(0xff95f1c4 | mix4) | 0xb109004)) * 54 + (mix4 | 0xb109004) * 54;
            int noise = Slots.Noise.value();
            int mix7 = ~mix6;
            // -1 - ~y equals y, and x - ~y - 1 equals x + y, so mix8 reduces to mix6 * -375 +
            // (mix7 | noise) * 376.
            int mix8 = -1 - ~-(-(mix6 * -375)) - ~-(-((mix7 & noise | noise ^ mix7) * 376)) - 1;
            // ~~noise is noise itself.
            int mix9 = ~~noise;
            int mix10 = ~mix6;
            int mix11 = -(-((mix9 & mix10 | mix9 ^ mix10) * -376));
            // ~(n | ~n) is 0 for every n, so mix12 is 0 and (mix12 & mix6 | mix6 ^ mix12) is just
            // mix6.
            int mix12 = ~(noise | 0xffffffff ^ noise);
            int mix13 = ((mix8 | mix11) << 1) - (mix11 ^ mix8) - ~-(-((mix12 & mix6 | mix6 ^ mix12) * 376)) - 1;
            // Adds salt to mix13, then applies the 13, 17, 5 xorshift.
            int mix14 = (salt ^ mix13) + ((salt & mix13) << 1);
            int mix15 = mix14 << 13;
            int mix16 = (mix14 | mix15) & ~(mix14 & mix15);
            int mix17 = mix16 ^ mix16 >>> 17;
            int mix18 = mix17 << 5;
            ((int[]) defaultResult[0])[0] = ~mix17 & mix18 | ~mix18 & mix17;
            int current = counterA;
            int mix19 = (current ^ 0x4f) + ((current & 0x4f) << 1);
            counterB = mix19 % 128;
            if (mix19 % 2 == 0) {
                throw null;
            }
            return defaultResult;
        } catch (Throwable cause134) {
            throw rethrow(cause134);
        }
    }

    /**
     * Decodes the obfuscated string described by cfgArr and stores it in out[0].
     */
    private static void decryptString(String input, int[] cfgArr, boolean prepared, Object[] out) {
        // All failures, including those of the reflective calls, are routed to rethrow, unwrapped
        // to their cause where they have one.
        try {
            // A null input leaves raw null, and that later skips the per-character combining loop.
            Object raw = input;
            int i2 = cursorB + 57;
            cursorA = i2 % 128;
            if (i2 % 2 != 0) {
                int trap = 67 / 0;
                if (input != null) {
                    raw = input.getBytes("");
                }
            } else if (input != null) {
                raw = input.getBytes("");
            }
            byte[] local = (byte[]) raw;
            Cursor cursor = new Cursor();
            // cfgArr must hold four ints: the start offset into the remapped dictionary, the
            // number of characters to take, the amount subtracted from each character, and the
            // rotation length.
            int limit = cfgArr[0];
            int copyStart = cfgArr[1];
            int shiftStart = cfgArr[2];
            int shiftLen = cfgArr[3];
            char[] dictionary = EnvironmentProbe.charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // The whole dictionary is remapped char by char, through a static int-to-char
                // method keyed -1783700960, before the slice is taken, so this cost grows with the
                // table size rather than the output length.
                if (dictionary != null) {
                    int i7 = cursorB + 29;
                    cursorA = i7 % 128;
                    int length;
                    char[] mapped;
                    if (i7 % 2 != 0) {
                        length = dictionary.length;
                        mapped = new char[length];
                    } else {
                        length = dictionary.length;
                        mapped = new char[length];
                    }
                    int index = 0;
                    while (index < length) {
                        cursorA = (cursorB + 31) % 128;
                        char source = dictionary[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Object rvClz = MemberCache.lookup(-1783700960);
                            if (rvClz == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                rvClz = MemberCache.resolve(51 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) (TextUtils.indexOf("", '0', 0) + 53199),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 783, -1763228186, false,
                                        "", new Class[]{intType});
                            }
                            // A null or non-Character result fails the cast or the unboxing; like
                            // any failure here, it is stored and handled after the decode block.
                            charValue = (Character) ((Method) rvClz).invoke(null, args);
                        } catch (Throwable cause) {
                            failure = cause;
                            // Breaking decode skips straight to the cause-unwrapping code after
                            // the block.
                            break decode;
                        }
                        mapped[index] = charValue;
                        index++;
                        cursorA = (cursorB + 13) % 128;
                    }
                    dictionary = mapped;
                }
                // Takes copyStart characters starting at index limit; arraycopy throws if limit +
                // copyStart exceeds the dictionary length.
                char[] chunk = new char[copyStart];
                System.arraycopy(dictionary, limit, chunk, 0, copyStart);
                // When flags are present, each output character is computed from the slice
                // character and the previous output character, by one of two static two-int
                // methods chosen by whether the flag byte is 1; local must hold at least copyStart
                // bytes.
                if (local != null) {
                    char[] buffer =
                            new char[copyStart];
                    cursor.index = 0;
                    // prev starts at char 0 for the first position.
                    char prev = '\0';
                    // The loop never advances cursor.index itself. The reflective call at the end
                    // of each pass receives the cursor twice, and progress depends on that call
                    // changing the index.
                    while (true) {
                        int i10 = cursor.index;
                        if (i10 >= copyStart) {
                            chunk =
                                    buffer;
                            break;
                        }
                        if (local[i10] == 1) {
                            char current = chunk[i10];
                            char charValue;
                            try {
                                Object[] args2 = new Object[2];
                                args2[1] = (int) prev;
                                args2[0] = (int) current;
                                Object rvClz = MemberCache.lookup(-675656285);
                                if (rvClz == null) {
                                    int p1 = KeyEvent.keyCodeFromString("") + 52;
                                    char p2 = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 9427);
                                    int p3 = TextUtils.getTrimmedLength("") + 6327;
                                    byte seedByte = (byte) 0;
                                    byte offsetByte = seedByte;
                                    // With offset 0, decodeLiteral returns a one-character name
                                    // derived from the seed.
                                    rvClz = MemberCache.resolve(p1, p2, p3, -722212251, false,
                                            decodeLiteral(seedByte, offsetByte, offsetByte),
                                            new Class[]{intType, intType});
                                }
                                charValue = (Character) ((Method) rvClz).invoke(null, args2);
                            } catch (Throwable cause) {
                                failure = cause;
                                break decode;
                            }
                            buffer[i10] = charValue;
                            cursorA = (cursorB + 93) % 128;
                        } else {
                            char current = chunk[i10];
                            char charValue;
                            try {
                                Object[] args2 = new Object[2];
                                args2[1] = (int) prev;
                                args2[0] = (int) current;
                                Object rvClz = MemberCache.lookup(1928841699);
                                if (rvClz == null) {
                                    int p1 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52;
                                    char p2 = (char) (Color.alpha(0) + 35162);
                                    int p3 = TextUtils.getOffsetAfter("", 0) + 3348;
                                    // tableCSeed + 2 here and tableCSeed + 3 below give the other
                                    // two methods different seeds, and so different one-character
                                    // names.
                                    byte seedByte = (byte) (tableCSeed + 2);
                                    byte offsetByte = (byte) 0;
                                    rvClz = MemberCache.resolve(p1, p2, p3, 1908305445, false,
                                            decodeLiteral(seedByte, offsetByte, offsetByte),
                                            new Class[]{intType, intType});
                                }
                                charValue = (Character) ((Method) rvClz).invoke(null, args2);
                            } catch (Throwable cause) {
                                failure = cause;
                                break decode;
                            }
                            buffer[i10] = charValue;
                        }
                        // prev is read from buffer at the current index before the cursor call,
                        // because that call is what moves the index.
                        prev = buffer[cursor.index];
                        try {
                            Object[] args2 = new Object[2];
                            args2[1] = cursor;
                            args2[0] = cursor;
                            Object clz2 = MemberCache.lookup(780672381);
                            if (clz2 == null) {
                                int q1 = 51 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char q2 = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 51903);
                                int q3 = 4714 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                byte seedByte = (byte) (tableCSeed + 3);
                                byte offsetByte = (byte) 0;
                                clz2 = MemberCache.resolve(q1, q2, q3, 767670971, false,
                                        decodeLiteral(seedByte, offsetByte, offsetByte),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) clz2).invoke(null, args2);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                if (shiftLen > 0) {
                    int i14 = cursorB + 31;
                    cursorA = i14 % 128;
                    if (i14 % 2 != 0) {
                        char[] temp =
                                new char[copyStart];
                        System.arraycopy(chunk, 1, temp, 1, copyStart);
                        System.arraycopy(temp, 0, chunk, copyStart >> shiftLen, shiftLen);
                        System.arraycopy(temp, shiftLen, chunk, 0, copyStart + shiftLen);
                    } else {
                        // Rotates the slice left by shiftLen: the first shiftLen characters move
                        // to the end. For copyStart 5 and shiftLen 2, abcde becomes cdeab.
                        char[] temp =
                                new char[copyStart];
                        System.arraycopy(chunk, 0, temp, 0, copyStart);
                        int split =
                                copyStart - shiftLen;
                        System.arraycopy(temp, 0, chunk, split, shiftLen);
                        System.arraycopy(temp, shiftLen, chunk, 0, split);
                    }
                }
                // prepared reverses the slice, so abc becomes cba.
                if (prepared) {
                    char[] reversed =
                            new char[copyStart];
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        if (position >= copyStart) {
                            break;
                        }
                        reversed[position] = chunk[copyStart - position - 1];
                        position++;
                        cursor.index = position;
                    }
                    chunk =
                            reversed;
                }
                // A positive cfgArr[2] is subtracted from every character; with 3, character 100
                // becomes 97.
                if (shiftStart > 0) {
                    cursor.index = 0;
                    cursorA = (cursorB + 63) % 128;
                    while (true) {
                        int position = cursor.index;
                        if (position >= copyStart) {
                            break;
                        }
                        // The compound assignment narrows back to char and wraps modulo 65536, so
                        // subtracting from a small code point yields a high one.
                        chunk[position] -= cfgArr[2];
                        position++;
                        cursor.index = position;
                    }
                }
                out[0] =
                        new String(chunk);
                return;
            }
            // Reached only through break decode. The stored failure's cause is thrown in its place
            // when it has one, which undoes the InvocationTargetException wrapping.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable cause6) {
            throw rethrow(cause6);
        }
    }

    /**
     * Because T is erased, the cast is unchecked, and the original Throwable, checked or not,
     * leaves unwrapped. The RuntimeException return type lets callers write throw rethrow(e), so
     * the compiler sees that path end; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
