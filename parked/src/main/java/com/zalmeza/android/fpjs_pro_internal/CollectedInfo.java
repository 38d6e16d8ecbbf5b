/*
 * Wraps values from eight injected providers into typed holder objects, with one factory method
 * per holder. Each factory makes a single provider call and builds its holder from the result.
 * Every factory and handler also updates the shared static counters cursor and phase, setting one
 * from the other. dispatchCall picks one of two static handlers from a key pair and forwards the
 * args array to it unchanged: createBoxedInteger builds a BoxedInteger from this instance, and
 * invokeWithLongs combines two longs. The strings those handlers use as reflective method names
 * are built by decodeChars.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CollectedInfo {
    /**
     * KEY_SEED and keyBytes are assigned only by initKeys, which runs from the static initializer;
     * decodeString reads keyBytes.
     */
    private static int KEY_SEED = 0;
    private static byte[] keyBytes = null;
    /**
     * stateA and stateB are stepped only inside decodeChars, and each assignment reduces them mod
     * 128, so they stay in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * cursor and phase are shared by every factory and handler; each call sets one from the other
     * plus a constant, mod 128. For example, with phase at its initial 1, createPrimaryPayload
     * sets cursor to (1 + 13) % 128 = 14.
     */
    private static int cursor = 0;
    private static int phase = 1;
    /**
     * Passed as the second argument to the per-character transform in decodeChars.
     */
    private static int seedValue = 996455974;

    static {
        // Runs once at class load, so keyBytes is already non-null before any decode routine can
        // run.
        initKeys();
    }

    /**
     * All eight providers are set once in the constructor and held final; each factory method
     * reads from exactly one of them.
     */
    @NotNull
    private final ContextProvider contextSource;

    @NotNull
    private final DescriptorProvider cacheStore;

    @NotNull
    private final ChildrenProvider childrenProvider;

    @NotNull
    private final ConfigSource configSource;

    @NotNull
    private final ItemsProvider itemsProvider;

    @NotNull
    private final ParamProvider paramsSource;

    @NotNull
    private final Named named;

    @NotNull
    private final StorageInfo storageInfo;

    public CollectedInfo(@NotNull ContextProvider contextSource, @NotNull StorageInfo storageInfo, @NotNull DescriptorProvider cacheStore, @NotNull ChildrenProvider childrenProvider, @NotNull ConfigSource configSource, @NotNull ItemsProvider itemsProvider, @NotNull ParamProvider paramsSource, @NotNull Named named) {
        this.contextSource = contextSource;
        this.storageInfo = storageInfo;
        this.cacheStore = cacheStore;
        this.childrenProvider = childrenProvider;
        this.configSource = configSource;
        this.itemsProvider = itemsProvider;
        this.paramsSource = paramsSource;
        this.named = named;
    }

    @NotNull
    public final ResultListHolder createPrimaryPayload() {
        // The provider is read before the counters are touched, so an exception from the provider
        // leaves cursor and phase unchanged.
        ResultListHolder r8 = new ResultListHolder(this.childrenProvider.getResultList());
        int t10 = phase + 13;
        cursor = t10 % 128;
        if (t10 % 2 != 0) {
            int unused = 45 / 0;
        }
        return r8;
    }

    @NotNull
    public final AgentPayload createAgentPayload() {
        AgentPayload r8 = new AgentPayload(this.contextSource.getAgentData());
        int t10 = phase + 117;
        cursor = t10 % 128;
        if (t10 % 2 != 0) {
            int unused = 71 / 0;
        }
        return r8;
    }

    @NotNull
    public final ItemListHolder createItemList() {
        ItemListHolder r1 = new ItemListHolder(this.cacheStore.getItemList());
        cursor = (phase + 79) % 128;
        return r1;
    }

    /**
     * Reached only through dispatchCall. args[0] must be the CollectedInfo instance, as
     * createMappedResult packs it; any other object fails the cast.
     */
    private static Object createBoxedInteger(Object[] args) {
        CollectedInfo info = (CollectedInfo) args[0];
        BoxedInteger boxedInteger = new BoxedInteger(info.contextSource.getIntValue());
        int i10 = cursor + 21;
        phase = i10 % 128;
        if (i10 % 2 == 0) {
            int unused = 18 / 0;
        }
        return boxedInteger;
    }

    @NotNull
    public final BoxedInteger createMappedResult() {
        // Only this instance is packed, so the key pair must route to createBoxedInteger.
        // invokeWithLongs expects two Numbers in args and returns null, which the BoxedInteger
        // cast below would not satisfy.
        Object[] args = {this};
        // Three seeds are drawn into locals first, and the fourth call inside the argument list
        // supplies seedA, so seedA is always the last value drawn.
        int seedB = ArgReader.nextSeed();
        int seedC = ArgReader.nextSeed();
        int seedD = ArgReader.nextSeed();
        return (BoxedInteger) dispatchCall(ArgReader.nextSeed(), seedB, seedC, -1637211648, seedD, 1637211648, args);
    }

    @NotNull
    public final TimestampHolder createTimestamp() {
        TimestampHolder r1 = new TimestampHolder(this.storageInfo.getTimestamp());
        phase = (cursor + 99) % 128;
        return r1;
    }

    @NotNull
    public final KeyPayload createKeyPayload() {
        KeyPayload r7 = new KeyPayload(this.paramsSource.getKey());
        cursor = (phase + 111) % 128;
        return r7;
    }

    @NotNull
    public final FilteredCpuInfo createSessionPayload() {
        FilteredCpuInfo r8 = new FilteredCpuInfo(this.contextSource.getCpuInfo());
        phase = (cursor + 29) % 128;
        return r8;
    }

    @NotNull
    public final StringValueHolder createNodePayload() {
        StringValueHolder r8 = new StringValueHolder(this.configSource.getStringValue());
        cursor = (phase + 21) % 128;
        return r8;
    }

    @NotNull
    public final TokenHolder createTokenHolder() {
        TokenHolder r8 = new TokenHolder(this.named.getToken());
        int t10 = phase + 69;
        cursor = t10 % 128;
        if (t10 % 2 != 0) {
            ((Object[]) null)[0] = null;
            return r8;
        }
        return r8;
    }

    @NotNull
    public final DeviceSignalCollector createSignalCollector() {
        DeviceSignalCollector r8 = new DeviceSignalCollector(this.configSource.getSignals());
        int t10 = cursor + 85;
        phase = t10 % 128;
        if (t10 % 2 == 0) {
            ((Object[]) null)[0] = null;
            return r8;
        }
        return r8;
    }

    @NotNull
    public final StringHolder createStringHolder() {
        StringHolder r7 = new StringHolder(this.named.getText());
        phase = (cursor + 65) % 128;
        return r7;
    }

    @NotNull
    public final ItemListWrapper createItemsWrapper() {
        ItemListWrapper itemListWrapper = new ItemListWrapper(this.itemsProvider.getItems());
        int i10 = cursor + 23;
        phase = i10 % 128;
        if (i10 % 2 != 0) {
            return itemListWrapper;
        }
        Object[] objArr = null;
        objArr[0] = null;
        return itemListWrapper;
    }

    @NotNull
    public final StringDecryptor createStringDecryptor() {
        StringDecryptor stringDecryptor = new StringDecryptor(this.storageInfo.getDecryptorInput());
        cursor = (phase + 111) % 128;
        return stringDecryptor;
    }

    // Decodes an obfuscated string into out[0]: shifts each char, then optionally rotates and reverses.
    private static void decodeChars(String sRaw, int length, int rotation, boolean reverse, int charOffset, Object[] out) {
        try {
            int gate = stateB + 121;
            stateA = gate % 128;
            if (gate % 2 != 0) {
                throw null;
            }
            // A null sRaw stays null here. Input chars are read by position, so length must not
            // exceed the input's length.
            char[] chars = (char[]) (sRaw != null ? sRaw.toCharArray() : sRaw);
            CharCursor cursor2 = new CharCursor();
            // The output buffer is sized by length, not by the input, and every later step works
            // on exactly length chars.
            char[] chars2 = new char[length];
            cursor2.index = 0;
            Throwable failure;
            decode:
            while (true) {
                // Nothing in this method increments cursor2.index; the loop moves forward only
                // through the step method invoked with the cursor below.
                int position = cursor2.index;
                if (position < length) {
                    // charOffset is added to the raw char before the transform sees it: a char
                    // with code 10 and offset 151 is passed on as 161.
                    char ch = chars2[position] = (char) (charOffset + (cursor2.current = chars[position]));
                    int seed = seedValue;
                    char ch2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) ch;
                        // The transform is looked up in MethodResolver's cache by id. On a miss it
                        // is resolved with two int parameter types. It is invoked statically with
                        // (char code, seedValue) and must return a Character, which replaces the
                        // shifted char.
                        Object transform = MethodResolver.getCached(2117335465);
                        if (transform == null) {
                            int idPart = View.MeasureSpec.getMode(0) + 69;
                            char keyChar = (char) (18758 - (ViewConfiguration.getScrollBarSize() >> 8));
                            int offsetPart = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1787;
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            transform = MethodResolver.resolveMethod(idPart, keyChar, offsetPart, 2105171567, false, "", types);
                        }
                        ch2 = (Character) ((Method) transform).invoke(null, args);
                    } catch (Throwable th) {
                        // Any throwable from resolving or invoking leaves the loop, and the shared
                        // handling at the end unwraps and rethrows it.
                        failure = th;
                        break;
                    }
                    chars2[position] = ch2;
                    try {
                        Object[] stepArgs = new Object[2];
                        stepArgs[1] = cursor2;
                        stepArgs[0] = cursor2;
                        // The step method takes the cursor in both argument slots. It shares its
                        // cache id with the two step calls in the reversal loop, so whichever path
                        // resolves it first fills the cache for the others.
                        Object step = MethodResolver.getCached(-1182993469);
                        if (step == null) {
                            int idPart = Color.alpha(0) + 50;
                            char keyChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int offsetPart = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6686;
                            byte b2 = (byte) 0;
                            byte b3 = (byte) b2;
                            step = MethodResolver.resolveMethod(idPart, keyChar, offsetPart, -1170910203, false, decodeString(b2, b3, (byte) b3), new Class[]{Object.class, Object.class});
                        }
                        ((Method) step).invoke(null, stepArgs);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                    stateB = (stateA + 25) % 128;
                    continue;
                }
                // The buffer is rotated left by rotation: with length 5 and rotation 2, "abcde"
                // becomes "cdeab". The first rotation chars are copied to the tail, and the rest
                // are moved to the front.
                if (rotation > 0) {
                    cursor2.shift = rotation;
                    char[] chars3 = new char[length];
                    System.arraycopy(chars2, 0, chars3, 0, length);
                    System.arraycopy(chars3, 0, chars2, length - cursor2.shift, cursor2.shift);
                    System.arraycopy(chars3, cursor2.shift, chars2, 0, length - cursor2.shift);
                    stateA = (stateB + 99) % 128;
                }
                // Reversal writes into a fresh array and swaps it in only after every index is
                // filled.
                if (reverse) {
                    int reverseGate = stateA + 85;
                    stateB = reverseGate % 128;
                    int parity = reverseGate % 2;
                    char[] chars4 = new char[length];
                    cursor2.index = 0;
                    while (true) {
                        int index = cursor2.index;
                        if (index >= length) {
                            chars2 = chars4;
                            break;
                        }
                        // The branch depends only on stateA, which this loop never changes, so
                        // every iteration takes the same branch.
                        int branch = stateA + 49;
                        stateB = branch % 128;
                        if (branch % 2 == 0) {
                            chars4[index] = chars2[0];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = cursor2;
                                stepArgs[0] = cursor2;
                                Object step = MethodResolver.getCached(-1182993469);
                                if (step == null) {
                                    int idPart = 50 - ExpandableListView.getPackedPositionGroup(0L);
                                    char keyChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    int offsetPart = Color.green(0) + 6686;
                                    byte b4 = (byte) 0;
                                    byte b5 = (byte) b4;
                                    step = MethodResolver.resolveMethod(idPart, keyChar, offsetPart, -1170910203, false, decodeString(b4, b5, (byte) b5), new Class[]{Object.class, Object.class});
                                }
                                ((Method) step).invoke(null, stepArgs);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                        } else {
                            // Mirrors the index, so with length 3 "abc" becomes "cba".
                            chars4[index] = chars2[length - index - 1];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = cursor2;
                                stepArgs[0] = cursor2;
                                Object step = MethodResolver.getCached(-1182993469);
                                if (step == null) {
                                    int idPart = 50 - Color.argb(0, 0, 0, 0);
                                    char keyChar = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                    int offsetPart = 6686 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    byte b6 = (byte) 0;
                                    byte b7 = (byte) b6;
                                    step = MethodResolver.resolveMethod(idPart, keyChar, offsetPart, -1170910203, false, decodeString(b6, b7, (byte) b7), new Class[]{Object.class, Object.class});
                                }
                                ((Method) step).invoke(null, stepArgs);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                        }
                    }
                }
                // The result goes back through out[0]; callers such as invokeWithLongs read it
                // from their one-slot array.
                out[0] = new String(chars2);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the target's own exception, and the wrapper itself is
            // thrown only when it has no cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets checked throwables leave this method even though it declares
            // no throws clause.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Allocates 1 - 3*length bytes and writes a running total into each slot until the index
     * written equals -3*length. Every call in this file passes length 0, so exactly one byte is
     * written and keyBytes is never indexed. When keyBytes is null, end is added to base before
     * the loop.
     */
    private static String decodeString(byte offset, short length, int seed) {
        byte[] bytes = keyBytes;
        int base = 107 - (seed * 4);
        int per = length * 3;
        int pos = 3 - (offset * 4);
        int idx = 0;
        int count = 1 - per;
        int end = 0 - per;
        byte[] buf = new byte[count];
        if (bytes == null) {
            base += end;
        }
        while (true) {
            pos++;
            int n = idx;
            idx++;
            buf[n] = (byte) base;
            if (n == end) {
                return new String(buf, 0);
            }
            base += bytes[pos];
        }
    }

    // Combines two longs, boxes the result and stores it in the map exposed by BlockReader.
    private static Object invokeWithLongs(Object[] args) {
        try {
            // args must hold two Numbers, as recordPair packs them. Any Number subtype works
            // because only longValue is read.
            long first = ((Number) args[0]).longValue();
            long second = ((Number) args[1]).longValue();
            int step = phase + 61;
            cursor = step % 128;
            long mix;
            if (step % 2 != 0) {
                mix = first ^ second << 103;
                ReflectiveStringDecoder2.class.getField("").get(null);
            } else {
                // Shift binds tighter than XOR, so this is first ^ (second << 32). For example,
                // first 1 and second 2 give 0x200000001.
                mix = first ^ second << 32;
                ReflectiveStringDecoder2.class.getField("").get(null);
            }
            phase = (cursor + 119) % 128;
            Throwable failure;
            store:
            {
                Object boxed;
                try {
                    // The long is boxed through a Long method that takes a long parameter, found
                    // by a name that decodeChars builds at run time and invoked statically.
                    Object[] longArgs = {mix};
                    float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    int nameLength = 7 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1);
                    int nameRotation = 6 - View.getDefaultSize(0, 0);
                    int nameOffset = 151 - Color.green(0);
                    Object[] nameOut = new Object[1];
                    decodeChars("", nameLength, nameRotation, false, nameOffset, nameOut);
                    String str = (String) nameOut[0];
                    Class[] clsArr = {long.class};
                    Method method = Long.class.getMethod(str, clsArr);
                    method.setAccessible(true);
                    boxed = method.invoke(null, longArgs);
                } catch (Throwable th) {
                    failure = th;
                    break store;
                }
                // The BlockReader singleton's component5 result is the target of the map call
                // below. It must implement Map, or the reflective invoke fails.
                Object blockReader = BlockReader.class.getField("INSTANCE").get(null);
                Object target;
                try {
                    Method method = BlockReader.class.getMethod("component5", null);
                    method.setAccessible(true);
                    target = method.invoke(blockReader, null);
                } catch (Throwable th) {
                    failure = th;
                    break store;
                }
                int keyLength = 3 - TextUtils.indexOf("", "", 0, 0);
                int keyRotation = TextUtils.getOffsetAfter("", 0) + 3;
                int keyOffset = View.combineMeasuredStates(0, 0) + 99;
                Object[] keyOut = new Object[1];
                // Decodes the key string under which the boxed value is stored.
                decodeChars("", keyLength, keyRotation, false, keyOffset, keyOut);
                String str2 = (String) keyOut[0];
                try {
                    Object[] putArgs = new Object[2];
                    putArgs[1] = boxed;
                    putArgs[0] = str2;
                    int putLength = 3 - (ViewConfiguration.getTapTimeout() >> 16);
                    int putRotation = AndroidCharacter.getMirror('0') - 46;
                    int putOffset = 163 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] putOut = new Object[1];
                    // This decode is the only one in the handler that sets reverse to true. Its
                    // result names a Map method taking two Objects, which is called with (key,
                    // boxed value).
                    decodeChars("", putLength, putRotation, true, putOffset, putOut);
                    String str3 = (String) putOut[0];
                    Class[] clsArr2 = {Object.class, Object.class};
                    Method method2 = Map.class.getMethod(str3, clsArr2);
                    method2.setAccessible(true);
                    method2.invoke(target, putArgs);
                    // The handler returns null on success, and recordPair discards the result.
                    return null;
                } catch (Throwable th) {
                    failure = th;
                }
            }
            // Same unwrapping as in decodeChars, so a failure inside any reflective step surfaces
            // as its original exception.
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
     * All products and sums use Java int arithmetic and wrap mod 2^32, so the test below is
     * evaluated on the wrapped values.
     */
    public static Object dispatchCall(int seedA, int seedB, int seedC, int keyA, int seedD, int keyB, Object[] args) {
        int notKeyB = ~keyB;
        int termA = ~(notKeyB | keyA);
        int termB = notKeyB | ~keyA;
        int termC = ~(keyB | keyA) | ~(termB | seedB);
        int termD = ~seedB | termB;
        int sum = keyB + keyA + seedC + 770105990 * seedD + -157043368 * seedA;
        int sumSquared = sum * sum;
        int mixed = keyB * 105828664 + 1394048361 + keyA * 105827886 + termA * -778 + termC * -389 + termD * 389 + seedC * 105828275
                + seedD * -227623502 + seedA * 619312264 + sumSquared * 1925971968;
        // The key pair decides which handler runs; the seeds do not change the outcome.
        if (315592168 * keyB - 1432092672 + -1000312294 * keyA + -1315904462 * termA + -657952231 * termC + 657952231 * termD
                + -342360064 * seedC + -2121269248 * seedD + 1950351360 * seedA + -66846720 * sumSquared + mixed * mixed * 261881856 != 1) {
            // Any value other than exactly 1 selects createBoxedInteger.
            return createBoxedInteger(args);
        }
        return invokeWithLongs(args);
    }

    /**
     * Both longs are boxed into args for invokeWithLongs, and the dispatcher's return value is
     * ignored.
     */
    public static void recordPair(long first, long second) {
        Object[] args = {first, second};
        int seedB = ArgReader.nextSeed();
        int seedC = ArgReader.nextSeed();
        int seedD = ArgReader.nextSeed();
        dispatchCall(ArgReader.nextSeed(), seedB, seedC, 347510842, seedD, -347510841, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called only from the static initializer. It leaves keyBytes as an empty array rather than
     * null, which decides the null branch in decodeString.
     */
    static void initKeys() {
        keyBytes = new byte[0];
        KEY_SEED = 220;
    }
}
