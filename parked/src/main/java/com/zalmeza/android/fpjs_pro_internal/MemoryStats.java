/*
 * Summarises a list of FingerprintRecord in two ways. maxValue finds the record with the largest
 * memoryUsage and returns memoryUsage minus createdAt, or 0. countValues and dispatchedCount put
 * the list into a one-element array and pass it to the integer-keyed bridge, which picks either
 * the token-counting bridge(Object[]) or dispatchCount; dispatchCount calls that same bridge again
 * with dispatchedCount's key pair. cachedMaxMemory caches Runtime.maxMemory. All methods read and
 * write the same static counters, modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemoryStats {
    /**
     * Call counter for cachedMaxMemory; the heap size is read again whenever its value is a
     * multiple of 7103657.
     */
    public static int ActivationState;
    private static int isJsEvalFailure;
    private static int FpjsThirdPartyErr = 1;
    /**
     * Heap size that cachedMaxMemory returns between reads; the very first call fills it, because
     * the counter starts at 0.
     */
    public static int LicenseError;

    // Picks the record with the largest memoryUsage and returns memoryUsage - createdAt for it
    private static final long computeMaxValue(List<FingerprintRecord> list) {
        int i11 = isJsEvalFailure;
        FpjsThirdPartyErr = ((i11 & 61) + (i11 | 61)) % 128;
        // One pass keeps the first record with the largest memoryUsage; because the test is j11 <
        // j12, a later record that ties does not replace it.
        Iterator it2 = ((Iterable) list).iterator();
        Object obj;
        // With an empty list obj stays null, and the method falls through to return 0.
        if (!it2.hasNext()) {
            isJsEvalFailure = (FpjsThirdPartyErr + 85) % 128;
            obj = null;
        } else {
            obj = it2.next();
            // A single record is taken as the maximum without any comparison.
            if (!it2.hasNext()) {
                FpjsThirdPartyErr = ((isJsEvalFailure = (FpjsThirdPartyErr + 7) % 128) + 123) % 128;
            } else {
                Number memoryUsage = ((FingerprintRecord) obj).memoryUsage;
                // A null memoryUsage counts as 0 during the search. For example, records
                // {memoryUsage null} and {memoryUsage 0} keep the first, and the null check below
                // then yields 0.
                long j11 = memoryUsage != null ? memoryUsage.longValue() : 0L;
                int i12 = FpjsThirdPartyErr;
                isJsEvalFailure = ((i12 ^ 59) + ((i12 & 59) << 1)) % 128;
                do {
                    Object next = it2.next();
                    Number memoryUsage2 = ((FingerprintRecord) next).memoryUsage;
                    long j12;
                    if (memoryUsage2 != null) {
                        j12 = memoryUsage2.longValue();
                    } else {
                        j12 = 0L;
                    }
                    if (j11 < j12) {
                        isJsEvalFailure = (FpjsThirdPartyErr + 73) % 128;
                        obj = next;
                        j11 = j12;
                    }
                } while (it2.hasNext());
                FpjsThirdPartyErr = (isJsEvalFailure + 33) % 128;
            }
        }
        FingerprintRecord fingerprintRecord = (FingerprintRecord) obj;
        if (fingerprintRecord != null) {
            isJsEvalFailure = (FpjsThirdPartyErr + 61) % 128;
            Number memoryUsage3 = fingerprintRecord.memoryUsage;
            Number number;
            if (memoryUsage3 != null) {
                long longValue = memoryUsage3.longValue();
                Number createdAt = fingerprintRecord.createdAt;
                if (createdAt != null) {
                    int i13 = FpjsThirdPartyErr;
                    int i14 = (i13 & 27) + (i13 | 27);
                    isJsEvalFailure = i14 % 128;
                    // Both arms of the conditional read createdAt the same way, so the result is
                    // memoryUsage minus createdAt; memoryUsage 900 and createdAt 300 give 600.
                    number = longValue - (i14 % 2 != 0 ? createdAt.longValue() : createdAt.longValue());
                } else {
                    number = null;
                }
            } else {
                int i13 = FpjsThirdPartyErr;
                isJsEvalFailure = (((i13 | 99) << 1) - (i13 ^ 99)) % 128;
                number = null;
            }
            if (number != null) {
                int i15 = FpjsThirdPartyErr + 105;
                isJsEvalFailure = i15 % 128;
                if (i15 % 2 != 0) {
                    throw null;
                }
                return number.longValue();
            }
        }
        // Reached for an empty list, or when the chosen record lacks memoryUsage or createdAt.
        return 0L;
    }

    /**
     * Public entry that computes the value with computeMaxValue for the given records.
     */
    public static final long maxValue(List<FingerprintRecord> list) {
        int i11 = isJsEvalFailure + 77;
        FpjsThirdPartyErr = i11 % 128;
        if (i11 % 2 == 0) {
            long maxValue = computeMaxValue(list);
            int i12 = 64 / 0;
            return maxValue;
        }
        return computeMaxValue(list);
    }

    // Counts the records whose authnToken is set
    private static Object bridge(Object[] objArr) {
        // i11 holds the running count; objArr[0] must be a List of FingerprintRecord, or the cast
        // fails.
        int i11 = 0;
        List list = (List) objArr[0];
        int i12 = FpjsThirdPartyErr;
        int i13 = (i12 ^ 37) + ((i12 & 37) << 1);
        isJsEvalFailure = i13 % 128;
        int i14 = i13 % 2;
        Iterable iterable = (Iterable) list;
        if (i14 != 0) {
            throw null;
        }
        // An empty Collection returns before any iterator is created.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            int i15 = isJsEvalFailure;
            int i16 = (i15 & 119) + (i15 | 119);
            FpjsThirdPartyErr = i16 % 128;
            if (i16 % 2 == 0) {
                throw null;
            }
            return 0;
        }
        Iterator it2 = iterable.iterator();
        int i17 = isJsEvalFailure;
        FpjsThirdPartyErr = (((i17 | 33) << 1) - (i17 ^ 33)) % 128;
        while (it2.hasNext()) {
            int i18 = FpjsThirdPartyErr;
            int i19 = (i18 ^ 87) + ((i18 & 87) << 1);
            isJsEvalFailure = i19 % 128;
            if (i19 % 2 != 0) {
                String str = ((FingerprintRecord) it2.next()).authnToken;
                throw null;
            }
            // On the ++i11 path each record with a non-null authnToken adds 1, and the loop goes
            // on while the count stays non-negative. Passing Integer.MAX_VALUE reaches
            // CollectionsKt.throwCountOverflow. Tokens null, "a" and "b" give 2.
            if (((FingerprintRecord) it2.next()).authnToken != null) {
                int i21 = FpjsThirdPartyErr;
                int i22 = (i21 & 113) + (i21 | 113);
                isJsEvalFailure = i22 % 128;
                if (i22 % 2 != 0) {
                    i11 += 103;
                    if (i11 >= 0) {
                        continue;
                    }
                } else if (++i11 >= 0) {
                    continue;
                }
                i21 += 41;
                isJsEvalFailure = i21 % 128;
                if (i21 % 2 != 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
                CollectionsKt.throwCountOverflow();
            }
        }
        FpjsThirdPartyErr = (isJsEvalFailure + 125) % 128;
        return i11;
    }

    /**
     * Sends the list back into the integer-keyed bridge in a new one-element array, with
     * dispatchedCount's key pair and fresh DispatchKeys values.
     */
    private static Object dispatchCount(Object[] objArr) {
        List list = (List) objArr[0];
        int i11 = FpjsThirdPartyErr;
        int i12 = (i11 & 51) + (i11 | 51);
        isJsEvalFailure = i12 % 128;
        if (i12 % 2 == 0) {
            Object[] objArr2 = {list};
            int i13 = DispatchKeys.next();
            int i14 = DispatchKeys.next();
            return ((Integer) bridge(i13, 397327950, -397327949, DispatchKeys.next(), DispatchKeys.next(), objArr2,
                    i14)).intValue();
        }
        Object[] objArr2 = {list};
        int i13 = DispatchKeys.next();
        int i14 = DispatchKeys.next();
        ((Integer) bridge(i13, 397327950, -397327949, DispatchKeys.next(), DispatchKeys.next(), objArr2, i14))
                .intValue();
        throw null;
    }

    // Opaque predicate that selects the routine to run
    public static Object bridge(int i11, int i12, int i13, int i14, int i15, Object[] objArr, int i16) {
        int i17 = ~i12;
        int i18 = ~i11 | i17;
        int i19 = ~i18;
        int i20 = ~(i17 | i13) | i19;
        int i21 = ~(i17 | ~i13 | i11) | ~(i18 | i13) | ~(i12 | i13 | i11);
        int i22 = ~(i11 | i12) | (i13 | i19);
        // i23 and its square i24 mix in the DispatchKeys values; all of this arithmetic wraps in
        // 32-bit int.
        int i23 = i12 + i13 + i16 + 5090439 * i14 + -1076018391 * i15;
        int i24 = i23 * i23;
        int i25 = i12 * -1092730454 + 799718796 + i13 * -1092731068 + i20 * -307 + i21 * -307 + i22 * 307
                + i16 * -1092730761 + i14 * 1582232257 + i15 * 741505039 + i24 * -1125187584;
        // A result other than 1 runs dispatchCount, and exactly 1 runs the counting routine;
        // objArr is passed on unchanged either way.
        if (1425068070 * i12 - 1475346432 + 1088368604 * i13 + i20 * -168349733 + -168349733 * i21 + 168349733 * i22
                + 1256718336 * i16 + 1616379904 * i14 + -1222115328 * i15 + 1028194304 * i24 + i25 * i25 * -410583040 != 1) {
            return dispatchCount(objArr);
        }
        return bridge(objArr);
    }

    // Returns the max heap size, refreshed only every 7103657 calls
    public static int cachedMaxMemory() {
        // Call 1 sees counter 0 and reads the heap size; calls 2 through 7103657 return
        // LicenseError, and call 7103658 reads it again.
        int i11 = ActivationState;
        int i12 = i11 % 7103657;
        ActivationState = i11 + 1;
        if (i12 != 0) {
            return LicenseError;
        }
        // The long from Runtime.maxMemory is narrowed to int, which keeps its low 32 bits.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        LicenseError = maxMemory;
        return maxMemory;
    }

    /**
     * The result is unboxed from Integer, so whichever routine bridge picks must return an
     * Integer.
     */
    private static final int dispatchedCount(List<FingerprintRecord> list) {
        Object[] objArr = {list};
        int i11 = DispatchKeys.next();
        int i12 = DispatchKeys.next();
        return ((Integer) bridge(i11, 397327950, -397327949, DispatchKeys.next(), DispatchKeys.next(), objArr,
                i12)).intValue();
    }

    /**
     * Takes the same route as dispatchedCount but with a different fixed key pair, which bridge's
     * expression uses to pick the routine.
     */
    public static final int countValues(List<FingerprintRecord> list) {
        Object[] objArr = {list};
        int i11 = DispatchKeys.next();
        int i12 = DispatchKeys.next();
        return ((Integer) bridge(i11, -102070740, 102070740, DispatchKeys.next(), DispatchKeys.next(), objArr,
                i12)).intValue();
    }
}
