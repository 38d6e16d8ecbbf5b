/*
 * Mutable bundle of two chars and five int positions, with no behaviour of its own.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DecodeState2 {
    public char sep;
    public char fill;
    public int width, mark, start, end, position;
}
