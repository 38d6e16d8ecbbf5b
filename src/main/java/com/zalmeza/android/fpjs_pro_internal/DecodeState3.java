/*
 * Mutable record of two chars and two ints, with an explicit empty constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DecodeState3 {
    public char first, last;
    public int index, count;

    public DecodeState3() {
    }
}
