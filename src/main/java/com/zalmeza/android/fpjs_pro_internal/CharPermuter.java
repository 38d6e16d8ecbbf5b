/*
 * Reorders a char array by the bits of a long mask and returns a new array of the same length,
 * leaving the input unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CharPermuter {
    public int head, tail;

    // Moves up to four chars whose mask bit equals expectedVal to the front
    public static char[] permute(long bitmask, char[] arr, int expectedVal) {
        char[] scrambledArr = new char[arr.length];
        int i, start = 0, end = 4;
        for (i = 0; i < arr.length; i++) {
            // Example: with mask 0b101, expectedVal 1 and "abcdef", a and c fill slots 0 and 1,
            // and b and d fill slots 4 and 5. The tail is then full, so e and f go to slots 2 and
            // 3, giving "acefbd".
            if ((((bitmask >>> i) & 1) == expectedVal) && start < 4) {
                scrambledArr[start++] = arr[i];
            } else if (end < scrambledArr.length) {
                scrambledArr[end++] = arr[i];
            } else {
                scrambledArr[start++] = arr[i];
            }
        }
        return scrambledArr;
    }
}
