package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro.WrongRegion;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class StringDecryptor extends ValueSource {
    // Counters that only drive opaque predicates in the static decoders.
    private static int stepCounter = 0;
    private static int stepParity = 1;
    // Counters that only drive opaque predicates in the instance accessors.
    private static int accessCounter = 0;
    private static int accessParity = 1;
    private static int keyOffset = 0;
    private static byte[] keyBytes = null;
    private static long keySeed = -594943843568679642L;
    private static char[] encodedChars = new char[]{};
    private final long seed;
    static { StringDecryptor.initStatics(); }

    private static String decodeAscii(short offset, short length, byte stride) {
        int i = 122 - length * 3;
        byte[] k = StringDecryptor.keyBytes;
        int ki = 4 - stride * 4;
        int total = offset * 2;
        byte[] out = new byte[total + 1];
        int idx = 0;
        if (k == null) {
            i += ki;
            ki++;
        }
        while (true) {
            out[idx] = (byte) i;
            if (idx == total) break;
            idx++;
            i += k[ki];
            ki++;
        }
        return new String(out, 0);
    }

    public StringDecryptor(long seed) {
        super(null);
        this.seed = seed;
    }

    @NotNull
    private Long getSeed() {
        int parity = StringDecryptor.accessParity;
        int sum = (parity ^ 0x63) + ((parity & 0x63) << 1);
        StringDecryptor.accessCounter = sum % 128;
        if (sum % 2 != 0) {
            Long seed = this.seed;
            int n = 81 / 0;
            return seed;
        }
        return this.seed;
    }

    private static void decryptString(String data, int variant, Object[] out) {
        try {
            Object source;
            if (data != null) {
                StringDecryptor.stepParity = (StringDecryptor.stepCounter + 113) % 128;
                source = data.toCharArray();
            } else {
                source = data;
            }
            char[] chars = (char[]) source;
            CharPermuter state = new CharPermuter();
            char[] buf = CharPermuter.permute(StringDecryptor.keySeed ^ 0x5fd84c3bf1b0c109L, chars, variant);
            state.position = 4;
            while (true) {
                int pos = state.position;
                if (pos >= buf.length) {
                    break;
                }
                int index = state.index = pos - 4;
                long x = buf[pos] ^ buf[pos % 4];
                long ix = index;
                long mix = StringDecryptor.keySeed;
                char decoded;
                try {
                    Object[] o = new Object[3];
                    o[0] = Long.valueOf(x);
                    o[1] = Long.valueOf(ix);
                    o[2] = Long.valueOf(mix);
                    Object r = MethodResolver.getCached(-1361773710);
                    if (r == null) {
                        long timeout = ViewConfiguration.getZoomControlsTimeout();
                        int kind = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 67;
                        char tag = (char) View.MeasureSpec.getSize(0);
                        int offset = Color.rgb(0, 0, 0) + 16778398;
                        Class<?>[] a = new Class[3];
                        a[0] = long.class;
                        a[1] = long.class;
                        a[2] = long.class;
                        r = MethodResolver.resolveMethod(kind, tag, offset, -1382196044, false, "", a);
                    }
                    decoded = ((Character) ((Method) r).invoke(null, o)).charValue();
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                buf[pos] = decoded;
                try {
                    Object r = MethodResolver.getCached(-2097974565);
                    if (r == null) {
                        long group = ExpandableListView.getPackedPositionForGroup(0);
                        int kind = (group < 0L ? -1 : group == 0L ? 0 : 1) + 51;
                        long uptime = SystemClock.uptimeMillis();
                        char tag = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
                        int offset = TextUtils.indexOf("", "") + 6379;
                        byte zero = 0;
                        Class<?>[] a = new Class[2];
                        a[0] = Object.class;
                        a[1] = Object.class;
                        r = MethodResolver.resolveMethod(kind, tag, offset, -2118462179, false,
                                StringDecryptor.decodeAscii(zero, (byte) (zero | 6), zero), a);
                    }
                    ((Method) r).invoke(null, state, state);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            String s = new String(buf, 4, buf.length - 4);
            StringDecryptor.stepParity = (StringDecryptor.stepCounter + 41) % 128;
            out[0] = s;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void transformChars(boolean reverse, String data, int[] params, Object[] out) {
        try {
            Object source = data;
            if (data != null) {
                StringDecryptor.stepParity = (StringDecryptor.stepCounter + 71) % 128;
                source = data.getBytes("");
            }
            byte[] mask = (byte[]) source;
            CharCursor cursor = new CharCursor();
            int off = params[0];
            int len = params[1];
            int stride = params[2];
            int rot = params[3];
            char[] base = StringDecryptor.encodedChars;
            if (base != null) {
                int n = base.length;
                char[] conv = new char[n];
                for (int j = 0; j < n; j++) {
                    char v = base[j];
                    char c;
                    try {
                        Object[] o = {Integer.valueOf(v)};
                        Object r = MethodResolver.getCached(-1783700960);
                        if (r == null) {
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int kind = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 50;
                            char tag = (char) (53199 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            int offset = Color.red(0) + 783;
                            Class<?>[] argTypes = new Class[1];
                            argTypes[0] = int.class;
                            r = MethodResolver.resolveMethod(kind, tag, offset, -1763228186, false, "", argTypes);
                        }
                        c = ((Character) ((Method) r).invoke(null, o)).charValue();
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    conv[j] = c;
                }
                base = conv;
            }
            char[] window = new char[len];
            System.arraycopy(base, off, window, 0, len);
            if (mask != null) {
                char[] tmp = new char[len];
                cursor.position = 0;
                char prev = '\u0000';
                while (true) {
                    int pos = cursor.position;
                    if (pos >= len) {
                        window = tmp;
                        break;
                    }
                    int j = StringDecryptor.stepParity + 109;
                    StringDecryptor.stepCounter = j % 128;
                    if (j % 2 != 0 ? mask[pos] == 0 : mask[pos] == 1) {
                        char x = window[pos];
                        char decoded;
                        try {
                            Object[] o = new Object[2];
                            o[0] = Integer.valueOf(x);
                            o[1] = Integer.valueOf(prev);
                            Object r = MethodResolver.getCached(-675656285);
                            if (r == null) {
                                int kind = Color.rgb(0, 0, 0) + 16777268;
                                char tag = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 9427);
                                int offset = 6327 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte zero = 0;
                                Class<?>[] argTypes = new Class[2];
                                argTypes[0] = int.class;
                                argTypes[1] = int.class;
                                r = MethodResolver.resolveMethod(kind, tag, offset, -722212251, false,
                                        StringDecryptor.decodeAscii(zero, (byte) zero, (byte) zero), argTypes);
                            }
                            decoded = ((Character) ((Method) r).invoke(null, o)).charValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        tmp[pos] = decoded;
                    } else {
                        char x = window[pos];
                        char decoded;
                        try {
                            Object[] o = new Object[2];
                            o[0] = Integer.valueOf(x);
                            o[1] = Integer.valueOf(prev);
                            Object r = MethodResolver.getCached(1928841699);
                            if (r == null) {
                                int kind = (ViewConfiguration.getEdgeSlop() >> 16) + 52;
                                char tag = (char) (35162 - Drawable.resolveOpacity(0, 0));
                                int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3348;
                                byte zero = 0;
                                Class<?>[] argTypes = new Class[2];
                                argTypes[0] = int.class;
                                argTypes[1] = int.class;
                                r = MethodResolver.resolveMethod(kind, tag, offset, 1908305445, false,
                                        StringDecryptor.decodeAscii(zero, (byte) (zero | 18), zero), argTypes);
                            }
                            decoded = ((Character) ((Method) r).invoke(null, o)).charValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        tmp[pos] = decoded;
                    }
                    prev = tmp[cursor.position];
                    try {
                        Object r = MethodResolver.getCached(780672381);
                        if (r == null) {
                            int kind = KeyEvent.normalizeMetaState(0) + 51;
                            char tag = (char) (51903 - Color.blue(0));
                            int offset = 4714 - Color.blue(0);
                            byte zero = 0;
                            Class<?>[] argTypes = new Class[2];
                            argTypes[0] = Object.class;
                            argTypes[1] = Object.class;
                            r = MethodResolver.resolveMethod(kind, tag, offset, 767670971, false,
                                    StringDecryptor.decodeAscii(zero, (byte) (zero | 19), zero), argTypes);
                        }
                        ((Method) r).invoke(null, cursor, cursor);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            if (rot > 0) {
                char[] tmp = new char[len];
                System.arraycopy(window, 0, tmp, 0, len);
                int k = len - rot;
                System.arraycopy(tmp, 0, window, k, rot);
                System.arraycopy(tmp, rot, window, 0, k);
            }
            if (reverse) {
                char[] tmp = new char[len];
                cursor.position = 0;
                while (true) {
                    int pos = cursor.position;
                    if (pos >= len) {
                        break;
                    }
                    StringDecryptor.stepParity = (StringDecryptor.stepCounter + 89) % 128;
                    tmp[pos] = window[len - pos - 1];
                    pos++;
                    cursor.position = pos;
                }
                window = tmp;
            }
            if (stride > 0) {
                cursor.position = 0;
                while (true) {
                    int pos = cursor.position;
                    if (pos >= len) {
                        break;
                    }
                    int x = StringDecryptor.stepCounter + 81;
                    StringDecryptor.stepParity = x % 128;
                    if (x % 2 == 0) {
                        window[pos] %= params[2];
                        pos >>= 1;
                    } else {
                        window[pos] -= params[2];
                        pos++;
                    }
                    cursor.position = pos;
                }
            }
            String s = new String(window);
            StringDecryptor.stepCounter = (StringDecryptor.stepParity + 51) % 128;
            out[0] = s;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void initStatics() {
        StringDecryptor.keyBytes = new byte[]{};
        StringDecryptor.keyOffset = 119;
    }

    @Override
    public final Object getValue() {
        StringDecryptor.accessCounter = (StringDecryptor.accessParity + 63) % 128;
        Long l = getSeed();
        int x = StringDecryptor.accessCounter + 23;
        StringDecryptor.accessParity = x % 128;
        if (x % 2 == 0) throw null;
        return l;
    }

    public static Object[] createReflectionArgs(Context context, int idx, int margin) {
        if (context == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] second = (int[]) (result[1] = new int[1]);
            int[] fourth = (int[]) (result[3] = new int[1]);
            second[0] = idx;
            fourth[0] = idx;
            result[2] = null;
            int base = -1898678352 + (~(~idx | 0x3d827647) | 0x2589b0) * 529 + (~(idx | 0x3d827647) | 0x31a5cdf7) * 529;
            int key = WrongRegion.opaqueValue();
            int notBase = ~base;
            int notKey = ~key;
            int notMargin = ~margin;
            int nullTerm1 = ~(notMargin & base | notMargin ^ base);
            int nullTerm2 = ~(notKey | base);
            int nullTerm3 = nullTerm1 & nullTerm2 | nullTerm1 ^ nullTerm2;
            int nullTerm4 = ~base;
            int nullTerm5 = margin & nullTerm4 | nullTerm4 ^ margin;
            int nullTerm6 = ~(key & nullTerm5 | nullTerm5 ^ key);
            int mixed = base * 141 - ~(margin * -279) - 1 - ~-(-((margin ^ key | margin & key) * 140)) - 1
                    - ~-(-((~(notBase & margin | notBase ^ margin) | ~(notKey ^ margin | notKey & margin)) * -280)) - 1
                    - ~-(-((nullTerm6 & nullTerm3 | nullTerm3 ^ nullTerm6) * 140)) - 1;
            // Xorshift-style scrambling of the mixed value.
            int nullTerm7 = mixed << 13;
            int nullTerm8 = nullTerm7 & ~mixed | ~nullTerm7 & mixed;
            int nullTerm9 = nullTerm8 >>> 17;
            int nullTerm10 = ~nullTerm8 & nullTerm9 | ~nullTerm9 & nullTerm8;
            int nullTerm11 = nullTerm10 << 5;
            ((int[]) result[0])[0] = (nullTerm10 | nullTerm11) & ~(nullTerm10 & nullTerm11);
            return result;
        }
        // Any failure below falls through to the default result at the end.
        verification:
        {
            Object[] first;
            try {
                int fadeIndex = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                Object[] expectedClassName = new Object[1];
                StringDecryptor.decryptString("", (fadeIndex ^ 1) + ((fadeIndex & 1) << 1), expectedClassName);
                first = (Object[]) Array.newInstance(Class.forName((String) expectedClassName[0]), 2);
            } catch (Throwable t) {
                break verification;
            }
            try {
                int red = -Color.red(0);
                int key = WrongRegion.opaqueValue();
                int term1 = red * 592;
                int term2 = ((term1 | 0xfffffdb2) << 1) - (term1 ^ 0xfffffdb2);
                int notRed = ~red;
                int term3 = ~(notRed | 1) * -1182;
                int term4 = (term2 & term3) + (term2 | term3);
                int term5 = notRed ^ 0xfffffffe | notRed & ~1;
                int notKey = ~key;
                int term6 = (~(red & 1 | red ^ 1) | ~(term5 ^ notKey | term5 & notKey)) * -591;
                int term7 = (term4 & term6) + (term4 | term6);
                int term8 = key ^ notRed | key & notRed;
                int term9 = -(-((term8 & ~1 | term8 ^ 0xfffffffe) * 591));
                Object[] firstValueOut = new Object[1];
                StringDecryptor.decryptString("", (term7 ^ term9) + ((term9 & term7) << 1), firstValueOut);
                String name = (String) firstValueOut[0];
                Object inst;
                try {
                    Object[] ctorArgs = {name};
                    int n = 0 - ~-(-ExpandableListView.getPackedPositionGroup(0L));
                    Object[] firstClassOut = new Object[1];
                    StringDecryptor.decryptString("", n, firstClassOut);
                    Class<?> clazz = Class.forName((String) firstClassOut[0]);
                    java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(String.class);
                    inst = ctor.newInstance(ctorArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                first[0] = inst;
                int[] secondParams = {};
                Object[] secondValueOut = new Object[1];
                StringDecryptor.transformChars(true, "", secondParams, secondValueOut);
                String name2 = (String) secondValueOut[0];
                Object inst2;
                try {
                    Object[] ctorArgs2 = {name2};
                    int gravityIndex = 0 - ~-Gravity.getAbsoluteGravity(0, 0);
                    Object[] secondClassOut = new Object[1];
                    StringDecryptor.decryptString("", gravityIndex, secondClassOut);
                    Class<?> clazz2 = Class.forName((String) secondClassOut[0]);
                    java.lang.reflect.Constructor<?> ctor2 = clazz2.getDeclaredConstructor(String.class);
                    inst2 = ctor2.newInstance(ctorArgs2);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                first[1] = inst2;
                Object s2;
                try {
                    int offset = -TextUtils.getOffsetAfter("", 0);
                    int key2 = WrongRegion.opaqueValue();
                    int notKey2 = ~key2;
                    int step1 = ~(notKey2 & 1 | notKey2 ^ 1);
                    int step2 = offset * 522 - 520 - ~((step1 & offset | offset ^ step1) * -1042) - 1;
                    int step3 = -(-((key2 | 1) * 521));
                    int step4 = (step2 ^ step3) + ((step2 & step3) << 1);
                    int notOffset = ~offset;
                    int step5 = ~(notOffset ^ 0xfffffffe | notOffset & ~1);
                    int step6 = ~(notOffset ^ key2 | notOffset & key2);
                    int step7 = step5 ^ step6 | step6 & step5;
                    int step8 = ~(offset | ~key2 | 1);
                    int step9 = -(-((step8 & step7 | step7 ^ step8) * 521));
                    Object[] serviceClassOut = new Object[1];
                    StringDecryptor.decryptString("", (step4 & step9) + (step9 | step4), serviceClassOut);
                    Class<?> clazz3 = Class.forName((String) serviceClassOut[0]);
                    int step10 = -TextUtils.indexOf("", "");
                    Object[] serviceMethodOut = new Object[1];
                    StringDecryptor.decryptString("", ((step10 | 1) << 1) - (step10 ^ 1), serviceMethodOut);
                    s2 = clazz3.getMethod((String) serviceMethodOut[0], null).invoke(context, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int notIdx;
                int notIdxOrOne;
                int notIdx2;
                Object s3;
                try {
                    int maxKey = -(KeyEvent.getMaxKeyCode() >> 16);
                    int key3 = WrongRegion.opaqueValue();
                    int part1 = maxKey * -167;
                    int notMaxKey = ~maxKey;
                    int part2 = ~(notMaxKey ^ 0xfffffffe | notMaxKey & ~1);
                    int notKey3 = ~key3;
                    int part3 = ~(0xfffffffe ^ notKey3 | ~1 & notKey3);
                    int part4 = (part1 & ~0xa6) + (part1 | 0xffffff59) - ~-(-((part2 ^ part3 | part2 & part3) * 168)) - 1;
                    int part5 = notMaxKey ^ 0xfffffffe | notMaxKey & ~1;
                    int part6 = ~(part5 ^ key3 | part5 & key3) * 168;
                    int part7 = (part4 ^ part6) + ((part6 & part4) << 1);
                    int part8 = ~(notKey3 & notMaxKey | notMaxKey ^ notKey3);
                    int part9 = ~(notMaxKey ^ 1 | notMaxKey & 1);
                    int part10 = part8 & part9 | part8 ^ part9;
                    int part11 = 0xfffffffe | maxKey;
                    int part12 = ~(part11 & key3 | part11 ^ key3);
                    int part13 = -(-((part12 & part10 | part10 ^ part12) * 168));
                    Object[] keyClassOut = new Object[1];
                    StringDecryptor.decryptString("", (part7 ^ part13) + ((part7 & part13) << 1), keyClassOut);
                    Class<?> clazz4 = Class.forName((String) keyClassOut[0]);
                    int maxKey2 = KeyEvent.getMaxKeyCode() >> 16;
                    int part14 = maxKey2 * 615;
                    int part15 = ((part14 | 0xfffffd9b) << 1) - (part14 ^ 0xfffffd9b);
                    int notMaxKey2 = ~maxKey2;
                    int part16 = notMaxKey2 ^ 1 | notMaxKey2 & 1;
                    int part17 = ~part16 | idx;
                    int part18 = ~(0xfffffffe ^ maxKey2 | ~1 & maxKey2);
                    int part19 = (part17 ^ part18 | part18 & part17) * 614;
                    int part20 = (part15 & part19) + (part15 | part19);
                    notIdx = ~idx;
                    notIdxOrOne = notIdx ^ 1 | notIdx & 1;
                    int part21 = -(-((~(notMaxKey2 | notIdx) | ~part16 | ~notIdxOrOne) * -1228));
                    notIdx2 = ~idx;
                    Object[] keyMethodOut = new Object[1];
                    StringDecryptor.decryptString("", (part20 & part21) + (part21 | part20)
                            - ~((~(maxKey2 & notIdx | notIdx ^ maxKey2 | 1) | ~(notMaxKey2 | 0xfffffffe | notIdx2)) * 614) - 1,
                            keyMethodOut);
                    s3 = clazz4.getMethod((String) keyMethodOut[0], null).invoke(context, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                Object layout;
                try {
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[0] = s3;
                    lookupArgs[1] = 64;
                    int mode = View.MeasureSpec.getMode(0);
                    int piece1 = mode * -589 + 591;
                    int piece2 = ~(0xfffffffe ^ notIdx2 | ~1 & notIdx2);
                    int piece3 = ~(0xfffffffe ^ mode | ~1 & mode);
                    int piece4 = piece2 & piece3 | piece2 ^ piece3;
                    int piece5 = ~(notIdx ^ mode | notIdx & mode);
                    int piece6 = piece4 & piece5 | piece4 ^ piece5;
                    int notMode = ~mode;
                    int piece7 = ~(notMode ^ 1 | notMode & 1 | idx);
                    int piece8 = -(-((piece6 ^ piece7 | piece6 & piece7) * 590));
                    int piece9 = (piece1 ^ piece8) + ((piece1 & piece8) << 1);
                    int piece10 = ~(0xfffffffe | notIdx);
                    int piece11 = ~(0xfffffffe | mode);
                    int piece12 = piece10 ^ piece11 | piece10 & piece11;
                    int piece13 = ~(mode | notIdx);
                    int piece14 = (piece13 & piece12 | piece12 ^ piece13) * -1180;
                    int piece15 = (piece9 & piece14) + (piece14 | piece9);
                    int piece16 = ~(notMode ^ notIdx2 | notMode & notIdx2);
                    int piece17 = ~notIdxOrOne;
                    int piece18 = (piece16 & piece17 | piece16 ^ piece17) * 590;
                    Object[] lookupClassOut = new Object[1];
                    StringDecryptor.decryptString("", (piece15 & piece18) + (piece18 | piece15), lookupClassOut);
                    Class<?> clazz5 = Class.forName((String) lookupClassOut[0]);
                    int[] lookupParams = {};
                    Object[] lookupMethodOut = new Object[1];
                    StringDecryptor.transformChars(true, "", lookupParams, lookupMethodOut);
                    Method meth = clazz5.getMethod((String) lookupMethodOut[0], String.class, int.class);
                    layout = meth.invoke(s2, lookupArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int[] entriesParams = {};
                Object[] entriesClassOut = new Object[1];
                StringDecryptor.transformChars(true, "", entriesParams, entriesClassOut);
                Class<?> cls = Class.forName((String) entriesClassOut[0]);
                int alpha = Color.alpha(0);
                int key4 = WrongRegion.opaqueValue();
                int alphaTerm1 = alpha * 302;
                int alphaTerm2 = (alphaTerm1 ^ 0x25b) + ((alphaTerm1 & 0x25b) << 1);
                int notAlpha = ~alpha;
                int alphaTerm3 = ~(~key4 | notAlpha);
                int alphaTerm4 = (alphaTerm3 & 1 | alphaTerm3 ^ 1) * -602;
                int alphaTerm5 = (alphaTerm2 & alphaTerm4) + (alphaTerm2 | alphaTerm4);
                int alphaTerm6 = ~(notAlpha | 0xfffffffe);
                int alphaTerm7 = ~(notAlpha | key4);
                int alphaTerm8 = alphaTerm7 & alphaTerm6 | alphaTerm6 ^ alphaTerm7;
                int notKey4 = ~key4;
                int alphaTerm9 = alpha & notKey4 | notKey4 ^ alpha;
                int alphaTerm10 = ~(alphaTerm9 & 1 | alphaTerm9 ^ 1);
                int alphaTerm11 = (alphaTerm10 & alphaTerm8 | alphaTerm8 ^ alphaTerm10) * -301;
                Object[] entriesFieldOut = new Object[1];
                StringDecryptor.decryptString("", ((alphaTerm5 | alphaTerm11) << 1) - (alphaTerm11 ^ alphaTerm5)
                        - ~(~(notKey4 ^ 1 | notKey4 & 1) * 301) - 1, entriesFieldOut);
                java.lang.reflect.Field fld = cls.getField((String) entriesFieldOut[0]);
                Object arr = fld.get(layout);
                for (Object child : (Object[]) arr) {
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    int key5 = WrongRegion.opaqueValue();
                    int notOffsetAfter = ~offsetAfter;
                    int notKey5 = ~key5;
                    int childTerm1 = notOffsetAfter | notKey5;
                    int childTerm2 = 0xfffffffe ^ notKey5 | ~1 & notKey5;
                    int childTerm3 = offsetAfter * -183 - 183
                            - ~((~(childTerm2 ^ offsetAfter | childTerm2 & offsetAfter) | ~(childTerm1 ^ 1 | childTerm1 & 1)) * -184) - 1;
                    int childTerm4 = ~(notOffsetAfter | 0xfffffffe);
                    int childTerm5 = ~(notOffsetAfter & notKey5 | notOffsetAfter ^ notKey5);
                    int childTerm6 = childTerm4 & childTerm5 | childTerm4 ^ childTerm5;
                    int childTerm7 = ~key5;
                    int childTerm8 = ~(~1 & childTerm7 | 0xfffffffe ^ childTerm7);
                    int childTerm9 = -(-((childTerm6 & childTerm8 | childTerm6 ^ childTerm8) * 184));
                    Object[] factoryArgOut = new Object[1];
                    StringDecryptor.decryptString("", (childTerm3 & childTerm9) + (childTerm9 | childTerm3)
                            + (offsetAfter ^ 1 | offsetAfter & 1) * 184, factoryArgOut);
                    String name3 = (String) factoryArgOut[0];
                    Object text;
                    try {
                        Object[] factoryArgs = {name3};
                        int[] factoryClassParams = {};
                        Object[] factoryClassOut = new Object[1];
                        StringDecryptor.transformChars(true, null, factoryClassParams, factoryClassOut);
                        Class<?> cls2 = Class.forName((String) factoryClassOut[0]);
                        int[] factoryMethodParams = {};
                        Object[] factoryMethodOut = new Object[1];
                        StringDecryptor.transformChars(true, "", factoryMethodParams, factoryMethodOut);
                        Method m1 = cls2.getMethod((String) factoryMethodOut[0], String.class);
                        text = m1.invoke(null, factoryArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    byte[] arr2;
                    try {
                        int priority = -(-(android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] bytesClassOut = new Object[1];
                        StringDecryptor.decryptString("", ((priority | 1) << 1) - (priority ^ 1), bytesClassOut);
                        Class<?> cls3 = Class.forName((String) bytesClassOut[0]);
                        int[] bytesParams = {};
                        Object[] bytesMethodOut = new Object[1];
                        StringDecryptor.transformChars(false, "", bytesParams, bytesMethodOut);
                        Method m2 = cls3.getMethod((String) bytesMethodOut[0], null);
                        arr2 = (byte[]) m2.invoke(child, null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    ByteArrayInputStream bais = new ByteArrayInputStream(arr2);
                    Object input;
                    int slot;
                    try {
                        Object[] parserArgs = {bais};
                        int[] parserParams = {};
                        Object[] parserClassOut = new Object[1];
                        StringDecryptor.transformChars(true, null, parserParams, parserClassOut);
                        Class<?> cls4 = Class.forName((String) parserClassOut[0]);
                        int argIndex = 1 - Color.argb(0, 0, 0, 0);
                        Object[] codeName = new Object[1];
                        StringDecryptor.decryptString("", argIndex, codeName);
                        Object codeM = codeName[0];
                        Method m3 = cls4.getMethod((String) codeM, InputStream.class);
                        input = m3.invoke(text, parserArgs);
                        slot = 0;
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    for (; slot < 2; slot++) {
                        Object expectedValue = first[slot];
                        Object actualValue;
                        try {
                            int[] valueClassParams = {};
                            Object[] valueClassOut = new Object[1];
                            StringDecryptor.transformChars(false, "", valueClassParams, valueClassOut);
                            Class<?> valueClass = Class.forName((String) valueClassOut[0]);
                            int[] valueMethodParams = {};
                            Object[] valueMethodOut = new Object[1];
                            StringDecryptor.transformChars(true, "", valueMethodParams, valueMethodOut);
                            Method m4 = valueClass.getMethod((String) valueMethodOut[0], null);
                            actualValue = m4.invoke(input, null);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (expectedValue.equals(actualValue)) {
                            Object[] result = new Object[4];
                            result[0] = new int[1];
                            int[] second = (int[]) (result[1] = new int[1]);
                            int[] fourth = (int[]) (result[3] = new int[1]);
                            second[0] = idx;
                            fourth[0] = idx ^ 1;
                            result[2] = null;
                            int memory = (int) Runtime.getRuntime().maxMemory();
                            int notMemory = ~memory;
                            int matchTerm1 = 51417477 + (~(0x1531731f | memory) | ~(0xebce9fef | notMemory)) * -406
                                    + ~(0x353f7b7f | notMemory) * -406 + (~(memory | 0xdef1e490) | ~(0xeace8ce0 | notMemory)) * 406
                                    + 16;
                            int key6 = WrongRegion.opaqueValue();
                            int matchTerm2 = matchTerm1 * 46;
                            int matchTerm3 = margin * 46;
                            int matchTerm4 = ((matchTerm2 | matchTerm3) << 1) - (matchTerm2 ^ matchTerm3);
                            int notMargin = ~margin;
                            int notKey6 = ~key6;
                            int matchTerm5 = -(-((~(notKey6 & notMargin | notMargin ^ notKey6) | matchTerm1) * -90));
                            int matchTerm6 = ~(notMargin ^ key6 | notMargin & key6);
                            int matchTerm7 = ~(matchTerm1 ^ margin | matchTerm1 & margin);
                            int matchTerm8 = ~matchTerm1;
                            int matchTerm9 = ~key6;
                            int matchTerm10 = ((matchTerm4 | matchTerm5) << 1) - (matchTerm5 ^ matchTerm4)
                                    + (matchTerm6 & matchTerm7 | matchTerm6 ^ matchTerm7) * -45 - ~((~(matchTerm9 & matchTerm1
                                    | matchTerm9 ^ matchTerm1) | (notMargin | ~(matchTerm8 & key6 | matchTerm8 ^ key6))) * 45) - 1;
                            int matchTerm11 = matchTerm10 << 13;
                            int matchTerm12 = (matchTerm11 | matchTerm10) & ~(matchTerm10 & matchTerm11);
                            int matchTerm13 = matchTerm12 >>> 17;
                            int matchTerm14 = ~matchTerm12 & matchTerm13 | ~matchTerm13 & matchTerm12;
                            int matchTerm15 = matchTerm14 << 5;
                            ((int[]) result[0])[0] = ~matchTerm14 & matchTerm15 | ~matchTerm15 & matchTerm14;
                            return result;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        Object[] fallback = new Object[4];
        fallback[0] = new int[1];
        int[] second = (int[]) (fallback[1] = new int[1]);
        int[] fourth = (int[]) (fallback[3] = new int[1]);
        second[0] = idx;
        fourth[0] = idx;
        fallback[2] = null;
        int memory = (int) Runtime.getRuntime().maxMemory();
        int notMemory = ~memory;
        int fallbackTerm1 = 810548339 + (~(0xfbdbffcf | notMemory) | 0x1000a880) * 220
                + (~(notMemory | 0xf210f9c8) | 0x19cbae87) * -440 + (memory | 0xfbdbffcf) * 220;
        int fallbackTerm2 = (fallbackTerm1 << 1) - fallbackTerm1;
        int fallbackTerm3 = fallbackTerm2 * 273 + margin * -271;
        int fallbackTerm4 = ~fallbackTerm2;
        int fallbackTerm5 = ~margin | fallbackTerm4;
        int notIdx = ~idx;
        int fallbackTerm6 = ~(fallbackTerm5 & notIdx | fallbackTerm5 ^ notIdx);
        int fallbackTerm7 = fallbackTerm2 | margin;
        int fallbackTerm8 = ~(fallbackTerm7 & idx | fallbackTerm7 ^ idx);
        int fallbackTerm9 = (fallbackTerm6 & fallbackTerm8 | fallbackTerm6 ^ fallbackTerm8) * -272;
        int fallbackTerm10 = (fallbackTerm3 & fallbackTerm9) + (fallbackTerm3 | fallbackTerm9);
        int fallbackTerm11 = (~(fallbackTerm4 ^ margin | fallbackTerm4 & margin) | ~(fallbackTerm4 & idx | fallbackTerm4 ^ idx)) * -272;
        int fallbackTerm12 = (fallbackTerm10 ^ fallbackTerm11) + ((fallbackTerm11 & fallbackTerm10) << 1);
        int fallbackTerm13 = ~(idx | fallbackTerm2);
        int fallbackTerm14 = -(-((fallbackTerm13 & margin | margin ^ fallbackTerm13) * 272));
        int fallbackTerm15 = ((fallbackTerm12 | fallbackTerm14) << 1) - (fallbackTerm14 ^ fallbackTerm12);
        int fallbackTerm16 = fallbackTerm15 << 13;
        int fallbackTerm17 = fallbackTerm16 & ~fallbackTerm15 | ~fallbackTerm16 & fallbackTerm15;
        int fallbackTerm18 = fallbackTerm17 >>> 17;
        int fallbackTerm19 = ~fallbackTerm17 & fallbackTerm18 | ~fallbackTerm18 & fallbackTerm17;
        int fallbackTerm20 = fallbackTerm19 << 5;
        ((int[]) fallback[0])[0] = ~fallbackTerm19 & fallbackTerm20 | ~fallbackTerm20 & fallbackTerm19;
        return fallback;
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
