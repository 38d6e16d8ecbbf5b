package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class ReflectiveStringDecoder {

    private static char keyChar;
    private static byte[] keyBytes;
    private static int keyOffset;
    private static char[] keyChars;
    private static long keyMask;

    private static int stateIndexA;
    private static int stateIndexB;

    static {
        keyOffset = 0;
        initKeyBytes();
        stateIndexA = 0;
        stateIndexB = 1;
        keyChars = new char[] {  };
        keyChar = '串';
        keyMask = -7574227456355836164L;
    }

    private static String decodeKeyString(short offset, byte step, short length) {
        int i = 3 - step * 3;
        byte[] mKeyBytes = keyBytes;
        int bytesLength = 1 - length * 3;
        int charsOffset = 119 - offset * 3;
        byte[] bytes = new byte[bytesLength];
        int j = 0;
        if (mKeyBytes == null) {
            charsOffset = bytesLength + i;
        }
        while (true) {
            i++;
            bytes[j++] = (byte) charsOffset;
            if (j == bytesLength) {
                return new String(bytes, 0);
            }
            charsOffset += mKeyBytes[i];
        }
    }

    static void initKeyBytes() {
        keyBytes = new byte[0];
        keyOffset = 27;
    }

    // Looks up the entries reachable through the context and compares a value parsed from each
    // of them with two expected values; the first slot of the result differs on a match.
    public static Object[] deriveDeviceSeed(Context context, int entropy, int multiplier) {
        if (context == null) {
            Object[] result = new Object[4];
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] seed = (int[]) (result[1] = new int[1]);
            int[] state = (int[]) (result[3] = new int[1]);
            seed[0] = entropy;
            state[0] = entropy;
            result[2] = null;
            int notEntropy = ~entropy;
            int lowMask = ~(0x2e000a03 | entropy);
            int base = 1732157150 + (~(0xc6234dac | notEntropy) | lowMask) * 1150 + (~(0xd1fff5fc | notEntropy) | lowMask) * -575
                    + (~(0xc6234dac | entropy) | ~(0x39dcb253 | notEntropy)) * 575;
            int scaled = -1 - ~-(-(base * -919));
            int notBase = ~base;
            int left = ~(0xffffffff ^ notBase | notBase | entropy);
            int right = ~(notBase ^ notEntropy | notBase & notEntropy);
            int weighted = -(-((left & right | left ^ right) * 920));
            int partial = (scaled ^ weighted) + ((scaled & weighted) << 1) + ~(0xffffffff ^ notEntropy | notEntropy) * 920;
            int allBits = 0xffffffff ^ notBase | notBase;
            int cleared = ~(notEntropy & allBits | allBits ^ notEntropy);
            int none = ~(0xffffffff ^ entropy | entropy);
            int extra = -(-((~(entropy | notBase) | (cleared & none | cleared ^ none)) * 920));
            int mixed = (partial ^ extra) + ((extra & partial) << 1);
            int sum = (multiplier & mixed) + (multiplier | mixed);
            int shiftedLeft = sum << 13;
            int firstRound = ~sum & shiftedLeft | ~shiftedLeft & sum;
            int shiftedRight = firstRound >>> 17;
            int secondRound = ~firstRound & shiftedRight | ~shiftedRight & firstRound;
            int shiftedAgain = secondRound << 5;
            hash[0] = ~secondRound & shiftedAgain | ~shiftedAgain & secondRound;
            return result;
        }
        failed: {
            int nameLength;
            int keyBase;
            int keyAdjust;
            try {
                float minVolume = AudioTrack.getMinVolume();
                nameLength = 38 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
                int opaque = OpaqueValue.get();
                int scaled = priority * -574;
                int notPriority = ~priority;
                int notOpaque = ~opaque;
                int neither = ~(notPriority ^ notOpaque | notOpaque & notPriority);
                int masked = ~(0xffffffde ^ opaque | ~0x21 & opaque);
                int invertedOpaque = ~opaque;
                keyBase = ((scaled | 0xffffb602) << 1) - (scaled ^ 0xffffb602) + (neither ^ masked | neither & masked) * 1150
                        - ~-(-((~(invertedOpaque ^ 0x21 | invertedOpaque & 0x21) | masked) * -575)) - 1;
                keyAdjust = ~((~(notPriority & opaque | notPriority ^ opaque) | ~(invertedOpaque | priority)) * 575);
            } catch (Throwable e) {
                break failed;
            }
            try {
                Object[] typeName = new Object[1];
                decryptChars(nameLength, "",
                        (byte) (keyBase - keyAdjust - 1), typeName);
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                int opaque = OpaqueValue.get();
                int scaled = packedPositionGroup * -344;
                int notGroup = ~packedPositionGroup;
                int groupMask = ~(notGroup ^ 0xffff4522 | ~0xbadd & notGroup);
                int invertedGroup = ~packedPositionGroup;
                int neither = ~(invertedGroup ^ opaque | invertedGroup & opaque);
                int partial = (scaled ^ 0xff04e708) + ((scaled & ~0xfb18f7) << 1) + (groupMask ^ neither | neither & groupMask) * 345;
                int opaqueOnly = ~(invertedGroup | ~opaque);
                int valueMask = ~(~0xbadd & packedPositionGroup | 0xffff4522 ^ packedPositionGroup);
                int weighted = -(-((opaqueOnly & valueMask | opaqueOnly ^ valueMask) * 345));
                Object[] firstArgument = new Object[1];
                decryptLongs("",
                        (partial ^ weighted) + ((partial & weighted) << 1) + ~(~0xbadd & notGroup | notGroup ^ 0xffff4522 | opaque) * 345, firstArgument);
                String firstValue = (String) firstArgument[0];
                Object firstExpected;
                try {
                    Object[] arguments = {firstValue};
                    int offsetTerm = -TextUtils.getOffsetAfter("", 0);
                    int indexTerm = -(-TextUtils.indexOf("", "", 0, 0));
                    Object[] className = new Object[1];
                    decryptChars((offsetTerm ^ 0x26) + ((offsetTerm & 0x26) << 1),
                            "",
                            (byte) ((indexTerm & 0x21) + (indexTerm | 0x21)), className);
                    firstExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[0] = firstExpected;
                int secondKey = View.resolveSize(0, 0) + 56453;
                Object[] secondArgument = new Object[1];
                decryptLongs("",
                        secondKey, secondArgument);
                String secondValue = (String) secondArgument[0];
                Object secondExpected;
                try {
                    Object[] arguments = {secondValue};
                    int pidTerm = -(android.os.Process.myPid() >> 22);
                    int delayTerm = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Object[] className = new Object[1];
                    decryptChars((pidTerm & 0x26) + (pidTerm | 0x26),
                            "",
                            (byte) ((delayTerm & 0x21) + (delayTerm | 0x21)), className);
                    secondExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = secondExpected;
                Object contextResult;
                try {
                    int classNameLength = 23 - Color.red(0);
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    int lastOpaque = OpaqueValue.get();
                    int scaledIndex = lastIndexOf * 217 - 16340;
                    int weightedNeither = -(-(~(lastIndexOf ^ lastOpaque | lastIndexOf & lastOpaque) * 216));
                    int indexMask = lastIndexOf ^ 0xffffffb3 | lastIndexOf & ~0x4c;
                    int notLastOpaque = ~lastOpaque;
                    Object[] className = new Object[1];
                    decryptChars(classNameLength, "",
                            (byte) (((scaledIndex | weightedNeither) << 1) - (scaledIndex ^ weightedNeither) + (indexMask & notLastOpaque | indexMask ^ notLastOpaque) * -216
                            + (~(notLastOpaque & lastIndexOf | notLastOpaque ^ lastIndexOf) | 0x4c) * 216), className);
                    Class<?> contextType = Class.forName((String) className[0]);
                    int indexOf = TextUtils.indexOf("", '0');
                    int indexOpaque = OpaqueValue.get();
                    int notIndex = ~indexOf;
                    int lengthBase = indexOf * -755 - 13590 - ~-(-(~(notIndex | 0xffffffed) * 1512)) - 1;
                    int lowBits = ~(notIndex & ~0x12 | notIndex ^ 0xffffffed);
                    int highBits = ~(indexOf ^ 0x12 | indexOf & 0x12 | indexOpaque);
                    int lengthTerm = (lowBits & highBits | lowBits ^ highBits) * -756;
                    int lengthSum = ((lengthBase | lengthTerm) << 1) - (lengthBase ^ lengthTerm);
                    int indexBits = indexOf | 0x12;
                    int notIndexOpaque = ~indexOpaque;
                    int lengthExtra = (indexBits & notIndexOpaque | indexBits ^ notIndexOpaque) * 756;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                    int fractionOpaque = OpaqueValue.get();
                    int scaledSign = fractionSign * 306;
                    int keySum = ((scaledSign | 0x262) << 1) - (scaledSign ^ 0x262) + 25092;
                    int signMask = ~(fractionSign ^ 0x52 | fractionSign & 0x52);
                    int neitherSign = ~(fractionSign | fractionOpaque);
                    int keyTerm = (signMask ^ neitherSign | neitherSign & signMask) * 305;
                    int keyTotal = ((keySum | keyTerm) << 1) - (keyTerm ^ keySum);
                    int keyExtra = -(-((~(~fractionOpaque | fractionSign) | 0xffffffad) * 305));
                    Object[] methodName = new Object[1];
                    decryptChars((lengthSum & lengthExtra) + (lengthExtra | lengthSum),
                            "",
                            (byte) (((keyTotal | keyExtra) << 1) - (keyExtra ^ keyTotal)), methodName);
                    contextResult = contextType.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object contextName;
                try {
                    int slopLength = 22 - ~-(ViewConfiguration.getTouchSlop() >> 8);
                    byte indexKey = (byte) (TextUtils.lastIndexOf("", '0', 0) + 76);
                    Object[] className = new Object[1];
                    decryptChars(slopLength, "",
                            indexKey, className);
                    Class<?> contextType = Class.forName((String) className[0]);
                    int fadeTerm = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                    Object[] methodName = new Object[1];
                    decryptLongs("",
                            (fadeTerm ^ 0x9c7) + ((fadeTerm & 0x9c7) << 1), methodName);
                    contextName = contextType.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object lookupResult;
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = 64;
                    arguments[0] = contextName;
                    int argbTerm = -Color.argb(0, 0, 0, 0);
                    Object[] className = new Object[1];
                    decryptLongs("",
                            ((argbTerm | 0x7195) << 1) - (argbTerm ^ 0x7195), className);
                    Class<?> lookupType = Class.forName((String) className[0]);
                    int deadCharKey = KeyEvent.getDeadChar(0, 0) + 64373;
                    Object[] methodName = new Object[1];
                    decryptLongs("", deadCharKey, methodName);
                    lookupResult = lookupType.getMethod((String) methodName[0], String.class, int.class).invoke(contextResult, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resolveSize = View.resolveSize(0, 0);
                int sizeTerm = resolveSize * 980 - 17886642;
                int notEntropy = ~entropy;
                int sizeMask = -(-(~(~0x4771 & notEntropy | 0xffffb88e ^ notEntropy) * 979));
                int sizeSum = (sizeTerm ^ sizeMask) + ((sizeTerm & sizeMask) << 1);
                int sizeWeighted = -(-((resolveSize ^ entropy | resolveSize & entropy) * -979));
                int sizeTotal = (sizeSum & sizeWeighted) + (sizeWeighted | sizeSum);
                int entropyMask = ~(~0x4771 & entropy | 0xffffb88e ^ entropy);
                int invertedEntropy = ~entropy;
                int neitherSize = ~(resolveSize & invertedEntropy | invertedEntropy ^ resolveSize);
                int sizeExtra = -(-((neitherSize & entropyMask | entropyMask ^ neitherSize) * 979));
                Object[] ownerName = new Object[1];
                decryptLongs("",
                        (sizeTotal & sizeExtra) + (sizeExtra | sizeTotal), ownerName);
                Class<?> ownerType = Class.forName((String) ownerName[0]);
                int slopTerm = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] fieldName = new Object[1];
                decryptLongs("", ((slopTerm | 0x4a9) << 1) - (slopTerm ^ 0x4a9),
                        fieldName);
                Object[] entries = (Object[]) ownerType.getField((String) fieldName[0]).get(lookupResult);
                int length = entries.length;
                int stepped;
                // The index advances by one per pass: +16, then -15.
                for (int index = 0; index < length; index = (stepped ^ 0xfffffff1) + ((stepped & ~0xe) << 1)) {
                    Object entry = entries[index];
                    int repeatTerm = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int notRepeat = ~repeatTerm;
                    int repeatMask = ~(notRepeat & ~0x665b | notRepeat ^ 0xffff99a4);
                    int entropyBits = ~(~0x665b & entropy | 0xffff99a4 ^ entropy);
                    int combinedMask = entropyBits & repeatMask | repeatMask ^ entropyBits;
                    int eitherRepeat = notEntropy ^ repeatTerm | notEntropy & repeatTerm;
                    int neitherRepeat = ~(eitherRepeat & 0x665b | eitherRepeat ^ 0x665b);
                    int repeatBase = repeatTerm * 471 + 12341613 - ~-(-((repeatTerm | 0x665b) * -470)) - 1 + (combinedMask & neitherRepeat | combinedMask ^ neitherRepeat) * -470;
                    int repeatBits = ~0x665b & repeatTerm | 0xffff99a4 ^ repeatTerm;
                    int neitherEntropy = ~(repeatBits & entropy | repeatBits ^ entropy);
                    int anyRepeat = notEntropy | repeatTerm;
                    int noneRepeat = ~(anyRepeat & 0x665b | anyRepeat ^ 0x665b);
                    int repeatExtra = -(-((neitherEntropy & noneRepeat | neitherEntropy ^ noneRepeat) * 470));
                    Object[] parserArgument = new Object[1];
                    decryptLongs("", ((repeatBase | repeatExtra) << 1) - (repeatExtra ^ repeatBase), parserArgument);
                    String parserKey = (String) parserArgument[0];
                    Object parser;
                    try {
                        Object[] arguments = {parserKey};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int elapsedSign = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int elapsedOpaque = OpaqueValue.get();
                        int scaledElapsed = elapsedSign * 398;
                        int elapsedBase = (scaledElapsed & ~0x8a407) + (scaledElapsed | 0xfff75bf8);
                        int notElapsed = ~elapsedSign;
                        int notElapsedOpaque = ~elapsedOpaque;
                        int invertedElapsed = ~elapsedSign;
                        int invertedElapsedOpaque = ~elapsedOpaque;
                        int elapsedMask = ~(invertedElapsed ^ 0x596 | invertedElapsed & 0x596) | ~(notElapsed ^ notElapsedOpaque | notElapsedOpaque & notElapsed);
                        int opaqueMask = ~(invertedElapsedOpaque ^ 0x596 | invertedElapsedOpaque & 0x596);
                        int elapsedWeighted = -(-((elapsedMask & opaqueMask | elapsedMask ^ opaqueMask) * -397));
                        int elapsedSum = ((elapsedBase | elapsedWeighted) << 1) - (elapsedBase ^ elapsedWeighted);
                        int elapsedExtra = -(-(~(invertedElapsed | 0x596) * -397));
                        int elapsedBits = ~(notElapsed | 0x596);
                        Object[] className = new Object[1];
                        decryptLongs("",
                                ((elapsedSum | elapsedExtra) << 1) - (elapsedExtra ^ elapsedSum)
                                - ~-(-((elapsedBits & elapsedOpaque | elapsedOpaque ^ elapsedBits | ~(elapsedSign | 0xfffffa69)) * 397)) - 1, className);
                        Class<?> parserType = Class.forName((String) className[0]);
                        int measuredState = -View.combineMeasuredStates(0, 0);
                        int scaledState = measuredState * 399;
                        int stateSum = (scaledState ^ 0x1125) + ((scaledState & 0x1125) << 1);
                        int stateLow = ~(~measuredState | 0xb);
                        int stateHigh = ~(0xfffffff4 | measuredState);
                        int stateBits = stateLow & stateHigh | stateLow ^ stateHigh;
                        int entropyLow = ~(0xfffffff4 | entropy);
                        int stateWeighted = -(-((stateBits & entropyLow | stateBits ^ entropyLow) * 398));
                        int invertedLow = ~(0xfffffff4 ^ invertedEntropy | ~0xb & invertedEntropy);
                        int stateLowAgain = ~(~measuredState | 0xb);
                        int combinedLow = invertedLow & stateLowAgain | invertedLow ^ stateLowAgain;
                        int stateMask = ~(measuredState & ~0xb | 0xfffffff4 ^ measuredState);
                        int parserNameLength = ((stateSum | stateWeighted) << 1) - (stateWeighted ^ stateSum) - ~((measuredState ^ 0xb | measuredState & 0xb) * -1194) - 1
                                - ~((stateMask & combinedLow | combinedLow ^ stateMask) * 398) - 1;
                        int capsMode = -TextUtils.getCapsMode("", 0, 0);
                        int capsOpaque = OpaqueValue.get();
                        int notCaps = ~capsMode;
                        int capsBits = notCaps ^ 0x5d | notCaps & 0x5d;
                        int notCapsBits = ~capsBits;
                        int capsBase = capsMode * -1975 - -91977 + (capsOpaque ^ notCapsBits | notCapsBits & capsOpaque) * 988;
                        int capsMask = ~(0xffffffa2 ^ capsMode | ~0x5d & capsMode);
                        int notCapsOpaque = ~capsOpaque;
                        int neitherCaps = ~(notCapsOpaque ^ capsMode | capsMode & notCapsOpaque);
                        int capsWeighted = -(-((capsMask ^ neitherCaps | capsMask & neitherCaps) * -1976));
                        int capsSum = ((capsBase | capsWeighted) << 1) - (capsWeighted ^ capsBase);
                        int capsAny = ~capsBits | ~(capsOpaque & ~0x5d | 0xffffffa2 ^ capsOpaque);
                        int capsOpaqueMask = ~(notCapsOpaque & 0x5d | notCapsOpaque ^ 0x5d);
                        int capsExtra = -(-((capsOpaqueMask & capsAny | capsAny ^ capsOpaqueMask) * 988));
                        Object[] methodName = new Object[1];
                        decryptChars(parserNameLength, "", (byte) ((capsSum & capsExtra) + (capsSum | capsExtra)),
                                methodName);
                        parser = parserType.getMethod((String) methodName[0], String.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] className = new Object[1];
                        decryptLongs("",
                                ((volumeSign | 0xa3b0) << 1) - (volumeSign ^ 0xa3b0), className);
                        Class<?> entryType = Class.forName((String) className[0]);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int timeoutSign = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                        int timeoutOpaque = OpaqueValue.get();
                        int scaledTimeout = timeoutSign * -159;
                        int timeoutBase = ((scaledTimeout | 0xff7ce694) << 1) - (scaledTimeout ^ 0xff7ce694);
                        int timeoutTerm = -(-((~timeoutSign | 0xd314) * 160));
                        int timeoutSum = ((timeoutBase | timeoutTerm) << 1) - (timeoutTerm ^ timeoutBase);
                        int notTimeoutOpaque = ~timeoutOpaque;
                        int neitherTimeout = ~(notTimeoutOpaque ^ timeoutSign | notTimeoutOpaque & timeoutSign);
                        int timeoutMask = ~(0xd314 & timeoutSign | timeoutSign ^ 0xd314);
                        int timeoutWeighted = (neitherTimeout & timeoutMask | neitherTimeout ^ timeoutMask) * -160;
                        Object[] methodName = new Object[1];
                        decryptLongs("",
                                (timeoutSum & timeoutWeighted) + (timeoutSum | timeoutWeighted) + (timeoutSign | ~(notTimeoutOpaque | 0xffff2ceb)) * 160, methodName);
                        encoded = (byte[]) entryType.getMethod((String) methodName[0], null).invoke(entry, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    int expectedIndex;
                    try {
                        Object[] arguments = {stream};
                        int rgbTerm = -Color.rgb(0, 0, 0);
                        int rgbOpaque = OpaqueValue.get();
                        int notRgb = ~rgbTerm;
                        int invertedRgb = ~rgbTerm;
                        int rgbMask = ~(invertedRgb & 0xfffa6a | invertedRgb ^ 0xfffa6a);
                        int rgbBits = rgbTerm ^ 0xff000595 | rgbTerm & ~0xfffa6a;
                        int neitherRgb = ~(rgbBits & rgbOpaque | rgbBits ^ rgbOpaque);
                        int rgbBase = rgbTerm * -755 - 219182703 + ~(notRgb & 0xfffa6a | notRgb ^ 0xfffa6a) * 1512
                                - ~((rgbMask & neitherRgb | rgbMask ^ neitherRgb) * -756) - 1;
                        int rgbAny = rgbTerm | 0xff000595;
                        int notRgbOpaque = ~rgbOpaque;
                        int rgbExtra = (rgbAny & notRgbOpaque | rgbAny ^ notRgbOpaque) * 756;
                        Object[] className = new Object[1];
                        decryptLongs("",
                                (rgbBase ^ rgbExtra) + ((rgbExtra & rgbBase) << 1), className);
                        Class<?> parserClass = Class.forName((String) className[0]);
                        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                        int childOpaque = OpaqueValue.get();
                        int scaledChild = packedPositionChild * -496;
                        int childBase = ((scaledChild | 0xffffd940) << 1) - (scaledChild ^ 0xffffd940);
                        int notChild = ~packedPositionChild;
                        int childMask = -(-(~(notChild ^ 0xffffffeb | notChild & ~0x14) * 497));
                        int invertedChild = ~packedPositionChild;
                        int childNone = ~(invertedChild ^ 0xffffffeb | invertedChild & ~0x14 | childOpaque);
                        int notChildOpaque = ~childOpaque;
                        int childOpaqueNone = ~(0xffffffeb ^ notChildOpaque | ~0x14 & notChildOpaque | packedPositionChild);
                        int charIndex = -TextUtils.indexOf("", '0', 0, 0);
                        int scaledCharIndex = charIndex * 567;
                        int charIndexBase = ((scaledCharIndex | 0xffffc469) << 1) - (scaledCharIndex ^ 0xffffc469);
                        int notCharIndex = ~charIndex;
                        int charIndexLow = ~(notCharIndex | 0x1b);
                        int neitherCharIndex = ~(notCharIndex ^ entropy | notCharIndex & entropy);
                        int charIndexTerm = (charIndexLow ^ neitherCharIndex | neitherCharIndex & charIndexLow) * -566;
                        int charIndexSum = ((charIndexBase | charIndexTerm) << 1) - (charIndexTerm ^ charIndexBase) - ~(~(0xffffffe4 | charIndex) * 566) - 1;
                        int charIndexBits = notCharIndex | 0xffffffe4;
                        int charIndexExtra = ~(charIndexBits & entropy | charIndexBits ^ entropy) * 566;
                        Object[] methodName = new Object[1];
                        decryptChars((childBase & childMask) + (childBase | childMask) + (childNone ^ childOpaqueNone | childOpaqueNone & childNone) * 497 + (~(invertedChild ^ notChildOpaque | invertedChild & notChildOpaque)
                                | ~(notChild | 0x14) | ~(childOpaque | (0xffffffeb | packedPositionChild))) * 497,
                                "",
                                (byte) ((charIndexSum & charIndexExtra) + (charIndexExtra | charIndexSum)), methodName);
                        parsed = parserClass.getMethod((String) methodName[0], InputStream.class).invoke(parser, arguments);
                        expectedIndex = 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    for (; expectedIndex < 2; expectedIndex++) {
                        Object expectedValue = expected[expectedIndex];
                        Object parsedValue;
                        try {
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            int scaledTrimmed = trimmedLength * 471;
                            int trimmedBase = ((scaledTrimmed | 0x16395f3) << 1) - (scaledTrimmed ^ 0x16395f3);
                            int trimmedTerm = (trimmedLength ^ 0xc145 | trimmedLength & 0xc145) * -470;
                            int notTrimmed = ~trimmedLength;
                            int trimmedLow = ~(notTrimmed & ~0xc145 | notTrimmed ^ 0xffff3eba) | ~(0xffff3eba ^ entropy | ~0xc145 & entropy);
                            int trimmedEither = invertedEntropy ^ trimmedLength | invertedEntropy & trimmedLength;
                            int trimmedNone = ~(trimmedEither ^ 0xc145 | trimmedEither & 0xc145);
                            int trimmedBits = 0xffff3eba ^ trimmedLength | ~0xc145 & trimmedLength;
                            int trimmedEntropy = ~(trimmedBits & entropy | trimmedBits ^ entropy);
                            int trimmedAny = trimmedLength & notEntropy | notEntropy ^ trimmedLength;
                            int trimmedHigh = ~(trimmedAny & 0xc145 | trimmedAny ^ 0xc145);
                            Object[] className = new Object[1];
                            decryptLongs("",
                                    ((trimmedBase | trimmedTerm) << 1) - (trimmedTerm ^ trimmedBase) - ~((trimmedLow ^ trimmedNone | trimmedLow & trimmedNone) * -470) - 1
                                    + (trimmedHigh & trimmedEntropy | trimmedEntropy ^ trimmedHigh) * 470, className);
                            Class<?> valueType = Class.forName((String) className[0]);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int floatSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int floatOpaque = OpaqueValue.get();
                            int scaledFloat = floatSign * 50;
                            int notFloatOpaque = ~floatOpaque;
                            int floatLow = ~(0xffff1f8e | notFloatOpaque);
                            int floatMask = ~(0xffff1f8e ^ floatSign | ~0xe071 & floatSign);
                            int notFloat = ~floatSign;
                            int neitherFloat = ~(notFloat & notFloatOpaque | notFloat ^ notFloatOpaque);
                            int floatBase = ((scaledFloat | 0xffaaf52f) << 1) - (scaledFloat ^ 0xffaaf52f) + (floatLow ^ floatMask | floatMask & floatLow) * 98
                                    + (~0xe071 & neitherFloat | 0xffff1f8e ^ neitherFloat | ~(floatSign ^ floatOpaque | floatSign & floatOpaque))
                                    * -49;
                            int floatExtra = (~(0xffff1f8e ^ floatOpaque | ~0xe071 & floatOpaque) | ~(floatSign | 0xe071)) * 49;
                            Object[] methodName = new Object[1];
                            decryptLongs("",
                                    (floatBase & floatExtra) + (floatExtra | floatBase), methodName);
                            parsedValue = valueType.getMethod((String) methodName[0], null).invoke(parsed, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (expectedValue.equals(parsedValue)) {
                            Object[] result = new Object[4];
                            int[] hash = (int[]) (result[0] = new int[1]);
                            int[] seed = (int[]) (result[1] = new int[1]);
                            int[] state = (int[]) (result[3] = new int[1]);
                            seed[0] = entropy;
                            state[0] = ~(entropy & 1) & (entropy | 1);
                            result[2] = null;
                            int matchBase = -1835826505 + (~(entropy | 0x176b8d56) | 0x8846000 | ~(entropy | 0xf4711af9)) * -744
                                    + (0x14610850 | invertedEntropy) * 744 + (0xf77b9fff | entropy) * 744;
                            int matchSum = -(-(((matchBase | 0x10) << 1) - (matchBase ^ 0x10)));
                            int mixed = (multiplier ^ matchSum) + ((matchSum & multiplier) << 1);
                            int shiftedLeft = mixed << 13;
                            int firstRound = shiftedLeft & ~mixed | ~shiftedLeft & mixed;
                            int shiftedRight = firstRound >>> 17;
                            int secondRound = ~firstRound & shiftedRight | ~shiftedRight & firstRound;
                            hash[0] = secondRound ^ secondRound << 5;
                            return result;
                        }
                    }
                    stepped = (index & 0x10) + (index | 0x10);
                }
            } catch (Throwable e) {
                // Any failure falls through to the result below.
            }
        }
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] seed = (int[]) (result[1] = new int[1]);
        int[] state = (int[]) (result[3] = new int[1]);
        seed[0] = entropy;
        state[0] = entropy;
        result[2] = null;
        int notUid = ~android.os.Process.myUid();
        int uidBase = -315653178 + (~(0xf9d3f27 | notUid) | 0xe4861888) * -983 + (~(notUid | 0xe4861888) | 0xb192727) * 983;
        int opaque = OpaqueValue.get();
        int scaledBase = uidBase * -209 - ~-(-(multiplier * -209)) - 1;
        int notMultiplier = ~multiplier;
        int baseWeighted = -(-(~(~uidBase | notMultiplier) * 210));
        int baseSum = (scaledBase ^ baseWeighted) + ((scaledBase & baseWeighted) << 1);
        int notBase = ~uidBase;
        int opaqueWeighted = -(-((~(~opaque | notMultiplier) | ~(notBase ^ opaque | notBase & opaque)) * 210));
        int notOpaque = ~opaque;
        int eitherNot = notOpaque & notBase | notBase ^ notOpaque;
        int multiplierNone = ~(multiplier & eitherNot | eitherNot ^ multiplier);
        int eitherBase = notMultiplier ^ uidBase | notMultiplier & uidBase;
        int opaqueNone = ~(opaque & eitherBase | eitherBase ^ opaque);
        int total = ((baseSum | opaqueWeighted) << 1) - (opaqueWeighted ^ baseSum) - ~-(-((opaqueNone & multiplierNone | multiplierNone ^ opaqueNone) * 210)) - 1;
        int shiftedLeft = total << 13;
        int firstRound = shiftedLeft & ~total | ~shiftedLeft & total;
        int shiftedRight = firstRound >>> 17;
        int secondRound = (firstRound | shiftedRight) & ~(firstRound & shiftedRight);
        ((int[]) result[0])[0] = secondRound ^ secondRound << 5;
        return result;
    }

    // Decodes an encoded string of textLen chars into out[0].
    private static void decryptChars(int textLen, String enc, byte start, Object[] out) {
        try {
            char[] ca = (char[]) (enc != null ? enc.toCharArray() : enc);
            DecodeState decodeState = new DecodeState();
            char[] table = keyChars;
            Class<Integer> intType = int.class;
            Throwable error;
            failed: {
                if (table != null) {
                    int len = table.length;
                    char[] out2 = new char[len];
                    for (int i = 0; i < len; i++) {
                        char c = table[i];
                        char kchar;
                        try {
                            Object[] args = {(int) c};
                            Object mh = MethodResolver.cachedMethod(-324951171);
                            if (mh == null) {
                                int id = 51 - (android.os.Process.myTid() >> 22);
                                char tag = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                int slot = TextUtils.indexOf("", '0', 0, 0) + 5436;
                                byte offsetByte = (byte) (keyOffset & 5);
                                byte stepByte = (byte) (offsetByte - 1);
                                mh = MethodResolver.resolveMethod(id, tag, slot, -270007109, false, decodeKeyString(offsetByte, stepByte, (byte) stepByte),
                                        new Class[]{intType});
                            }
                            kchar = (Character) ((Method) mh).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break failed;
                        }
                        out2[i] = kchar;
                    }
                    table = out2;
                }
                char key = keyChar;
                char keyChar2;
                try {
                    Object[] args = {(int) key};
                    Object mh = MethodResolver.cachedMethod(-324951171);
                    if (mh == null) {
                        int id = 51 - (android.os.Process.myPid() >> 22);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char tag = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                        int slot = 5435 - KeyEvent.getDeadChar(0, 0);
                        byte offsetByte = (byte) (keyOffset & 5);
                        byte stepByte = (byte) (offsetByte - 1);
                        mh = MethodResolver.resolveMethod(id, tag, slot, -270007109, false, decodeKeyString(offsetByte, stepByte, (byte) stepByte), new Class[]{intType});
                    }
                    keyChar2 = (Character) ((Method) mh).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break failed;
                }
                char[] chars = new char[textLen];
                int textLen2;
                if (textLen % 2 != 0) {
                    textLen2 = textLen - 1;
                    chars[textLen2] = (char) (ca[textLen2] - start);
                } else {
                    textLen2 = textLen;
                }
                if (textLen2 > 1) {
                    decodeState.pos = 0;
                    while (true) {
                        int pos = decodeState.pos;
                        if (pos >= textLen2) {
                            break;
                        }
                        int n = stateIndexA + 119;
                        int m = n % 128;
                        stateIndexB = m;
                        if (n % 2 == 0 ? (decodeState.first = ca[pos]) == (decodeState.second = ca[pos >>> 1])
                                : (decodeState.first = ca[pos]) == (decodeState.second = ca[pos + 1])) {
                            m += 33;
                            stateIndexA = m % 128;
                            if (m % 2 != 0) {
                                chars[pos] = (char) (decodeState.first + start);
                                chars[pos << 1] = (char) (decodeState.second >>> start);
                            } else {
                                chars[pos] = (char) (decodeState.first - start);
                                pos++;
                                chars[pos] = (char) (decodeState.second - start);
                            }
                        } else {
                            int resolved;
                            try {
                                Object[] args = new Object[13];
                                args[12] = decodeState;
                                args[11] = (int) keyChar2;
                                args[10] = decodeState;
                                args[9] = decodeState;
                                args[8] = (int) keyChar2;
                                args[7] = decodeState;
                                args[6] = decodeState;
                                args[5] = (int) keyChar2;
                                args[4] = decodeState;
                                args[3] = decodeState;
                                args[2] = (int) keyChar2;
                                args[1] = decodeState;
                                args[0] = decodeState;
                                Object mh = MethodResolver.cachedMethod(-698739523);
                                if (mh == null) {
                                    int id = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 69;
                                    char tag = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 18758);
                                    int slot = 1787 - KeyEvent.normalizeMetaState(0);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    mh = MethodResolver.resolveMethod(id, tag, slot, -720129157, false, "", types);
                                }
                                resolved = (Integer) ((Method) mh).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break failed;
                            }
                            int colCursor = decodeState.colCursor;
                            if (resolved == colCursor) {
                                int tableIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = decodeState;
                                    args[9] = (int) keyChar2;
                                    args[8] = decodeState;
                                    args[7] = (int) keyChar2;
                                    args[6] = (int) keyChar2;
                                    args[5] = decodeState;
                                    args[4] = decodeState;
                                    args[3] = (int) keyChar2;
                                    args[2] = (int) keyChar2;
                                    args[1] = decodeState;
                                    args[0] = decodeState;
                                    Object mh = MethodResolver.cachedMethod(-1796904901);
                                    if (mh == null) {
                                        int id = 56 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                        char tag = (char) (TextUtils.lastIndexOf("", '0') + 41095);
                                        int slot = TextUtils.indexOf("", '0', 0) + 617;
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        mh = MethodResolver.resolveMethod(id, tag, slot, -1750282243, false, "", types);
                                    }
                                    tableIndex = (Integer) ((Method) mh).invoke(null, args);
                                } catch (Throwable th) {
                                    error = th;
                                    break failed;
                                }
                                int secondIndex = decodeState.col * keyChar2 + decodeState.colCursor;
                                int at = decodeState.pos;
                                chars[at] = table[tableIndex];
                                chars[at + 1] = table[secondIndex];
                            } else {
                                int row = decodeState.row;
                                int col = decodeState.col;
                                if (row == col) {
                                    stateIndexB = (stateIndexA + 123) % 128;
                                    int rowCursor = decodeState.rowCursor = (decodeState.rowCursor + keyChar2 - 1) % keyChar2;
                                    int nextColCursor = decodeState.colCursor = (colCursor + keyChar2 - 1) % keyChar2;
                                    int at = decodeState.pos;
                                    chars[at] = table[row * keyChar2 + rowCursor];
                                    chars[at + 1] = table[col * keyChar2 + nextColCursor];
                                } else {
                                    int secondIndex = col * keyChar2 + decodeState.rowCursor;
                                    int at = decodeState.pos;
                                    chars[at] = table[row * keyChar2 + colCursor];
                                    chars[at + 1] = table[secondIndex];
                                }
                            }
                        }
                        decodeState.pos += 2;
                    }
                }
                for (int i = 0; i < textLen; i++) {
                    chars[i] ^= 0x359a;
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes an encoded string into out[0], seeded by the given key.
    private static void decryptLongs(String base, int textLen, Object[] out) {
        try {
            Object t;
            if (base != null) {
                stateIndexB = (stateIndexA + 81) % 128;
                t = base.toCharArray();
            } else {
                t = base;
            }
            char[] ca = (char[]) t;
            IntPair intPair = new IntPair();
            intPair.key = textLen;
            int length = ca.length;
            long[] out2 = new long[length];
            intPair.pos = 0;
            Throwable error;
            while (true) {
                int pos = intPair.pos;
                if (pos >= ca.length) {
                    char[] ca2 = new char[length];
                    intPair.pos = 0;
                    stateIndexA = (stateIndexB + 7) % 128;
                    while (true) {
                        int next = intPair.pos;
                        if (next >= ca.length) {
                            out[0] = new String(ca2);
                            return;
                        }
                        stateIndexA = (stateIndexB + 15) % 128;
                        ca2[next] = (char) (int) out2[next];
                        try {
                            Object[] args = new Object[2];
                            args[1] = intPair;
                            args[0] = intPair;
                            Object mh = MethodResolver.cachedMethod(1079404496);
                            if (mh == null) {
                                mh = MethodResolver.resolveMethod(Gravity.getAbsoluteGravity(0, 0) + 80,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        479 - View.resolveSize(0, 0), 1126154262, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) mh).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                    }
                    break;
                }
                char c = ca[pos];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = intPair;
                    args[1] = intPair;
                    args[0] = (int) c;
                    Object mh = MethodResolver.cachedMethod(1283412826);
                    if (mh == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int id = 53 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char tag = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int slot = 3709 - TextUtils.indexOf("", "", 0, 0);
                        byte offsetByte = (byte) 0;
                        byte stepByte = (byte) offsetByte;
                        mh = MethodResolver.resolveMethod(id, tag, slot, 1329001628, false, decodeKeyString(offsetByte, stepByte, (byte) stepByte),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    value = (Long) ((Method) mh).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                out2[pos] = value ^ (keyMask ^ 0xffba01e7e72c427bL);
                try {
                    Object[] args = new Object[2];
                    args[1] = intPair;
                    args[0] = intPair;
                    Object mh = MethodResolver.cachedMethod(1079404496);
                    if (mh == null) {
                        mh = MethodResolver.resolveMethod((KeyEvent.getMaxKeyCode() >> 16) + 80,
                                (char) TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 479, 1126154262, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) mh).invoke(null, args);
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
}
