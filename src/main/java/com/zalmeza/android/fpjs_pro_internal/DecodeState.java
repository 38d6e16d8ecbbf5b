/*
 * Mutable pair of int fields, index and length, with no behaviour.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DecodeState {
    public int index, length;
}
