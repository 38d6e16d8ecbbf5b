/*
 * Mutable holder for two public int fields, first and second.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IntPair {
    public int first, second;
}
