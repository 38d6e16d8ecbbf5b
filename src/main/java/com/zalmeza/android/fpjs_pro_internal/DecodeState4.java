/*
 * Mutable pairing of one char symbol with an int index, with no methods.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DecodeState4 {
    public char symbol;
    public int index;
}
